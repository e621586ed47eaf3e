/*
 * Bean for one survey respondent: identity and contact fields, the question id, registration time,
 * an equality flag, answer counts and the respondent's answers as a list of QuestionResultVO. It
 * extends ComDefaultVO, so whatever that class holds travels with each instance. Answers can be
 * gathered one at a time through addQuestionResultVOList, which creates the list on first use, or
 * replaced wholesale with the setter.
 */
package egovframework.rfc3.question.vo;

import egovframework.rfc3.common.util.EgovDateUtil;
import egovframework.rfc3.common.vo.ComDefaultVO;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class QuestionUserInfoVO extends ComDefaultVO {

	private long userInfoSid;
	private long questionSid;
	private String userName;
	private String userRegNo;
	private String userZipCode;
	private String userAddress;
	private String userCel;
	private String userEmail;
	private String questionYear;
	private String mailingLink;
	private String questionDate;
	
	private Date register_dt;
	/**
	 * A Boolean wrapper, so getIsEqual returns null until a value is set, which is distinct from
	 * false.
	 */
	private Boolean isEqual;
	
	/**
	 * Starts as "N", so it is never null unless a caller sets null.
	 */
	private String going = "N";
	
	public String getGoing() {
		return going;
	}

	public void setGoing(String going) {
		this.going = going;
	}

	public long getUserInfoSid() {
		return userInfoSid;
	}

	public void setUserInfoSid(long userInfoSid) {
		this.userInfoSid = userInfoSid;
	}

	public long getQuestionSid() {
		return questionSid;
	}

	public void setQuestionSid(long questionSid) {
		this.questionSid = questionSid;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserRegNo() {
		return userRegNo;
	}

	public void setUserRegNo(String userRegNo) {
		this.userRegNo = userRegNo;
	}

	public String getUserZipCode() {
		return userZipCode;
	}

	public void setUserZipCode(String userZipCode) {
		this.userZipCode = userZipCode;
	}

	public String getUserAddress() {
		return userAddress;
	}

	public void setUserAddress(String userAddress) {
		this.userAddress = userAddress;
	}

	public String getUserCel() {
		return userCel;
	}

	public void setUserCel(String userCel) {
		this.userCel = userCel;
	}

	public String getUserEmail() {
		return userEmail;
	}

	public void setUserEmail(String userEmail) {
		this.userEmail = userEmail;
	}

	public String getQuestionYear() {
		return questionYear;
	}

	public void setQuestionYear(String questionYear) {
		this.questionYear = questionYear;
	}

	public String getMailingLink() {
		return mailingLink;
	}

	public void setMailingLink(String mailingLink) {
		this.mailingLink = mailingLink;
	}

	public String getQuestionDate() {
		return questionDate;
	}

	public void setQuestionDate(String questionDate) {
		this.questionDate = questionDate;
	}

	/**
	 * Null until the first add or set; getQuestionResultVOList returns null for a respondent with
	 * no answers recorded.
	 */
	private List<QuestionResultVO> questionResultVOList;
	
	/**
	 * Creates an ArrayList on the first call, then appends as given with no check, so duplicates
	 * and nulls are kept; after setQuestionResultVOList, adds go into the list that was passed in.
	 */
	public void addQuestionResultVOList(QuestionResultVO questionResultVO) {
		if (questionResultVOList == null) {
			questionResultVOList = new ArrayList<QuestionResultVO>();
		}
		questionResultVOList.add(questionResultVO);
	}

	public List<QuestionResultVO> getQuestionResultVOList() {
		return questionResultVOList;
	}

	public void setQuestionResultVOList(
			List<QuestionResultVO> questionResultVOList) {
		this.questionResultVOList = questionResultVOList;
	}

	public Date getRegister_dt()
	{
		return this.register_dt;
	}

	/**
	 * Formats register_dt through EgovDateUtil with the pattern yyyy-MM-dd, dropping the time of
	 * day.
	 */
	public String getRegister_str()
	{
		return EgovDateUtil.getDate(this.register_dt, "yyyy-MM-dd");
	}

	public void setRegister_dt(Date register_dt)
	{
		this.register_dt = register_dt;
	}

	public Boolean getIsEqual()
	{
		return this.isEqual;
	}

	public void setIsEqual(Boolean isEqual)
	{
		this.isEqual = isEqual;
	}
	
	/**
	 * Counts are kept as strings; nothing here parses or checks them.
	 */
	private String answer_num;
	private String total_answer_num;

	public String getAnswer_num() {
		return answer_num;
	}

	public void setAnswer_num(String answer_num) {
		this.answer_num = answer_num;
	}

	public String getTotal_answer_num() {
		return total_answer_num;
	}

	public void setTotal_answer_num(String total_answer_num) {
		this.total_answer_num = total_answer_num;
	}
	
}
