<%@ page contentType="application/vnd.ms-excel; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>attendance</title></head><body>
<h1>attendance</h1>
<p>${eduCationVO.subJect} ${eduCationVO.startDate}~${eduCationVO.endDate}</p>
<table><c:forEach var="s" items="${fn:split(eduCationVO.attendAnceStudents, ',')}"><tr><td>${s}</td><td>${arrayInfo1[s]}</td><td>${arrayInfo2[s]}</td><td>${arrayInfo3[s]}</td><td>${arrayInfo4[s]}</td></tr></c:forEach></table>
</body></html>
