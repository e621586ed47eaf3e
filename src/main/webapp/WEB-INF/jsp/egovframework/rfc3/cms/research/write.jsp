<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>training course</title></head><body>
<h1>training course</h1>
<form method="post" enctype="multipart/form-data" action="${searchVO.command == 'update' ? 'updateAct.sko' : 'writeAct.sko'}"><input type="hidden" name="reUniqId" value="${reSearchVO.reUniqId}"/>
<label>reYear <input name="reYear" value="${reSearchVO.reYear}"/></label><br/>
<label>reGubun <input name="reGubun" value="${reSearchVO.reGubun}"/></label><br/>
<label>reKind <input name="reKind" value="${reSearchVO.reKind}"/></label><br/>
<label>reNm <input name="reNm" value="${reSearchVO.reNm}"/></label><br/>
<label>rePrefixStr <input name="rePrefixStr" value="${reSearchVO.rePrefixStr}"/></label><br/>
<label>reApplySdate <input name="reApplySdate" value="${reSearchVO.reApplySdate}"/></label><br/>
<label>reApplyEdate <input name="reApplyEdate" value="${reSearchVO.reApplyEdate}"/></label><br/>
<label>reSdate <input name="reSdate" value="${reSearchVO.reSdate}"/></label><br/>
<label>reEdate <input name="reEdate" value="${reSearchVO.reEdate}"/></label><br/>
<label>reTargetPeopleNm <input name="reTargetPeopleNm" value="${reSearchVO.reTargetPeopleNm}"/></label><br/>
<label>reTotalTimeCnt <input name="reTotalTimeCnt" value="${reSearchVO.reTotalTimeCnt}"/></label><br/>
<label>reTotalPeopleCnt <input name="reTotalPeopleCnt" value="${reSearchVO.reTotalPeopleCnt}"/></label><br/>
<label>rePeopleCntExtra <input name="rePeopleCntExtra" value="${reSearchVO.rePeopleCntExtra}"/></label><br/>
<label>rePlaceNm <input name="rePlaceNm" value="${reSearchVO.rePlaceNm}"/></label><br/>
<label>reMemo <input name="reMemo" value="${reSearchVO.reMemo}"/></label><br/>
<label>reApplyStatus <select name="reApplyStatus"><option value="NO">NO</option><option value="YES"<c:if test="${reSearchVO.reApplyStatus == 'YES'}"> selected</c:if>>YES</option></select></label><br/>
<label>isUse <input name="isUse" value="${reSearchVO.isUse}"/></label><br/>
<label>surveySkin <input name="surveySkin" value="${reSearchVO.surveySkin}"/></label><br/>
<label>menuCd <input name="menuCd" value="${reSearchVO.menuCd}"/></label><br/>
<label>contentsSid <input name="contentsSid" value="${reSearchVO.contentsSid}"/></label><br/>
<label>reApplysHour <input name="reApplysHour" value="${reSearchVO.reApplysHour}"/></label><br/>
<label>reApplysMin <input name="reApplysMin" value="${reSearchVO.reApplysMin}"/></label><br/>
<label>reStatus <input name="reStatus" value="${reSearchVO.reStatus}"/></label><br/>
<label>reRelation <input name="reRelation" value="${reSearchVO.reRelation}"/></label><br/>
<label>startNo <input name="startNo" value="${reSearchVO.startNo}"/></label><br/>
<input type="file" name="file1"/><button>save</button></form>
<ul><c:forEach var="f" items="${fileList}"><li><a href="researchFileDown.sko?reFileSid=${f.reFileSid}">${f.reFileName}</a> ${f.reFileSize} <a href="deleteFileAct.sko?reFileSid=${f.reFileSid}">delete</a></li></c:forEach></ul>
</body></html>
