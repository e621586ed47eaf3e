<%@ page contentType="text/html; charset=utf-8" pageEncoding="utf-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html><head><meta charset="utf-8"><title>상품 보기</title></head>
<body>
<h1>상품 보기</h1>
<dl>
<dt>goodsCode</dt><dd><c:out value="${goodsVO.goodsCode}"/></dd>
<dt>goodsTitle</dt><dd><c:out value="${goodsVO.goodsTitle}"/></dd>
<dt>goodsCate</dt><dd><c:out value="${goodsVO.goodsCate}"/></dd>
<dt>goodsSalePrice</dt><dd><c:out value="${goodsVO.goodsSalePrice}"/></dd>
<dt>goodsFixPrice</dt><dd><c:out value="${goodsVO.goodsFixPrice}"/></dd>
<dt>goodsHoldCnt</dt><dd><c:out value="${goodsVO.goodsHoldCnt}"/></dd>
<dt>saleStatus</dt><dd><c:out value="${goodsVO.saleStatus}"/></dd>
<dt>mainImg</dt><dd><c:out value="${goodsVO.mainImg}"/></dd>
<dt>goodsCateNm</dt><dd><c:out value="${goodsVO.goodsCateNm}"/></dd>
<dt>goodsContent</dt><dd><c:out value="${goodsVO.goodsContent}"/></dd>
<dt>goodsNote</dt><dd><c:out value="${goodsVO.goodsNote}"/></dd>
<dt>write</dt><dd><c:out value="${goodsVO.write}"/></dd>
</dl>
<table border="1">
<tr><th>fileName</th><th>fileMask</th><th>fileMemo</th></tr>
<c:forEach var="f" items="${goodsVO.goodsFileVOList}">
<tr><td><c:out value="${f.fileName}"/></td><td><c:out value="${f.fileMask}"/></td><td><c:out value="${f.fileMemo}"/></td></tr>
</c:forEach>
</table>
<form method="post" action="${pageContext.request.contextPath}/mall/cart/addGoods.do">
<p>goodsCount <input type="text" name="goodsCount" value=""/></p>
<p>goodsOption1 <input type="text" name="goodsOption1" value=""/></p>
<p>goodsOption2 <input type="text" name="goodsOption2" value=""/></p>
<input type="hidden" name="goodsCode" value="<c:out value="${goodsVO.goodsCode}"/>"/>
<p><input type="submit" value="장바구니"/></p>

</form>
<h2>상품후기</h2>
<p>전체 <c:out value="${paginationInfo.totalRecordCount}"/> 건, <c:out value="${paginationInfo.currentPageNo}"/> / <c:out value="${paginationInfo.totalPageCount}"/> 쪽</p>
<table border="1">
<tr><th>noteSid</th><th>mberNm</th><th>notePoint</th><th>noteContent</th><th>register_dt</th></tr>
<c:forEach var="row" items="${goodsNoteVOList}">
<tr><td><c:out value="${row.noteSid}"/></td><td><c:out value="${row.mberNm}"/></td><td><c:out value="${row.notePoint}"/></td><td><c:out value="${row.noteContent}"/></td><td><c:out value="${row.register_dt}"/></td></tr>
</c:forEach>
</table>
<c:if test="${goodsVO.write}">
<form method="post" action="${pageContext.request.contextPath}/mall/noteWriteAct.do">
<p>notePoint <input type="text" name="notePoint" value=""/></p>
<p>noteContent <input type="text" name="noteContent" value=""/></p>
<input type="hidden" name="goodsCode" value="<c:out value="${goodsVO.goodsCode}"/>"/>
<p><input type="submit" value="후기 등록"/></p>
</form>
</c:if>
</body></html>
