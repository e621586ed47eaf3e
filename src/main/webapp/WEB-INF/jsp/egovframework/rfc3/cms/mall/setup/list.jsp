<%@ page contentType="text/html; charset=utf-8" pageEncoding="utf-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html><head><meta charset="utf-8"><title>쇼핑몰 설정</title></head>
<body>
<h1>쇼핑몰 설정</h1>
<p>전체 <c:out value="${paginationInfo.totalRecordCount}"/> 건, <c:out value="${paginationInfo.currentPageNo}"/> / <c:out value="${paginationInfo.totalPageCount}"/> 쪽</p>
<table border="1">
<tr><th>setupKey</th><th>setupText</th><th>setupValue</th><th>setupValue1</th><th>setupValue2</th><th>setupFilePath</th></tr>
<c:forEach var="row" items="${mallSetupVOList}">
<tr><td><c:out value="${row.setupKey}"/></td><td><c:out value="${row.setupText}"/></td><td><c:out value="${row.setupValue}"/></td><td><c:out value="${row.setupValue1}"/></td><td><c:out value="${row.setupValue2}"/></td><td><c:out value="${row.setupFilePath}"/></td></tr>
</c:forEach>
</table>
<p><a href="${pageContext.request.contextPath}/cms/mall/setup/write.sko">설정 추가</a></p>
</body></html>
