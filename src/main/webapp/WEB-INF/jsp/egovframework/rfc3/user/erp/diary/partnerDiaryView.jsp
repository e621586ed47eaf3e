<%@ page contentType="text/html; charset=utf-8" pageEncoding="utf-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html><head><meta charset="utf-8"><title>영농일지 보기</title></head>
<body>
<h1>영농일지 보기</h1>
<dl>
<dt>diarySid</dt><dd><c:out value="${farmingVO.diarySid}"/></dd>
<dt>title</dt><dd><c:out value="${farmingVO.title}"/></dd>
<dt>farmingTypeCd</dt><dd><c:out value="${farmingVO.farmingTypeCd}"/></dd>
<dt>farmingDate</dt><dd><c:out value="${farmingVO.farmingDate}"/></dd>
<dt>content</dt><dd><c:out value="${farmingVO.content}"/></dd>
<dt>partnerNm</dt><dd><c:out value="${farmingVO.partnerNm}"/></dd>
<dt>regiDate</dt><dd><c:out value="${farmingVO.regiDate}"/></dd>
</dl>
<table border="1">
<tr><th>farmSid</th><th>farmNm</th><th>addr</th><th>detailAddr</th></tr>
<c:forEach var="row" items="${farmingSubVOList}">
<tr><td><c:out value="${row.farmSid}"/></td><td><c:out value="${row.farmNm}"/></td><td><c:out value="${row.addr}"/></td><td><c:out value="${row.detailAddr}"/></td></tr>
</c:forEach>
</table>
<form method="post" action="${pageContext.request.contextPath}/erp/partnerDiaryDeleteAct.do">
<input type="hidden" name="diarySid" value="<c:out value="${farmingVO.diarySid}"/>"/>
<p><input type="submit" value="삭제"/></p>
</form>
</body></html>
