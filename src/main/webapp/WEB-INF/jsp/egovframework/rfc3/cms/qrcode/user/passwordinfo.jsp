<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>find password</title></head><body>
<h1>find password</h1>
<dl title="siteDomainVO"><dt>domainId</dt><dd><c:out value="${siteDomainVO.domainId}"/></dd><dt>domain</dt><dd><c:out value="${siteDomainVO.domain}"/></dd><dt>port</dt><dd><c:out value="${siteDomainVO.port}"/></dd></dl>
<dl title="mberManageVO"><dt>mberId</dt><dd><c:out value="${mberManageVO.mberId}"/></dd><dt>mberNm</dt><dd><c:out value="${mberManageVO.mberNm}"/></dd></dl>
</body></html>
