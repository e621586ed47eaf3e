<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<html><body>
<p>command: <c:out value="${snsCommentVO.command}"/></p>
<c:if test="${not empty filterStr}"><p><c:out value="${filterStr}"/></p></c:if>
<c:if test="${not empty snsCommentVO.errorMsg}"><p><c:out value="${snsCommentVO.errorMsg}"/></p></c:if>
</body></html>
