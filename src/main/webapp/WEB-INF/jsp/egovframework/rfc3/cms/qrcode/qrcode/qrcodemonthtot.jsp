<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>QR code scans by month</title></head><body>
<h1>QR code scans by month</h1>
<dl title="counterVO"><dt>yyyy</dt><dd><c:out value="${counterVO.yyyy}"/></dd><dt>currentyyyy</dt><dd><c:out value="${counterVO.currentyyyy}"/></dd><dt>qrType</dt><dd><c:out value="${counterVO.qrType}"/></dd></dl>
<h3>counterVOList</h3>
<ul id="counterVOList"><c:forEach items="${counterVOList}" var="row"><li><c:out value="${row.yyyymm}"/> <c:out value="${row.itemCount}"/></li></c:forEach></ul>
</body></html>
