<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>switching log</title></head><body>
<h1>switching log</h1>
<table><c:forEach var="s" items="${switchingLogList}"><tr><td>${s.slogSid}</td><td>${s.id}</td><td>${s.sgubun}</td><td>${s.regDate}</td></tr></c:forEach></table>
<p>page ${paginationInfo.currentPageNo} / ${paginationInfo.totalPageCount} (${paginationInfo.totalRecordCount})</p>
</body></html>
