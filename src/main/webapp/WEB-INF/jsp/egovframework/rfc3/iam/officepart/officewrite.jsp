<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<html><body><h1>person in charge</h1>
<form method="post" action="officeupdate.sko"><input type="hidden" name="officePtSid" value="${officePartVO.officePtSid}"/><input type="hidden" name="officeCd" value="${officePartVO.officeCd}"/><input type="hidden" name="userId" value="${officePartVO.userId}"/>
<c:out value="${officePartVO.officeNm} ${officePartVO.userNm}"/><br/>
position <input name="ofcpsNm" value="<c:out value="${officePartVO.ofcpsNm}"/>"/> rank <input name="orgnztId" value="<c:out value="${officePartVO.orgnztId}"/>"/> e-mail <input name="emailAdres" value="<c:out value="${officePartVO.emailAdres}"/>"/><br/>
phone <input name="officeTel" value="<c:out value="${officePartVO.officeTel}"/>"/> fax <input name="officeFax" value="<c:out value="${officePartVO.officeFax}"/>"/><br/>
work <textarea name="officePtMemo"><c:out value="${officePartVO.officePtMemo}"/></textarea> order <input name="officePtIx" value="${officePartVO.officePtIx}"/>
use <select name="officePtIsUse"><option value="1">yes</option><option value="0" ${officePartVO.officePtIsUse == '0' ? "selected" : ""}>no</option></select><button>save</button></form>
</body></html>
