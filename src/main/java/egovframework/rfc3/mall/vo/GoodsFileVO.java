package egovframework.rfc3.mall.vo;

public class GoodsFileVO {

	private String fileMask;
	private String fileMemo;
	private String fileName;
	private long fileSid;
	private String goodsCode;

	public String getFileMask() {
		return fileMask;
	}
	public void setFileMask(String fileMask) {
		this.fileMask = fileMask;
	}
	public String getFileMemo() {
		return fileMemo;
	}
	public void setFileMemo(String fileMemo) {
		this.fileMemo = fileMemo;
	}
	public String getFileName() {
		return fileName;
	}
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	public long getFileSid() {
		return fileSid;
	}
	public void setFileSid(long fileSid) {
		this.fileSid = fileSid;
	}
	public String getGoodsCode() {
		return goodsCode;
	}
	public void setGoodsCode(String goodsCode) {
		this.goodsCode = goodsCode;
	}
}
