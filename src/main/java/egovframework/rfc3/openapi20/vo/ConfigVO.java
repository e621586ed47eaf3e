/*
 * Holds site configuration values as strings, along with a group code and a data count, with
 * getters and setters and no logic.
 */
package egovframework.rfc3.openapi20.vo;

public class ConfigVO {
	private String rootUrl ;
	/**
	 * The root URL and both paths are stored exactly as given; no method here joins them or adds
	 * separators.
	 */
	private String uploadFilePath ;
	private String thumbnailFilePath ; 
	private String groupCd ; 
	/**
	 * Initialised to 0, which is the same as the int default.
	 */
	private int dataCount = 0;
	 
	

	public String getRootUrl() {
		return rootUrl;
	}




	public void setRootUrl(String rootUrl) {
		this.rootUrl = rootUrl;
	}





	public String getUploadFilePath() {
		return uploadFilePath;
	}



	public void setUploadFilePath(String uploadFilePath) {
		this.uploadFilePath = uploadFilePath;
	}



	public String getThumbnailFilePath() {
		return thumbnailFilePath;
	}



	public void setThumbnailFilePath(String thumbnailFilePath) {
		this.thumbnailFilePath = thumbnailFilePath;
	}



	public String getGroupCd() {
		return groupCd;
	}



	public void setGroupCd(String groupCd) {
		this.groupCd = groupCd;
	}



	public int getDataCount() {
		return dataCount;
	}



	public void setDataCount(int dataCount) {
		this.dataCount = dataCount;
	}



	
}
