<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>apply</title></head><body>
<h1>apply</h1>
<p>${perFormInfoVO.playNm} ${perFormInfoVO.playsDate} (${currApplerCnt} / ${perFormInfoVO.applyCnt})</p>
<form method="post" action="${searchVO.command == 'update' ? 'applicantUpdateAct.' : 'applicantWriteAct.'}${urlExt}"><input type="hidden" name="playSid" value="${perFormInfoVO.playSid}"/>
<input type="hidden" name="applicantSid" value="${applicantVO.applicantSid}"/><input type="hidden" name="returnUrl" value="/user/perform/applicantList.${urlExt}"/>
<label>userId <input name="userId" value="${applicantVO.userId}"/></label>
<label>userNm <input name="userNm" value="${applicantVO.userNm}"/></label>
<label>childCnt <input name="childCnt" value="${applicantVO.childCnt}"/></label>
<label>aultCnt <input name="aultCnt" value="${applicantVO.aultCnt}"/></label>
<select name="aplyAreaCd"><option value=""></option><c:forEach var="o" items="${cateList1}"><option value="${o.cate1Cd}"<c:if test="${o.cate1Cd == applicantVO.aplyAreaCd}"> selected</c:if>>${o.cate1Nm}</option></c:forEach></select>
<select name="aplySchoolCd"><option value=""></option><c:forEach var="o" items="${cateList2}"><option value="${o.cate2Cd}"<c:if test="${o.cate2Cd == applicantVO.aplySchoolCd}"> selected</c:if>>${o.cate2Nm}</option></c:forEach></select>
<button>apply</button></form>
</body></html>
