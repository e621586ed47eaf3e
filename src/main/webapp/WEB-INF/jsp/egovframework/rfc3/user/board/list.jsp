<%@ page contentType="text/html; charset=utf-8" pageEncoding="utf-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<!DOCTYPE html>
<html><head><meta charset="utf-8"><title><c:out value="${boardVO.boardTitle}"/></title></head>
<body>
<h1><c:out value="${boardVO.boardTitle}"/></h1>
<p>dataCount <c:out value="${boardVO.dataCount}"/>, page <c:out value="${paginationInfo.currentPageNo}"/> / <c:out value="${paginationInfo.totalPageCount}"/></p>
<form action="list.do" method="get">
<input type="hidden" name="boardId" value="<c:out value="${boardVO.boardId}"/>"/><input type="hidden" name="menuCd" value="<c:out value="${menuCd}"/>"/>
<select name="searchType"><option value="dataTitle">제목</option><option value="dataContent">내용</option><option value="userNick">작성자</option></select>
<input type="text" name="keyword" value="<c:out value="${boardSearchVO.keyword}"/>"/><input type="submit" value="검색"/>
</form>
<table border="1">
<tr><th>dataSid</th><th>dataTitle</th><th>userNick</th><th>register_dt</th><th>viewCount</th><th>files</th></tr>
<c:forEach var="row" items="${boardDataList}">
<tr><td><c:out value="${row.dataSid}"/></td>
<td><c:if test="${row.dataNotice}">[공지] </c:if><c:if test="${row.dataDep > 1}">└ </c:if><a href="view.do?boardId=<c:out value="${row.boardId}"/>&amp;dataSid=<c:out value="${row.dataSid}"/>&amp;menuCd=<c:out value="${menuCd}"/>"><c:out value="${row.dataTitle}"/></a></td>
<td><c:out value="${row.userNick}"/></td><td><c:out value="${row.register_dt}"/></td><td><c:out value="${row.viewCount}"/></td><td><c:out value="${fn:length(row.fileList)}"/></td></tr>
</c:forEach>
</table>
<a href="write.do?boardId=<c:out value="${boardVO.boardId}"/>&amp;menuCd=<c:out value="${menuCd}"/>">글쓰기</a>
</body></html>
