<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>tool orders</title></head><body>
<h1>tool orders</h1>
<p>total ${paginationInfo.totalRecordCount}</p>
<table><c:forEach var="o" items="${toolsOrderList}"><tr><td>${o.toolsOrderId}</td><td>${o.orderUserId}</td><td>${o.orderUserNm}</td><td>${o.aplyAreaStr}</td><td>${o.aplySchoolStr}</td><td>${o.orderStatus}</td><td>${o.sdate}</td><td>${o.edate}</td><td><a href="goodList.sko?toolsOrderId=${o.toolsOrderId}">goods</a> <a href="write.sko?command=update&amp;toolsOrderId=${o.toolsOrderId}">edit</a> <a href="deleteAct.sko?toolsOrderId=${o.toolsOrderId}">delete</a></td></tr></c:forEach></table>
<a href="write.sko?command=write">new</a>
</body></html>
