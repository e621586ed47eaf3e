<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>my applications</title></head><body>
<h1>my applications</h1>
<table><c:forEach var="t" items="${traineeList}"><tr><td>${t.reSearchVO.reNm}</td><td>${t.aplyStatus}</td><td>${t.isFinish}</td><td>${t.finishNo}</td><td><a href="traineeView.${urlExt}?aplySid=${t.aplySid}&amp;reUniqId=${t.reUniqId}">view</a> <a href="traineePrint.${urlExt}?aplySid=${t.aplySid}&amp;reUniqId=${t.reUniqId}">certificate</a></td></tr></c:forEach></table>
</body></html>
