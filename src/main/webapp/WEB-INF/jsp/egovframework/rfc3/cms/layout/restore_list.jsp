<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<html><head><title>restore_list</title></head><body>
<h3>domainList</h3>
<ul><c:forEach items="${domainList}" var="row"><li><c:out value="${row.domainId}"/> <c:out value="${row.domainNm}"/></li></c:forEach></ul>
<p>lang: <c:out value="${lang}"/></p>
<dl title="layoutBackUpVO"><dt>layoutBpSid</dt><dd><c:out value="${layoutBackUpVO.layoutBpSid}"/></dd><dt>layoutSid</dt><dd><c:out value="${layoutBackUpVO.layoutSid}"/></dd><dt>layoutNm</dt><dd><c:out value="${layoutBackUpVO.layoutNm}"/></dd><dt>contsFlag</dt><dd><c:out value="${layoutBackUpVO.contsFlag}"/></dd><dt>layoutContent</dt><dd><c:out value="${layoutBackUpVO.layoutContent}"/></dd></dl>
<h3>layoutBackUpVOBackUpList</h3>
<ul><c:forEach items="${layoutBackUpVOBackUpList}" var="row"><li><c:out value="${row.layoutBpSid}"/> <c:out value="${row.layoutNm}"/> <c:out value="${row.contsFlag}"/> <c:out value="${row.isRestore}"/></li></c:forEach></ul>
<p>layoutNm: <c:out value="${layoutNm}"/></p>
<h3>sgroupList</h3>
<ul><c:forEach items="${sgroupList}" var="row"><li><c:out value="${row.sgroupId}"/> <c:out value="${row.sgroupNm}"/></li></c:forEach></ul>
<ul><c:forEach items="${layoutBackUpVOBackUpList}" var="row"><li><a href="<c:url value="${row.contsFlag == 'delete' ? '/cms/layout/deleterestore.sko' : '/cms/layout/restore.sko'}"><c:param name="layoutBpSid" value="${row.layoutBpSid}"/></c:url>">restore <c:out value="${row.layoutBpSid}"/></a></li></c:forEach></ul>
</body></html>
