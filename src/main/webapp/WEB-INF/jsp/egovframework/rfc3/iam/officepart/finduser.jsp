<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<html><body><h1>staff</h1><form method="get"><input type="hidden" name="index" value="${index}"/><input name="searchKeyword" value="<c:out value="${loginVO.searchKeyword}"/>"/><button>search</button></form>
<table border="1"><c:forEach var="u" items="${findUserList}"><tr><td><c:out value="${u.id}"/></td><td><c:out value="${u.name}"/></td><td><c:out value="${u.email}"/></td></tr></c:forEach></table>
<p>total: ${paginationInfo.totalRecordCount}</p></body></html>
