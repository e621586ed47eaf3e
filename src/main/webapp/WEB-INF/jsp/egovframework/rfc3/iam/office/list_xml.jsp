<%@ page contentType="text/xml; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><?xml version="1.0" encoding="UTF-8"?>
<depts><c:forEach var="o" items="${officeList}"><dept code="${o.officeCd}" parent="${o.officeParentCd}" depth="${o.officeDp}"><c:out value="${o.officeNm}"/></dept></c:forEach></depts>
