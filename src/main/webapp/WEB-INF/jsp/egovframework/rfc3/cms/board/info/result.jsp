<%@ page contentType="text/html; charset=utf-8" pageEncoding="utf-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<!DOCTYPE html>
<html><head><meta charset="utf-8"><title>처리 결과</title></head>
<body>
<h1>처리 결과</h1>
<p>command: <c:out value="${command}"/></p>
<p><c:out value="${messageStr}"/></p>
<c:if test="${isContinueInsert == 'Y'}"><p>계속 등록할 수 있습니다.</p></c:if>
<c:if test="${not empty boardVO.returnUrl}"><p><a href="${pageContext.request.contextPath}<c:out value="${boardVO.returnUrl}"/>">돌아가기</a></p></c:if>
</body></html>
