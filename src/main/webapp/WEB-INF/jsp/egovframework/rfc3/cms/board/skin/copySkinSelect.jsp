<%@ page contentType="text/html; charset=utf-8" pageEncoding="utf-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<!DOCTYPE html>
<html><head><meta charset="utf-8"><title>게시판 스킨 복사</title></head>
<body>
<h1>게시판 스킨 복사</h1>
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
<form method="post" action="${pageContext.request.contextPath}/cms/board/skin/copySkinAct.sko">
<label>원본 skinId <input type="text" name="skinId" value="<c:out value="${boardSkinVO.skinId}"/>"/></label><br/>
<label>대상 targetSkinId <input type="text" name="targetSkinId"/></label><br/>
<button type="submit">복사</button>
</form>
</body></html>
