<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>member</title></head><body>
<h1>member</h1>
<p id="message">${message}</p><p>${msgCode}</p><p>${menuCd}</p>
</body></html>
