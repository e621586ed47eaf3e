<%@ page contentType="text/html; charset=utf-8" pageEncoding="utf-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<!DOCTYPE html>
<html><head><meta charset="utf-8"><title>상세 항목</title></head>
<body>
<h1>상세 항목</h1>
<table border="1"><tr><th>extensionKey</th><th>extensionDesc</th><th>extensionPattern</th><th>사용</th></tr>
<c:forEach var="row" items="${itemViewList}"><tr><td><c:out value="${row.extensionKey}"/></td><td><c:out value="${row.extensionDesc}"/></td><td><c:out value="${row.extensionPattern}"/></td><td><c:out value="${row.fieldIsUse}"/></td></tr></c:forEach></table>
<p>항목: 표시명:필드키명:표시방법:패턴 (쉼표로 구분)</p>
<form method="post" action="${pageContext.request.contextPath}/cms/board/updateItemViewAct.sko">
<input type="hidden" name="boardSid" value="<c:out value="${boardVO.boardSid}"/>"/>
<input type="hidden" name="boardId" value="<c:out value="${boardVO.boardId}"/>"/>
<label>itemView <textarea name="itemView" rows="10" cols="80"><c:out value="${boardVO.itemView}"/></textarea></label><br/>
<button type="submit">저장</button>
</form>
</body></html>
