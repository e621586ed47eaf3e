<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<html><body><h1>office staff</h1>
<form method="get"><select name="sgroupId"><c:forEach var="g" items="${sgroupList}"><option value="${g.sgroupId}" ${g.sgroupId == officePartVO.sgroupId ? "selected" : ""}><c:out value="${g.sgroupNm}"/></option></c:forEach></select>
<c:forEach var="n" begin="1" end="4"><c:set var="lk" value="officeList${n}"/><select name="officeCd${n == 1 ? "" : n}"><option value=""></option><c:forEach var="o" items="${requestScope[lk]}"><option value="${o.officeCd}"><c:out value="${o.officeNm}"/></option></c:forEach></select></c:forEach>
<input name="searchKeyword" value="<c:out value="${officePartVO.searchKeyword}"/>"/><button>search</button></form>
<p>total: ${paginationInfo.totalRecordCount}</p>
<table border="1"><tr><th>office</th><th>name</th><th>position</th><th>phone</th><th>fax</th><th>work</th><th>order</th><th>use</th></tr>
<c:forEach var="p" items="${officePartList}"><tr><td><c:out value="${p.officeNm}"/></td><td><c:out value="${p.userNm}"/> (<c:out value="${p.userId}"/>)</td><td><c:out value="${p.ofcpsNm}"/></td><td><c:out value="${p.officeTel}"/></td><td><c:out value="${p.officeFax}"/></td><td><c:out value="${p.officePtMemo}"/></td><td>${p.officePtIx}</td><td>${p.officePtIsUse}</td><td><a href="?command=update&amp;officePtSid=${p.officePtSid}&amp;officeCd=${p.officeCd}">${p.officePtSid}</a></td></tr></c:forEach></table>

</body></html>
