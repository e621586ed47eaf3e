<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>my attendance</title></head><body>
<h1>my attendance</h1>
<p>${LectureInfo.subJect} ${LectureInfo.startDate}~${LectureInfo.endDate}, ${year}-${month}-${day}, ${numberOfDays} days</p><p>attended ${myAttCount} of ${lecturedate_count}</p>
<ul><c:forEach var="d" items="${vDates}"><li>${d}<c:forEach var="m" items="${myAttArray}"><c:if test="${m == d}"> attended</c:if></c:forEach></li></c:forEach></ul>
</body></html>
