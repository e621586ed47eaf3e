<%@ page contentType="text/html; charset=utf-8" pageEncoding="utf-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html><head><meta charset="utf-8"><title>재배지</title></head>
<body>
<h1>재배지</h1>
<table border="1">
<tr><th>farmSid</th><th>farmNm</th><th>postNo</th><th>addr</th><th>detailAddr</th></tr>
<c:forEach var="row" items="${farmMstVOList}">
<tr><td><c:out value="${row.farmSid}"/></td><td><c:out value="${row.farmNm}"/></td><td><c:out value="${row.postNo}"/></td><td><c:out value="${row.addr}"/></td><td><c:out value="${row.detailAddr}"/></td></tr>
</c:forEach>
</table>
</body></html>
