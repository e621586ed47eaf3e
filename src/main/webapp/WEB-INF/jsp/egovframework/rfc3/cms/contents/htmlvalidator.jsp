<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<html><head><title>htmlvalidator</title></head><body>
<p>average: <c:out value="${average}"/></p>
<p>errCnt: <c:out value="${errCnt}"/></p>
<p>isExistValidator: <c:out value="${isExistValidator}"/></p>
<h3>resultList</h3>
<ul><c:forEach items="${resultList}" var="row"><li><c:out value="${row.errorLine}"/> <c:out value="${row.errorColumn}"/> <c:out value="${row.errorMessage}"/></li></c:forEach></ul>
<p>text: <c:out value="${text}"/></p>
<p>totalTagCount: <c:out value="${totalTagCount}"/></p>
<form method="post" action="<c:url value="/cms/contents/webAccessVaildator.sko"/>"><textarea name="contentsContent"><c:out value="${text}"/></textarea> <button type="submit">check</button></form>
</body></html>
