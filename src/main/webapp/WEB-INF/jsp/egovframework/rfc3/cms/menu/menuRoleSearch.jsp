<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<html><head><title>menuRoleSearch</title></head><body>
<h3>domainList</h3>
<ul><c:forEach items="${domainList}" var="row"><li><c:out value="${row.domainId}"/> <c:out value="${row.domainNm}"/></li></c:forEach></ul>
<p>lang: <c:out value="${lang}"/></p>
<h3>menuSearchList1</h3>
<ul><c:forEach items="${menuSearchList1}" var="row"><li><c:out value="${row.menuCd}"/> <c:out value="${row.menuNm}"/> <c:out value="${row.menuDp}"/> <c:out value="${row.menuContentsSid}"/></li></c:forEach></ul>
<h3>menuSearchList2</h3>
<ul><c:forEach items="${menuSearchList2}" var="row"><li><c:out value="${row.menuCd}"/> <c:out value="${row.menuNm}"/> <c:out value="${row.menuDp}"/> <c:out value="${row.menuContentsSid}"/></li></c:forEach></ul>
<h3>menuSearchList3</h3>
<ul><c:forEach items="${menuSearchList3}" var="row"><li><c:out value="${row.menuCd}"/> <c:out value="${row.menuNm}"/> <c:out value="${row.menuDp}"/> <c:out value="${row.menuContentsSid}"/></li></c:forEach></ul>
<h3>menuSearchList4</h3>
<ul><c:forEach items="${menuSearchList4}" var="row"><li><c:out value="${row.menuCd}"/> <c:out value="${row.menuNm}"/> <c:out value="${row.menuDp}"/> <c:out value="${row.menuContentsSid}"/></li></c:forEach></ul>
<dl title="menuVO"><dt>menuCd</dt><dd><c:out value="${menuVO.menuCd}"/></dd><dt>menuNm</dt><dd><c:out value="${menuVO.menuNm}"/></dd><dt>menuDp</dt><dd><c:out value="${menuVO.menuDp}"/></dd><dt>sgroupId</dt><dd><c:out value="${menuVO.sgroupId}"/></dd><dt>domainId</dt><dd><c:out value="${menuVO.domainId}"/></dd></dl>
<p>qrIsUse: <c:out value="${qrIsUse}"/></p>
<h3>selectRoleUserList</h3>
<ul><c:forEach items="${selectRoleUserList}" var="row"><li><c:out value="${row.refId}"/> <c:out value="${row.userNm}"/> <c:out value="${row.menunm}"/> <c:out value="${row.permissionNm}"/></li></c:forEach></ul>
<h3>sgroupList</h3>
<ul><c:forEach items="${sgroupList}" var="row"><li><c:out value="${row.sgroupId}"/> <c:out value="${row.sgroupNm}"/></li></c:forEach></ul>
<p>urlExt: <c:out value="${urlExt}"/></p>
</body></html>
