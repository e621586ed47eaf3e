<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>tools by category</title></head><body>
<h1>tools by category</h1>
<table><c:forEach var="c" items="${cateList1}"><tr><td>${c.cate1Cd}</td><td>${c.cate1Nm}</td></tr></c:forEach></table>
</body></html>
