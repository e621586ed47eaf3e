<%@ page contentType="application/vnd.ms-excel; charset=utf-8" pageEncoding="utf-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<% response.setHeader("Content-Disposition", "attachment; filename=board_status.xls"); %>
<html><head><meta charset="utf-8"></head><body>
<table border="1">
<tr><th>도메인</th><th>게시판</th><th>전체</th><th>일반</th><th>공지</th><th>차단</th><th>삭제</th></tr>
<c:forEach var="row" items="${selectBoardDataStatList}">
<tr><td><c:out value="${row.domainNm}"/></td><td><c:out value="${row.boardTitle}"/></td><td>${row.cnt}</td><td>${row.normalCnt}</td><td>${row.noticeCnt}</td><td>${row.denyCnt}</td><td>${row.delCnt}</td></tr>
</c:forEach>
</table>
</body></html>
