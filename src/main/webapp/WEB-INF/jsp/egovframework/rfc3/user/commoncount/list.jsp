<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>counts</title></head><body>
<h1>counts</h1>
<p id="type">${commonCountVO.count_type}</p><p id="title">${commonCountVO.count_title}</p>
</body></html>
