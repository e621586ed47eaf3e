<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<html><head><title>officewrite</title></head><body>
<h3>domainList</h3>
<ul><c:forEach items="${domainList}" var="row"><li><c:out value="${row.domainId}"/> <c:out value="${row.domainNm}"/></li></c:forEach></ul>
<h3>extensionList</h3>
<ul><c:forEach items="${extensionList}" var="row"><li><c:out value="${row.extensionKey}"/> <c:out value="${row.extensionDesc}"/></li></c:forEach></ul>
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
<dl title="menuVO"><dt>menuCd</dt><dd><c:out value="${menuVO.menuCd}"/></dd><dt>menuNm</dt><dd><c:out value="${menuVO.menuNm}"/></dd><dt>menuDp</dt><dd><c:out value="${menuVO.menuDp}"/></dd><dt>sgroupId</dt><dd><c:out value="${menuVO.sgroupId}"/></dd><dt>domainId</dt><dd><c:out value="${menuVO.domainId}"/></dd></dl>
<h3>officePartpList</h3>
<ul><c:forEach items="${officePartpList}" var="row"><li><c:out value="${row.officePtSid}"/> <c:out value="${row.userNm}"/> <c:out value="${row.ofcpsNm}"/> <c:out value="${row.officeNm}"/></li></c:forEach></ul>
<h3>sgroupList</h3>
<ul><c:forEach items="${sgroupList}" var="row"><li><c:out value="${row.sgroupId}"/> <c:out value="${row.sgroupNm}"/></li></c:forEach></ul>
<form method="post" action="<c:url value="/user/menu/updateofficeAct.do"/>"><input type="hidden" name="menuCd" value="<c:out value="${menuVO.menuCd}"/>"/>
<input type="hidden" name="menuDp" value="<c:out value="${menuVO.menuDp}"/>"/> <input type="hidden" name="sgroupId" value="<c:out value="${menuVO.sgroupId}"/>"/> <input type="hidden" name="refId" value="<c:out value="${menuVO.userId}"/>"/>
sub menus <label><input type="checkbox" name="createOffice" value="2"/>2</label> <label><input type="checkbox" name="createOffice" value="3"/>3</label> <label><input type="checkbox" name="createOffice" value="4"/>4</label>
officeCd <input name="officeCd" value="<c:out value="${menuVO.officeCd}"/>"/> userId <input name="userId" value="<c:out value="${menuVO.userId}"/>"/> userName <input name="userName" value="<c:out value="${menuVO.userName}"/>"/> ofcpsNm <input name="ofcpsNm" value="<c:out value="${menuVO.ofcpsNm}"/>"/>
pcode <input name="pcode" value="<c:out value="${menuVO.pcode}"/>"/> officePtSid <input name="officePtSid" value="<c:out value="${menuVO.officePtSid}"/>"/>
officeTel <input name="officeTel" value="<c:out value="${menuVO.officeTel}"/>"/> <button type="submit">save</button></form>
</body></html>
