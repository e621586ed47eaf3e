<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>teaching tool</title></head><body>
<h1>teaching tool</h1>
<p>${toolsVO.toolsName} ${toolsVO.gauge} ${toolsVO.unit} ${toolsVO.totalCnt} ${toolsVO.rentTotCnt}</p><div>${toolsVO.toolsContent}</div>
<table><c:forEach var="o" items="${toolsOrderList}"><tr><td>${o.aplyAreaStr}</td><td>${o.aplySchoolStr}</td><td>${o.orderCnt}</td><td>${o.sdate}</td><td>${o.edate}</td><td>${o.orderStatus}</td></tr></c:forEach></table>
</body></html>
