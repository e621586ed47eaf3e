/*
 * Holds one option line of an order as a mutable bean. It carries the order number, the chosen
 * option's index, name, count and price, the additional quantity, sign and unit price, a usage
 * type, and registration and update audit data. Each accessor reads or overwrites a single field,
 * no total is computed here, and the Long fields read null until set.
 */
package egovframework.rfc3.training.vo;

import egovframework.rfc3.common.vo.ComDefaultVO;

import java.util.Date;

/**
 * 
 * bloom_order_option table 과 매핑되는 VO 클래스 
 * 
 *
 */


public class BloomOrderOptionVO extends ComDefaultVO {
	
	/** Seq*/
	private Long idexSeq;
	
	/** 주문번호*/
	private String vcOrderNo;
	
	/** 옵션명*/
	private String vcOpName;
	
	/** 옵션 index*/
	private Long iopidx;
	
	/** 옵션 수량*/
	private Long iopcnt;
	
	/** 옵션 금액*/
	private Long iopprice;
	
	/** 사용유형*/
	private String vcUsety;
	
	/** 생성자*/
	private String vcReguser;
	
	/** 생성자 IP*/
	private String vcRegip;
	
	/** 생성시간*/
	private Date dtRegdate;
	
	/** 수정자*/
	private String vcUpuser;
	
	/** 수정자 IP*/
	private String vcUpip;
	
	/** 수정시간*/
	private Date dtUpdate;
	
	/** 추가 수량*/
	private Long iaddea;
	
	/** 부호*/
	private String vcAddbuho;
	
	/** 추가 단가 */
	private Long iaddprice;

	
	public Long getIdexSeq() {
		return idexSeq;
	}

	public void setIdexSeq(Long idexSeq) {
		this.idexSeq = idexSeq;
	}
	/**
	 * The order number is a String, not a number, so its format is whatever the caller supplies.
	 */
	public String getVcOrderNo() {
		return vcOrderNo;
	}

	public void setVcOrderNo(String vcOrderNo) {
		this.vcOrderNo = vcOrderNo;
	}
	public String getVcOpName() {
		return vcOpName;
	}

	public void setVcOpName(String vcOpName) {
		this.vcOpName = vcOpName;
	}

	/**
	 * iopidx holds the option's index, but this class does not look the option up. vcOpName is set
	 * separately, and nothing keeps the two consistent.
	 */
	public Long getIopidx() {
		return iopidx;
	}

	public void setIopidx(Long iopidx) {
		this.iopidx = iopidx;
	}

	/**
	 * Count and price are separate Long fields, so callers compute any line total, for example 2
	 * options at 5000 each giving 10000. Unboxing a null one throws NullPointerException.
	 */
	public Long getIopcnt() {
		return iopcnt;
	}

	public void setIopcnt(Long iopcnt) {
		this.iopcnt = iopcnt;
	}

	public Long getIopprice() {
		return iopprice;
	}

	public void setIopprice(Long iopprice) {
		this.iopprice = iopprice;
	}
   public String getVcUsety() {
		return vcUsety;
	}

	public void setVcUsety(String vcUsety) {
		this.vcUsety = vcUsety;
	}
	public String getVcReguser() {
		return vcReguser;
	}

	public void setVcReguser(String vcReguser) {
		this.vcReguser = vcReguser;
	}

	public String getVcRegip() {
		return vcRegip;
	}

	public void setVcRegip(String vcRegip) {
		this.vcRegip = vcRegip;
	}

	public Date getDtRegdate() {
		return dtRegdate;
	}

	public void setDtRegdate(Date dtRegdate) {
		this.dtRegdate = dtRegdate;
	}

	public String getVcUpuser() {
		return vcUpuser;
	}

	public void setVcUpuser(String vcUpuser) {
		this.vcUpuser = vcUpuser;
	}

	public String getVcUpip() {
		return vcUpip;
	}

	public void setVcUpip(String vcUpip) {
		this.vcUpip = vcUpip;
	}
	public Date getDtUpdate() {
		return dtUpdate;
	}

	public void setDtUpdate(Date dtUpdate) {
		this.dtUpdate = dtUpdate;
	}

	public Long getIaddea() {
		return iaddea;
	}

	public void setIaddea(Long iaddea) {
		this.iaddea = iaddea;
	}

	/**
	 * The sign is a String kept apart from iaddea and iaddprice, and this class never applies it
	 * to them.
	 */
	public String getVcAddbuho() {
		return vcAddbuho;
	}

	public void setVcAddbuho(String vcAddbuho) {
		this.vcAddbuho = vcAddbuho;
	}

	public Long getIaddprice() {
		return iaddprice;
	}

	public void setIaddprice(Long iaddprice) {
		this.iaddprice = iaddprice;
	}

	

}
