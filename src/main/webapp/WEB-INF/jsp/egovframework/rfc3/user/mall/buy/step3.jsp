<%@ page contentType="text/html; charset=utf-8" pageEncoding="utf-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html><head><meta charset="utf-8"><title>주문 완료</title></head>
<body>
<h1>주문 완료</h1>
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
<h2><c:out value="${bg.goodsVO.goodsTitle}"/> (<c:out value="${bg.goodsCode}"/>)</h2>
<table border="1">
<tr><th>detailSid</th><th>goodsCode</th><th>goodsTitle</th><th>goodsCount</th><th>goodsPrice</th><th>goodsOption1</th><th>goodsOption2</th><th>detailStatus</th><th>deliveryMemo</th><th>deliveryDate</th></tr>
<c:forEach var="d" items="${bg.buyGoodsDetailVOList}">
<tr><td><c:out value="${d.detailSid}"/></td><td><c:out value="${d.goodsCode}"/></td><td><c:out value="${d.goodsTitle}"/></td><td><c:out value="${d.goodsCount}"/></td><td><c:out value="${d.goodsPrice}"/></td><td><c:out value="${d.goodsOption1}"/></td><td><c:out value="${d.goodsOption2}"/></td><td><c:out value="${d.detailStatus}"/></td><td><c:out value="${d.deliveryMemo}"/></td><td><c:out value="${d.deliveryDate}"/></td></tr>
</c:forEach>
</table>
</c:forEach>
</body></html>
