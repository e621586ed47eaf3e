<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<html><head><title>reprsample</title></head><body>
<h3>reprsampleList</h3>
<ul><c:forEach items="${reprsampleList}" var="row"><li><c:out value="${row}"/></li></c:forEach></ul>
</body></html>
