<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>category level 2</title></head><body>
<h1>category level 2</h1>
<c:if test="${not empty error}"><p id="error">${error}</p></c:if>
<form method="post" action="${categoryCode2VO.command == 'update' ? 'updateAct2.sko' : 'writeAct2.sko'}">
<input type="hidden" name="command" value="${categoryCode2VO.command}"/><input type="hidden" name="cate2Sid" value="${categoryCode2VO.cate2Sid}"/>
cateCd <select name="cateCd"><c:forEach var="o" items="${cateCodeList}"><option value="${o.cateCd}" ${o.cateCd == categoryCode2VO.cateCd ? 'selected' : ''}>${o.cateNm}</option></c:forEach></select>
cate1Cd <select name="cate1Cd"><c:forEach var="o" items="${cateCodeList1}"><option value="${o.cate1Cd}" ${o.cate1Cd == categoryCode2VO.cate1Cd ? 'selected' : ''}>${o.cate1Nm}</option></c:forEach></select>
code <input name="cate2Cd" value="${categoryCode2VO.cate2Cd}"/> name <input name="cate2Nm" value="${categoryCode2VO.cate2Nm}"/> order <input name="cate2Idx" value="${categoryCode2VO.cate2Idx}"/>
use <select name="cate2IsUse"><option value="true">true</option><option value="false" ${categoryCode2VO.cate2IsUse ? '' : 'selected'}>false</option></select>
content <input name="cate2Content1" value="${categoryCode2VO.cate2Content1}"/> <input name="cate2Content2" value="${categoryCode2VO.cate2Content2}"/> <input name="cate2Content3" value="${categoryCode2VO.cate2Content3}"/>
<input type="checkbox" name="isContinueInsert" value="Y"/> continue
<button type="submit">save</button></form>
</body></html>
