<%@ page contentType="text/html; charset=utf-8" pageEncoding="utf-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<!DOCTYPE html>
<html><head><meta charset="utf-8"><title>게시판 카테고리 등록</title></head>
<body>
<h1>게시판 카테고리 등록</h1>
<c:set var="act" value="${searchVO.command == 'update' ? '/cms/board/updateCategoryAct.sko' : '/cms/board/writeCategoryAct.sko'}"/>
<form method="post" action="${pageContext.request.contextPath}${act}">
<input type="hidden" name="boardId" value="<c:out value="${boardCategoryVO.boardId}"/>"/>
<input type="hidden" name="categoryCodeBefore" value="<c:out value="${boardCategoryVO.categoryCode}"/>"/>
<input type="hidden" name="categoryDepthBefore" value="<c:out value="${boardCategoryVO.categoryDepth}"/>"/>
<label>categoryCode <input type="text" name="categoryCode" value="<c:out value="${boardCategoryVO.categoryCode}"/>"/></label><br/>
<label>categoryName <input type="text" name="categoryName" value="<c:out value="${boardCategoryVO.categoryName}"/>"/></label><br/>
<label>categoryDepth <input type="text" name="categoryDepth" value="<c:out value="${boardCategoryVO.categoryDepth}"/>"/></label><br/>
<button type="submit">저장</button>
</form>
<form method="post" action="${pageContext.request.contextPath}/cms/board/deleteCategoryAct.sko"><input type="hidden" name="boardId" value="<c:out value="${boardCategoryVO.boardId}"/>"/><input type="hidden" name="categoryCode" value="<c:out value="${boardCategoryVO.categoryCode}"/>"/><input type="hidden" name="categoryDepth" value="<c:out value="${boardCategoryVO.categoryDepth}"/>"/><button type="submit">삭제</button></form>
</body></html>
