<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>open API action</title></head><body>
<h1>open API action</h1>
<p id="command">${openApiAuthKeyVO.command}</p><p>${openApiAuthKeyVO.keySid}</p><p>${openApiAuthKeyVO.isSmsSend}</p>
</body></html>
