<%@ page contentType="text/html; charset=utf-8" pageEncoding="utf-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html><head><meta charset="utf-8"><title>포장 코드</title></head>
<body>
<h1>포장 코드</h1>
<p>전체 <c:out value="${paginationInfo.totalRecordCount}"/> 건, <c:out value="${paginationInfo.currentPageNo}"/> / <c:out value="${paginationInfo.totalPageCount}"/> 쪽</p>
<table border="1">
<tr><th>packNo</th><th>weekOrder</th><th>year</th><th>packDate</th><th>packTypeCd</th><th>register</th><th>regiDate</th></tr>
<c:forEach var="row" items="${packMainVOList}">
<tr><td><c:out value="${row.packNo}"/></td><td><c:out value="${row.weekOrder}"/></td><td><c:out value="${row.year}"/></td><td><c:out value="${row.packDate}"/></td><td><c:out value="${row.packTypeCd}"/></td><td><c:out value="${row.register}"/></td><td><c:out value="${row.regiDate}"/></td></tr>
</c:forEach>
</table>
</body></html>
