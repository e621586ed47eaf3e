<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%-- a site page: the layout's part before {CONTENT}, the page's contents and the part after, as the program wrote them --%>
<c:set var="site" value="/WEB-INF/jsp/egovframework/rfc3/user/domain/${domainNm}"/>
<c:if test="${contentsVO.layoutSid > 0}"><jsp:include page="${site}/${contentsVO.layoutSid}/before.jsp" flush="true"/></c:if>
<jsp:include page="${site}/contents/${contentsVO.contentsSid}.jsp" flush="true"/>
<c:if test="${contentsVO.layoutSid > 0}"><jsp:include page="${site}/${contentsVO.layoutSid}/next.jsp" flush="true"/></c:if>
