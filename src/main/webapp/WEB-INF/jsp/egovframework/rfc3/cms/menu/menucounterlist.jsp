<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<html><head><title>menucounterlist</title></head><body>
<dl title="menuCounterVO"><dt>menuCd</dt><dd><c:out value="${menuCounterVO.menuCd}"/></dd><dt>startDate</dt><dd><c:out value="${menuCounterVO.startDate}"/></dd><dt>endDate</dt><dd><c:out value="${menuCounterVO.endDate}"/></dd></dl>
<h3>menuCounterVOList</h3>
<ul><c:forEach items="${menuCounterVOList}" var="row"><li><c:out value="${row.counterSid}"/> <c:out value="${row.userId}"/> <c:out value="${row.userIp}"/> <c:out value="${row.register_dt}"/></li></c:forEach></ul>
<dl title="menuVO"><dt>menuCd</dt><dd><c:out value="${menuVO.menuCd}"/></dd><dt>menuNm</dt><dd><c:out value="${menuVO.menuNm}"/></dd><dt>menuDp</dt><dd><c:out value="${menuVO.menuDp}"/></dd><dt>sgroupId</dt><dd><c:out value="${menuVO.sgroupId}"/></dd><dt>domainId</dt><dd><c:out value="${menuVO.domainId}"/></dd></dl>
</body></html>
