/*
 * Holds one packing record (serial number, week, year, date, type code, and who registered it and
 * when) as a plain bean on ComDefaultVO, with no logic beyond field access.
 */
package egovframework.rfc3.fooderp.vo;

import egovframework.rfc3.common.vo.ComDefaultVO;

import java.util.Date;

public class PackMainVO extends ComDefaultVO {
	/**
	 * int serial and week fields default to 0 when unset.
	 */
	private int packNo;			//포장 일련번호
	private int weekOrder;		//포장주차
	/**
	 * Year and pack date stay as strings, unparsed and unchecked; only regiDate is a Date.
	 */
	private String year;		//포장년도
	private String packDate;	//포장일자
	private String packTypeCd;	//포장구분
	private String register;	//등록 유저 id
	private Date regiDate;		//등록 일자
	
	public int getPackNo() {
		return packNo;
	}
	public void setPackNo(int packNo) {
		this.packNo = packNo;
	}
	public int getWeekOrder() {
		return weekOrder;
	}
	public void setWeekOrder(int weekOrder) {
		this.weekOrder = weekOrder;
	}
	public String getYear() {
		return year;
	}
	public void setYear(String year) {
		this.year = year;
	}
	public String getPackDate() {
		return packDate;
	}
	public void setPackDate(String packDate) {
		this.packDate = packDate;
	}
	public String getPackTypeCd() {
		return packTypeCd;
	}
	public void setPackTypeCd(String packTypeCd) {
		this.packTypeCd = packTypeCd;
	}
	public String getRegister() {
		return register;
	}
	public void setRegister(String register) {
		this.register = register;
	}
	public Date getRegiDate() {
		return regiDate;
	}
	public void setRegiDate(Date regiDate) {
		this.regiDate = regiDate;
	}
	
}
