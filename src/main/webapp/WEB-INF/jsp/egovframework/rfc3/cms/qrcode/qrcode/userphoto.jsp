<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>photo</title></head><body>
<h1>photo</h1>
<dl title="qrcodeVO"><dt>userphoto</dt><dd><c:out value="${qrcodeVO.userphoto}"/></dd><dt>userId</dt><dd><c:out value="${qrcodeVO.userId}"/></dd></dl>
<form method="post" action="${pageContext.request.contextPath}/cms/qrcode/userphotoact.do" enctype="multipart/form-data">
<p>photo <input type="file" name="photo"/></p>
<button type="submit">save</button>
</form>
</body></html>
