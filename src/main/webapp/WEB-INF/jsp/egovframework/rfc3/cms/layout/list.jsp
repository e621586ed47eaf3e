<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<html><head><title>list</title></head><body>
<h3>domainList</h3>
<ul><c:forEach items="${domainList}" var="row"><li><c:out value="${row.domainId}"/> <c:out value="${row.domainNm}"/></li></c:forEach></ul>
<p>lang: <c:out value="${lang}"/></p>
<h3>layoutList</h3>
<ul><c:forEach items="${layoutList}" var="row"><li><c:out value="${row.layoutSid}"/> <c:out value="${row.layoutNm}"/></li></c:forEach></ul>
<dl title="layoutVO"><dt>layoutSid</dt><dd><c:out value="${layoutVO.layoutSid}"/></dd><dt>layoutNm</dt><dd><c:out value="${layoutVO.layoutNm}"/></dd><dt>sgroupId</dt><dd><c:out value="${layoutVO.sgroupId}"/></dd><dt>domainId</dt><dd><c:out value="${layoutVO.domainId}"/></dd></dl>
<dl title="paginationInfo"><dt>currentPageNo</dt><dd><c:out value="${paginationInfo.currentPageNo}"/></dd><dt>totalRecordCount</dt><dd><c:out value="${paginationInfo.totalRecordCount}"/></dd><dt>totalPageCount</dt><dd><c:out value="${paginationInfo.totalPageCount}"/></dd></dl>
<h3>sgroupList</h3>
<ul><c:forEach items="${sgroupList}" var="row"><li><c:out value="${row.sgroupId}"/> <c:out value="${row.sgroupNm}"/></li></c:forEach></ul>
</body></html>
