<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<html><head><title>result</title></head><body>
<dl title="componentVO"><dt>command</dt><dd><c:out value="${componentVO.command}"/></dd><dt>componentId</dt><dd><c:out value="${componentVO.componentId}"/></dd><dt>componentName</dt><dd><c:out value="${componentVO.componentName}"/></dd><dt>licenseName</dt><dd><c:out value="${componentVO.licenseName}"/></dd></dl>
</body></html>
