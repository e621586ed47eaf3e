<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<html><body>
<form method="post" action="<c:url value="/sns/${snsInfoVO.command == 'update' ? 'updateInfoAct' : 'writeInfoAct'}.${urlExt}"/>">
<input type="hidden" name="snsSid" value="${snsInfoVO.snsSid}"/>
<select name="snsType"><c:forEach var="e" items="${snslist}"><option value="${e.key}" ${e.key == snsInfoVO.snsType ? 'selected' : ''}><c:out value="${e.value}"/></option></c:forEach></select>
<select name="snsIdType"><option value="ID" ${snsInfoVO.snsIdType == 'ID' ? 'selected' : ''}>ID</option><option value="KEY" ${snsInfoVO.snsIdType == 'KEY' ? 'selected' : ''}>KEY</option></select>
<input type="text" name="snsId" value="<c:out value="${snsInfoVO.snsId}"/>"/>
<input type="password" name="snsPw" value="<c:out value="${snsInfoVO.snsPw}"/>"/>
<input type="text" name="returnUrl" value="<c:out value="${snsInfoVO.returnUrl}"/>"/>
<textarea name="snsNote"><c:out value="${snsInfoVO.snsNote}"/></textarea>
<input type="submit" value="save"/>
</form>
<c:if test="${snsInfoVO.command == 'update'}">
<form method="post" action="<c:url value="/sns/deleteInfoAct.${urlExt}"/>"><input type="hidden" name="snsSid" value="${snsInfoVO.snsSid}"/><input type="submit" value="delete"/></form>
</c:if>
</body></html>
