<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>tool order</title></head><body>
<h1>tool order</h1>
<table><c:forEach var="g" items="${orderGoodList}"><tr><td>${g.toolsOrdGoodSid}</td><td>${g.toolsVO.categoryNm}</td><td>${g.toolsVO.toolsName}</td><td>${g.orderCnt}</td><td>${g.toolsVO.totalCnt}</td><td>${g.toolsVO.rentTotCnt}</td></tr></c:forEach></table>
<form method="post" action="${searchVO.command == 'update' ? 'updateAct.sko' : 'writeAct.sko'}"><input type="hidden" name="toolsOrderId" value="${toolsOrder.toolsOrderId}"/>
<label>orderUserId <input name="orderUserId" value="${toolsOrder.orderUserId}"/></label>
<label>orderUserNm <input name="orderUserNm" value="${toolsOrder.orderUserNm}"/></label>
<label>orderUserTel <input name="orderUserTel" value="${toolsOrder.orderUserTel}"/></label>
<label>deliverZip <input name="deliverZip" value="${toolsOrder.deliverZip}"/></label>
<label>deliverAddr1 <input name="deliverAddr1" value="${toolsOrder.deliverAddr1}"/></label>
<label>deliverAddr2 <input name="deliverAddr2" value="${toolsOrder.deliverAddr2}"/></label>
<label>deliverUserNm <input name="deliverUserNm" value="${toolsOrder.deliverUserNm}"/></label>
<label>deliverUserTel <input name="deliverUserTel" value="${toolsOrder.deliverUserTel}"/></label>
<label>howToDelivered <input name="howToDelivered" value="${toolsOrder.howToDelivered}"/></label>
<label>howToReturn <input name="howToReturn" value="${toolsOrder.howToReturn}"/></label>
<label>sdate <input name="sdate" value="${toolsOrder.sdate}"/></label>
<label>edate <input name="edate" value="${toolsOrder.edate}"/></label>
<label>orderStatus <input name="orderStatus" value="${toolsOrder.orderStatus}"/></label>
<select name="aplyAreaCd"><option value=""></option><c:forEach var="o" items="${cateList1}"><option value="${o.cate1Cd}"<c:if test="${o.cate1Cd == toolsOrder.aplyAreaCd}"> selected</c:if>>${o.cate1Nm}</option></c:forEach></select>
<select name="aplySchoolCd"><option value=""></option><c:forEach var="o" items="${cateList2}"><option value="${o.cate2Cd}"<c:if test="${o.cate2Cd == toolsOrder.aplySchoolCd}"> selected</c:if>>${o.cate2Nm}</option></c:forEach></select>
<p>add: <input name="selectToolsSid"/> <input name="selectOrderCnt"/></p>
<button>save</button></form>
</body></html>
