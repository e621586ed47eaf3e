<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>login error</title></head><body>
<h1>login error</h1>
<p id="message">${message}</p> <a href="${pageContext.request.contextPath}/iam/login/login.sko">login</a>
</body></html>
