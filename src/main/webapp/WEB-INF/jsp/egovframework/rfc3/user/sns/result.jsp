<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<html><body>
<p>command: <c:out value="${snsInfoVO.command}"/></p>
<p><c:out value="${snsInfoVO.message}"/></p>
</body></html>
