<%@ page contentType="application/vnd.ms-excel; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<% response.setHeader("Content-Disposition", "attachment; filename=menu_grade.xls"); %>
<html><head><meta charset="UTF-8"/></head><body>
<table><tr><th>menuCd</th><th>menuNm</th><th>menuDp</th><th>userId</th><th>menuGradeCount</th><th>menuGradeMemo</th></tr>
<c:forEach items="${menuVOList}" var="row"><c:forEach items="${row.menuGradeVOList}" var="g"><tr><td><c:out value="${row.menuCd}"/></td><td><c:out value="${row.menuNm}"/></td><td>${row.menuDp}</td><td><c:out value="${g.userId}"/></td><td>${g.menuGradeCount}</td><td><c:out value="${g.menuGradeMemo}"/></td></tr></c:forEach></c:forEach>
</table></body></html>
