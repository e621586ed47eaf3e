<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>holidays</title></head><body>
<h1>holidays</h1>
<p>total ${paginationInfo.totalRecordCount}</p>
<table><c:forEach var="h" items="${bloomHoliDayList}"><tr><td>${h.vcYear}</td><td>${h.vcMonth}</td><td>${h.vcDay}</td><td>${h.vcAlt}</td><td>${h.vcBloomName}</td><td>${h.vcHoliDayTimeName}</td><td><a href="holiDayDelete.sko?idexSeq=${h.idexSeq}">delete</a></td></tr></c:forEach></table>
<form method="post" action="writeHoliDayProc.sko"><input name="vcSDate" placeholder="yyyy-MM-dd"/><input name="vcAlt"/><input name="vcHoliDayTp"/>
<select name="vcBloomIdx"><c:forEach var="b" items="${bloomList}"><option value="${b.idexNo}">${b.vcName}</option></c:forEach></select><input name="vcBloomName"/><input name="vcHoliDayTimeIdx"/><input name="vcHoliDayTimeName"/><button>add</button></form>
</body></html>
