<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>signed-in users</title></head><body>
<h1>signed-in users</h1>
<table><c:forEach var="s" items="${selectLoginSSoInfoList}"><tr><td>${s.userName}</td></tr></c:forEach></table>
</body></html>
