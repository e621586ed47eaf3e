<%@ page contentType="text/html; charset=utf-8" pageEncoding="utf-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<!DOCTYPE html>
<html><head><meta charset="utf-8"><title>백업 게시물</title></head>
<body>
<h1>백업 게시물</h1>
<dl>
<dt>boardId</dt><dd><c:out value="${boardVO.boardId}"/></dd>
<dt>boardTitle</dt><dd><c:out value="${boardVO.boardTitle}"/></dd>
</dl>
<dl>
<dt>dataBackupSid</dt><dd><c:out value="${boardDataVO.dataBackupSid}"/></dd>
<dt>dataSid</dt><dd><c:out value="${boardDataVO.dataSid}"/></dd>
<dt>dataTitle</dt><dd><c:out value="${boardDataVO.dataTitle}"/></dd>
<dt>userNick</dt><dd><c:out value="${boardDataVO.userNick}"/></dd>
<dt>register_dt</dt><dd><c:out value="${boardDataVO.register_dt}"/></dd>
<dt>delete_dt</dt><dd><c:out value="${boardDataVO.delete_dt}"/></dd>
</dl>
<div><c:out value="${boardDataVO.dataContent}" escapeXml="false"/></div>
<table border="1">
<tr><th>extensionKey</th><th>extensionDesc</th><th>extensionValue</th></tr>
<c:forEach var="row" items="${extensionDataList}">
<tr><td><c:out value="${row.extensionKey}"/></td><td><c:out value="${row.extensionDesc}"/></td><td><c:out value="${row.extensionValue}"/></td></tr>
</c:forEach>
</table>
<ul><c:forEach var="f" items="${boardDataVO.fileList}"><li><c:out value="${f.fileName}"/></li></c:forEach></ul>
</body></html>
