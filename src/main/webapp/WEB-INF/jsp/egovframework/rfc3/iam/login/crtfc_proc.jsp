<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>certificate login</title></head><body>
<h1>certificate login</h1>
<form method="post" action="${pageContext.request.contextPath}/iam/login/actionCrtfctLogin.sko"><input type="hidden" name="userSe" value="USR"/>subject DN <input name="dn"/><button type="submit">login</button></form>
</body></html>
