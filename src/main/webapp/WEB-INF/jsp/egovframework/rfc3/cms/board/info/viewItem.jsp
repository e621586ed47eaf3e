<%@ page contentType="text/html; charset=utf-8" pageEncoding="utf-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<!DOCTYPE html>
<html><head><meta charset="utf-8"><title>게시판 항목</title></head>
<body>
<h1>게시판 항목</h1>
<dl>
<dt>boardId</dt><dd><c:out value="${boardVO.boardId}"/></dd>
<dt>boardTitle</dt><dd><c:out value="${boardVO.boardTitle}"/></dd>
</dl>
<h2>목록</h2>
<table border="1">
<tr><th>extensionDescVar</th><th>extensionKey</th><th>extensionMethod</th><th>extensionFieldWidth</th><th>extensionDesc</th></tr>
<c:forEach var="row" items="${itemList}">
<tr><td><c:out value="${row.extensionDescVar}"/></td><td><c:out value="${row.extensionKey}"/></td><td><c:out value="${row.extensionMethod}"/></td><td><c:out value="${row.extensionFieldWidth}"/></td><td><c:out value="${row.extensionDesc}"/></td></tr>
</c:forEach>
</table>
<h2>상세</h2>
<table border="1">
<tr><th>extensionDesc</th><th>extensionKey</th><th>extensionMethod</th><th>extensionPattern</th></tr>
<c:forEach var="row" items="${itemView}">
<tr><td><c:out value="${row.extensionDesc}"/></td><td><c:out value="${row.extensionKey}"/></td><td><c:out value="${row.extensionMethod}"/></td><td><c:out value="${row.extensionPattern}"/></td></tr>
</c:forEach>
</table>
<h2>입력</h2>
<table border="1">
<tr><th>extensionDesc</th><th>extensionKey</th><th>extensionMethod</th><th>extensionPattern</th></tr>
<c:forEach var="row" items="${itemWrite}">
<tr><td><c:out value="${row.extensionDesc}"/></td><td><c:out value="${row.extensionKey}"/></td><td><c:out value="${row.extensionMethod}"/></td><td><c:out value="${row.extensionPattern}"/></td></tr>
</c:forEach>
</table>
</body></html>
