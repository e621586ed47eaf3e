<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>certificate</title></head><body>
<h1>certificate</h1>
<p>${reSearchVO.reNm} ${reSearchVO.reSdate}~${reSearchVO.reEdate}</p><p id="finish">${reSearchApplyVO.aplyNm} ${reSearchApplyVO.aplyAreaStr} ${reSearchApplyVO.aplySchoolStr} ${reSearchApplyVO.isFinish} ${reSearchApplyVO.finishNo}</p>
</body></html>
