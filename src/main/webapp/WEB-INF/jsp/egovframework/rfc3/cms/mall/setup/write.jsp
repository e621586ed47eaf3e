<%@ page contentType="text/html; charset=utf-8" pageEncoding="utf-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html><head><meta charset="utf-8"><title>쇼핑몰 설정 등록/수정</title></head>
<body>
<h1>쇼핑몰 설정 등록/수정</h1>
<c:choose><c:when test="${mallSetupVO.command == 'update'}">
<form method="post" action="${pageContext.request.contextPath}/cms/mall/setup/updateAct.sko" enctype="multipart/form-data">
<input type="hidden" name="setupKey" value="<c:out value="${mallSetupVO.setupKey}"/>"/>
<p>setupText <input type="text" name="setupText" value="<c:out value="${mallSetupVO.setupText}"/>"/></p>
<p>setupValue <input type="text" name="setupValue" value="<c:out value="${mallSetupVO.setupValue}"/>"/></p>
<p>setupValue1 <input type="text" name="setupValue1" value="<c:out value="${mallSetupVO.setupValue1}"/>"/></p>
<p>setupValue2 <input type="text" name="setupValue2" value="<c:out value="${mallSetupVO.setupValue2}"/>"/></p>
<p>setupFilePath <input type="text" name="setupFilePath" value="<c:out value="${mallSetupVO.setupFilePath}"/>"/></p>
<p>setupFile <input type="file" name="setupFile"/></p>
<p><input type="submit" value="저장"/></p>
</form>
</c:when><c:otherwise>
<form method="post" action="${pageContext.request.contextPath}/cms/mall/setup/writeAct.sko" enctype="multipart/form-data">
<p>setupKey <input type="text" name="setupKey" value="<c:out value="${mallSetupVO.setupKey}"/>"/></p>
<p>setupKeyEtc <input type="text" name="setupKeyEtc" value="<c:out value="${mallSetupVO.setupKeyEtc}"/>"/></p>
<p>setupText <input type="text" name="setupText" value="<c:out value="${mallSetupVO.setupText}"/>"/></p>
<p>setupValue <input type="text" name="setupValue" value="<c:out value="${mallSetupVO.setupValue}"/>"/></p>
<p>setupValue1 <input type="text" name="setupValue1" value="<c:out value="${mallSetupVO.setupValue1}"/>"/></p>
<p>setupValue2 <input type="text" name="setupValue2" value="<c:out value="${mallSetupVO.setupValue2}"/>"/></p>
<p>isContinueInsert <input type="text" name="isContinueInsert" value="<c:out value="${mallSetupVO.isContinueInsert}"/>"/></p>
<p>setupFile <input type="file" name="setupFile"/></p>
<p><input type="submit" value="저장"/></p>
</form>
</c:otherwise></c:choose>
</body></html>
