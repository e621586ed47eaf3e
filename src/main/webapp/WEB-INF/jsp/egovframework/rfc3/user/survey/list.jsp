<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>surveys</title></head><body>
<h1>surveys</h1>
<dl title="paginationInfo"><dt>currentPageNo</dt><dd><c:out value="${paginationInfo.currentPageNo}"/></dd><dt>totalRecordCount</dt><dd><c:out value="${paginationInfo.totalRecordCount}"/></dd><dt>totalPageCount</dt><dd><c:out value="${paginationInfo.totalPageCount}"/></dd></dl>
<h3>questionVOList</h3>
<ul id="questionVOList"><c:forEach items="${questionVOList}" var="row"><li><c:out value="${row.questionSid}"/> <c:out value="${row.questionTitle}"/> <c:out value="${row.domainNm}"/> <c:out value="${row.startDateStr}"/> <c:out value="${row.endDateStr}"/> <c:out value="${row.answerCount}"/></li></c:forEach></ul>
<c:if test="${not empty boardSkinVO.skinId}"><jsp:include page="skin/${boardSkinVO.skinId}/list.jsp"/></c:if>
</body></html>
