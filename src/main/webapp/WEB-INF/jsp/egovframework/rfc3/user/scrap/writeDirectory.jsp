<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<html><body>
<form method="post" action="<c:url value="/scrap/${scrapDirectoryVO.command == 'update' ? 'updateDirectoryAct' : 'writeDirectoryAct'}.${urlExt}"/>">
<input type="hidden" name="scrapDirSid" value="${scrapDirectoryVO.scrapDirSid}"/>
<input type="text" name="scrapDirName" value="<c:out value="${scrapDirectoryVO.scrapDirName}"/>"/>
<input type="submit" value="save"/>
</form>
</body></html>
