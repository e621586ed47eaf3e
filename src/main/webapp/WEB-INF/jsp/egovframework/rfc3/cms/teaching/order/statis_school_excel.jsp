<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>orders by school</title></head><body>
<h1>orders by school</h1>
<p>total ${totCnt}</p>
<table><c:forEach var="o" items="${list}"><tr><td>${o.aplyAreaStr}</td><td>${o.aplySchoolStr}</td><td>${o.orderCntSum}</td><td>${o.totSchoolCnt}</td></tr></c:forEach></table>
<c:forEach var="m" items="${totalCount}"><c:forEach var="e" items="${m}"><p>${e.key}: <c:forEach var="g" items="${e.value}">${g.toolsName} ${g.totalToolsCount}; </c:forEach></p></c:forEach></c:forEach>
</body></html>
