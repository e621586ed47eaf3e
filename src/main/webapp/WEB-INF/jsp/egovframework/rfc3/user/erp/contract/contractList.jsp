<%@ page contentType="text/html; charset=utf-8" pageEncoding="utf-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html><head><meta charset="utf-8"><title>계약</title></head>
<body>
<h1>계약</h1>
<p>전체 <c:out value="${paginationInfo.totalRecordCount}"/> 건, <c:out value="${paginationInfo.currentPageNo}"/> / <c:out value="${paginationInfo.totalPageCount}"/> 쪽</p>
<table border="1">
<tr><th>contractSid</th><th>prodCd</th><th>prodNm</th><th>contractNm</th><th>companyNm</th><th>contractPrice</th><th>contractAmt</th><th>startConDate</th><th>endConDate</th><th>shipMentDate</th><th>fileNm</th></tr>
<c:forEach var="row" items="${prodContractVOList}">
<tr><td><c:out value="${row.contractSid}"/></td><td><c:out value="${row.prodCd}"/></td><td><c:out value="${row.prodNm}"/></td><td><c:out value="${row.contractNm}"/></td><td><c:out value="${row.companyNm}"/></td><td><c:out value="${row.contractPrice}"/></td><td><c:out value="${row.contractAmt}"/></td><td><c:out value="${row.startConDate}"/></td><td><c:out value="${row.endConDate}"/></td><td><c:out value="${row.shipMentDate}"/></td><td><c:out value="${row.fileNm}"/></td></tr>
</c:forEach>
</table>
</body></html>
