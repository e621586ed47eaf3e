package egovframework.rfc3.board.vo;

import egovframework.rfc3.common.util.EgovDateUtil;
import egovframework.rfc3.common.vo.ComDefaultVO;
import egovframework.rfc3.office.vo.OfficeVO;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BoardReplyVO extends ComDefaultVO {

    private long replySid;
    private long boardSid;
    private long dataSid;
    private String boardId;
    private String pcode;
    /**
     * Kept as a String with no fixed set of values checked here.
     */
    private String officeIsReg;
    /**
     * A plain int that reads as 0 until set.
     */
    private int officeRegDp;
    /**
     * Null until set; getRegister_str covers that case.
     */
    private Date register_dt;

    /**
     * Stays null until set, so callers cannot assume an empty list.
     */
    private List<Long> replySidList;

    /** 1depth 리스트 */
    private List<String> officeCd1;
    /** 2depth 리스트 */
    private List<String> officeCd2;
    /** 3depth 리스트 */
    private List<String> officeCd3;
    /** 4depth 리스트 */
    private List<String> officeCd4;
    /** 1depth 선택된값 */
    private String officeSelect1;
    /** 2depth 선택된값 */
    private String officeSelect2;
    /** 3depth 선택된값 */
    private String officeSelect3;
    /** 4depth 선택된값 */
    private String officeSelect4;

    /** 수정 폼 관련 변수 */
    private String officeCode1;
    /**
     * officeCode1 to officeCode4 each hold one code per depth. They are separate strings from
     * officeSelect1 to officeSelect4, and nothing here keeps the two sets in step.
     */
    private String officeCode2;
    private String officeCode3;
    private String officeCode4;
    /**
     * Unlike the officeCd lists, these four start as empty lists, so a form can loop over them
     * with no null check. A setter can still put null back.
     */
    private List<OfficeVO> officeVOList1 = new ArrayList<OfficeVO>();
    private List<OfficeVO> officeVOList2 = new ArrayList<OfficeVO>();
    private List<OfficeVO> officeVOList3 = new ArrayList<OfficeVO>();
    private List<OfficeVO> officeVOList4 = new ArrayList<OfficeVO>();
    /**
     * The processing-time search is split into five lists named for year, month, day, hour and
     * minute. Each list is null until it is bound, and nothing here checks that the lists have the
     * same length.
     */
    private List<String> searchProcTimey;
    private List<String> searchProcTimem;
    private List<String> searchProcTimed;
    private List<String> searchProcTimeh;
    private List<String> searchProcTimemi;
    private List<String> searchExtension;
    private List<String> searchReforExtension;
    /**
     * procTime and procTimeStr are independent strings: neither is derived from the other, so
     * setting one leaves the other unchanged.
     */
    private String procTime;
    private String procTimeStr;
    /**
     * These hold single values and are kept apart from the searchExtension and
     * searchReforExtension lists; setting one does not touch the other.
     */
    private String extension;
    private String reforExtension;

    /**
     * @return the procTimeStr
     */
    public String getProcTimeStr() {
        return procTimeStr;
    }

    /**
     * @param procTimeStr the procTimeStr to set
     */
    public void setProcTimeStr(String procTimeStr) {
        this.procTimeStr = procTimeStr;
    }

    /**
     * @return the searchExtension
     */
    public List<String> getSearchExtension() {
        // Returns null unless a list was set, since this field has no initial value.
        return searchExtension;
    }

    /**
     * @param searchExtension the searchExtension to set
     */
    public void setSearchExtension(List<String> searchExtension) {
        this.searchExtension = searchExtension;
    }

    /**
     * @return the searchReforExtension
     */
    public List<String> getSearchReforExtension() {
        return searchReforExtension;
    }

    /**
     * @param searchReforExtension the searchReforExtension to set
     */
    public void setSearchReforExtension(List<String> searchReforExtension) {
        this.searchReforExtension = searchReforExtension;
    }

    /**
     * @return the extension
     */
    public String getExtension() {
        return extension;
    }

    /**
     * @param extension the extension to set
     */
    public void setExtension(String extension) {
        this.extension = extension;
    }

    /**
     * @return the reforExtension
     */
    public String getReforExtension() {
        return reforExtension;
    }

    /**
     * @param reforExtension the reforExtension to set
     */
    public void setReforExtension(String reforExtension) {
        this.reforExtension = reforExtension;
    }

    /**
     * @return the searchProcTimey
     */
    public List<String> getSearchProcTimey() {
        return searchProcTimey;
    }

    /**
     * @param searchProcTimey the searchProcTimey to set
     */
    public void setSearchProcTimey(List<String> searchProcTimey) {
        this.searchProcTimey = searchProcTimey;
    }

    /**
     * @return the searchProcTimem
     */
    public List<String> getSearchProcTimem() {
        return searchProcTimem;
    }

    /**
     * @param searchProcTimem the searchProcTimem to set
     */
    public void setSearchProcTimem(List<String> searchProcTimem) {
        this.searchProcTimem = searchProcTimem;
    }

    /**
     * @return the searchProcTimed
     */
    public List<String> getSearchProcTimed() {
        return searchProcTimed;
    }

    /**
     * @param searchProcTimed the searchProcTimed to set
     */
    public void setSearchProcTimed(List<String> searchProcTimed) {
        this.searchProcTimed = searchProcTimed;
    }

    /**
     * @return the searchProcTimeh
     */
    public List<String> getSearchProcTimeh() {
        return searchProcTimeh;
    }

    /**
     * @param searchProcTimeh the searchProcTimeh to set
     */
    public void setSearchProcTimeh(List<String> searchProcTimeh) {
        this.searchProcTimeh = searchProcTimeh;
    }

    /**
     * @return the searchProcTimemi
     */
    public List<String> getSearchProcTimemi() {
        return searchProcTimemi;
    }

    /**
     * @param searchProcTimemi the searchProcTimemi to set
     */
    public void setSearchProcTimemi(List<String> searchProcTimemi) {
        this.searchProcTimemi = searchProcTimemi;
    }

    /**
     * @return the procTime
     */
    public String getProcTime() {
        return procTime;
    }

    /**
     * @param procTime
     *            the procTime to set
     */
    public void setProcTime(String procTime) {
        this.procTime = procTime;
    }

    /**
     * @return the replySid
     */
    public long getReplySid() {
        // Reads as 0 when no reply id has been assigned.
        return replySid;
    }

    /**
     * @param replySid
     *            the replySid to set
     */
    public void setReplySid(long replySid) {
        this.replySid = replySid;
    }

    /**
     * @return the boardSid
     */
    public long getBoardSid() {
        return boardSid;
    }

    /**
     * @param boardSid
     *            the boardSid to set
     */
    public void setBoardSid(long boardSid) {
        this.boardSid = boardSid;
    }

    /**
     * @return the dataSid
     */
    public long getDataSid() {
        return dataSid;
    }

    /**
     * @param dataSid
     *            the dataSid to set
     */
    public void setDataSid(long dataSid) {
        this.dataSid = dataSid;
    }

    /**
     * @return the boardId
     */
    public String getBoardId() {
        return boardId;
    }

    /**
     * @param boardId
     *            the boardId to set
     */
    public void setBoardId(String boardId) {
        this.boardId = boardId;
    }

    /**
     * @return the pcode
     */
    public String getPcode() {
        return pcode;
    }

    /**
     * @param pcode
     *            the pcode to set
     */
    public void setPcode(String pcode) {
        this.pcode = pcode;
    }

    /**
     * @return the officeIsReg
     */
    public String getOfficeIsReg() {
        return officeIsReg;
    }

    /**
     * @param officeIsReg
     *            the officeIsReg to set
     */
    public void setOfficeIsReg(String officeIsReg) {
        this.officeIsReg = officeIsReg;
    }

    /**
     * @return the officeRegDp
     */
    public int getOfficeRegDp() {
        return officeRegDp;
    }

    /**
     * @param officeRegDp
     *            the officeRegDp to set
     */
    public void setOfficeRegDp(int officeRegDp) {
        this.officeRegDp = officeRegDp;
    }

    /**
     * @return the register_dt
     */
    public Date getRegister_dt() {
        return register_dt;
    }

    /**
     * @param register_dt
     *            the register_dt to set
     */
    public void setRegister_dt(Date register_dt) {
        this.register_dt = register_dt;
    }

    /**
     * @return the register_str
     */
    public String getRegister_str() {
        // A null date gives an empty string instead of an exception or the text "null", so a view
        // can print it without checking. Any other date comes out as 19 characters: 4 for the
        // year, then 2 each for month, day, hour, minute and second, joined by 5 separators and
        // one space.
        if (register_dt == null)
            return "";
        else
            return EgovDateUtil.getDate(register_dt, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * @return the replySidList
     */
    public List<Long> getReplySidList() {
        return replySidList;
    }

    /**
     * @param replySidList
     *            the replySidList to set
     */
    public void setReplySidList(List<Long> replySidList) {
        // The caller's list is kept, not copied, so later changes to it show through here.
        this.replySidList = replySidList;
    }

    /**
     * @return the officeCd1
     */
    public List<String> getOfficeCd1() {
        return officeCd1;
    }

    /**
     * @param officeCd1
     *            the officeCd1 to set
     */
    public void setOfficeCd1(List<String> officeCd1) {
        // Keeps the caller's list by reference; null is accepted.
        this.officeCd1 = officeCd1;
    }

    /**
     * @return the officeCd2
     */
    public List<String> getOfficeCd2() {
        return officeCd2;
    }

    /**
     * @param officeCd2
     *            the officeCd2 to set
     */
    public void setOfficeCd2(List<String> officeCd2) {
        this.officeCd2 = officeCd2;
    }

    /**
     * @return the officeCd3
     */
    public List<String> getOfficeCd3() {
        return officeCd3;
    }

    /**
     * @param officeCd3
     *            the officeCd3 to set
     */
    public void setOfficeCd3(List<String> officeCd3) {
        this.officeCd3 = officeCd3;
    }

    /**
     * @return the officeCd4
     */
    public List<String> getOfficeCd4() {
        return officeCd4;
    }

    /**
     * @param officeCd4 the officeCd4 to set
     */
    public void setOfficeCd4(List<String> officeCd4) {
        // Same as the other depths: the list is kept by reference and null is accepted.
        this.officeCd4 = officeCd4;
    }

    /**
     * @return the officeSelect1
     */
    public String getOfficeSelect1() {
        return officeSelect1;
    }

    /**
     * @param officeSelect1 the officeSelect1 to set
     */
    public void setOfficeSelect1(String officeSelect1) {
        this.officeSelect1 = officeSelect1;
    }

    /**
     * @return the officeSelect2
     */
    public String getOfficeSelect2() {
        return officeSelect2;
    }

    /**
     * @param officeSelect2 the officeSelect2 to set
     */
    public void setOfficeSelect2(String officeSelect2) {
        this.officeSelect2 = officeSelect2;
    }

    /**
     * @return the officeSelect3
     */
    public String getOfficeSelect3() {
        return officeSelect3;
    }

    /**
     * @param officeSelect3 the officeSelect3 to set
     */
    public void setOfficeSelect3(String officeSelect3) {
        this.officeSelect3 = officeSelect3;
    }

    /**
     * @return the officeSelect4
     */
    public String getOfficeSelect4() {
        return officeSelect4;
    }

    /**
     * @param officeSelect4 the officeSelect4 to set
     */
    public void setOfficeSelect4(String officeSelect4) {
        this.officeSelect4 = officeSelect4;
    }

    /**
     * @return the officeCode1
     */
    public String getOfficeCode1() {
        return officeCode1;
    }

    /**
     * @param officeCode1 the officeCode1 to set
     */
    public void setOfficeCode1(String officeCode1) {
        this.officeCode1 = officeCode1;
    }

    /**
     * @return the officeCode2
     */
    public String getOfficeCode2() {
        return officeCode2;
    }

    /**
     * @param officeCode2 the officeCode2 to set
     */
    public void setOfficeCode2(String officeCode2) {
        this.officeCode2 = officeCode2;
    }

    /**
     * @return the officeCode3
     */
    public String getOfficeCode3() {
        return officeCode3;
    }

    /**
     * @param officeCode3 the officeCode3 to set
     */
    public void setOfficeCode3(String officeCode3) {
        this.officeCode3 = officeCode3;
    }

    /**
     * @return the officeCode4
     */
    public String getOfficeCode4() {
        return officeCode4;
    }

    /**
     * @param officeCode4 the officeCode4 to set
     */
    public void setOfficeCode4(String officeCode4) {
        this.officeCode4 = officeCode4;
    }

    /**
     * @return the officeVOList1
     */
    public List<OfficeVO> getOfficeVOList1() {
        // Returns the stored list itself, not a copy, so adding to or removing from it changes
        // this object.
        return officeVOList1;
    }

    /**
     * @param officeVOList1 the officeVOList1 to set
     */
    public void setOfficeVOList1(List<OfficeVO> officeVOList1) {
        // Keeps the passed list as it is; passing null replaces the empty default, and later reads
        // then return null.
        this.officeVOList1 = officeVOList1;
    }

    /**
     * @return the officeVOList2
     */
    public List<OfficeVO> getOfficeVOList2() {
        return officeVOList2;
    }

    /**
     * @param officeVOList2 the officeVOList2 to set
     */
    public void setOfficeVOList2(List<OfficeVO> officeVOList2) {
        this.officeVOList2 = officeVOList2;
    }

    /**
     * @return the officeVOList3
     */
    public List<OfficeVO> getOfficeVOList3() {
        return officeVOList3;
    }

    /**
     * @param officeVOList3 the officeVOList3 to set
     */
    public void setOfficeVOList3(List<OfficeVO> officeVOList3) {
        this.officeVOList3 = officeVOList3;
    }

    /**
     * @return the officeVOList4
     */
    public List<OfficeVO> getOfficeVOList4() {
        return officeVOList4;
    }

    /**
     * @param officeVOList4 the officeVOList4 to set
     */
    public void setOfficeVOList4(List<OfficeVO> officeVOList4) {
        this.officeVOList4 = officeVOList4;
    }
}
