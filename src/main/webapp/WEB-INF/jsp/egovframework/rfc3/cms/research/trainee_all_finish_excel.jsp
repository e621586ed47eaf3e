<%@ page contentType="application/vnd.ms-excel; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<html><head><title>trainees</title></head><body>
<h1>trainees</h1>
<table><c:forEach var="t" items="${traineeList}"><tr><td>${t.aplySid}</td><td>${t.userId}</td><td>${t.aplyNm}</td><td>${t.aplyHp}</td><td>${t.aplyAreaStr} ${t.aplySchoolStr}</td><td>${t.aplyStatus}</td><td>${t.isFinish}</td><td>${t.finishNo}</td><td>${t.nameNo}</td><td>${t.isSurvey}</td><td><c:forEach var="c" items="${t.careerList}">${c.reSearchPeriod} ${c.reSearchNm}; </c:forEach></td></tr></c:forEach></table>
</body></html>
