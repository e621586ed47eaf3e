<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>table tool</title></head><body>
<h1>table tool</h1>
<ul><li><a href="tableList.sko">tables</a></li><li><a href="tableCheck.sko">check</a></li><li><a href="tableDetail.sko">detail</a></li></ul>
</body></html>
