<%@ page contentType="text/html; charset=utf-8" pageEncoding="utf-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<!DOCTYPE html>
<html><head><meta charset="utf-8"><title>게시판 부가정보</title></head>
<body>
<h1>게시판 부가정보</h1>
<c:set var="act" value="${searchVO.command == 'update' ? '/cms/board/updateEtcAct.sko' : '/cms/board/writeEtcAct.sko'}"/>
<form method="post" action="${pageContext.request.contextPath}${act}">
<input type="hidden" name="boardId" value="<c:out value="${boardEtcVO.boardId}"/>"/>
<label>thumbnailFl <input type="text" name="thumbnailFl" value="<c:out value="${boardEtcVO.thumbnailFl}"/>"/></label><br/>
<label>thumbnailWidth <input type="text" name="thumbnailWidth" value="<c:out value="${boardEtcVO.thumbnailWidth}"/>"/></label><br/>
<label>thumbnailHeight <input type="text" name="thumbnailHeight" value="<c:out value="${boardEtcVO.thumbnailHeight}"/>"/></label><br/>
<label>thumbnailScale <input type="text" name="thumbnailScale" value="<c:out value="${boardEtcVO.thumbnailScale}"/>"/></label><br/>
<label>boardSearchFl <input type="text" name="boardSearchFl" value="<c:out value="${boardEtcVO.boardSearchFl}"/>"/></label><br/>
<label>boardRssFl <input type="text" name="boardRssFl" value="<c:out value="${boardEtcVO.boardRssFl}"/>"/></label><br/>
<label>protectReplyCnt <input type="text" name="protectReplyCnt" value="<c:out value="${boardEtcVO.protectReplyCnt}"/>"/></label><br/>
<label>boardAdminFilterFl <input type="text" name="boardAdminFilterFl" value="<c:out value="${boardEtcVO.boardAdminFilterFl}"/>"/></label><br/>
<label>boardCleanerFl <input type="text" name="boardCleanerFl" value="<c:out value="${boardEtcVO.boardCleanerFl}"/>"/></label><br/>
<label>juminFilterFl <input type="text" name="juminFilterFl" value="<c:out value="${boardEtcVO.juminFilterFl}"/>"/></label><br/>
<label>foreignFilterFl <input type="text" name="foreignFilterFl" value="<c:out value="${boardEtcVO.foreignFilterFl}"/>"/></label><br/>
<label>corpnumFilterFl <input type="text" name="corpnumFilterFl" value="<c:out value="${boardEtcVO.corpnumFilterFl}"/>"/></label><br/>
<label>biznumFilterFl <input type="text" name="biznumFilterFl" value="<c:out value="${boardEtcVO.biznumFilterFl}"/>"/></label><br/>
<label>phoneFilterFl <input type="text" name="phoneFilterFl" value="<c:out value="${boardEtcVO.phoneFilterFl}"/>"/></label><br/>
<label>mobileFilterFl <input type="text" name="mobileFilterFl" value="<c:out value="${boardEtcVO.mobileFilterFl}"/>"/></label><br/>
<label>emailFilterFl <input type="text" name="emailFilterFl" value="<c:out value="${boardEtcVO.emailFilterFl}"/>"/></label><br/>
<label>homepageFilterFl <input type="text" name="homepageFilterFl" value="<c:out value="${boardEtcVO.homepageFilterFl}"/>"/></label><br/>
<label>extensionFilterFl <input type="text" name="extensionFilterFl" value="<c:out value="${boardEtcVO.extensionFilterFl}"/>"/></label><br/>
<label>filterText <textarea name="filterText" rows="10" cols="80"><c:out value="${boardEtcVO.filterText}"/></textarea></label><br/>
<button type="submit">저장</button>
</form>
</body></html>
