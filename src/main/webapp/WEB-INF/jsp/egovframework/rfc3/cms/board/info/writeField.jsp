<%@ page contentType="text/html; charset=utf-8" pageEncoding="utf-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<!DOCTYPE html>
<html><head><meta charset="utf-8"><title>게시판 필드 등록</title></head>
<body>
<h1>게시판 필드 등록</h1>
<c:set var="act" value="${searchVO.command == 'update' ? '/cms/board/updateFieldAct.sko' : '/cms/board/writeFieldAct.sko'}"/>
<form method="post" action="${pageContext.request.contextPath}${act}">
<input type="hidden" name="boardId" value="<c:out value="${boardExtensionVO.boardId}"/>"/>
<input type="hidden" name="extensionKeyBefore" value="<c:out value="${boardExtensionVO.extensionKey}"/>"/>
<label>extensionKey <input type="text" name="extensionKey" value="<c:out value="${boardExtensionVO.extensionKey}"/>"/></label><br/>
<label>extensionType <input type="text" name="extensionType" value="<c:out value="${boardExtensionVO.extensionType}"/>"/></label><br/>
<label>extensionDefault <input type="text" name="extensionDefault" value="<c:out value="${boardExtensionVO.extensionDefault}"/>"/></label><br/>
<label>extensionDesc <input type="text" name="extensionDesc" value="<c:out value="${boardExtensionVO.extensionDesc}"/>"/></label><br/>
<label>extensionPattern <input type="text" name="extensionPattern" value="<c:out value="${boardExtensionVO.extensionPattern}"/>"/></label><br/>
<label>extensionMethod <input type="text" name="extensionMethod" value="<c:out value="${boardExtensionVO.extensionMethod}"/>"/></label><br/>
<label>extensionSortIdx <input type="text" name="extensionSortIdx" value="<c:out value="${boardExtensionVO.extensionSortIdx}"/>"/></label><br/>
<button type="submit">저장</button>
</form>
<form method="post" action="${pageContext.request.contextPath}/cms/board/deleteFieldAct.sko"><input type="hidden" name="boardId" value="<c:out value="${boardExtensionVO.boardId}"/>"/><input type="hidden" name="extensionKey" value="<c:out value="${boardExtensionVO.extensionKey}"/>"/><button type="submit">삭제</button></form>
</body></html>
