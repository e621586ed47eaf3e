<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>my order</title></head><body>
<h1>my order</h1>
<p>${toolsOrder.toolsOrderId} ${toolsOrder.orderUserNm} ${toolsOrder.orderUserTel} ${toolsOrder.aplyAreaStr} ${toolsOrder.aplySchoolStr} ${toolsOrder.deliverAddr1} ${toolsOrder.deliverAddr2} ${toolsOrder.sdate} ${toolsOrder.edate} ${toolsOrder.orderStatus}</p>
<table><c:forEach var="g" items="${orderGoodList}"><tr><td>${g.toolsOrdGoodSid}</td><td>${g.toolsVO.categoryNm}</td><td>${g.toolsVO.toolsName}</td><td>${g.orderCnt}</td><td>${g.toolsVO.totalCnt}</td><td>${g.toolsVO.rentTotCnt}</td></tr></c:forEach></table>
</body></html>
