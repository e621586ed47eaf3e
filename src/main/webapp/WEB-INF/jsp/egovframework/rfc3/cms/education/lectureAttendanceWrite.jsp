<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>course days and students</title></head><body>
<h1>course days and students</h1>
<p>${eduCationVO.subJect} ${eduCationVO.startDate}~${eduCationVO.endDate}, days ${eduCationVO.attendAnceDates}</p>
<form method="post" action="attenDanceUpdateAct.sko"><input type="hidden" name="lectureIdx" value="${eduCationVO.idx}"/>
<c:forEach var="d" items="${fn:split(eduCationVO.attendAnceDates, ',')}"><label><input type="checkbox" name="battendancedates" value="${d}" checked/>${d}</label></c:forEach>
<input name="battendancedates"/>
<c:forEach var="a" items="${eduApplyVO}"><label><input type="checkbox" name="battendancestudents" value="${a.studentIdx}"/>${a.astudent}</label></c:forEach>
<button>save</button></form>
</body></html>
