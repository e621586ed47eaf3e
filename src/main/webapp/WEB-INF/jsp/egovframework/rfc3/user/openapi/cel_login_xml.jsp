<%@ page contentType="text/xml; charset=UTF-8" pageEncoding="UTF-8" trimDirectiveWhitespaces="true"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><?xml version="1.0" encoding="UTF-8"?>
<rfcOpenApi><code>000</code><celNum><c:out value="${celNum}"/></celNum><certiNum><c:out value="${certiNum}"/></certiNum></rfcOpenApi>
