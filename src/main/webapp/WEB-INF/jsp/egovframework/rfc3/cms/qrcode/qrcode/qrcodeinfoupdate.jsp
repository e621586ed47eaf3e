<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>QR code</title></head><body>
<h1>QR code</h1>
<dl title="qrcodeVO"><dt>qrCdSid</dt><dd><c:out value="${qrcodeVO.qrCdSid}"/></dd><dt>qrCdTitle</dt><dd><c:out value="${qrcodeVO.qrCdTitle}"/></dd><dt>qrCdType</dt><dd><c:out value="${qrcodeVO.qrCdType}"/></dd><dt>userId</dt><dd><c:out value="${qrcodeVO.userId}"/></dd><dt>domainNm</dt><dd><c:out value="${qrcodeVO.domainNm}"/></dd><dt>scanCnt</dt><dd><c:out value="${qrcodeVO.scanCnt}"/></dd><dt>qrCdImg150</dt><dd><c:out value="${qrcodeVO.qrCdImg150}"/></dd></dl>
<div><c:out value="${contents}" escapeXml="false"/></div>
<h3>qrcodeFileVOList</h3>
<ul id="qrcodeFileVOList"><c:forEach items="${qrcodeFileVOList}" var="row"><li><c:out value="${row.qrfileSid}"/> <c:out value="${row.fileNm}"/></li></c:forEach></ul>
<h3>officeList1</h3>
<ul id="officeList1"><c:forEach items="${officeList1}" var="row"><li><c:out value="${row.officeCd}"/> <c:out value="${row.officeNm}"/></li></c:forEach></ul>
<h3>officeList2</h3>
<ul id="officeList2"><c:forEach items="${officeList2}" var="row"><li><c:out value="${row.officeCd}"/> <c:out value="${row.officeNm}"/></li></c:forEach></ul>
<form method="post" action="${pageContext.request.contextPath}/cms/qrcode/updateAct.do" enctype="multipart/form-data">
<input type="hidden" name="qrCdSid" value="${qrcodeVO.qrCdSid}"/>
<input type="hidden" name="domainId" value="${qrcodeVO.domainId}"/>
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
<p>tempOfficeCd2 <input name="tempOfficeCd2" value="${qrcodeVO.officeCd}"/></p>
<p>file1 <input type="file" name="file1"/></p>
<button type="submit">save</button>
</form>
</body></html>
