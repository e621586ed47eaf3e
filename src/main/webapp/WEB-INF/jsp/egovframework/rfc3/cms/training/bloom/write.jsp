<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>facility</title></head><body>
<h1>facility</h1>
<form method="post" enctype="multipart/form-data" action="writeAct.sko">
<label>vcName <input name="vcName" value="${bloomVO.vcName}"/></label>
<label>vcPrice <input name="vcPrice" value="${bloomVO.vcPrice}"/></label>
<label>vcWeekPrice <input name="vcWeekPrice" value="${bloomVO.vcWeekPrice}"/></label>
<label>vcUseYn <input name="vcUseYn" value="${bloomVO.vcUseYn}"/></label>
<label>vcDcuseYn <input name="vcDcuseYn" value="${bloomVO.vcDcuseYn}"/></label>
<label>vcOpuseYn <input name="vcOpuseYn" value="${bloomVO.vcOpuseYn}"/></label>
<label>vcReserveMonth <input name="vcReserveMonth" value="${bloomVO.vcReserveMonth}"/></label>
<label>vcReserveDate <input name="vcReserveDate" value="${bloomVO.vcReserveDate}"/></label>
<label>streetAdd <input name="streetAdd" value="${bloomVO.streetAdd}"/></label>
<label>defaultAdd <input name="defaultAdd" value="${bloomVO.defaultAdd}"/></label>
<label>detailAdd <input name="detailAdd" value="${bloomVO.detailAdd}"/></label>
<label>mapX <input name="mapX" value="${bloomVO.mapX}"/></label>
<label>mapY <input name="mapY" value="${bloomVO.mapY}"/></label>
<label>propertiesPopup <input name="propertiesPopup" value="${bloomVO.propertiesPopup}"/></label>
<textarea name="detailContents"></textarea>
<input type="file" name="mainImgs"/> <input type="file" name="subImgs"/>
<button>save</button></form>
</body></html>
