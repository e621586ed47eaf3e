<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>facility</title></head><body>
<h1>facility</h1>
<form method="post" enctype="multipart/form-data" action="writeUpdate.sko"><input type="hidden" name="idexNo" value="${bloomVOS.idexNo}"/>
<label>vcName <input name="vcName" value="${bloomVOS.vcName}"/></label>
<label>vcPrice <input name="vcPrice" value="${bloomVOS.vcPrice}"/></label>
<label>vcWeekPrice <input name="vcWeekPrice" value="${bloomVOS.vcWeekPrice}"/></label>
<label>vcUseYn <input name="vcUseYn" value="${bloomVOS.vcUseYn}"/></label>
<label>vcDcuseYn <input name="vcDcuseYn" value="${bloomVOS.vcDcuseYn}"/></label>
<label>vcOpuseYn <input name="vcOpuseYn" value="${bloomVOS.vcOpuseYn}"/></label>
<label>vcReserveMonth <input name="vcReserveMonth" value="${bloomVOS.vcReserveMonth}"/></label>
<label>vcReserveDate <input name="vcReserveDate" value="${bloomVOS.vcReserveDate}"/></label>
<label>streetAdd <input name="streetAdd" value="${bloomVODatailVO.streetAdd}"/></label>
<label>defaultAdd <input name="defaultAdd" value="${bloomVODatailVO.defaultAdd}"/></label>
<label>detailAdd <input name="detailAdd" value="${bloomVODatailVO.detailAdd}"/></label>
<label>mapX <input name="mapX" value="${bloomVODatailVO.mapX}"/></label>
<label>mapY <input name="mapY" value="${bloomVODatailVO.mapY}"/></label>
<label>propertiesPopup <input name="propertiesPopup" value="${bloomVODatailVO.propertiesPopup}"/></label>
<textarea name="detailContents">${bloomVODatailVO.detailContents}</textarea>
<c:forEach var="f" items="${bloomFileImgList}"><p>${f.fileName} ${f.fileId} <a href="imgDelete.sko?fileSid=${f.fileSid}">delete</a></p></c:forEach>
<input type="file" name="mainImgs"/> <input type="file" name="subImgs"/>
<button>save</button></form>
<a href="viewTime.sko?idexNo=${bloomVOS.idexNo}">times</a> <a href="viewOpList.sko?idexNo=${bloomVOS.idexNo}">options</a> <a href="viewDcList.sko?idexNo=${bloomVOS.idexNo}">discounts</a>
</body></html>
