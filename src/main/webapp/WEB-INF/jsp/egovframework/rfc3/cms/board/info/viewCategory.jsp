<%@ page contentType="text/html; charset=utf-8" pageEncoding="utf-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<!DOCTYPE html>
<html><head><meta charset="utf-8"><title>게시판 카테고리</title></head>
<body>
<h1>게시판 카테고리</h1>
<dl>
<dt>boardId</dt><dd><c:out value="${boardVO.boardId}"/></dd>
<dt>boardTitle</dt><dd><c:out value="${boardVO.boardTitle}"/></dd>
</dl>
<h2>1단계</h2>
<table border="1">
<tr><th>categoryCode</th><th>categoryName</th><th>categoryDepth</th></tr>
<c:forEach var="row" items="${category1List}">
<tr><td><c:out value="${row.categoryCode}"/></td><td><c:out value="${row.categoryName}"/></td><td><c:out value="${row.categoryDepth}"/></td></tr>
</c:forEach>
</table>
<h2>2단계</h2>
<table border="1">
<tr><th>categoryCode</th><th>categoryName</th><th>categoryDepth</th></tr>
<c:forEach var="row" items="${category2List}">
<tr><td><c:out value="${row.categoryCode}"/></td><td><c:out value="${row.categoryName}"/></td><td><c:out value="${row.categoryDepth}"/></td></tr>
</c:forEach>
</table>
<h2>3단계</h2>
<table border="1">
<tr><th>categoryCode</th><th>categoryName</th><th>categoryDepth</th></tr>
<c:forEach var="row" items="${category3List}">
<tr><td><c:out value="${row.categoryCode}"/></td><td><c:out value="${row.categoryName}"/></td><td><c:out value="${row.categoryDepth}"/></td></tr>
</c:forEach>
</table>
</body></html>
