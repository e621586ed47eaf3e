<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>survey</title></head><body>
<h1>survey</h1>
<dl title="questionVO"><dt>questionSid</dt><dd><c:out value="${questionVO.questionSid}"/></dd><dt>questionType</dt><dd><c:out value="${questionVO.questionType}"/></dd><dt>questionTitle</dt><dd><c:out value="${questionVO.questionTitle}"/></dd><dt>domainNm</dt><dd><c:out value="${questionVO.domainNm}"/></dd><dt>startDate</dt><dd><c:out value="${questionVO.startDate}"/></dd><dt>endDate</dt><dd><c:out value="${questionVO.endDate}"/></dd><dt>questionUseFl</dt><dd><c:out value="${questionVO.questionUseFl}"/></dd><dt>questionOpenFl</dt><dd><c:out value="${questionVO.questionOpenFl}"/></dd><dt>resultOpenFl</dt><dd><c:out value="${questionVO.resultOpenFl}"/></dd><dt>answerDuplicateFl</dt><dd><c:out value="${questionVO.answerDuplicateFl}"/></dd><dt>answerCount</dt><dd><c:out value="${questionVO.answerCount}"/></dd><dt>skinId</dt><dd><c:out value="${questionVO.skinId}"/></dd><dt>numQuest</dt><dd><c:out value="${questionVO.numQuest}"/></dd><dt>lotArea</dt><dd><c:out value="${questionVO.lotArea}"/></dd><dt>lotCount</dt><dd><c:out value="${questionVO.lotCount}"/></dd><dt>lotPercent</dt><dd><c:out value="${questionVO.lotPercent}"/></dd></dl>
<p>surveyCnt: <c:out value="${surveyCnt}"/></p>
<form method="post" action="${pageContext.request.contextPath}/${questionVO.questionType}/writeAct.do">
<input type="hidden" name="questionSid" value="${questionVO.questionSid}"/><input type="hidden" name="menuCd" value="${menuCd}"/><input type="hidden" name="parameter" value="menuCd=${menuCd}"/>
<p>userName <input name="userName"/> userRegNo <input name="userRegNo"/> userAddress <input name="userAddress"/> userCel <input name="userCel"/> userEmail <input name="userEmail"/></p>
<c:forEach items="${anQuestionVOList}" var="row"><fieldset><legend><c:out value="${row.questionNum}"/> <c:out value="${row.questionText}"/></legend><c:forEach items="${row.anQuestionItemVOList}" var="item"><label><input type="${row.itemType == 2 || row.itemType == 5 ? 'checkbox' : 'radio'}" name="question${row.anQuestionSid}" value="${item.itemQuestionSid}"/><c:out value="${item.itemText}"/></label> </c:forEach><c:if test="${row.itemType >= 3}"><input name="questionTxt${row.anQuestionSid}"/></c:if></fieldset></c:forEach>
<button type="submit">send</button>
</form>
<c:if test="${not empty boardSkinVO.skinId}"><jsp:include page="skin/${boardSkinVO.skinId}/write.jsp"/></c:if>
</body></html>
