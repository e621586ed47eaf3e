<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>follow-up</title></head><body>
<h1>follow-up</h1>
<p>${eduCationInfo.subJect}, answered by ${eduAfterCount}</p>
<% for (int q = 1; q <= 13; q++) { pageContext.setAttribute("answers", request.getAttribute("eduAfterList" + q)); pageContext.setAttribute("q", q); %>
<h2>question ${q}</h2><ul><c:forEach var="a" items="${answers}"><li>${a.studentId}: ${a.answerNo} ${fn:escapeXml(a.answerText)}</li></c:forEach></ul>
<% } %>
</body></html>
