/*
 * Describes one entry in a board activity log: which board and post were affected, the action
 * type, the post title, the acting user's id, name and IP, and the registration time. It also
 * carries fields used when listing the log, namely a domain-admin flag, a domain list, writer id
 * and name, and a paging switch. One derived getter turns the stored timestamp into display text;
 * everything else is a plain stored value inherited from or added to ComDefaultVO.
 */
package egovframework.rfc3.board.vo;

import egovframework.rfc3.common.util.EgovDateUtil;
import egovframework.rfc3.common.vo.ComDefaultVO;

import java.util.Date;

public class BoardHistoryVO extends ComDefaultVO {

	private long logId;
	private String boardId;
	private long boardSid;
	private long dataSid;
	private String actionType;
	private String dataTitle;
	private String userId;
	private String userName;
	private String userIp;
	private Date register_dt;
	private String sgroupId;
	private String domainId;
	private String boardTitle;
	private String domainNm;
	private boolean isDomainAdmin = false;
	/**
	 * Held as one String, not a collection, so any splitting into separate domains happens outside
	 * this class.
	 */
	private String myDomainList;
	private String wrtieId;
	private String wrtieName;
	/**
	 * A String that defaults to the text "true", not a boolean. Callers must compare it as text,
	 * and setting null removes the default.
	 */
	private String isPaging = "true";
	private String history;

	public String getHistory() {
		return history;
	}

	public void setHistory(String history) {
		this.history = history;
	}

	public String getMyDomainList() {
		return myDomainList;
	}

	public void setMyDomainList(String myDomainList) {
		this.myDomainList = myDomainList;
	}

	/**
	 * Named getIsDomainAdmin and setIsDomainAdmin rather than isDomainAdmin, so bean-based binding
	 * sees the property as isDomainAdmin; the field defaults to false.
	 */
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

	public String getActionType() {
		return actionType;
	}

	public void setActionType(String actionType) {
		this.actionType = actionType;
	}

	public String getDataTitle() {
		return dataTitle;
	}

	public void setDataTitle(String dataTitle) {
		this.dataTitle = dataTitle;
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
	 * A read-only derived property with no backing field or setter. It passes register_dt and the
	 * pattern yyyy-MM-dd HH:mm:ss to EgovDateUtil.getDate on each call, so it always reflects the
	 * current timestamp; HH is the 24-hour clock, so afternoon hours show as 12 to 23.
	 */
	public String getRegister_str() {
		return EgovDateUtil.getDate(register_dt, "yyyy-MM-dd HH:mm:ss");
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

	public String getWrtieId() {
		return wrtieId;
	}

	public void setWrtieId(String wrtieId) {
		this.wrtieId = wrtieId;
	}

	public String getWrtieName() {
		return wrtieName;
	}

	public void setWrtieName(String wrtieName) {
		this.wrtieName = wrtieName;
	}

	public String getIsPaging() {
		return isPaging;
	}

	public void setIsPaging(String isPaging) {
		this.isPaging = isPaging;
	}

}
