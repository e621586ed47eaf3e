<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>electors</title></head><body>
<h1>electors</h1>
<p>total ${paginationInfo.totalRecordCount}</p>
<table><c:forEach var="e" items="${electUserVOList}"><tr><td>${e.userSid}</td><td>${fn:escapeXml(e.userName)}</td><td>${e.sex}</td><td>${fn:escapeXml(e.pollingArea)}</td><td>${fn:escapeXml(e.electAddress)}</td></tr></c:forEach></table>
<form method="post" enctype="multipart/form-data" action="${pageContext.request.contextPath}/cms/elect/userWriteAct.sko"><input type="file" name="file"/> <label><input type="checkbox" name="mode" value="NEW"/>replace all</label><button type="submit">upload</button></form>
</body></html>
