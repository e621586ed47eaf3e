<%@ page language="java" import="mirotix.rfc.board.BoardManager" contentType="text/html; charset=utf-8" %>
<%@ page import="egovframework.rfc3.board.vo.BoardDataVO"%>
<%@ page import="egovframework.rfc3.menu.web.CmsManager"%>
<%@ page import="egovframework.rfc3.office.web.OfficeManager"%>
<%@ page import="egovframework.rfc3.user.web.SessionManager"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="spring" uri="http://www.springframework.org/tags"%>
<%@ taglib prefix="form" uri="http://www.springframework.org/tags/form" %>
<%@ taglib prefix="sec" uri="http://www.springframework.org/security/tags"%>
<%@ taglib uri="http://java.sun.com/jsp/jstl/functions" prefix="fn" %>
<%
CmsManager cm = new CmsManager(request);
OfficeManager om = new OfficeManager(request);
SessionManager sm = new SessionManager(request);
BoardManager bm = new  BoardManager(request);
%>
