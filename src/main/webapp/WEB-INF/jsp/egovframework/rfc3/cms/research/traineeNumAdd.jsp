<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>trainee numbers</title></head><body>
<h1>trainee numbers</h1>
<p>${reSearchVO.reNm}</p><table><c:forEach var="t" items="${traineeList}"><tr><td>${t.aplySid}</td><td>${t.aplyNm}</td><td>${t.nameNo}</td></tr></c:forEach></table>
<form method="post" action="traineeNumAddAct.sko"><input type="hidden" name="reUniqId" value="${reSearchVO.reUniqId}"/><select name="numAddSelect"><option value="1">from number</option><option value="2">prefix and number</option></select><input name="number1"/><input name="numTxt"/><input name="number2"/><button>number</button></form>
</body></html>
