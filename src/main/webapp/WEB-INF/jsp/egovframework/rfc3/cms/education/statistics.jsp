<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>course statistics</title></head><body>
<h1>course statistics</h1>
<form method="get" action="eduStatistics.sko"><input name="place"/><input name="startDate"/><input name="endDate"/><button>search</button></form>
<%
egovframework.rfc3.education.web.EduManager em = new egovframework.rfc3.education.web.EduManager(request);
request.setAttribute("statList", em.getStatistics(request.getParameter("place"), request.getParameter("lectureTime"), request.getParameter("status"), request.getParameter("vidx"), request.getParameter("startDate"), request.getParameter("endDate")));
request.setAttribute("em", em);
%>
<table><tr><th>course</th><th>subject</th><th>place</th><th>dates</th><th>waiting</th><th>approved</th><th>finished</th></tr>
<c:forEach var="e" items="${statList}"><tr><td>${e.idx}</td><td>${e.subJect}</td><td>${e.place}</td><td>${e.startDate}~${e.endDate}</td>
<td>${em.getAttCount(e.idx, 0)}</td><td>${em.getAttCount(e.idx, 1)}</td><td>${em.getAttCount(e.idx, 3)}</td></tr></c:forEach></table>
</body></html>
