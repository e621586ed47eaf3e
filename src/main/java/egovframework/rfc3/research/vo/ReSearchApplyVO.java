package egovframework.rfc3.research.vo;

import egovframework.rfc3.common.vo.ComDefaultVO;
import java.util.Date;
import java.util.List;

public class ReSearchApplyVO extends ComDefaultVO {

	private String aplyAreaCd;
	private String aplyAreaStr;
	private String aplyBirthDay;
	private String aplyEmail;
	private String aplyFileMask;
	private String aplyFileNm;
	private String aplyHomeTel;
	private String aplyHp;
	private String aplyNm;
	private String aplySchoolCd;
	private String aplySchoolStr;
	private String aplySchoolTel;
	private String aplySex;
	private long aplySid;
	private String aplyStatus;
	private List<ReSearchApplyCareerVO> careerList;
	private long contentsSid;
	private Date createDate;
	private String deletedFileMask;
	private String finishNo;
	private String isFinish;
	private String isGunbun;
	private int isSurvey;
	private boolean isUser;
	private String nameNo;
	private ReSearchVO reSearchVO;
	private String reUniqId;
	private String schoolGubunStr;
	private String userId;

	public String getAplyAreaCd() {
		return aplyAreaCd;
	}
	public void setAplyAreaCd(String aplyAreaCd) {
		this.aplyAreaCd = aplyAreaCd;
	}
	public String getAplyAreaStr() {
		return aplyAreaStr;
	}
	public void setAplyAreaStr(String aplyAreaStr) {
		this.aplyAreaStr = aplyAreaStr;
	}
	public String getAplyBirthDay() {
		return aplyBirthDay;
	}
	public void setAplyBirthDay(String aplyBirthDay) {
		this.aplyBirthDay = aplyBirthDay;
	}
	public String getAplyEmail() {
		return aplyEmail;
	}
	public void setAplyEmail(String aplyEmail) {
		this.aplyEmail = aplyEmail;
	}
	public String getAplyFileMask() {
		return aplyFileMask;
	}
	public void setAplyFileMask(String aplyFileMask) {
		this.aplyFileMask = aplyFileMask;
	}
	public String getAplyFileNm() {
		return aplyFileNm;
	}
	public void setAplyFileNm(String aplyFileNm) {
		this.aplyFileNm = aplyFileNm;
	}
	public String getAplyHomeTel() {
		return aplyHomeTel;
	}
	public void setAplyHomeTel(String aplyHomeTel) {
		this.aplyHomeTel = aplyHomeTel;
	}
	public String getAplyHp() {
		return aplyHp;
	}
	public void setAplyHp(String aplyHp) {
		this.aplyHp = aplyHp;
	}
	public String getAplyNm() {
		return aplyNm;
	}
	public void setAplyNm(String aplyNm) {
		this.aplyNm = aplyNm;
	}
	public String getAplySchoolCd() {
		return aplySchoolCd;
	}
	public void setAplySchoolCd(String aplySchoolCd) {
		this.aplySchoolCd = aplySchoolCd;
	}
	public String getAplySchoolStr() {
		return aplySchoolStr;
	}
	public void setAplySchoolStr(String aplySchoolStr) {
		this.aplySchoolStr = aplySchoolStr;
	}
	public String getAplySchoolTel() {
		return aplySchoolTel;
	}
	public void setAplySchoolTel(String aplySchoolTel) {
		this.aplySchoolTel = aplySchoolTel;
	}
	public String getAplySex() {
		return aplySex;
	}
	public void setAplySex(String aplySex) {
		this.aplySex = aplySex;
	}
	public long getAplySid() {
		return aplySid;
	}
	public void setAplySid(long aplySid) {
		this.aplySid = aplySid;
	}
	public String getAplyStatus() {
		return aplyStatus;
	}
	public void setAplyStatus(String aplyStatus) {
		this.aplyStatus = aplyStatus;
	}
	public List<ReSearchApplyCareerVO> getCareerList() {
		return careerList;
	}
	public void setCareerList(List<ReSearchApplyCareerVO> careerList) {
		this.careerList = careerList;
	}
	public long getContentsSid() {
		return contentsSid;
	}
	public void setContentsSid(long contentsSid) {
		this.contentsSid = contentsSid;
	}
	public Date getCreateDate() {
		return createDate;
	}
	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}
	public String getDeletedFileMask() {
		return deletedFileMask;
	}
	public void setDeletedFileMask(String deletedFileMask) {
		this.deletedFileMask = deletedFileMask;
	}
	public String getFinishNo() {
		return finishNo;
	}
	public void setFinishNo(String finishNo) {
		this.finishNo = finishNo;
	}
	public String getIsFinish() {
		return isFinish;
	}
	public void setIsFinish(String isFinish) {
		this.isFinish = isFinish;
	}
	public String getIsGunbun() {
		return isGunbun;
	}
	public void setIsGunbun(String isGunbun) {
		this.isGunbun = isGunbun;
	}
	public int getIsSurvey() {
		return isSurvey;
	}
	public void setIsSurvey(int isSurvey) {
		this.isSurvey = isSurvey;
	}
	public boolean getIsUser() {
		return isUser;
	}
	public void setIsUser(boolean isUser) {
		this.isUser = isUser;
	}
	public String getNameNo() {
		return nameNo;
	}
	public void setNameNo(String nameNo) {
		this.nameNo = nameNo;
	}
	public ReSearchVO getReSearchVO() {
		return reSearchVO;
	}
	public void setReSearchVO(ReSearchVO reSearchVO) {
		this.reSearchVO = reSearchVO;
	}
	public String getReUniqId() {
		return reUniqId;
	}
	public void setReUniqId(String reUniqId) {
		this.reUniqId = reUniqId;
	}
	public String getSchoolGubunStr() {
		return schoolGubunStr;
	}
	public void setSchoolGubunStr(String schoolGubunStr) {
		this.schoolGubunStr = schoolGubunStr;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
}
