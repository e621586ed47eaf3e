<%@ page contentType="application/vnd.ms-excel; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<% response.setHeader("Content-Disposition", "attachment; filename=menu_counter.xls"); %>
<html><head><meta charset="UTF-8"/></head><body>
<table><tr><th>menuCd</th><th>menuNm</th><th>menuDp</th><th>menuCounter</th></tr>
<c:forEach items="${menuVOList}" var="row"><tr><td><c:out value="${row.menuCd}"/></td><td><c:out value="${row.menuNm}"/></td><td>${row.menuDp}</td><td>${row.menuCounter}</td></tr></c:forEach>
</table></body></html>
