<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html><head><title>result</title></head><body>
<h1>result</h1>
<p>command: <c:out value="${command}"/></p>
<p id="message"><c:out value="${messageStr}"/></p>
<c:if test="${command == 'isHierarcy'}"><p>roles sit above this role: remove them first</p></c:if><p><a href="${ctx}/iam/roles/list.sko">roles</a></p>
</body></html>
