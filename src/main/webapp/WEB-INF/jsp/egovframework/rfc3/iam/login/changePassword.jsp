<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>change the password</title></head><body>
<h1>change the password</h1>
<p id="message">${message}<c:out value="${param.message}"/></p>
<form method="post" action="${pageContext.request.contextPath}/iam/login/changePasswordAct.sko">password <input type="password" name="password"/> new <input type="password" name="newPassword"/> again <input type="password" name="newPassword2"/><button type="submit">change</button></form>
<a href="${pageContext.request.contextPath}/iam/login/changePasswordLater.sko">later</a>
</body></html>
