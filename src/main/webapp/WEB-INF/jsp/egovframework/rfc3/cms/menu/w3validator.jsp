<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<html><head><title>w3validator</title></head><body>
<p>errorStr: <c:out value="${errorStr}"/></p>
<p>uri: <c:out value="${uri}"/></p>
<p>waringStr: <c:out value="${waringStr}"/></p>
</body></html>
