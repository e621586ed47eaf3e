<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>lectures</title></head><body>
<h1>lectures</h1>
<table><c:forEach var="l" items="${lectureList}"><tr><td>${l.lectureSid}</td><td>${l.lectName}</td><td>${l.instructor}</td><td>${l.lectTime}</td><td>${l.lectMinute}</td><td>${l.rangeCode}</td><td><a href="lectureWrite.sko?command=update&amp;lectureSid=${l.lectureSid}">edit</a> <a href="lectureDeleteAct.sko?lectureSid=${l.lectureSid}">delete</a></td></tr></c:forEach></table>
<a href="lectureWrite.sko?reUniqId=${reSearchLectureVO.reUniqId}">new</a>
</body></html>
