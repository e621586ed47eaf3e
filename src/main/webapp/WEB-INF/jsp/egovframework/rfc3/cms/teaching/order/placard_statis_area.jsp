<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>placards by area</title></head><body>
<h1>placards by area</h1>
<table><c:forEach var="a" items="${areaList}"><tr><td>${a.cate1Cd}</td><td>${a.cate1Nm}</td></tr></c:forEach></table>
<a href="getPlacardStatisInitial.sko">recount</a>
</body></html>
