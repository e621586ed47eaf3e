<%@ page contentType="text/html; charset=utf-8" pageEncoding="utf-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<!DOCTYPE html>
<html><head><meta charset="utf-8"><title>승인 대기 게시물</title></head>
<body>
<h1>승인 대기 게시물</h1>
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
<table border="1">
<tr><th>boardId</th><th>boardTitle</th></tr>
<c:forEach var="row" items="${boardList}">
<tr><td><c:out value="${row.boardId}"/></td><td><c:out value="${row.boardTitle}"/></td></tr>
</c:forEach>
</table>
<p>전체 <c:out value="${paginationInfo.totalRecordCount}"/> 건, <c:out value="${paginationInfo.currentPageNo}"/> / <c:out value="${paginationInfo.totalPageCount}"/> 쪽</p>
<table border="1">
<tr><th>dataSid</th><th>boardId</th><th>dataTitle</th><th>userNick</th><th>dataStatus</th><th>deleteStatus</th><th>viewCount</th><th>register_dt</th></tr>
<c:forEach var="row" items="${boardDataList}">
<tr><td><c:out value="${row.dataSid}"/></td><td><c:out value="${row.boardId}"/></td><td><c:out value="${row.dataTitle}"/></td><td><c:out value="${row.userNick}"/></td><td><c:out value="${row.dataStatus}"/></td><td><c:out value="${row.deleteStatus}"/></td><td><c:out value="${row.viewCount}"/></td><td><c:out value="${row.register_dt}"/></td></tr>
</c:forEach>
</table>
<form method="post" action="${pageContext.request.contextPath}/cms/board/data/dataAction.sko">
<label>sidList <input type="text" name="sidList"/></label>
<select name="actionFlag"><option>DELETE</option><option>RESTORE</option><option>TEMPDELETE</option><option>INTERCEPT</option><option>NOTPERMIT</option><option>NORMAL</option><option>DBDELETE</option><option>COPY</option><option>MOVE</option></select>
<label>targetBoardId <input type="text" name="targetBoardId"/></label>
<label>replyDataCheck <input type="checkbox" name="replyDataCheck" value="Y"/></label>
<label>secretDataCheck <input type="checkbox" name="secretDataCheck" value="Y"/></label>
<label>copyContentCheck <input type="checkbox" name="copyContentCheck" value="Y"/></label>
<button type="submit">처리</button>
</form>
</body></html>
