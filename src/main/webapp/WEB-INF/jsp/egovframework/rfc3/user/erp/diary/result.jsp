<%@ page contentType="text/html; charset=utf-8" pageEncoding="utf-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html><head><meta charset="utf-8"><title>처리 결과</title></head>
<body>
<h1>처리 결과</h1>
<p id="message"><c:out value="${resultVO.message}"/></p>
<p>command: <c:out value="${resultVO.command}"/>, target: <c:out value="${resultVO.target}"/>, action: <c:out value="${resultVO.action}"/>, url: <c:out value="${resultVO.url}"/></p>
</body></html>
