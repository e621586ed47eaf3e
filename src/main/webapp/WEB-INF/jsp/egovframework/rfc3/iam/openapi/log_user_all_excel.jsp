<%@ page contentType="application/vnd.ms-excel; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><% response.setHeader("Content-Disposition", "attachment; filename=log_user_all_excel.xls"); %>
<html><head><meta charset="UTF-8"/></head><body>
<table><c:forEach var="s" items="${serviceList}"><tr><td>${s.stName}</td><td>${s.apiUrl}</td><td>${s.userNm}</td><td>${s.usedServiceKey}</td><td>${s.callCnt}</td><td>${s.errCnt}</td><td>${s.maxTimeStr}</td><td>${s.avgTimeStr}</td></tr></c:forEach></table>
</body></html>
