<%@ page contentType="text/html; charset=utf-8" pageEncoding="utf-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<!DOCTYPE html>
<html><head><meta charset="utf-8"><title>목록 항목</title></head>
<body>
<h1>목록 항목</h1>
<table border="1">
<tr><th>extensionDescVar</th><th>extensionKey</th><th>extensionMethod</th><th>extensionFieldWidth</th><th>extensionDesc</th></tr>
<c:forEach var="row" items="${itemList}">
<tr><td><c:out value="${row.extensionDescVar}"/></td><td><c:out value="${row.extensionKey}"/></td><td><c:out value="${row.extensionMethod}"/></td><td><c:out value="${row.extensionFieldWidth}"/></td><td><c:out value="${row.extensionDesc}"/></td></tr>
</c:forEach>
</table>
<table border="1">
<tr><th>extensionKey</th><th>extensionDesc</th></tr>
<c:forEach var="row" items="${defaultList}">
<tr><td><c:out value="${row.extensionKey}"/></td><td><c:out value="${row.extensionDesc}"/></td></tr>
</c:forEach>
</table>
<table border="1">
<tr><th>extensionKey</th><th>extensionDesc</th></tr>
<c:forEach var="row" items="${extensionList}">
<tr><td><c:out value="${row.extensionKey}"/></td><td><c:out value="${row.extensionDesc}"/></td></tr>
</c:forEach>
</table>
<p>항목: 기본필드명:필드키명:표시방법:표시길이:표시명 (쉼표로 구분)</p>
<form method="post" action="${pageContext.request.contextPath}/cms/board/updateItemAct.sko">
<input type="hidden" name="boardSid" value="<c:out value="${boardVO.boardSid}"/>"/>
<input type="hidden" name="boardId" value="<c:out value="${boardVO.boardId}"/>"/>
<label>itemList <textarea name="itemList" rows="10" cols="80"><c:out value="${boardVO.itemList}"/></textarea></label><br/>
<button type="submit">저장</button>
</form>
</body></html>
