<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>survey or event</title></head><body>
<h1>survey or event</h1>
<dl title="questionVO"><dt>questionSid</dt><dd><c:out value="${questionVO.questionSid}"/></dd><dt>questionType</dt><dd><c:out value="${questionVO.questionType}"/></dd><dt>questionTitle</dt><dd><c:out value="${questionVO.questionTitle}"/></dd><dt>domainNm</dt><dd><c:out value="${questionVO.domainNm}"/></dd><dt>startDate</dt><dd><c:out value="${questionVO.startDate}"/></dd><dt>endDate</dt><dd><c:out value="${questionVO.endDate}"/></dd><dt>questionUseFl</dt><dd><c:out value="${questionVO.questionUseFl}"/></dd><dt>questionOpenFl</dt><dd><c:out value="${questionVO.questionOpenFl}"/></dd><dt>resultOpenFl</dt><dd><c:out value="${questionVO.resultOpenFl}"/></dd><dt>answerDuplicateFl</dt><dd><c:out value="${questionVO.answerDuplicateFl}"/></dd><dt>answerCount</dt><dd><c:out value="${questionVO.answerCount}"/></dd><dt>skinId</dt><dd><c:out value="${questionVO.skinId}"/></dd><dt>numQuest</dt><dd><c:out value="${questionVO.numQuest}"/></dd><dt>lotArea</dt><dd><c:out value="${questionVO.lotArea}"/></dd><dt>lotCount</dt><dd><c:out value="${questionVO.lotCount}"/></dd><dt>lotPercent</dt><dd><c:out value="${questionVO.lotPercent}"/></dd><dt>command</dt><dd><c:out value="${questionVO.command}"/></dd></dl>
<dl title="boardSkinVO"><dt>skinId</dt><dd><c:out value="${boardSkinVO.skinId}"/></dd><dt>skinName</dt><dd><c:out value="${boardSkinVO.skinName}"/></dd></dl>
<h3>domainList</h3>
<ul id="domainList"><c:forEach items="${domainList}" var="row"><li><c:out value="${row.domainId}"/> <c:out value="${row.domainNm}"/></li></c:forEach></ul>
<c:set var="act" value="${questionVO.command == 'update' ? 'updateAct' : 'writeAct'}"/>
<form method="post" action="${pageContext.request.contextPath}/adm/${questionVO.questionType}/${act}.do">
<input type="hidden" name="questionSid" value="${questionVO.questionSid}"/>
<p>sgroupId <input name="sgroupId" value="${questionVO.sgroupId}"/></p>
<p>domainId <input name="domainId" value="${questionVO.domainId}"/></p>
<p>questionTitle <input name="questionTitle" value="${questionVO.questionTitle}"/></p>
<p>questionContent <input name="questionContent" value="${questionVO.questionContent}"/></p>
<p>startYear <input name="startYear" value="${questionVO.startYear}"/></p>
<p>startMonth <input name="startMonth" value="${questionVO.startMonth}"/></p>
<p>startDay <input name="startDay" value="${questionVO.startDay}"/></p>
<p>startHour <input name="startHour" value="${questionVO.startHour}"/></p>
<p>startMin <input name="startMin" value="${questionVO.startMin}"/></p>
<p>endYear <input name="endYear" value="${questionVO.endYear}"/></p>
<p>endMonth <input name="endMonth" value="${questionVO.endMonth}"/></p>
<p>endDay <input name="endDay" value="${questionVO.endDay}"/></p>
<p>endHour <input name="endHour" value="${questionVO.endHour}"/></p>
<p>endMin <input name="endMin" value="${questionVO.endMin}"/></p>
<p>questionUseFl <input name="questionUseFl" value="${questionVO.questionUseFl}"/></p>
<p>questionOpenFl <input name="questionOpenFl" value="${questionVO.questionOpenFl}"/></p>
<p>resultOpenFl <input name="resultOpenFl" value="${questionVO.resultOpenFl}"/></p>
<p>answerDuplicateFl <input name="answerDuplicateFl" value="${questionVO.answerDuplicateFl}"/></p>
<p>skinId <input name="skinId" value="${questionVO.skinId}"/></p>
<p>numQuest <input name="numQuest" value="${questionVO.numQuest}"/></p>
<p>lotArea <input name="lotArea" value="${questionVO.lotArea}"/></p>
<p>lotCount <input name="lotCount" value="${questionVO.lotCount}"/></p>
<p>lotPercent <input name="lotPercent" value="${questionVO.lotPercent}"/></p>
<button type="submit">save</button>
</form>
</body></html>
