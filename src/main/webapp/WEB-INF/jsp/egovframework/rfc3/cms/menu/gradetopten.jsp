<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<html><head><title>gradetopten</title></head><body>
<h3>domainList</h3>
<ul><c:forEach items="${domainList}" var="row"><li><c:out value="${row.domainId}"/> <c:out value="${row.domainNm}"/></li></c:forEach></ul>
<h3>menuList</h3>
<ul><c:forEach items="${menuList}" var="row"><li><c:out value="${row.menuCd}"/> <c:out value="${row.menuNm}"/> <c:out value="${row.menuDp}"/> <c:out value="${row.menuContentsSid}"/></li></c:forEach></ul>
<dl title="menuVO"><dt>menuCd</dt><dd><c:out value="${menuVO.menuCd}"/></dd><dt>menuNm</dt><dd><c:out value="${menuVO.menuNm}"/></dd><dt>menuDp</dt><dd><c:out value="${menuVO.menuDp}"/></dd><dt>sgroupId</dt><dd><c:out value="${menuVO.sgroupId}"/></dd><dt>domainId</dt><dd><c:out value="${menuVO.domainId}"/></dd></dl>
<h3>sgroupList</h3>
<ul><c:forEach items="${sgroupList}" var="row"><li><c:out value="${row.sgroupId}"/> <c:out value="${row.sgroupNm}"/></li></c:forEach></ul>
</body></html>
