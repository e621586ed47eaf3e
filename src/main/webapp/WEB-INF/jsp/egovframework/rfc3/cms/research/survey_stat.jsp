<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>survey statistics</title></head><body>
<h1>survey statistics</h1>
<p>${reSearchVO.reNm}</p><%
egovframework.rfc3.research.service.ReSearchService rs = (egovframework.rfc3.research.service.ReSearchService) org.springframework.web.context.support.WebApplicationContextUtils.getWebApplicationContext(application).getBean("ReSearchService");
egovframework.rfc3.research.vo.SurveyStatVO sv = new egovframework.rfc3.research.vo.SurveyStatVO();
sv.setReUniqId(((egovframework.rfc3.research.vo.ReSearchVO) request.getAttribute("reSearchVO")).getReUniqId());
%><p id="total">answered by <%= rs.selectTotalReSearchUserCnt(sv) %></p>
<% for (String q : new String[] {"1", "2"}) { sv.setQuestionNum(q); %><h2>question <%= q %> (<%= rs.selectTotalQestionUserCnt(sv) %>, sum <%= rs.selectTotalAnswerUserCntSum(sv) %>)</h2><ul>
<% for (int a = 1; a <= 5; a++) { sv.setAnswerNum(String.valueOf(a)); %><li>answer <%= a %>: <%= rs.selectTotalAnswerUserCnt(sv) %></li><% } %></ul><% } %>
<% sv.setQuestionNum("3"); pageContext.setAttribute("texts", rs.selectAnswerTextList(sv)); %><h2>question 3</h2><ul><c:forEach var="t" items="${texts}"><li>${fn:escapeXml(t.answerText)}</li></c:forEach></ul>
</body></html>
