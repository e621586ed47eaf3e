<%@ page contentType="text/html; charset=utf-8" pageEncoding="utf-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<!DOCTYPE html>
<html><head><meta charset="utf-8"><title>부서별 게시물 수</title></head>
<body>
<h1>부서별 게시물 수</h1>
<table border="1">
<tr><th>sgroupId</th><th>sgroupNm</th></tr>
<c:forEach var="row" items="${sgroupList}">
<tr><td><c:out value="${row.sgroupId}"/></td><td><c:out value="${row.sgroupNm}"/></td></tr>
</c:forEach>
</table>
<p>전체 <c:out value="${paginationInfo.totalRecordCount}"/> 건, <c:out value="${paginationInfo.currentPageNo}"/> / <c:out value="${paginationInfo.totalPageCount}"/> 쪽</p>
<form method="get" action="${pageContext.request.contextPath}/cms/board/data/officeCount.sko"><input type="text" name="searchStartDt" value="<c:out value="${boardSearchVO.searchStartDt}"/>"/> ~ <input type="text" name="searchEndDt" value="<c:out value="${boardSearchVO.searchEndDt}"/>"/><button type="submit">조회</button></form>
<h2>officeList</h2>
<table border="1"><tr><th>officeCd</th><th>officeNm</th><th>dataCnt</th></tr>
<c:forEach var="row" items="${officeList}"><tr><td><c:out value="${row.officeCd}"/></td><td><c:out value="${row.officeNm}"/></td><td><c:out value="${dataCountMap[row.officeCd].dataCnt}"/></td></tr></c:forEach></table>
<h2>officeList2</h2>
<table border="1"><tr><th>officeCd</th><th>officeNm</th><th>dataCnt</th></tr>
<c:forEach var="row" items="${officeList2}"><tr><td><c:out value="${row.officeCd}"/></td><td><c:out value="${row.officeNm}"/></td><td><c:out value="${dataCountMap[row.officeCd].dataCnt}"/></td></tr></c:forEach></table>
<h2>officeList3</h2>
<table border="1"><tr><th>officeCd</th><th>officeNm</th><th>dataCnt</th></tr>
<c:forEach var="row" items="${officeList3}"><tr><td><c:out value="${row.officeCd}"/></td><td><c:out value="${row.officeNm}"/></td><td><c:out value="${dataCountMap[row.officeCd].dataCnt}"/></td></tr></c:forEach></table>
<h2>officeList4</h2>
<table border="1"><tr><th>officeCd</th><th>officeNm</th><th>dataCnt</th></tr>
<c:forEach var="row" items="${officeList4}"><tr><td><c:out value="${row.officeCd}"/></td><td><c:out value="${row.officeNm}"/></td><td><c:out value="${dataCountMap[row.officeCd].dataCnt}"/></td></tr></c:forEach></table>
<table border="1">
<tr><th>officeCd</th><th>officeNm</th></tr>
<c:forEach var="row" items="${officeList1}">
<tr><td><c:out value="${row.officeCd}"/></td><td><c:out value="${row.officeNm}"/></td></tr>
</c:forEach>
</table>
</body></html>
