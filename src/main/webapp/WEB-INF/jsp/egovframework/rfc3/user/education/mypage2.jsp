<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>my finished courses</title></head><body>
<h1>my finished courses</h1>
<table><c:forEach var="a" items="${eduApplyList}"><tr><td>${a.lectureIdx}</td><td>${a.startDate}~${a.endDate}</td><td>${a.status}</td><td>${a.attDate}</td><td><a href="mypage_view2.do?lectureIdx=${a.lectureIdx}">view</a></td></tr></c:forEach></table>
</body></html>
