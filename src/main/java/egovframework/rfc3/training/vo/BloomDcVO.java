/*
 * Holds one discount-code record as a mutable bean, where each private field has a plain getter
 * and setter that read or overwrite it with no checks, conversion or derived values. The numeric
 * fields are primitive long, so a new instance reads 0 for them and null for its string and date
 * fields until they are set.
 */
package egovframework.rfc3.training.vo;

import egovframework.rfc3.common.vo.ComDefaultVO;

import java.util.Date;

/**
 * 
 * Bloom_dc table 과 매핑되는 VO 클래스 
 * 
 *
 */

public class BloomDcVO extends ComDefaultVO {
	
	/** 할인코드 Seq*/
	private long idexSeq;
	
	/** 할인 코드 No*/
	private long idexNo;
	
	/** 사용여부*/
	private String vcUseYn;
	
	/** 할인명*/
	private String vcDcname;
	
	/** 할인율*/
	private long vcDcpercent;
	
	/** 작성자*/
	private String vcReguser;
	
	/** 등록일*/
	private Date dtRegdate;
	
	/** 등록자 IP*/
	private String vcRegip;
	
	/** 수정자*/
	private String vcUpuser;
	
	/** 수정일*/
	private Date dtUpdate;
	
	/** 수정자 IP*/
	private String vcUpip;
	
	/** 정렬순서*/
	private long vcOrder;
	
	/** 기타사용유무*/
	private String vcEtcYn;
	
	/** 기타설명*/
	private String vcDcAlt;

	/** 처리 모드 */
	private String mode;

	/**
	 * idexSeq, idexNo, vcDcpercent and vcOrder are primitive long, so an unset value and an
	 * explicit 0 both come back as 0, and callers cannot tell them apart from this object.
	 */
	public long getIdexSeq() {
		return idexSeq;
	}

	public void setIdexSeq(long idexSeq) {
		this.idexSeq = idexSeq;
	}

	public long getIdexNo() {
		return idexNo;
	}

	public void setIdexNo(long idexNo) {
		this.idexNo = idexNo;
	}

	public String getVcUseYn() {
		return vcUseYn;
	}

	public void setVcUseYn(String vcUseYn) {
		this.vcUseYn = vcUseYn;
	}

	public String getVcDcname() {
		return vcDcname;
	}

	public void setVcDcname(String vcDcname) {
		this.vcDcname = vcDcname;
	}

	/**
	 * The rate is a whole number because a long cannot keep a fraction, so a value such as 12.5
	 * must be rounded or scaled before it is stored; nothing in this class applies the rate to a
	 * price.
	 */
	public long getVcDcpercent() {
		return vcDcpercent;
	}

	public void setVcDcpercent(long vcDcpercent) {
		this.vcDcpercent = vcDcpercent;
	}

	public String getVcReguser() {
		return vcReguser;
	}

	public void setVcReguser(String vcReguser) {
		this.vcReguser = vcReguser;
	}

	public Date getDtRegdate() {
		return dtRegdate;
	}

	public void setDtRegdate(Date dtRegdate) {
		this.dtRegdate = dtRegdate;
	}

	public String getVcRegip() {
		return vcRegip;
	}

	public void setVcRegip(String vcRegip) {
		this.vcRegip = vcRegip;
	}

	public String getVcUpuser() {
		return vcUpuser;
	}

	public void setVcUpuser(String vcUpuser) {
		this.vcUpuser = vcUpuser;
	}

	public Date getDtUpdate() {
		return dtUpdate;
	}

	public void setDtUpdate(Date dtUpdate) {
		this.dtUpdate = dtUpdate;
	}

	public String getVcUpip() {
		return vcUpip;
	}

	public void setVcUpip(String vcUpip) {
		this.vcUpip = vcUpip;
	}

	public long getVcOrder() {
		return vcOrder;
	}

	public void setVcOrder(long vcOrder) {
		this.vcOrder = vcOrder;
	}

	public String getVcEtcYn() {
		return vcEtcYn;
	}

	public void setVcEtcYn(String vcEtcYn) {
		this.vcEtcYn = vcEtcYn;
	}

	public String getVcDcAlt() {
		return vcDcAlt;
	}

	public void setVcDcAlt(String vcDcAlt) {
		this.vcDcAlt = vcDcAlt;
	}

	public String getMode() {
		return mode;
	}

	/**
	 * mode is stored exactly as given, and this class neither checks it against a fixed set of
	 * values nor acts on it.
	 */
	public void setMode(String mode) {
		this.mode = mode;
	}
}
