<%@ page contentType="text/html; charset=utf-8" pageEncoding="utf-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html><head><meta charset="utf-8"><title>주소 찾기</title></head>
<body>
<h1>주소 찾기</h1>
<form method="get" action="${pageContext.request.contextPath}/user/erp/partner/addpop.do"><p><input type="text" name="searchKeyword"/> <input type="submit" value="찾기"/></p></form>
</body></html>
