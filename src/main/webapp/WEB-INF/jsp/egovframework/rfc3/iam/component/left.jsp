<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<html><head><title>left</title></head><body>
<p>adminMenuHow: <c:out value="${adminMenuHow}"/></p>
</body></html>
