/*
 * Holds one entry of the linked department list as plain fields with getter and setter pairs and
 * no logic. OfficeService.selectOfficeContentsList returns lists of it, and deleteEminwonFileList
 * takes one.
 */
package egovframework.rfc3.office.vo;

import egovframework.rfc3.common.vo.ComDefaultVO;

public class EminwonOfficeVO extends ComDefaultVO {
	
	// 공통 이음 연동부서 목록
	private long eminwonOpSid;
	private String eminwonOpDeptId; // 부서 아이디 (정부24에서 부여)
	private String eminwonOpDeptName; // 부서 명
	/**
	 * The top-level marker is the text "0", not a number.
	 */
	private String eminwonOpParId; // 부모 아이디 ('0' 이면 상위 부서)
	/**
	 * The sort key is a String, so comparing it as text puts "10" before "9".
	 */
	private String eminwonOpSeq; // 정렬
	
	public long getEminwonOpSid() {
		return eminwonOpSid;
	}
	public void setEminwonOpSid(long eminwonOpSid) {
		this.eminwonOpSid = eminwonOpSid;
	}
	public String getEminwonOpDeptId() {
		return eminwonOpDeptId;
	}
	public void setEminwonOpDeptId(String eminwonOpDeptId) {
		this.eminwonOpDeptId = eminwonOpDeptId;
	}
	public String getEminwonOpDeptName() {
		return eminwonOpDeptName;
	}
	public void setEminwonOpDeptName(String eminwonOpDeptName) {
		this.eminwonOpDeptName = eminwonOpDeptName;
	}
	public String getEminwonOpParId() {
		return eminwonOpParId;
	}
	public void setEminwonOpParId(String eminwonOpParId) {
		this.eminwonOpParId = eminwonOpParId;
	}
	public String getEminwonOpSeq() {
		return eminwonOpSeq;
	}
	public void setEminwonOpSeq(String eminwonOpSeq) {
		this.eminwonOpSeq = eminwonOpSeq;
	}
	
	

}
