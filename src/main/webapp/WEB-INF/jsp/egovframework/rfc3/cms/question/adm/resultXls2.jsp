<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>answers by person</title></head><body>
<h1>answers by person</h1>
<h3>anQuestionVOList</h3>
<ul id="anQuestionVOList"><c:forEach items="${anQuestionVOList}" var="row"><li><c:out value="${row.anQuestionSid}"/> <c:out value="${row.questionNum}"/> <c:out value="${row.questionText}"/> <c:out value="${row.itemType}"/> <c:out value="${row.orderNum}"/> <c:out value="${row.groupIdx}"/> <c:out value="${row.groupOrder}"/> <c:out value="${row.fileNm}"/></li></c:forEach></ul>
<h3>questionUserInfoVOList</h3>
<ul id="questionUserInfoVOList"><c:forEach items="${questionUserInfoVOList}" var="row"><li><c:forEach items="${row.questionResultVOList}" var="r"><c:out value="${r.userName}"/> <c:out value="${r.anQuestionSid}"/>:<c:out value="${r.itemIdx}"/> <c:out value="${r.subjectAnswer}"/>; </c:forEach></li></c:forEach></ul>
</body></html>
