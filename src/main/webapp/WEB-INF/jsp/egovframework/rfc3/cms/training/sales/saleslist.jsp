<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>sales</title></head><body>
<h1>sales</h1>
<p>total ${paginationInfo.totalRecordCount}</p>
<table><c:forEach var="s" items="${bloomVO_List}"><tr><td>${s.vc_state}</td><td>${s.vc_stateNm}</td><td>${s.vc_flagtypeNm}</td></tr></c:forEach></table>
<table><c:forEach var="b" items="${bloomVOSearch_list}"><tr><td>${b.idexNo}</td><td>${b.vcName}</td></tr></c:forEach></table>
</body></html>
