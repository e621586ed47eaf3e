<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<html><head><title>finduser</title></head><body>
<h3>findUserList</h3>
<ul><c:forEach items="${findUserList}" var="row"><li><c:out value="${row.id}"/> <c:out value="${row.name}"/> <c:out value="${row.userSe}"/> <c:out value="${row.email}"/></li></c:forEach></ul>
<dl title="loginVO"><dt>id</dt><dd><c:out value="${loginVO.id}"/></dd></dl>
<dl title="paginationInfo"><dt>currentPageNo</dt><dd><c:out value="${paginationInfo.currentPageNo}"/></dd><dt>totalRecordCount</dt><dd><c:out value="${paginationInfo.totalRecordCount}"/></dd><dt>totalPageCount</dt><dd><c:out value="${paginationInfo.totalPageCount}"/></dd></dl>
</body></html>
