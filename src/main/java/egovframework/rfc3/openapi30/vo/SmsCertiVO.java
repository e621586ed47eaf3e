package egovframework.rfc3.openapi30.vo;

import java.io.Serializable;
import java.util.Date;

/**
 * Serializable value holder pairing an id with a numeric certification code and the time it was
 * requested.
 */
public class SmsCertiVO implements Serializable {
	
	private String id;
	private int certiNum;
	private Date requestTime;
	
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public int getCertiNum() {
		return certiNum;
	}
	public void setCertiNum(int certiNum) {
		this.certiNum = certiNum;
	}
	public Date getRequestTime() {
		return requestTime;
	}
	public void setRequestTime(Date requestTime) {
		this.requestTime = requestTime;
	}
	

}
