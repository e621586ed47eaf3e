<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>education</title></head><body>
<h1>education</h1>
<p id="errorMassage">${errorMassage}</p><a href="${pageContext.request.contextPath}${errorUrl}">ok</a>
</body></html>
