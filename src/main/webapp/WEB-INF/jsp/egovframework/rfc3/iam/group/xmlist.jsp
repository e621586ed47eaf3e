<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html><head><title>group tree</title></head><body>
<h1>group tree</h1>
<form action="${ctx}/iam/group/TreeXml.sko" method="get"><select name="sgroupId"><c:forEach var="s" items="${sgroupList}"><option value="${s.sgroupId}" ${s.sgroupId == groupVO.sgroupId ? 'selected' : ''}><c:out value="${s.sgroupNm}"/></option></c:forEach></select> <button>show</button></form>
<form action="${ctx}/iam/group/initialAct.sko" method="post"><select name="sgroupId"><c:forEach var="s" items="${sgroupList}"><option value="${s.sgroupId}" ${s.sgroupId == groupVO.sgroupId ? 'selected' : ''}><c:out value="${s.sgroupNm}"/></option></c:forEach></select> <button>create the system and user groups</button></form>
</body></html>
