<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>application cancel</title></head><body>
<h1>application cancel</h1>
<p>${LectureInfo.subJect} ${LectureInfo.startDate}~${LectureInfo.endDate}</p><p id="myStatus">${myStatus}</p><p>applied ${myAttDate}, days ${tcount}</p>
<c:if test="${authCancel == 4}"><form method="post" action="cancel_step3.do"><input type="hidden" name="lectureIdx" value="${LectureInfo.idx}"/><button>cancel</button></form></c:if>
</body></html>
