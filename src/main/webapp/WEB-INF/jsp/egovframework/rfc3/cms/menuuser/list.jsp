<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<html><head><title>list</title></head><body>
<h3>domainList</h3>
<ul><c:forEach items="${domainList}" var="row"><li><c:out value="${row.domainId}"/> <c:out value="${row.domainNm}"/></li></c:forEach></ul>
<h3>menuUserList</h3>
<ul><c:forEach items="${menuUserList}" var="row"><li><c:out value="${row.menuUserSid}"/> <c:out value="${row.menuUserCd}"/> <c:out value="${row.parentMenuUserCd}"/> <c:out value="${row.menuTitle}"/> <c:out value="${row.menuUrl}"/></li></c:forEach></ul>
<dl title="menuUserVO"><dt>menuUserSid</dt><dd><c:out value="${menuUserVO.menuUserSid}"/></dd></dl>
<dl title="paginationInfo"><dt>currentPageNo</dt><dd><c:out value="${paginationInfo.currentPageNo}"/></dd><dt>totalRecordCount</dt><dd><c:out value="${paginationInfo.totalRecordCount}"/></dd><dt>totalPageCount</dt><dd><c:out value="${paginationInfo.totalPageCount}"/></dd></dl>
<h3>sgroupList</h3>
<ul><c:forEach items="${sgroupList}" var="row"><li><c:out value="${row.sgroupId}"/> <c:out value="${row.sgroupNm}"/></li></c:forEach></ul>
</body></html>
