<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<html><head><title>write</title></head><body>
<h3>domainList</h3>
<ul><c:forEach items="${domainList}" var="row"><li><c:out value="${row.domainId}"/> <c:out value="${row.domainNm}"/></li></c:forEach></ul>
<h3>popupCategoryVOList</h3>
<ul><c:forEach items="${popupCategoryVOList}" var="row"><li><c:out value="${row.popupCategorySid}"/> <c:out value="${row.popupCategoryCode}"/> <c:out value="${row.popupCategoryTitle}"/></li></c:forEach></ul>
<dl title="popupVO"><dt>popupSid</dt><dd><c:out value="${popupVO.popupSid}"/></dd><dt>popupMode</dt><dd><c:out value="${popupVO.popupMode}"/></dd><dt>popupSummary</dt><dd><c:out value="${popupVO.popupSummary}"/></dd><dt>startDate</dt><dd><c:out value="${popupVO.startDate}"/></dd><dt>endDate</dt><dd><c:out value="${popupVO.endDate}"/></dd></dl>
<h3>sgroupList</h3>
<ul><c:forEach items="${sgroupList}" var="row"><li><c:out value="${row.sgroupId}"/> <c:out value="${row.sgroupNm}"/></li></c:forEach></ul>
<form method="post" enctype="multipart/form-data" action="<c:url value="/cms/${popupVO.popupMode}/${popupVO.command == 'update' ? 'updateAct' : 'writeAct'}.sko"/>">
<input type="hidden" name="popupSid" value="<c:out value="${popupVO.popupSid}"/>"/>
sgroupId <input name="sgroupId" value="<c:out value="${popupVO.sgroupId}"/>"/> domainId <input name="domainId" value="<c:out value="${popupVO.domainId}"/>"/>
popupCategoryCode <select name="popupCategoryCode"><option value=""></option><c:forEach items="${popupCategoryVOList}" var="row"><option value="${row.popupCategoryCode}"><c:out value="${row.popupCategoryTitle}"/></option></c:forEach></select>
popupType <input name="popupType" value="<c:out value="${popupVO.popupType}"/>"/> popupIsGroup <input name="popupIsGroup" value="<c:out value="${popupVO.popupIsGroup}"/>"/>
popupSummary <input name="popupSummary" value="<c:out value="${popupVO.popupSummary}"/>"/> popupOrderIdx <input name="popupOrderIdx" value="<c:out value="${popupVO.popupOrderIdx}"/>"/>
start <input name="startYear" value="<c:out value="${popupVO.startYear}"/>"/><input name="startMonth" value="<c:out value="${popupVO.startMonth}"/>"/><input name="startDay" value="<c:out value="${popupVO.startDay}"/>"/><input name="startHour" value="<c:out value="${popupVO.startHour}"/>"/><input name="startMin" value="<c:out value="${popupVO.startMin}"/>"/>
end <input name="endYear" value="<c:out value="${popupVO.endYear}"/>"/><input name="endMonth" value="<c:out value="${popupVO.endMonth}"/>"/><input name="endDay" value="<c:out value="${popupVO.endDay}"/>"/><input name="endHour" value="<c:out value="${popupVO.endHour}"/>"/><input name="endMin" value="<c:out value="${popupVO.endMin}"/>"/>
<input type="file" name="file"/> <button type="submit">save</button></form>
</body></html>
