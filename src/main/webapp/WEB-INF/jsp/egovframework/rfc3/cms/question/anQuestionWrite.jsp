<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>question</title></head><body>
<h1>question</h1>
<dl title="questionVO"><dt>questionSid</dt><dd><c:out value="${questionVO.questionSid}"/></dd><dt>questionType</dt><dd><c:out value="${questionVO.questionType}"/></dd><dt>command</dt><dd><c:out value="${questionVO.command}"/></dd></dl>
<dl title="anQuestionVO"><dt>anQuestionSid</dt><dd><c:out value="${anQuestionVO.anQuestionSid}"/></dd><dt>questionNum</dt><dd><c:out value="${anQuestionVO.questionNum}"/></dd><dt>questionText</dt><dd><c:out value="${anQuestionVO.questionText}"/></dd><dt>itemType</dt><dd><c:out value="${anQuestionVO.itemType}"/></dd><dt>orderNum</dt><dd><c:out value="${anQuestionVO.orderNum}"/></dd><dt>groupIdx</dt><dd><c:out value="${anQuestionVO.groupIdx}"/></dd><dt>groupOrder</dt><dd><c:out value="${anQuestionVO.groupOrder}"/></dd><dt>fileNm</dt><dd><c:out value="${anQuestionVO.fileNm}"/></dd><dt>questionHint</dt><dd><c:out value="${anQuestionVO.questionHint}"/></dd><dt>headContent</dt><dd><c:out value="${anQuestionVO.headContent}"/></dd></dl>
<h3>anQuestionVO.anQuestionItemVOList</h3>
<ul id="anQuestionVO.anQuestionItemVOList"><c:forEach items="${anQuestionVO.anQuestionItemVOList}" var="row"><li><c:out value="${row.itemQuestionSid}"/> <c:out value="${row.itemText}"/> <c:out value="${row.itemAnswer}"/> <c:out value="${row.linkSid}"/></li></c:forEach></ul>
<c:set var="act" value="${questionVO.command == 'update' ? 'anUpdateAct' : 'anWriteAct'}"/>
<form method="post" action="${pageContext.request.contextPath}/cms/${questionVO.questionType}/${act}.sko" enctype="multipart/form-data">
<input type="hidden" name="questionSid" value="${questionVO.questionSid}"/>
<input type="hidden" name="anQuestionSid" value="${anQuestionVO.anQuestionSid}"/>
<input type="hidden" name="questionType" value="${questionVO.questionType}"/>
<p>questionNum <input name="questionNum" value="${anQuestionVO.questionNum}"/></p>
<p>questionText <input name="questionText" value="${anQuestionVO.questionText}"/></p>
<p>questionHint <input name="questionHint" value="${anQuestionVO.questionHint}"/></p>
<p>itemType <input name="itemType" value="${anQuestionVO.itemType}"/></p>
<p>orderNum <input name="orderNum" value="${anQuestionVO.orderNum}"/></p>
<p>groupIdx <input name="groupIdx" value="${anQuestionVO.groupIdx}"/></p>
<p>itemText <input name="itemText" value=""/></p>
<p>linkSid <input name="linkSid" value="0"/></p>
<p>itemText <input name="itemText" value=""/></p>
<p>linkSid <input name="linkSid" value="0"/></p>
<p>itemAnswer <input name="itemAnswer" value="0"/></p>
<p>file1 <input type="file" name="file1"/></p>
<button type="submit">save</button>
</form>
</body></html>
