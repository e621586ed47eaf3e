<%@ page contentType="text/html; charset=utf-8" pageEncoding="utf-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html><head><meta charset="utf-8"><title>구매 상세</title></head>
<body>
<h1>구매 상세</h1>
<dl>
<dt>buyCode</dt><dd><c:out value="${buyInfoVO.buyCode}"/></dd>
<dt>mberId</dt><dd><c:out value="${buyInfoVO.mberId}"/></dd>
<dt>name</dt><dd><c:out value="${buyInfoVO.name}"/></dd>
<dt>receiveName</dt><dd><c:out value="${buyInfoVO.receiveName}"/></dd>
<dt>receiveTel</dt><dd><c:out value="${buyInfoVO.receiveTel}"/></dd>
<dt>receiveCel</dt><dd><c:out value="${buyInfoVO.receiveCel}"/></dd>
<dt>receiveAddress</dt><dd><c:out value="${buyInfoVO.receiveAddress}"/></dd>
<dt>buyStatus</dt><dd><c:out value="${buyInfoVO.buyStatus}"/></dd>
<dt>buyTotalPrice</dt><dd><c:out value="${buyInfoVO.buyTotalPrice}"/></dd>
<dt>billType</dt><dd><c:out value="${buyInfoVO.billType}"/></dd>
<dt>goodsTitle</dt><dd><c:out value="${buyInfoVO.goodsTitle}"/></dd>
<dt>goodsCount</dt><dd><c:out value="${buyInfoVO.goodsCount}"/></dd>
<dt>register_dt</dt><dd><c:out value="${buyInfoVO.register_dt}"/></dd>
</dl>
<c:forEach var="bg" items="${buyGoodsList}">
<h2><c:out value="${bg.goodsVO.goodsTitle}"/></h2>
<c:forEach var="d" items="${bg.buyGoodsDetailVOList}">
<p><c:out value="${d.detailSid}"/> <c:out value="${d.goodsCount}"/> <c:out value="${d.goodsPrice}"/> <c:out value="${d.detailStatus}"/></p>
<table border="1">
<tr><th>deliSid</th><th>orderNo</th><th>deliPlanDate</th><th>packTypeCd</th><th>statusCd</th><th>receiveNm</th></tr>
<c:forEach var="p" items="${d.deliveryPlanVOList}">
<tr><td><c:out value="${p.deliSid}"/></td><td><c:out value="${p.orderNo}"/></td><td><c:out value="${p.deliPlanDate}"/></td><td><c:out value="${p.packTypeCd}"/></td><td><c:out value="${p.statusCd}"/></td><td><c:out value="${p.receiveNm}"/></td></tr>
</c:forEach>
</table>
</c:forEach>
</c:forEach>
<form method="post" action="${pageContext.request.contextPath}/mall/buycancel.do">
<input type="hidden" name="buyCode" value="<c:out value="${buyInfoVO.buyCode}"/>"/>
<p><input type="submit" value="주문 취소"/></p>
</form>
</body></html>
