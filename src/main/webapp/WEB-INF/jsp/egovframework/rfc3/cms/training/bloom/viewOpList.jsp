<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>options</title></head><body>
<h1>options</h1>
<table><c:forEach var="o" items="${BloomOptionList}"><tr><td>${o.idexSeq}</td><td>${o.vcOpname}</td><td>${o.vcPrice}</td><td>${o.vcCntTp}</td><td>${o.vcUseYn}</td><td>${o.vcOrder}</td><td><a href="viewOpOrder.sko?idexNo=${o.idexNo}&amp;idexSeq=${o.idexSeq}&amp;mode=UP">up</a> <a href="viewOpHide.sko?idexSeq=${o.idexSeq}&amp;vcUseYn=N">hide</a> <a href="viewOpDelete.sko?idexSeq=${o.idexSeq}">delete</a></td></tr></c:forEach></table>
<form method="post" action="viewOpProc.sko"><input type="hidden" name="idexNo" value="${param.idexNo}"/><input name="vcOpname"/><input name="vcPrice"/><input name="vcCntTp"/><button>add</button></form>
</body></html>
