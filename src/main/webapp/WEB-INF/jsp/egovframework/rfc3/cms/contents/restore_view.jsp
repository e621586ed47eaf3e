<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<html><head><title>restore_view</title></head><body>
<h3>boardList</h3>
<ul><c:forEach items="${boardList}" var="row"><li><c:out value="${row}"/></li></c:forEach></ul>
<dl title="contentsBackUpVO"><dt>contentsBpSid</dt><dd><c:out value="${contentsBackUpVO.contentsBpSid}"/></dd><dt>contentsSid</dt><dd><c:out value="${contentsBackUpVO.contentsSid}"/></dd><dt>contentsTitle</dt><dd><c:out value="${contentsBackUpVO.contentsTitle}"/></dd><dt>contsFlag</dt><dd><c:out value="${contentsBackUpVO.contsFlag}"/></dd><dt>contentsContent</dt><dd><c:out value="${contentsBackUpVO.contentsContent}"/></dd></dl>
<h3>domainList</h3>
<ul><c:forEach items="${domainList}" var="row"><li><c:out value="${row.domainId}"/> <c:out value="${row.domainNm}"/></li></c:forEach></ul>
<p>lang: <c:out value="${lang}"/></p>
<h3>layoutList</h3>
<ul><c:forEach items="${layoutList}" var="row"><li><c:out value="${row.layoutSid}"/> <c:out value="${row.layoutNm}"/></li></c:forEach></ul>
<h3>sgroupList</h3>
<ul><c:forEach items="${sgroupList}" var="row"><li><c:out value="${row.sgroupId}"/> <c:out value="${row.sgroupNm}"/></li></c:forEach></ul>
</body></html>
