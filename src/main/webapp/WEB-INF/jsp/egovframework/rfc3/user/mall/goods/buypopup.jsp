<%@ page contentType="text/html; charset=utf-8" pageEncoding="utf-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html><head><meta charset="utf-8"><title>구매 선택</title></head>
<body>
<h1>구매 선택</h1>
<dl>
<dt>goodsCode</dt><dd><c:out value="${goodsVO.goodsCode}"/></dd>
<dt>goodsTitle</dt><dd><c:out value="${goodsVO.goodsTitle}"/></dd>
<dt>goodsCate</dt><dd><c:out value="${goodsVO.goodsCate}"/></dd>
<dt>goodsSalePrice</dt><dd><c:out value="${goodsVO.goodsSalePrice}"/></dd>
<dt>goodsFixPrice</dt><dd><c:out value="${goodsVO.goodsFixPrice}"/></dd>
<dt>goodsHoldCnt</dt><dd><c:out value="${goodsVO.goodsHoldCnt}"/></dd>
<dt>saleStatus</dt><dd><c:out value="${goodsVO.saleStatus}"/></dd>
<dt>mainImg</dt><dd><c:out value="${goodsVO.mainImg}"/></dd>
<dt>goodsOptionText1</dt><dd><c:out value="${goodsVO.goodsOptionText1}"/></dd>
<dt>goodsOptionValue1</dt><dd><c:out value="${goodsVO.goodsOptionValue1}"/></dd>
<dt>goodsOptionText2</dt><dd><c:out value="${goodsVO.goodsOptionText2}"/></dd>
<dt>goodsOptionValue2</dt><dd><c:out value="${goodsVO.goodsOptionValue2}"/></dd>
</dl>
<form method="post" action="${pageContext.request.contextPath}/mall/buy/addGoods.do">
<p>goodsCount <input type="text" name="goodsCount" value=""/></p>
<p>goodsOption1 <input type="text" name="goodsOption1" value=""/></p>
<p>goodsOption2 <input type="text" name="goodsOption2" value=""/></p>
<input type="hidden" name="goodsCode" value="<c:out value="${goodsVO.goodsCode}"/>"/>
<p><input type="submit" value="바로 구매"/></p>
</form>
</body></html>
