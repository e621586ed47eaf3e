<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<html><body>
<form method="post" action="<c:url value="/cms/search/indexAct.sko"/>">
<select name="sgroupId"><option value="">-</option><c:forEach var="g" items="${sgroupList}"><option value="${g.sgroupId}" ${g.sgroupId == searchVO.sgroupId ? 'selected' : ''}><c:out value="${g.sgroupNm}"/></option></c:forEach></select>
<select name="indexingType"><option value="">all</option><option value="contents">contents</option><option value="data">data</option><option value="file">file</option></select>
<input type="submit" value="index"/>
</form>
<p>contents: ${contentsCount}, data: ${dataCount}, file: ${fileCount}</p>
<ul><c:forEach var="d" items="${domainList}"><li><c:out value="${d.domainId}"/> <c:out value="${d.domainNm}"/></li></c:forEach></ul>
</body></html>
