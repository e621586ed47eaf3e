<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>options</title></head><body>
<h1>options</h1>
<p>${t_idx}</p><table><c:forEach var="o" items="${bloomOptionList}"><tr><td>${o.idexSeq}</td><td>${o.vcOpname}</td><td>${o.vcPrice}</td><td>${o.vcCntTp}</td><td>${o.vcAddPrice}</td></tr></c:forEach></table>
</body></html>
