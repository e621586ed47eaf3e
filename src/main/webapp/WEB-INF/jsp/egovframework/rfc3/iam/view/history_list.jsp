<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html><head><title>grant history</title></head><body>
<h1>grant history</h1>
<form action="${ctx}/iam/view/viewHistory.sko" method="get"><input name="strYears" size="4" value="${strYears}"/>-<input name="strMonths" size="2" value="${strMonths}"/>-<input name="strDays" size="2" value="${strDays}"/> <input name="historyCnt" size="3" value="10"/> <button>show</button></form>
<table><tr><th>when</th><th>category</th><th>type</th><th>id</th><th>permissions</th><th>by</th><th>ip</th></tr>
<c:forEach var="h" items="${viewResourceRoleHistoryList}"><tr><td>${h.createDts}</td><td><c:out value="${h.category}"/></td><td>${h.refType}</td><td><c:out value="${h.refId}"/></td><td><c:out value="${h.permissions}"/></td><td><c:out value="${h.userId}"/></td><td>${h.userIp}</td></tr></c:forEach></table>
</body></html>
