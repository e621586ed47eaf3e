<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>place</title></head><body>
<h1>place</h1>
<form method="post" action="placeUpdateAct.sko"><input type="hidden" name="idx" value="${eduPlaceVO.idx}"/><input name="place" value="${eduPlaceVO.place}"/><button>save</button></form>
</body></html>
