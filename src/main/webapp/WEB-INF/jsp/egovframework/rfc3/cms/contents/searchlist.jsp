<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<html><head><title>searchlist</title></head><body>
<h3>contentsList</h3>
<ul><c:forEach items="${contentsList}" var="row"><li><c:out value="${row.contentsSid}"/> <c:out value="${row.contentsTitle}"/> <c:out value="${row.contentsType}"/> <c:out value="${row.contentsStyle}"/></li></c:forEach></ul>
<dl title="contentsVO"><dt>contentsSid</dt><dd><c:out value="${contentsVO.contentsSid}"/></dd><dt>contentsTitle</dt><dd><c:out value="${contentsVO.contentsTitle}"/></dd><dt>contentsType</dt><dd><c:out value="${contentsVO.contentsType}"/></dd><dt>contentsStyle</dt><dd><c:out value="${contentsVO.contentsStyle}"/></dd></dl>
<h3>domainList</h3>
<ul><c:forEach items="${domainList}" var="row"><li><c:out value="${row.domainId}"/> <c:out value="${row.domainNm}"/></li></c:forEach></ul>
<p>lang: <c:out value="${lang}"/></p>
<dl title="paginationInfo"><dt>currentPageNo</dt><dd><c:out value="${paginationInfo.currentPageNo}"/></dd><dt>totalRecordCount</dt><dd><c:out value="${paginationInfo.totalRecordCount}"/></dd><dt>totalPageCount</dt><dd><c:out value="${paginationInfo.totalPageCount}"/></dd></dl>
<h3>sgroupList</h3>
<ul><c:forEach items="${sgroupList}" var="row"><li><c:out value="${row.sgroupId}"/> <c:out value="${row.sgroupNm}"/></li></c:forEach></ul>
</body></html>
