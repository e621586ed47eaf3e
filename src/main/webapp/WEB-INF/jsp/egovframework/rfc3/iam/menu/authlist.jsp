<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<html><body><h1>menu managers</h1><table border="1"><c:forEach var="a" items="${menuAuthList}"><tr><td><c:out value="${a}"/></td></tr></c:forEach></table>
<p><c:out value="${getAdminMenuOffice}"/></p></body></html>
