<%@ page contentType="text/html; charset=utf-8" pageEncoding="utf-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<!DOCTYPE html>
<html><head><meta charset="utf-8"><title>부서 게시물 수</title></head>
<body>
<h1>부서 게시물 수</h1>
<p><a href="${pageContext.request.contextPath}/cms/board/data/officeCount.sko">부서별 게시물 수</a></p>
</body></html>
