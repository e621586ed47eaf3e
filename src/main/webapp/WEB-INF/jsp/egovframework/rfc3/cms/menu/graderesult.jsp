<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<html><head><title>graderesult</title></head><body>
<p>command: <c:out value="${command}"/></p>
</body></html>
