<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>facilities</title></head><body>
<h1>facilities</h1>
<p>total ${paginationInfo.totalRecordCount}</p>
<table><c:forEach var="b" items="${bloomVO_List}"><tr><td>${b.idexNo}</td><td>${b.vcName}</td><td>${b.vcPrice}</td><td>${b.vcWeekPrice}</td><td>${b.vcUseYn}</td><td>${b.dtRegdateYmd}</td><td><a href="view.sko?idexNo=${b.idexNo}">view</a> <a href="hideItem.sko?idexNo=${b.idexNo}&amp;vcUseYn=N">hide</a> <a href="deleteItem.sko?idexNo=${b.idexNo}">delete</a></td></tr></c:forEach></table>
<a href="write.sko">new</a>
</body></html>
