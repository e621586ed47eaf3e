<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>performances</title></head><body>
<h1>performances</h1>
<table><c:forEach var="p" items="${performList}"><tr><td>${p.playNm}</td><td>${p.playsDate}</td><td>${p.playPalce}</td><td>${p.playAreaCdStr}</td><td>${p.finalStatus}</td><td><c:if test="${p.finalStatus == '1'}"><a href="applicantWrite.${urlExt}?playSid=${p.playSid}">apply</a></c:if></td></tr></c:forEach></table>
<div>${pagingStr}</div>
</body></html>
