<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>copy roles</title></head><body>
<h1>copy roles</h1>
<p>target ${targetUserVO.emplyrId} ${fn:escapeXml(targetUserVO.emplyrNm)}</p>
<p>total ${paginationInfo.totalRecordCount}</p>
<form method="post" action="${pageContext.request.contextPath}/iam/user/userCopyRoleAct.sko"><input type="hidden" name="emplyrId" value="${targetUserVO.emplyrId}"/><input type="hidden" name="uniqId" value="${targetUserVO.uniqId}"/>
<table><c:forEach var="r" items="${viewResourceRoleVO}"><tr><td><input type="checkbox" name="menuRolearr" value="${r.category}"/></td><td>${r.category}</td><td>${r.refType}</td><td>${r.viewName}</td></tr></c:forEach></table>
<table><c:forEach var="u" items="${userManageList}"><tr><td><input type="checkbox" name="userCopyRole" value="${u.emplyrId}"/><input type="checkbox" name="usercheckList" value="${u.emplyrId}"/></td><td>${u.emplyrId}</td><td>${fn:escapeXml(u.emplyrNm)}</td><td>${u.orgnztId}</td></tr></c:forEach></table>
<label><input type="radio" name="roleCheck" value="0" checked="checked"/>copy</label> <label><input type="radio" name="roleCheck" value="1"/>move (${targetUserVO.emplyrId} loses its grants)</label>
<button type="submit">apply</button></form>
</body></html>
