<%@ page contentType="text/html; charset=utf-8" pageEncoding="utf-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<!DOCTYPE html>
<html><head><meta charset="utf-8"><title>게시판 변경이력</title></head>
<body>
<h1>게시판 변경이력</h1>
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
<tr><th>logId</th><th>domainNm</th><th>boardId</th><th>boardTitle</th><th>history</th><th>dataSid</th><th>actionType</th><th>dataTitle</th><th>userId</th><th>userName</th><th>userIp</th><th>wrtieId</th><th>wrtieName</th><th>register_dt</th></tr>
<c:forEach var="row" items="${boardHistoryList}">
<tr><td><c:out value="${row.logId}"/></td><td><c:out value="${row.domainNm}"/></td><td><c:out value="${row.boardId}"/></td><td><c:out value="${row.boardTitle}"/></td><td><c:out value="${row.history}"/></td><td><c:out value="${row.dataSid}"/></td><td><c:out value="${row.actionType}"/></td><td><c:out value="${row.dataTitle}"/></td><td><c:out value="${row.userId}"/></td><td><c:out value="${row.userName}"/></td><td><c:out value="${row.userIp}"/></td><td><c:out value="${row.wrtieId}"/></td><td><c:out value="${row.wrtieName}"/></td><td><c:out value="${row.register_dt}"/></td></tr>
</c:forEach>
</table>
<p><a href="${pageContext.request.contextPath}/cms/board/history/exceList.sko">엑셀</a></p>
</body></html>
