<%@ page contentType="text/html; charset=utf-8" pageEncoding="utf-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html><head><meta charset="utf-8"><title>영농일지</title></head>
<body>
<h1>영농일지</h1>
<p>전체 <c:out value="${paginationInfo.totalRecordCount}"/> 건, <c:out value="${paginationInfo.currentPageNo}"/> / <c:out value="${paginationInfo.totalPageCount}"/> 쪽</p>
<table border="1">
<tr><th>diarySid</th><th>title</th><th>farmingTypeCd</th><th>farmingDate</th><th>farmNm</th><th>partnerNm</th><th>regiDate</th></tr>
<c:forEach var="row" items="${farmingVOList}">
<tr><td><c:out value="${row.diarySid}"/></td><td><c:out value="${row.title}"/></td><td><c:out value="${row.farmingTypeCd}"/></td><td><c:out value="${row.farmingDate}"/></td><td><c:out value="${row.farmNm}"/></td><td><c:out value="${row.partnerNm}"/></td><td><c:out value="${row.regiDate}"/></td></tr>
</c:forEach>
</table>
<p><a href="${pageContext.request.contextPath}/erp/partnerDiaryWrite.do">일지 작성</a></p>
</body></html>
