<%@ page contentType="text/html; charset=utf-8" pageEncoding="utf-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html><head><meta charset="utf-8"><title>viewer</title></head>
<body><p>fileId <c:out value="${fileId}"/></p></body></html>
