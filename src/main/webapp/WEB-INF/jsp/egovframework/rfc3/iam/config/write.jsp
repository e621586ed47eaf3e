<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>access ip</title></head><body>
<h1>access ip</h1>
<c:if test="${not empty error}"><p id="error">${error}</p></c:if>
<form method="post" action="writeAct.sko">
type <select name="atype"><option value="admin">admin</option><option value="sso" ${accessIpVO.atype == 'sso' ? 'selected' : ''}>sso</option><option value="opp" ${accessIpVO.atype == 'opp' ? 'selected' : ''}>opp</option></select>
address <input name="accessIp" value="${accessIpVO.accessIp}"/> users <input name="idRest" value="${accessIpVO.idRest}"/>
<button type="submit">save</button></form>
</body></html>
