<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html><head><title>groups</title></head><body>
<h1>groups</h1>
<form action="${ctx}/iam/group/list.sko" method="get"><select name="sgroupId"><c:forEach var="s" items="${sgroupList}"><option value="${s.sgroupId}" ${s.sgroupId == groupVO.sgroupId ? 'selected' : ''}><c:out value="${s.sgroupNm}"/></option></c:forEach></select> <input name="searchKeyword" value="<c:out value='${groupVO.searchKeyword}'/>"/> <button>search</button></form>
<form action="${ctx}/iam/author/writeAuthorGroupAct.sko" method="post">
<table><tr><th></th><th>id</th><th>name</th><th>description</th><th>roles</th><th></th></tr>
<c:forEach var="g" items="${groupList}"><tr><td><input type="checkbox" name="checkGroupId" value="${g.sgroupId}|${g.groupId}"/></td><td><c:out value="${g.groupId}"/></td><td><c:out value="${g.groupNm}"/></td><td><c:out value="${g.groupDc}"/></td>
<td><c:forEach var="a" items="${g.authorList}"><c:out value="${a.roleId}"/> </c:forEach></td>
<td><a href="${ctx}/iam/group/write.sko?command=update&amp;groupId=${g.groupId}">edit</a> <a href="${ctx}/iam/author/list.sko?subjectId=${g.groupId}&amp;userType=G&amp;sgroupId=${g.sgroupId}">roles</a>
<a href="${ctx}/iam/group/${adminMenuHow == 'group' ? 'groupMenuList.sko?groupId=' : 'menuList.sko?userType=G&amp;subjectId='}${g.groupId}&amp;sgroupId=${g.sgroupId}">menus</a></td></tr></c:forEach></table>
role <input name="roleId"/> <select name="mode"><option value="update">grant</option><option value="delete">revoke</option></select> <button>apply to the checked groups</button></form>
<c:forEach var="g" items="${groupList}"><form action="${ctx}/iam/group/deleteAct.sko" method="post"><input type="hidden" name="groupId" value="${g.groupId}"/><input type="hidden" name="sgroupId" value="${g.sgroupId}"/><button>delete <c:out value="${g.groupNm}"/></button></form></c:forEach>
<p>page ${paginationInfo.currentPageNo} / ${paginationInfo.totalPageCount} (${paginationInfo.totalRecordCount})
<c:forEach var="p" begin="${paginationInfo.firstPageNoOnPageList}" end="${paginationInfo.lastPageNoOnPageList}"> <a href="${ctx}/iam/group/list.sko?pageIndex=${p}">${p}</a></c:forEach></p>
<p><a href="${ctx}/iam/group/write.sko">new group</a></p>
</body></html>
