<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>orders of the tool</title></head><body>
<h1>orders of the tool</h1>
<table><c:forEach var="o" items="${toolsOrderList}"><tr><td>${o.toolsOrderId}</td><td>${o.orderUserNm}</td><td>${o.aplyAreaStr}</td><td>${o.aplySchoolStr}</td><td>${o.schoolGubunStr}</td><td>${o.toolsName}</td><td>${o.orderCnt}</td><td>${o.orderStatus}</td><td>${o.sdate}</td><td>${o.edate}</td></tr></c:forEach></table>
</body></html>
