<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>main</title></head><body>
<h1>main</h1>
<table><c:forEach var="e" items="${loginAllList}"><tr><td>${e.key}</td><c:forEach var="n" items="${e.value}"><td>${n}</td></c:forEach></tr></c:forEach></table>
<table><c:forEach var="e" items="${userAllList}"><tr><td>${e.key}</td><c:forEach var="n" items="${e.value}"><td>${n}</td></c:forEach></tr></c:forEach></table>
</body></html>
