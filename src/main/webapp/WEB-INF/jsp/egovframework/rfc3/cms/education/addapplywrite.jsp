<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>add applicant</title></head><body>
<h1>add applicant</h1>
<p>${eduCationVO.subJect} ${eduCationVO.startDate}~${eduCationVO.endDate}</p>
<form method="post" action="addapplywrite.sko"><input type="hidden" name="lectureIdx" value="${eduCationApplyVO.lectureIdx}"/><input name="bid" value="${memberinfo.mberId}"/><input type="password" name="bpasswd"/><button>find</button></form>
<p>member ${memberinfo.mberId} ${memberinfo.mberNm}, status ${statusvalue}</p>
<form method="post" action="addapplywriteok.sko"><input type="hidden" name="lectureIdx" value="${eduCationApplyVO.lectureIdx}"/><input type="hidden" name="memberid" value="${memberinfo.mberId}"/><select name="mode"><option value="WR">add</option><option value="CA">cancel</option></select><button>go</button></form>
</body></html>
