<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>categories level 2</title></head><body>
<h1>categories level 2</h1>
<form action="list2.sko"><input type="hidden" name="cateCd" value="${categoryCode2VO.cateCd}"/><input type="hidden" name="cate1Cd" value="${categoryCode2VO.cate1Cd}"/>name <input name="searchKeyword" value="${categoryCode2VO.searchKeyword}"/><button type="submit">search</button></form>
<table><c:forEach var="c" items="${categoryList}"><tr><td>${c.cate2Cd}</td><td><a href="write2.sko?command=update&amp;cate2Sid=${c.cate2Sid}">${c.cate2Nm}</a></td><td>${c.cate2Idx}</td><td>${c.cate2IsUse}</td><td><a href="list3.sko?cateCd=${c.cateCd}&amp;cate1Cd=${c.cate1Cd}&amp;cate2Cd=${c.cate2Cd}">sub (${c.subCnt})</a></td>
<td><a href="deleteAct2.sko?cate2Sid=${c.cate2Sid}">delete</a></td></tr></c:forEach></table>
<p>page ${paginationInfo.currentPageNo} / ${paginationInfo.totalPageCount} (${paginationInfo.totalRecordCount})</p>
<a href="write2.sko?command=write&amp;cateCd=${categoryCode2VO.cateCd}&amp;cate1Cd=${categoryCode2VO.cate1Cd}">new</a>
</body></html>
