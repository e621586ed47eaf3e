<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>teaching tools</title></head><body>
<h1>teaching tools</h1>
<p>total ${paginationInfo.totalRecordCount}</p>
<table><c:forEach var="t" items="${toolsList}"><tr><td>${t.toolsSid}</td><td>${t.categoryNm}</td><td>${t.toolsName}</td><td>${t.gauge}</td><td>${t.unit}</td><td>${t.totalCnt}</td><td>${t.rentTotCnt}</td><td><a href="write.sko?command=update&amp;toolsSid=${t.toolsSid}">edit</a> <a href="orderHistory.sko?toolsSid=${t.toolsSid}">orders</a> <a href="deleteAct.sko?toolsSid=${t.toolsSid}">delete</a></td></tr></c:forEach></table>
<a href="write.sko">new</a>
</body></html>
