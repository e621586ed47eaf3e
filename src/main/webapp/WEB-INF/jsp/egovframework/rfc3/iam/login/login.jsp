<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%><%@ taglib prefix="spring" uri="http://www.springframework.org/tags"%>
<html><head><title>administrator login</title></head><body>
<h1>administrator login</h1>
<p id="message">${message}<c:if test="${not empty param.msgCode}"><spring:message code="${param.msgCode}" text=""/></c:if></p>
<form method="post" action="${pageContext.request.contextPath}/iam/login/actionLogin.sko">
<input type="hidden" name="userSe" value="USR"/><input type="hidden" name="returnUrl" value="${fn:escapeXml(empty returnUrl ? securityReturnUrl : returnUrl)}"/>
id <input name="id"/> password <input type="password" name="password"/> <button type="submit">login</button></form>
</body></html>
