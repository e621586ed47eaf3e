<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html><head><title>copy a site</title></head><body>
<h1>copy a site</h1>
<p>into <c:out value="${domainVO.domain}"/> (<c:out value="${domainVO.domainId}"/>)</p>
<form action="${ctx}/iam/domain/domaincopyAct.sko" method="post"><input type="hidden" name="domainId" value="<c:out value='${domainVO.domainId}'/>"/>
from <select name="copyDomainId"><c:forEach var="d" items="${domainList}"><option value="${d.domainId}"><c:out value="${d.domain}:${d.port} ${d.domainNm}"/></option></c:forEach></select> <button>copy</button></form>
</body></html>
