<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html><head><title>domain administrators</title></head><body>
<h1>domain administrators</h1>
<table><tr><th>user</th><th>name</th><th>domain</th><th></th></tr>
<c:forEach var="a" items="${domainUserList}"><tr><td><c:out value="${a.userId}"/></td><td><c:out value="${a.userNm}"/></td><td><c:out value="${a.domain}"/></td>
<td><form action="${ctx}/iam/domain/adminDeleteAct.sko" method="post"><input type="hidden" name="domainId" value="${a.domainId}"/><input type="hidden" name="userId" value="${a.userId}"/><input type="hidden" name="sgroupId" value="${a.sgroupId}"/><button>remove</button></form></td></tr></c:forEach></table>
<p><a href="${ctx}/iam/domain/adminWrite.sko?domainId=${domainVO.domainId}&amp;sgroupId=${domainVO.sgroupId}">add an administrator</a></p>
</body></html>
