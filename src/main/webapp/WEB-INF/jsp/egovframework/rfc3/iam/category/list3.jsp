<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>categories level 3</title></head><body>
<h1>categories level 3</h1>
<form action="list3.sko"><input type="hidden" name="cateCd" value="${categoryCode3VO.cateCd}"/><input type="hidden" name="cate1Cd" value="${categoryCode3VO.cate1Cd}"/><input type="hidden" name="cate2Cd" value="${categoryCode3VO.cate2Cd}"/>name <input name="searchKeyword" value="${categoryCode3VO.searchKeyword}"/><button type="submit">search</button></form>
<table><c:forEach var="c" items="${categoryList}"><tr><td>${c.cate3Cd}</td><td><a href="write3.sko?command=update&amp;cate3Sid=${c.cate3Sid}">${c.cate3Nm}</a></td><td>${c.cate3Idx}</td><td>${c.cate3IsUse}</td>
<td><a href="deleteAct3.sko?cate3Sid=${c.cate3Sid}">delete</a></td></tr></c:forEach></table>
<p>page ${paginationInfo.currentPageNo} / ${paginationInfo.totalPageCount} (${paginationInfo.totalRecordCount})</p>
<a href="write3.sko?command=write&amp;cateCd=${categoryCode3VO.cateCd}&amp;cate1Cd=${categoryCode3VO.cate1Cd}&amp;cate2Cd=${categoryCode3VO.cate2Cd}">new</a>
</body></html>
