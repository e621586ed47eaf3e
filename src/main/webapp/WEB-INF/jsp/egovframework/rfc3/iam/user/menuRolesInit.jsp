<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>menu roles</title></head><body>
<h1>menu roles</h1>
<form method="post" action="${pageContext.request.contextPath}/iam/user/menuUserRolesAct.sko">
site <select name="sgroupId"><c:forEach var="s" items="${sgroupList}"><option value="${s.sgroupId}" ${s.sgroupId == userManageVO.sgroupId ? 'selected' : ''}>${s.sgroupNm}</option></c:forEach></select>
<table><c:forEach var="m" items="${menuList}"><tr><td><input type="checkbox" name="menuCdArray" value="${m.menuCd}" checked="checked"/></td><td>${m.menuCd}</td><td>${m.menuNm}</td></tr></c:forEach></table>
<table><c:forEach var="u" items="${userCheckList}"><tr><td><input type="checkbox" name="usercheckList" value="${u.emplyrId}" checked="checked"/></td><td>${u.emplyrId}</td><td>${fn:escapeXml(u.emplyrNm)}</td></tr></c:forEach></table>
<label><input type="radio" name="roleCheck" value="0" checked="checked"/>grant and make them the menus' people in charge</label> <label><input type="radio" name="roleCheck" value="1"/>grant only</label>
<button type="submit">apply</button></form>
</body></html>
