<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>virtual account</title></head><body>
<h1>virtual account</h1>
<p>${vcOrderNo} ${bankType}</p>
<table><c:forEach var="o" items="${bloomOrderList}"><tr><td>${o.vcOrderNo}</td><td>${o.vcBloomName}</td><td>${o.vcOrderDate}</td><td>${o.ITotalPrice}</td><td>${o.vcState}</td><td>${o.iniVactbankName}</td><td>${o.iniVactnum}</td><td>${o.iniVactName}</td><td>${o.iniVactDate}</td></tr></c:forEach></table>
</body></html>
