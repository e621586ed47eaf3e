<%@ page contentType="text/html; charset=utf-8" pageEncoding="utf-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html><head><meta charset="utf-8"><title>계약 보기</title></head>
<body>
<h1>계약 보기</h1>
<dl>
<dt>contractSid</dt><dd><c:out value="${prodContractVO.contractSid}"/></dd>
<dt>prodCd</dt><dd><c:out value="${prodContractVO.prodCd}"/></dd>
<dt>prodNm</dt><dd><c:out value="${prodContractVO.prodNm}"/></dd>
<dt>contractNm</dt><dd><c:out value="${prodContractVO.contractNm}"/></dd>
<dt>companyNm</dt><dd><c:out value="${prodContractVO.companyNm}"/></dd>
<dt>contractPrice</dt><dd><c:out value="${prodContractVO.contractPrice}"/></dd>
<dt>contractAmt</dt><dd><c:out value="${prodContractVO.contractAmt}"/></dd>
<dt>startConDate</dt><dd><c:out value="${prodContractVO.startConDate}"/></dd>
<dt>endConDate</dt><dd><c:out value="${prodContractVO.endConDate}"/></dd>
<dt>shipMentDate</dt><dd><c:out value="${prodContractVO.shipMentDate}"/></dd>
<dt>fileNm</dt><dd><c:out value="${prodContractVO.fileNm}"/></dd>
<dt>businessNo</dt><dd><c:out value="${prodContractVO.businessNo}"/></dd>
<dt>explaIn</dt><dd><c:out value="${prodContractVO.explaIn}"/></dd>
</dl>
<p><a href="${pageContext.request.contextPath}/user/erp//downloaderp.do?fileNm=<c:out value="${prodContractVO.fileNm}"/>">서류</a></p>
</body></html>
