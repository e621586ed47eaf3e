<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<html><head><title>menucntdownload</title></head><body>
<h3>menuVOList</h3>
<ul><c:forEach items="${menuVOList}" var="row"><li><c:out value="${row.menuCd}"/> <c:out value="${row.menuNm}"/> <c:out value="${row.menuDp}"/> <c:out value="${row.menuContentsSid}"/></li></c:forEach></ul>
</body></html>
