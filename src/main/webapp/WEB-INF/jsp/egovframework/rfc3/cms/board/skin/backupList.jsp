<%@ page contentType="text/html; charset=utf-8" pageEncoding="utf-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<!DOCTYPE html>
<html><head><meta charset="utf-8"><title>스킨 백업 목록</title></head>
<body>
<h1>스킨 백업 목록</h1>
<dl>
<dt>backupType</dt><dd><c:out value="${boardSkinHistoryVO.backupType}"/></dd>
<dt>backupId</dt><dd><c:out value="${boardSkinHistoryVO.backupId}"/></dd>
<dt>backupArea</dt><dd><c:out value="${boardSkinHistoryVO.backupArea}"/></dd>
</dl>
<table border="1">
<tr><th>backupSid</th><th>backupType</th><th>backupId</th><th>backupArea</th><th>userId</th><th>modify_dt</th><th>restore_dt</th><th>restoreFl</th></tr>
<c:forEach var="row" items="${boardSkinHistoryVOList}">
<tr><td><c:out value="${row.backupSid}"/></td><td><c:out value="${row.backupType}"/></td><td><c:out value="${row.backupId}"/></td><td><c:out value="${row.backupArea}"/></td><td><c:out value="${row.userId}"/></td><td><c:out value="${row.modify_dt}"/></td><td><c:out value="${row.restore_dt}"/></td><td><c:out value="${row.restoreFl}"/></td></tr>
</c:forEach>
</table>
</body></html>
