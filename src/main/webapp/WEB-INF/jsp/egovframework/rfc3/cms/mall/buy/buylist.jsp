<%@ page contentType="text/html; charset=utf-8" pageEncoding="utf-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html><head><meta charset="utf-8"><title>주문 관리</title></head>
<body>
<h1>주문 관리</h1>
<p>전체 <c:out value="${paginationInfo.totalRecordCount}"/> 건, <c:out value="${paginationInfo.currentPageNo}"/> / <c:out value="${paginationInfo.totalPageCount}"/> 쪽</p>
<table border="1">
<tr><th>buyCode</th><th>mberId</th><th>name</th><th>receiveName</th><th>receiveTel</th><th>receiveCel</th><th>receiveAddress</th><th>buyStatus</th><th>buyTotalPrice</th><th>billType</th><th>goodsTitle</th><th>goodsCount</th><th>register_dt</th></tr>
<c:forEach var="row" items="${buyInfoVOList}">
<tr><td><c:out value="${row.buyCode}"/></td><td><c:out value="${row.mberId}"/></td><td><c:out value="${row.name}"/></td><td><c:out value="${row.receiveName}"/></td><td><c:out value="${row.receiveTel}"/></td><td><c:out value="${row.receiveCel}"/></td><td><c:out value="${row.receiveAddress}"/></td><td><c:out value="${row.buyStatus}"/></td><td><c:out value="${row.buyTotalPrice}"/></td><td><c:out value="${row.billType}"/></td><td><c:out value="${row.goodsTitle}"/></td><td><c:out value="${row.goodsCount}"/></td><td><c:out value="${row.register_dt}"/></td></tr>
</c:forEach>
</table>
<table border="1">
<tr><th>goodsCode</th><th>goodsTitle</th></tr>
<c:forEach var="row" items="${goodsVOList}">
<tr><td><c:out value="${row.goodsCode}"/></td><td><c:out value="${row.goodsTitle}"/></td></tr>
</c:forEach>
</table>
<form method="post" action="${pageContext.request.contextPath}/cms/mall/changeStatus.sko">
<p>buyCode <input type="text" name="buyCode" value=""/></p>
<p>changeStatus <input type="text" name="changeStatus" value=""/></p>
<p><input type="submit" value="상태 변경"/></p>
</form>
</body></html>
