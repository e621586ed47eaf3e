<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<html><body>
<form method="get" action="<c:url value="/cms/visitcounter/monthlist.sko"/>">
<select name="sgroupId"><option value="">-</option><c:forEach var="g" items="${sgroupList}"><option value="${g.sgroupId}" ${g.sgroupId == counterVO.sgroupId ? 'selected' : ''}><c:out value="${g.sgroupNm}"/></option></c:forEach></select>
<select name="domainId"><option value="">-</option><c:forEach var="d" items="${domainList}"><option value="${d.domainId}" ${d.domainId == counterVO.domainId ? 'selected' : ''}><c:out value="${d.domainNm}"/></option></c:forEach></select>
<input type="text" name="accessDate" value="<c:out value="${counterVO.accessDate}"/>"/>
<input type="text" name="startDate" value="<c:out value="${counterVO.startDate}"/>"/>
<input type="text" name="endDate" value="<c:out value="${counterVO.endDate}"/>"/>
<input type="submit" value="search"/>
</form>
<c:if test="${not empty fileName}"><img src="<c:url value="/upload_data/visitcounter/${fileName}"/>" alt="chart"/></c:if>
<c:forEach var="y" items="${yearlist}"><a href="?accessDate=${y.key}">${y.key}</a> </c:forEach>
<table><c:forEach var="r" items="${counterVOList}"><tr><td><c:out value="${r.accessDate}"/></td><td>${r.accessCount}</td></tr></c:forEach></table>
<c:if test="${not empty paginationInfo}"><p>page ${paginationInfo.currentPageNo} / ${paginationInfo.totalPageCount}</p></c:if>
</body></html>
