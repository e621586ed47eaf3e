<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%><%@ taglib prefix="spring" uri="http://www.springframework.org/tags"%>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html><head><title>resource</title></head><body>
<h1>resource</h1>
<c:if test="${not empty error}"><p id="error"><c:out value="${error}"/></p></c:if>
<spring:hasBindErrors name="resourceVO"><c:forEach var="e" items="${errors.fieldErrors}"><p class="error"><spring:message message="${e}"/></p></c:forEach></spring:hasBindErrors>

<c:set var="update" value="${not empty resourceVO.resourceId}"/>
<form action="${ctx}/iam/resource/${update ? 'updateAct' : 'writeAct'}.sko" method="post"><input type="hidden" name="resourceId" value="<c:out value='${resourceVO.resourceId}'/>"/>
<p>site group <select name="sgroupId"><c:forEach var="s" items="${sgroupList}"><option value="${s.sgroupId}" ${s.sgroupId == resourceVO.sgroupId ? 'selected' : ''}><c:out value="${s.sgroupNm}"/></option></c:forEach></select> domain <select name="domainId"><option value=""></option><c:forEach var="d" items="${domainList}"><option value="${d.domainId}" ${d.domainId == resourceVO.domainId ? 'selected' : ''}><c:out value="${d.domain}:${d.port}"/></option></c:forEach></select></p>
<p>name <input name="resourceName" value="<c:out value='${resourceVO.resourceName}'/>"/> pattern <input name="resourcePattern" value="<c:out value='${resourceVO.resourcePattern}'/>"/>
type <select name="resourceType"><c:forEach var="t" items="url,method,pointcut"><option ${t == resourceVO.resourceType ? 'selected' : ''}>${t}</option></c:forEach></select></p>
<p>description <input name="description" value="<c:out value='${resourceVO.description}'/>"/></p>
<p><label><input type="checkbox" name="isContinueInsert" value="Y"/> keep inserting</label> <button>save</button></p></form>
</body></html>
