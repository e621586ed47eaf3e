<%@ page contentType="text/html; charset=utf-8" pageEncoding="utf-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html><head><meta charset="utf-8"><title>거래처 정보</title></head>
<body>
<h1>거래처 정보</h1>
<dl>
<dt>partnerCd</dt><dd><c:out value="${partnerVO.partnerCd}"/></dd>
<dt>partnerNm</dt><dd><c:out value="${partnerVO.partnerNm}"/></dd>
<dt>partnerTypeCd</dt><dd><c:out value="${partnerVO.partnerTypeCd}"/></dd>
<dt>villageNm</dt><dd><c:out value="${partnerVO.villageNm}"/></dd>
<dt>partnerCeo</dt><dd><c:out value="${partnerVO.partnerCeo}"/></dd>
<dt>businessNo</dt><dd><c:out value="${partnerVO.businessNo}"/></dd>
<dt>telNo</dt><dd><c:out value="${partnerVO.telNo}"/></dd>
<dt>mobileNo</dt><dd><c:out value="${partnerVO.mobileNo}"/></dd>
<dt>postNo</dt><dd><c:out value="${partnerVO.postNo}"/></dd>
<dt>addr</dt><dd><c:out value="${partnerVO.addr}"/></dd>
<dt>detailAddr</dt><dd><c:out value="${partnerVO.detailAddr}"/></dd>
<dt>bankCd</dt><dd><c:out value="${partnerVO.bankCd}"/></dd>
<dt>accountNo</dt><dd><c:out value="${partnerVO.accountNo}"/></dd>
</dl>
<table border="1">
<tr><th>subCd</th><th>subNm</th></tr>
<c:forEach var="row" items="${codeMstList}">
<tr><td><c:out value="${row.subCd}"/></td><td><c:out value="${row.subNm}"/></td></tr>
</c:forEach>
</table>
<table border="1">
<tr><th>subCd</th><th>subNm</th></tr>
<c:forEach var="row" items="${codeMstListbank}">
<tr><td><c:out value="${row.subCd}"/></td><td><c:out value="${row.subNm}"/></td></tr>
</c:forEach>
</table>
<table border="1">
<tr><th>prodCd</th><th>prodNm</th><th>standard</th></tr>
<c:forEach var="row" items="${prodMstVOList}">
<tr><td><c:out value="${row.prodCd}"/></td><td><c:out value="${row.prodNm}"/></td><td><c:out value="${row.standard}"/></td></tr>
</c:forEach>
</table>
<table border="1">
<tr><th>farmSid</th><th>farmNm</th><th>postNo</th><th>addr</th><th>detailAddr</th></tr>
<c:forEach var="row" items="${farmMstVOList}">
<tr><td><c:out value="${row.farmSid}"/></td><td><c:out value="${row.farmNm}"/></td><td><c:out value="${row.postNo}"/></td><td><c:out value="${row.addr}"/></td><td><c:out value="${row.detailAddr}"/></td></tr>
</c:forEach>
</table>
</body></html>
