<%@ page contentType="text/html; charset=utf-8" pageEncoding="utf-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html><head><meta charset="utf-8"><title>분류 선택</title></head>
<body>
<h1>분류 선택</h1>
<p>전체 <c:out value="${paginationInfo.totalRecordCount}"/> 건, <c:out value="${paginationInfo.currentPageNo}"/> / <c:out value="${paginationInfo.totalPageCount}"/> 쪽</p>
<table border="1">
<tr><th>cateCd</th><th>cate1Cd</th><th>cate2Cd</th><th>cate3Cd</th><th>cate3Nm</th></tr>
<c:forEach var="row" items="${categoryList}">
<tr><td><c:out value="${row.cateCd}"/></td><td><c:out value="${row.cate1Cd}"/></td><td><c:out value="${row.cate2Cd}"/></td><td><c:out value="${row.cate3Cd}"/></td><td><c:out value="${row.cate3Nm}"/></td></tr>
</c:forEach>
</table>
</body></html>
