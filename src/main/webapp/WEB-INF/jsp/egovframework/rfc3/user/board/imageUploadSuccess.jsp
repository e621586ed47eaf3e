<%@ page contentType="text/html; charset=utf-8" pageEncoding="utf-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html><head><meta charset="utf-8"><title>image</title></head>
<body><p>target <c:out value="${target}"/></p><img src="<c:out value="${filePath}${fileName}"/>" alt="<c:out value="${fileName}"/>"/></body></html>
