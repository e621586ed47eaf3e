<%@ page contentType="text/html; charset=utf-8" pageEncoding="utf-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html><head><meta charset="utf-8"><title>쇼핑몰</title></head>
<body>
<h1>쇼핑몰</h1>
<p><a href="${pageContext.request.contextPath}/mall/list.do">상품 목록</a> <a href="${pageContext.request.contextPath}/mall/cart.do">장바구니</a> <a href="${pageContext.request.contextPath}/mall/interest.do">관심상품</a> <a href="${pageContext.request.contextPath}/mall/buylist.do">구매 목록</a></p>
</body></html>
