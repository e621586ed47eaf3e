<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>attendance</title></head><body>
<h1>attendance</h1>
<p>${eduCationVO.subJect} ${eduCationVO.startDate}~${eduCationVO.endDate}</p>
<table><c:forEach var="s" items="${fn:split(eduCationVO.attendAnceStudents, ',')}"><tr><td>${s}</td><td>${arrayInfo1[s]}</td><td>${arrayInfo2[s]}</td><td>${arrayInfo3[s]}</td><td>${arrayInfo4[s]}</td></tr></c:forEach></table>
<form method="post" action="lectureAttDanceUpdateAct.sko"><input type="hidden" name="lectureIdx" value="${eduCationVO.idx}"/><input type="hidden" name="mode" value="LR"/>
<select name="battcheck"><c:forEach var="d" items="${fn:split(eduCationVO.attendAnceDates, ',')}"><option>${d}</option></c:forEach></select>
<c:forEach var="s" items="${fn:split(eduCationVO.attendAnceStudents, ',')}"><label><input type="checkbox" name="bstudentidx" value="${s}"/>${s}</label></c:forEach><button>record</button></form>
<form method="post" action="lectureAttDanceUpdateAct.sko"><input type="hidden" name="lectureIdx" value="${eduCationVO.idx}"/><select name="mode"><option value="ST">finish</option><option value="SR">undo finish</option></select><input type="hidden" name="lectureYear" value="${eduCationVO.year}"/>
<c:forEach var="s" items="${fn:split(eduCationVO.attendAnceStudents, ',')}"><label><input type="checkbox" name="bstatus" value="${s}"/>${s}</label></c:forEach><button>set</button></form>
<form method="post" action="addLectureDateAct.sko"><input type="hidden" name="idx" value="${eduCationVO.idx}"/><input name="dateval"/><button>add day</button></form>
</body></html>
