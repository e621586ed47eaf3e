/*
 * Carries one farm-work diary record and its list-screen criteria as a bean of getters and setters
 * on top of ComDefaultVO. Only getContentCut derives anything: it turns the content into a short
 * display label. Dates come in two forms: regiDate is a Date, while the work date and the range
 * bounds are unformatted strings.
 */
package egovframework.rfc3.fooderp.vo;

import egovframework.rfc3.common.util.EgovStringUtil;
import egovframework.rfc3.common.vo.ComDefaultVO;

import java.util.Date;
import java.util.List;

public class FarmingVO extends ComDefaultVO{
	/**
	 * Numeric keys are primitive longs, so an unset key reads as 0 rather than null.
	 */
	private long diarySid;
	private long farmSid;
	private String title; 			//제목 
	private String content;			//내용
	private String partnerCd; 		//거래처코드
	private String partnerNm; 		//거래처
	private Date regiDate; 			//작성일자
	private String register; 		//작성자
	
	private String farmingTypeCd;	//작업구분코드
	private String farmingDate;		//농작업일
	private String farmNm;			//포지명
	/**
	 * Range bounds are kept as raw strings; nothing here parses them or checks that startDate
	 * comes before endDate.
	 */
	private String startDate;
	private String endDate;
	/**
	 * Holds several farm keys at once, next to the single farmSid; the two are set independently
	 * and nothing keeps them consistent.
	 */
	private List<Long> farmSidList;
	
	public long getDiarySid() {
		return diarySid;
	}
	public void setDiarySid(long diarySid) {
		this.diarySid = diarySid;
	}
	public long getFarmSid() {
		return farmSid;
	}
	public void setFarmSid(long farmSid) {
		this.farmSid = farmSid;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getContent() {
		return content;
	}
	/**
	 * Builds a short label from content, not from the title field, even though the local variable
	 * is named title. Null or empty content becomes the fixed text meaning "no title". The result
	 * then goes through EgovStringUtil.cutString with a limit of 30 and '..' as the tail marker,
	 * so a long body shows as its opening plus '..'.
	 */
	public String getContentCut() {
		String title = "";
		// The null check must come first, because calling equals on a null content would throw.
		if(content != null && !content.equals("")) {
			title = content;
		}else {
			title = "제목없음";
		}
		title = EgovStringUtil.cutString(title, "..", 30);
		return title;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getPartnerCd() {
		return partnerCd;
	}
	public void setPartnerCd(String partnerCd) {
		this.partnerCd = partnerCd;
	}
	public String getPartnerNm() {
		return partnerNm;
	}
	public void setPartnerNm(String partnerNm) {
		this.partnerNm = partnerNm;
	}
	public Date getRegiDate() {
		return regiDate;
	}
	public void setRegiDate(Date regiDate) {
		this.regiDate = regiDate;
	}
	public String getRegister() {
		return register;
	}
	public void setRegister(String register) {
		this.register = register;
	}
	public String getFarmingTypeCd() {
		return farmingTypeCd;
	}
	public void setFarmingTypeCd(String farmingTypeCd) {
		this.farmingTypeCd = farmingTypeCd;
	}
	public String getFarmingDate() {
		return farmingDate;
	}
	public void setFarmingDate(String farmingDate) {
		this.farmingDate = farmingDate;
	}
	public String getFarmNm() {
		return farmNm;
	}
	public void setFarmNm(String farmNm) {
		this.farmNm = farmNm;
	}
	public String getStartDate() {
		return startDate;
	}
	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}
	public String getEndDate() {
		return endDate;
	}
	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}
	public List<Long> getFarmSidList() {
		return farmSidList;
	}
	public void setFarmSidList(List<Long> farmSidList) {
		this.farmSidList = farmSidList;
	}
}
