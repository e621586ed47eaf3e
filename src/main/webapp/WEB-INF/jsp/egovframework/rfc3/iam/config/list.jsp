<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>access ip</title></head><body>
<h1>access ip</h1>
<p>admin page limit: ${isAdminUse}</p>
<h2>ssoIpList</h2><table><c:forEach var="a" items="${ssoIpList}"><tr><td>${a.atype}</td><td>${a.accessIp}</td><td>${a.idRest}</td>
<td><a href="idsWrite.sko?aipSid=${a.aipSid}">users</a> <a href="deleteAct.sko?aipSid=${a.aipSid}">delete</a></td></tr></c:forEach></table>
<h2>oppIpList</h2><table><c:forEach var="a" items="${oppIpList}"><tr><td>${a.atype}</td><td>${a.accessIp}</td><td>${a.idRest}</td>
<td><a href="idsWrite.sko?aipSid=${a.aipSid}">users</a> <a href="deleteAct.sko?aipSid=${a.aipSid}">delete</a></td></tr></c:forEach></table>
<h2>adminIpList</h2><table><c:forEach var="a" items="${adminIpList}"><tr><td>${a.atype}</td><td>${a.accessIp}</td><td>${a.idRest}</td>
<td><a href="idsWrite.sko?aipSid=${a.aipSid}">users</a> <a href="deleteAct.sko?aipSid=${a.aipSid}">delete</a></td></tr></c:forEach></table>
<a href="write.sko">new</a>
</body></html>
