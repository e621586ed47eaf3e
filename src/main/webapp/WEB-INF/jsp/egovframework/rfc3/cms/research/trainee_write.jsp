<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>trainee</title></head><body>
<h1>trainee</h1>
<p>${reSearchVO.reNm}</p><p id="error"><c:if test="${not empty error}">${error}</c:if></p>
<form method="post" enctype="multipart/form-data" action="${searchVO.command == 'update' ? 'traineeUpdateAct.sko' : 'traineeWriteAct.sko'}"><input type="hidden" name="reUniqId" value="${reSearchVO.reUniqId}"/><input type="hidden" name="aplySid" value="${reSearchApplyVO.aplySid}"/>
<label>userId <input name="userId" value="${reSearchApplyVO.userId}"/></label><br/>
<label>aplyNm <input name="aplyNm" value="${reSearchApplyVO.aplyNm}"/></label><br/>
<label>aplyBirthDay <input name="aplyBirthDay" value="${reSearchApplyVO.aplyBirthDay}"/></label><br/>
<label>aplySex <input name="aplySex" value="${reSearchApplyVO.aplySex}"/></label><br/>
<label>aplyEmail <input name="aplyEmail" value="${reSearchApplyVO.aplyEmail}"/></label><br/>
<label>aplyHp <input name="aplyHp" value="${reSearchApplyVO.aplyHp}"/></label><br/>
<label>aplyHomeTel <input name="aplyHomeTel" value="${reSearchApplyVO.aplyHomeTel}"/></label><br/>
<label>aplySchoolCd <input name="aplySchoolCd" value="${reSearchApplyVO.aplySchoolCd}"/></label><br/>
<label>aplySchoolTel <input name="aplySchoolTel" value="${reSearchApplyVO.aplySchoolTel}"/></label><br/>
<label>aplyStatus <input name="aplyStatus" value="${reSearchApplyVO.aplyStatus}"/></label><label>isFinish <input name="isFinish" value="${reSearchApplyVO.isFinish}"/></label><label>finishNo <input name="finishNo" value="${reSearchApplyVO.finishNo}"/></label><br/>
<select name="aplyAreaCd"><c:forEach var="c" items="${cateList1}"><option value="${c.cate1Cd}" <c:if test="${c.cate1Cd == reSearchApplyVO.aplyAreaCd}">selected</c:if>>${c.cate1Nm}</option></c:forEach></select>
<c:forEach var="c" items="${careerList}"><input name="reSearchPeriod" value="${c.reSearchPeriod}"/><input name="reSearchNm" value="${c.reSearchNm}"/><br/></c:forEach><input name="reSearchPeriod"/><input name="reSearchNm"/><br/>
<input type="file" name="aplyFile"/><input type="hidden" name="deletedFileMask"/><button>save</button></form>
</body></html>
