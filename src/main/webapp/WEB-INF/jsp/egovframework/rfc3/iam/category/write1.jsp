<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>category level 1</title></head><body>
<h1>category level 1</h1>
<c:if test="${not empty error}"><p id="error">${error}</p></c:if>
<form method="post" action="${categoryCode1VO.command == 'update' ? 'updateAct1.sko' : 'writeAct1.sko'}">
<input type="hidden" name="command" value="${categoryCode1VO.command}"/><input type="hidden" name="cate1Sid" value="${categoryCode1VO.cate1Sid}"/>
cateCd <select name="cateCd"><c:forEach var="o" items="${cateCodeList}"><option value="${o.cateCd}" ${o.cateCd == categoryCode1VO.cateCd ? 'selected' : ''}>${o.cateNm}</option></c:forEach></select>
code <input name="cate1Cd" value="${categoryCode1VO.cate1Cd}"/> name <input name="cate1Nm" value="${categoryCode1VO.cate1Nm}"/> order <input name="cate1Idx" value="${categoryCode1VO.cate1Idx}"/>
use <select name="cate1IsUse"><option value="true">true</option><option value="false" ${categoryCode1VO.cate1IsUse ? '' : 'selected'}>false</option></select>
content <input name="cate1Content1" value="${categoryCode1VO.cate1Content1}"/> <input name="cate1Content2" value="${categoryCode1VO.cate1Content2}"/> <input name="cate1Content3" value="${categoryCode1VO.cate1Content3}"/>
<input type="checkbox" name="isContinueInsert" value="Y"/> continue
<button type="submit">save</button></form>
</body></html>
