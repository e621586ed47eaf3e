<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>application cancel</title></head><body>
<h1>application cancel</h1>
<% egovframework.rfc3.education.web.EduManager em = new egovframework.rfc3.education.web.EduManager(request); request.setAttribute("lectures", em.getEduLectureList(100, new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date()), "L.START_DATE:ASC")); %>
<p>${eduPlaceVO1.place} / ${eduPlaceVO2.place} / ${eduPlaceVO3.place}</p>
<table><c:forEach var="e" items="${lectures}"><tr><td>${e.subJect}</td><td>${e.place}</td><td>${e.startDate}~${e.endDate}</td><td>${e.lectureTime}</td><td><a href="cancel_step2.do?lectureIdx=${e.idx}&amp;menuCd=${eduCationVO.menuCd}">cancel</a></td></tr></c:forEach></table>
</body></html>
