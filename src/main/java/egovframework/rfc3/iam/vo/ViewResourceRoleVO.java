/*
 * Carries one resource permission entry. It holds the reference id, refType and uprefId, the mask,
 * permissions and permissionNm, and the view, menunm, category and categoryType. It also holds the
 * user's name and userSe, and an admin flag. Beyond these it keeps menuRolearr, a String array,
 * and uniqId. There is no logic beyond plain accessors. The class is Serializable and extends
 * ComDefaultVO.
 */
package egovframework.rfc3.iam.vo;

import egovframework.rfc3.common.vo.ComDefaultVO;

import java.io.Serializable;
import java.util.Date;

/**
 * 리소스 권한 VO 클래스
 */
public class ViewResourceRoleVO extends ComDefaultVO implements Serializable {

    /**
     * serialVersion UID
     */
    private static final long serialVersionUID = 1L;

    private String refId;
    /**
     * mask is a primitive int and reads 0 until set, whereas permissions and the other String
     * fields stay null.
     */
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
    private String menunm;
    /**
     * The field is named isRoleAdmin, but the accessors isRoleAdmin and setRoleAdmin make the bean
     * property roleAdmin.
     */
    private boolean isRoleAdmin;
    private String uprefId;
    private String categoryType;
    private String permissionNm;

    private String [] menuRolearr;//사용자 권한 설정시 게시판 권한 추출을 위한 변수
    private String uniqId; //관리자 수정 권한 게시판의 부모 아이디

    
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
     * Returns the stored Date itself, not a copy, so a caller that changes it changes this object
     * as well.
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

    public String getCategoryType() {
        return categoryType;
    }

    public void setCategoryType(String categoryType) {
        this.categoryType = categoryType;
    }

    public String getPermissionNm() {
        return permissionNm;
    }

    public void setPermissionNm(String permissionNm) {
        this.permissionNm = permissionNm;
    }

    public String getMenunm() {
        return menunm;
    }

    public void setMenunm(String menunm) {
        this.menunm = menunm;
    }

	/**
	 * Returns the stored array itself, so changes a caller makes to its elements show up in this
	 * object.
	 */
	public String[] getMenuRolearr() {
		return menuRolearr;
	}

	/**
	 * Keeps the caller's array reference rather than a copy, so later changes to that array also
	 * change this value. A null argument is stored as given.
	 */
	public void setMenuRolearr(String[] menuRolearr) {
		this.menuRolearr = menuRolearr;
	}

	public String getUniqId() {
		return uniqId;
	}

	public void setUniqId(String uniqId) {
		this.uniqId = uniqId;
	}
}
