<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>training courses</title></head><body>
<h1>training courses</h1>
<p>total ${paginationInfo.totalRecordCount}</p>
<table><c:forEach var="r" items="${reSearchList}"><tr><td>${r.reUniqId}</td><td>${r.reNm}</td><td>${r.reApplySdate}~${r.reApplyEdate}</td><td>${r.reSdate}~${r.reEdate}</td><td>${r.currApplerCnt}/${r.reTotalPeopleCnt}</td><td>${r.finalStatus}</td>
<td><a href="write.sko?command=update&amp;reUniqId=${r.reUniqId}">edit</a> <a href="lectureList.sko?reUniqId=${r.reUniqId}">lectures</a> <a href="traineeList.sko?reUniqId=${r.reUniqId}">trainees</a> <a href="surveyStat.sko?reUniqId=${r.reUniqId}">survey</a> <a href="deleteAct.sko?reUniqId=${r.reUniqId}">delete</a></td></tr></c:forEach></table>
<a href="write.sko">new</a>
</body></html>
