<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<html><head><title>sortlist</title></head><body>
<h3>defaultList</h3>
<ul><c:forEach items="${defaultList}" var="row"><li><c:out value="${row.extensionKey}"/> <c:out value="${row.extensionDesc}"/></li></c:forEach></ul>
<dl title="menuVO"><dt>menuCd</dt><dd><c:out value="${menuVO.menuCd}"/></dd><dt>menuNm</dt><dd><c:out value="${menuVO.menuNm}"/></dd><dt>menuDp</dt><dd><c:out value="${menuVO.menuDp}"/></dd><dt>sgroupId</dt><dd><c:out value="${menuVO.sgroupId}"/></dd><dt>domainId</dt><dd><c:out value="${menuVO.domainId}"/></dd></dl>
</body></html>
