<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<html><head><title>result</title></head><body>
<p>command: <c:out value="${command}"/></p>
<p>isContinueInsert: <c:out value="${isContinueInsert}"/></p>
<p>messageStr: <c:out value="${messageStr}"/></p>
</body></html>
