<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>my orders</title></head><body>
<h1>my orders</h1>
<table><c:forEach var="o" items="${toolsOrderList}"><tr><td>${o.toolsOrderId}</td><td>${o.sdate}</td><td>${o.edate}</td><td>${o.orderStatus}</td><td><a href="orderView.${urlExt}?toolsOrderId=${o.toolsOrderId}">view</a> <a href="orderDeleteAct.${urlExt}?toolsOrderId=${o.toolsOrderId}">cancel</a></td></tr></c:forEach></table>
</body></html>
