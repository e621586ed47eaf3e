<%@ page contentType="text/html; charset=utf-8" pageEncoding="utf-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html><head><meta charset="utf-8"><title>영농일지 작성/수정</title></head>
<body>
<h1>영농일지 작성/수정</h1>
<table border="1">
<tr><th>farmSid</th><th>farmNm</th><th>addr</th></tr>
<c:forEach var="row" items="${farmingSubVOList}">
<tr><td><c:out value="${row.farmSid}"/></td><td><c:out value="${row.farmNm}"/></td><td><c:out value="${row.addr}"/></td></tr>
</c:forEach>
</table>
<c:choose><c:when test="${farmingVO.command == 'update'}">
<form method="post" action="${pageContext.request.contextPath}/erp/partnerDiaryUpdateAct.do">
<input type="hidden" name="diarySid" value="<c:out value="${farmingVO.diarySid}"/>"/>
<p>title <input type="text" name="title" value="<c:out value="${farmingVO.title}"/>"/></p>
<p>farmingTypeCd <input type="text" name="farmingTypeCd" value="<c:out value="${farmingVO.farmingTypeCd}"/>"/></p>
<p>farmingDate <input type="text" name="farmingDate" value="<c:out value="${farmingVO.farmingDate}"/>"/></p>
<p>content <input type="text" name="content" value="<c:out value="${farmingVO.content}"/>"/></p>
<p>farmSidList <input type="text" name="farmSidList" value="<c:out value="${farmingVO.farmSidList}"/>"/></p>
<p><input type="submit" value="저장"/></p>
</form>
</c:when><c:otherwise>
<form method="post" action="${pageContext.request.contextPath}/erp/partnerDiaryWriteAct.do">
<p>title <input type="text" name="title" value="<c:out value="${farmingVO.title}"/>"/></p>
<p>farmingTypeCd <input type="text" name="farmingTypeCd" value="<c:out value="${farmingVO.farmingTypeCd}"/>"/></p>
<p>farmingDate <input type="text" name="farmingDate" value="<c:out value="${farmingVO.farmingDate}"/>"/></p>
<p>content <input type="text" name="content" value="<c:out value="${farmingVO.content}"/>"/></p>
<p>farmSidList <input type="text" name="farmSidList" value="<c:out value="${farmingVO.farmSidList}"/>"/></p>
<p><input type="submit" value="저장"/></p>
</form>
</c:otherwise></c:choose>
</body></html>
