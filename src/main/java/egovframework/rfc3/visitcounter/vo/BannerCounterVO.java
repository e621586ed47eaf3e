package egovframework.rfc3.visitcounter.vo;

public class BannerCounterVO {

	private String accessDate;
	private String accessTime;
	private long bannerCountSid;
	private String bannerTitle;
	private String bannerType;
	private String bannerUrl;
	private String connectIp;
	private long popupSid;
	private String userId;
	private String userName;

	public String getAccessDate() {
		return accessDate;
	}
	public void setAccessDate(String accessDate) {
		this.accessDate = accessDate;
	}
	public String getAccessTime() {
		return accessTime;
	}
	public void setAccessTime(String accessTime) {
		this.accessTime = accessTime;
	}
	public long getBannerCountSid() {
		return bannerCountSid;
	}
	public void setBannerCountSid(long bannerCountSid) {
		this.bannerCountSid = bannerCountSid;
	}
	public String getBannerTitle() {
		return bannerTitle;
	}
	public void setBannerTitle(String bannerTitle) {
		this.bannerTitle = bannerTitle;
	}
	public String getBannerType() {
		return bannerType;
	}
	public void setBannerType(String bannerType) {
		this.bannerType = bannerType;
	}
	public String getBannerUrl() {
		return bannerUrl;
	}
	public void setBannerUrl(String bannerUrl) {
		this.bannerUrl = bannerUrl;
	}
	public String getConnectIp() {
		return connectIp;
	}
	public void setConnectIp(String connectIp) {
		this.connectIp = connectIp;
	}
	public long getPopupSid() {
		return popupSid;
	}
	public void setPopupSid(long popupSid) {
		this.popupSid = popupSid;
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
}
