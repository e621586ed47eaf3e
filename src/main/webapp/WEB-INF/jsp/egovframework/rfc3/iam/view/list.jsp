<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html><head><title>view resources</title></head><body>
<h1>view resources</h1>
<form action="${ctx}/iam/view/list.sko" method="get"><select name="sgroupId"><c:forEach var="s" items="${sgroupList}"><option value="${s.sgroupId}" ${s.sgroupId == viewResourceVO.sgroupId ? 'selected' : ''}><c:out value="${s.sgroupNm}"/></option></c:forEach></select> <input name="searchKeyword" value="<c:out value='${viewResourceVO.searchKeyword}'/>"/> <button>search</button></form>
<table><tr><th>id</th><th>site group</th><th>category</th><th></th></tr>
<c:forEach var="v" items="${viewList}"><tr><td><c:out value="${v.viewResourceId}"/></td><td><c:out value="${v.sgroupId}"/></td><td><c:out value="${v.category}"/></td>
<td><a href="${ctx}/iam/view/write.sko?command=update&amp;viewResourceId=${v.viewResourceId}">edit</a> <a href="${ctx}/iam/view/mappingList.sko?category=${v.category}&amp;sgroupId=${v.sgroupId}">grants</a>
<form action="${ctx}/iam/view/deleteAct.sko" method="post"><input type="hidden" name="viewResourceId" value="${v.viewResourceId}"/><button>delete</button></form></td></tr></c:forEach></table>
<p>page ${paginationInfo.currentPageNo} / ${paginationInfo.totalPageCount} (${paginationInfo.totalRecordCount})
<c:forEach var="p" begin="${paginationInfo.firstPageNoOnPageList}" end="${paginationInfo.lastPageNoOnPageList}"> <a href="${ctx}/iam/view/list.sko?pageIndex=${p}">${p}</a></c:forEach></p>
<p><a href="${ctx}/iam/view/write.sko">new view resource</a> <a href="${ctx}/iam/view/viewHistory.sko">grant history</a></p>
</body></html>
