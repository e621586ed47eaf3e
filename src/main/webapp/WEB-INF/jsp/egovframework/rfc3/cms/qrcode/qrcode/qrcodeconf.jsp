<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>new QR code</title></head><body>
<h1>new QR code</h1>
<p>totCnt: <c:out value="${totCnt}"/></p>
<p>smId: <c:out value="${smId}"/></p>
<p>updateHistory: <c:out value="${updateHistory}"/></p>
<h3>qrcodeSkinlist</h3>
<ul id="qrcodeSkinlist"><c:forEach items="${qrcodeSkinlist}" var="row"><li><c:out value="${row.qrskinSid}"/> <c:out value="${row.sgroupNm}"/> <c:out value="${row.domainNm}"/> <c:out value="${row.qrskinNm}"/> <c:out value="${row.qrskinImgMask150}"/></li></c:forEach></ul>
<dl title="qrcodeHistoryVO"><dt>qrCdHistorySid</dt><dd><c:out value="${qrcodeHistoryVO.qrCdHistorySid}"/></dd><dt>qrCdTitle</dt><dd><c:out value="${qrcodeHistoryVO.qrCdTitle}"/></dd></dl>
<form method="post" action="${pageContext.request.contextPath}/cms/qrcode/write.do">
<input type="hidden" name="command" value="write"/>
<input type="hidden" name="qrCdHistorySid" value="${qrcodeHistoryVO.qrCdHistorySid}"/>
<p>qrskinSid <input name="qrskinSid" value="${qrcodeVO.qrskinSid}"/></p>
<p>skinType <input name="skinType" value="${empty qrcodeVO.skinType ? 'default' : qrcodeVO.skinType}"/></p>
<p>colorRGB <input name="colorRGB" value="${qrcodeVO.colorRGB}"/></p>
<p>qrCdTitle <input name="qrCdTitle" value="${qrcodeVO.qrCdTitle}"/></p>
<p>qrCdType <input name="qrCdType" value="${qrcodeVO.qrCdType}"/></p>
<button type="submit">next</button>
</form>
</body></html>
