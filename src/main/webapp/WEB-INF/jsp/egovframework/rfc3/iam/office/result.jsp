<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<html><body>
<p>command: <c:out value="${command}"/></p>
<p><c:out value="${messageStr}"/></p>
<input type="hidden" name="isContinueInsert" value="<c:out value="${isContinueInsert}"/>"/>
</body></html>
