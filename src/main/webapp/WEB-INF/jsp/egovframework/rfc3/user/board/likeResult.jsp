<%@ page contentType="text/html; charset=utf-8" pageEncoding="utf-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html><head><meta charset="utf-8"><title>like</title></head>
<body><p>command <c:out value="${boardDataLikeVO.command}"/>, checkType <c:out value="${boardDataLikeVO.checkType}"/>, recordCount <c:out value="${boardDataLikeVO.recordCount}"/></p></body></html>
