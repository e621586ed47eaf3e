<%@ page contentType="text/html; charset=utf-8" pageEncoding="utf-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<!DOCTYPE html>
<html><head><meta charset="utf-8"><title>HEADER/FOOTER</title></head>
<body>
<h1>HEADER/FOOTER</h1>
<dl>
<dt>skinId</dt><dd><c:out value="${boardSkinVO.skinId}"/></dd>
<dt>skinName</dt><dd><c:out value="${boardSkinVO.skinName}"/></dd>
</dl>
<p>htmlValiatorIsUse: <c:out value="${htmlValiatorIsUse}"/></p>
<form method="post" action="${pageContext.request.contextPath}/cms/board/skin/updateSkinPublicAct.sko">
<input type="hidden" name="skinId" value="<c:out value="${boardSkinVO.skinId}"/>"/>
<label>skinHead <textarea name="skinHead" rows="10" cols="80"><c:out value="${boardSkinVO.skinHead}"/></textarea></label><br/>
<label>skinFooter <textarea name="skinFooter" rows="10" cols="80"><c:out value="${boardSkinVO.skinFooter}"/></textarea></label><br/>
<button type="submit">저장</button>
</form>
</body></html>
