<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<html><body>
<form method="post" action="<c:url value="/scrap/${scrapVO.command == 'update' ? 'updateAct' : 'writeAct'}.${urlExt}"/>">
<input type="hidden" name="scrapSid" value="${scrapVO.scrapSid}"/>
<select name="scrapDirSid"><option value="0">-</option>
<c:forEach var="d" items="${scrapDirectoryVOList}"><option value="${d.scrapDirSid}" ${d.scrapDirSid == scrapVO.scrapDirSid ? 'selected' : ''}><c:out value="${d.scrapDirName}"/></option></c:forEach>
</select>
<input type="text" name="scrapUrl" value="<c:out value="${scrapVO.scrapUrl}"/>"/>
<input type="submit" value="save"/>
</form>
</body></html>
