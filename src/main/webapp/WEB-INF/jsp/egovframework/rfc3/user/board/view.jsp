<%@ page contentType="text/html; charset=utf-8" pageEncoding="utf-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<!DOCTYPE html>
<html><head><meta charset="utf-8"><title><c:out value="${boardDataVO.dataTitle}"/> - <c:out value="${boardVO.boardTitle}"/></title></head>
<body>
<c:set var="bak" value="${boardDataVO.dataBackupSid > 0}"/>
<h1><c:if test="${bak}">백업 게시물 - </c:if><c:out value="${boardVO.boardTitle}"/></h1>
<h2><c:out value="${boardDataVO.dataTitle}"/></h2>
<c:set var="q" value="boardId=${boardDataVO.boardId}&menuCd=${menuCd}&dataSid=${boardDataVO.dataSid}"/>
<dl>
<c:if test="${bak}"><dt>백업번호</dt><dd><c:out value="${boardDataVO.dataBackupSid}"/></dd><dt>게시물번호</dt><dd><c:out value="${boardDataVO.dataSid}"/></dd>
<dt>삭제일</dt><dd><c:out value="${boardDataVO.delete_dt}"/></dd></c:if>
<dt>작성자</dt><dd><c:out value="${boardDataVO.userNick}"/></dd>
<dt>작성일</dt><dd><c:out value="${boardDataVO.register_dt}"/></dd>
<dt>조회수</dt><dd><c:out value="${boardDataVO.viewCount}"/></dd>
<c:if test="${not empty boardDataVO.start_dt}"><dt>일정</dt><dd><c:out value="${boardDataVO.start_dt}"/> ~ <c:out value="${boardDataVO.end_dt}"/></dd></c:if>
</dl>
<div><c:out value="${boardDataVO.dataContent}" escapeXml="false"/></div>
<table border="1">
<tr><th>extensionKey</th><th>extensionDesc</th><th>extensionValue</th></tr>
<c:forEach var="row" items="${extensionDataList}">
<tr><td><c:out value="${row.extensionKey}"/></td><td><c:out value="${row.extensionDesc}"/></td><td><c:out value="${row.extensionValue}"/></td></tr>
</c:forEach>
</table>
<ul><c:forEach var="f" items="${boardDataVO.fileList}"><li><a href="<c:out value="download.do?${q}&fileSid=${f.fileSid}"/>"><c:out value="${f.fileName}"/></a> (<c:out value="${f.fileSize}"/>)</li></c:forEach></ul>
<p><a href="<c:out value="list.do?boardId=${boardDataVO.boardId}&menuCd=${menuCd}"/>">목록</a>
<c:if test="${not bak}"><a href="<c:out value="update.do?${q}&command=update"/>">수정</a>
<a href="<c:out value="write.do?${q}&command=reply"/>">답글</a></c:if></p>
</body></html>
