<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>lecture</title></head><body>
<h1>lecture</h1>
<%@ taglib prefix="form" uri="http://www.springframework.org/tags/form"%>
<form:form commandName="reSearchLectureVO" method="post" action="${searchVO.command == 'update' ? 'lectureUpdateAct.sko' : 'lectureWriteAct.sko'}"><form:errors path="*"/>
<form:hidden path="lectureSid"/><form:hidden path="reUniqId"/><label>lectName <form:input path="lectName"/></label><br/><label>instructor <form:input path="instructor"/></label><br/><label>lectTime <form:input path="lectTime"/></label><br/><label>lectMinute <form:input path="lectMinute"/></label><br/><label>rangeCode <form:input path="rangeCode"/></label><br/><input name="isContinueInsert" value="${reSearchLectureVO.isContinueInsert}"/><button>save</button></form:form>
</body></html>
