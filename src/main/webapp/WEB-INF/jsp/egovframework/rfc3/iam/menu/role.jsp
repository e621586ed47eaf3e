<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>admin menu roles</title></head><body>
<h1>admin menu roles</h1>
<ul><c:forEach var="r" items="${authorList}"><li>${r.roleId}</li></c:forEach></ul>
<form method="post" action="roleWriteAct.sko"><input type="hidden" name="admSid" value="${adminMenuRolesVO.admSid}"/>
role ids <input name="roleId"/> <input name="roleId"/> <button type="submit">save</button></form>
</body></html>
