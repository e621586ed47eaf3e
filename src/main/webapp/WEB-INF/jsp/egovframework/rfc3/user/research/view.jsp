<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>training course</title></head><body>
<h1>training course</h1>
<p>${reSearchVO.reNm}</p><p>${reSearchVO.reApplySdate}~${reSearchVO.reApplyEdate}, ${reSearchVO.reSdate}~${reSearchVO.reEdate}, ${reSearchVO.rePlaceNm}</p><p id="finalStatus">${reSearchVO.finalStatus}</p><div>${fn:escapeXml(reSearchVO.reMemo)}</div>
<ul><c:forEach var="f" items="${fileList}"><li>${f.reFileName} ${f.reFileSize}</li></c:forEach></ul>
<c:if test="${reSearchVO.finalStatus == '1'}"><a href="traineeWrite.${urlExt}?reUniqId=${reSearchVO.reUniqId}">apply</a></c:if>
</body></html>
