<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>applicants</title></head><body>
<h1>applicants</h1>
<p>${perFormInfoVO.playNm}, total ${paginationInfo.totalRecordCount}</p>
<table><c:forEach var="a" items="${applicantList}"><tr><td>${a.ticketNum}</td><td>${a.userId}</td><td>${a.userNm}</td><td>${a.aplyAreaStr}</td><td>${a.aplySchoolStr}</td><td>${a.childCnt}</td><td>${a.aultCnt}</td><td>${a.applyStatus}</td><td><a href="applicantWrite.sko?command=update&amp;playSid=${a.playSid}&amp;applicantSid=${a.applicantSid}">edit</a> <a href="applicantDeleteAct.sko?applicantSid=${a.applicantSid}">delete</a></td></tr></c:forEach></table>
<a href="applicantWrite.sko?playSid=${perFormInfoVO.playSid}">new</a> <a href="applicantListExcel.sko?playSid=${perFormInfoVO.playSid}">excel</a>
</body></html>
