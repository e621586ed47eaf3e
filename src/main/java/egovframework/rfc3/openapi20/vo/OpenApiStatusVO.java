/*
 * Holds one status entry as plain fields with getters and setters and no logic; the trailing notes
 * pair most fields with upper-case column names.
 */
package egovframework.rfc3.openapi20.vo;

public class OpenApiStatusVO {
	private long stSid; // STATUS_SID
	private String stUrl; // STATUS_URL 
	private String stParam; // STATUS_PARAM
	private String gubun; // GUBUN
	/**
	 * stVal is a long that defaults to 0 and is stored without any range check.
	 */
	private long stVal; // STATUS_VAL
	private String stName; // STATUS_NAME
	/**
	 * stIdx and openApiKey have no column note; stIdx starts at 0 and openApiKey at null until
	 * they are set.
	 */
	private int stIdx;
	private String openApiKey;
	
	public long getStSid() {
		return stSid;
	}
	public void setStSid(long stSid) {
		this.stSid = stSid;
	}
	public String getStUrl() {
		return stUrl;
	}
	public void setStUrl(String stUrl) {
		this.stUrl = stUrl;
	}
	public String getStParam() {
		return stParam;
	}
	public void setStParam(String stParam) {
		this.stParam = stParam;
	}
	public String getGubun() {
		return gubun;
	}
	public void setGubun(String gubun) {
		this.gubun = gubun;
	}
	public long getStVal() {
		return stVal;
	}
	public void setStVal(long stVal) {
		this.stVal = stVal;
	}
	public String getStName() {
		return stName;
	}
	public void setStName(String stName) {
		this.stName = stName;
	}
	public String getOpenApiKey() {
		return openApiKey;
	}
	public void setOpenApiKey(String openApiKey) {
		this.openApiKey = openApiKey;
	}
	public int getStIdx() {
		return stIdx;
	}
	public void setStIdx(int stIdx) {
		this.stIdx = stIdx;
	}
	


}
