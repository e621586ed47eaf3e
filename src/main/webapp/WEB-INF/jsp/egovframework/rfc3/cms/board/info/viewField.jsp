<%@ page contentType="text/html; charset=utf-8" pageEncoding="utf-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<!DOCTYPE html>
<html><head><meta charset="utf-8"><title>게시판 필드</title></head>
<body>
<h1>게시판 필드</h1>
<dl>
<dt>boardId</dt><dd><c:out value="${boardVO.boardId}"/></dd>
<dt>boardTitle</dt><dd><c:out value="${boardVO.boardTitle}"/></dd>
</dl>
<h2>기본 필드</h2>
<table border="1">
<tr><th>extensionKey</th><th>extensionType</th><th>extensionDefault</th><th>extensionDesc</th><th>extensionPattern</th><th>extensionMethod</th><th>extensionSortIdx</th></tr>
<c:forEach var="row" items="${defaultList}">
<tr><td><c:out value="${row.extensionKey}"/></td><td><c:out value="${row.extensionType}"/></td><td><c:out value="${row.extensionDefault}"/></td><td><c:out value="${row.extensionDesc}"/></td><td><c:out value="${row.extensionPattern}"/></td><td><c:out value="${row.extensionMethod}"/></td><td><c:out value="${row.extensionSortIdx}"/></td></tr>
</c:forEach>
</table>
<h2>추가 필드</h2>
<table border="1">
<tr><th>extensionKey</th><th>extensionType</th><th>extensionDefault</th><th>extensionDesc</th><th>extensionPattern</th><th>extensionMethod</th><th>extensionSortIdx</th></tr>
<c:forEach var="row" items="${extensionList}">
<tr><td><c:out value="${row.extensionKey}"/></td><td><c:out value="${row.extensionType}"/></td><td><c:out value="${row.extensionDefault}"/></td><td><c:out value="${row.extensionDesc}"/></td><td><c:out value="${row.extensionPattern}"/></td><td><c:out value="${row.extensionMethod}"/></td><td><c:out value="${row.extensionSortIdx}"/></td></tr>
</c:forEach>
</table>
</body></html>
