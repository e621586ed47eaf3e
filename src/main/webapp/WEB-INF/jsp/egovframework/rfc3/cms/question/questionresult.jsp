<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>answers by person</title></head><body>
<h1>answers by person</h1>
<dl title="questionVO"><dt>questionSid</dt><dd><c:out value="${questionVO.questionSid}"/></dd><dt>questionType</dt><dd><c:out value="${questionVO.questionType}"/></dd><dt>questionTitle</dt><dd><c:out value="${questionVO.questionTitle}"/></dd><dt>domainNm</dt><dd><c:out value="${questionVO.domainNm}"/></dd><dt>startDate</dt><dd><c:out value="${questionVO.startDate}"/></dd><dt>endDate</dt><dd><c:out value="${questionVO.endDate}"/></dd><dt>questionUseFl</dt><dd><c:out value="${questionVO.questionUseFl}"/></dd><dt>questionOpenFl</dt><dd><c:out value="${questionVO.questionOpenFl}"/></dd><dt>resultOpenFl</dt><dd><c:out value="${questionVO.resultOpenFl}"/></dd><dt>answerDuplicateFl</dt><dd><c:out value="${questionVO.answerDuplicateFl}"/></dd><dt>answerCount</dt><dd><c:out value="${questionVO.answerCount}"/></dd><dt>skinId</dt><dd><c:out value="${questionVO.skinId}"/></dd><dt>numQuest</dt><dd><c:out value="${questionVO.numQuest}"/></dd><dt>lotArea</dt><dd><c:out value="${questionVO.lotArea}"/></dd><dt>lotCount</dt><dd><c:out value="${questionVO.lotCount}"/></dd><dt>lotPercent</dt><dd><c:out value="${questionVO.lotPercent}"/></dd></dl>
<p>anQuestionCount: <c:out value="${anQuestionCount}"/></p>
<table id="resultList" border="1"><c:forEach items="${resultList}" var="row"><tr><c:forEach items="${row}" var="cell"><td><c:out value="${cell.value}"/></td></c:forEach></tr></c:forEach></table>
</body></html>
