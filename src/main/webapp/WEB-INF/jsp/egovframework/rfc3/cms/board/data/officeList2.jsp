<%@ page contentType="text/html; charset=utf-8" pageEncoding="utf-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html><head><meta charset="utf-8"><title>답변 부서</title></head>
<body>
<h1>답변 부서</h1>
<form action="/board/modifyExtendedTreatment.do" method="post">
<input type="hidden" name="boardId" value="<c:out value="${boardReplyVO.boardId}"/>"/><input type="hidden" name="dataSid" value="<c:out value="${boardReplyVO.dataSid}"/>"/>
<table border="1">
<tr><th>no</th><th>replySid</th><th>pcode</th><th>officeCd1..4</th><th>officeIsReg</th><th>procTime</th><th>extension</th></tr>
<c:forEach var="i" begin="1" end="4"><c:set var="r" value="${requestScope['boardReplyVO'.concat(i)]}"/>
<tr><td>${i}</td><td><input type="hidden" name="replySidList" value="${empty r ? 0 : r.replySid}"/><c:out value="${r.replySid}"/></td><td><c:out value="${r.pcode}"/></td>
<td><select name="officeCd1"><option value=""></option><c:forEach var="o" items="${officeVOList}"><option value="<c:out value="${o.officeCd}"/>"<c:if test="${o.officeCd == r.officeCode1}"> selected</c:if>><c:out value="${o.officeNm}"/></option></c:forEach></select>
<input type="text" name="officeCd2" value="<c:out value="${r.officeCode2}"/>"/><input type="text" name="officeCd3" value="<c:out value="${r.officeCode3}"/>"/><input type="text" name="officeCd4" value="<c:out value="${r.officeCode4}"/>"/></td>
<td><input type="text" name="officeSelect${i}" value="<c:out value="${r.officeIsReg}"/>"/></td><td><c:out value="${r.procTime}"/></td><td><c:out value="${r.extension}"/> <c:out value="${r.reforExtension}"/></td></tr>
</c:forEach>
</table>
<input type="submit" value="저장"/>
</form>
</body></html>
