<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<html><head><title>gradelist</title></head><body>
<h3>menuGradeVOList</h3>
<ul><c:forEach items="${menuGradeVOList}" var="row"><li><c:out value="${row.gradeSid}"/> <c:out value="${row.userId}"/> <c:out value="${row.menuGradeCount}"/> <c:out value="${row.menuGradeMemo}"/></li></c:forEach></ul>
</body></html>
