<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>discounts</title></head><body>
<h1>discounts</h1>
<table><c:forEach var="d" items="${bloomDcList}"><tr><td>${d.idexSeq}</td><td>${d.vcDcname}</td><td>${d.vcDcpercent}</td><td>${d.vcEtcYn}</td><td>${d.vcUseYn}</td><td>${d.vcOrder}</td><td><a href="viewDcOrder.sko?idexNo=${d.idexNo}&amp;idexSeq=${d.idexSeq}&amp;mode=UP">up</a> <a href="viewDcHide.sko?idexSeq=${d.idexSeq}&amp;vcUseYn=N">hide</a> <a href="viewDcDelete.sko?idexSeq=${d.idexSeq}">delete</a></td></tr></c:forEach></table>
<form method="post" action="viewDcProc.sko"><input type="hidden" name="idexNo" value="${param.idexNo}"/><input name="vcDcname"/><input name="vcDcpercent"/><button>add</button></form>
</body></html>
