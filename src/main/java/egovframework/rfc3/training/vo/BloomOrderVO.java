/*
 * Carries the data of one order through the order, payment, cancellation, virtual-account and
 * search code paths as a mutable bean, extending ComDefaultVO and adding its own fields. Nearly
 * every member is a plain getter or setter over a private field, with no validation, defaults or
 * cross-field checks. The only derived values are four getters that format a stored Date as
 * year-month-day text through EgovDateUtil, so their output follows whatever Date was set last. No
 * call order is required, and any field left unset stays null, except the primitive boolean, which
 * starts false.
 */
package egovframework.rfc3.training.vo;

import egovframework.rfc3.common.util.EgovDateUtil;
import egovframework.rfc3.common.vo.ComDefaultVO;

import java.util.Date;

/**
 * Fields are grouped by role: order and product details, then payment-gateway fields with the ini
 * prefix, then cancellation and refund data, virtual-account data, and last the search and
 * query-building values. Each setter simply overwrites the field, so one instance can be filled in
 * several passes.
 */
public class BloomOrderVO extends ComDefaultVO {
	
	
	/**
	 * Long wrapper rather than long, so an order with no sequence yet reads as null, not zero;
	 * unboxing it without a null check throws NullPointerException.
	 */
	private Long idexSeq;
	private String vcOrderNo;
	private String vcOrderName;
	private String vcOrderAddr1;
	private String vcOrderAddr2;
	private String vcOrderZip1;
	private String vcOrderZip2;
	private String vcOrderPhone1;
	private String vcOrderPhone2;
	private String vcOrderPhone3;
	/**
	 * Held apart from the three part fields above; no method here joins the parts into this value
	 * or splits it back, so keeping them consistent is left to the caller.
	 */
	private String vcOrderPhone;
	private String vcOrderDate;
	private String vcState;
	private String vcBloomName;
	private Long iBloomIdx;
	/**
	 * Amounts in this group are Long wrappers and start as null, so code that adds them, for a
	 * total for example, must null-check each one first or the unboxing throws.
	 */
	private Long iBloomPrice;
	private String vcBloomTimeStart;
	private String vcBloomTimeEnd;
	private Long iBloomTimeIdx;
	private Long iBloomTimePrice;
	private String vcBloomDcName;
	private Long iBloomDcIdx;
	/**
	 * Stored as a whole number, so a percentage with a fraction cannot be held here; nothing in
	 * this class applies it to any price.
	 */
	private Long iBloomDcPercent;
	
	private Long iOptionCnt;
	private Long iTotalOptionPrice;
	private Long iTotalPrice;
	private String vcRegUser;
	/**
	 * Only the Date fields feed the DateYmd getters; the String order date above is returned
	 * exactly as it was set.
	 */
	private Date dtRegDate;
	private String vcRegIp;
	private String vcUpUser;
	private Date dtUpDate;
	private String vcUpIp;
	private String vcDcComment;
	
	private String iniUid;
	private String iniOid;
	private String iniGoodName;
	private String iniCurrenCy;
	private String iniMid;
	private String iniEncType;
	private String iniRn;
	/**
	 * Unlike the Long amounts above, the gateway amount is text, so any parsing or comparison with
	 * the numeric prices happens outside this class.
	 */
	private String iniPrice;
	private String iniPayMethod;
	private String iniEncrypted;
	private String iniSessionKey;
	private String iniBuyerName;
	private String iniCardCode;
	private String iniParenteMail;
	private String iniRecvName;
	private String iniRecvTel;
	private String iniRecvAddr;
	private String iniRecvPostnum;
	private String iniRecvMsg;
	private String iniJoinCard;
	private String iniJoinexPire;
	private String iniIdcuStomer;
	private Date iniRegDate;
	/**
	 * Long wrapper: a new instance has a null count, not zero, so incrementing it needs a null
	 * check first.
	 */
	private Long iniFailCnt;
	private Date iniFailDate;
	private String iniErrUrl;
	private String iniSuccUrl;
	
	private String vcCancelMent;
	private String vcCancelBankusername;
	private String vcCancelBankno;
	private String vcCancelBankname;
	private String vcSmsFlag;
	private Long iBloomweekPrice;
	
	private String vcMygId;
	private String vcMygNo;
	private String iniResultMsg;
	
	private String vcOrderMent;
	private String vcAdminState;
	private Long iAddtotalPrice;
	
	//가상계좌관련	
	private String iniVactregnum;
	private String iniVactbankCode;
	private String iniVactbankName;
	private String iniVactinputName;
	private String iniVactDate;
	private String iniVactName;
	private String iniVactnum;
	private String iniVacttId;
	private Long iInwonCheck;
	private String vcLifeworldType;
	private String vcBloomAgree;
	private String vcNotcanMsg;
	
	/**
	 * Separate from the two order zip-code fields; no code here copies one into the other.
	 */
	private String vcZip; //배송지 우편번호
	
	//S_GROUP_ID 보고 결제승인/주문리스트 조회시 where절 추가여부
	private String sgroupId;
	/**
	 * Primitive boolean, so it is false until setIsDomainAdmin(true) is called and can never be
	 * null.
	 */
	private boolean isDomainAdmin; //결제승인 관리메뉴( domain_admin 전용 )
	private String myDomainList;
	private String srch_bloom_name;
	private String srchdateS;
	private String srchdateE;
	private String dtRegDateYmd;
	private String iniRegDateYmd;
	private String IniFailDateYmd;
	private String dtUpDateYmd;
	//LifeStyle 사용
	private String tMoney;//온라인결제 총금액
	private String bMoney;//온라인결제 금액-상품금액
	private String keyCode;//mode
	private String optionWhere;//옵션쿼리
	private String cancelCheck;
	private String nowDateTime;//디비 현재시간
	private String reserveWhere;
	private String iopidx;
	private String iopcnt;
	private String vcOpName;//cont_bloom_option
	private String iopprice;
	private String vcAddea;
	private String vcAddBuho;//cont_bloom_add_option
	private String vcAddPrice;
	private String dcContent;//cont_bloom_discount
	private String vcDcname;
	private String dcPrecent;
	private String bloomAgree;
	/**
	 * A second Long identifier alongside idexSeq; the class never links the two, so each must be
	 * set on its own.
	 */
	private Long idexNo;//결제정보번호
	private String bankType; //계좌구분
	private String succtp; //결제구분 1:온라인 2:무통장
	private String isPaging;

	public Long getIdexSeq() {
		return idexSeq;
	}

	public void setIdexSeq(Long idexSeq) {
		this.idexSeq = idexSeq;
	}

	public String getVcOrderNo() {
		return vcOrderNo;
	}

	public void setVcOrderNo(String vcOrderNo) {
		this.vcOrderNo = vcOrderNo;
	}

	public String getVcOrderName() {
		return vcOrderName;
	}

	public void setVcOrderName(String vcOrderName) {
		this.vcOrderName = vcOrderName;
	}

	public String getVcOrderAddr1() {
		return vcOrderAddr1;
	}

	public void setVcOrderAddr1(String vcOrderAddr1) {
		this.vcOrderAddr1 = vcOrderAddr1;
	}

	public String getVcOrderAddr2() {
		return vcOrderAddr2;
	}

	public void setVcOrderAddr2(String vcOrderAddr2) {
		this.vcOrderAddr2 = vcOrderAddr2;
	}

	public String getVcOrderZip1() {
		return vcOrderZip1;
	}

	public void setVcOrderZip1(String vcOrderZip1) {
		this.vcOrderZip1 = vcOrderZip1;
	}

	public String getVcOrderZip2() {
		return vcOrderZip2;
	}

	public void setVcOrderZip2(String vcOrderZip2) {
		this.vcOrderZip2 = vcOrderZip2;
	}

	public String getVcOrderPhone1() {
		return vcOrderPhone1;
	}

	public void setVcOrderPhone1(String vcOrderPhone1) {
		this.vcOrderPhone1 = vcOrderPhone1;
	}

	public String getVcOrderPhone2() {
		return vcOrderPhone2;
	}

	public void setVcOrderPhone2(String vcOrderPhone2) {
		this.vcOrderPhone2 = vcOrderPhone2;
	}

	public String getVcOrderPhone3() {
		return vcOrderPhone3;
	}

	public void setVcOrderPhone3(String vcOrderPhone3) {
		this.vcOrderPhone3 = vcOrderPhone3;
	}

	public String getVcOrderDate() {
		return vcOrderDate;
	}

	public void setVcOrderDate(String vcOrderDate) {
		this.vcOrderDate = vcOrderDate;
	}

	public String getVcState() {
		return vcState;
	}

	public void setVcState(String vcState) {
		this.vcState = vcState;
	}

	public String getVcBloomName() {
		return vcBloomName;
	}

	public void setVcBloomName(String vcBloomName) {
		this.vcBloomName = vcBloomName;
	}

	public Long getIBloomIdx() {
		return iBloomIdx;
	}

	/**
	 * The parameter drops the i prefix, so the field needs no this qualifier; renaming the
	 * parameter to iBloomIdx without adding this would make the line assign the parameter to
	 * itself and leave the field unchanged.
	 */
	public void setIBloomIdx(Long bloomIdx) {
		iBloomIdx = bloomIdx;
	}

	public Long getIBloomPrice() {
		return iBloomPrice;
	}

	public void setIBloomPrice(Long bloomPrice) {
		iBloomPrice = bloomPrice;
	}

	public String getVcBloomTimeStart() {
		return vcBloomTimeStart;
	}

	public void setVcBloomTimeStart(String vcBloomTimeStart) {
		this.vcBloomTimeStart = vcBloomTimeStart;
	}

	public String getVcBloomTimeEnd() {
		return vcBloomTimeEnd;
	}

	public void setVcBloomTimeEnd(String vcBloomTimeEnd) {
		this.vcBloomTimeEnd = vcBloomTimeEnd;
	}

	public Long getIBloomTimeIdx() {
		return iBloomTimeIdx;
	}

	public void setIBloomTimeIdx(Long bloomTimeIdx) {
		iBloomTimeIdx = bloomTimeIdx;
	}

	public Long getIBloomTimePrice() {
		return iBloomTimePrice;
	}

	public void setIBloomTimePrice(Long bloomTimePrice) {
		iBloomTimePrice = bloomTimePrice;
	}

	public String getVcBloomDcName() {
		return vcBloomDcName;
	}

	public void setVcBloomDcName(String vcBloomDcName) {
		this.vcBloomDcName = vcBloomDcName;
	}

	public Long getIBloomDcIdx() {
		return iBloomDcIdx;
	}

	public void setIBloomDcIdx(Long bloomDcIdx) {
		iBloomDcIdx = bloomDcIdx;
	}

	public Long getIBloomDcPercent() {
		return iBloomDcPercent;
	}

	public void setIBloomDcPercent(Long bloomDcPercent) {
		iBloomDcPercent = bloomDcPercent;
	}

	public Long getIOptionCnt() {
		return iOptionCnt;
	}

	public void setIOptionCnt(Long optionCnt) {
		iOptionCnt = optionCnt;
	}

	public Long getITotalOptionPrice() {
		return iTotalOptionPrice;
	}

	public void setITotalOptionPrice(Long totalOptionPrice) {
		iTotalOptionPrice = totalOptionPrice;
	}

	public Long getITotalPrice() {
		return iTotalPrice;
	}

	public void setITotalPrice(Long totalPrice) {
		iTotalPrice = totalPrice;
	}

	public String getVcRegUser() {
		return vcRegUser;
	}

	public void setVcRegUser(String vcRegUser) {
		this.vcRegUser = vcRegUser;
	}

	/**
	 * Returns the stored Date object itself, with no copy made, so a caller that changes it also
	 * changes this bean and the text from getDtRegDateYmd.
	 */
	public Date getDtRegDate() {
		return dtRegDate;
	}

	/**
	 * Keeps the caller's Date reference as given; later changes the caller makes to that object
	 * show through both getters.
	 */
	public void setDtRegDate(Date dtRegDate) {
		this.dtRegDate = dtRegDate;
	}

	public String getVcRegIp() {
		return vcRegIp;
	}

	public void setVcRegIp(String vcRegIp) {
		this.vcRegIp = vcRegIp;
	}

	public String getVcUpUser() {
		return vcUpUser;
	}

	public void setVcUpUser(String vcUpUser) {
		this.vcUpUser = vcUpUser;
	}

	public Date getDtUpDate() {
		return dtUpDate;
	}

	public void setDtUpDate(Date dtUpDate) {
		this.dtUpDate = dtUpDate;
	}

	public String getVcUpIp() {
		return vcUpIp;
	}

	public void setVcUpIp(String vcUpIp) {
		this.vcUpIp = vcUpIp;
	}

	public String getVcDcComment() {
		return vcDcComment;
	}

	public void setVcDcComment(String vcDcComment) {
		this.vcDcComment = vcDcComment;
	}

	public String getIniUid() {
		return iniUid;
	}

	public void setIniUid(String iniUid) {
		this.iniUid = iniUid;
	}

	public String getIniOid() {
		return iniOid;
	}

	public void setIniOid(String iniOid) {
		this.iniOid = iniOid;
	}

	public String getIniGoodName() {
		return iniGoodName;
	}

	public void setIniGoodName(String iniGoodName) {
		this.iniGoodName = iniGoodName;
	}

	public String getIniCurrenCy() {
		return iniCurrenCy;
	}

	public void setIniCurrenCy(String iniCurrenCy) {
		this.iniCurrenCy = iniCurrenCy;
	}

	public String getIniMid() {
		return iniMid;
	}

	public void setIniMid(String iniMid) {
		this.iniMid = iniMid;
	}

	public String getIniEncType() {
		return iniEncType;
	}

	public void setIniEncType(String iniEncType) {
		this.iniEncType = iniEncType;
	}

	public String getIniRn() {
		return iniRn;
	}

	public void setIniRn(String iniRn) {
		this.iniRn = iniRn;
	}

	public String getIniPrice() {
		return iniPrice;
	}

	public void setIniPrice(String iniPrice) {
		this.iniPrice = iniPrice;
	}

	public String getIniPayMethod() {
		return iniPayMethod;
	}

	public void setIniPayMethod(String iniPayMethod) {
		this.iniPayMethod = iniPayMethod;
	}

	public String getIniEncrypted() {
		return iniEncrypted;
	}

	public void setIniEncrypted(String iniEncrypted) {
		this.iniEncrypted = iniEncrypted;
	}

	public String getIniSessionKey() {
		return iniSessionKey;
	}

	public void setIniSessionKey(String iniSessionKey) {
		this.iniSessionKey = iniSessionKey;
	}

	public String getIniBuyerName() {
		return iniBuyerName;
	}

	public void setIniBuyerName(String iniBuyerName) {
		this.iniBuyerName = iniBuyerName;
	}

	public String getIniCardCode() {
		return iniCardCode;
	}

	public void setIniCardCode(String iniCardCode) {
		this.iniCardCode = iniCardCode;
	}

	public String getIniParenteMail() {
		return iniParenteMail;
	}

	public void setIniParenteMail(String iniParenteMail) {
		this.iniParenteMail = iniParenteMail;
	}

	public String getIniRecvName() {
		return iniRecvName;
	}

	public void setIniRecvName(String iniRecvName) {
		this.iniRecvName = iniRecvName;
	}

	public String getIniRecvTel() {
		return iniRecvTel;
	}

	public void setIniRecvTel(String iniRecvTel) {
		this.iniRecvTel = iniRecvTel;
	}

	public String getIniRecvAddr() {
		return iniRecvAddr;
	}

	public void setIniRecvAddr(String iniRecvAddr) {
		this.iniRecvAddr = iniRecvAddr;
	}

	public String getIniRecvPostnum() {
		return iniRecvPostnum;
	}

	public void setIniRecvPostnum(String iniRecvPostnum) {
		this.iniRecvPostnum = iniRecvPostnum;
	}

	public String getIniRecvMsg() {
		return iniRecvMsg;
	}

	public void setIniRecvMsg(String iniRecvMsg) {
		this.iniRecvMsg = iniRecvMsg;
	}

	public String getIniJoinCard() {
		return iniJoinCard;
	}

	public void setIniJoinCard(String iniJoinCard) {
		this.iniJoinCard = iniJoinCard;
	}

	public String getIniJoinexPire() {
		return iniJoinexPire;
	}

	public void setIniJoinexPire(String iniJoinexPire) {
		this.iniJoinexPire = iniJoinexPire;
	}

	public String getIniIdcuStomer() {
		return iniIdcuStomer;
	}

	public void setIniIdcuStomer(String iniIdcuStomer) {
		this.iniIdcuStomer = iniIdcuStomer;
	}

	/**
	 * Also read by getIniRegDateYmd, so setting this changes that getter's output as well.
	 */
	public Date getIniRegDate() {
		return iniRegDate;
	}

	public void setIniRegDate(Date iniRegDate) {
		this.iniRegDate = iniRegDate;
	}

	/**
	 * May return null when no failure count was set; callers comparing it with a number must
	 * handle that case.
	 */
	public Long getIniFailCnt() {
		return iniFailCnt;
	}

	public void setIniFailCnt(Long iniFailCnt) {
		this.iniFailCnt = iniFailCnt;
	}

	public Date getIniFailDate() {
		return iniFailDate;
	}

	/**
	 * Stores the reference as passed, and getIniFailDateYmd formats whatever this holds when it is
	 * called.
	 */
	public void setIniFailDate(Date iniFailDate) {
		this.iniFailDate = iniFailDate;
	}

	public String getIniErrUrl() {
		return iniErrUrl;
	}

	public void setIniErrUrl(String iniErrUrl) {
		this.iniErrUrl = iniErrUrl;
	}

	public String getIniSuccUrl() {
		return iniSuccUrl;
	}

	public void setIniSuccUrl(String iniSuccUrl) {
		this.iniSuccUrl = iniSuccUrl;
	}

	public String getVcCancelMent() {
		return vcCancelMent;
	}

	public void setVcCancelMent(String vcCancelMent) {
		this.vcCancelMent = vcCancelMent;
	}

	public String getVcCancelBankusername() {
		return vcCancelBankusername;
	}

	public void setVcCancelBankusername(String vcCancelBankusername) {
		this.vcCancelBankusername = vcCancelBankusername;
	}

	public String getVcCancelBankno() {
		return vcCancelBankno;
	}

	public void setVcCancelBankno(String vcCancelBankno) {
		this.vcCancelBankno = vcCancelBankno;
	}

	public String getVcCancelBankname() {
		return vcCancelBankname;
	}

	public void setVcCancelBankname(String vcCancelBankname) {
		this.vcCancelBankname = vcCancelBankname;
	}

	public String getVcSmsFlag() {
		return vcSmsFlag;
	}

	public void setVcSmsFlag(String vcSmsFlag) {
		this.vcSmsFlag = vcSmsFlag;
	}

	public Long getIBloomweekPrice() {
		return iBloomweekPrice;
	}

	public void setIBloomweekPrice(Long bloomweekPrice) {
		// Same prefix-free parameter pattern as the other I-prefixed setters, so adding this is
		// required if the parameter is ever renamed to match the field.
		iBloomweekPrice = bloomweekPrice;
	}
	//마이구 회원 수행관리 관련
	
	public String getVcMygId() {
		return vcMygId;
	}

	public void setVcMygId(String vcMygId) {
		this.vcMygId = vcMygId;
	}

	public String getVcMygNo() {
		return vcMygNo;
	}

	public void setVcMygNo(String vcMygNo) {
		this.vcMygNo = vcMygNo;
	}

	public String getIniResultMsg() {
		return iniResultMsg;
	}

	public void setIniResultMsg(String iniResultMsg) {
		this.iniResultMsg = iniResultMsg;
	}
	
	public String getVcOrderMent() {
		return vcOrderMent;
	}

	public void setVcOrderMent(String vcOrderMent) {
		this.vcOrderMent = vcOrderMent;
	}
	
	public String getVcAdminState() {
		return vcAdminState;
	}

	public void setVcAdminState(String vcAdminState) {
		this.vcAdminState = vcAdminState;
	}
	
	/**
	 * Exposed as the property IAddtotalPrice under JavaBeans naming; null until set.
	 */
	public Long getIAddtotalPrice(){
		return iAddtotalPrice;
	}
	
	/**
	 * The this qualifier is not needed here because the parameter name differs from the field, but
	 * it causes no harm.
	 */
	public void setIAddtotalPrice(Long addtotalPrice){
		this.iAddtotalPrice = addtotalPrice;
	}
	
	public String getIniVactregnum() {
		return iniVactregnum;
	}

	public void setIniVactregnum(String iniVactregnum) {
		this.iniVactregnum = iniVactregnum;
	}

	public String getIniVactbankCode() {
		return iniVactbankCode;
	}

	public void setIniVactbankCode(String iniVactbankCode) {
		this.iniVactbankCode = iniVactbankCode;
	}

	public String getIniVactbankName() {
		return iniVactbankName;
	}

	public void setIniVactbankName(String iniVactbankName) {
		this.iniVactbankName = iniVactbankName;
	}

	public String getIniVactinputName() {
		return iniVactinputName;
	}

	public void setIniVactinputName(String iniVactinputName) {
		this.iniVactinputName = iniVactinputName;
	}

	public String getIniVactDate() {
		return iniVactDate;
	}

	public void setIniVactDate(String iniVactDate) {
		this.iniVactDate = iniVactDate;
	}

	public String getIniVactName() {
		return iniVactName;
	}

	public void setIniVactName(String iniVactName) {
		this.iniVactName = iniVactName;
	}
	
	public String getIniVactnum() {
		return iniVactnum;
	}

	public void setIniVactnum(String iniVactnum) {
		this.iniVactnum = iniVactnum;
	}

	public String getIniVacttId() {
		return iniVacttId;
	}

	public void setIniVacttId(String iniVacttId) {
		this.iniVacttId = iniVacttId;
	}

	public Long getIInwonCheck() {
		return iInwonCheck;
	}

	public void setIInwonCheck(Long inwonCheck) {
		// Assigns without this because the parameter name differs from the field name; unset, the
		// value stays null.
		iInwonCheck = inwonCheck;
	}
	
	public String getVcLifeworldType() {
		return vcLifeworldType;
	}

	public void setVcLifeworldType(String vcLifeworldType) {
		this.vcLifeworldType = vcLifeworldType;
	}

	public String getVcBloomAgree() {
		return vcBloomAgree;
	}

	public void setVcBloomAgree(String vcBloomAgree) {
		this.vcBloomAgree = vcBloomAgree;
	}

	public String getVcNotcanMsg() {
		return vcNotcanMsg;
	}

	public void setVcNotcanMsg(String vcNotcanMsg) {
		this.vcNotcanMsg = vcNotcanMsg;
	}

	public String getVcZip() {
		return vcZip;
	}

	public void setVcZip(String vcZip) {
		this.vcZip = vcZip;
	}

	public String getSgroupId() {
		return sgroupId;
	}

	public void setSgroupId(String sgroupId) {
		this.sgroupId = sgroupId;
	}

	/**
	 * With the get prefix instead of is, the bean property name is isDomainAdmin, matching the
	 * field, and binding by that name works through this getter and setIsDomainAdmin.
	 */
	public boolean getIsDomainAdmin() {
		return isDomainAdmin;
	}

	public void setIsDomainAdmin(boolean isDomainAdmin) {
		this.isDomainAdmin = isDomainAdmin;
	}

	public String getMyDomainList() {
		return myDomainList;
	}

	public void setMyDomainList(String myDomainList) {
		this.myDomainList = myDomainList;
	}

	/**
	 * The underscore in the name carries into the bean property name srch_bloom_name, so binding
	 * must use that exact spelling.
	 */
	public String getSrch_bloom_name() {
		return srch_bloom_name;
	}

	public void setSrch_bloom_name(String srch_bloom_name) {
		this.srch_bloom_name = srch_bloom_name;
	}

	public String getSrchdateS() {
		return srchdateS;
	}

	public void setSrchdateS(String srchdateS) {
		this.srchdateS = srchdateS;
	}

	public String getSrchdateE() {
		return srchdateE;
	}

	public void setSrchdateE(String srchdateE) {
		this.srchdateE = srchdateE;
	}

	/**
	 * Computes the text from dtRegDate on every call rather than caching it, using the pattern
	 * yyyy-MM-dd: a four-digit year, two-digit month and two-digit day joined by hyphens.
	 */
	public String getDtRegDateYmd() {
		return EgovDateUtil.getDate(dtRegDate, "yyyy-MM-dd"); 
	}

	/**
	 * Formats iniRegDate with the same yyyy-MM-dd pattern on each call, so it follows any later
	 * setIniRegDate.
	 */
	public String getIniRegDateYmd() {
		return EgovDateUtil.getDate(iniRegDate, "yyyy-MM-dd"); 
	}

	/**
	 * Formats iniFailDate, not the similarly named String field, so the result always follows the
	 * last Date passed to setIniFailDate.
	 */
	public String getIniFailDateYmd() {
		return EgovDateUtil.getDate(iniFailDate, "yyyy-MM-dd"); 
	}

	/**
	 * Same pattern applied to dtUpDate; whatever EgovDateUtil.getDate returns is passed back
	 * unchanged.
	 */
	public String getDtUpDateYmd() {
		return EgovDateUtil.getDate(dtUpDate, "yyyy-MM-dd"); 
	}

	public String getVcOrderPhone() {
		return vcOrderPhone;
	}

	public void setVcOrderPhone(String vcOrderPhone) {
		this.vcOrderPhone = vcOrderPhone;
	}

	public Long getIdexNo() {
		return idexNo;
	}

	public void setIdexNo(Long idexNo) {
		this.idexNo = idexNo;
	}

	/**
	 * JavaBeans naming turns getTMoney into the property TMoney, since the first two letters after
	 * get are both capitals, so binding by the field name tMoney will not find it.
	 */
	public String getTMoney() {
		return tMoney;
	}

	/**
	 * The parameter is named money, as in setBMoney, and the field is assigned without this; both
	 * setters depend on the parameter name differing from the field.
	 */
	public void setTMoney(String money) {
		tMoney = money;
	}
	
	public String getBMoney() {
		return bMoney;
	}

	public void setBMoney(String money) {
		bMoney = money;
	}

	public String getKeyCode() {
		return keyCode;
	}

	public void setKeyCode(String keyCode) {
		this.keyCode = keyCode;
	}

	/**
	 * Held as free text and returned exactly as set; this class neither builds nor checks its
	 * content.
	 */
	public String getOptionWhere() {
		return optionWhere;
	}

	public void setOptionWhere(String optionWhere) {
		this.optionWhere = optionWhere;
	}

	public String getCancelCheck() {
		return cancelCheck;
	}

	public void setCancelCheck(String cancelCheck) {
		this.cancelCheck = cancelCheck;
	}
	
	public String getNowDateTime() {
		return nowDateTime;
	}

	public void setNowDateTime(String nowDateTime) {
		this.nowDateTime = nowDateTime;
	}
	
	/**
	 * Like optionWhere, a text value passed through unchanged, with no combining of the two here.
	 */
	public String getReserveWhere() {
		return reserveWhere;
	}

	public void setReserveWhere(String reserveWhere) {
		this.reserveWhere = reserveWhere;
	}

	public String getVcOpName() {
		return vcOpName;
	}

	public void setVcOpName(String vcOpName) {
		this.vcOpName = vcOpName;
	}

	public String getVcAddBuho() {
		return vcAddBuho;
	}

	public void setVcAddBuho(String vcAddBuho) {
		this.vcAddBuho = vcAddBuho;
	}

	public String getDcContent() {
		return dcContent;
	}

	public void setDcContent(String dcContent) {
		this.dcContent = dcContent;
	}

	public String getVcDcname() {
		return vcDcname;
	}

	public void setVcDcname(String vcDcname) {
		this.vcDcname = vcDcname;
	}

	/**
	 * Percentage held as a String, unlike the Long percent field above; the two are never
	 * synchronised by this class.
	 */
	public String getDcPrecent() {
		return dcPrecent;
	}

	public void setDcPrecent(String dcPrecent) {
		this.dcPrecent = dcPrecent;
	}

	public String getBloomAgree() {
		return bloomAgree;
	}

	public void setBloomAgree(String bloomAgree) {
		this.bloomAgree = bloomAgree;
	}
	
	public String getIopidx() {
		return iopidx;
	}

	public void setIopidx(String iopidx) {
		this.iopidx = iopidx;
	}

	public String getIopcnt() {
		return iopcnt;
	}

	public void setIopcnt(String iopcnt) {
		this.iopcnt = iopcnt;
	}

	public String getIopprice() {
		return iopprice;
	}

	public void setIopprice(String iopprice) {
		this.iopprice = iopprice;
	}

	public String getVcAddea() {
		return vcAddea;
	}

	public void setVcAddea(String vcAddea) {
		this.vcAddea = vcAddea;
	}

	public String getVcAddPrice() {
		return vcAddPrice;
	}

	public void setVcAddPrice(String vcAddPrice) {
		this.vcAddPrice = vcAddPrice;
	}

	/**
	 * Plain text with no allowed values checked here, so any string is accepted.
	 */
	public String getBankType() {
		return bankType;
	}

	public void setBankType(String bankType) {
		this.bankType = bankType;
	}

	public String getSucctp() {
		return succtp;
	}

	public void setSucctp(String succtp) {
		this.succtp = succtp;
	}

	/**
	 * Kept as a String rather than a boolean, so callers must compare its text to decide whether
	 * to page, and a null value has to be handled by them.
	 */
	public String getIsPaging() {
		return isPaging;
	}

	public void setIsPaging(String isPaging) {
		this.isPaging = isPaging;
	}
}
