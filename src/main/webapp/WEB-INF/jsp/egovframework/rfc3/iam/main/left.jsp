<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>menu</title></head><body>
<h1>menu</h1>
<c:forEach var="m" items="${adminMenuList}"><c:choose><c:when test="${m.orderSid == 0}"><h3>${fn:escapeXml(m.name)}</h3></c:when><c:otherwise><a href="${pageContext.request.contextPath}${m.url}">${fn:escapeXml(m.name)}</a><br/></c:otherwise></c:choose></c:forEach>
</body></html>
