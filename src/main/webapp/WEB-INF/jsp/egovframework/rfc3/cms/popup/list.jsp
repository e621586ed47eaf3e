<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<html><head><title>list</title></head><body>
<h3>domainList</h3>
<ul><c:forEach items="${domainList}" var="row"><li><c:out value="${row.domainId}"/> <c:out value="${row.domainNm}"/></li></c:forEach></ul>
<dl title="paginationInfo"><dt>currentPageNo</dt><dd><c:out value="${paginationInfo.currentPageNo}"/></dd><dt>totalRecordCount</dt><dd><c:out value="${paginationInfo.totalRecordCount}"/></dd><dt>totalPageCount</dt><dd><c:out value="${paginationInfo.totalPageCount}"/></dd></dl>
<h3>popupCategoryVOList</h3>
<ul><c:forEach items="${popupCategoryVOList}" var="row"><li><c:out value="${row.popupCategorySid}"/> <c:out value="${row.popupCategoryCode}"/> <c:out value="${row.popupCategoryTitle}"/></li></c:forEach></ul>
<dl title="popupVO"><dt>popupSid</dt><dd><c:out value="${popupVO.popupSid}"/></dd><dt>popupMode</dt><dd><c:out value="${popupVO.popupMode}"/></dd><dt>popupSummary</dt><dd><c:out value="${popupVO.popupSummary}"/></dd><dt>startDate</dt><dd><c:out value="${popupVO.startDate}"/></dd><dt>endDate</dt><dd><c:out value="${popupVO.endDate}"/></dd></dl>
<h3>popupVOList</h3>
<ul><c:forEach items="${popupVOList}" var="row"><li><c:out value="${row.popupSid}"/> <c:out value="${row.popupSummary}"/> <c:out value="${row.domainNm}"/> <c:out value="${row.startDate}"/> <c:out value="${row.endDate}"/></li></c:forEach></ul>
<h3>sgroupList</h3>
<ul><c:forEach items="${sgroupList}" var="row"><li><c:out value="${row.sgroupId}"/> <c:out value="${row.sgroupNm}"/></li></c:forEach></ul>
</body></html>
