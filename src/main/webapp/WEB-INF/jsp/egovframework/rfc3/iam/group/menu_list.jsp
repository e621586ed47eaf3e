<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html><head><title>administrator menus by role</title></head><body>
<h1>administrator menus by role</h1>
<p>group <c:out value="${groupVO.groupNm}"/> (<c:out value="${groupVO.groupId}"/>)<c:if test="${not empty loginVO}"> user <c:out value="${loginVO.name}"/></c:if></p>
<form action="${ctx}/iam/group/updateAdminRoleMenuAct.sko" method="post"><input type="hidden" name="subjectId" value="<c:out value='${param.subjectId}'/>"/><input type="hidden" name="userType" value="<c:out value='${param.userType}'/>"/><input type="hidden" name="sgroupId" value="<c:out value='${param.sgroupId}'/>"/>
<c:forEach var="m" items="${menuList}"><p><label><input type="checkbox" name="admSid" value="${m.admSid}" ${m.isChecked}/> <c:out value="${m.name}"/></label> <c:out value="${m.url}"/></p></c:forEach>
<button>save</button></form>
</body></html>
