<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<html><body><h1>staff of ${officeCd} (${officeRealCode})</h1><form method="post" action="/cms/menu/eminwonAct.sko"><input type="hidden" name="officeCd" value="${officeCd}"/><input type="hidden" name="officeRealCode" value="${officeRealCode}"/>
<table border="1"><c:forEach var="u" items="${eminwonUserLists}"><tr><td><input type="checkbox" name="eminwonCheck" value="${u.emplyrId}"/><c:out value="${u.emplyrId}"/></td><td><c:out value="${u.emplyrNm}"/></td></tr></c:forEach>
<c:forEach var="u" items="${newEminwonUserLists}"><tr><td><input type="checkbox" name="newEminwonCheck" value="${u.emplyrId}"/><c:out value="${u.emplyrId}"/> (new)</td><td><c:out value="${u.emplyrNm}"/></td></tr></c:forEach></table>
<button>apply</button></form>
<%-- the apply handler takes the lists shown from the session --%><c:set var="eminwonUserLists" value="${eminwonUserLists}" scope="session"/><c:set var="newEminwonUserLists" value="${newEminwonUserLists}" scope="session"/></body></html>
