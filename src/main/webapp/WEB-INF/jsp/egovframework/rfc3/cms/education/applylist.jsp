<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>applications by course</title></head><body>
<h1>applications by course</h1>
<p>total ${paginationInfo.totalRecordCount}, page ${paginationInfo.currentPageNo}/${paginationInfo.totalPageCount}</p>
<form method="get" action="applylist.sko"><input name="searchKeyword" value="${eduCationVO.searchKeyword}"/><input name="searchGubun" value="${eduCationVO.searchGubun}"/><button>search</button></form>
<table>
<c:forEach var="e" items="${eduCationList}"><tr><td>${e.idx}</td><td>${e.subJect}</td><td>${e.place}</td><td>${e.startDate}~${e.endDate}</td><td>${e.lectureTime}</td><td>${e.limitCount}</td><td>${e.status}</td><td>${e.teacherId}</td><td><a href="applyDetailList.sko?lectureIdx=${e.idx}">applicants</a></td></tr></c:forEach>
</table>
</body></html>
