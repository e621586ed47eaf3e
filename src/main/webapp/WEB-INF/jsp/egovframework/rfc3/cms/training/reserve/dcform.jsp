<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>discounts</title></head><body>
<h1>discounts</h1>
<table><c:forEach var="d" items="${bloomDcList}"><tr><td>${d.idexSeq}</td><td>${d.vcDcname}</td><td>${d.vcDcpercent}</td><td>${d.vcDcAlt}</td></tr></c:forEach></table>
</body></html>
