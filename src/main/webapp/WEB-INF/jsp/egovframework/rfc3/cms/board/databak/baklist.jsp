<%@ page contentType="text/html; charset=utf-8" pageEncoding="utf-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<!DOCTYPE html>
<html><head><meta charset="utf-8"><title>게시물 백업 이력</title></head>
<body>
<h1>게시물 백업 이력</h1>
<p>전체 <c:out value="${paginationInfo.totalRecordCount}"/> 건, <c:out value="${paginationInfo.currentPageNo}"/> / <c:out value="${paginationInfo.totalPageCount}"/> 쪽</p>
<table border="1">
<tr><th>dataBackupSid</th><th>dataSid</th><th>boardId</th><th>dataTitle</th><th>userNick</th><th>actionType</th><th>delete_dt</th><th>restore_dt</th></tr>
<c:forEach var="row" items="${boardDataList}">
<tr><td><c:out value="${row.dataBackupSid}"/></td><td><c:out value="${row.dataSid}"/></td><td><c:out value="${row.boardId}"/></td><td><c:out value="${row.dataTitle}"/></td><td><c:out value="${row.userNick}"/></td><td><c:out value="${row.actionType}"/></td><td><c:out value="${row.delete_dt}"/></td><td><c:out value="${row.restore_dt}"/></td></tr>
</c:forEach>
</table>
<form method="post" action="${pageContext.request.contextPath}/cms/board/databak/popRestoredata.sko">
<label>sidList (백업 번호) <input type="text" name="sidList"/></label>
<select name="actionFlag"><option>RESTORE</option><option>DELETE</option></select>
<button type="submit">처리</button>
</form>
</body></html>
