<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>staff member</title></head><body>
<h1>staff member</h1>
<p id="error">${error}</p>
<form method="post" enctype="multipart/form-data" action="${pageContext.request.contextPath}/iam/user/${empty userManageVO.uniqId ? 'writeAct' : 'updateAct'}.sko">
<input type="hidden" name="uniqId" value="${userManageVO.uniqId}"/>
site <select name="sgroupId"><c:forEach var="s" items="${sgroupList}"><option value="${s.sgroupId}" ${s.sgroupId == userManageVO.sgroupId ? 'selected' : ''}>${s.sgroupNm}</option></c:forEach></select>
group <select name="groupId"><option value=""></option><c:forEach var="g" items="${groupList}"><option value="${g.groupId}" ${g.groupId == userManageVO.groupId ? 'selected' : ''}>${g.groupNm}</option></c:forEach></select>
office <select name="orgnztId"><option value="${userManageVO.orgnztId}">${userManageVO.orgnztId}</option><c:forEach var="o" items="${officeDpList1}"><option value="${o.officeCd}">${o.officeNm}</option></c:forEach></select><br/>
id <input name="emplyrId" value="${fn:escapeXml(userManageVO.emplyrId)}"/> name <input name="emplyrNm" value="${fn:escapeXml(userManageVO.emplyrNm)}"/> password <input type="password" name="password"/> position <input name="ofcpsNm" value="${fn:escapeXml(userManageVO.ofcpsNm)}"/><br/>
e-mail <input name="emailAdres" value="${fn:escapeXml(userManageVO.emailAdres)}"/> office tel <input name="offmTelno" value="${userManageVO.offmTelno}"/> mobile <input name="moblfristNo" value="${userManageVO.moblfristNo}"/>-<input name="moblmiddleNo" value="${userManageVO.moblmiddleNo}"/>-<input name="moblendNo" value="${userManageVO.moblendNo}"/><br/>
status <select name="emplyrSttusCode"><c:forEach var="st" items="${fn:split('A,P,C,E,D', ',')}"><option ${st == userManageVO.emplyrSttusCode ? 'selected' : ''}>${st}</option></c:forEach></select>
e-mail login (T may request, A requested, P approved, D refused) <select name="emailSttusCode"><c:forEach var="st" items="${fn:split('T,A,P,D', ',')}"><option ${st == userManageVO.emailSttusCode ? 'selected' : ''}>${st}</option></c:forEach></select>
photo <input type="file" name="photo"/><input type="hidden" name="imgfile" value="${userManageVO.photoImage}"/>
<input type="hidden" name="isContinueInsert" value="N"/><button type="submit">save</button></form>
<c:if test="${not empty userManageVO.uniqId}"><form method="post" action="${pageContext.request.contextPath}/iam/user/deleteAct.sko"><input type="hidden" name="uniqId" value="${userManageVO.uniqId}"/><input type="hidden" name="emplyrId" value="${userManageVO.emplyrId}"/><input type="hidden" name="sgroupId" value="${userManageVO.sgroupId}"/><button type="submit">delete</button></form></c:if>
</body></html>
