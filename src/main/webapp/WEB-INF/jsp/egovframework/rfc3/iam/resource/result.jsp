<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html><head><title>result</title></head><body>
<h1>result</h1>
<p>command: <c:out value="${command}"/></p>
<p id="message"><c:out value="${messageStr}"/></p>
<p><a href="${ctx}/iam/resource/list.sko?sgroupId=${sgroupId}">resources</a></p>
</body></html>
