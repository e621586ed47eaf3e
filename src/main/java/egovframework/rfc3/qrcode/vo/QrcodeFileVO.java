package egovframework.rfc3.qrcode.vo;

import java.util.Date;

public class QrcodeFileVO {

	private long dataSid;
	private String domainId;
	private String domainNm;
	private String fileMask;
	private String fileNm;
	private int fileNo;
	private String fileSize;
	private String fileType;
	private Date modifyDt;
	private long qrfileSid;
	private Date registerDt;
	private String thumbnail;

	public long getDataSid() {
		return dataSid;
	}
	public void setDataSid(long dataSid) {
		this.dataSid = dataSid;
	}
	public String getDomainId() {
		return domainId;
	}
	public void setDomainId(String domainId) {
		this.domainId = domainId;
	}
	public String getDomainNm() {
		return domainNm;
	}
	public void setDomainNm(String domainNm) {
		this.domainNm = domainNm;
	}
	public String getFileMask() {
		return fileMask;
	}
	public void setFileMask(String fileMask) {
		this.fileMask = fileMask;
	}
	public String getFileNm() {
		return fileNm;
	}
	public void setFileNm(String fileNm) {
		this.fileNm = fileNm;
	}
	public int getFileNo() {
		return fileNo;
	}
	public void setFileNo(int fileNo) {
		this.fileNo = fileNo;
	}
	public String getFileSize() {
		return fileSize;
	}
	public void setFileSize(String fileSize) {
		this.fileSize = fileSize;
	}
	public String getFileType() {
		return fileType;
	}
	public void setFileType(String fileType) {
		this.fileType = fileType;
	}
	public Date getModifyDt() {
		return modifyDt;
	}
	public void setModifyDt(Date modifyDt) {
		this.modifyDt = modifyDt;
	}
	public long getQrfileSid() {
		return qrfileSid;
	}
	public void setQrfileSid(long qrfileSid) {
		this.qrfileSid = qrfileSid;
	}
	public Date getRegisterDt() {
		return registerDt;
	}
	public void setRegisterDt(Date registerDt) {
		this.registerDt = registerDt;
	}
	public String getThumbnail() {
		return thumbnail;
	}
	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}
}
