<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>my application</title></head><body>
<h1>my application</h1>
<p>${reSearchVO.reNm} (${reSearchVO.finalStatus})</p><p>${reSearchApplyVO.aplyNm} ${reSearchApplyVO.aplyEmail} ${reSearchApplyVO.aplyHp} ${reSearchApplyVO.aplyAreaStr} ${reSearchApplyVO.aplySchoolStr} ${reSearchApplyVO.aplyStatus}</p>
<ul><c:forEach var="c" items="${careerList}"><li>${c.reSearchPeriod} ${c.reSearchNm}</li></c:forEach></ul>
<a href="traineeWrite.${urlExt}?command=update&amp;aplySid=${reSearchApplyVO.aplySid}&amp;reUniqId=${reSearchVO.reUniqId}">edit</a>
<form method="post" action="traineeDeleteAct.${urlExt}"><input type="hidden" name="aplySid" value="${reSearchApplyVO.aplySid}"/><input type="hidden" name="returnUrl" value="/user/research/traineeList.${urlExt}"/><button>delete</button></form>
</body></html>
