<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html><head><title>add a domain administrator</title></head><body>
<h1>add a domain administrator</h1>
<form action="${ctx}/iam/domain/adminWriteAct.sko" method="post"><input type="hidden" name="domainId" value="<c:out value='${domainVO.domainId}'/>"/><input type="hidden" name="sgroupId" value="<c:out value='${domainVO.sgroupId}'/>"/>
user id <input name="userId"/> <button>add</button></form>
</body></html>
