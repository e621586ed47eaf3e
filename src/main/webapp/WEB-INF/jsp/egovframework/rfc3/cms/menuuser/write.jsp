<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<html><head><title>write</title></head><body>
<h3>domainList</h3>
<ul><c:forEach items="${domainList}" var="row"><li><c:out value="${row.domainId}"/> <c:out value="${row.domainNm}"/></li></c:forEach></ul>
<dl title="menuUserVO"><dt>menuUserSid</dt><dd><c:out value="${menuUserVO.menuUserSid}"/></dd></dl>
<h3>sgroupList</h3>
<ul><c:forEach items="${sgroupList}" var="row"><li><c:out value="${row.sgroupId}"/> <c:out value="${row.sgroupNm}"/></li></c:forEach></ul>
<form method="post" action="<c:url value="/cms/menuuser/writeAct.sko"/>">
keyword <select name="keyword"><option>main</option><option>sub</option></select> parentMenuUserCd <input name="parentMenuUserCd"/>
menuTitle <input name="menuTitle"/> menuUrl <input name="menuUrl"/> sgroupId <input name="sgroupId" value="<c:out value="${menuUserVO.sgroupId}"/>"/> domainId <input name="domainId" value="<c:out value="${menuUserVO.domainId}"/>"/>
<button type="submit">save</button></form>
</body></html>
