<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html><head><title>domains</title></head><body>
<h1>domains</h1>
<form action="${ctx}/iam/domain/list.sko" method="get"><select name="sgroupId"><c:forEach var="s" items="${sgroupList}"><option value="${s.sgroupId}" ${s.sgroupId == domainVO.sgroupId ? 'selected' : ''}><c:out value="${s.sgroupNm}"/></option></c:forEach></select> <input name="searchKeyword" value="<c:out value='${domainVO.searchKeyword}'/>"/> <button>search</button></form>
<table><tr><th>id</th><th>site group</th><th>domain</th><th>name</th><th>port</th><th>in use</th><th></th></tr>
<c:forEach var="d" items="${domainList}"><tr><td><c:out value="${d.domainId}"/></td><td><c:out value="${d.sgroupNm}"/></td><td><c:out value="${d.domain}"/><c:out value="${d.subContextPath}"/></td>
<td><c:out value="${d.domainNm}"/></td><td><c:out value="${d.port}"/></td><td>${d.isUse}</td>
<td><a href="${ctx}/iam/domain/write.sko?command=update&amp;domainId=${d.domainId}">edit</a> <a href="${ctx}/iam/domain/adminList.sko?domainId=${d.domainId}&amp;sgroupId=${d.sgroupId}">admins</a>
<a href="${ctx}/iam/domain/domaincopy.sko?domainId=${d.domainId}">copy</a>
<form action="${ctx}/iam/domain/deleteAct.sko" method="post"><input type="hidden" name="domainId" value="${d.domainId}"/><button>delete</button></form></td></tr></c:forEach></table>
<p>page ${paginationInfo.currentPageNo} / ${paginationInfo.totalPageCount} (${paginationInfo.totalRecordCount})
<c:forEach var="p" begin="${paginationInfo.firstPageNoOnPageList}" end="${paginationInfo.lastPageNoOnPageList}"> <a href="${ctx}/iam/domain/list.sko?pageIndex=${p}">${p}</a></c:forEach></p>
<p><a href="${ctx}/iam/domain/write.sko">new domain</a></p>
</body></html>
