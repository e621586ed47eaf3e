<%@ page contentType="text/html; charset=utf-8" pageEncoding="utf-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<!DOCTYPE html>
<html><head><meta charset="utf-8"><title>스킨 백업</title></head>
<body>
<h1>스킨 백업</h1>
<dl>
<dt>backupSid</dt><dd><c:out value="${boardSkinHistoryVO.backupSid}"/></dd>
<dt>backupType</dt><dd><c:out value="${boardSkinHistoryVO.backupType}"/></dd>
<dt>backupId</dt><dd><c:out value="${boardSkinHistoryVO.backupId}"/></dd>
<dt>backupArea</dt><dd><c:out value="${boardSkinHistoryVO.backupArea}"/></dd>
<dt>userId</dt><dd><c:out value="${boardSkinHistoryVO.userId}"/></dd>
<dt>modify_dt</dt><dd><c:out value="${boardSkinHistoryVO.modify_dt}"/></dd>
<dt>restore_dt</dt><dd><c:out value="${boardSkinHistoryVO.restore_dt}"/></dd>
<dt>restoreFl</dt><dd><c:out value="${boardSkinHistoryVO.restoreFl}"/></dd>
</dl>
<pre><c:out value="${boardSkinHistoryVO.backupContent}"/></pre>
<form method="post" action="${pageContext.request.contextPath}/cms/board/skin/restoreAct.sko">
<input type="hidden" name="backupSid" value="<c:out value="${boardSkinHistoryVO.backupSid}"/>"/>
<input type="hidden" name="backupType" value="<c:out value="${boardSkinHistoryVO.backupType}"/>"/>
<input type="hidden" name="backupId" value="<c:out value="${boardSkinHistoryVO.backupId}"/>"/>
<input type="hidden" name="backupArea" value="<c:out value="${boardSkinHistoryVO.backupArea}"/>"/>
<button type="submit">복원</button>
</form>
</body></html>
