<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>statistics of a user</title></head><body>
<h1>statistics of a user</h1>
<form>from <input name="searchSDate" value="${openApiStatiscVO.searchSDate}"/> to <input name="searchEDate" value="${openApiStatiscVO.searchEDate}"/><button type="submit">search</button></form>
<table><c:forEach var="s" items="${serviceList}"><tr><td>${s.stName}</td><td>${s.apiUrl}</td><td>${s.userNm}</td><td>${s.usedServiceKey}</td><td>${s.callCnt}</td><td>${s.errCnt}</td><td>${s.maxTimeStr}</td><td>${s.avgTimeStr}</td></tr></c:forEach></table>
</body></html>
