<%@ page contentType="text/html; charset=utf-8" pageEncoding="utf-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<!DOCTYPE html>
<html><head><meta charset="utf-8"><title>게시판 스킨</title></head>
<body>
<h1>게시판 스킨</h1>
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
<table border="1">
<tr><th>extensionKey</th><th>extensionDesc</th></tr>
<c:forEach var="row" items="${extensionList}">
<tr><td><c:out value="${row.extensionKey}"/></td><td><c:out value="${row.extensionDesc}"/></td></tr>
</c:forEach>
</table>
<p>예제 스킨(exampleType):</p>
<c:forEach var="t" items="${skinTypeMap}"><c:out value="${t.key}"/> = <c:out value="${t.value}"/><br/></c:forEach>
<c:set var="act" value="${searchVO.command == 'update' ? '/cms/board/skin/updateSkinAct.sko' : '/cms/board/skin/writeSkinAct.sko'}"/>
<form method="post" action="${pageContext.request.contextPath}${act}" enctype="multipart/form-data">
<input type="hidden" name="bbsSkinId" value="<c:out value="${boardSkinVO.bbsSkinId}"/>"/>
<label>skinId <input type="text" name="skinId" value="<c:out value="${boardSkinVO.skinId}"/>"/></label><br/>
<label>skinName <input type="text" name="skinName" value="<c:out value="${boardSkinVO.skinName}"/>"/></label><br/>
<label>engName <input type="text" name="engName" value="<c:out value="${boardSkinVO.engName}"/>"/></label><br/>
<label>skinDesc <input type="text" name="skinDesc" value="<c:out value="${boardSkinVO.skinDesc}"/>"/></label><br/>
<label>skinType <input type="text" name="skinType" value="<c:out value="${boardSkinVO.skinType}"/>"/></label><br/>
<label>sgroupId <input type="text" name="sgroupId" value="<c:out value="${boardSkinVO.sgroupId}"/>"/></label><br/>
<label>domainId <input type="text" name="domainId" value="<c:out value="${boardSkinVO.domainId}"/>"/></label><br/>
<label>boardId <input type="text" name="boardId" value="<c:out value="${boardSkinVO.boardId}"/>"/></label><br/>
<label>exampleType <input type="text" name="exampleType" value="<c:out value="${boardSkinVO.exampleType}"/>"/></label><br/>
<label>autoCreate <input type="text" name="autoCreate" value="<c:out value="${boardSkinVO.autoCreate}"/>"/></label><br/>
<input type="file" name="skinDemoImgFile"/><br/>
<button type="submit">저장</button>
</form>
<form method="post" action="${pageContext.request.contextPath}/cms/board/skin/deleteSkin.sko"><input type="hidden" name="skinId" value="<c:out value="${boardSkinVO.skinId}"/>"/><button type="submit">삭제</button></form>
</body></html>
