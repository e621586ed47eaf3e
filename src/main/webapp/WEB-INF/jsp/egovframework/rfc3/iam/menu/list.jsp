<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>admin menus</title></head><body>
<h1>admin menus</h1>
<table><c:forEach var="m" items="${menuList}"><tr><td>${m.groupIdx}.${m.orderSid}</td><td><a href="write.sko?command=update&amp;admSid=${m.admSid}">${m.name}</a></td><td>${m.url}</td><td>${m.urlPattern}</td><td>${m.isUse}</td>
<td><c:forEach var="r" items="${m.authorList}">${r.roleId} </c:forEach></td><td><c:forEach var="o" items="${m.officeAuth}">${o}; </c:forEach></td>
<td><a href="role.sko?admSid=${m.admSid}">roles</a> <a href="deleteAct.sko?admSid=${m.admSid}&amp;depth=${m.depth}">delete</a></td></tr></c:forEach></table>
<a href="write.sko?command=write">new</a>
</body></html>
