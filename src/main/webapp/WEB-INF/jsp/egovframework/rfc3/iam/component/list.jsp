<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<html><head><title>list</title></head><body>
<h3>componentVOList</h3>
<ul><c:forEach items="${componentVOList}" var="row"><li><c:out value="${row.componentId}"/> <c:out value="${row.componentName}"/> <c:out value="${row.orderIdx}"/></li></c:forEach></ul>
</body></html>
