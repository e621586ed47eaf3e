<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html><head><title>roles of the resource</title></head><body>
<h1>roles of the resource</h1>
<form action="${ctx}/iam/resource/writeRoleAct.sko" method="post"><input type="hidden" name="resourceId" value="<c:out value='${param.resourceId}'/>"/><input type="hidden" name="sgroupId" value="<c:out value='${sgroupId}'/>"/>
<c:forEach var="a" items="${authorList}"><p><label><input type="checkbox" name="roleId" value="${a.roleId}" checked/> <c:out value="${a.roleId}"/></label></p></c:forEach>
<p>add role <input name="roleId"/></p><button>save</button></form>
</body></html>
