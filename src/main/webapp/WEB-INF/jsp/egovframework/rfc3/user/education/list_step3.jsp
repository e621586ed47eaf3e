<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>course application</title></head><body>
<h1>course application</h1>
<p id="myStatus">${myStatus}</p><p>${LectureInfo.subJect} ${LectureInfo.startDate}~${LectureInfo.endDate}</p><p>limitChk ${limitChk}, repetChk ${repetChk}, waiting ${attCount}, position ${attScount}, ${currentDTime}</p>
</body></html>
