package egovframework.rfc3.menu.vo;

import egovframework.rfc3.common.vo.ComDefaultVO;
import java.sql.Timestamp;
import java.util.Date;

public class MenuCounterVO extends ComDefaultVO {

	private long counterSid;
	private Timestamp end_dt;
	private String endDate;
	private Date register_dt;
	private Timestamp start_dt;
	private String startDate;
	private String userId;
	private String userIp;
	private String userName;

	public long getCounterSid() {
		return counterSid;
	}
	public void setCounterSid(long counterSid) {
		this.counterSid = counterSid;
	}
	public Timestamp getEnd_dt() {
		return end_dt;
	}
	public void setEnd_dt(Timestamp end_dt) {
		this.end_dt = end_dt;
	}
	public String getEndDate() {
		return endDate;
	}
	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}
	public Date getRegister_dt() {
		return register_dt;
	}
	public void setRegister_dt(Date register_dt) {
		this.register_dt = register_dt;
	}
	public Timestamp getStart_dt() {
		return start_dt;
	}
	public void setStart_dt(Timestamp start_dt) {
		this.start_dt = start_dt;
	}
	public String getStartDate() {
		return startDate;
	}
	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getUserIp() {
		return userIp;
	}
	public void setUserIp(String userIp) {
		this.userIp = userIp;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
}
