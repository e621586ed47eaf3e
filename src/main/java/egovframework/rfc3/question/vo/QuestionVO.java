package egovframework.rfc3.question.vo;

import egovframework.rfc3.common.vo.ComDefaultVO;
import java.util.Date;

public class QuestionVO extends ComDefaultVO implements Cloneable {

	private int answerCount;
	private String answerDuplicateFl;
	private long contentsSid;
	private String domainId;
	private String domainNm;
	private String endDate;
	private String endDateStr;
	private String endDay;
	private String endHour;
	private String endMin;
	private String endMonth;
	private String endYear;
	private boolean isDomainAdmin;
	private String keyword;
	private String lotArea;
	private int lotCount;
	private int lotPercent;
	private String myDomainList;
	private String numQuest;
	private long ohterArea;
	private long ohterNotArea;
	private long ohterTotal;
	private String parameter;
	private long percentArea;
	private long percentNotArea;
	private String questionContent;
	private String questionOpenFl;
	private long questionSid;
	private String questionTitle;
	private String questionType;
	private String questionUseFl;
	private Date register_dt;
	private String resultOpenFl;
	private String searchType;
	private String sgroupId;
	private String skinId;
	private String startDate;
	private String startDateStr;
	private String startDay;
	private String startHour;
	private String startMin;
	private String startMonth;
	private int startPage = 1;
	private String startYear;
	private long todayArea;
	private long todayNotArea;
	private long todayTotal;
	private String userId;

	public int getAnswerCount() {
		return answerCount;
	}
	public void setAnswerCount(int answerCount) {
		this.answerCount = answerCount;
	}
	public String getAnswerDuplicateFl() {
		return answerDuplicateFl;
	}
	public void setAnswerDuplicateFl(String answerDuplicateFl) {
		this.answerDuplicateFl = answerDuplicateFl;
	}
	public long getContentsSid() {
		return contentsSid;
	}
	public void setContentsSid(long contentsSid) {
		this.contentsSid = contentsSid;
	}
	public String getDomainId() {
		return domainId;
	}
	public void setDomainId(String domainId) {
		this.domainId = domainId;
	}
	public String getDomainNm() {
		return domainNm;
	}
	public void setDomainNm(String domainNm) {
		this.domainNm = domainNm;
	}
	public String getEndDate() {
		return endDate;
	}
	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}
	public String getEndDateStr() {
		return endDateStr;
	}
	public void setEndDateStr(String endDateStr) {
		this.endDateStr = endDateStr;
	}
	public String getEndDay() {
		return endDay;
	}
	public void setEndDay(String endDay) {
		this.endDay = endDay;
	}
	public String getEndHour() {
		return endHour;
	}
	public void setEndHour(String endHour) {
		this.endHour = endHour;
	}
	public String getEndMin() {
		return endMin;
	}
	public void setEndMin(String endMin) {
		this.endMin = endMin;
	}
	public String getEndMonth() {
		return endMonth;
	}
	public void setEndMonth(String endMonth) {
		this.endMonth = endMonth;
	}
	public String getEndYear() {
		return endYear;
	}
	public void setEndYear(String endYear) {
		this.endYear = endYear;
	}
	public boolean getIsDomainAdmin() {
		return isDomainAdmin;
	}
	public void setIsDomainAdmin(boolean isDomainAdmin) {
		this.isDomainAdmin = isDomainAdmin;
	}
	public String getKeyword() {
		return keyword;
	}
	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}
	public String getLotArea() {
		return lotArea;
	}
	public void setLotArea(String lotArea) {
		this.lotArea = lotArea;
	}
	public int getLotCount() {
		return lotCount;
	}
	public void setLotCount(int lotCount) {
		this.lotCount = lotCount;
	}
	public int getLotPercent() {
		return lotPercent;
	}
	public void setLotPercent(int lotPercent) {
		this.lotPercent = lotPercent;
	}
	public String getMyDomainList() {
		return myDomainList;
	}
	public void setMyDomainList(String myDomainList) {
		this.myDomainList = myDomainList;
	}
	public String getNumQuest() {
		return numQuest;
	}
	public void setNumQuest(String numQuest) {
		this.numQuest = numQuest;
	}
	public long getOhterArea() {
		return ohterArea;
	}
	public void setOhterArea(long ohterArea) {
		this.ohterArea = ohterArea;
	}
	public long getOhterNotArea() {
		return ohterNotArea;
	}
	public void setOhterNotArea(long ohterNotArea) {
		this.ohterNotArea = ohterNotArea;
	}
	public long getOhterTotal() {
		return ohterTotal;
	}
	public void setOhterTotal(long ohterTotal) {
		this.ohterTotal = ohterTotal;
	}
	public String getParameter() {
		return parameter;
	}
	public void setParameter(String parameter) {
		this.parameter = parameter;
	}
	public long getPercentArea() {
		return percentArea;
	}
	public void setPercentArea(long percentArea) {
		this.percentArea = percentArea;
	}
	public long getPercentNotArea() {
		return percentNotArea;
	}
	public void setPercentNotArea(long percentNotArea) {
		this.percentNotArea = percentNotArea;
	}
	public String getQuestionContent() {
		return questionContent;
	}
	public void setQuestionContent(String questionContent) {
		this.questionContent = questionContent;
	}
	public String getQuestionOpenFl() {
		return questionOpenFl;
	}
	public void setQuestionOpenFl(String questionOpenFl) {
		this.questionOpenFl = questionOpenFl;
	}
	public long getQuestionSid() {
		return questionSid;
	}
	public void setQuestionSid(long questionSid) {
		this.questionSid = questionSid;
	}
	public String getQuestionTitle() {
		return questionTitle;
	}
	public void setQuestionTitle(String questionTitle) {
		this.questionTitle = questionTitle;
	}
	public String getQuestionType() {
		return questionType;
	}
	public void setQuestionType(String questionType) {
		this.questionType = questionType;
	}
	public String getQuestionUseFl() {
		return questionUseFl;
	}
	public void setQuestionUseFl(String questionUseFl) {
		this.questionUseFl = questionUseFl;
	}
	public Date getRegister_dt() {
		return register_dt;
	}
	public void setRegister_dt(Date register_dt) {
		this.register_dt = register_dt;
	}
	public String getResultOpenFl() {
		return resultOpenFl;
	}
	public void setResultOpenFl(String resultOpenFl) {
		this.resultOpenFl = resultOpenFl;
	}
	public String getSearchType() {
		return searchType;
	}
	public void setSearchType(String searchType) {
		this.searchType = searchType;
	}
	public String getSgroupId() {
		return sgroupId;
	}
	public void setSgroupId(String sgroupId) {
		this.sgroupId = sgroupId;
	}
	public String getSkinId() {
		return skinId;
	}
	public void setSkinId(String skinId) {
		this.skinId = skinId;
	}
	public String getStartDate() {
		return startDate;
	}
	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}
	public String getStartDateStr() {
		return startDateStr;
	}
	public void setStartDateStr(String startDateStr) {
		this.startDateStr = startDateStr;
	}
	public String getStartDay() {
		return startDay;
	}
	public void setStartDay(String startDay) {
		this.startDay = startDay;
	}
	public String getStartHour() {
		return startHour;
	}
	public void setStartHour(String startHour) {
		this.startHour = startHour;
	}
	public String getStartMin() {
		return startMin;
	}
	public void setStartMin(String startMin) {
		this.startMin = startMin;
	}
	public String getStartMonth() {
		return startMonth;
	}
	public void setStartMonth(String startMonth) {
		this.startMonth = startMonth;
	}
	public int getStartPage() {
		return startPage;
	}
	public void setStartPage(int startPage) {
		this.startPage = startPage;
	}
	public String getStartYear() {
		return startYear;
	}
	public void setStartYear(String startYear) {
		this.startYear = startYear;
	}
	public long getTodayArea() {
		return todayArea;
	}
	public void setTodayArea(long todayArea) {
		this.todayArea = todayArea;
	}
	public long getTodayNotArea() {
		return todayNotArea;
	}
	public void setTodayNotArea(long todayNotArea) {
		this.todayNotArea = todayNotArea;
	}
	public long getTodayTotal() {
		return todayTotal;
	}
	public void setTodayTotal(long todayTotal) {
		this.todayTotal = todayTotal;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
}
