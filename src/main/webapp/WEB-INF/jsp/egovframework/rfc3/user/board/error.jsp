<%@ page contentType="text/html; charset=utf-8" pageEncoding="utf-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html><head><meta charset="utf-8"><title>board</title></head>
<body>
<p id="message"><c:out value="${messageStr}" escapeXml="false"/><c:out value="${param.message}"/></p>
<c:if test="${not empty pageMode}"><p>pageMode <c:out value="${pageMode}"/></p></c:if>
<c:if test="${not empty returnUrl}"><p><a href="<c:out value="${returnUrl}"/>">돌아가기</a></p></c:if>
<c:if test="${not empty forwardUrl}"><p><a href="<c:out value="${forwardUrl}"/>">목록</a></p></c:if>
</body></html>
