<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>survey</title></head><body>
<h1>survey</h1>
<p>messageStr: <c:out value="${messageStr}"/></p>
<p>forwardUrl: <c:out value="${forwardUrl}"/></p>
</body></html>
