<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<html><head><title>write_cms</title></head><body>
<h3>boardList</h3>
<ul><c:forEach items="${boardList}" var="row"><li><c:out value="${row.boardId}"/> <c:out value="${row.boardTitle}"/></li></c:forEach></ul>
<dl title="boardVO"><dt>boardId</dt><dd><c:out value="${boardVO.boardId}"/></dd></dl>
<dl title="contentsVO"><dt>contentsSid</dt><dd><c:out value="${contentsVO.contentsSid}"/></dd><dt>contentsTitle</dt><dd><c:out value="${contentsVO.contentsTitle}"/></dd><dt>contentsType</dt><dd><c:out value="${contentsVO.contentsType}"/></dd><dt>contentsStyle</dt><dd><c:out value="${contentsVO.contentsStyle}"/></dd></dl>
<h3>domainList</h3>
<ul><c:forEach items="${domainList}" var="row"><li><c:out value="${row.domainId}"/> <c:out value="${row.domainNm}"/></li></c:forEach></ul>
<p>htmlValiatorIsUse: <c:out value="${htmlValiatorIsUse}"/></p>
<p>lang: <c:out value="${lang}"/></p>
<h3>layoutList</h3>
<ul><c:forEach items="${layoutList}" var="row"><li><c:out value="${row.layoutSid}"/> <c:out value="${row.layoutNm}"/></li></c:forEach></ul>
<h3>sgroupList</h3>
<ul><c:forEach items="${sgroupList}" var="row"><li><c:out value="${row.sgroupId}"/> <c:out value="${row.sgroupNm}"/></li></c:forEach></ul>
<p>urlExt: <c:out value="${urlExt}"/></p>
<form method="post" action="<c:url value="${not empty contentsVO.menuCd ? '/user/contents_cms/updateAct.do' : contentsVO.command == 'update' ? '/cms/contents/updateAct.sko' : '/cms/contents/writeAct.sko'}"/>">
<input type="hidden" name="menuCd" value="<c:out value="${contentsVO.menuCd}"/>"/>
<input type="hidden" name="contentsSid" value="<c:out value="${contentsVO.contentsSid}"/>"/>
sgroupId <input name="sgroupId" value="<c:out value="${contentsVO.sgroupId}"/>"/> domainId <input name="domainId" value="<c:out value="${contentsVO.domainId}"/>"/>
layoutSid <select name="layoutSid"><option value="0"></option><c:forEach items="${layoutList}" var="row"><option value="${row.layoutSid}" ${row.layoutSid == contentsVO.layoutSid ? 'selected' : ''}><c:out value="${row.layoutNm}"/></option></c:forEach></select>
contentsType <input name="contentsType" value="<c:out value="${contentsVO.contentsType}"/>"/> contentsStyle <input name="contentsStyle" value="<c:out value="${contentsVO.contentsStyle}"/>"/>
contentsTitle <input name="contentsTitle" value="<c:out value="${contentsVO.contentsTitle}"/>"/> engName <input name="engName" value="<c:out value="${contentsVO.engName}"/>"/>
contentsLinkUrl <input name="contentsLinkUrl" value="<c:out value="${contentsVO.contentsLinkUrl}"/>"/> contentsLinkSid <input name="contentsLinkSid" value="<c:out value="${contentsVO.contentsLinkSid}"/>"/>
contentsBoardUrl <input name="contentsBoardUrl" value="<c:out value="${contentsVO.contentsBoardUrl}"/>"/> contentsBoardId <input name="contentsBoardId" value="<c:out value="${contentsVO.contentsBoardId}"/>"/> editorIsUse <input name="editorIsUse" value="<c:out value="${contentsVO.editorIsUse}"/>"/>
<textarea name="contentsContent"><c:out value="${contentsVO.contentsContent}"/></textarea>
<label><input type="checkbox" name="isContinueInsert" value="true"/> isContinueInsert</label> <button type="submit">save</button></form>
</body></html>
