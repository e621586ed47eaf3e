<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>training courses</title></head><body>
<h1>training courses</h1>
<table><c:forEach var="r" items="${reSearchList}"><tr><td><a href="view.${urlExt}?reUniqId=${r.reUniqId}">${r.reNm}</a></td><td>${r.reApplySdate}~${r.reApplyEdate}</td><td>${r.reSdate}~${r.reEdate}</td><td>${r.currApplerCnt}/${r.reTotalPeopleCnt}</td><td>${r.finalStatus}</td></tr></c:forEach></table>
<div>${pagingStr}</div>
</body></html>
