<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>survey</title></head><body>
<h1>survey</h1>
<p>${reSearchVO.reNm}</p>
<form method="post" action="traineeSurveyAct.${urlExt}"><input type="hidden" name="reUniqId" value="${reSearchVO.reUniqId}"/><input type="hidden" name="aplySid" value="${reSearchApplyVO.aplySid}"/>
<input type="hidden" name="questionNum" value="1"/><input type="hidden" name="questionType" value="radio"/><p>question 1 <label><input type="radio" name="answerNum_1" value="1"/>1</label><label><input type="radio" name="answerNum_1" value="2"/>2</label><label><input type="radio" name="answerNum_1" value="3"/>3</label><label><input type="radio" name="answerNum_1" value="4"/>4</label><label><input type="radio" name="answerNum_1" value="5"/>5</label></p>
<input type="hidden" name="questionNum" value="2"/><input type="hidden" name="questionType" value="radio"/><p>question 2 <label><input type="radio" name="answerNum_2" value="1"/>1</label><label><input type="radio" name="answerNum_2" value="2"/>2</label><label><input type="radio" name="answerNum_2" value="3"/>3</label><label><input type="radio" name="answerNum_2" value="4"/>4</label><label><input type="radio" name="answerNum_2" value="5"/>5</label></p>
<input type="hidden" name="questionNum" value="3"/><input type="hidden" name="questionType" value="textarea"/><p>question 3 <textarea name="answerNum_3"></textarea></p>
<button>send</button></form>
</body></html>
