<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>administration</title></head><body>
<h1>administration</h1>
<a href="${pageContext.request.contextPath}/iam/main/main.sko">main</a> <a href="${pageContext.request.contextPath}/iam/login/actionLogout.sko">logout</a>
</body></html>
