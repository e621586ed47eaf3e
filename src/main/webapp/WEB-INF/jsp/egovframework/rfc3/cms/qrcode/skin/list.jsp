<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>QR code skins</title></head><body>
<h1>QR code skins</h1>
<p><a href="${pageContext.request.contextPath}/cms/qrcode/skin/write.do?command=write">new skin</a></p>
<dl title="paginationInfo"><dt>currentPageNo</dt><dd><c:out value="${paginationInfo.currentPageNo}"/></dd><dt>totalRecordCount</dt><dd><c:out value="${paginationInfo.totalRecordCount}"/></dd><dt>totalPageCount</dt><dd><c:out value="${paginationInfo.totalPageCount}"/></dd></dl>
<h3>qrcodeSkinList</h3>
<ul id="qrcodeSkinList"><c:forEach items="${qrcodeSkinList}" var="row"><li><c:out value="${row.qrskinSid}"/> <c:out value="${row.sgroupNm}"/> <c:out value="${row.domainNm}"/> <c:out value="${row.qrskinNm}"/> <c:out value="${row.qrskinImgMask150}"/></li></c:forEach></ul>
<h3>sgroupList</h3>
<ul id="sgroupList"><c:forEach items="${sgroupList}" var="row"><li><c:out value="${row.sgroupId}"/> <c:out value="${row.sgroupNm}"/></li></c:forEach></ul>
<h3>domainList</h3>
<ul id="domainList"><c:forEach items="${domainList}" var="row"><li><c:out value="${row.domainId}"/> <c:out value="${row.domainNm}"/></li></c:forEach></ul>
</body></html>
