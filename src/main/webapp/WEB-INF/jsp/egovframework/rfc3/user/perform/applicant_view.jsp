<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>application</title></head><body>
<h1>application</h1>
<p>${perFormInfoVO.playNm} ${perFormInfoVO.playsDate} ${perFormInfoVO.playsTime}</p>
<p>${applicantVO.ticketNum} ${applicantVO.userNm} ${applicantVO.aplyAreaStr} ${applicantVO.aplySchoolStr} ${applicantVO.childCnt} ${applicantVO.aultCnt}</p>
</body></html>
