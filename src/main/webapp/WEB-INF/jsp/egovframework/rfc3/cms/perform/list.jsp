<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>performances</title></head><body>
<h1>performances</h1>
<p>total ${paginationInfo.totalRecordCount}</p>
<table><c:forEach var="p" items="${performList}"><tr><td>${p.playSid}</td><td>${p.playNm}</td><td>${p.playsDate}</td><td>${p.finalStatus}</td><td>${p.currApplerCnt}</td><td>${p.applyCnt}</td><td><a href="write.sko?command=update&amp;playSid=${p.playSid}">edit</a> <a href="applicantList.sko?playSid=${p.playSid}">applicants</a> <a href="deleteAct.sko?playSid=${p.playSid}">delete</a></td></tr></c:forEach></table>
<a href="write.sko">new</a>
</body></html>
