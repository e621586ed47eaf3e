<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%><%@ taglib prefix="spring" uri="http://www.springframework.org/tags"%>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html><head><title>site group</title></head><body>
<h1>site group</h1>
<spring:hasBindErrors name="siteGroupVO"><c:forEach var="e" items="${errors.fieldErrors}"><p class="error"><spring:message message="${e}"/></p></c:forEach></spring:hasBindErrors>
<c:set var="update" value="${not empty siteGroupVO.sgroupId}"/>
<form action="${ctx}/iam/sgroup/${update ? 'updateAct' : 'writeAct'}.sko" method="post"><input type="hidden" name="sgroupId" value="<c:out value='${siteGroupVO.sgroupId}'/>"/>
name <input name="sgroupNm" value="<c:out value='${siteGroupVO.sgroupNm}'/>"/> <label><input type="checkbox" name="isContinueInsert" value="Y"/> keep inserting</label> <button>save</button></form>
</body></html>
