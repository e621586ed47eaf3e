<%@ page contentType="text/html; charset=utf-8" pageEncoding="utf-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html><head><meta charset="utf-8"><title>코드</title></head>
<body>
<h1>코드</h1>
<table border="1">
<tr><th>mainCd</th><th>mainNm</th><th>subCd</th><th>subNm</th><th>subCdValue</th></tr>
<c:forEach var="row" items="${codeMstSubVOList}">
<tr><td><c:out value="${row.mainCd}"/></td><td><c:out value="${row.mainNm}"/></td><td><c:out value="${row.subCd}"/></td><td><c:out value="${row.subNm}"/></td><td><c:out value="${row.subCdValue}"/></td></tr>
</c:forEach>
</table>
</body></html>
