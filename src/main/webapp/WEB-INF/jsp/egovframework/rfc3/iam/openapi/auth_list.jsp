<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>open API keys</title></head><body>
<h1>open API keys</h1>
<form action="authList.sko">search <input name="searchKeyword" value="${openApiAuthKeyVO.searchKeyword}"/><button type="submit">search</button></form>
<table><c:forEach var="k" items="${openApiAuthKeyList}"><tr><td>${k.keySid}</td><td>${k.userId}</td><td>${k.openApiAuthKey}</td><td>${k.status}</td><td>${k.applyDate}</td>
<td><a href="authWrite.sko?command=update&amp;keySid=${k.keySid}">edit</a> <a href="authDeleteAct.sko?keySid=${k.keySid}">delete</a></td></tr></c:forEach></table>
<p>page ${paginationInfo.currentPageNo} / ${paginationInfo.totalPageCount} (${paginationInfo.totalRecordCount})</p>
<a href="authWrite.sko?command=write">new</a>
</body></html>
