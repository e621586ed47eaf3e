<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>category level 3</title></head><body>
<h1>category level 3</h1>
<c:if test="${not empty error}"><p id="error">${error}</p></c:if>
<form method="post" action="${categoryCode3VO.command == 'update' ? 'updateAct3.sko' : 'writeAct3.sko'}">
<input type="hidden" name="command" value="${categoryCode3VO.command}"/><input type="hidden" name="cate3Sid" value="${categoryCode3VO.cate3Sid}"/>
cateCd <select name="cateCd"><c:forEach var="o" items="${cateCodeList}"><option value="${o.cateCd}" ${o.cateCd == categoryCode3VO.cateCd ? 'selected' : ''}>${o.cateNm}</option></c:forEach></select>
cate1Cd <select name="cate1Cd"><c:forEach var="o" items="${cateCodeList1}"><option value="${o.cate1Cd}" ${o.cate1Cd == categoryCode3VO.cate1Cd ? 'selected' : ''}>${o.cate1Nm}</option></c:forEach></select>
cate2Cd <select name="cate2Cd"><c:forEach var="o" items="${cateCodeList2}"><option value="${o.cate2Cd}" ${o.cate2Cd == categoryCode3VO.cate2Cd ? 'selected' : ''}>${o.cate2Nm}</option></c:forEach></select>
code <input name="cate3Cd" value="${categoryCode3VO.cate3Cd}"/> name <input name="cate3Nm" value="${categoryCode3VO.cate3Nm}"/> order <input name="cate3Idx" value="${categoryCode3VO.cate3Idx}"/>
use <select name="cate3IsUse"><option value="true">true</option><option value="false" ${categoryCode3VO.cate3IsUse ? '' : 'selected'}>false</option></select>
content <input name="cate3Content1" value="${categoryCode3VO.cate3Content1}"/> <input name="cate3Content2" value="${categoryCode3VO.cate3Content2}"/> <input name="cate3Content3" value="${categoryCode3VO.cate3Content3}"/>
<input type="checkbox" name="isContinueInsert" value="Y"/> continue
<button type="submit">save</button></form>
</body></html>
