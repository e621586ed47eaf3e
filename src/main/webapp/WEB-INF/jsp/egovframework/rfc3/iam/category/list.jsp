<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>categories level 0</title></head><body>
<h1>categories level 0</h1>
<form action="list.sko">name <input name="searchKeyword" value="${categoryVO.searchKeyword}"/><button type="submit">search</button></form>
<table><c:forEach var="c" items="${categoryList}"><tr><td>${c.cateCd}</td><td><a href="write.sko?command=update&amp;cateSid=${c.cateSid}">${c.cateNm}</a></td><td>${c.cateIdx}</td><td>${c.cateIsUse}</td><td><a href="list1.sko?cateCd=${c.cateCd}">sub (${c.subCnt})</a></td>
<td><a href="deleteAct.sko?cateSid=${c.cateSid}">delete</a></td></tr></c:forEach></table>
<p>page ${paginationInfo.currentPageNo} / ${paginationInfo.totalPageCount} (${paginationInfo.totalRecordCount})</p>
<a href="write.sko?command=write&amp;">new</a>
</body></html>
