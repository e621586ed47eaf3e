<%@ page contentType="text/html; charset=utf-8" pageEncoding="utf-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<!DOCTYPE html>
<html><head><meta charset="utf-8"><title>게시판 정보</title></head>
<body>
<h1>게시판 정보</h1>
<table border="1">
<tr><th>sgroupId</th><th>sgroupNm</th></tr>
<c:forEach var="row" items="${sgroupList}">
<tr><td><c:out value="${row.sgroupId}"/></td><td><c:out value="${row.sgroupNm}"/></td></tr>
</c:forEach>
</table>
<table border="1">
<tr><th>domainId</th><th>domainNm</th></tr>
<c:forEach var="row" items="${domainList}">
<tr><td><c:out value="${row.domainId}"/></td><td><c:out value="${row.domainNm}"/></td></tr>
</c:forEach>
</table>
<table border="1">
<tr><th>extensionKey</th><th>extensionDesc</th></tr>
<c:forEach var="row" items="${extensionList}">
<tr><td><c:out value="${row.extensionKey}"/></td><td><c:out value="${row.extensionDesc}"/></td></tr>
</c:forEach>
</table>
<dl>
<dt>skinId</dt><dd><c:out value="${boardSkinVO.skinId}"/></dd>
<dt>skinName</dt><dd><c:out value="${boardSkinVO.skinName}"/></dd>
</dl>
<dl>
<dt>actionId</dt><dd><c:out value="${boardActionVO.actionId}"/></dd>
</dl>
<c:set var="act" value="${searchVO.command == 'update' ? '/cms/board/updateInfoAct.sko' : '/cms/board/writeInfoAct.sko'}"/>
<form method="post" action="${pageContext.request.contextPath}${act}">
<input type="hidden" name="boardSid" value="<c:out value="${boardVO.boardSid}"/>"/>
<label>boardId <input type="text" name="boardId" value="<c:out value="${boardVO.boardId}"/>"/></label><br/>
<label>boardTitle <input type="text" name="boardTitle" value="<c:out value="${boardVO.boardTitle}"/>"/></label><br/>
<label>boardSummary <input type="text" name="boardSummary" value="<c:out value="${boardVO.boardSummary}"/>"/></label><br/>
<label>sgroupId <input type="text" name="sgroupId" value="<c:out value="${boardVO.sgroupId}"/>"/></label><br/>
<label>domainId <input type="text" name="domainId" value="<c:out value="${boardVO.domainId}"/>"/></label><br/>
<label>skinId <input type="text" name="skinId" value="<c:out value="${boardVO.skinId}"/>"/></label><br/>
<label>actionId <input type="text" name="actionId" value="<c:out value="${boardVO.actionId}"/>"/></label><br/>
<label>boardRow <input type="text" name="boardRow" value="<c:out value="${boardVO.boardRow}"/>"/></label><br/>
<label>boardCel <input type="text" name="boardCel" value="<c:out value="${boardVO.boardCel}"/>"/></label><br/>
<label>boardPageBlock <input type="text" name="boardPageBlock" value="<c:out value="${boardVO.boardPageBlock}"/>"/></label><br/>
<label>listPrivateFl <input type="text" name="listPrivateFl" value="<c:out value="${boardVO.listPrivateFl}"/>"/></label><br/>
<label>deleteTitle <input type="text" name="deleteTitle" value="<c:out value="${boardVO.deleteTitle}"/>"/></label><br/>
<label>deleteContent <textarea name="deleteContent" rows="10" cols="80"><c:out value="${boardVO.deleteContent}"/></textarea></label><br/>
<label>skinTop <textarea name="skinTop" rows="10" cols="80"><c:out value="${boardVO.skinTop}"/></textarea></label><br/>
<label>skinBottom <textarea name="skinBottom" rows="10" cols="80"><c:out value="${boardVO.skinBottom}"/></textarea></label><br/>
<label>orderByString <input type="text" name="orderByString" value="<c:out value="${boardVO.orderByString}"/>"/></label><br/>
<c:forTokens var="f" delims="," items="engName,boardFileSize,boardFileCnt,boardFileExtList,dataTitleLength,newiconIntervalTime,writeBtnViewFl,replyBtnViewFl,updateBtnViewFl,deleteBtnViewFl,deleteTitleUser,writeAfterUrl,updateAfterUrl,deleteAfterUrl,publicCategoryFl,docStreamFl,smsIsUse,smsIsManager,writeAlert"><label>${f} <input type="text" name="${f}" value="<c:out value="${boardVO[f]}"/>"/></label><br/>
</c:forTokens>
<c:forTokens var="f" delims="," items="writeAfterAct,updateAfterAct,deleteAfterAct"><label>${f} <select name="${f}"><c:forTokens var="o" delims="," items="LIST,VIEW,WRITE,UPDATE,USER"><option value="${o}"<c:if test="${boardVO[f] == o}"> selected</c:if>>${o}</option></c:forTokens></select></label><br/>
</c:forTokens>
<c:forTokens var="f" delims="," items="deleteContentUser,dataPattern"><label>${f} <textarea name="${f}" rows="5" cols="80"><c:out value="${boardVO[f]}"/></textarea></label><br/>
</c:forTokens>
<c:forTokens var="f" delims="," items="boardNoticeFl,boardNoticeDateCheck,boardSecretFl,boardDateIsUseFl,boardEditorFl,boardDataTagFl,boardFileModuleFl,boardFileMemoFl,boardCommentFl,captchaIsUse,listReplyFl,listViewFl,listOfficeFl,updateOfficeFl,deleteOfficeFl,dataDeleteFl,dataDeleteFlUser,category1ViewFl,category2ViewFl,category3ViewFl,searchIsUse,cclViewFl,bbsOfficepartFl"><label><input type="checkbox" name="${f}" value="true"<c:if test="${boardVO[f]}"> checked</c:if>/><input type="hidden" name="_${f}" value="on"/> ${f}</label>
</c:forTokens><br/>
<button type="submit">저장</button>
</form>
<p>새 게시판: autoCreate=true 이면 아이디를 만들고, board 에 기존 게시판 아이디를 주면 그 설정을 복사합니다.</p>
<c:forEach var="b" items="${boardList}"><c:out value="${b.boardId}"/> </c:forEach>
<p>docStreamUse: <c:out value="${docStreamUse}"/></p>
<form method="post" action="${pageContext.request.contextPath}/cms/board/deleteInfoAct.sko"><input type="hidden" name="boardId" value="<c:out value="${boardVO.boardId}"/>"/><button type="submit">삭제</button></form>
</body></html>
