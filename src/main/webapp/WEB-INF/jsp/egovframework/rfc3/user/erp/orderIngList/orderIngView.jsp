<%@ page contentType="text/html; charset=utf-8" pageEncoding="utf-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html><head><meta charset="utf-8"><title>주문 보기</title></head>
<body>
<h1>주문 보기</h1>
<dl>
<dt>orderIngno</dt><dd><c:out value="${orderIngVO.orderIngno}"/></dd>
<dt>partnerNm</dt><dd><c:out value="${orderIngVO.partnerNm}"/></dd>
<dt>orderIngtotPrice</dt><dd><c:out value="${orderIngVO.orderIngtotPrice}"/></dd>
<dt>inscheduleDateTime</dt><dd><c:out value="${orderIngVO.inscheduleDateTime}"/></dd>
<dt>statusCd</dt><dd><c:out value="${orderIngVO.statusCd}"/></dd>
<dt>purposeCd</dt><dd><c:out value="${orderIngVO.purposeCd}"/></dd>
<dt>orderingDate</dt><dd><c:out value="${orderIngVO.orderingDate}"/></dd>
<dt>cancelReason</dt><dd><c:out value="${orderIngVO.cancelReason}"/></dd>
<dt>confirmDate</dt><dd><c:out value="${orderIngVO.confirmDate}"/></dd>
</dl>
<table border="1">
<tr><th>prodcd</th><th>prodNm</th><th>unitCd</th><th>standaRd</th><th>orderingcnt</th><th>unitprice</th><th>unitpricetot</th><th>inyn</th><th>centerindate</th><th>centerincnt</th><th>inAmt</th><th>chargePrice</th><th>chargeDate</th></tr>
<c:forEach var="row" items="${orderIngVOList}">
<tr><td><c:out value="${row.prodcd}"/></td><td><c:out value="${row.prodNm}"/></td><td><c:out value="${row.unitCd}"/></td><td><c:out value="${row.standaRd}"/></td><td><c:out value="${row.orderingcnt}"/></td><td><c:out value="${row.unitprice}"/></td><td><c:out value="${row.unitpricetot}"/></td><td><c:out value="${row.inyn}"/></td><td><c:out value="${row.centerindate}"/></td><td><c:out value="${row.centerincnt}"/></td><td><c:out value="${row.inAmt}"/></td><td><c:out value="${row.chargePrice}"/></td><td><c:out value="${row.chargeDate}"/></td></tr>
</c:forEach>
</table>
</body></html>
