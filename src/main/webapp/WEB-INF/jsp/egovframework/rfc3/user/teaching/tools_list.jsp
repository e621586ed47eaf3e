<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>teaching tools</title></head><body>
<h1>teaching tools</h1>
<table><c:forEach var="t" items="${toolsList}"><tr><td>${t.categoryNm}</td><td>${t.toolsName}</td><td>${t.gauge}</td><td>${t.unit}</td><td>${t.totalCnt}</td><td>${t.rentTotCnt}</td><td><a href="toolsView.${urlExt}?toolsSid=${t.toolsSid}">view</a></td></tr></c:forEach></table>
<div>${pagingStr}</div>
<a href="orderWrite.${urlExt}">basket</a>
</body></html>
