<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>certificate</title></head><body>
<h1>certificate</h1>
<p>${login_user_name}</p><p>${LectureInfo.subJect} ${LectureInfo.startDate}~${LectureInfo.endDate}</p><p>status ${myStatus}, applied ${att_date}, number ${myCertificateNumber}</p>
</body></html>
