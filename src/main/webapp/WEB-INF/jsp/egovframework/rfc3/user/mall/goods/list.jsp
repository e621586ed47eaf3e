<%@ page contentType="text/html; charset=utf-8" pageEncoding="utf-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html><head><meta charset="utf-8"><title>상품 목록</title></head>
<body>
<h1>상품 목록</h1>
<p>상품 <c:out value="${mallSearchVO.goodsCount}"/> 건</p>
<p>전체 <c:out value="${paginationInfo.totalRecordCount}"/> 건, <c:out value="${paginationInfo.currentPageNo}"/> / <c:out value="${paginationInfo.totalPageCount}"/> 쪽</p>
<table border="1">
<tr><th>goodsCode</th><th>goodsTitle</th><th>goodsCate</th><th>goodsSalePrice</th><th>goodsFixPrice</th><th>goodsHoldCnt</th><th>saleStatus</th><th>mainImg</th></tr>
<c:forEach var="row" items="${goodsVOList}">
<tr><td><c:out value="${row.goodsCode}"/></td><td><c:out value="${row.goodsTitle}"/></td><td><c:out value="${row.goodsCate}"/></td><td><c:out value="${row.goodsSalePrice}"/></td><td><c:out value="${row.goodsFixPrice}"/></td><td><c:out value="${row.goodsHoldCnt}"/></td><td><c:out value="${row.saleStatus}"/></td><td><c:out value="${row.mainImg}"/></td></tr>
</c:forEach>
</table>
</body></html>
