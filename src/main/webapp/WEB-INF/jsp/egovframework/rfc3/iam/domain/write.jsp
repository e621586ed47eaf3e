<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%><%@ taglib prefix="spring" uri="http://www.springframework.org/tags"%>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html><head><title>domain</title></head><body>
<h1>domain</h1>
<c:if test="${not empty error}"><p id="error"><c:out value="${error}"/></p></c:if>
<spring:hasBindErrors name="domainVO"><c:forEach var="e" items="${errors.fieldErrors}"><p class="error"><spring:message message="${e}"/></p></c:forEach></spring:hasBindErrors>

<c:set var="update" value="${searchVO.command == 'update' or param.command == 'update'}"/>
<form action="${ctx}/iam/domain/${update ? 'updateAct' : 'writeAct'}.sko" method="post"><c:if test="${update}"><input type="hidden" name="command" value="update"/></c:if>
<p>site group <select name="sgroupId"><c:forEach var="s" items="${sgroupList}"><option value="${s.sgroupId}" ${s.sgroupId == domainVO.sgroupId ? 'selected' : ''}><c:out value="${s.sgroupNm}"/></option></c:forEach></select></p>
<p>id <input name="domainId" value="<c:out value='${domainVO.domainId}'/>" ${update ? 'readonly' : ''}/> <label><input type="checkbox" name="isAutoCt" value="true" ${update or domainVO.isAutoCt ? 'checked' : ''}/><input type="hidden" name="_isAutoCt" value="on"/> generate</label></p>
<p>domain <input name="domain" value="<c:out value='${domainVO.domain}'/>"/> port <input name="port" value="<c:out value='${domainVO.port}'/>"/> sub path <input name="subContextPath" value="<c:out value='${domainVO.subContextPath}'/>"/></p>
<p>name <input name="domainNm" value="<c:out value='${domainVO.domainNm}'/>"/> backup domain <input name="domainBack" value="<c:out value='${domainVO.domainBack}'/>"/></p>
<p><label><input type="checkbox" name="isUse" value="true" ${domainVO.isUse ? 'checked' : ''}/><input type="hidden" name="_isUse" value="on"/> in use</label>
search <input name="isSearch" value="<c:out value='${domainVO.isSearch}'/>"/> sso login <input name="isSsoLogin" value="<c:out value='${domainVO.isSsoLogin}'/>"/>
https login <input name="isLoginHttps" value="<c:out value='${domainVO.isLoginHttps}'/>"/> secure <input name="isSecure" value="<c:out value='${domainVO.isSecure}'/>"/> secure port <input name="securePort" value="<c:out value='${domainVO.securePort}'/>"/></p>
<p>image path <input name="imagePath" value="<c:out value='${domainVO.imagePath}'/>"/> end tag <input name="endTagUse" value="<c:out value='${domainVO.endTagUse}'/>"/></p>
<c:if test="${docStreamUse == 'true'}"><p>document service <input name="docServiceId" value="<c:out value='${domainVO.docServiceId}'/>"/> <label><input type="checkbox" name="docServiceUse" value="true" ${domainVO.docServiceUse ? 'checked' : ''}/> use</label></p></c:if>
<p>under construction <label><input type="checkbox" name="tempPagesUseIs" value="true" ${domainVO.tempPagesUseIs ? 'checked' : ''}/> show</label>
from <input name="opStartDay" size="8" value="${domainVO.opStartDay}"/> <input name="opStartHour" size="2" value="${domainVO.opStartHour}"/>:<input name="opStartMin" size="2" value="${domainVO.opStartMin}"/>
to <input name="opEndDay" size="8" value="${domainVO.opEndDay}"/> <input name="opEndHour" size="2" value="${domainVO.opEndHour}"/>:<input name="opEndMin" size="2" value="${domainVO.opEndMin}"/></p>
<p><label><input type="checkbox" name="isContinueInsert" value="Y"/> keep inserting</label> <button>save</button></p>
</form>
</body></html>
