<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>access ip users</title></head><body>
<h1>access ip users</h1>
<p>site group ${sgroupId}</p>
<ul><c:forEach var="u" items="${UserManageList}"><li>${u.emplyrId} ${u.emplyrNm}</li></c:forEach></ul>
<form method="post" action="idsWriteAct.sko"><input type="hidden" name="aipSid" value="${accessIpVO.aipSid}"/>
user ids (comma separated) <input name="idRest"/> <button type="submit">save</button></form>
</body></html>
