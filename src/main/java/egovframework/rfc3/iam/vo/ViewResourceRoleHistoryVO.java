/*
 * Carries one row of resource permission history. It holds the reference id and type, mask,
 * permissions, view, category, uprefId, the user's id, name, userSe and IP, and a history id and
 * count. It also holds year, month and day strings and a searchDate. Three getters derive text
 * from createDate through EgovDateUtil: one gives a date only, and two give a date with time. The
 * class is Serializable and extends ComDefaultVO.
 */
package egovframework.rfc3.iam.vo;

import egovframework.rfc3.common.util.EgovDateUtil;
import egovframework.rfc3.common.vo.ComDefaultVO;

import java.io.Serializable;
import java.util.Date;

/**
 * 리소스 권한 변경 이력 VO 클래스
 */
public class ViewResourceRoleHistoryVO extends ComDefaultVO implements Serializable {

    /**
     * serialVersion UID
     */
    private static final long serialVersionUID = 1L;

    private String refId;
    private int mask;
    private String permissions; 
    private String refType; 
    private Date createDate;  
    private Date modifyDate;
    private String viewName;  
    private String sgroupId; 
    private String category;
    private String userNm;
    private String userSe;
    /**
     * The field is named isRoleAdmin, but the accessors isRoleAdmin and setRoleAdmin make the bean
     * property roleAdmin.
     */
    private boolean isRoleAdmin;
    private String uprefId;
    private String userId;
    private String userIp; 
    /**
     * historyId and historyCnt are primitives, so they read 0 until set, while the String and Date
     * fields stay null.
     */
    private long historyId; 
    private int historyCnt; 
    /**
     * setCreateDts writes this field, but getCreateDts builds its result from createDate and does
     * not return this field.
     */
    private String createDts;
    private String strYears;
    private String strMonths;
    private String strDays;
    private Date searchDate;
    
    public boolean isRoleAdmin() {
        return isRoleAdmin;
    }

    public void setRoleAdmin(boolean isRoleAdmin) {
        this.isRoleAdmin = isRoleAdmin;
    }

    public String getUserNm() {
        return userNm;
    }

    public void setUserNm(String userNm) {
        this.userNm = userNm;
    }

    public String getUserSe() {
        return userSe;
    }

    public void setUserSe(String userSe) {
        this.userSe = userSe;
    }

    public String getSgroupId() {
        return sgroupId;
    }

    public void setSgroupId(String sgroupId) {
        this.sgroupId = sgroupId;
    }

    public String getRefId() {
        return refId;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }

    public int getMask() {
        return mask;
    }

    public void setMask(int mask) {
        this.mask = mask;
    }

    public String getPermissions() {
        return permissions;
    }

    public void setPermissions(String permissions) {
        this.permissions = permissions;
    }

    public String getRefType() {
        return refType;
    }

    public void setRefType(String refType) {
        this.refType = refType;
    }

    /**
     * Returns the stored Date itself, not a copy. Changing it alters this object's createDate and
     * the text that getEnd_dt, getEnd_dts and getCreateDts produce from it.
     */
    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public Date getModifyDate() {
        return modifyDate;
    }

    public void setModifyDate(Date modifyDate) {
        this.modifyDate = modifyDate;
    }

    public String getViewName() {
        return viewName;
    }

    public void setViewName(String viewName) {
        this.viewName = viewName;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getUprefId() {
        return uprefId;
    }

    public void setUprefId(String uprefId) {
        this.uprefId = uprefId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserIp() {
        return userIp;
    }

    public void setUserIp(String userIp) {
        this.userIp = userIp;
    }

    public long getHistoryId() {
        return historyId;
    }

    public void setHistoryId(long historyId) {
        this.historyId = historyId;
    }

    public int getHistoryCnt() {
        return historyCnt;
    }

    public void setHistoryCnt(int historyCnt) {
        this.historyCnt = historyCnt;
    }
    
    /**
     * Formats createDate, not modifyDate, with the pattern yyyy-MM-dd. Bean tools see it as the
     * read-only property end_dt.
     */
    public String getEnd_dt() {
        return EgovDateUtil.getDate(this.createDate, "yyyy-MM-dd");
    }
    
    /**
     * Reads the same createDate as getEnd_dt but uses the pattern yyyy-MM-dd HH:mm:ss, so the time
     * of day down to seconds is kept.
     */
    public String getEnd_dts() {
        return EgovDateUtil.getDate(this.createDate, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Gives exactly the same text as getEnd_dts and recomputes it from createDate on each call.
     * The createDts property therefore follows createDate, whatever setCreateDts last stored.
     */
    public String getCreateDts() {
        return EgovDateUtil.getDate(this.createDate, "yyyy-MM-dd HH:mm:ss");
    }

    public void setCreateDts(String createDts) {
        this.createDts = createDts;
    }

    /**
     * strYears, strMonths and strDays are held as separate text values. Nothing in this class
     * links them to searchDate or to createDate.
     */
    public String getStrYears() {
        return strYears;
    }

    public void setStrYears(String strYears) {
        this.strYears = strYears;
    }

    public String getStrMonths() {
        return strMonths;
    }

    public void setStrMonths(String strMonths) {
        this.strMonths = strMonths;
    }

    public String getStrDays() {
        return strDays;
    }

    public void setStrDays(String strDays) {
        this.strDays = strDays;
    }

    public Date getSearchDate() {
        return searchDate;
    }

    public void setSearchDate(Date searchDate) {
        this.searchDate = searchDate;
    }
}
