<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>my application</title></head><body>
<h1>my application</h1>
<p id="myStatus">${myStatus}</p><p id="myMsg">${myMsg}</p><p>${LectureInfo.subJect} ${LectureInfo.place} ${LectureInfo.startDate}~${LectureInfo.endDate}, applied ${att_date}</p>
</body></html>
