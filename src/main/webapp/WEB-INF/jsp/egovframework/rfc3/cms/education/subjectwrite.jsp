<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>subject</title></head><body>
<h1>subject</h1>
<form method="post" action="${searchVO.command == 'update' ? 'subjectUpdateAct.sko' : 'subjectWriteAct.sko'}"><input type="hidden" name="idx" value="${eduSubjectVO.idx}"/><input name="subJect" value="${eduSubjectVO.subJect}"/><button>save</button></form>
</body></html>
