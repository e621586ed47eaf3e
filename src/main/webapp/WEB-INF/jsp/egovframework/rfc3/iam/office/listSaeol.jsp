<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<html><body><h1>departments of the organisation server</h1><table border="1"><c:forEach var="d" items="${officeList}"><tr><td>${d.depcode}</td><td><c:out value="${d.depcodenm}"/></td><td>${d.uprcode}</td><td>${d.officeCd} <c:out value="${d.officeNm}"/></td></tr></c:forEach></table>
<p>total: ${paginationInfo.totalRecordCount}</p><a href="writeSaeol.sko?sidList=${officeVO.uprcode}">link them</a></body></html>
