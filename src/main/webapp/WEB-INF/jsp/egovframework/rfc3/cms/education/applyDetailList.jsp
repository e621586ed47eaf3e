<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>applicants</title></head><body>
<h1>applicants</h1>
<p>${eduCationInfo.subJect} ${eduCationInfo.startDate}~${eduCationInfo.endDate}, limit ${eduCationInfo.limitCount}, applicants ${totCnt}, approved ${approvalCnt}</p>
<table><c:forEach var="a" items="${eduApplyList}"><tr><td>${a.idx}</td><td>${a.astudent}</td><td>${a.status}</td><td>${a.attDate}</td><td>${a.attMemo}</td><td>${a.dupInfoArray}</td>
<td><form method="post" action="applyListUpdAct.sko"><input type="hidden" name="updateMode" value="SC"/><input type="hidden" name="idx" value="${a.idx}"/><input type="hidden" name="lectureIdx" value="${a.lectureIdx}"/><select name="status"><option value="0">wait</option><option value="1">approve</option><option value="2">refuse</option><option value="3">finish</option><option value="4">cancel</option></select><button>set</button></form>
<form method="post" action="applyListUpdAct.sko"><input type="hidden" name="updateMode" value="MM"/><input type="hidden" name="idx" value="${a.idx}"/><input type="hidden" name="lectureIdx" value="${a.lectureIdx}"/><input type="hidden" name="status" value="2"/><input type="hidden" name="attReject" value="1"/><input name="attMemo"/><button>refuse</button></form>
<a href="deleteApplyAct.sko?idx=${a.idx}">delete</a></td></tr></c:forEach></table>
<form method="post" action="applyListUpdAct.sko"><input type="hidden" name="updateMode" value="AC"/><input name="sidx"/><input name="idx"/><input name="status"/><button>set all</button></form>
</body></html>
