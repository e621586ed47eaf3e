<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html><head><title>grants of a view resource</title></head><body>
<h1>grants of a view resource</h1>
<p>category <c:out value="${param.category}"/></p>
<form action="${ctx}/iam/view/mappingSaveAct.sko" method="post"><input type="hidden" name="category" value="<c:out value='${param.category}'/>"/><input type="hidden" name="sgroupId" value="<c:out value='${param.sgroupId}'/>"/>
<table><tr><th>type</th><th>id</th><c:forEach var="p" items="${permissionList}"><th><c:out value="${p.permissionName}"/></th></c:forEach></tr>
<c:forEach var="m" items="${viewMappingList}" varStatus="s"><tr><td><input type="hidden" name="refType" value="${m.refType}"/>${m.refType}</td><td><input type="hidden" name="roleid" value="<c:out value='${m.refId}'/>"/><c:out value="${m.refId} ${m.userNm}"/></td>
<c:forEach var="p" items="${permissionList}"><td><select name="${fn:toLowerCase(p.permissionName)}"><option value="0">-</option><option value="${p.permissionMask}" ${fn:substring(masklist[s.index], 31 - p.permissionBitOrder, 32 - p.permissionBitOrder) == '1' ? 'selected' : ''}>Y</option></select></td></c:forEach></tr></c:forEach>
<tr><td><select name="refType"><option>ROLE</option><option>GROUP</option><option>USER</option><option>OFFICE</option></select></td><td><input name="roleid"/> <a href="${ctx}/iam/view/finduser.sko?index=${fn:length(viewMappingList)}">find a user</a></td>
<c:forEach var="p" items="${permissionList}"><td><select name="${fn:toLowerCase(p.permissionName)}"><option value="0">-</option><option value="${p.permissionMask}">Y</option></select></td></c:forEach></tr></table>
<p>roles: <c:forEach var="r" items="${roleList}"><c:out value="${r.roleId}"/> </c:forEach></p>
<p>groups: <c:forEach var="g" items="${groupList}"><c:out value="${g.groupId} (${g.groupNm})"/> </c:forEach></p>
<p>offices: <c:forEach var="o" items="${officeList}"><c:out value="${o.officeCd} (${o.officeNm})"/> </c:forEach></p>
<button>save</button></form>
<form action="${ctx}/iam/view/mappingDeleteAct.sko" method="post"><input type="hidden" name="category" value="<c:out value='${param.category}'/>"/><input type="hidden" name="sgroupId" value="<c:out value='${param.sgroupId}'/>"/><button>delete every grant</button></form>
</body></html>
