<%@ page contentType="text/html; charset=utf-8" pageEncoding="utf-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html><head><meta charset="utf-8"><title>거래처</title></head>
<body>
<h1>거래처</h1>
<p>전체 <c:out value="${paginationInfo.totalRecordCount}"/> 건, <c:out value="${paginationInfo.currentPageNo}"/> / <c:out value="${paginationInfo.totalPageCount}"/> 쪽</p>
<c:forEach var="p" items="${partnerVOList}">
<dl>
<dt>partnerCd</dt><dd><c:out value="${p.partnerCd}"/></dd>
<dt>partnerNm</dt><dd><c:out value="${p.partnerNm}"/></dd>
<dt>partnerTypeCd</dt><dd><c:out value="${p.partnerTypeCd}"/></dd>
<dt>villageNm</dt><dd><c:out value="${p.villageNm}"/></dd>
<dt>partnerCeo</dt><dd><c:out value="${p.partnerCeo}"/></dd>
<dt>businessNo</dt><dd><c:out value="${p.businessNo}"/></dd>
<dt>telNo</dt><dd><c:out value="${p.telNo}"/></dd>
<dt>mobileNo</dt><dd><c:out value="${p.mobileNo}"/></dd>
<dt>postNo</dt><dd><c:out value="${p.postNo}"/></dd>
<dt>addr</dt><dd><c:out value="${p.addr}"/></dd>
<dt>detailAddr</dt><dd><c:out value="${p.detailAddr}"/></dd>
<dt>bankCd</dt><dd><c:out value="${p.bankCd}"/></dd>
<dt>accountNo</dt><dd><c:out value="${p.accountNo}"/></dd>
</dl>
<table border="1">
<tr><th>prodCd</th><th>prodNm</th><th>standard</th></tr>
<c:forEach var="m" items="${p.prodMstList}">
<tr><td><c:out value="${m.prodCd}"/></td><td><c:out value="${m.prodNm}"/></td><td><c:out value="${m.standard}"/></td></tr>
</c:forEach>
</table>
</c:forEach>
</body></html>
