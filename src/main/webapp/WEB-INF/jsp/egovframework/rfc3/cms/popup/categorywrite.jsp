<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<html><head><title>categorywrite</title></head><body>
<h3>domainList</h3>
<ul><c:forEach items="${domainList}" var="row"><li><c:out value="${row.domainId}"/> <c:out value="${row.domainNm}"/></li></c:forEach></ul>
<dl title="popupCategoryVO"><dt>popupCategorySid</dt><dd><c:out value="${popupCategoryVO.popupCategorySid}"/></dd><dt>popupCategoryCode</dt><dd><c:out value="${popupCategoryVO.popupCategoryCode}"/></dd><dt>popupCategoryTitle</dt><dd><c:out value="${popupCategoryVO.popupCategoryTitle}"/></dd></dl>
<h3>sgroupList</h3>
<ul><c:forEach items="${sgroupList}" var="row"><li><c:out value="${row.sgroupId}"/> <c:out value="${row.sgroupNm}"/></li></c:forEach></ul>
<form method="post" action="<c:url value="${popupCategoryVO.command == 'update' ? '/cms/popup/updateCategoryAct.sko' : '/cms/popup/writeCategoryAct.sko'}"/>">
<input type="hidden" name="popupCategorySid" value="<c:out value="${popupCategoryVO.popupCategorySid}"/>"/>
sgroupId <input name="sgroupId" value="<c:out value="${popupCategoryVO.sgroupId}"/>"/> domainId <input name="domainId" value="<c:out value="${popupCategoryVO.domainId}"/>"/>
popupCategoryCode <input name="popupCategoryCode" value="<c:out value="${popupCategoryVO.popupCategoryCode}"/>"/> popupCategoryTitle <input name="popupCategoryTitle" value="<c:out value="${popupCategoryVO.popupCategoryTitle}"/>"/>
<button type="submit">save</button></form>
</body></html>
