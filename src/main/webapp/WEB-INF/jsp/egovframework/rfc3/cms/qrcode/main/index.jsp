<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>QR code</title></head><body>
<h1>QR code</h1>
<p>index: <c:out value="${index}"/></p>
<dl title="qrcodeVO"><dt>ipCheck</dt><dd><c:out value="${qrcodeVO.ipCheck}"/></dd></dl>
<h3>bestList</h3>
<ul id="bestList"><c:forEach items="${bestList}" var="row"><li><c:out value="${row.qrCdSid}"/> <c:out value="${row.qrCdTitle}"/> <c:out value="${row.scanCnt}"/></li></c:forEach></ul>
</body></html>
