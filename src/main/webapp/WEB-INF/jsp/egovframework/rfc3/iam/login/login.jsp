<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>administrator login</title></head><body>
<h1>administrator login</h1>
<p id="message">${message}</p>
<form method="post" action="${pageContext.request.contextPath}/iam/login/actionLogin.sko">
<input type="hidden" name="userSe" value="USR"/><input type="hidden" name="returnUrl" value="${fn:escapeXml(empty returnUrl ? securityReturnUrl : returnUrl)}"/>
id <input name="id"/> password <input type="password" name="password"/> <button type="submit">login</button></form>
</body></html>
