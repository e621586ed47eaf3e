<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>members</title></head><body>
<h1>members</h1>
<form action="list.sko"><input name="searchKeyword"/><button type="submit">search</button></form>
</body></html>
