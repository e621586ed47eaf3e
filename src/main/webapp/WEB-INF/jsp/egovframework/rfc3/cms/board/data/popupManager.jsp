<%@ page contentType="text/html; charset=utf-8" pageEncoding="utf-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<!DOCTYPE html>
<html><head><meta charset="utf-8"><title>게시물 관리</title></head>
<body>
<h1>게시물 관리</h1>
<dl>
<dt>menuCd</dt><dd><c:out value="${menuVO.menuCd}"/></dd>
<dt>menuNm</dt><dd><c:out value="${menuVO.menuNm}"/></dd>
</dl>
<dl>
<dt>contentsSid</dt><dd><c:out value="${contentsVO.contentsSid}"/></dd>
<dt>domainNm</dt><dd><c:out value="${contentsVO.domainNm}"/></dd>
</dl>
<p>menuCd <c:out value="${menuCd}"/>, contentsSid <c:out value="${contentsSid}"/></p>
<form method="post" action="${pageContext.request.contextPath}/cms/board/data/dataPopAction.sko">
<label>sidList <input type="text" name="sidList"/></label>
<select name="actionFlag"><option>DELETE</option><option>RESTORE</option><option>TEMPDELETE</option><option>INTERCEPT</option><option>NOTPERMIT</option><option>NORMAL</option><option>DBDELETE</option><option>COPY</option><option>MOVE</option></select>
<label>targetBoardId <input type="text" name="targetBoardId"/></label>
<label>replyDataCheck <input type="checkbox" name="replyDataCheck" value="Y"/></label>
<label>secretDataCheck <input type="checkbox" name="secretDataCheck" value="Y"/></label>
<label>copyContentCheck <input type="checkbox" name="copyContentCheck" value="Y"/></label>
<button type="submit">처리</button>
</form>
</body></html>
