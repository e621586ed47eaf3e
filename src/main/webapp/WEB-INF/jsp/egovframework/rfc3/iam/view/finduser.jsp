<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html><head><title>find a user</title></head><body>
<h1>find a user</h1>
<form action="${ctx}/iam/view/finduser.sko" method="get"><input type="hidden" name="index" value="${index}"/><input name="searchKeyword" value="<c:out value='${loginVO.searchKeyword}'/>"/> <button>search</button></form>
<table><tr><th>id</th><th>name</th><th>kind</th><th>email</th></tr>
<c:forEach var="u" items="${findUserList}"><tr><td><c:out value="${u.id}"/></td><td><c:out value="${u.name}"/></td><td><c:out value="${u.userSe}"/></td><td><c:out value="${u.email}"/></td></tr></c:forEach></table>
<p>page ${paginationInfo.currentPageNo} / ${paginationInfo.totalPageCount} (${paginationInfo.totalRecordCount})
<c:forEach var="p" begin="${paginationInfo.firstPageNoOnPageList}" end="${paginationInfo.lastPageNoOnPageList}"> <a href="${ctx}/iam/view/finduser.sko?pageIndex=${p}">${p}</a></c:forEach></p>
</body></html>
