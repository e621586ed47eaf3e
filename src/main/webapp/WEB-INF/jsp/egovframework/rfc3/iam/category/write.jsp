<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>category level 0</title></head><body>
<h1>category level 0</h1>
<c:if test="${not empty error}"><p id="error">${error}</p></c:if>
<form method="post" action="${categoryVO.command == 'update' ? 'updateAct.sko' : 'writeAct.sko'}">
<input type="hidden" name="command" value="${categoryVO.command}"/><input type="hidden" name="cateSid" value="${categoryVO.cateSid}"/>
code <input name="cateCd" value="${categoryVO.cateCd}"/> name <input name="cateNm" value="${categoryVO.cateNm}"/> order <input name="cateIdx" value="${categoryVO.cateIdx}"/>
use <select name="cateIsUse"><option value="true">true</option><option value="false" ${categoryVO.cateIsUse ? '' : 'selected'}>false</option></select>
content <input name="cateContent1" value="${categoryVO.cateContent1}"/> <input name="cateContent2" value="${categoryVO.cateContent2}"/> <input name="cateContent3" value="${categoryVO.cateContent3}"/>
<input type="checkbox" name="isContinueInsert" value="Y"/> continue
<button type="submit">save</button></form>
</body></html>
