<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html><head><title>roles</title></head><body>
<h1>roles</h1>
<table><tr><th>role</th><th>id</th><th>add under</th><th>edit</th><th>delete</th></tr>
${roleStr}
</table>
<form id="deleteForm" action="${ctx}/iam/roles/deleteAct.sko" method="post"><input name="roleId"/> <button>delete</button></form>
<script>function new_win2(url){window.open(url);} function data_del(id,nm){var f=document.getElementById('deleteForm');f.roleId.value=id;if(confirm(nm))f.submit();}</script>
</body></html>
