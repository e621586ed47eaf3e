<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>my applications</title></head><body>
<h1>my applications</h1>
<table><c:forEach var="a" items="${applicantList}"><tr><td>${a.perFormInfoVO.playNm}</td><td>${a.perFormInfoVO.playsDate}</td><td>${a.ticketNum}</td><td>${a.childCnt}</td><td>${a.aultCnt}</td><td>${a.aplySchoolStr}</td><td><a href="applicantInfo.${urlExt}?applicantSid=${a.applicantSid}">view</a></td></tr></c:forEach></table>
</body></html>
