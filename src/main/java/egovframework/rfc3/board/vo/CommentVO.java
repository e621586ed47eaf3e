/*
 * Holds one board comment's data as a serializable bean: which board and post it belongs to, the
 * writer's id, nickname, password and IP, a star score, title, status, an attached file's name,
 * mask and size, the registration time and a paging string. Every field is read and written only
 * through its plain getter and setter. The one derived value is getDetailRegDate, which formats
 * the registration time as text. Several fields start with set values rather than Java's zero or
 * null: commentSid 0, dataRef 0, dataDep 1 and commentStatus "N".
 */
package egovframework.rfc3.board.vo;

import egovframework.rfc3.common.util.EgovDateUtil;

import java.io.Serializable;
import java.util.Date;

/**
 * @description : 게시판 Comment 정보
 */
public class CommentVO implements Serializable {
    /** 
	 * SID
	 */
    private long commentSid                 = 0L;
    
    /** 
	 * 게시판 SID
	 */
    private long boardSid;
    
    /** 
	 * 게시물 SID
	 */
    private long dataSid;
    
    /**
     * 게시판 ID 
     */
    private String boardId;
    
	/** 
	 * 게시물 INDEX
	 */
    private int dataIdx;
    
	/** 
	 * 게시물 REF
	 */
    private int dataRef             = 0;
    
	/** 
	 * 게시물 DEPTH
	 */
    private int dataDep             = 1;
    
	/** 
	 * 사용자 ID
	 */
    private String userId;
    
	/** 
	 * 사용자 별칭
	 */
    private String userNick;
    
	/** 
	 * 사용자 PW
	 */
    private String userPw;
    
	/** 
	 * 별점
	 */
    private int starPoint;
    
	/** 
	 * 제목
	 */
    private String commentTitle;
    
	/** 
	 * 상태
	 */
    private String commentStatus = "N";
    
	/** 
	 * 사용자 IP
	 */
    private String userIp;
    
	/** 
	 * 파일 명 
	 */
    private String fileName;
    
	/** 
	 * 파일 마스크
	 */
    private String fileMask;
    
	/** 
	 * 파일 사이즈
	 */
    private String fileSize;
    
	/** 
	 * 등록일
	 */
    private Date register_dt;
    /**
     * Has no default beyond Java's 0 and is not computed from any other field here; it changes
     * only through setCommentCnt.
     */
    private long commentCnt;
    
	/** 
	 * 페이징 테그
	 */
    private String pagingStr;

    /**
     * Carries a prebuilt paging string; this class never builds or checks it.
     */
    public String getPagingStr() {
        return pagingStr;
    }

    public void setPagingStr(String pagingStr) {
        this.pagingStr = pagingStr;
    }

    public String getUserNick() {
        return userNick;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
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

    /**
     * Stores the given Date reference as is, so later changes to that Date object show through
     * getRegister_dt and getDetailRegDate.
     */
    public void setRegister_dt(Date register_dt) {
        this.register_dt = register_dt;
    }
    /**
     * Formats register_dt with the pattern yyyy-MM-dd HH:mm:ss, giving a 19-character text with a
     * 24-hour clock and zero-padded hour, minute and second, for example 09 rather than 9.
     */
    public String getDetailRegDate() {
        return EgovDateUtil.getDate(this.register_dt, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Reads 0 until setCommentSid is called, because the field is initialised to 0L.
     */
    public long getCommentSid() {
        return commentSid;
    }

    public void setCommentSid(long commentSid) {
        this.commentSid = commentSid;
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

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getStarPoint() {
        return starPoint;
    }

    public void setStarPoint(int starPoint) {
        this.starPoint = starPoint;
    }

    public String getCommentTitle() {
        return commentTitle;
    }

    public void setCommentTitle(String commentTitle) {
        this.commentTitle = commentTitle;
    }

    /**
     * Returns "N" until setCommentStatus replaces the initial value.
     */
    public String getCommentStatus() {
        return commentStatus;
    }

    public void setCommentStatus(String commentStatus) {
        this.commentStatus = commentStatus;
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

    /**
     * Reads 1, not 0, on a new object until setDataDep is called; dataRef by contrast starts at 0.
     */
    public int getDataDep() {
        return dataDep;
    }

    public void setDataDep(int dataDep) {
        this.dataDep = dataDep;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getBoardId() {
        return boardId;
    }

    public void setBoardId(String boardId) {
        this.boardId = boardId;
    }

    public String getFileMask() {
        return fileMask;
    }

    public void setFileMask(String fileMask) {
        this.fileMask = fileMask;
    }

    public String getUserPw() {
        return userPw;
    }

    public void setUserPw(String userPw) {
        this.userPw = userPw;
    }

    public long getCommentCnt() {
        return commentCnt;
    }

    public void setCommentCnt(long commentCnt) {
        this.commentCnt = commentCnt;
    }
    
}
