<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>orders by area</title></head><body>
<h1>orders by area</h1>
<table><c:forEach var="c" items="${toolGubunList}"><tr><td>${c.cate1Cd}</td><td>${c.cate1Nm}</td></tr></c:forEach></table>
<table><c:forEach var="a" items="${areaList}"><tr><td>${a.cate1Cd}</td><td>${a.cate1Nm}</td></tr></c:forEach></table>
</body></html>
