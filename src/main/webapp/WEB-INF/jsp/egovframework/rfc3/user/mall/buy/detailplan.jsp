<%@ page contentType="text/html; charset=utf-8" pageEncoding="utf-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html><head><meta charset="utf-8"><title>배송 계획</title></head>
<body>
<h1>배송 계획</h1>
<dl>
<dt>deliSid</dt><dd><c:out value="${deliveryPlanVO.deliSid}"/></dd>
<dt>orderNo</dt><dd><c:out value="${deliveryPlanVO.orderNo}"/></dd>
<dt>deliPlanDate</dt><dd><c:out value="${deliveryPlanVO.deliPlanDate}"/></dd>
<dt>packTypeCd</dt><dd><c:out value="${deliveryPlanVO.packTypeCd}"/></dd>
<dt>statusCd</dt><dd><c:out value="${deliveryPlanVO.statusCd}"/></dd>
<dt>receiveNm</dt><dd><c:out value="${deliveryPlanVO.receiveNm}"/></dd>
</dl>
<table border="1">
<tr><th>deliSid</th><th>packNo</th><th>prodCd</th><th>prodnm</th><th>standard</th><th>packunitamt</th><th>packunitcd</th><th>unitprice</th><th>partnerNm</th></tr>
<c:forEach var="row" items="${planSubVOList}">
<tr><td><c:out value="${row.deliSid}"/></td><td><c:out value="${row.packNo}"/></td><td><c:out value="${row.prodCd}"/></td><td><c:out value="${row.prodnm}"/></td><td><c:out value="${row.standard}"/></td><td><c:out value="${row.packunitamt}"/></td><td><c:out value="${row.packunitcd}"/></td><td><c:out value="${row.unitprice}"/></td><td><c:out value="${row.partnerNm}"/></td></tr>
</c:forEach>
</table>
<h2>교체 가능 상품</h2>
<table border="1">
<tr><th>deliSid</th><th>packNo</th><th>prodCd</th><th>prodnm</th><th>standard</th><th>packunitamt</th><th>packunitcd</th><th>unitprice</th><th>partnerNm</th></tr>
<c:forEach var="row" items="${changeSubVOList}">
<tr><td><c:out value="${row.deliSid}"/></td><td><c:out value="${row.packNo}"/></td><td><c:out value="${row.prodCd}"/></td><td><c:out value="${row.prodnm}"/></td><td><c:out value="${row.standard}"/></td><td><c:out value="${row.packunitamt}"/></td><td><c:out value="${row.packunitcd}"/></td><td><c:out value="${row.unitprice}"/></td><td><c:out value="${row.partnerNm}"/></td></tr>
</c:forEach>
</table>
</body></html>
