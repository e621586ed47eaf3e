<%@ page contentType="text/html; charset=utf-8" pageEncoding="utf-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<!DOCTYPE html>
<html><head><meta charset="utf-8"><title>삭제 게시물</title></head>
<body>
<h1>삭제 게시물</h1>
<p><a href="${pageContext.request.contextPath}/cms/board/data/list.sko?deleteStatus=D">삭제된 게시물 보기</a></p>
</body></html>
