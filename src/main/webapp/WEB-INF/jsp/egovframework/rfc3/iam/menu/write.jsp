<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%><%@ taglib prefix="spring" uri="http://www.springframework.org/tags"%>
<html><head><title>admin menu</title></head><body>
<h1>admin menu</h1>
<c:if test="${not empty error}"><p id="error">${error}</p></c:if>
<spring:hasBindErrors name="adminMenuVO"><c:forEach var="e" items="${errors.fieldErrors}"><p class="error"><spring:message message="${e}"/></p></c:forEach></spring:hasBindErrors>
<form method="post" action="${adminMenuVO.admSid == null || adminMenuVO.admSid == '' ? 'writeAct.sko' : 'updateAct.sko'}">
<input type="hidden" name="admSid" value="${adminMenuVO.admSid}"/>
component <select name="componentId"><option value=""></option><c:forEach var="c" items="${componentVOList}"><option value="${c.componentId}" ${c.componentId == adminMenuVO.componentId ? 'selected' : ''}>${c.componentId}</option></c:forEach></select>
depth <input name="depth" value="${adminMenuVO.depth}"/> group <input name="groupIdx" value="${adminMenuVO.groupIdx}"/> order <input name="orderSid" value="${adminMenuVO.orderSid}"/>
name <input name="name" value="${adminMenuVO.name}"/> english name <input name="engName" value="${adminMenuVO.engName}"/>
url <input name="url" value="${adminMenuVO.url}"/> url pattern <input name="urlPattern" value="${adminMenuVO.urlPattern}"/>
use <select name="isUse"><option value="true">true</option><option value="false" ${adminMenuVO.isUse == 'false' ? 'selected' : ''}>false</option></select>
<input type="checkbox" name="isContinueInsert" value="Y"/> continue
<button type="submit">save</button></form>
</body></html>
