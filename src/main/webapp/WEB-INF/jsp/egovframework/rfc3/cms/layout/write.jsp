<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<html><head><title>write</title></head><body>
<h3>domainList</h3>
<ul><c:forEach items="${domainList}" var="row"><li><c:out value="${row.domainId}"/> <c:out value="${row.domainNm}"/></li></c:forEach></ul>
<p>htmlValiatorIsUse: <c:out value="${htmlValiatorIsUse}"/></p>
<p>lang: <c:out value="${lang}"/></p>
<dl title="layoutVO"><dt>layoutSid</dt><dd><c:out value="${layoutVO.layoutSid}"/></dd><dt>layoutNm</dt><dd><c:out value="${layoutVO.layoutNm}"/></dd><dt>sgroupId</dt><dd><c:out value="${layoutVO.sgroupId}"/></dd><dt>domainId</dt><dd><c:out value="${layoutVO.domainId}"/></dd></dl>
<dl title="searchVO"><dt>command</dt><dd><c:out value="${searchVO.command}"/></dd></dl>
<h3>sgroupList</h3>
<ul><c:forEach items="${sgroupList}" var="row"><li><c:out value="${row.sgroupId}"/> <c:out value="${row.sgroupNm}"/></li></c:forEach></ul>
<form method="post" action="<c:url value="${searchVO.command == 'update' ? '/cms/layout/updateAct.sko' : '/cms/layout/writeAct.sko'}"/>">
<input type="hidden" name="layoutSid" value="<c:out value="${layoutVO.layoutSid}"/>"/>
sgroupId <input name="sgroupId" value="<c:out value="${layoutVO.sgroupId}"/>"/> domainId <input name="domainId" value="<c:out value="${layoutVO.domainId}"/>"/>
layoutNm <input name="layoutNm" value="<c:out value="${layoutVO.layoutNm}"/>"/> engName <input name="engName" value="<c:out value="${layoutVO.engName}"/>"/>
<textarea name="layoutContent"><c:out value="${layoutVO.layoutContent}"/></textarea>
<label><input type="checkbox" name="isContinueInsert" value="true"/> isContinueInsert</label> <button type="submit">save</button></form>
</body></html>
