<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>teaching tool</title></head><body>
<h1>teaching tool</h1>
<form method="post" enctype="multipart/form-data" action="${searchVO.command == 'update' ? 'updateAct.sko' : 'writeAct.sko'}"><input type="hidden" name="toolsSid" value="${toolsVO.toolsSid}"/>
<select name="categoryId" required><c:forEach var="o" items="${cateList1}"><option value="${o.cate1Cd}"<c:if test="${o.cate1Cd == toolsVO.categoryId}"> selected</c:if>>${o.cate1Nm}</option></c:forEach></select>
<label>toolsName <input name="toolsName" value="${toolsVO.toolsName}"/></label>
<label>gauge <input name="gauge" value="${toolsVO.gauge}"/></label>
<label>unit <input name="unit" value="${toolsVO.unit}"/></label>
<label>totalCnt <input name="totalCnt" value="${toolsVO.totalCnt}"/></label>
<label>isDelivered <input name="isDelivered" value="${toolsVO.isDelivered}"/></label>
<textarea name="toolsContent">${toolsVO.toolsContent}</textarea>
<label>isUse <input type="checkbox" name="isUse" value="true"<c:if test="${toolsVO.isUse}"> checked</c:if>/></label>
<c:if test="${not empty toolsVO.fileMask}">${toolsVO.fileName} <label>delete <input type="checkbox" name="deletedFileMask" value="${toolsVO.fileMask}"/></label></c:if>
<input type="file" name="file"/>
<button>save</button></form>
</body></html>
