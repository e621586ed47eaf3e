/*
 * Holds one option record of a bloom entry as a mutable bean with plain getters and setters and no
 * logic. Besides the name, unit price and use flag, it carries additional-item values (quantity,
 * sign, price), logic-type fields, registration and update audit fields, and the optionWhere and
 * mode strings. All numeric fields are Long wrappers, so each reads null until set, and unboxing a
 * null one into long throws NullPointerException.
 */
package egovframework.rfc3.training.vo;

import egovframework.rfc3.common.vo.ComDefaultVO;

import java.util.Date;

/**
 * 
 * Bloom_option table 과 매핑되는 VO 클래스 
 * 
 *
 */
public class BloomOptionVO extends ComDefaultVO {
	
	/** 옵션 Seq*/
	private Long idexSeq;
	
	/** idex_bloom */
	private Long idexNo;
	
	/** 옵션명 */
	private String vcOpname;
	
	/** 옵션단가 */
	private Long vcPrice;
	
	/** 사용여부 */
	private String vcUseYn;
	
	/**  생성자 */
	private String vcReguser;
	
	/**  생성시간 */
	private Date dtRegdate;
	
	/**  생성자 IP */
	private String vcRegip;
	
	/** 수정자 */
	private String vcUpuser;
	
	/** 수정시간 */
	private Date dtUpdate;
	
	/** 수정자 IP */
	private String vcUpip;
	
	/** 카운트 타입 */
	private String vcCntTp;
	
	/** 정렬 */
	private Long vcOrder;
	
	/** 추가항목 수량 */
	private Long vcAddea;
	
	/** 추가항목 부호 */
	private String vcAddBuho;
	
	/** 추가항목 가격  */
	private Long vcAddPrice;
	
	/** 추가항목 논리 */
	private String vcOpNonriAdd;
	
	/** 추가항목 논리  가격 */
	private String vcOpNonriAddPrice;
	
	/** 논리 타입 */
	private String vcNonriTp;
	
	/** 기본 옵션 타입 */
	private String vcOpBasicTp;
	
	/**
	 * A free-form string stored as given; nothing in this class builds or checks it.
	 */
	private String optionWhere;
	

	// 처리 모드
	private String mode;
	
	
	public Long getIdexSeq() {
		return idexSeq;
	}

	public void setIdexSeq(Long idexSeq) {
		this.idexSeq = idexSeq;
	}

	public Long getIdexNo() {
		return idexNo;
	}

	public void setIdexNo(Long idexNo) {
		this.idexNo = idexNo;
	}

	public String getVcOpname() {
		return vcOpname;
	}

	public void setVcOpname(String vcOpname) {
		this.vcOpname = vcOpname;
	}

	/**
	 * Unit price as a Long; the class does no arithmetic with it, so callers combine it with
	 * vcAddea and vcAddPrice.
	 */
	public Long getVcPrice() {
		return vcPrice;
	}

	public void setVcPrice(Long vcPrice) {
		this.vcPrice = vcPrice;
	}

	public String getVcUseYn() {
		return vcUseYn;
	}

	public void setVcUseYn(String vcUseYn) {
		this.vcUseYn = vcUseYn;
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

	public String getVcCntTp() {
		return vcCntTp;
	}

	public void setVcCntTp(String vcCntTp) {
		this.vcCntTp = vcCntTp;
	}

	public Long getVcOrder() {
		return vcOrder;
	}

	public void setVcOrder(Long vcOrder) {
		this.vcOrder = vcOrder;
	}

	public Long getVcAddea() {
		return vcAddea;
	}

	public void setVcAddea(Long vcAddea) {
		this.vcAddea = vcAddea;
	}

	public String getVcAddBuho() {
		return vcAddBuho;
	}

	public void setVcAddBuho(String vcAddBuho) {
		this.vcAddBuho = vcAddBuho;
	}

	/**
	 * vcAddea, vcAddBuho and vcAddPrice are kept separate, and the sign is a String. This class
	 * never applies the sign to the quantity or the price.
	 */
	public Long getVcAddPrice() {
		return vcAddPrice;
	}

	public void setVcAddPrice(Long vcAddPrice) {
		this.vcAddPrice = vcAddPrice;
	}

	public String getVcOpNonriAdd() {
		return vcOpNonriAdd;
	}

	public void setVcOpNonriAdd(String vcOpNonriAdd) {
		this.vcOpNonriAdd = vcOpNonriAdd;
	}

	/**
	 * Unlike vcAddPrice, this price-like value is a String, so nothing here checks it or converts
	 * it to a number.
	 */
	public String getVcOpNonriAddPrice() {
		return vcOpNonriAddPrice;
	}

	public void setVcOpNonriAddPrice(String vcOpNonriAddPrice) {
		this.vcOpNonriAddPrice = vcOpNonriAddPrice;
	}

	public String getVcNonriTp() {
		return vcNonriTp;
	}

	public void setVcNonriTp(String vcNonriTp) {
		this.vcNonriTp = vcNonriTp;
	}

	public String getVcOpBasicTp() {
		return vcOpBasicTp;
	}

	public void setVcOpBasicTp(String vcOpBasicTp) {
		this.vcOpBasicTp = vcOpBasicTp;
	}

	/**
	 * mode is stored as given, with no check against allowed values.
	 */
	public String getMode() {
		return mode;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}

	public String getOptionWhere() {
		return optionWhere;
	}

	public void setOptionWhere(String optionWhere) {
		this.optionWhere = optionWhere;
	}

	
}
