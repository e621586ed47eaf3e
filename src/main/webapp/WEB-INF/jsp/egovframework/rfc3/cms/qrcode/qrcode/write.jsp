<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>new QR code</title></head><body>
<h1>new QR code</h1>
<p>updateHistory: <c:out value="${updateHistory}"/></p>
<dl title="qrcodeVO"><dt>qrskinSid</dt><dd><c:out value="${qrcodeVO.qrskinSid}"/></dd><dt>skinType</dt><dd><c:out value="${qrcodeVO.skinType}"/></dd><dt>qrCdHistorySid</dt><dd><c:out value="${qrcodeVO.qrCdHistorySid}"/></dd></dl>
<h3>officeList1</h3>
<ul id="officeList1"><c:forEach items="${officeList1}" var="row"><li><c:out value="${row.officeCd}"/> <c:out value="${row.officeNm}"/></li></c:forEach></ul>
<h3>officeList2</h3>
<ul id="officeList2"><c:forEach items="${officeList2}" var="row"><li><c:out value="${row.officeCd}"/> <c:out value="${row.officeNm}"/></li></c:forEach></ul>
<form method="post" action="${pageContext.request.contextPath}/cms/qrcode/writeAct.do" enctype="multipart/form-data">
<input type="hidden" name="qrskinSid" value="${qrcodeVO.qrskinSid}"/>
<input type="hidden" name="skinType" value="${qrcodeVO.skinType}"/>
<input type="hidden" name="colorRGB" value="${qrcodeVO.colorRGB}"/>
<input type="hidden" name="qrCdHistorySid" value="${qrcodeHistoryVO.qrCdHistorySid}"/>
<p>qrCdTitle <input name="qrCdTitle" value="${qrcodeVO.qrCdTitle}"/></p>
<p>qrCdContent <input name="qrCdContent" value="${qrcodeVO.qrCdContent}"/></p>
<p>qrCdType <input name="qrCdType" value="${qrcodeVO.qrCdType}"/></p>
<p>qrCdInfo <input name="qrCdInfo" value="${qrcodeVO.qrCdInfo}"/></p>
<p>qrCdLandIngUrl <input name="qrCdLandIngUrl" value="${qrcodeVO.qrCdLandIngUrl}"/></p>
<p>userNm <input name="userNm" value="${qrcodeVO.userNm}"/></p>
<p>userOfficeNm <input name="userOfficeNm" value="${qrcodeVO.userOfficeNm}"/></p>
<p>userMail <input name="userMail" value="${qrcodeVO.userMail}"/></p>
<p>homeLink1 <input name="homeLink1" value="${qrcodeVO.homeLink1}"/></p>
<p>movieUrl1 <input name="movieUrl1" value="${qrcodeVO.movieUrl1}"/></p>
<p>officeCd2 <input name="officeCd2" value="${qrcodeVO.officeCd}"/></p>
<p>fileNo <input name="fileNo" value="0"/></p>
<p>file1 <input type="file" name="file1"/></p>
<button type="submit">save</button>
</form>
</body></html>
