<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>reservations</title></head><body>
<h1>reservations</h1>
<table><c:forEach var="o" items="${selectOrderList}"><tr><td>${o.idexSeq}</td><td>${o.vcOrderNo}</td><td>${o.vcOrderName}</td><td>${o.vcOrderPhone}</td><td>${o.vcBloomName}</td><td>${o.vcOrderDate}</td><td>${o.vcBloomTimeStart}</td><td>${o.vcBloomTimeEnd}</td><td>${o.ITotalPrice}</td><td>${o.vcState}</td><td>${o.vcAdminState}</td><td>${o.dtRegDateYmd}</td></tr></c:forEach></table>
</body></html>
