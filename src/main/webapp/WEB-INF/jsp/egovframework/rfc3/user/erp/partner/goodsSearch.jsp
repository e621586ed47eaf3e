<%@ page contentType="text/html; charset=utf-8" pageEncoding="utf-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html><head><meta charset="utf-8"><title>상품 검색</title></head>
<body>
<h1>상품 검색</h1>
<table border="1">
<tr><th>divCd</th></tr>
<c:forEach var="row" items="${prodDivisionList}">
<tr><td><c:out value="${row.divCd}"/></td></tr>
</c:forEach>
</table>
<table border="1">
<tr><th>divCd</th></tr>
<c:forEach var="row" items="${prodDivisionList2}">
<tr><td><c:out value="${row.divCd}"/></td></tr>
</c:forEach>
</table>
<table border="1">
<tr><th>prodCd</th><th>prodNm</th><th>divCd</th><th>classCd</th><th>standard</th><th>unitCd</th></tr>
<c:forEach var="row" items="${prodMstList}">
<tr><td><c:out value="${row.prodCd}"/></td><td><c:out value="${row.prodNm}"/></td><td><c:out value="${row.divCd}"/></td><td><c:out value="${row.classCd}"/></td><td><c:out value="${row.standard}"/></td><td><c:out value="${row.unitCd}"/></td></tr>
</c:forEach>
</table>
<form method="post" action="${pageContext.request.contextPath}/user/erp/partner/goodsSearch.do">
<p>searchKey1 <input type="text" name="searchKey1" value="<c:out value="${prodDivision.searchKey1}"/>"/></p>
<p>searchKey2 <input type="text" name="searchKey2" value="<c:out value="${prodDivision.searchKey2}"/>"/></p>
<p>searchKey3 <input type="text" name="searchKey3" value="<c:out value="${prodDivision.searchKey3}"/>"/></p>
<p>searchKey4 <input type="text" name="searchKey4" value="<c:out value="${prodDivision.searchKey4}"/>"/></p>
<p><input type="submit" value="검색"/></p>
</form>
</body></html>
