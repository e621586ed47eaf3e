/*
 * Carries one note on a goods item, with its point value, author fields and text, together with
 * paging values used when listing notes. It extends ComDefaultVO, so it can be passed wherever
 * that type is expected. The menuCd accessors override the parent's and keep the value in this
 * class's own field. The register date can be read as a raw Date or formatted through
 * EgovDateUtil.
 */
package egovframework.rfc3.mall.vo;

import egovframework.rfc3.common.util.EgovDateUtil;
import egovframework.rfc3.common.vo.ComDefaultVO;

import java.util.Date;

public class GoodsNoteVO extends ComDefaultVO {
    private long noteSid;
    private String goodsCode;
    private String mberId;
    private String mberNm;
    /**
     * No range check is made, so zero, negative or very large points are stored as given.
     */
    private int notePoint;
    private String noteContent;
    private Date register_dt;
    private boolean isManager = false;

    /**
     * Paging starts at page 0 and row 0, with 5 rows per page. The three values are set
     * independently and nothing derives startRow from startPage and pageRow, so callers must keep
     * them consistent.
     */
    private int startPage = 0;
    private int startRow = 0;
    private int pageRow = 5;

    private long contentsSid;
    private String menuCd;

    public long getNoteSid() {
        return noteSid;
    }

    public void setNoteSid(long noteSid) {
        this.noteSid = noteSid;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public String getMberId() {
        return mberId;
    }

    public void setMberId(String mberId) {
        this.mberId = mberId;
    }

    public String getMberNm() {
        return mberNm;
    }

    public void setMberNm(String mberNm) {
        this.mberNm = mberNm;
    }

    public int getNotePoint() {
        return notePoint;
    }

    public void setNotePoint(int notePoint) {
        this.notePoint = notePoint;
    }

    public String getNoteContent() {
        return noteContent;
    }

    public void setNoteContent(String noteContent) {
        this.noteContent = noteContent;
    }

    public Date getRegister_dt() {
        return register_dt;
    }

    /**
     * Formats through EgovDateUtil.getDate using the caller's pattern. It reads the current
     * register_dt on each call and leaves the stored Date unchanged.
     */
    public String getRegister_dt(String pattern) {
        return EgovDateUtil.getDate(register_dt, pattern);
    }

    public void setRegister_dt(Date register_dt) {
        this.register_dt = register_dt;
    }

    public boolean isManager() {
        return isManager;
    }

    public boolean getIsManager() {
        return this.isManager;
    }

    public void setManager(boolean manager) {
        isManager = manager;
    }

    public int getStartPage() {
        return startPage;
    }

    public void setStartPage(int startPage) {
        this.startPage = startPage;
    }

    public int getPageRow() {
        return pageRow;
    }

    public void setPageRow(int pageRow) {
        this.pageRow = pageRow;
    }

    public long getContentsSid() {
        return contentsSid;
    }

    public void setContentsSid(long contentsSid) {
        this.contentsSid = contentsSid;
    }

    /**
     * Both overrides work on this class's menuCd field, so a call made through a ComDefaultVO
     * reference still reads and writes the value held here.
     */
    @Override
    public String getMenuCd() {
        return menuCd;
    }
    @Override
    public void setMenuCd(String menuCd) {
        this.menuCd = menuCd;
    }

    public int getStartRow() {
        return startRow;
    }

    public void setStartRow(int startRow) {
        this.startRow = startRow;
    }
}
