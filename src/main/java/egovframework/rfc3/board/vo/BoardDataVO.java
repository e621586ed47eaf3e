/*
 * Carries the fields of one board data record as plain getters and setters on top of ComDefaultVO:
 * identifiers, user details, title and content with backup copies, status and category strings,
 * twenty generic tmpField slots, file and extension lists, and several flags. Most members only
 * store and return a value. The members that compute are the *_str and start/end getters, which
 * format Date fields through EgovDateUtil.getDate, and setStart_dt and setEnd_dt, which parse text
 * into startDate and endDate. Extension values sit in a map that is created on the first
 * setExtensionValue call and is read back through getExtensionValue.
 */
package egovframework.rfc3.board.vo;

import egovframework.rfc3.common.util.EgovDateUtil;
import egovframework.rfc3.common.vo.ComDefaultVO;

import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * The class implements Cloneable, which Object.clone requires before it will copy an instance;
 * clone below relies on this.
 */
public class BoardDataVO extends ComDefaultVO implements Cloneable {

    /**
     * Numeric key of this record, held as a long; it keeps 0 until setDataSid is called.
     */
    private long dataSid;
    private long dataBackupSid;
    /**
     * Date behind getDelete_str; the separate delete_date field further down has its own getter
     * and setter and is not linked to this one.
     */
    private Date delete_dt;
    private Date restore_dt;

    /**
     * Free-form string with no default; nothing in this class reads it besides its getter.
     */
    private String actionType;

    // Default Data
    private String boardId = "";
    /**
     * The board is addressed both by the string boardId, which defaults to "", and by this numeric
     * boardSid, which defaults to 0; the two are stored independently.
     */
    private long boardSid;
    private int dataIdx;
    private int dataRef;

    /**
     * Starts at 1 rather than the int default of 0, so a new instance reports depth 1 before any
     * setter runs.
     */
    private int dataDep = 1;

    // User Info
    private String userId;
    private String userPw;

    /**
     * These string fields start as "" rather than null, so callers get "" until a setter
     * explicitly stores null. userTel, userCel, the address fields and userJumin1/2 have no
     * initializer and start as null.
     */
    private String userNick = "";
    private String userIcon = "";
    private int userLevel;

    private String userIp = "";
    private String userEmail = "";
    private String userHomepage = "";

    private String userTel;
    private String userCel;

    private String userZipcode;
    private String userAddress;
    private String userDetailAddr;

    private String userJumin1;
    private String userJumin2;

    // Board Data
    private String dataTitle = "";
    private String dataContent = "";

    // Backup
    private String backupDataTitle       = "";
    /**
     * Backup title, content and nick default to "" like their live counterparts, but this class
     * never copies between the live and backup fields; callers must set each one.
     */
    private String backupDataContent     = "";
    private String backupUserNick        = "";

    private boolean dataNotice;
    private boolean dataSecret;

    /**
     * answerStatus has no default and starts as null, while dataStatus and deleteStatus below
     * start as "".
     */
    private String answerStatus;
    private String dataStatus = "";
    private String deleteStatus = "";

    // Tag Info
    private String tagName = "";
    private String tagId = "";

    // Status
    private int viewCount;

    // Facilities
    private String filterContent = "";
    /**
     * startDate and endDate are the real storage for the start_dt/end_dt string accessors further
     * down; the string setters parse into these Date fields.
     */
    private Date startDate;
    private Date endDate;
    /**
     * Defaults to the literal "O"; any other value must be set explicitly.
     */
    private String scheduleIterate = "O";

    // Category Info
    private String categoryCode1;
    private String categoryCode2;
    private String categoryCode3;
    private String categoryCodeData1;
    private String categoryCodeData2;
    private String categoryCodeData3;
    
    // Extraoption Info
    private long replyDataSid;
    /**
     * tmpField1 through tmpField20 are untyped string slots with no defaults and plain accessors;
     * this class gives them no meaning or validation.
     */
    private String tmpField1;
    private String tmpField2;
    private String tmpField3;
    private String tmpField4;
    private String tmpField5;
    private String tmpField6;

    private String tmpField7;
    private String tmpField8;
    private String tmpField9;
    private String tmpField10;
    private String tmpField11;
    private String tmpField12;
    private String tmpField13;
    private String tmpField14;
    private String tmpField15;
    private String tmpField16;
    private String tmpField17;
    private String tmpField18;
    private String tmpField19;
    private String tmpField20;
    
    private String payMent;
    private String subField1;
    
    // 상품코드
    private String pcode;
    //평점
    private int starPoint;

    private Date modify_dt;
    private Date register_dt;

    //관리자가 답변시 공지사항 노출
    private String adminReplyNotice;
    
    /**
     * The list fields are stored and returned by reference, and getters return null when nothing
     * was set.
     */
    private List<BoardExtensionDataVO> extensionDataList;
    private List<BoardFileVO> fileList;
    /**
     * Stays null until the first setExtensionValue call; getExtensionValue checks for that null
     * before reading.
     */
    private HashMap<String, String> extensionValueMap;
    
    // Attach File Memo List
    private List<String> fileMemo;

    // Date Param
    private String start_dt;
    /**
     * Returned as-is by getEndDt. setEnd_dt writes endDate, not this field, so the two can differ.
     */
    private String end_dt;

    private String dataContentRemoveTag;

    private String isEchelon;

    private String isAnother;

    private String isKsign;

    /** 암호화유무 */
    private String isPrivacyDB;

    private String isDamo;
    private String damoUser;
    private String damoKey;

    /** CCL */
    private boolean cclIsWriter = false;

    /** CCL */
    private boolean cclIsPay = false;

    /** CCL */
    private boolean cclIsModify = false;

    /**
     * Independent of delete_dt; setting one does not change the other.
     */
    private Date delete_date;

    /** 도메인명 */
    private String domainNm;
    /** 제목 */
    private String contentsTitle;

    /** 삭제자 ID */
    private String deleteId;
    /** 삭제자 이름 */
    private String deleteName;

    public long getDataSid() {
        return dataSid;
    }
    public void setDataSid(long dataSid) {
        this.dataSid = dataSid;
    }
    public long getDataBackupSid() {
        return dataBackupSid;
    }
    public void setDataBackupSid(long dataBackupSid) {
        this.dataBackupSid = dataBackupSid;
    }
    public Date getDelete_dt() {
        return delete_dt;
    }
    /**
     * Formats delete_dt with the fixed pattern yyyy-MM-dd through EgovDateUtil.getDate, so the
     * time of day is dropped from the text.
     */
    public String getDelete_str() {
        return EgovDateUtil.getDate(delete_dt, "yyyy-MM-dd");
    }
    public void setDelete_dt(Date delete_dt) {
        this.delete_dt = delete_dt;
    }
    public Date getRestore_dt() {
        return restore_dt;
    }
    /**
     * Same yyyy-MM-dd formatting as getDelete_str, applied to restore_dt.
     */
    public String getRestore_str() {
        return EgovDateUtil.getDate(restore_dt, "yyyy-MM-dd");
    }
    public void setRestore_dt(Date restore_dt) {
        this.restore_dt = restore_dt;
    }
    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public String getBoardId() {
        return boardId;
    }
    public void setBoardId(String boardId) {
        this.boardId = boardId;
    }
    public long getBoardSid() {
        return boardSid;
    }
    public void setBoardSid(long boardSid) {
        this.boardSid = boardSid;
    }
    public int getDataIdx() {
        return dataIdx;
    }
    public void setDataIdx(int dataIdx) {
        this.dataIdx = dataIdx;
    }
    public int getDataRef() {
        return dataRef;
    }
    public void setDataRef(int dataRef) {
        this.dataRef = dataRef;
    }
    public int getDataDep() {
        return dataDep;
    }
    public void setDataDep(int dataDep) {
        this.dataDep = dataDep;
    }
    public String getUserId() {
        return userId;
    }
    public void setUserId(String userId) {
        this.userId = userId;
    }
    public String getUserPw() {
        return userPw;
    }
    public void setUserPw(String userPw) {
        this.userPw = userPw;
    }
    public String getUserNick() {
        return userNick;
    }
    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }
    public String getUserIcon() {
        return userIcon;
    }
    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }
    public int getUserLevel() {
        return userLevel;
    }
    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }
    public String getUserIp() {
        return userIp;
    }
    public void setUserIp(String userIp) {
        this.userIp = userIp;
    }
    public String getUserEmail() {
        return userEmail;
    }
    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }
    public String getUserHomepage() {
        return userHomepage;
    }
    public void setUserHomepage(String userHomepage) {
        this.userHomepage = userHomepage;
    }
    public String getUserTel() {
        return userTel;
    }
    public void setUserTel(String userTel) {
        this.userTel = userTel;
    }
    public String getUserCel() {
        return userCel;
    }
    public void setUserCel(String userCel) {
        this.userCel = userCel;
    }
    public String getUserZipcode() {
        return userZipcode;
    }
    public void setUserZipcode(String userZipcode) {
        this.userZipcode = userZipcode;
    }
    public String getUserAddress() {
        return userAddress;
    }
    public void setUserAddress(String userAddress) {
        this.userAddress = userAddress;
    }
    public String getUserDetailAddr() {
        return userDetailAddr;
    }
    public void setUserDetailAddr(String userDetailAddr) {
        this.userDetailAddr = userDetailAddr;
    }
    public String getUserJumin1() {
        return userJumin1;
    }
    public void setUserJumin1(String userJumin1) {
        this.userJumin1 = userJumin1;
    }
    public String getUserJumin2() {
        return userJumin2;
    }
    public void setUserJumin2(String userJumin2) {
        this.userJumin2 = userJumin2;
    }
    public String getDataTitle() {
        return dataTitle;
    }
    public void setDataTitle(String dataTitle) {
        this.dataTitle = dataTitle;
    }
    public String getDataContent() {
        return dataContent;
    }
    public void setDataContent(String dataContent) {
        this.dataContent = dataContent;
    }
    public String getBackupDataTitle() {
        return backupDataTitle;
    }
    public void setBackupDataTitle(String backupDataTitle) {
        this.backupDataTitle = backupDataTitle;
    }
    public String getBackupDataContent() {
        return backupDataContent;
    }
    public void setBackupDataContent(String backupDataContent) {
        this.backupDataContent = backupDataContent;
    }
    public String getBackupUserNick() {
        return backupUserNick;
    }
    public void setBackupUserNick(String backupUserNick) {
        this.backupUserNick = backupUserNick;
    }
    public boolean isDataNotice() {
        return dataNotice;
    }
    public void setDataNotice(boolean dataNotice) {
        this.dataNotice = dataNotice;
    }
    public boolean isDataSecret() {
        return dataSecret;
    }
    public void setDataSecret(boolean dataSecret) {
        this.dataSecret = dataSecret;
    }
    public String getAnswerStatus() {
        return answerStatus;
    }
    public void setAnswerStatus(String answerStatus) {
        this.answerStatus = answerStatus;
    }
    public String getDataStatus() {
        return dataStatus;
    }
    public void setDataStatus(String dataStatus) {
        this.dataStatus = dataStatus;
    }
    public String getDeleteStatus() {
        return deleteStatus;
    }
    public void setDeleteStatus(String deleteStatus) {
        this.deleteStatus = deleteStatus;
    }
    public String getTagName() {
        return tagName;
    }
    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
    public String getTagId() {
        return tagId;
    }
    public void setTagId(String tagId) {
        this.tagId = tagId;
    }
    public int getViewCount() {
        return viewCount;
    }
    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }
    public String getFilterContent() {
        return filterContent;
    }
    public void setFilterContent(String filterContent) {
        this.filterContent = filterContent;
    }
    public Date getStartDate() {
        return startDate;
    }
    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }
    public Date getEndDate() {
        return endDate;
    }
    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }
    public String getScheduleIterate() {
        return scheduleIterate;
    }
    public void setScheduleIterate(String scheduleIterate) {
        this.scheduleIterate = scheduleIterate;
    }
    public String getCategoryCode1() {
        return categoryCode1;
    }
    public void setCategoryCode1(String categoryCode1) {
        this.categoryCode1 = categoryCode1;
    }
    public String getCategoryCode2() {
        return categoryCode2;
    }
    public void setCategoryCode2(String categoryCode2) {
        this.categoryCode2 = categoryCode2;
    }
    public String getCategoryCode3() {
        return categoryCode3;
    }
    public void setCategoryCode3(String categoryCode3) {
        this.categoryCode3 = categoryCode3;
    }
    public String getCategoryCodeData1() {
        return categoryCodeData1;
    }
    public void setCategoryCodeData1(String categoryCodeData1) {
        this.categoryCodeData1 = categoryCodeData1;
    }
    public String getCategoryCodeData2() {
        return categoryCodeData2;
    }
    public void setCategoryCodeData2(String categoryCodeData2) {
        this.categoryCodeData2 = categoryCodeData2;
    }
    public String getCategoryCodeData3() {
        return categoryCodeData3;
    }
    public void setCategoryCodeData3(String categoryCodeData3) {
        this.categoryCodeData3 = categoryCodeData3;
    }
    public String getTmpField1() {
        return tmpField1;
    }
    public void setTmpField1(String tmpField1) {
        this.tmpField1 = tmpField1;
    }
    public String getTmpField2() {
        return tmpField2;
    }
    public void setTmpField2(String tmpField2) {
        this.tmpField2 = tmpField2;
    }
    public String getTmpField3() {
        return tmpField3;
    }
    public void setTmpField3(String tmpField3) {
        this.tmpField3 = tmpField3;
    }
    public String getTmpField4() {
        return tmpField4;
    }
    public void setTmpField4(String tmpField4) {
        this.tmpField4 = tmpField4;
    }
    public String getTmpField5() {
        return tmpField5;
    }
    public void setTmpField5(String tmpField5) {
        this.tmpField5 = tmpField5;
    }
    public String getSubField1() {
        return subField1;
    }
    public void setSubField1(String subField1) {
        this.subField1 = subField1;
    }
    public String getPcode() {
        return pcode;
    }
    public void setPcode(String pcode) {
        this.pcode = pcode;
    }
    public int getStarPoint() {
        return starPoint;
    }
    public void setStarPoint(int starPoint) {
        this.starPoint = starPoint;
    }
    public Date getModify_dt() {
        return modify_dt;
    }
    public void setModify_dt(Date modify_dt) {
        this.modify_dt = modify_dt;
    }
    public Date getRegister_dt() {
        return register_dt;
    }
    /**
     * Gives register_dt as yyyy-MM-dd text, while getRegister_dt returns the Date itself.
     */
    public String getRegister_str() {
        return EgovDateUtil.getDate(register_dt, "yyyy-MM-dd");
    }
    public void setRegister_dt(Date register_dt) {
        this.register_dt = register_dt;
    }
    public String getAdminReplyNotice() {
        return adminReplyNotice;
    }
    public void setAdminReplyNotice(String adminReplyNotice) {
        this.adminReplyNotice = adminReplyNotice;
    }
    public List<BoardExtensionDataVO> getExtensionDataList() {
        return extensionDataList;
    }
    public void setExtensionDataList(List<BoardExtensionDataVO> extensionDataList) {
        this.extensionDataList = extensionDataList;
    }
    public List<BoardFileVO> getFileList() {
        return fileList;
    }
    public void setFileList(List<BoardFileVO> fileList) {
        this.fileList = fileList;
    }
    /**
     * Returns "" when no extension value was ever set, but returns null when the map exists and
     * lacks the key. Callers must handle both results.
     */
    public String getExtensionValue(String extensionKey) {
        if (extensionValueMap == null) return "";
        return extensionValueMap.get(extensionKey);
    }
    /**
     * Creates the HashMap lazily on the first put. A later put with the same key replaces the
     * earlier value, and a null value is stored as null.
     */
    public void setExtensionValue(String extensionKey, String extensionValue) {
        if (extensionValueMap == null)
            extensionValueMap = new HashMap<String, String>();
        extensionValueMap.put(extensionKey, extensionValue);
    }
    public List<String> getFileMemo() {
        return fileMemo;
    }
    public void setFileMemo(List<String> fileMemo) {
        this.fileMemo = fileMemo;
    }
    /**
     * Despite the field name, this getter ignores the start_dt string and formats startDate as
     * yyyy-MM-dd.
     */
    public String getStart_dt() {
        return EgovDateUtil.getDate(startDate, "yyyy-MM-dd");
    }
    /**
     * Same source date as getStart_dt, but keeps the time with the 24-hour pattern yyyy-MM-dd
     * HH:mm:ss.
     */
    public String getStart_dts() { return EgovDateUtil.getDate(startDate, "yyyy-MM-dd HH:mm:ss"); }
    /**
     * The only getter that returns the raw start_dt field rather than text derived from startDate.
     */
    public String getStartDt() {
        return start_dt;
    }
    /**
     * Lets the caller choose the format pattern for startDate, which the fixed-pattern getters
     * above do not allow.
     */
    public String getStart_dt(String pattern) {
        return EgovDateUtil.getDate(startDate, pattern);
    }
    /**
     * Parses text into startDate. Null, empty or all-space input clears startDate. Input of the
     * form yyyy-MM-dd HH:mm is set to that minute with seconds zeroed. Date-only yyyy-MM-dd input
     * falls through to the Timestamp.valueOf line below.
     */
    public void setStart_dt(String start_dt) {
        // Only plain spaces are stripped for this test, so a string of tabs is not treated as
        // blank and goes on to parsing.
        if (start_dt == null || "".equals(start_dt.replace(" ", ""))) {
            startDate = null;
            return;
        }

        // Calendar.getInstance starts from the current moment in the default time zone. Fields
        // that are not set explicitly keep their current values, which is why seconds and
        // milliseconds are reset below.
        Calendar c = Calendar.getInstance();
        try {
            // Reads fixed positions: year 0-4, month 5-7 (made 0-based with -1), day 8-10, hour
            // 11-13 and minute 14-16. For example, "2021-03-07 14:25" gives year 2021, month index
            // 2, day 7, 14:25. A string shorter than 16 characters throws here.
            c.set(Integer.parseInt(start_dt.substring(0, 4)), Integer.parseInt(start_dt.substring(5, 7)) - 1, Integer.parseInt(start_dt.substring(8, 10)), Integer.parseInt(start_dt.substring(11, 13)), Integer.parseInt(start_dt.substring(14, 16)));
            // Without these two resets the result would carry the current seconds and milliseconds
            // from getInstance, so equal inputs would give different timestamps.
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
            // Timestamp extends Date, so it can be stored in the Date field while keeping SQL
            // timestamp precision.
            startDate = new Timestamp(c.getTimeInMillis());
            return;
        } catch (Exception es) {
            es.printStackTrace();
            c.set(Integer.parseInt(start_dt.substring(0, 4)), Integer.parseInt(start_dt.substring(5, 7)) - 1, Integer.parseInt(start_dt.substring(8, 10)));
        }
        // Timestamp.valueOf accepts only yyyy-[m]m-[d]d hh:mm:ss[.f...]. A start_dt that already
        // carries a time part is taken from the calendar in the try branch instead. The day is read
        // in the JVM default time zone, so a yyyy-MM-dd value becomes that day at 00:00:00.0.
        startDate = Timestamp.valueOf(start_dt + " 00:00:00");
    }
    /**
     * Formats endDate as yyyy-MM-dd; the end_dt field is not consulted.
     */
    public String getEnd_dt() {
        return EgovDateUtil.getDate(endDate, "yyyy-MM-dd");
    }
    /**
     * Full date and time of endDate in the 24-hour pattern yyyy-MM-dd HH:mm:ss.
     */
    public String getEnd_dts() { return EgovDateUtil.getDate(endDate, "yyyy-MM-dd HH:mm:ss"); }
    public String getEndDt() {
        return end_dt;
    }
    /**
     * Formats endDate with a caller-supplied pattern, mirroring getStart_dt(String).
     */
    public String getEnd_dt(String pattern) {
        return EgovDateUtil.getDate(endDate, pattern);
    }
    /**
     * Same parsing as setStart_dt, with one difference. Date-only input becomes the last second of
     * that day rather than midnight, so a range from a start day to an end day covers the whole
     * end day.
     */
    public void setEnd_dt(String end_dt) {
        if (end_dt == null || "".equals(end_dt.replace(" ", ""))) {
            endDate = null;
            return;
        }

        // The calendar starts at the current time in the default zone. Its seconds and
        // milliseconds are zeroed in the try block so that "yyyy-MM-dd HH:mm" input maps to an
        // exact minute.
        Calendar c = Calendar.getInstance();
        try {
            // Uses the same fixed offsets as setStart_dt. For example, "2021-03-07 18:00" becomes
            // 18:00:00.000 on 7 March 2021; because seconds are forced to 0, it is not 18:00:59.
            c.set(Integer.parseInt(end_dt.substring(0, 4)), Integer.parseInt(end_dt.substring(5, 7)) - 1, Integer.parseInt(end_dt.substring(8, 10)), Integer.parseInt(end_dt.substring(11, 13)), Integer.parseInt(end_dt.substring(14, 16)));
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
            endDate = new Timestamp(c.getTimeInMillis());
            return;
        } catch (Exception es) {
            // Date-only input lands here when the time substring is out of range. A malformed date
            // part makes the next parse throw out of the setter.
            es.printStackTrace();
            c.set(Integer.parseInt(end_dt.substring(0, 4)), Integer.parseInt(end_dt.substring(5, 7)) - 1, Integer.parseInt(end_dt.substring(8, 10)));
        }
        // For example, "2021-03-07" becomes 2021-03-07 23:59:59.0. Milliseconds stay 0, so a
        // stored value later within that final second still sorts after endDate. Input that is not
        // yyyy-[m]m-[d]d makes Timestamp.valueOf throw IllegalArgumentException.
        endDate = Timestamp.valueOf(end_dt + " 23:59:59");
    }

    public String getDataContentRemoveTag() {
        return dataContentRemoveTag;
    }
    public void setDataContentRemoveTag(String dataContentRemoveTag) { this.dataContentRemoveTag = dataContentRemoveTag; }
    public String getIsEchelon() {
        return isEchelon;
    }
    public void setIsEchelon(String isEchelon) { this.isEchelon = isEchelon; }
    public String getIsAnother() {
        return isAnother;
    }
    public void setIsAnother(String isAnother) { this.isAnother = isAnother; }
    /**
     * Each CCL flag has both an isX and a getX accessor returning the same field, so both boolean
     * and get-style property lookups resolve to it.
     */
    public boolean isCclIsWriter() {
        return cclIsWriter;
    }

    public boolean getCclIsWriter() {
        return cclIsWriter;
    }
    public void setCclIsWriter(boolean cclIsWriter) {
        this.cclIsWriter = cclIsWriter;
    }

    public boolean isCclIsPay() {
        return cclIsPay;
    }

    public boolean getCclIsPay() {
        return cclIsPay;
    }
    public void setCclIsPay(boolean cclIsPay) {
        this.cclIsPay = cclIsPay;
    }

    public boolean isCclIsModify() {
        return cclIsModify;
    }

    public boolean getCclIsModify() {
        return cclIsModify;
    }
    public void setCclIsModify(boolean cclIsModify) {
        this.cclIsModify = cclIsModify;
    }

    /**
     * Returns the result of super.clone() cast to BoardDataVO. No list, map or Date is copied in
     * this method, so any deeper copy has to be added here.
     */
    public Object clone() throws CloneNotSupportedException {
    	BoardDataVO voObject = null;

        // The cast succeeds because super.clone keeps the runtime class of this instance.
        voObject = (BoardDataVO) super.clone();

        return voObject;
    }
    public long getReplyDataSid() {
        return replyDataSid;
    }
    public void setReplyDataSid(long replyDataSid) {
        this.replyDataSid = replyDataSid;
    }
    public String getTmpField6() {
        return tmpField6;
    }
    public void setTmpField6(String tmpField6) {
        this.tmpField6 = tmpField6;
    }
    public String getTmpField7() {
        return tmpField7;
    }
    public void setTmpField7(String tmpField7) {
        this.tmpField7 = tmpField7;
    }
    public String getTmpField8() {
        return tmpField8;
    }
    public void setTmpField8(String tmpField8) {
        this.tmpField8 = tmpField8;
    }

    public String getTmpField9() {
        return tmpField9;
    }
    public void setTmpField9(String tmpField9) {
        this.tmpField9 = tmpField9;
    }
    public String getTmpField10() {
        return tmpField10;
    }
    public void setTmpField10(String tmpField10) {
        this.tmpField10 = tmpField10;
    }
    public String getIsKsign() {
        return isKsign;
    }
    public void setIsKsign(String isKsign) {
        this.isKsign = isKsign;
    }
    public String getIsDamo() {
        return isDamo;
    }
    public void setIsDamo(String isDamo) {
        this.isDamo = isDamo;
    }
    public String getDeleteId() {
        return deleteId;
    }
    public void setDeleteId(String deleteId) {
        this.deleteId = deleteId;
    }
    public String getDeleteName() {
        return deleteName;
    }
    public void setDeleteName(String deleteName) {
        this.deleteName = deleteName;
    }
    /**
     * Distinct from delete_dt and getDelete_str; this Date has no formatted-string getter.
     */
    public Date getDelete_date() {
        return delete_date;
    }
    public void setDelete_date(Date delete_date) {
        this.delete_date = delete_date;
    }
    public String getDamoUser() {
        return damoUser;
    }
    public void setDamoUser(String damoUser) {
        this.damoUser = damoUser;
    }
    public String getDamoKey() {
        return damoKey;
    }
    public void setDamoKey(String damoKey) {
        this.damoKey = damoKey;
    }
    public String getIsPrivacyDB() {
        return isPrivacyDB;
    }
    public void setIsPrivacyDB(String isPrivacyDB) {
        this.isPrivacyDB = isPrivacyDB;
    }
    public String getTmpField11() {
        return tmpField11;
    }
    public void setTmpField11(String tmpField11) {
        this.tmpField11 = tmpField11;
    }
    public String getTmpField12() {
        return tmpField12;
    }
    public void setTmpField12(String tmpField12) {
        this.tmpField12 = tmpField12;
    }
    public String getTmpField13() {
        return tmpField13;
    }
    public void setTmpField13(String tmpField13) {
        this.tmpField13 = tmpField13;
    }
    public String getTmpField14() {
        return tmpField14;
    }
    public void setTmpField14(String tmpField14) {
        this.tmpField14 = tmpField14;
    }
    public String getTmpField15() {
        return tmpField15;
    }
    public void setTmpField15(String tmpField15) {
        this.tmpField15 = tmpField15;
    }
    public String getTmpField16() {
        return tmpField16;
    }
    public void setTmpField16(String tmpField16) {
        this.tmpField16 = tmpField16;
    }
    public String getTmpField17() {
        return tmpField17;
    }
    public void setTmpField17(String tmpField17) {
        this.tmpField17 = tmpField17;
    }
    public String getTmpField18() {
        return tmpField18;
    }
    public void setTmpField18(String tmpField18) {
        this.tmpField18 = tmpField18;
    }
    public String getTmpField19() {
        return tmpField19;
    }
    public void setTmpField19(String tmpField19) {
        this.tmpField19 = tmpField19;
    }
    public String getTmpField20() {
        return tmpField20;
    }
    public void setTmpField20(String tmpField20) {
        this.tmpField20 = tmpField20;
    }
    /**
     * Plain string accessor with no parsing or validation of the stored value.
     */
    public String getPayMent() {
        return payMent;
    }
    public void setPayMent(String payMent) {
        this.payMent = payMent;
    }
    /**
     * domainNm, contentsTitle, deleteId and deleteName are stored and returned as given; nothing
     * else in this class reads them.
     */
    public String getDomainNm() {
        return domainNm;
    }
    public void setDomainNm(String domainNm) {
        this.domainNm = domainNm;
    }
    public String getContentsTitle() {
        return contentsTitle;
    }
    public void setContentsTitle(String contentsTitle) {
        this.contentsTitle = contentsTitle;
    }
}
