<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>QR code scans</title></head><body>
<h1>QR code scans</h1>
<dl title="counterVO"><dt>qrType</dt><dd><c:out value="${counterVO.qrType}"/></dd><dt>userId</dt><dd><c:out value="${counterVO.userId}"/></dd></dl>
<h3>counterVOList</h3>
<ul id="counterVOList"><c:forEach items="${counterVOList}" var="row"><li><c:out value="${row.qrcodeSid}"/> <c:out value="${row.qrType}"/> <c:out value="${row.userId}"/> <c:out value="${row.itemCount}"/> <c:out value="${row.accessDate}"/></li></c:forEach></ul>
</body></html>
