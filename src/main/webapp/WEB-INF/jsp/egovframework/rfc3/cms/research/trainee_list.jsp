<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>trainees</title></head><body>
<h1>trainees</h1>
<p>${reSearchVO.reNm}, total ${paginationInfo.totalRecordCount}</p>
<form method="post" action="traineeAllisFinishAct.sko"><input type="hidden" name="reUniqId" value="${reSearchVO.reUniqId}"/><table><c:forEach var="t" items="${traineeList}"><tr><td>${t.aplySid}</td><td>${t.userId}</td><td>${t.aplyNm}</td><td>${t.aplyHp}</td><td>${t.aplyAreaStr} ${t.aplySchoolStr}</td><td>${t.aplyStatus}</td><td>${t.isFinish}</td><td>${t.finishNo}</td><td>${t.nameNo}</td><td>${t.isSurvey}</td><td><input type="checkbox" name="aplySid" value="${t.aplySid}"/><a href="traineeWrite.sko?command=update&amp;aplySid=${t.aplySid}&amp;reUniqId=${t.reUniqId}">edit</a> <a href="traineeDeleteAct.sko?aplySid=${t.aplySid}">delete</a></td></tr></c:forEach></table>
<select name="isFinish"><option value="1">finished</option><option value="0">not finished</option></select><button>set</button></form>
<a href="traineeWrite.sko?reUniqId=${reSearchVO.reUniqId}">new</a>
</body></html>
