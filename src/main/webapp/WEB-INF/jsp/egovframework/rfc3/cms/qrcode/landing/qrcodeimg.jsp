<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>QR code file</title></head><body>
<h1>QR code file</h1>
<dl title="qrcodeFileVO"><dt>qrfileSid</dt><dd><c:out value="${qrcodeFileVO.qrfileSid}"/></dd><dt>dataSid</dt><dd><c:out value="${qrcodeFileVO.dataSid}"/></dd><dt>fileNm</dt><dd><c:out value="${qrcodeFileVO.fileNm}"/></dd><dt>fileMask</dt><dd><c:out value="${qrcodeFileVO.fileMask}"/></dd><dt>domainNm</dt><dd><c:out value="${qrcodeFileVO.domainNm}"/></dd></dl>
</body></html>
