<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>places</title></head><body>
<h1>places</h1>
<p>total ${paginationInfo.totalRecordCount}</p>
<table><c:forEach var="p" items="${eduPlaceList}"><tr><td>${p.idx}</td><td>${p.place}</td><td><a href="placewrite.sko?command=update&amp;idx=${p.idx}">edit</a></td></tr></c:forEach></table>
</body></html>
