<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%><%@ taglib prefix="spring" uri="http://www.springframework.org/tags"%>
<html><head><title>QR code login</title></head><body>
<h1>QR code login</h1>
<p id="message">${message}<c:if test="${not empty msgCode}"><spring:message code="${msgCode}"/></c:if></p>
<form method="post" action="${pageContext.request.contextPath}/qrcode/loginProc.do"><input type="hidden" name="userSe" value="GNR"/><input type="hidden" name="returnUrl" value="/cms/qrcode/index.do"/>id <input name="id"/> password <input type="password" name="password"/><button type="submit">login</button></form>
<h3>bestList</h3>
<ul id="bestList"><c:forEach items="${bestList}" var="row"><li><a href="http://${row.domain}:${row.port}/qrcode/index.do?landingurl=${row.qrCdSid}"><c:out value="${row.qrCdTitle}"/></a> <c:out value="${row.scanCnt}"/></li></c:forEach></ul>
</body></html>
