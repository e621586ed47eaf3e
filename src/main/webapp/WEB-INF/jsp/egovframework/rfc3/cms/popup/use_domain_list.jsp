<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<html><head><title>use_domain_list</title></head><body>
<h3>domainList</h3>
<ul><c:forEach items="${domainList}" var="row"><li><c:out value="${row.domainId}"/> <c:out value="${row.domainNm}"/></li></c:forEach></ul>
<h3>selectUseDomainList</h3>
<ul><c:forEach items="${selectUseDomainList}" var="row"><li><c:out value="${row.popUseSid}"/> <c:out value="${row.popupSid}"/> <c:out value="${row.domainId}"/> <c:out value="${row.domainNm}"/></li></c:forEach></ul>
<form method="post" action="<c:url value="/cms/popup/useDomainInsertAct.sko"/>"><input type="hidden" name="popupSid" value="<c:out value="${param.popupSid}"/>"/>
<select name="domainId"><c:forEach items="${domainList}" var="row"><option value="${row.domainId}"><c:out value="${row.domainNm}"/></option></c:forEach></select> <button type="submit">add</button></form>
</body></html>
