<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>QR code</title></head><body>
<h1>QR code</h1>
<dl title="qrcodeVO"><dt>qrCdSid</dt><dd><c:out value="${qrcodeVO.qrCdSid}"/></dd><dt>qrCdTitle</dt><dd><c:out value="${qrcodeVO.qrCdTitle}"/></dd><dt>qrCdType</dt><dd><c:out value="${qrcodeVO.qrCdType}"/></dd><dt>userId</dt><dd><c:out value="${qrcodeVO.userId}"/></dd><dt>domainNm</dt><dd><c:out value="${qrcodeVO.domainNm}"/></dd><dt>scanCnt</dt><dd><c:out value="${qrcodeVO.scanCnt}"/></dd><dt>qrCdImg150</dt><dd><c:out value="${qrcodeVO.qrCdImg150}"/></dd><dt>qrCdImg400</dt><dd><c:out value="${qrcodeVO.qrCdImg400}"/></dd><dt>qrCdImg630</dt><dd><c:out value="${qrcodeVO.qrCdImg630}"/></dd><dt>qrCdCreateUrl</dt><dd><c:out value="${qrcodeVO.qrCdCreateUrl}"/></dd><dt>domain</dt><dd><c:out value="${qrcodeVO.domain}"/></dd><dt>port</dt><dd><c:out value="${qrcodeVO.port}"/></dd></dl>
<p><a href="${pageContext.request.contextPath}/cms/qrcode/downloadQrcode.do?qrCdSid=${qrcodeVO.qrCdSid}&amp;downloadImg=150">download</a></p>
</body></html>
