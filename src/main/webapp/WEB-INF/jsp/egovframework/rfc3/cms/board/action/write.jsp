<%@ page contentType="text/html; charset=utf-8" pageEncoding="utf-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<!DOCTYPE html>
<html><head><meta charset="utf-8"><title>게시판 기능</title></head>
<body>
<h1>게시판 기능</h1>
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
<tr><th>extensionKey</th><th>extensionDesc</th></tr>
<c:forEach var="row" items="${extensionList}">
<tr><td><c:out value="${row.extensionKey}"/></td><td><c:out value="${row.extensionDesc}"/></td></tr>
</c:forEach>
</table>
<c:set var="act" value="${searchVO.command == 'update' ? '/cms/board/action/updateAct.sko' : '/cms/board/action/writeAct.sko'}"/>
<form method="post" action="${pageContext.request.contextPath}${act}">
<label>actionId <input type="text" name="actionId" value="<c:out value="${boardActionVO.actionId}"/>"/></label><br/>
<label>sgroupId <input type="text" name="sgroupId" value="<c:out value="${boardActionVO.sgroupId}"/>"/></label><br/>
<label>domainId <input type="text" name="domainId" value="<c:out value="${boardActionVO.domainId}"/>"/></label><br/>
<label>autoCreate <input type="text" name="autoCreate" value="<c:out value="${boardActionVO.autoCreate}"/>"/></label><br/>
<label>actionSkin <textarea name="actionSkin" rows="10" cols="80"><c:out value="${boardActionVO.actionSkin}"/></textarea></label><br/>
<button type="submit">저장</button>
</form>
<form method="post" action="${pageContext.request.contextPath}/cms/board/action/delete.sko"><input type="hidden" name="actionId" value="<c:out value="${boardActionVO.actionId}"/>"/><button type="submit">삭제</button></form>
</body></html>
