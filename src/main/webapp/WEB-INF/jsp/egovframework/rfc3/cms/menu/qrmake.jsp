<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<html><head><title>qrmake</title></head><body>
<p>isQrFileExist: <c:out value="${isQrFileExist}"/></p>
<p>menuCd: <c:out value="${menuCd}"/></p>
<p>qrCdLandIngUrl: <c:out value="${qrCdLandIngUrl}"/></p>
<c:if test="${isQrFileExist}"><p><c:forEach items="150,400,630" var="size"><a href="<c:url value="/cms/menu/qrDownLoad.sko"><c:param name="menuCd" value="${menuCd}"/><c:param name="imgSize" value="${size}"/></c:url>">${size}</a> </c:forEach></p></c:if>
<form method="post" action="<c:url value="/cms/menu/qrCodeMakeAct.sko"/>"><input type="hidden" name="menuCd" value="<c:out value="${menuCd}"/>"/> <input type="hidden" name="qrCdLandIngUrl" value="<c:out value="${qrCdLandIngUrl}"/>"/>
skinId <input name="skinId" value="blue"/> skinType <select name="skinType"><option>default</option><option>top</option><option>bottom</option></select> <button type="submit">make</button></form>
</body></html>
