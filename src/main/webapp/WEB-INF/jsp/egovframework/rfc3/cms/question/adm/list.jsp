<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>surveys and events</title></head><body>
<h1>surveys and events</h1>
<dl title="paginationInfo"><dt>currentPageNo</dt><dd><c:out value="${paginationInfo.currentPageNo}"/></dd><dt>totalRecordCount</dt><dd><c:out value="${paginationInfo.totalRecordCount}"/></dd><dt>totalPageCount</dt><dd><c:out value="${paginationInfo.totalPageCount}"/></dd></dl>
<h3>questionVOList</h3>
<ul id="questionVOList"><c:forEach items="${questionVOList}" var="row"><li><c:out value="${row.questionSid}"/> <c:out value="${row.questionType}"/> <c:out value="${row.questionTitle}"/> <c:out value="${row.domainNm}"/> <c:out value="${row.startDate}"/> <c:out value="${row.endDate}"/> <c:out value="${row.questionUseFl}"/> <c:out value="${row.questionOpenFl}"/> <c:out value="${row.resultOpenFl}"/> <c:out value="${row.answerDuplicateFl}"/> <c:out value="${row.answerCount}"/> <c:out value="${row.skinId}"/> <c:out value="${row.numQuest}"/> <c:out value="${row.lotArea}"/> <c:out value="${row.lotCount}"/> <c:out value="${row.lotPercent}"/></li></c:forEach></ul>
<h3>sgroupList</h3>
<ul id="sgroupList"><c:forEach items="${sgroupList}" var="row"><li><c:out value="${row.sgroupId}"/> <c:out value="${row.sgroupNm}"/></li></c:forEach></ul>
<h3>domainList</h3>
<ul id="domainList"><c:forEach items="${domainList}" var="row"><li><c:out value="${row.domainId}"/> <c:out value="${row.domainNm}"/></li></c:forEach></ul>
</body></html>
