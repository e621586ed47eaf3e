<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>member</title></head><body>
<h1>member</h1>
<p id="error">${error}</p>
<form method="post" enctype="multipart/form-data" action="${pageContext.request.contextPath}/user/${empty mberManageVO.uniqId ? 'writeUserAct' : 'updateUserAct'}.do">
<input type="hidden" name="uniqId" value="${mberManageVO.uniqId}"/>
site <select name="sgroupId"><c:forEach var="s" items="${sgroupList}"><option value="${s.sgroupId}" ${s.sgroupId == mberManageVO.sgroupId ? 'selected' : ''}>${s.sgroupNm}</option></c:forEach></select>
group <select name="groupId"><option value=""></option><c:forEach var="g" items="${groupList}"><option value="${g.groupId}" ${g.groupId == mberManageVO.groupId ? 'selected' : ''}>${g.groupNm}</option></c:forEach></select><br/>
id <input name="mberId" value="${fn:escapeXml(mberManageVO.mberId)}"/> name <input name="mberNm" value="${fn:escapeXml(mberManageVO.mberNm)}"/> password <input type="password" name="password"/><br/>
e-mail <input name="emailAdres" value="${fn:escapeXml(mberManageVO.emailAdres)}"/> mobile <input name="moblfristNo" value="${mberManageVO.moblfristNo}"/>-<input name="moblmiddleNo" value="${mberManageVO.moblmiddleNo}"/>-<input name="moblendNo" value="${mberManageVO.moblendNo}"/><br/>
zip <input name="zip" value="${mberManageVO.zip}"/> address <input name="adres" value="${fn:escapeXml(mberManageVO.adres)}"/> <input name="detailAdres" value="${fn:escapeXml(mberManageVO.detailAdres)}"/><br/>
status <select name="mberSttusCode"><c:forEach var="st" items="${fn:split('A,P,C,E,D', ',')}"><option ${st == mberManageVO.mberSttusCode ? 'selected' : ''}>${st}</option></c:forEach></select>
photo <input type="file" name="photo"/><input type="hidden" name="imgfile" value="${mberManageVO.photoImage}"/>
<input type="hidden" name="isContinueInsert" value="N"/><input type="hidden" name="completeUrl" value="/cms/qrcode/main/main.do"/><input type="hidden" name="failUrl" value="/user/mberuser/qradminwrite.do"/><button type="submit">save</button></form>
<c:if test="${not empty mberManageVO.uniqId}"><form method="post" action="${pageContext.request.contextPath}/iam/mberuser/deleteAct.sko"><input type="hidden" name="uniqId" value="${mberManageVO.uniqId}"/><input type="hidden" name="mberId" value="${mberManageVO.mberId}"/><input type="hidden" name="sgroupId" value="${mberManageVO.sgroupId}"/><button type="submit">delete</button></form></c:if>
</body></html>
