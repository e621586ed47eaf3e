<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>address search</title></head><body>
<h1>address search</h1>
<form method="get" action="jusoSearch.do"><input name="keyword"/><button>search</button></form>
</body></html>
