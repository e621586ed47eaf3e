<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>staff</title></head><body>
<h1>staff</h1>
<table><c:forEach var="u" items="${userManageList}"><tr><td>${u.emplyrId}</td><td>${fn:escapeXml(u.emplyrNm)}</td><td>${u.sgroupNm}</td><td>${u.groupNm}</td><td>${u.orgnztId}</td><td>${u.ofcpsNm}</td><td>${fn:escapeXml(u.emailAdres)}</td><td>${u.moblfristNo}-${u.moblmiddleNo}-${u.moblendNo}</td><td>${u.emplyrSttusCode}</td><td>${u.simpleCreate_dt}</td><td>${u.lastLoginDate}</td>
<td><c:forEach var="a" items="${u.userAuthorList}">${a.roleId} </c:forEach><c:forEach var="a" items="${u.groupAuthorList}">${a.roleId} </c:forEach></td>
<td><a href="${pageContext.request.contextPath}/iam/user/write.sko?command=update&amp;uniqId=${u.uniqId}">edit</a></td></tr></c:forEach></table>
</body></html>
