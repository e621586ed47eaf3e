<%@ page contentType="application/vnd.ms-excel; charset=utf-8" pageEncoding="utf-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<% response.setHeader("Content-Disposition", "attachment; filename=board_history.xls"); %>
<html><head><meta charset="utf-8"></head><body>
<table border="1">
<tr><th>logId</th><th>domainNm</th><th>boardId</th><th>boardTitle</th><th>history</th><th>dataSid</th><th>actionType</th><th>dataTitle</th><th>userId</th><th>userName</th><th>userIp</th><th>wrtieId</th><th>wrtieName</th><th>register_dt</th></tr>
<c:forEach var="row" items="${boardHistoryList}">
<tr><td><c:out value="${row.logId}"/></td><td><c:out value="${row.domainNm}"/></td><td><c:out value="${row.boardId}"/></td><td><c:out value="${row.boardTitle}"/></td><td><c:out value="${row.history}"/></td><td><c:out value="${row.dataSid}"/></td><td><c:out value="${row.actionType}"/></td><td><c:out value="${row.dataTitle}"/></td><td><c:out value="${row.userId}"/></td><td><c:out value="${row.userName}"/></td><td><c:out value="${row.userIp}"/></td><td><c:out value="${row.wrtieId}"/></td><td><c:out value="${row.wrtieName}"/></td><td><c:out value="${row.register_dt}"/></td></tr>
</c:forEach>
</table>
</body></html>
