<%@ page contentType="text/html; charset=utf-8" pageEncoding="utf-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<!DOCTYPE html>
<html><head><meta charset="utf-8"><title>게시판 선택</title></head>
<body>
<h1>게시판 선택</h1>
<p>전체 <c:out value="${paginationInfo.totalRecordCount}"/> 건, <c:out value="${paginationInfo.currentPageNo}"/> / <c:out value="${paginationInfo.totalPageCount}"/> 쪽</p>
<table border="1">
<tr><th>boardId</th><th>boardTitle</th><th>domainNm</th></tr>
<c:forEach var="row" items="${boardList}">
<tr><td><c:out value="${row.boardId}"/></td><td><c:out value="${row.boardTitle}"/></td><td><c:out value="${row.domainNm}"/></td></tr>
</c:forEach>
</table>
</body></html>
