<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<html><head><title>reprsample</title></head><body>
<h3>reprsampleList</h3>
<ul><c:forEach items="${reprsampleList}" var="row"><li><c:out value="${row.sgroupNm}"/> <c:out value="${row.domainNm}"/> <c:out value="${row.menuCd}"/> <c:out value="${row.menuNm}"/> <c:out value="${row.pcode}"/> <c:out value="${row.officePtSid}"/></li></c:forEach></ul>
<p><a href="<c:url value="/cms/menu/reprsampleWrite.sko"/>">upload</a></p>
</body></html>
