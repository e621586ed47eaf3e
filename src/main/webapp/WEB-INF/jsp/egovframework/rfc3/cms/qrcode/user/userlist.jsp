<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>members</title></head><body>
<h1>members</h1>
<form action=""><select name="searchCondition"><option>MBER_ID</option><option>MBER_NM</option><option>EMAIL_ADRES</option></select><input name="searchKeyword" value="${fn:escapeXml(mberManageVO.searchKeyword)}"/><button type="submit">search</button></form>
<p>total ${paginationInfo.totalRecordCount}</p>
<table><c:forEach var="m" items="${mberManageList}"><tr><td>${m.mberId}</td><td>${fn:escapeXml(m.mberNm)}</td><td>${m.sgroupNm}</td><td>${m.groupNm}</td><td>${m.mberSttusCode}</td><td>${m.simpleCreate_dt}</td><td>${m.lastLoginDate}</td>
<td><c:forEach var="a" items="${m.userAuthorList}">${a.roleId} </c:forEach><c:forEach var="a" items="${m.groupAuthorList}">${a.roleId} </c:forEach></td>
<td><a href="qradminwrite.do?command=update&amp;uniqId=${m.uniqId}">edit</a></td></tr></c:forEach></table>
<a href="qradminwrite.do">new</a>
</body></html>
