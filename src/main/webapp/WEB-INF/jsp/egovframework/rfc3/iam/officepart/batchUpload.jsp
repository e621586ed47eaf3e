<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<html><body><h1>Excel upload of the staff (.xls: office code, id, e-mail, phone, mobile, fax, work, order, use)</h1>
<form method="post" action="batchUploadAct.sko" enctype="multipart/form-data"><select name="sgroupId"><c:forEach var="g" items="${sgroupList}"><option value="${g.sgroupId}"><c:out value="${g.sgroupNm}"/></option></c:forEach></select>
<input type="file" name="file"/><button>upload</button></form></body></html>
