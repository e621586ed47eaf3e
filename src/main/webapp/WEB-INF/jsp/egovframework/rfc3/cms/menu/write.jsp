<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<html><head><title>write</title></head><body>
<h3>boardSkinList</h3>
<ul><c:forEach items="${boardSkinList}" var="row"><li><c:out value="${row.skinId}"/> <c:out value="${row.skinName}"/></li></c:forEach></ul>
<h3>categoryList1</h3>
<ul><c:forEach items="${categoryList1}" var="row"><li><c:out value="${row.categoryCode}"/> <c:out value="${row.categoryName}"/> <c:out value="${row.categoryDepth}"/></li></c:forEach></ul>
<h3>categoryList2</h3>
<ul><c:forEach items="${categoryList2}" var="row"><li><c:out value="${row.categoryCode}"/> <c:out value="${row.categoryName}"/> <c:out value="${row.categoryDepth}"/></li></c:forEach></ul>
<h3>categoryList3</h3>
<ul><c:forEach items="${categoryList3}" var="row"><li><c:out value="${row.categoryCode}"/> <c:out value="${row.categoryName}"/> <c:out value="${row.categoryDepth}"/></li></c:forEach></ul>
<h3>categorycheckList1</h3>
<ul><c:forEach items="${categorycheckList1}" var="row"><li><c:out value="${row.categoryCode}"/></li></c:forEach></ul>
<h3>categorycheckList2</h3>
<ul><c:forEach items="${categorycheckList2}" var="row"><li><c:out value="${row.categoryCode}"/></li></c:forEach></ul>
<h3>categorycheckList3</h3>
<ul><c:forEach items="${categorycheckList3}" var="row"><li><c:out value="${row.categoryCode}"/></li></c:forEach></ul>
<h3>domainList</h3>
<ul><c:forEach items="${domainList}" var="row"><li><c:out value="${row.domainId}"/> <c:out value="${row.domainNm}"/></li></c:forEach></ul>
<h3>extensionList</h3>
<ul><c:forEach items="${extensionList}" var="row"><li><c:out value="${row.extensionKey}"/> <c:out value="${row.extensionDesc}"/></li></c:forEach></ul>
<p>lang: <c:out value="${lang}"/></p>
<h3>menu2DpList1</h3>
<ul><c:forEach items="${menu2DpList1}" var="row"><li><c:out value="${row.officeCd}"/> <c:out value="${row.officeNm}"/> <c:out value="${row.officeDp}"/></li></c:forEach></ul>
<h3>menu2DpList2</h3>
<ul><c:forEach items="${menu2DpList2}" var="row"><li><c:out value="${row.officeCd}"/> <c:out value="${row.officeNm}"/> <c:out value="${row.officeDp}"/></li></c:forEach></ul>
<h3>menu2DpList3</h3>
<ul><c:forEach items="${menu2DpList3}" var="row"><li><c:out value="${row.officeCd}"/> <c:out value="${row.officeNm}"/> <c:out value="${row.officeDp}"/></li></c:forEach></ul>
<h3>menu2DpList4</h3>
<ul><c:forEach items="${menu2DpList4}" var="row"><li><c:out value="${row.officeCd}"/> <c:out value="${row.officeNm}"/> <c:out value="${row.officeDp}"/></li></c:forEach></ul>
<h3>menu3DpList1</h3>
<ul><c:forEach items="${menu3DpList1}" var="row"><li><c:out value="${row.officeCd}"/> <c:out value="${row.officeNm}"/> <c:out value="${row.officeDp}"/></li></c:forEach></ul>
<h3>menu3DpList2</h3>
<ul><c:forEach items="${menu3DpList2}" var="row"><li><c:out value="${row.officeCd}"/> <c:out value="${row.officeNm}"/> <c:out value="${row.officeDp}"/></li></c:forEach></ul>
<h3>menu3DpList3</h3>
<ul><c:forEach items="${menu3DpList3}" var="row"><li><c:out value="${row.officeCd}"/> <c:out value="${row.officeNm}"/> <c:out value="${row.officeDp}"/></li></c:forEach></ul>
<h3>menu3DpList4</h3>
<ul><c:forEach items="${menu3DpList4}" var="row"><li><c:out value="${row.officeCd}"/> <c:out value="${row.officeNm}"/> <c:out value="${row.officeDp}"/></li></c:forEach></ul>
<h3>menu4DpList1</h3>
<ul><c:forEach items="${menu4DpList1}" var="row"><li><c:out value="${row.officeCd}"/> <c:out value="${row.officeNm}"/> <c:out value="${row.officeDp}"/></li></c:forEach></ul>
<h3>menu4DpList2</h3>
<ul><c:forEach items="${menu4DpList2}" var="row"><li><c:out value="${row.officeCd}"/> <c:out value="${row.officeNm}"/> <c:out value="${row.officeDp}"/></li></c:forEach></ul>
<h3>menu4DpList3</h3>
<ul><c:forEach items="${menu4DpList3}" var="row"><li><c:out value="${row.officeCd}"/> <c:out value="${row.officeNm}"/> <c:out value="${row.officeDp}"/></li></c:forEach></ul>
<h3>menu4DpList4</h3>
<ul><c:forEach items="${menu4DpList4}" var="row"><li><c:out value="${row.officeCd}"/> <c:out value="${row.officeNm}"/> <c:out value="${row.officeDp}"/></li></c:forEach></ul>
<h3>menuBoardBoardDpList1</h3>
<ul><c:forEach items="${menuBoardBoardDpList1}" var="row"><li><c:out value="${row.officeCd}"/> <c:out value="${row.officeNm}"/> <c:out value="${row.officeDp}"/></li></c:forEach></ul>
<h3>menuBoardBoardDpList2</h3>
<ul><c:forEach items="${menuBoardBoardDpList2}" var="row"><li><c:out value="${row.officeCd}"/> <c:out value="${row.officeNm}"/> <c:out value="${row.officeDp}"/></li></c:forEach></ul>
<h3>menuBoardBoardDpList3</h3>
<ul><c:forEach items="${menuBoardBoardDpList3}" var="row"><li><c:out value="${row.officeCd}"/> <c:out value="${row.officeNm}"/> <c:out value="${row.officeDp}"/></li></c:forEach></ul>
<h3>menuBoardBoardDpList4</h3>
<ul><c:forEach items="${menuBoardBoardDpList4}" var="row"><li><c:out value="${row.officeCd}"/> <c:out value="${row.officeNm}"/> <c:out value="${row.officeDp}"/></li></c:forEach></ul>
<h3>menuDpList1</h3>
<ul><c:forEach items="${menuDpList1}" var="row"><li><c:out value="${row.officeCd}"/> <c:out value="${row.officeNm}"/> <c:out value="${row.officeDp}"/></li></c:forEach></ul>
<h3>menuDpList2</h3>
<ul><c:forEach items="${menuDpList2}" var="row"><li><c:out value="${row.officeCd}"/> <c:out value="${row.officeNm}"/> <c:out value="${row.officeDp}"/></li></c:forEach></ul>
<h3>menuDpList3</h3>
<ul><c:forEach items="${menuDpList3}" var="row"><li><c:out value="${row.officeCd}"/> <c:out value="${row.officeNm}"/> <c:out value="${row.officeDp}"/></li></c:forEach></ul>
<h3>menuDpList4</h3>
<ul><c:forEach items="${menuDpList4}" var="row"><li><c:out value="${row.officeCd}"/> <c:out value="${row.officeNm}"/> <c:out value="${row.officeDp}"/></li></c:forEach></ul>
<h3>menuList</h3>
<ul><c:forEach items="${menuList}" var="row"><li><c:out value="${row.menuCd}"/> <c:out value="${row.menuNm}"/> <c:out value="${row.menuDp}"/> <c:out value="${row.menuContentsSid}"/></li></c:forEach></ul>
<h3>menuSearchList1</h3>
<ul><c:forEach items="${menuSearchList1}" var="row"><li><c:out value="${row.menuCd}"/> <c:out value="${row.menuNm}"/> <c:out value="${row.menuDp}"/> <c:out value="${row.menuContentsSid}"/></li></c:forEach></ul>
<h3>menuSearchList2</h3>
<ul><c:forEach items="${menuSearchList2}" var="row"><li><c:out value="${row.menuCd}"/> <c:out value="${row.menuNm}"/> <c:out value="${row.menuDp}"/> <c:out value="${row.menuContentsSid}"/></li></c:forEach></ul>
<h3>menuSearchList3</h3>
<ul><c:forEach items="${menuSearchList3}" var="row"><li><c:out value="${row.menuCd}"/> <c:out value="${row.menuNm}"/> <c:out value="${row.menuDp}"/> <c:out value="${row.menuContentsSid}"/></li></c:forEach></ul>
<dl title="menuVO"><dt>menuCd</dt><dd><c:out value="${menuVO.menuCd}"/></dd><dt>menuNm</dt><dd><c:out value="${menuVO.menuNm}"/></dd><dt>menuDp</dt><dd><c:out value="${menuVO.menuDp}"/></dd><dt>sgroupId</dt><dd><c:out value="${menuVO.sgroupId}"/></dd><dt>domainId</dt><dd><c:out value="${menuVO.domainId}"/></dd></dl>
<h3>officePartpList</h3>
<ul><c:forEach items="${officePartpList}" var="row"><li><c:out value="${row.officePtSid}"/> <c:out value="${row.userNm}"/> <c:out value="${row.ofcpsNm}"/> <c:out value="${row.officeNm}"/></li></c:forEach></ul>
<h3>officePartpList2</h3>
<ul><c:forEach items="${officePartpList2}" var="row"><li><c:out value="${row.officePtSid}"/> <c:out value="${row.userNm}"/> <c:out value="${row.ofcpsNm}"/> <c:out value="${row.officeNm}"/></li></c:forEach></ul>
<h3>officePartpList3</h3>
<ul><c:forEach items="${officePartpList3}" var="row"><li><c:out value="${row.officePtSid}"/> <c:out value="${row.userNm}"/> <c:out value="${row.ofcpsNm}"/> <c:out value="${row.officeNm}"/></li></c:forEach></ul>
<h3>officePartpList4</h3>
<ul><c:forEach items="${officePartpList4}" var="row"><li><c:out value="${row.officePtSid}"/> <c:out value="${row.userNm}"/> <c:out value="${row.ofcpsNm}"/> <c:out value="${row.officeNm}"/></li></c:forEach></ul>
<h3>sgroupList</h3>
<ul><c:forEach items="${sgroupList}" var="row"><li><c:out value="${row.sgroupId}"/> <c:out value="${row.sgroupNm}"/></li></c:forEach></ul>
<form method="post" action="<c:url value="${empty menuVO.menuSid or menuVO.menuSid == 0 ? '/cms/menu/writeAct.sko' : '/cms/menu/updateAct.sko'}"/>">
sgroupId <input name="sgroupId" value="<c:out value="${menuVO.sgroupId}"/>"/> domainId <input name="domainId" value="<c:out value="${menuVO.domainId}"/>"/>
menuDp <input name="menuDp" value="<c:out value="${menuVO.menuDp}"/>"/> menuCd (parent for a new sub menu) <input name="menuCd" value="<c:out value="${menuVO.menuCd}"/>"/>
<input type="hidden" name="menuParentCd" value="<c:out value="${menuVO.menuParentCd}"/>"/>
menuNm <input name="menuNm" value="<c:out value="${menuVO.menuNm}"/>"/> engName <input name="engName" value="<c:out value="${menuVO.engName}"/>"/>
menuContentsSid <input name="menuContentsSid" value="<c:out value="${menuVO.menuContentsSid}"/>"/> layoutSid <input name="layoutSid" value="<c:out value="${menuVO.layoutSid}"/>"/>
menuLoginApply <input name="menuLoginApply" value="<c:out value="${menuVO.menuLoginApply}"/>"/> menuBoardGb <input name="menuBoardGb" value="<c:out value="${menuVO.menuBoardGb}"/>"/>
boardPcode <input name="boardPcode" value="<c:out value="${menuVO.boardPcode}"/>"/> pcode <input name="pcode" value="<c:out value="${menuVO.pcode}"/>"/>
<label><input type="checkbox" name="isCreateContents"/> isCreateContents</label> <label><input type="checkbox" name="isContinueInsert" value="true"/> isContinueInsert</label>
<button type="submit">save</button></form>
</body></html>
