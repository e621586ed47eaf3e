<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>zip code search</title></head><body>
<h1>zip code search</h1>
<form action=""><input name="dong" value="${fn:escapeXml(zipCodeVO.dong)}"/><button type="submit">search</button></form>
<table><c:forEach var="z" items="${resultList}"><tr><td>${z.zipcode}</td><td>${z.sido} ${z.gugun} ${z.dong} ${z.bunji}</td></tr></c:forEach></table>
</body></html>
