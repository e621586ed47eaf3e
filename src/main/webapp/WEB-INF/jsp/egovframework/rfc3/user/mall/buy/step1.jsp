<%@ page contentType="text/html; charset=utf-8" pageEncoding="utf-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html><head><meta charset="utf-8"><title>주문서 작성</title></head>
<body>
<h1>주문서 작성</h1>
<c:forEach var="bg" items="${buyGoodsList}">
<h2><c:out value="${bg.goodsVO.goodsTitle}"/> (<c:out value="${bg.goodsCode}"/>)</h2>
<table border="1">
<tr><th>detailSid</th><th>goodsCode</th><th>goodsTitle</th><th>goodsCount</th><th>goodsPrice</th><th>goodsOption1</th><th>goodsOption2</th><th>detailStatus</th><th>deliveryMemo</th><th>deliveryDate</th></tr>
<c:forEach var="d" items="${bg.buyGoodsDetailVOList}">
<tr><td><c:out value="${d.detailSid}"/></td><td><c:out value="${d.goodsCode}"/></td><td><c:out value="${d.goodsTitle}"/></td><td><c:out value="${d.goodsCount}"/></td><td><c:out value="${d.goodsPrice}"/></td><td><c:out value="${d.goodsOption1}"/></td><td><c:out value="${d.goodsOption2}"/></td><td><c:out value="${d.detailStatus}"/></td><td><c:out value="${d.deliveryMemo}"/></td><td><c:out value="${d.deliveryDate}"/></td></tr>
</c:forEach>
</table>
</c:forEach>
<dl>
<dt>mberId</dt><dd><c:out value="${mberManagerVO.mberId}"/></dd>
<dt>mberNm</dt><dd><c:out value="${mberManagerVO.mberNm}"/></dd>
<dt>zip</dt><dd><c:out value="${mberManagerVO.zip}"/></dd>
<dt>adres</dt><dd><c:out value="${mberManagerVO.adres}"/></dd>
<dt>detailAdres</dt><dd><c:out value="${mberManagerVO.detailAdres}"/></dd>
<dt>emailAdres</dt><dd><c:out value="${mberManagerVO.emailAdres}"/></dd>
</dl>
<form method="post" action="${pageContext.request.contextPath}/mall/step2.do">
<p>name <input type="text" name="name" value="<c:out value="${mberManagerVO.mberNm}"/>"/></p>
<p>tel <input type="text" name="tel" value="<c:if test="${not empty mberManagerVO.areaNo}"><c:out value="${mberManagerVO.areaNo}-${mberManagerVO.middleTelno}-${mberManagerVO.endTelno}"/></c:if>"/></p>
<p>cel <input type="text" name="cel" value="<c:if test="${not empty mberManagerVO.moblfristNo}"><c:out value="${mberManagerVO.moblfristNo}-${mberManagerVO.moblmiddleNo}-${mberManagerVO.moblendNo}"/></c:if>"/></p>
<p>email <input type="text" name="email" value="<c:out value="${mberManagerVO.emailAdres}"/>"/></p>
<p>zipcode <input type="text" name="zipcode" value=""/></p>
<p>addr <input type="text" name="addr" value=""/></p>
<p>detail <input type="text" name="detail" value=""/></p>
<p>receiveName <input type="text" name="receiveName" value=""/></p>
<p>receiveTel <input type="text" name="receiveTel" value=""/></p>
<p>receiveCel <input type="text" name="receiveCel" value=""/></p>
<p>receiveZipcode <input type="text" name="receiveZipcode" value=""/></p>
<p>receiveAddress <input type="text" name="receiveAddress" value=""/></p>
<p>receiveDetailAddress <input type="text" name="receiveDetailAddress" value=""/></p>
<p>deliveryMemo <input type="text" name="deliveryMemo" value=""/></p>
<p>billType <input type="text" name="billType" value=""/></p>
<p>detailSid <input type="text" name="detailSid" value=""/></p>
<p><input type="submit" value="주문"/></p>
</form>
</body></html>
