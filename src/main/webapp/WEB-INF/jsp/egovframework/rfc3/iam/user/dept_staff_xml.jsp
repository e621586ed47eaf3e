<%@ page contentType="text/xml; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%><?xml version="1.0" encoding="UTF-8"?>
<staffs><c:forEach var="u" items="${userManageList}">
<staff><id>${fn:escapeXml(u.emplyrId)}</id><name>${fn:escapeXml(u.emplyrNm)}</name><orgnztId>${u.orgnztId}</orgnztId><position>${fn:escapeXml(u.ofcpsNm)}</position><tel>${fn:escapeXml(u.offmTelno)}</tel><email>${fn:escapeXml(u.emailAdres)}</email><mobile>${u.moblfristNo}-${u.moblmiddleNo}-${u.moblendNo}</mobile></staff></c:forEach>
</staffs>
