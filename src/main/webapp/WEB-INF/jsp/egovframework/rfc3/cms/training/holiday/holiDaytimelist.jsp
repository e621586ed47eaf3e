<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>times</title></head><body>
<h1>times</h1>
<table><c:forEach var="t" items="${bloomTimeVOList}"><tr><td>${t.idexSeq}</td><td>${t.vcTimeStart}</td><td>${t.vcTimeEnd}</td></tr></c:forEach></table>
</body></html>
