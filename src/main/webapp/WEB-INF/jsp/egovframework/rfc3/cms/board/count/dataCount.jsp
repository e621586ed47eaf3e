<%@ page contentType="text/html; charset=utf-8" pageEncoding="utf-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<!DOCTYPE html>
<html><head><meta charset="utf-8"><title>게시판별 게시물 수</title></head>
<body>
<h1>게시판별 게시물 수</h1>
<table border="1">
<tr><th>sgroupId</th><th>sgroupNm</th></tr>
<c:forEach var="row" items="${sgroupList}">
<tr><td><c:out value="${row.sgroupId}"/></td><td><c:out value="${row.sgroupNm}"/></td></tr>
</c:forEach>
</table>
<table border="1">
<tr><th>domainId</th><th>domainNm</th></tr>
<c:forEach var="row" items="${domainList}">
<tr><td><c:out value="${row.domainId}"/></td><td><c:out value="${row.domainNm}"/></td></tr>
</c:forEach>
</table>
<form method="get" action="${pageContext.request.contextPath}/cms/board/data/dataCount.sko"><input type="text" name="searchStartDt" value="<c:out value="${boardSearchVO.searchStartDt}"/>"/> ~ <input type="text" name="searchEndDt" value="<c:out value="${boardSearchVO.searchEndDt}"/>"/><button type="submit">조회</button></form>
<table border="1">
<tr><th>boardId</th><th>boardTitle</th><th>domainId</th><th>dataCnt</th></tr>
<c:forEach var="row" items="${boardDataCountList}">
<tr><td><c:out value="${row.boardId}"/></td><td><c:out value="${row.boardTitle}"/></td><td><c:out value="${row.domainId}"/></td><td><c:out value="${row.dataCnt}"/></td></tr>
</c:forEach>
</table>
</body></html>
