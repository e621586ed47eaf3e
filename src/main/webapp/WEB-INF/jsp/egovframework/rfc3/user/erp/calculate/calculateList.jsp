<%@ page contentType="text/html; charset=utf-8" pageEncoding="utf-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html><head><meta charset="utf-8"><title>정산</title></head>
<body>
<h1>정산</h1>
<table border="1">
<tr><th>orderIngno</th><th>orderingDate</th><th>prodcd</th><th>prodNm</th><th>unitCd</th><th>standaRd</th><th>orderingcnt</th><th>unitprice</th><th>unitpricetot</th><th>inyn</th><th>centerindate</th><th>centerincnt</th><th>inAmt</th><th>chargePrice</th><th>chargeDate</th></tr>
<c:forEach var="row" items="${orderIngVOList}">
<tr><td><c:out value="${row.orderIngno}"/></td><td><c:out value="${row.orderingDate}"/></td><td><c:out value="${row.prodcd}"/></td><td><c:out value="${row.prodNm}"/></td><td><c:out value="${row.unitCd}"/></td><td><c:out value="${row.standaRd}"/></td><td><c:out value="${row.orderingcnt}"/></td><td><c:out value="${row.unitprice}"/></td><td><c:out value="${row.unitpricetot}"/></td><td><c:out value="${row.inyn}"/></td><td><c:out value="${row.centerindate}"/></td><td><c:out value="${row.centerincnt}"/></td><td><c:out value="${row.inAmt}"/></td><td><c:out value="${row.chargePrice}"/></td><td><c:out value="${row.chargeDate}"/></td></tr>
</c:forEach>
</table>
</body></html>
