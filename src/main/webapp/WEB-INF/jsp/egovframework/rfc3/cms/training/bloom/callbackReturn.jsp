<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>result</title></head><body>
<h1>result</h1>
<p id="command">${command}</p><p id="message">${messageStr}</p>
</body></html>
