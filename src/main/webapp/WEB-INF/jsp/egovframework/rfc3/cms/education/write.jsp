<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>course</title></head><body>
<h1>course</h1>
<form method="post" action="${searchVO.command == 'update' ? 'updateAct.sko' : 'writeAct.sko'}">
<input type="hidden" name="idx" value="${eduCationVO.idx}"/>
<label>subject <select name="subjectIdx"><c:forEach var="s" items="${eduSubjectList}"><option value="${s.idx}" <c:if test="${s.idx == eduCationVO.subjectIdx}">selected</c:if>>${s.subJect}</option></c:forEach></select></label><br/>
<label>placeIdx <input name="placeIdx" value="${eduCationVO.placeIdx}"/></label><br/>
<label>year <input name="year" value="${eduCationVO.year}"/></label><br/>
<label>startDate <input name="startDate" value="${eduCationVO.startDate}"/></label><br/>
<label>endDate <input name="endDate" value="${eduCationVO.endDate}"/></label><br/>
<label>startTime <input name="startTime" value="${eduCationVO.startTime}"/></label><br/>
<label>lectureTime <input name="lectureTime" value="${eduCationVO.lectureTime}"/></label><br/>
<label>lectureTerm <input name="lectureTerm" value="${eduCationVO.lectureTerm}"/></label><br/>
<label>limitCount <input name="limitCount" value="${eduCationVO.limitCount}"/></label><br/>
<label>limitGubun1Count <input name="limitGubun1Count" value="${eduCationVO.limitGubun1Count}"/></label><br/>
<label>limitGubun1Year <input name="limitGubun1Year" value="${eduCationVO.limitGubun1Year}"/></label><br/>
<label>limitGubun2Auth <input name="limitGubun2Auth" value="${eduCationVO.limitGubun2Auth}"/></label><br/>
<label>limitGubun2Auto <input name="limitGubun2Auto" value="${eduCationVO.limitGubun2Auto}"/></label><br/>
<label>limitGubun2After <input name="limitGubun2After" value="${eduCationVO.limitGubun2After}"/></label><br/>
<label>autoAppliCation <input name="autoAppliCation" value="${eduCationVO.autoAppliCation}"/></label><br/>
<label>dupGubunAuto <input name="dupGubunAuto" value="${eduCationVO.dupGubunAuto}"/></label><br/>
<label>dupGubunAfter <input name="dupGubunAfter" value="${eduCationVO.dupGubunAfter}"/></label><br/>
<label>attStartDate <input name="attStartDate" value="${eduCationVO.attStartDate}"/></label><br/>
<label>attEndDate <input name="attEndDate" value="${eduCationVO.attEndDate}"/></label><br/>
<label>status <input name="status" value="${eduCationVO.status}"/></label><br/>
<label>teacher <select name="teacherId"><c:forEach var="t" items="${memberTeacherList}"><option value="${t.emplyrId}" <c:if test="${t.emplyrId == eduCationVO.teacherId}">selected</c:if>>${t.emplyrNm}</option></c:forEach></select></label><br/>
<label>contentsSid <input name="contentsSid" value="${eduCationVO.contentsSid}"/></label><br/>
<button>save</button></form>
</body></html>
