<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>course application</title></head><body>
<h1>course application</h1>
<p>${LectureInfo.subJect} ${LectureInfo.place} ${LectureInfo.startDate}~${LectureInfo.endDate} ${LectureInfo.lectureTime}</p>
<c:choose><c:when test="${ingAllow}"><form method="post" action="list_step3.do"><input type="hidden" name="lectureIdx" value="${LectureInfo.idx}"/><button>apply</button></form></c:when><c:otherwise><p id="notAllowed">a course you attend is still running</p></c:otherwise></c:choose>
</body></html>
