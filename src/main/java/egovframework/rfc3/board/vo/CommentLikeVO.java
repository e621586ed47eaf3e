package egovframework.rfc3.board.vo;

import java.io.Serializable;
import java.util.Date;

public class CommentLikeVO implements Serializable {
	private long commentLikeSid;
	private String boardId;
	private long boardSid;
	private long commentSid;
	private String checkType;
	private String countType;
	private String userId;
	private String userName;
	private String userIp;
	private Date register_dt;

	public long getCommentLikeSid() {
		return commentLikeSid;
	}
	public void setCommentLikeSid(long commentLikeSid) {
		this.commentLikeSid = commentLikeSid;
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
	public long getCommentSid() {
		return commentSid;
	}
	public void setCommentSid(long commentSid) {
		this.commentSid = commentSid;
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
