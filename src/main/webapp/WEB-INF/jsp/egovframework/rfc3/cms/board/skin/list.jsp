<%@ page contentType="text/html; charset=utf-8" pageEncoding="utf-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<!DOCTYPE html>
<html><head><meta charset="utf-8"><title>게시판 스킨 목록</title></head>
<body>
<h1>게시판 스킨 목록</h1>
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
<p>전체 <c:out value="${paginationInfo.totalRecordCount}"/> 건, <c:out value="${paginationInfo.currentPageNo}"/> / <c:out value="${paginationInfo.totalPageCount}"/> 쪽</p>
<table border="1">
<tr><th>bbsSkinId</th><th>skinId</th><th>skinName</th><th>skinType</th><th>domainNm</th><th>modify_dt</th></tr>
<c:forEach var="row" items="${boardSkinList}">
<tr><td><c:out value="${row.bbsSkinId}"/></td><td><c:out value="${row.skinId}"/></td><td><c:out value="${row.skinName}"/></td><td><c:out value="${row.skinType}"/></td><td><c:out value="${row.domainNm}"/></td><td><c:out value="${row.modify_dt}"/></td></tr>
</c:forEach>
</table>
</body></html>
