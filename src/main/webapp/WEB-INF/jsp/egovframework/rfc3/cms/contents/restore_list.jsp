<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<html><head><title>restore_list</title></head><body>
<p>contentNm: <c:out value="${contentNm}"/></p>
<h3>contentsBackUpList</h3>
<ul><c:forEach items="${contentsBackUpList}" var="row"><li><c:out value="${row.contentsBpSid}"/> <c:out value="${row.contentsSid}"/> <c:out value="${row.contentsTitle}"/> <c:out value="${row.contsFlag}"/> <c:out value="${row.isRestore}"/></li></c:forEach></ul>
<dl title="contentsBackUpVO"><dt>contentsBpSid</dt><dd><c:out value="${contentsBackUpVO.contentsBpSid}"/></dd><dt>contentsSid</dt><dd><c:out value="${contentsBackUpVO.contentsSid}"/></dd><dt>contentsTitle</dt><dd><c:out value="${contentsBackUpVO.contentsTitle}"/></dd><dt>contsFlag</dt><dd><c:out value="${contentsBackUpVO.contsFlag}"/></dd><dt>contentsContent</dt><dd><c:out value="${contentsBackUpVO.contentsContent}"/></dd></dl>
<h3>domainList</h3>
<ul><c:forEach items="${domainList}" var="row"><li><c:out value="${row.domainId}"/> <c:out value="${row.domainNm}"/></li></c:forEach></ul>
<p>lang: <c:out value="${lang}"/></p>
<dl title="paginationInfo"><dt>currentPageNo</dt><dd><c:out value="${paginationInfo.currentPageNo}"/></dd><dt>totalRecordCount</dt><dd><c:out value="${paginationInfo.totalRecordCount}"/></dd><dt>totalPageCount</dt><dd><c:out value="${paginationInfo.totalPageCount}"/></dd></dl>
<h3>sgroupList</h3>
<ul><c:forEach items="${sgroupList}" var="row"><li><c:out value="${row.sgroupId}"/> <c:out value="${row.sgroupNm}"/></li></c:forEach></ul>
<ul><c:forEach items="${contentsBackUpList}" var="row"><li><a href="<c:url value="${row.contsFlag == 'delete' ? '/cms/contents/deleterestore.sko' : '/cms/contents/restore.sko'}"><c:param name="contentsBpSid" value="${row.contentsBpSid}"/></c:url>">restore <c:out value="${row.contentsBpSid}"/></a></li></c:forEach></ul>
</body></html>
