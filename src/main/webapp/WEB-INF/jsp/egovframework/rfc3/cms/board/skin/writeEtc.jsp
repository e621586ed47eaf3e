<%@ page contentType="text/html; charset=utf-8" pageEncoding="utf-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<!DOCTYPE html>
<html><head><meta charset="utf-8"><title>스킨 추가설정</title></head>
<body>
<h1>스킨 추가설정</h1>
<dl>
<dt>skinId</dt><dd><c:out value="${boardSkinVO.skinId}"/></dd>
<dt>skinName</dt><dd><c:out value="${boardSkinVO.skinName}"/></dd>
</dl>
<p>htmlValiatorIsUse: <c:out value="${htmlValiatorIsUse}"/></p>
<form method="post" action="${pageContext.request.contextPath}/cms/board/skin/updateEtcAct.sko">
<input type="hidden" name="skinId" value="<c:out value="${boardSkinEtcVO.skinId}"/>"/>
<label>btnList <input type="text" name="btnList" value="<c:out value="${boardSkinEtcVO.btnList}"/>"/></label><br/>
<label>btnWrite <input type="text" name="btnWrite" value="<c:out value="${boardSkinEtcVO.btnWrite}"/>"/></label><br/>
<label>btnReply <input type="text" name="btnReply" value="<c:out value="${boardSkinEtcVO.btnReply}"/>"/></label><br/>
<label>btnModify <input type="text" name="btnModify" value="<c:out value="${boardSkinEtcVO.btnModify}"/>"/></label><br/>
<label>btnDelete <input type="text" name="btnDelete" value="<c:out value="${boardSkinEtcVO.btnDelete}"/>"/></label><br/>
<label>btnConfirm <input type="text" name="btnConfirm" value="<c:out value="${boardSkinEtcVO.btnConfirm}"/>"/></label><br/>
<label>btnCancel <input type="text" name="btnCancel" value="<c:out value="${boardSkinEtcVO.btnCancel}"/>"/></label><br/>
<label>iconPrevBlock <input type="text" name="iconPrevBlock" value="<c:out value="${boardSkinEtcVO.iconPrevBlock}"/>"/></label><br/>
<label>iconNextBlock <input type="text" name="iconNextBlock" value="<c:out value="${boardSkinEtcVO.iconNextBlock}"/>"/></label><br/>
<label>iconPrev <input type="text" name="iconPrev" value="<c:out value="${boardSkinEtcVO.iconPrev}"/>"/></label><br/>
<label>iconNext <input type="text" name="iconNext" value="<c:out value="${boardSkinEtcVO.iconNext}"/>"/></label><br/>
<label>iconFile <input type="text" name="iconFile" value="<c:out value="${boardSkinEtcVO.iconFile}"/>"/></label><br/>
<label>iconNew <input type="text" name="iconNew" value="<c:out value="${boardSkinEtcVO.iconNew}"/>"/></label><br/>
<label>iconReply <input type="text" name="iconReply" value="<c:out value="${boardSkinEtcVO.iconReply}"/>"/></label><br/>
<label>convertIcon <input type="text" name="convertIcon" value="<c:out value="${boardSkinEtcVO.convertIcon}"/>"/></label><br/>
<label>htmlViewer <input type="text" name="htmlViewer" value="<c:out value="${boardSkinEtcVO.htmlViewer}"/>"/></label><br/>
<label>mobileViewer <input type="text" name="mobileViewer" value="<c:out value="${boardSkinEtcVO.mobileViewer}"/>"/></label><br/>
<label>emptyMessage <input type="text" name="emptyMessage" value="<c:out value="${boardSkinEtcVO.emptyMessage}"/>"/></label><br/>
<label>pageCss <input type="text" name="pageCss" value="<c:out value="${boardSkinEtcVO.pageCss}"/>"/></label><br/>
<label>pageTag <input type="text" name="pageTag" value="<c:out value="${boardSkinEtcVO.pageTag}"/>"/></label><br/>
<label>pageNowCss <input type="text" name="pageNowCss" value="<c:out value="${boardSkinEtcVO.pageNowCss}"/>"/></label><br/>
<label>passwordUrl <input type="text" name="passwordUrl" value="<c:out value="${boardSkinEtcVO.passwordUrl}"/>"/></label><br/>
<label>passwordTarget <input type="text" name="passwordTarget" value="<c:out value="${boardSkinEtcVO.passwordTarget}"/>"/></label><br/>
<label>passwordWidth <input type="text" name="passwordWidth" value="<c:out value="${boardSkinEtcVO.passwordWidth}"/>"/></label><br/>
<label>passwordHeight <input type="text" name="passwordHeight" value="<c:out value="${boardSkinEtcVO.passwordHeight}"/>"/></label><br/>
<button type="submit">저장</button>
</form>
</body></html>
