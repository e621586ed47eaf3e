<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>name tags</title></head><body>
<h1>name tags</h1>
<p>${reSearchVO.reNm} ${reSearchVO.reSdate}~${reSearchVO.reEdate}</p><c:forEach var="t" items="${traineeList}"><div>${t.nameNo} ${t.aplyNm} ${t.aplyAreaStr} ${t.aplySchoolStr} ${t.finishNo}</div></c:forEach>
</body></html>
