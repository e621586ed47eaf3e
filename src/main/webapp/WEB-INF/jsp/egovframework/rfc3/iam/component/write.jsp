<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<html><head><title>write</title></head><body>
<dl title="componentVO"><dt>command</dt><dd><c:out value="${componentVO.command}"/></dd><dt>componentId</dt><dd><c:out value="${componentVO.componentId}"/></dd><dt>componentName</dt><dd><c:out value="${componentVO.componentName}"/></dd><dt>licenseName</dt><dd><c:out value="${componentVO.licenseName}"/></dd></dl>
<form method="post" action="<c:url value="${componentVO.command == 'update' ? '/iam/component/updateAct.sko' : '/iam/component/writeAct.sko'}"/>">
componentId <input name="componentId" value="<c:out value="${componentVO.componentId}"/>"/> componentName <input name="componentName" value="<c:out value="${componentVO.componentName}"/>"/>
licenseName <input name="licenseName" value="<c:out value="${componentVO.licenseName}"/>"/> orderIdx <input name="orderIdx" value="<c:out value="${componentVO.orderIdx}"/>"/>
defaultComponent <input name="defaultComponent" value="<c:out value="${componentVO.defaultComponent}"/>"/> isUse <input name="isUse" value="<c:out value="${componentVO.isUse}"/>"/>
<button type="submit">save</button></form>
</body></html>
