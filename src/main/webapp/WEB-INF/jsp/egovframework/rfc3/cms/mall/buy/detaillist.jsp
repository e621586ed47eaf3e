<%@ page contentType="text/html; charset=utf-8" pageEncoding="utf-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html><head><meta charset="utf-8"><title>주문 상세</title></head>
<body>
<h1>주문 상세</h1>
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
<dt>managerMemo</dt><dd><c:out value="${buyInfoVO.managerMemo}"/></dd>
<dt>nonPayment</dt><dd><c:out value="${buyInfoVO.nonPayment}"/></dd>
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
<form method="post" action="${pageContext.request.contextPath}/cms/mall/buyinfoUpdate.sko">
<input type="hidden" name="buyCode" value="<c:out value="${buyInfoVO.buyCode}"/>"/>
<p>receiveName <input type="text" name="receiveName" value="<c:out value="${buyInfoVO.receiveName}"/>"/></p>
<p>receiveTel <input type="text" name="receiveTel" value="<c:out value="${buyInfoVO.receiveTel}"/>"/></p>
<p>receiveCel <input type="text" name="receiveCel" value="<c:out value="${buyInfoVO.receiveCel}"/>"/></p>
<p>receiveZipcode <input type="text" name="receiveZipcode" value="<c:out value="${buyInfoVO.receiveZipcode}"/>"/></p>
<p>receiveAddress <input type="text" name="receiveAddress" value="<c:out value="${buyInfoVO.receiveAddress}"/>"/></p>
<p>receiveDetailAddress <input type="text" name="receiveDetailAddress" value="<c:out value="${buyInfoVO.receiveDetailAddress}"/>"/></p>
<p>deliveryMemo <input type="text" name="deliveryMemo" value="<c:out value="${buyInfoVO.deliveryMemo}"/>"/></p>
<p>managerMemo <input type="text" name="managerMemo" value="<c:out value="${buyInfoVO.managerMemo}"/>"/></p>
<p>nonPayment <input type="text" name="nonPayment" value="<c:out value="${buyInfoVO.nonPayment}"/>"/></p>
<p><input type="submit" value="저장"/></p>
</form>
<form method="post" action="${pageContext.request.contextPath}/cms/mall/changeDetailStatus.sko">
<p>detailSid <input type="text" name="detailSid" value=""/></p>
<p>changeStatus <input type="text" name="changeStatus" value=""/></p>
<p><input type="submit" value="상세 상태 변경"/></p>
</form>
</body></html>
