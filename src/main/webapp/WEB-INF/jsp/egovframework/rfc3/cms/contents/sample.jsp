<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<html><head><title>sample</title></head><body>
<h3>fileMap</h3>
<ul><c:forEach items="${fileMap}" var="row"><li><c:out value="${row}"/></li></c:forEach></ul>
<p>fileSrcContents: <c:out value="${fileSrcContents}"/></p>
<p>sampledir: <c:out value="${sampledir}"/></p>
<p>selectedFileNm: <c:out value="${selectedFileNm}"/></p>
</body></html>
