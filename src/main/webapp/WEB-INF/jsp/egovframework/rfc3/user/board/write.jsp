<%@ page contentType="text/html; charset=utf-8" pageEncoding="utf-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html><head><meta charset="utf-8"><title><c:out value="${boardVO.boardTitle}"/></title></head>
<body>
<h1><c:out value="${boardVO.boardTitle}"/> (<c:out value="${boardSearchVO.command}"/>)</h1>
<form action="<c:out value="${boardSearchVO.command == 'update' ? 'updateAct.do' : 'writeAct.do'}"/>" method="post" enctype="multipart/form-data">
<input type="hidden" name="boardId" value="<c:out value="${boardVO.boardId}"/>"/>
<input type="hidden" name="command" value="<c:out value="${boardSearchVO.command}"/>"/>
<input type="hidden" name="dataSid" value="<c:out value="${boardDataVO.dataSid}"/>"/>
<input type="hidden" name="menuCd" value="<c:out value="${menuCd}"/>"/>
<p>제목 <input type="text" name="dataTitle" value="<c:out value="${boardDataVO.dataTitle}"/>"/></p>
<p>작성자 <input type="text" name="userNick" value="<c:out value="${boardDataVO.userNick}"/>"/> 비밀번호 <input type="password" name="userPw"/></p>
<p>비밀글 <input type="checkbox" name="dataSecret" value="true"<c:if test="${boardDataVO.dataSecret}"> checked</c:if>/>
공지 <input type="checkbox" name="dataNotice" value="true"<c:if test="${boardDataVO.dataNotice}"> checked</c:if>/></p>
<p>시작일 <input type="date" name="start_dt" value="<c:out value="${boardDataVO.start_dt}"/>"/> 종료일 <input type="date" name="end_dt" value="<c:out value="${boardDataVO.end_dt}"/>"/></p>
<p>분류 <input type="text" name="categoryCodeData1" value="<c:out value="${boardDataVO.categoryCode1}"/>"/></p>
<p><textarea name="dataContent" rows="10" cols="60"><c:out value="${boardDataVO.dataContent}"/></textarea></p>
<ul><c:forEach var="f" items="${boardDataVO.fileList}"><li><c:out value="${f.fileName}"/> (<c:out value="${f.fileSize}"/>)
<a href="deleteFile.do?boardId=<c:out value="${f.boardId}"/>&amp;dataSid=<c:out value="${f.dataSid}"/>&amp;fileSid=<c:out value="${f.fileSid}"/>">삭제</a></li></c:forEach></ul>
<p><input type="file" name="file1"/> <input type="text" name="fileMemo"/></p>
<input type="submit" value="저장"/>
</form>
</body></html>
