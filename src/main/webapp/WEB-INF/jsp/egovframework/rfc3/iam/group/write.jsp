<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%><%@ taglib prefix="spring" uri="http://www.springframework.org/tags"%>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html><head><title>group</title></head><body>
<h1>group</h1>
<c:if test="${not empty error}"><p id="error"><c:out value="${error}"/></p></c:if>
<spring:hasBindErrors name="groupVO"><c:forEach var="e" items="${errors.fieldErrors}"><p class="error"><spring:message message="${e}"/></p></c:forEach></spring:hasBindErrors>

<c:set var="update" value="${not empty groupVO.groupId}"/>
<form action="${ctx}/iam/group/${update ? 'updateAct' : 'writeAct'}.sko" method="post"><input type="hidden" name="groupId" value="<c:out value='${groupVO.groupId}'/>"/>
<p>site group <select name="sgroupId"><c:forEach var="s" items="${sgroupList}"><option value="${s.sgroupId}" ${s.sgroupId == groupVO.sgroupId ? 'selected' : ''}><c:out value="${s.sgroupNm}"/></option></c:forEach></select></p>
<p>name <input name="groupNm" value="<c:out value='${groupVO.groupNm}'/>"/> description <input name="groupDc" value="<c:out value='${groupVO.groupDc}'/>"/></p>
<p><label><input type="checkbox" name="isContinueInsert" value="Y"/> keep inserting</label> <button>save</button></p></form>
</body></html>
