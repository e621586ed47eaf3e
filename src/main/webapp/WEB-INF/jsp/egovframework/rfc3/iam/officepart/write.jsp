<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<html><body><h1>person in charge</h1>
<form method="post" action="${param.command == 'update' ? 'updateAct.sko' : 'writeAct.sko'}"><c:set var="v" value="${empty officePartVO ? OfficePartVO : officePartVO}"/><input type="hidden" name="officePtSid" value="${v.officePtSid}"/>
site group <select name="sgroupId"><c:forEach var="g" items="${sgroupList}"><option value="${g.sgroupId}" ${g.sgroupId == v.sgroupId ? "selected" : ""}><c:out value="${g.sgroupNm}"/></option></c:forEach></select><br/>
<c:forEach var="n" begin="1" end="4"><c:set var="lk" value="officeDpList${n}"/>office ${n} <select name="officeCd${n == 1 ? "" : n}"><option value=""></option><c:forEach var="o" items="${requestScope[lk]}"><option value="${o.officeCd}"><c:out value="${o.officeNm}"/></option></c:forEach></select><br/></c:forEach>
id <input name="userId" value="<c:out value="${v.userId}"/>"/> name <input name="userNm" value="<c:out value="${v.userNm}"/>"/><br/>
position <input name="ofcpsNm" value="<c:out value="${v.ofcpsNm}"/>"/> rank <input name="orgnztId" value="<c:out value="${v.orgnztId}"/>"/><br/>
e-mail <input name="emailAdres" value="<c:out value="${v.emailAdres}"/>"/> mobile <input name="moblfristNo" value="<c:out value="${v.moblfristNo}"/>"/>-<input name="moblmiddleNo" value="<c:out value="${v.moblmiddleNo}"/>"/>-<input name="moblendNo" value="<c:out value="${v.moblendNo}"/>"/><br/>
phone <input name="officeTel" value="<c:out value="${v.officeTel}"/>"/> fax <input name="officeFax" value="<c:out value="${v.officeFax}"/>"/><br/>
work <textarea name="officePtMemo"><c:out value="${v.officePtMemo}"/></textarea><br/>
order <input name="officePtIx" value="${v.officePtIx}"/> use <select name="officePtIsUse"><option value="1">yes</option><option value="0" ${v.officePtIsUse == '0' ? "selected" : ""}>no</option></select><br/>
<button>save</button></form>
<c:if test="${param.command == 'update'}"><form method="post" action="deleteAct.sko"><input type="hidden" name="officePtSid" value="${v.officePtSid}"/><button>delete</button></form></c:if>
</body></html>
