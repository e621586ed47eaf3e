<%@ page contentType="text/html; charset=utf-8" pageEncoding="utf-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html><head><meta charset="utf-8"><title>주문</title></head>
<body>
<h1>주문</h1>
<p>전체 <c:out value="${paginationInfo.totalRecordCount}"/> 건, <c:out value="${paginationInfo.currentPageNo}"/> / <c:out value="${paginationInfo.totalPageCount}"/> 쪽</p>
<table border="1">
<tr><th>orderIngno</th><th>partnerNm</th><th>orderIngtotPrice</th><th>inscheduleDateTime</th><th>statusCd</th><th>purposeCd</th><th>orderingDate</th></tr>
<c:forEach var="row" items="${orderIngVOList}">
<tr><td><c:out value="${row.orderIngno}"/></td><td><c:out value="${row.partnerNm}"/></td><td><c:out value="${row.orderIngtotPrice}"/></td><td><c:out value="${row.inscheduleDateTime}"/></td><td><c:out value="${row.statusCd}"/></td><td><c:out value="${row.purposeCd}"/></td><td><c:out value="${row.orderingDate}"/></td></tr>
</c:forEach>
</table>
</body></html>
