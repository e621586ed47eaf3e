<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<html><head><title>qrmake</title></head><body>
<p>isQrFileExist: <c:out value="${isQrFileExist}"/></p>
<p>menuCd: <c:out value="${menuCd}"/></p>
<p>qrCdLandIngUrl: <c:out value="${qrCdLandIngUrl}"/></p>
<form method="post" action="<c:url value="/cms/menu/qrCodeMakeAct.sko"/>"><input type="hidden" name="menuCd" value="<c:out value="${menuCd}"/>"/> <button type="submit">make</button></form>
</body></html>
