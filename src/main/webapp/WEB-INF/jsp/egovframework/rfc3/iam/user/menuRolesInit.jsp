<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>menu roles</title></head><body>
<h1>menu roles</h1>
<form method="post" action="${pageContext.request.contextPath}/iam/user/menuUserRolesAct.sko">
<table><c:forEach var="m" items="${menuList}"><tr><td><input type="checkbox" name="menuCdArray" value="${m.menuCd}"/></td><td>${m.menuCd}</td><td>${m.menuNm}</td></tr></c:forEach></table>
<table><c:forEach var="u" items="${userManageList}"><tr><td><input type="checkbox" name="usercheckList" value="${u.emplyrId}"/></td><td>${u.emplyrId}</td><td>${fn:escapeXml(u.emplyrNm)}</td></tr></c:forEach></table>
<button type="submit">apply</button></form>
</body></html>
