<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>categories level 1</title></head><body>
<h1>categories level 1</h1>
<form action="list1.sko"><input type="hidden" name="cateCd" value="${categoryCode1VO.cateCd}"/>name <input name="searchKeyword" value="${categoryCode1VO.searchKeyword}"/><button type="submit">search</button></form>
<table><c:forEach var="c" items="${categoryList}"><tr><td>${c.cate1Cd}</td><td><a href="write1.sko?command=update&amp;cate1Sid=${c.cate1Sid}">${c.cate1Nm}</a></td><td>${c.cate1Idx}</td><td>${c.cate1IsUse}</td><td><a href="list2.sko?cateCd=${c.cateCd}&amp;cate1Cd=${c.cate1Cd}">sub (${c.subCnt})</a></td>
<td><a href="deleteAct1.sko?cate1Sid=${c.cate1Sid}">delete</a></td></tr></c:forEach></table>
<p>page ${paginationInfo.currentPageNo} / ${paginationInfo.totalPageCount} (${paginationInfo.totalRecordCount})</p>
<a href="write1.sko?command=write&amp;cateCd=${categoryCode1VO.cateCd}">new</a>
</body></html>
