<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>QR codes by office</title></head><body>
<h1>QR codes by office</h1>
<form method="post" action="${pageContext.request.contextPath}/cms/qrcode/officetot.do">
<input type="hidden" name="command" value="search"/>
<p>officeCd <input name="officeCd" value="${officeVO.officeCd}"/></p>
<button type="submit">search</button>
</form>
<dl title="officeVO"><dt>officeCd</dt><dd><c:out value="${officeVO.officeCd}"/></dd><dt>command</dt><dd><c:out value="${officeVO.command}"/></dd></dl>
<h3>officeList1</h3>
<ul id="officeList1"><c:forEach items="${officeList1}" var="row"><li><c:out value="${row.officeCd}"/> <c:out value="${row.officeNm}"/></li></c:forEach></ul>
<h3>selectOfficeQrcodeTot</h3>
<ul id="selectOfficeQrcodeTot"><c:forEach items="${selectOfficeQrcodeTot}" var="row"><li><c:out value="${row.officeCd}"/> <c:out value="${row.officeNm}"/> <c:out value="${row.officeTmp1}"/></li></c:forEach></ul>
</body></html>
