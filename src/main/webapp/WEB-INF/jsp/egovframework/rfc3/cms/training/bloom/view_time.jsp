<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>times</title></head><body>
<h1>times</h1>
<table><c:forEach var="t" items="${bloomTimeList}"><tr><td>${t.idexSeq}</td><td>${t.vcTimeStart}</td><td>${t.vcTimeEnd}</td><td>${t.vcPrice}</td><td>${t.vcSessionTp}</td><td>${t.vcUseYn}</td><td><a href="writeTimeUpdate.sko?idexNo=${t.idexNo}&amp;idexSeq=${t.idexSeq}&amp;mode=UP">up</a> <a href="writeTimeUpdate.sko?idexNo=${t.idexNo}&amp;idexSeq=${t.idexSeq}&amp;mode=DOWN">down</a> <a href="writeTimeHide.sko?idexSeq=${t.idexSeq}&amp;vcUseYn=N">hide</a> <a href="writeTimeDelete.sko?idexNo=${t.idexNo}&amp;idexSeq=${t.idexSeq}">delete</a></td></tr></c:forEach></table>
<form method="post" action="writeTimeProc.sko"><input type="hidden" name="idexNo" value="${param.idexNo}"/><input name="vcTimeStart"/><input name="vcTimeEnd"/><input name="vcPrice"/><input name="vcSessionTp"/><button>add</button></form>
</body></html>
