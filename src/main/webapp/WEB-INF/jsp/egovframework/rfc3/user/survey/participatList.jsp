<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>participants</title></head><body>
<h1>participants</h1>
<dl title="questionVO"><dt>questionSid</dt><dd><c:out value="${questionVO.questionSid}"/></dd><dt>questionTitle</dt><dd><c:out value="${questionVO.questionTitle}"/></dd></dl>
<dl title="paginationInfo"><dt>currentPageNo</dt><dd><c:out value="${paginationInfo.currentPageNo}"/></dd><dt>totalRecordCount</dt><dd><c:out value="${paginationInfo.totalRecordCount}"/></dd><dt>totalPageCount</dt><dd><c:out value="${paginationInfo.totalPageCount}"/></dd></dl>
<h3>questionUserInfoVOList</h3>
<ul id="questionUserInfoVOList"><c:forEach items="${questionUserInfoVOList}" var="row"><li><c:out value="${row.userName}"/> <c:out value="${row.questionDate}"/></li></c:forEach></ul>
</body></html>
