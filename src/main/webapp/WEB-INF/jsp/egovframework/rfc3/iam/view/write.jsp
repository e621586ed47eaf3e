<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%><%@ taglib prefix="spring" uri="http://www.springframework.org/tags"%>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html><head><title>view resource</title></head><body>
<h1>view resource</h1>
<c:if test="${not empty error}"><p id="error"><c:out value="${error}"/></p></c:if>
<spring:hasBindErrors name="viewResourceVO"><c:forEach var="e" items="${errors.fieldErrors}"><p class="error"><spring:message message="${e}"/></p></c:forEach></spring:hasBindErrors>

<c:set var="update" value="${not empty viewResourceVO.viewResourceId}"/>
<form action="${ctx}/iam/view/${update ? 'updateAct' : 'writeAct'}.sko" method="post"><input type="hidden" name="viewResourceId" value="<c:out value='${viewResourceVO.viewResourceId}'/>"/>
<p>site group <select name="sgroupId"><c:forEach var="s" items="${sgroupList}"><option value="${s.sgroupId}" ${s.sgroupId == viewResourceVO.sgroupId ? 'selected' : ''}><c:out value="${s.sgroupNm}"/></option></c:forEach></select> category <input name="category" value="<c:out value='${viewResourceVO.category}'/>"/></p>
<p><label><input type="checkbox" name="isContinueInsert" value="Y"/> keep inserting</label> <button>save</button></p></form>
</body></html>
