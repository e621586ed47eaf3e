<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<html><head><title>userView</title></head><body>
<dl title="popupVO"><dt>popupSid</dt><dd><c:out value="${popupVO.popupSid}"/></dd><dt>popupMode</dt><dd><c:out value="${popupVO.popupMode}"/></dd><dt>popupSummary</dt><dd><c:out value="${popupVO.popupSummary}"/></dd><dt>startDate</dt><dd><c:out value="${popupVO.startDate}"/></dd><dt>endDate</dt><dd><c:out value="${popupVO.endDate}"/></dd></dl>
<h3>popupVOList</h3>
<ul><c:forEach items="${popupVOList}" var="row"><li><c:out value="${row.popupSid}"/> <c:out value="${row.popupSummary}"/> <c:out value="${row.domainNm}"/> <c:out value="${row.startDate}"/> <c:out value="${row.endDate}"/></li></c:forEach></ul>
<div><c:if test="${not empty popupVO.popupFile}"><img src="<c:url value="/upload_data/popup/${popupVO.popupMode}/${popupVO.popupFile}"/>" alt="<c:out value="${popupVO.popupSummary}"/>"/></c:if></div>
</body></html>
