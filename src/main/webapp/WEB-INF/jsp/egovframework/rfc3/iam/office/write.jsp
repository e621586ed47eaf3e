<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<html><body><h1>office</h1><c:set var="v" value="${empty officeVO ? OfficeVO : officeVO}"/>
<form method="post" action="${v.command == 'update' ? 'updateAct.sko' : 'writeAct.sko'}">
site group <select name="sgroupId"><c:forEach var="g" items="${sgroupList}"><option value="${g.sgroupId}" ${g.sgroupId == v.sgroupId ? "selected" : ""}><c:out value="${g.sgroupNm}"/></option></c:forEach></select><br/>
depth <input name="officeDp" value="${v.officeDp}"/> upper office code <input name="officeCd" value="${v.officeCd}"/><br/>
name <input name="officeNm" value="<c:out value="${v.officeNm}"/>"/> order <input name="officeSortIx" value="${v.officeSortIx}"/><br/>
phone <input name="officeTel" value="<c:out value="${v.officeTel}"/>"/> fax <input name="officeFax" value="<c:out value="${v.officeFax}"/>"/> outside code <input name="officeRealCode" value="<c:out value="${v.officeRealCode}"/>"/><br/>
memo <textarea name="officeMemo"><c:out value="${v.officeMemo}"/></textarea><br/>
<label><input type="checkbox" name="officeIsUse" value="true" ${v.officeIsUse ? "checked" : ""}/> in use</label> <label><input type="checkbox" name="officeIsBoard" value="true" ${v.officeIsBoard ? "checked" : ""}/> board</label>
<button>save</button></form></body></html>
