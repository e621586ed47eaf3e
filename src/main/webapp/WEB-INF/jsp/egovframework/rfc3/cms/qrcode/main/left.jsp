<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>QR code menu</title></head><body>
<h1>QR code menu</h1>
<ul><li><a href="${pageContext.request.contextPath}/cms/qrcode/qrcodeconf.do">create</a></li><li><a href="${pageContext.request.contextPath}/cms/qrcode/qrcode/qrcodelist.do">my QR codes</a></li><li><a href="${pageContext.request.contextPath}/cms/qrcode/qrcodehistory.do">drafts</a></li><li><a href="${pageContext.request.contextPath}/cms/qrcode/skin/skinlist.do">skins</a></li><li><a href="${pageContext.request.contextPath}/cms/qrcode/qrcodetot.do">statistics</a></li></ul>
</body></html>
