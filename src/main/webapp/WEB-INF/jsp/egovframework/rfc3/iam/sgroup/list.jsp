<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html><head><title>site groups</title></head><body>
<h1>site groups</h1>
<form action="${ctx}/iam/sgroup/list.sko" method="get"><input name="searchKeyword" value="<c:out value='${siteGroupVO.searchKeyword}'/>"/> <button>search</button></form>
<table><tr><th>id</th><th>name</th><th>created</th><th></th></tr>
<c:forEach var="s" items="${siteGroupList}"><tr><td><c:out value="${s.sgroupId}"/></td><td><c:out value="${s.sgroupNm}"/></td><td>${s.createDate}</td>
<td><a href="${ctx}/iam/sgroup/write.sko?command=update&amp;sgroupId=${s.sgroupId}">edit</a>
<form action="${ctx}/iam/sgroup/deleteAct.sko" method="post"><input type="hidden" name="sgroupId" value="${s.sgroupId}"/><button>delete</button></form></td></tr></c:forEach></table>
<p>page ${paginationInfo.currentPageNo} / ${paginationInfo.totalPageCount} (${paginationInfo.totalRecordCount})
<c:forEach var="p" begin="${paginationInfo.firstPageNoOnPageList}" end="${paginationInfo.lastPageNoOnPageList}"> <a href="${ctx}/iam/sgroup/list.sko?pageIndex=${p}">${p}</a></c:forEach></p>
<p><a href="${ctx}/iam/sgroup/write.sko">new site group</a></p>
</body></html>
