<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>reservation</title></head><body>
<h1>reservation</h1>
<p>${bloomOrderVOs.idexSeq} ${bloomOrderVOs.vcOrderNo} ${bloomOrderVOs.vcOrderName} ${bloomOrderVOs.vcOrderPhone} ${bloomOrderVOs.vcBloomName} ${bloomOrderVOs.vcOrderDate} ${bloomOrderVOs.vcBloomTimeStart} ${bloomOrderVOs.vcBloomTimeEnd} ${bloomOrderVOs.ITotalPrice} ${bloomOrderVOs.vcState} ${bloomOrderVOs.vcAdminState} ${bloomOrderVOs.dtRegDateYmd} ${bloomOrderVOs.vcBloomDcName} ${bloomOrderVOs.IBloomDcPercent} ${bloomOrderVOs.ITotalOptionPrice} ${bloomOrderVOs.IAddtotalPrice} ${bloomOrderVOs.vcCancelMent}</p>
<table><c:forEach var="p" items="${bloomOrderOptionList}"><tr><td>${p.vcOpName}</td><td>${p.iopcnt}</td><td>${p.iopprice}</td><td>${p.iaddprice}</td></tr></c:forEach></table>
</body></html>
