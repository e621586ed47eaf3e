<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>performance</title></head><body>
<h1>performance</h1>
<form method="post" action="${searchVO.command == 'update' ? 'updateAct.sko' : 'writeAct.sko'}"><input type="hidden" name="playSid" value="${perFormInfoVO.playSid}"/>
<label>chasun <input name="chasun" value="${perFormInfoVO.chasun}"/></label>
<label>playNm <input name="playNm" value="${perFormInfoVO.playNm}"/></label>
<label>playsDate <input name="playsDate" value="${perFormInfoVO.playsDate}"/></label>
<label>playsTime <input name="playsTime" value="${perFormInfoVO.playsTime}"/></label>
<label>playCompany <input name="playCompany" value="${perFormInfoVO.playCompany}"/></label>
<label>playPalce <input name="playPalce" value="${perFormInfoVO.playPalce}"/></label>
<label>playTarget <input name="playTarget" value="${perFormInfoVO.playTarget}"/></label>
<label>applysDate <input name="applysDate" value="${perFormInfoVO.applysDate}"/></label>
<label>applysHour <input name="applysHour" value="${perFormInfoVO.applysHour}"/></label>
<label>applysMinute <input name="applysMinute" value="${perFormInfoVO.applysMinute}"/></label>
<label>applyCnt <input name="applyCnt" value="${perFormInfoVO.applyCnt}"/></label>
<label>isAutoStatus <input name="isAutoStatus" value="${perFormInfoVO.isAutoStatus}"/></label>
<label>status <input name="status" value="${perFormInfoVO.status}"/></label>
<label>playType <input name="playType" value="${perFormInfoVO.playType}"/></label>
<label>isUse <input type="checkbox" name="isUse" value="true"<c:if test="${perFormInfoVO.isUse}"> checked</c:if>/></label>
<select name="playAreaCd"><option value=""></option><c:forEach var="o" items="${cateList1}"><option value="${o.cate1Cd}"<c:if test="${o.cate1Cd == perFormInfoVO.playAreaCd}"> selected</c:if>>${o.cate1Nm}</option></c:forEach></select>
<button>save</button></form>
</body></html>
