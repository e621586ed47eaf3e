<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>applicant</title></head><body>
<h1>applicant</h1>
<p>${perFormInfoVO.playNm}</p><form method="post" action="${searchVO.command == 'update' ? 'applicantUpdateAct.sko' : 'applicantWriteAct.sko'}">
<input type="hidden" name="applicantSid" value="${applicantVO.applicantSid}"/><input type="hidden" name="playSid" value="${perFormInfoVO.playSid}"/>
<label>userId <input name="userId" value="${applicantVO.userId}"/></label>
<label>userNm <input name="userNm" value="${applicantVO.userNm}"/></label>
<label>childCnt <input name="childCnt" value="${applicantVO.childCnt}"/></label>
<label>aultCnt <input name="aultCnt" value="${applicantVO.aultCnt}"/></label>
<select name="aplyAreaCd"><option value=""></option><c:forEach var="o" items="${cateList1}"><option value="${o.cate1Cd}"<c:if test="${o.cate1Cd == applicantVO.aplyAreaCd}"> selected</c:if>>${o.cate1Nm}</option></c:forEach></select>
<select name="aplySchoolCd"><option value=""></option><c:forEach var="o" items="${cateList2}"><option value="${o.cate2Cd}"<c:if test="${o.cate2Cd == applicantVO.aplySchoolCd}"> selected</c:if>>${o.cate2Nm}</option></c:forEach></select>
<label>applyStatus <input name="applyStatus" value="${applicantVO.applyStatus}"/></label>
<button>save</button></form>
</body></html>
