<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<html><body>
<p>indexingType: <c:out value="${searchVO.indexingType}"/></p>
<ul>
<c:forEach var="r" items="${contentsMap}"><li>contents <c:out value="${r.menuCd}"/> <c:out value="${r.menuNm}"/></li></c:forEach>
<c:forEach var="r" items="${dataMap}"><li>data <c:out value="${r.boardId}"/> ${r.dataSid} <c:out value="${r.dataTitle}"/></li></c:forEach>
<c:forEach var="r" items="${fileMap}"><li>file ${r.fileSid} <c:out value="${r.fileName}"/></li></c:forEach>
</ul>
</body></html>
