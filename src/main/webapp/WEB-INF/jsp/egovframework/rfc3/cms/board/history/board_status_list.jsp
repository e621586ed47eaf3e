<%@ page contentType="text/html; charset=utf-8" pageEncoding="utf-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html><head><meta charset="utf-8"><title>게시글 현황</title></head>
<body>
<h1>게시글 현황</h1>
<form method="get" action="${pageContext.request.contextPath}/cms/board/boardStatusList.do">
<select name="sgroupId"><option value="">사이트그룹</option><c:forEach var="s" items="${sgroupList}"><option value="${s.sgroupId}" <c:if test="${s.sgroupId == statVO.sgroupId}">selected</c:if>><c:out value="${s.sgroupNm}"/></option></c:forEach></select>
<select name="domainId"><option value="">도메인</option><c:forEach var="d" items="${domainList}"><option value="${d.domainId}" <c:if test="${d.domainId == statVO.domainId}">selected</c:if>><c:out value="${d.domainNm}"/></option></c:forEach></select>
<input type="text" name="startDateStr" value="<c:out value='${statVO.startDateStr}'/>"/> ~ <input type="text" name="endDateStr" value="<c:out value='${statVO.endDateStr}'/>"/>
<input type="hidden" name="pageIndex" value="1"/><input type="submit" value="조회"/>
</form>
<p>전체 <c:out value="${paginationInfo.totalRecordCount}"/> 건, <c:out value="${paginationInfo.currentPageNo}"/> / <c:out value="${paginationInfo.totalPageCount}"/> 쪽</p>
<table border="1">
<tr><th>도메인</th><th>게시판</th><th>전체</th><th>일반</th><th>공지</th><th>차단</th><th>삭제</th></tr>
<c:forEach var="row" items="${selectBoardDataStatList}">
<tr><td><c:out value="${row.domainNm}"/></td><td><c:out value="${row.boardTitle}"/> (<c:out value="${row.boardId}"/>)</td><td>${row.cnt}</td><td>${row.normalCnt}</td><td>${row.noticeCnt}</td><td>${row.denyCnt}</td><td>${row.delCnt}</td></tr>
</c:forEach>
</table>
<c:forEach var="p" begin="1" end="${paginationInfo.totalPageCount}"><a href="?pageIndex=${p}&amp;sgroupId=${statVO.sgroupId}&amp;domainId=${statVO.domainId}&amp;startDateStr=${statVO.startDateStr}&amp;endDateStr=${statVO.endDateStr}">${p}</a> </c:forEach>
<p><a href="${pageContext.request.contextPath}/cms/board/boardStatusExcel.do?sgroupId=${statVO.sgroupId}&amp;domainId=${statVO.domainId}&amp;startDateStr=${statVO.startDateStr}&amp;endDateStr=${statVO.endDateStr}">엑셀</a></p>
</body></html>
