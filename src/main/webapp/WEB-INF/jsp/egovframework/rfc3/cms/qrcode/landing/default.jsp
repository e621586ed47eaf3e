<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>QR code default</title></head><body>
<h1>QR code default</h1>
<p>domainNm: <c:out value="${domainNm}"/></p>
<p>returnUrl: <c:out value="${returnUrl}"/></p>
<p>qrcodeFileListSize: <c:out value="${qrcodeFileListSize}"/></p>
<dl title="qrcodeVO"><dt>qrCdSid</dt><dd><c:out value="${qrcodeVO.qrCdSid}"/></dd><dt>qrCdTitle</dt><dd><c:out value="${qrcodeVO.qrCdTitle}"/></dd><dt>qrCdType</dt><dd><c:out value="${qrcodeVO.qrCdType}"/></dd><dt>qrCdLandIngUrl</dt><dd><c:out value="${qrcodeVO.qrCdLandIngUrl}"/></dd><dt>userNm</dt><dd><c:out value="${qrcodeVO.userNm}"/></dd><dt>userOfficeNm</dt><dd><c:out value="${qrcodeVO.userOfficeNm}"/></dd><dt>userMail</dt><dd><c:out value="${qrcodeVO.userMail}"/></dd><dt>homeLink1</dt><dd><c:out value="${qrcodeVO.homeLink1}"/></dd><dt>movieUrl1</dt><dd><c:out value="${qrcodeVO.movieUrl1}"/></dd><dt>movieUrlImg1</dt><dd><c:out value="${qrcodeVO.movieUrlImg1}"/></dd><dt>scanCnt</dt><dd><c:out value="${qrcodeVO.scanCnt}"/></dd></dl>
<div><c:out value="${contents}" escapeXml="false"/></div>
<h3>qrcodeFileList</h3>
<ul id="qrcodeFileList"><c:forEach items="${qrcodeFileList}" var="row"><li><c:out value="${row.qrfileSid}"/> <c:out value="${row.fileNm}"/> <c:out value="${row.fileMask}"/> <c:out value="${row.thumbnail}"/></li></c:forEach></ul>
</body></html>
