<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>subjects</title></head><body>
<h1>subjects</h1>
<p>total ${paginationInfo.totalRecordCount}</p>
<table><c:forEach var="s" items="${eduSubjectList}"><tr><td>${s.idx}</td><td>${s.subJect}</td><td><a href="subjectwrite.sko?command=update&amp;idx=${s.idx}">edit</a> <a href="subjectDeleteAct.sko?idx=${s.idx}">delete</a></td></tr></c:forEach></table>
<a href="subjectwrite.sko">new</a>
</body></html>
