/*
 * Plain JavaBean returned by selectFarmingSubList, linking a farming diary (diarySid) to a farm
 * (farmSid) and repeating that farm's name and address. It has no base class and no logic.
 */
package egovframework.rfc3.fooderp.vo;

public class FarmingSubVO {
	private long farmSid;
	/**
	 * Together with farmSid it identifies one row; both default to 0 when unset.
	 */
	private long diarySid;
	private String farmNm;
	private String addr;
	private String detailAddr;

	public long getFarmSid() {
		return farmSid;
	}
	public void setFarmSid(long farmSid) {
		this.farmSid = farmSid;
	}
	public long getDiarySid() {
		return diarySid;
	}
	public void setDiarySid(long diarySid) {
		this.diarySid = diarySid;
	}
	public String getFarmNm() {
		return farmNm;
	}
	public void setFarmNm(String farmNm) {
		this.farmNm = farmNm;
	}
	public String getAddr() {
		return addr;
	}
	public void setAddr(String addr) {
		this.addr = addr;
	}
	public String getDetailAddr() {
		return detailAddr;
	}
	public void setDetailAddr(String detailAddr) {
		this.detailAddr = detailAddr;
	}
}
