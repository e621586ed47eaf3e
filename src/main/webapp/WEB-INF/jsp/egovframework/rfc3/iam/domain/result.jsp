<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html><head><title>result</title></head><body>
<h1>result</h1>
<p>command: <c:out value="${command}"/></p>
<p id="message"><c:out value="${messageStr}"/></p>
<p><a href="${ctx}/iam/domain/list.sko?sgroupId=${sgroupId}">domains</a><c:if test="${isContinueInsert == 'Y'}"> <a href="${ctx}/iam/domain/write.sko">next</a></c:if></p>
</body></html>
