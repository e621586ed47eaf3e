<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>attendance by course</title></head><body>
<h1>attendance by course</h1>
<p>total ${paginationInfo.totalRecordCount}, page ${paginationInfo.currentPageNo}/${paginationInfo.totalPageCount}</p>
<form method="get" action="attendancelist.sko"><input name="searchKeyword" value="${eduCationVO.searchKeyword}"/><input name="searchGubun" value="${eduCationVO.searchGubun}"/><button>search</button></form>
<table>
<c:forEach var="e" items="${eduCationList}"><tr><td>${e.idx}</td><td>${e.subJect}</td><td>${e.place}</td><td>${e.startDate}~${e.endDate}</td><td>${e.lectureTime}</td><td>${e.limitCount}</td><td>${e.status}</td><td>${e.teacherId}</td><td><a href="lectureAttendanceWrite.sko?lectureIdx=${e.idx}">days</a> <a href="lectureAttendanceList.sko?lectureIdx=${e.idx}">attendance</a></td></tr></c:forEach>
</table>
</body></html>
