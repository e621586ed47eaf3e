<%@ page contentType="text/html; charset=utf-8" pageEncoding="utf-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html><head><meta charset="utf-8"><title>상품 등록/수정</title></head>
<body>
<h1>상품 등록/수정</h1>
<dl>
<dt>command</dt><dd><c:out value="${goodsVO.command}"/></dd>
<dt>goodsCode</dt><dd><c:out value="${goodsVO.goodsCode}"/></dd>
<dt>goodsCateNm</dt><dd><c:out value="${goodsVO.goodsCateNm}"/></dd>
<dt>goodsCate1Nm</dt><dd><c:out value="${goodsVO.goodsCate1Nm}"/></dd>
<dt>goodsCate2Nm</dt><dd><c:out value="${goodsVO.goodsCate2Nm}"/></dd>
<dt>goodsCate3Nm</dt><dd><c:out value="${goodsVO.goodsCate3Nm}"/></dd>
</dl>
<table border="1">
<tr><th>fileSid</th><th>fileName</th><th>fileMask</th><th>fileMemo</th></tr>
<c:forEach var="f" items="${goodsVO.goodsFileVOList}">
<tr><td><c:out value="${f.fileSid}"/></td><td><c:out value="${f.fileName}"/></td><td><c:out value="${f.fileMask}"/></td><td><c:out value="${f.fileMemo}"/></td></tr>
</c:forEach>
</table>
<c:choose><c:when test="${goodsVO.command == 'update'}">
<form method="post" action="${pageContext.request.contextPath}/cms/mall/goods/updateAct.sko" enctype="multipart/form-data">
<input type="hidden" name="goodsCode" value="<c:out value="${goodsVO.goodsCode}"/>"/>
<p>goodsTitle <input type="text" name="goodsTitle" value="<c:out value="${goodsVO.goodsTitle}"/>"/></p>
<p>packTypeCd <input type="text" name="packTypeCd" value="<c:out value="${goodsVO.packTypeCd}"/>"/></p>
<p>goodsCate <input type="text" name="goodsCate" value="<c:out value="${goodsVO.goodsCate}"/>"/></p>
<p>goodsCate1 <input type="text" name="goodsCate1" value="<c:out value="${goodsVO.goodsCate1}"/>"/></p>
<p>goodsCate2 <input type="text" name="goodsCate2" value="<c:out value="${goodsVO.goodsCate2}"/>"/></p>
<p>goodsCate3 <input type="text" name="goodsCate3" value="<c:out value="${goodsVO.goodsCate3}"/>"/></p>
<p>goodsSort <input type="text" name="goodsSort" value="<c:out value="${goodsVO.goodsSort}"/>"/></p>
<p>goodsHoldCnt <input type="text" name="goodsHoldCnt" value="<c:out value="${goodsVO.goodsHoldCnt}"/>"/></p>
<p>goodsFixPrice <input type="text" name="goodsFixPrice" value="<c:out value="${goodsVO.goodsFixPrice}"/>"/></p>
<p>goodsSalePrice <input type="text" name="goodsSalePrice" value="<c:out value="${goodsVO.goodsSalePrice}"/>"/></p>
<p>saleStatus <input type="text" name="saleStatus" value="<c:out value="${goodsVO.saleStatus}"/>"/></p>
<p>goodsPlace <input type="text" name="goodsPlace" value="<c:out value="${goodsVO.goodsPlace}"/>"/></p>
<p>goodsCompany <input type="text" name="goodsCompany" value="<c:out value="${goodsVO.goodsCompany}"/>"/></p>
<p>goodsNumCount <input type="text" name="goodsNumCount" value="<c:out value="${goodsVO.goodsNumCount}"/>"/></p>
<p>goodsOptionText1 <input type="text" name="goodsOptionText1" value="<c:out value="${goodsVO.goodsOptionText1}"/>"/></p>
<p>goodsOptionValue1 <input type="text" name="goodsOptionValue1" value="<c:out value="${goodsVO.goodsOptionValue1}"/>"/></p>
<p>goodsOptionPrice1 <input type="text" name="goodsOptionPrice1" value="<c:out value="${goodsVO.goodsOptionPrice1}"/>"/></p>
<p>goodsOptionText2 <input type="text" name="goodsOptionText2" value="<c:out value="${goodsVO.goodsOptionText2}"/>"/></p>
<p>goodsOptionValue2 <input type="text" name="goodsOptionValue2" value="<c:out value="${goodsVO.goodsOptionValue2}"/>"/></p>
<p>goodsOptionPrice2 <input type="text" name="goodsOptionPrice2" value="<c:out value="${goodsVO.goodsOptionPrice2}"/>"/></p>
<p>goodsContent <input type="text" name="goodsContent" value="<c:out value="${goodsVO.goodsContent}"/>"/></p>
<p>goodsNote <input type="text" name="goodsNote" value="<c:out value="${goodsVO.goodsNote}"/>"/></p>
<p>main <input type="file" name="main"/></p>
<p>img1 <input type="file" name="img1"/></p>
<p><input type="submit" value="저장"/></p>
</form>
</c:when><c:otherwise>
<form method="post" action="${pageContext.request.contextPath}/cms/mall/goods/writeAct.sko" enctype="multipart/form-data">
<p>goodsTitle <input type="text" name="goodsTitle" value="<c:out value="${goodsVO.goodsTitle}"/>"/></p>
<p>packTypeCd <input type="text" name="packTypeCd" value="<c:out value="${goodsVO.packTypeCd}"/>"/></p>
<p>goodsCate <input type="text" name="goodsCate" value="<c:out value="${goodsVO.goodsCate}"/>"/></p>
<p>goodsCate1 <input type="text" name="goodsCate1" value="<c:out value="${goodsVO.goodsCate1}"/>"/></p>
<p>goodsCate2 <input type="text" name="goodsCate2" value="<c:out value="${goodsVO.goodsCate2}"/>"/></p>
<p>goodsCate3 <input type="text" name="goodsCate3" value="<c:out value="${goodsVO.goodsCate3}"/>"/></p>
<p>goodsSort <input type="text" name="goodsSort" value="<c:out value="${goodsVO.goodsSort}"/>"/></p>
<p>goodsHoldCnt <input type="text" name="goodsHoldCnt" value="<c:out value="${goodsVO.goodsHoldCnt}"/>"/></p>
<p>goodsFixPrice <input type="text" name="goodsFixPrice" value="<c:out value="${goodsVO.goodsFixPrice}"/>"/></p>
<p>goodsSalePrice <input type="text" name="goodsSalePrice" value="<c:out value="${goodsVO.goodsSalePrice}"/>"/></p>
<p>saleStatus <input type="text" name="saleStatus" value="<c:out value="${goodsVO.saleStatus}"/>"/></p>
<p>goodsPlace <input type="text" name="goodsPlace" value="<c:out value="${goodsVO.goodsPlace}"/>"/></p>
<p>goodsCompany <input type="text" name="goodsCompany" value="<c:out value="${goodsVO.goodsCompany}"/>"/></p>
<p>goodsNumCount <input type="text" name="goodsNumCount" value="<c:out value="${goodsVO.goodsNumCount}"/>"/></p>
<p>goodsOptionText1 <input type="text" name="goodsOptionText1" value="<c:out value="${goodsVO.goodsOptionText1}"/>"/></p>
<p>goodsOptionValue1 <input type="text" name="goodsOptionValue1" value="<c:out value="${goodsVO.goodsOptionValue1}"/>"/></p>
<p>goodsOptionPrice1 <input type="text" name="goodsOptionPrice1" value="<c:out value="${goodsVO.goodsOptionPrice1}"/>"/></p>
<p>goodsOptionText2 <input type="text" name="goodsOptionText2" value="<c:out value="${goodsVO.goodsOptionText2}"/>"/></p>
<p>goodsOptionValue2 <input type="text" name="goodsOptionValue2" value="<c:out value="${goodsVO.goodsOptionValue2}"/>"/></p>
<p>goodsOptionPrice2 <input type="text" name="goodsOptionPrice2" value="<c:out value="${goodsVO.goodsOptionPrice2}"/>"/></p>
<p>goodsContent <input type="text" name="goodsContent" value="<c:out value="${goodsVO.goodsContent}"/>"/></p>
<p>goodsNote <input type="text" name="goodsNote" value="<c:out value="${goodsVO.goodsNote}"/>"/></p>
<p>isContinueInsert <input type="text" name="isContinueInsert" value="<c:out value="${goodsVO.isContinueInsert}"/>"/></p>
<p>main <input type="file" name="main"/></p>
<p>img1 <input type="file" name="img1"/></p>
<p><input type="submit" value="저장"/></p>
</form>
</c:otherwise></c:choose>
</body></html>
