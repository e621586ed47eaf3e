<%@ page contentType="text/html; charset=utf-8" pageEncoding="utf-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html><head><meta charset="utf-8"><title>배송 상품 교체</title></head>
<body>
<h1>배송 상품 교체</h1>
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
<c:forEach var="row" items="${changeSubVOList}">
<tr><td><c:out value="${row.deliSid}"/></td><td><c:out value="${row.packNo}"/></td><td><c:out value="${row.prodCd}"/></td><td><c:out value="${row.prodnm}"/></td><td><c:out value="${row.standard}"/></td><td><c:out value="${row.packunitamt}"/></td><td><c:out value="${row.packunitcd}"/></td><td><c:out value="${row.unitprice}"/></td><td><c:out value="${row.partnerNm}"/></td></tr>
</c:forEach>
</table>
<form method="post" action="${pageContext.request.contextPath}/mall/modofyplansub.do">
<input type="hidden" name="deliSid" value="<c:out value="${deliveryPlanVO.deliSid}"/>"/>
<c:forEach var="s" items="${changeSubVOList}">
<p><c:out value="${s.prodnm}"/> <input type="hidden" name="prodcdList" value="<c:out value="${s.prodCd}"/>"/> packNo <input type="text" name="packnoList" value="0"/> 수량 <input type="text" name="packunitamtList" value="0"/> 단위 <input type="text" name="packunitcdList" value="<c:out value="${s.packunitcd}"/>"/> 단가 <input type="text" name="unitpriceList" value="0"/></p>
</c:forEach>
<p><input type="submit" value="교체"/></p>
</form>
</body></html>
