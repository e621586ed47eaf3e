<%@ page contentType="text/html; charset=utf-8" pageEncoding="utf-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html><head><meta charset="utf-8"><title>관심상품</title></head>
<body>
<h1>관심상품</h1>
<c:forEach var="bg" items="${buyGoodsList}">
<h2><c:out value="${bg.goodsVO.goodsTitle}"/> (<c:out value="${bg.goodsCode}"/>)</h2>
<table border="1">
<tr><th>detailSid</th><th>goodsCode</th><th>goodsTitle</th><th>goodsCount</th><th>goodsPrice</th><th>goodsOption1</th><th>goodsOption2</th><th>detailStatus</th><th>deliveryMemo</th><th>deliveryDate</th></tr>
<c:forEach var="d" items="${bg.buyGoodsDetailVOList}">
<tr><td><c:out value="${d.detailSid}"/></td><td><c:out value="${d.goodsCode}"/></td><td><c:out value="${d.goodsTitle}"/></td><td><c:out value="${d.goodsCount}"/></td><td><c:out value="${d.goodsPrice}"/></td><td><c:out value="${d.goodsOption1}"/></td><td><c:out value="${d.goodsOption2}"/></td><td><c:out value="${d.detailStatus}"/></td><td><c:out value="${d.deliveryMemo}"/></td><td><c:out value="${d.deliveryDate}"/></td></tr>
</c:forEach>
</table>
</c:forEach>
<form method="post" action="${pageContext.request.contextPath}/mall/deleteDetail.do">
<p>detailSid <input type="text" name="detailSid" value=""/></p>
<p><input type="submit" value="삭제"/></p>
</form>
</body></html>
