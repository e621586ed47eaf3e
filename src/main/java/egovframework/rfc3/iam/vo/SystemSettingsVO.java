/*
 * Holds one settings row keyed by systemSettingsSid, with plain accessors and no checks. All six
 * other values are Strings, including ssopAlterDay, ssopAlterAftDay and ssouLockCount, so any
 * numeric use needs parsing by the caller. Each of them is null until set.
 */
package egovframework.rfc3.iam.vo;

public class SystemSettingsVO {

    /**
     * systemSettingsSid is a primitive long, so an object whose key was never set reports 0 rather
     * than null.
     */
    private long systemSettingsSid;
    private String ssopAlterIs;
    private String ssopAlterDay;
    private String ssopAlterAftDay;
    private String ssouTimeLock;
    private String ssouLockCount;
    /**
     * ssouIsLock is text, not a boolean, and has no default, so readers must handle null as well
     * as whatever strings are stored.
     */
    private String ssouIsLock;

    public long getSystemSettingsSid() {
        return systemSettingsSid;
    }

    public void setSystemSettingsSid(long systemSettingsSid) {
        this.systemSettingsSid = systemSettingsSid;
    }

    public String getSsopAlterIs() {
        return ssopAlterIs;
    }

    public void setSsopAlterIs(String ssopAlterIs) {
        this.ssopAlterIs = ssopAlterIs;
    }

    public String getSsopAlterDay() {
        return ssopAlterDay;
    }

    public void setSsopAlterDay(String ssopAlterDay) {
        this.ssopAlterDay = ssopAlterDay;
    }

    public String getSsopAlterAftDay() {
        return ssopAlterAftDay;
    }

    public void setSsopAlterAftDay(String ssopAlterAftDay) {
        this.ssopAlterAftDay = ssopAlterAftDay;
    }

    public String getSsouTimeLock() {
        return ssouTimeLock;
    }

    public void setSsouTimeLock(String ssouTimeLock) {
        this.ssouTimeLock = ssouTimeLock;
    }

    public String getSsouLockCount() {
        return ssouLockCount;
    }

    public void setSsouLockCount(String ssouLockCount) {
        this.ssouLockCount = ssouLockCount;
    }

    public String getSsouIsLock() {
        return ssouIsLock;
    }

    public void setSsouIsLock(String ssouIsLock) {
        this.ssouIsLock = ssouIsLock;
    }

}
