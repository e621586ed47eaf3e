package egovframework.rfc3.board.vo;

import egovframework.rfc3.common.vo.ComDefaultVO;

import java.util.Date;

public class BoardDataLikeVO extends ComDefaultVO {
	private long likeSid;
	private String boardId;
	private long boardSid;
	private long dataSid;
	private String checkType;
	private String countType;
	private int recordCount;
	private String userId;
	private String userName;
	private String userIp;
	private Date register_dt;

	public long getLikeSid() {
		return likeSid;
	}
	public void setLikeSid(long likeSid) {
		this.likeSid = likeSid;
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
	public String getCheckType() {
		return checkType;
	}
	public void setCheckType(String checkType) {
		this.checkType = checkType;
	}
	public String getCountType() {
		return countType;
	}
	public void setCountType(String countType) {
		this.countType = countType;
	}
	public int getRecordCount() {
		return recordCount;
	}
	public void setRecordCount(int recordCount) {
		this.recordCount = recordCount;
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
}
