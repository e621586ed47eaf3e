<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<html><body><h1>link the departments</h1><form method="post" action="writeSaeolAct.sko"><input type="hidden" name="sgroupId" value="${officeVO.sgroupId}"/><input type="hidden" name="officeCd" value="${officeVO.officeCd}"/>
<c:forEach var="l" items="${list11}"><label><input type="checkbox" name="eminwonCheck" value="${l.depcode}"/><c:out value="${l.depcodenm}"/></label><br/></c:forEach>
<c:forEach var="l" items="${list22}"><label><input type="checkbox" name="eminwonCheck" value="${l.depcode}"/><c:out value="${l.depcodenm}"/></label><br/></c:forEach>
<c:forEach var="l" items="${list33}"><label><input type="checkbox" name="eminwonCheck" value="${l.depcode}"/><c:out value="${l.depcodenm}"/></label><br/></c:forEach>
<button>link</button></form>
<%-- the link handler takes the departments shown from the session --%><c:set var="list11" value="${list11}" scope="session"/><c:set var="list22" value="${list22}" scope="session"/><c:set var="list33" value="${list33}" scope="session"/></body></html>
