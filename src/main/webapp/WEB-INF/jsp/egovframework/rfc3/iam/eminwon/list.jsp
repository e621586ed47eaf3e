<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<html><body><h1>civil-service staff sync</h1>
<form method="get"><select name="sgroupId"><c:forEach var="g" items="${sgroupList}"><option value="${g.sgroupId}"><c:out value="${g.sgroupNm}"/></option></c:forEach></select><button>search</button></form>
<table border="1"><c:forEach var="o" items="${officeList}"><tr><td><c:out value="${o.officeNm}"/></td><td>${o.officeRealCode}</td><td><a href="eminwonUpdate.sko?officeRealCode=${o.officeRealCode}">sync</a></td></tr></c:forEach></table>
<p>total: ${paginationInfo.totalRecordCount}</p></body></html>
