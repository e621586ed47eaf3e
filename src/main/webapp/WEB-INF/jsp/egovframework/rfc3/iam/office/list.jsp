<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<html><body>
<form method="get" action="<c:url value="/iam/office/list.sko"/>">
<select name="sgroupId"><c:forEach var="g" items="${sgroupList}"><option value="${g.sgroupId}" ${g.sgroupId == officeVO.sgroupId ? 'selected' : ''}><c:out value="${g.sgroupNm}"/></option></c:forEach></select>
<input type="text" name="searchOffice" value="<c:out value="${searchOffice}"/>"/><input type="submit" value="search"/>
</form>
<table>
<c:forEach var="o" items="${officeList}"><tr><td>${o.officeCd}</td><td><c:out value="${o.officeNm}"/></td><td><c:out value="${o.sgroupNm}"/></td></tr></c:forEach>
</table>
<c:forTokens var="n" items="1,2,3,4" delims=","><c:set var="k" value="officeList${n}"/>
<ul><c:forEach var="o" items="${requestScope[k]}"><li>${n}: ${o.officeCd} <c:out value="${o.officeNm}"/></li></c:forEach></ul></c:forTokens>
<form method="post" action="<c:url value="/iam/office/writeAct.sko"/>">
<input type="hidden" name="sgroupId" value="${officeVO.sgroupId}"/>
<select name="officeDp"><option value="1">1</option><option value="2">2</option><option value="3">3</option><option value="4">4</option></select>
<input type="text" name="officeCd"/><input type="text" name="officeCd2"/><input type="text" name="officeCd3"/>
<input type="text" name="officeNm"/><input type="text" name="officeRealCode"/><input type="text" name="officeTel"/><input type="text" name="officeFax"/>
<input type="checkbox" name="officeIsUse" value="true" checked/>
<input type="submit" value="write"/>
</form>
</body></html>
