<%@ page contentType="text/html; charset=utf-8" pageEncoding="utf-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<!DOCTYPE html>
<html><head><meta charset="utf-8"><title>상세 스킨</title></head>
<body>
<h1>상세 스킨</h1>
<dl>
<dt>skinId</dt><dd><c:out value="${boardSkinVO.skinId}"/></dd>
<dt>skinName</dt><dd><c:out value="${boardSkinVO.skinName}"/></dd>
</dl>
<c:forEach var="t" items="${skinTypeMap}"><c:out value="${t.key}"/> = <c:out value="${t.value}"/><br/></c:forEach>
<p>htmlValiatorIsUse: <c:out value="${htmlValiatorIsUse}"/></p>
<form method="post" action="${pageContext.request.contextPath}/cms/board/skin/updateSkinViewAct.sko">
<input type="hidden" name="skinId" value="<c:out value="${boardSkinVO.skinId}"/>"/>
<label>skinView <textarea name="skinView" rows="10" cols="80"><c:out value="${boardSkinVO.skinView}"/></textarea></label><br/>
<button type="submit">저장</button>
</form>
</body></html>
