/*
 * Carries one staff-to-duty record for a linked department: who the person is, which department
 * they belong to, how to reach them, and which duty category and work code they hold. The class is
 * only private fields with getter and setter pairs and no logic of its own. OfficePartService's
 * selectOfficePartEminwonList and selectOfficePartOnnaraList return lists of it.
 */
package egovframework.rfc3.office.vo;

import egovframework.rfc3.common.vo.ComDefaultVO;

public class EminwonOfficePortVO extends ComDefaultVO {

	// 공통 이음 연동부서 담당업무
	private long eminwonPartIds; // sid
	private String eminwonPartUserID; // 담당자 id
	private String eminwonPartDeptid; // 소속 부서 아이디
	private String eminwonPartName; // 담당자 이름
	/**
	 * Held as a String, so the status codes are compared as text, and the setter accepts any value
	 * without checking it against the listed codes.
	 */
	private String eminwonPartStatus; // 담당지 발령 구분 ( 20186 재직, 20181 현직)
	private String eminwonPartSeq; // 권한그룹기본값
	private String eminwonPartPhone; // 전화번호
	private String eminwonPartFax; // 팩스번호
	private String eminwonPartEmail; // 이메일
	private String eminwonPartBusiness; // 업무분장 카테고리
	private String eminwonPartDutyName; // 자동 업무 분장 카테고리 (업무 카테고리는 여기서 출력)
	private String eminwonPartWorkCode; // 업무 코드 (고유 번호)
	private String eminwonPartWorkNm; // 업무 이름
	/**
	 * The setter stores any string without checking it, and the ranking in the trailing note is
	 * not applied anywhere in this class.
	 */
	private String eminwonPartEngmSe; // 담당자 용도 ( 20574 실무 담당, 20573 업무 대표 담당자) ( 20573이 최우선이다)
	/**
	 * Has no note of its own and, like the other fields, passes through its getter and setter
	 * unchanged.
	 */
	private String eminwonPartHp;
	
	/**
	 * Each getter returns its field as stored and each setter overwrites it with no validation,
	 * trimming or null check, so a null passed in comes back as null.
	 */
	public long getEminwonPartIds() {
		return eminwonPartIds;
	}
	public void setEminwonPartIds(long eminwonPartIds) {
		this.eminwonPartIds = eminwonPartIds;
	}
	public String getEminwonPartUserID() {
		return eminwonPartUserID;
	}
	public void setEminwonPartUserID(String eminwonPartUserID) {
		this.eminwonPartUserID = eminwonPartUserID;
	}
	public String getEminwonPartDeptid() {
		return eminwonPartDeptid;
	}
	public void setEminwonPartDeptid(String eminwonPartDeptid) {
		this.eminwonPartDeptid = eminwonPartDeptid;
	}
	public String getEminwonPartName() {
		return eminwonPartName;
	}
	public void setEminwonPartName(String eminwonPartName) {
		this.eminwonPartName = eminwonPartName;
	}
	public String getEminwonPartStatus() {
		return eminwonPartStatus;
	}
	public void setEminwonPartStatus(String eminwonPartStatus) {
		this.eminwonPartStatus = eminwonPartStatus;
	}
	public String getEminwonPartSeq() {
		return eminwonPartSeq;
	}
	public void setEminwonPartSeq(String eminwonPartSeq) {
		this.eminwonPartSeq = eminwonPartSeq;
	}
	public String getEminwonPartPhone() {
		return eminwonPartPhone;
	}
	public void setEminwonPartPhone(String eminwonPartPhone) {
		this.eminwonPartPhone = eminwonPartPhone;
	}
	public String getEminwonPartFax() {
		return eminwonPartFax;
	}
	public void setEminwonPartFax(String eminwonPartFax) {
		this.eminwonPartFax = eminwonPartFax;
	}
	public String getEminwonPartEmail() {
		return eminwonPartEmail;
	}
	public void setEminwonPartEmail(String eminwonPartEmail) {
		this.eminwonPartEmail = eminwonPartEmail;
	}
	public String getEminwonPartBusiness() {
		return eminwonPartBusiness;
	}
	public void setEminwonPartBusiness(String eminwonPartBusiness) {
		this.eminwonPartBusiness = eminwonPartBusiness;
	}
	public String getEminwonPartDutyName() {
		return eminwonPartDutyName;
	}
	public void setEminwonPartDutyName(String eminwonPartDutyName) {
		this.eminwonPartDutyName = eminwonPartDutyName;
	}
	public String getEminwonPartWorkCode() {
		return eminwonPartWorkCode;
	}
	public void setEminwonPartWorkCode(String eminwonPartWorkCode) {
		this.eminwonPartWorkCode = eminwonPartWorkCode;
	}
	public String getEminwonPartWorkNm() {
		return eminwonPartWorkNm;
	}
	public void setEminwonPartWorkNm(String eminwonPartWorkNm) {
		this.eminwonPartWorkNm = eminwonPartWorkNm;
	}
	public String getEminwonPartEngmSe() {
		return eminwonPartEngmSe;
	}
	public void setEminwonPartEngmSe(String eminwonPartEngmSe) {
		this.eminwonPartEngmSe = eminwonPartEngmSe;
	}
	public String getEminwonPartHp() {
		return eminwonPartHp;
	}
	public void setEminwonPartHp(String eminwonPartHp) {
		this.eminwonPartHp = eminwonPartHp;
	}
	
	

}
