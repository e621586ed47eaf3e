<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>change the password</title></head><body>
<h1>change the password</h1>
<p id="message">${message}</p>
<form method="post" action="${pageContext.request.contextPath}/iam/login/userPwChangeAct.sko"><input type="hidden" name="id" value="${fn:escapeXml(loginVO.id)}"/><input type="hidden" name="userSe" value="${fn:escapeXml(loginVO.userSe)}"/>password <input type="password" name="password"/> new <input type="password" name="newPassword"/> again <input type="password" name="newPassword2"/><button type="submit">change</button></form>
</body></html>
