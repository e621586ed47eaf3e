<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%><%@ taglib prefix="spring" uri="http://www.springframework.org/tags"%>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html><head><title>role</title></head><body>
<h1>role</h1>
<c:if test="${not empty error}"><p id="error"><c:out value="${error}"/></p></c:if>
<spring:hasBindErrors name="rolesVO"><c:forEach var="e" items="${errors.fieldErrors}"><p class="error"><spring:message message="${e}"/></p></c:forEach></spring:hasBindErrors>

<c:set var="update" value="${not empty rolesVO.roleId and param.command == 'update'}"/>
<form action="${ctx}/iam/roles/${update ? 'updateAct' : 'writeAct'}.sko" method="post">
<input type="hidden" name="childRole" value="<c:out value='${rolesVO.childRole}'/>"/><c:if test="${update}"><input type="hidden" name="command" value="update"/><input type="hidden" name="roleId" value="<c:out value='${rolesVO.roleId}'/>"/></c:if>
<p>name <input name="roleNm" value="<c:out value='${rolesVO.roleNm}'/>"/> description <input name="roleDc" value="<c:out value='${rolesVO.roleDc}'/>"/></p>
<p><label><input type="checkbox" name="isContinueInsert" value="Y"/> keep inserting</label> <button>save</button></p></form>
</body></html>
