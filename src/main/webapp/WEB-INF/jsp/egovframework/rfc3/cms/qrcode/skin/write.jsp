<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>QR code skin</title></head><body>
<h1>QR code skin</h1>
<dl title="qrcodeSkinVO"><dt>qrskinSid</dt><dd><c:out value="${qrcodeSkinVO.qrskinSid}"/></dd><dt>sgroupNm</dt><dd><c:out value="${qrcodeSkinVO.sgroupNm}"/></dd><dt>domainNm</dt><dd><c:out value="${qrcodeSkinVO.domainNm}"/></dd><dt>qrskinNm</dt><dd><c:out value="${qrcodeSkinVO.qrskinNm}"/></dd><dt>qrskinImgMask150</dt><dd><c:out value="${qrcodeSkinVO.qrskinImgMask150}"/></dd><dt>command</dt><dd><c:out value="${qrcodeSkinVO.command}"/></dd></dl>
<h3>domainList</h3>
<ul id="domainList"><c:forEach items="${domainList}" var="row"><li><c:out value="${row.domainId}"/> <c:out value="${row.domainNm}"/></li></c:forEach></ul>
<c:set var="act" value="${qrcodeSkinVO.command == 'update' ? 'updateAct' : 'writeAct'}"/>
<form method="post" action="${pageContext.request.contextPath}/cms/qrcode/skin/${act}.do" enctype="multipart/form-data">
<input type="hidden" name="qrskinSid" value="${qrcodeSkinVO.qrskinSid}"/>
<p>sgroupId <input name="sgroupId" value="${qrcodeSkinVO.sgroupId}"/></p>
<p>domainId <input name="domainId" value="${qrcodeSkinVO.domainId}"/></p>
<p>qrskinNm <input name="qrskinNm" value="${qrcodeSkinVO.qrskinNm}"/></p>
<p>qrskinSize <input name="qrskinSize" value="${qrcodeSkinVO.qrskinSize}"/></p>
<p>qrskinLogPosition <input name="qrskinLogPosition" value="${qrcodeSkinVO.qrskinLogPosition}"/></p>
<p>skinImg150 <input type="file" name="skinImg150"/></p>
<p>skinImg400 <input type="file" name="skinImg400"/></p>
<p>skinImg630 <input type="file" name="skinImg630"/></p>
<p>skinTopLogImg150 <input type="file" name="skinTopLogImg150"/></p>
<p>skinTopLogImg400 <input type="file" name="skinTopLogImg400"/></p>
<p>skinTopLogImg630 <input type="file" name="skinTopLogImg630"/></p>
<p>skinBottomLogImg150 <input type="file" name="skinBottomLogImg150"/></p>
<p>skinBottomLogImg400 <input type="file" name="skinBottomLogImg400"/></p>
<p>skinBottomLogImg630 <input type="file" name="skinBottomLogImg630"/></p>
<button type="submit">save</button>
</form>
</body></html>
