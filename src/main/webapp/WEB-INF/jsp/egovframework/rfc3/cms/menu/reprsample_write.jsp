<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<html><head><title>reprsample_write</title></head><body>

<form method="post" enctype="multipart/form-data" action="<c:url value="/cms/menu/reprsampleAct.sko"/>"><input type="file" name="file"/> <button type="submit">upload</button></form>
</body></html>
