<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>members</title></head><body>
<h1>members</h1>
<p>total ${paginationInfo.totalRecordCount}</p><table><c:forEach var="m" items="${mberManageList}"><tr><td>${m.mberId}</td><td>${m.mberNm}</td><td><a href="traineeWrite.sko?command=write&amp;userId=${m.mberId}">choose</a></td></tr></c:forEach></table>
</body></html>
