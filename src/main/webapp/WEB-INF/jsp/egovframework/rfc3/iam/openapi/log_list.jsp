<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>open API calls</title></head><body>
<h1>open API calls</h1>
<table><c:forEach var="q" items="${qosList}"><tr><td>${q.openApiAuthKey}</td><td>${q.serviceUrl}</td><td>${q.queryString}</td><td>${q.status}</td><td>${q.failReason}</td><td>${q.userIp}</td>
<td>${q.startTimeStr}</td><td>${q.endTimeStr}</td><td>${q.differenceTimeStr}</td></tr></c:forEach></table>
<p>page ${paginationInfo.currentPageNo} / ${paginationInfo.totalPageCount} (${paginationInfo.totalRecordCount})</p>
</body></html>
