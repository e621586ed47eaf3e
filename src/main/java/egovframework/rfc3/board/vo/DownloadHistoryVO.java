/*
 * Carries one file download record: which board, post and file it concerns, who downloaded it and
 * from which IP, and when. Besides the record itself it holds listing context (site group, domain,
 * board title and domain name) plus two flags and a domain list string that are not part of the
 * download. The only derived value is getRegister_str, the download time as text. The isToday flag
 * can be reached under two property names, since both accessor pairs read and write the same
 * field.
 */
package egovframework.rfc3.board.vo;

import egovframework.rfc3.common.util.EgovDateUtil;
import egovframework.rfc3.common.vo.ComDefaultVO;

import java.util.Date;

/**
 * @description : RFC3 다운로드 이력
 */
public class DownloadHistoryVO extends ComDefaultVO {
    /** 
	 * LOG SID 
	 */
    private long logId;
    
    /** 
	 * 게시판 ID
	 */
    private String boardId;
    
	/** 
	 * 게시판 SID
	 */
    private long boardSid;
    
	/** 
	 * 게시판 데이터 SID
	 */
    private long dataSid;
    
	/** 
	 * 파일 SID
	 */
    private long fileSid;
    
	/** 
	 * 다운로드 한 사람 ID
	 */
    private String userId;
    
	/** 
	 * 다운로드 한 사람 이름
	 */
    private String userName;
    
	/** 
	 * 다운로드 한 사람 IP
	 */
    private String userIp;
    
	/** 
	 * 다운로드 한 날짜
	 */
    private Date register_dt;
    
    private String sgroupId;
    private String domainId;
    private String boardTitle;
    private String domainNm;
    /**
     * Starts false; it is exposed as the property isDomainAdmin because the getter is named
     * getIsDomainAdmin rather than isDomainAdmin.
     */
    private boolean isDomainAdmin           = false;
    /**
     * Plain string with no default; nothing in this class fills or parses it.
     */
    private String myDomainList;
    private boolean isToday                 = false;

    public String getMyDomainList() {
        return myDomainList;
    }

    public void setMyDomainList(String myDomainList) {
        this.myDomainList = myDomainList;
    }

    public boolean getIsDomainAdmin() {
        return isDomainAdmin;
    }

    public void setIsDomainAdmin(boolean isDomainAdmin) {
        this.isDomainAdmin = isDomainAdmin;
    }
    
    public long getLogId() {
        return logId;
    }

    public void setLogId(long logId) {
        this.logId = logId;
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

    public long getDataSid() {
        return dataSid;
    }

    public void setDataSid(long dataSid) {
        this.dataSid = dataSid;
    }

    public long getFileSid() {
        return fileSid;
    }

    public void setFileSid(long fileSid) {
        this.fileSid = fileSid;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserIp() {
        return userIp;
    }

    public void setUserIp(String userIp) {
        this.userIp = userIp;
    }

    public Date getRegister_dt() {
        return register_dt;
    }

    public void setRegister_dt(Date register_dt) {
        this.register_dt = register_dt;
    }

    /**
     * Formats register_dt with the pattern yyyy-MM-dd HH:mm:ss; it is the text form of
     * getRegister_dt and is exposed as the property register_str.
     */
    public String getRegister_str() {
        return EgovDateUtil.getDate(this.register_dt, "yyyy-MM-dd HH:mm:ss");
    }

    public String getSgroupId() {
        return sgroupId;
    }

    public void setSgroupId(String sgroupId) {
        this.sgroupId = sgroupId;
    }

    public String getDomainId() {
        return domainId;
    }

    public void setDomainId(String domainId) {
        this.domainId = domainId;
    }

    public String getBoardTitle() {
        return boardTitle;
    }

    public void setBoardTitle(String boardTitle) {
        this.boardTitle = boardTitle;
    }

    public String getDomainNm() {
        return domainNm;
    }

    public void setDomainNm(String domainNm) {
        this.domainNm = domainNm;
    }

    /**
     * isToday and setToday expose the flag as the property today, while getIsToday and setIsToday
     * expose it as isToday; both pairs share the one field, so a value set through either name is
     * read back through both.
     */
    public boolean isToday() {
        return isToday;
    }

    public boolean getIsToday() {
        return isToday;
    }

    public void setToday(boolean isToday) {
        this.isToday = isToday;
    }
    public void setIsToday(boolean isToday) {
        this.isToday = isToday;
    }
}
