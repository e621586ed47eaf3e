<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>system settings</title></head><body>
<h1>system settings</h1>
<form method="post" action="systemSettingsUpdateAct.sko">
password change alert <input name="ssopAlterIs" value="${systemSettingsVO.ssopAlterIs}"/> every (days) <input name="ssopAlterDay" value="${systemSettingsVO.ssopAlterDay}"/>
again after (days) <input name="ssopAlterAftDay" value="${systemSettingsVO.ssopAlterAftDay}"/>
lock <input name="ssouIsLock" value="${systemSettingsVO.ssouIsLock}"/> after failures <input name="ssouLockCount" value="${systemSettingsVO.ssouLockCount}"/> for (minutes) <input name="ssouTimeLock" value="${systemSettingsVO.ssouTimeLock}"/>
<button type="submit">save</button></form>
</body></html>
