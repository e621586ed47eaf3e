/*
 * Carries one skin backup record: a numeric key, type, id, user, area and content, plus
 * modification and restore timestamps and a restore flag. Besides plain accessors, two read-only
 * getters turn the timestamps into text through EgovDateUtil.getDate with a date-and-time pattern.
 */
package egovframework.rfc3.board.vo;

import egovframework.rfc3.common.util.EgovDateUtil;
import egovframework.rfc3.common.vo.ComDefaultVO;

public class BoardSkinHistoryVO extends ComDefaultVO {
	/**
	 * A long that defaults to 0, so an instance whose key was never assigned reports 0.
	 */
	private long backupSid;
	private String backupType;
	private String backupId;
	private String userId;
	private String backupArea;
	private String backupContent;
	private java.util.Date modify_dt;
	private java.util.Date restore_dt;
	/**
	 * Defaults to false until set.
	 */
	private boolean restoreFl;


	public long getBackupSid() {
		return backupSid;
	}
	public void setBackupSid(long backupSid) {
		this.backupSid = backupSid;
	}
	public String getBackupType() {
		return backupType;
	}
	public void setBackupType(String backupType) {
		this.backupType = backupType;
	}
	public String getBackupId() {
		return backupId;
	}
	public void setBackupId(String backupId) {
		this.backupId = backupId;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getBackupArea() {
		return backupArea;
	}
	public void setBackupArea(String backupArea) {
		this.backupArea = backupArea;
	}
	public String getBackupContent() {
		return backupContent;
	}
	public void setBackupContent(String backupContent) {
		this.backupContent = backupContent;
	}
	public java.util.Date getModify_dt() {
		return modify_dt;
	}
	/**
	 * There is no setter, so this is a read-only bean property named modify_str. It is recomputed
	 * from modify_dt on every call, so changing modify_dt changes its output.
	 */
	public String getModify_str() {
		return EgovDateUtil.getDate(modify_dt,"yyyy-MM-dd HH:mm:ss");
	}
	public void setModify_dt(java.util.Date modify_dt) {
		this.modify_dt = modify_dt;
	}
	public java.util.Date getRestore_dt() {
		return restore_dt;
	}
	/**
	 * Works like getModify_str but reads restore_dt, using the same pattern.
	 */
	public String getRestore_str() {
		return EgovDateUtil.getDate(restore_dt,"yyyy-MM-dd HH:mm:ss");
	}	
	public void setRestore_dt(java.util.Date restore_dt) {
		this.restore_dt = restore_dt;
	}
	public boolean isRestoreFl() {
		return restoreFl;
	}
	public void setRestoreFl(boolean restoreFl) {
		this.restoreFl = restoreFl;
	}
}
