<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%><%@ taglib prefix="spring" uri="http://www.springframework.org/tags"%>
<html><head><title>open API key</title></head><body>
<h1>open API key</h1>
<c:if test="${not empty error}"><p id="error">${error}</p></c:if>
<spring:hasBindErrors name="openApiAuthKeyVO"><c:forEach var="e" items="${errors.fieldErrors}"><p class="error"><spring:message message="${e}"/></p></c:forEach></spring:hasBindErrors>
<form method="post" action="${openApiAuthKeyVO.keySid > 0 ? 'authUpdateAct.sko' : 'authWriteAct.sko'}">
<input type="hidden" name="keySid" value="${openApiAuthKeyVO.keySid}"/><input type="hidden" name="command" value="${openApiAuthKeyVO.keySid > 0 ? 'update' : 'write'}"/>
<p>${openApiAuthKeyVO.openApiAuthKey}</p>
user <input name="userId" value="${openApiAuthKeyVO.userId}"/>
status <select name="status"><option value="0">applied</option><option value="1" ${openApiAuthKeyVO.status == '1' ? 'selected' : ''}>approved</option></select>
sms <input name="isSmsSend" value="${openApiAuthKeyVO.isSmsSend}"/>
<button type="submit">save</button></form>
</body></html>
