<%@ page contentType="text/html; charset=utf-8" pageEncoding="utf-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html><head><meta charset="utf-8"><title>거래처 정보 수정</title></head>
<body>
<h1>거래처 정보 수정</h1>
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
<tr><th>prodCd</th><th>prodNm</th></tr>
<c:forEach var="row" items="${prodMstVOList}">
<tr><td><c:out value="${row.prodCd}"/></td><td><c:out value="${row.prodNm}"/></td></tr>
</c:forEach>
</table>
<table border="1">
<tr><th>farmSid</th><th>farmNm</th><th>addr</th></tr>
<c:forEach var="row" items="${farmMstVOList}">
<tr><td><c:out value="${row.farmSid}"/></td><td><c:out value="${row.farmNm}"/></td><td><c:out value="${row.addr}"/></td></tr>
</c:forEach>
</table>
<form method="post" action="${pageContext.request.contextPath}/user/erp/partnerWriteAct.do">
<input type="hidden" name="partnerCd" value="<c:out value="${partnerVO.partnerCd}"/>"/>
<p>partnerNm <input type="text" name="partnerNm" value="<c:out value="${partnerVO.partnerNm}"/>"/></p>
<p>partnerTypeCd <input type="text" name="partnerTypeCd" value="<c:out value="${partnerVO.partnerTypeCd}"/>"/></p>
<p>villageNm <input type="text" name="villageNm" value="<c:out value="${partnerVO.villageNm}"/>"/></p>
<p>partnerCeo <input type="text" name="partnerCeo" value="<c:out value="${partnerVO.partnerCeo}"/>"/></p>
<p>businessNo <input type="text" name="businessNo" value="<c:out value="${partnerVO.businessNo}"/>"/></p>
<p>telNo <input type="text" name="telNo" value="<c:out value="${partnerVO.telNo}"/>"/></p>
<p>mobileNo <input type="text" name="mobileNo" value="<c:out value="${partnerVO.mobileNo}"/>"/></p>
<p>postNo <input type="text" name="postNo" value="<c:out value="${partnerVO.postNo}"/>"/></p>
<p>addr <input type="text" name="addr" value="<c:out value="${partnerVO.addr}"/>"/></p>
<p>detailAddr <input type="text" name="detailAddr" value="<c:out value="${partnerVO.detailAddr}"/>"/></p>
<p>bankCd <input type="text" name="bankCd" value="<c:out value="${partnerVO.bankCd}"/>"/></p>
<p>accountNo <input type="text" name="accountNo" value="<c:out value="${partnerVO.accountNo}"/>"/></p>
<p>juMin1 <input type="text" name="juMin1" value="<c:out value="${partnerVO.juMin1}"/>"/></p>
<p>juMin2 <input type="text" name="juMin2" value="<c:out value="${partnerVO.juMin2}"/>"/></p>
<p>goodsSearch <input type="text" name="goodsSearch" value="<c:out value="${partnerVO.goodsSearch}"/>"/></p>
<p>goodsCountList <input type="text" name="goodsCountList" value="<c:out value="${partnerVO.goodsCountList}"/>"/></p>
<p>goodsCountList1 <input type="text" name="goodsCountList1" value="<c:out value="${partnerVO.goodsCountList1}"/>"/></p>
<p>goodsCountList2 <input type="text" name="goodsCountList2" value="<c:out value="${partnerVO.goodsCountList2}"/>"/></p>
<p>goodsCountList3 <input type="text" name="goodsCountList3" value="<c:out value="${partnerVO.goodsCountList3}"/>"/></p>
<p><input type="submit" value="저장"/></p>
</form>
</body></html>
