<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html><head><title>resources</title></head><body>
<h1>resources</h1>
<form action="${ctx}/iam/resource/list.sko" method="get"><select name="sgroupId"><c:forEach var="s" items="${sgroupList}"><option value="${s.sgroupId}" ${s.sgroupId == resourceVO.sgroupId ? 'selected' : ''}><c:out value="${s.sgroupNm}"/></option></c:forEach></select>
<select name="searchCondition"><option value="RESOURCE_NAME">name</option><option value="RESOURCE_PATTERN">pattern</option><option value="RESOURCE_ID">id</option></select>
<input name="searchKeyword" value="<c:out value='${resourceVO.searchKeyword}'/>"/> <button>search</button></form>
<form action="${ctx}/iam/resource/writeResourceRolesAct.sko" method="post">
<table><tr><th></th><th>id</th><th>name</th><th>pattern</th><th>type</th><th>roles</th><th></th></tr>
<c:forEach var="r" items="${resourceList}"><tr><td><input type="checkbox" name="checkResourceId" value="${r.sgroupId}|${r.resourceId}"/></td><td><c:out value="${r.resourceId}"/></td><td><c:out value="${r.resourceName}"/></td>
<td><c:out value="${r.resourcePattern}"/></td><td><c:out value="${r.resourceType}"/></td><td><c:forEach var="a" items="${r.authorList}"><c:out value="${a.roleId}"/> </c:forEach></td>
<td><a href="${ctx}/iam/resource/write.sko?command=update&amp;resourceId=${r.resourceId}&amp;sgroupId=${r.sgroupId}">edit</a> <a href="${ctx}/iam/resource/author.sko?resourceId=${r.resourceId}&amp;sgroupId=${r.sgroupId}">roles</a></td></tr></c:forEach></table>
role <input name="roleId"/> <select name="mode"><option value="update">grant</option><option value="delete">revoke</option></select> <button>apply to the checked resources</button></form>
<c:forEach var="r" items="${resourceList}"><form action="${ctx}/iam/resource/deleteAct.sko" method="post"><input type="hidden" name="resourceId" value="${r.resourceId}"/><input type="hidden" name="sgroupId" value="${r.sgroupId}"/><button>delete <c:out value="${r.resourceName}"/></button></form></c:forEach>
<p>page ${paginationInfo.currentPageNo} / ${paginationInfo.totalPageCount} (${paginationInfo.totalRecordCount})
<c:forEach var="p" begin="${paginationInfo.firstPageNoOnPageList}" end="${paginationInfo.lastPageNoOnPageList}"> <a href="${ctx}/iam/resource/list.sko?pageIndex=${p}">${p}</a></c:forEach></p>
<p><a href="${ctx}/iam/resource/write.sko?sgroupId=${resourceVO.sgroupId}">new resource</a></p>
</body></html>
