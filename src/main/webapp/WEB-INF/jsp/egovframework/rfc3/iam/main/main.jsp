<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>main</title></head><body>
<h1>main</h1>
<table><c:forEach var="e" items="${loginAllList}"><tr><td>${e.key}</td><c:forEach var="n" items="${e.value}"><td>${n}</td></c:forEach></tr></c:forEach></table>
<table><c:forEach var="e" items="${userAllList}"><tr><td>${e.key}</td><c:forEach var="n" items="${e.value}"><td>${n}</td></c:forEach></tr></c:forEach></table>
<ul><c:forEach var="r" items="${resourceList}"><li><c:out value="${r.resourceName}"/> <c:out value="${r.resourcePattern}"/></li></c:forEach></ul>
<table><c:forEach var="e" items="${visitCounterList}"><tr><td><c:out value="${e.key}"/></td><c:forEach var="n" items="${e.value}"><td>${n}</td></c:forEach></tr></c:forEach></table>
<table><c:forEach var="b" items="${selectBoardDataMainCounterCnt}"><tr><td><c:out value="${b.domainNm}"/></td><td><c:out value="${b.boardTitle}"/></td><td>${b.curCnt}</td><td>${b.before7DayCnt}</td><td>${b.before30DayCnt}</td><td>${b.allCnt}</td></tr></c:forEach></table>
</body></html>
