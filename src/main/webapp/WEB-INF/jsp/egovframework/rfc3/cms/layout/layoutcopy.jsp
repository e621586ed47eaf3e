<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<html><head><title>layoutcopy</title></head><body>
<p>lang: <c:out value="${lang}"/></p>
<dl title="layoutVO"><dt>layoutSid</dt><dd><c:out value="${layoutVO.layoutSid}"/></dd><dt>layoutNm</dt><dd><c:out value="${layoutVO.layoutNm}"/></dd><dt>sgroupId</dt><dd><c:out value="${layoutVO.sgroupId}"/></dd><dt>domainId</dt><dd><c:out value="${layoutVO.domainId}"/></dd></dl>
<h3>layoutVOList</h3>
<ul><c:forEach items="${layoutVOList}" var="row"><li><c:out value="${row.layoutSid}"/> <c:out value="${row.layoutNm}"/></li></c:forEach></ul>
<form method="post" action="<c:url value="/cms/layout/layoutCopyAct.sko"/>"><input type="hidden" name="layoutSid" value="<c:out value="${layoutVO.layoutSid}"/>"/>
<select name="copyLayoutSid"><c:forEach items="${layoutVOList}" var="row"><option value="${row.layoutSid}"><c:out value="${row.layoutNm}"/></option></c:forEach></select> <button type="submit">copy</button></form>
</body></html>
