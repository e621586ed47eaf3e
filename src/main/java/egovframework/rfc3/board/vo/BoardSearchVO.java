/*
 * Carries the search, paging and context values of a board request as a mutable JAXB root element
 * that can also be serialized. Callers fill it through setters. Three getters compute instead of
 * just returning a field: getOrderBy rewrites the stored sort text in place, and getPageIndex and
 * getCommentIndex turn 1-based page numbers into zero-based row offsets using pageSize.
 * getParameterStr rebuilds a URL query string from the current fields, joining pieces through
 * setParameterStr, and clears the shared parameterStr field first. A query string therefore
 * reflects the fields only as they stood when it was fetched.
 */
package egovframework.rfc3.board.vo;

import egovframework.rfc3.common.util.TimestampAdapter;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.sql.Timestamp;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * @Class Name : BoardSearchVO
 * @Description : 게시판 검색VO Class
 */
@XmlRootElement(name = "boardSearchVO")
public class BoardSearchVO implements Serializable {

	/**
	 * Most string criteria start as the empty string rather than null, so getParameterStr, which
	 * skips null and empty values alike, leaves them out of the query string until a caller sets
	 * them.
	 */
	private String  boardId = "";
	private String  skinId = "";
	private String  menuCd = "";
	private String  command = "";
	/**
	 * searchType and searchOperation are the main search pair that getParameterStr writes, in that
	 * order, right after command.
	 */
	private String  searchType = "";
	private String  searchOperation = "";
	/**
	 * whereStr, keyword, searchKeyword, extensionKey and noticeBy are stored and returned as
	 * given; none of them is written into the query string built by getParameterStr.
	 */
	private String  extensionKey = "";
	private String  whereStr = "";
	private String  keyword = "";
	private String  searchKeyword="";
	private String  searchStartDt="";
	private String  searchEndDt="";
	/**
	 * Stored as given by setOrderBy; getOrderBy rewrites the bracketed separators in this field
	 * itself, so the raw text is replaced after the first read.
	 */
	private String  orderBy="";
	private String  noticeBy = "";
	
	// 기타검색 10개
	private String  categoryCode1;
	/**
	 * categoryCode1 to categoryCode3 start as null rather than empty; getParameterStr emits each
	 * one whenever it is non-null, so an empty string still yields a bare categoryCode2= pair.
	 */
	private String  categoryCode2;
	private String  categoryCode3;
	/**
	 * Ten numbered groups follow, each with whereStr, searchType, searchKeyword, keyword and
	 * searchOperation slots, all starting empty. getParameterStr carries only searchTypeEtcN,
	 * searchOperationEtcN and keywordEtcN for N from 1 to 10; the whereStrEtcN and
	 * searchKeywordEtcN values stay on the object.
	 */
	private String  whereStrEtc1 = "";
	private String  searchTypeEtc1 = "";
	private String  searchKeywordEtc1 = "";
	private String  keywordEtc1  = "";
	private String  searchOperationEtc1 = "";
	private String  whereStrEtc2 = "";
	private String  searchTypeEtc2 = "";
	private String  searchKeywordEtc2 = "";
	private String  keywordEtc2  = "";
	private String  searchOperationEtc2 = "";
	private String  whereStrEtc3 = "";
	private String  searchTypeEtc3 = "";
	private String  searchKeywordEtc3 = "";
	private String  keywordEtc3  = "";
	private String  searchOperationEtc3 = "";
	private String  whereStrEtc4 = "";
	private String  searchTypeEtc4 = "";
	private String  searchKeywordEtc4 = "";
	private String  keywordEtc4  = "";
	private String  searchOperationEtc4 = "";
	private String  whereStrEtc5 = "";
	private String  searchTypeEtc5 = "";
	private String  searchKeywordEtc5 = "";
	private String  keywordEtc5  = "";
	private String  searchOperationEtc5 = "";
	private String  whereStrEtc6 = "";
	private String  searchTypeEtc6 = "";
	private String  searchKeywordEtc6 = "";
	private String  keywordEtc6  = "";
	private String  searchOperationEtc6 = "";
	private String  whereStrEtc7 = "";
	private String  searchTypeEtc7 = "";
	private String  searchKeywordEtc7 = "";
	private String  keywordEtc7  = "";
	private String  searchOperationEtc7 = "";
	private String  whereStrEtc8 = "";
	private String  searchTypeEtc8 = "";
	private String  searchKeywordEtc8 = "";
	private String  keywordEtc8  = "";
	private String  searchOperationEtc8 = "";
	private String  whereStrEtc9 = "";
	private String  searchTypeEtc9 = "";
	private String  searchKeywordEtc9 = "";
	private String  keywordEtc9  = "";
	private String  searchOperationEtc9 = "";
	private String  whereStrEtc10 = "";
	private String  searchTypeEtc10 = "";
	private String  searchKeywordEtc10 = "";
	private String  keywordEtc10  = "";
	private String  searchOperationEtc10 = "";
	
	// 일괄 검색
	private String searchTypeAll = "";
	/**
	 * searchTypeAll and searchOperationAll start empty and are not part of the query string built
	 * by getParameterStr.
	 */
	private String searchOperationAll = "";
	
	/**
	 * userId through subField1WhereSql start as null; none of them is read by getParameterStr,
	 * getOrderBy or the offset getters.
	 */
	private String  userId;
	private String  pcode;
	private String  returnUrl;
	private String  userPw;
	/**
	 * Held as a single string; this class does not split or check it.
	 */
	private String  boardSidList;
	private String  userWhereSql;
	private String  subFieldParam;
	private String  subFieldEqualsValue;
	private String  subField1;
	private String  subField1WhereSql;
	/**
	 * Exposed as the bean property validatePw through isValidatePw and setValidatePw, and the next
	 * flag likewise as listPrivateFl; the leading 'is' of the field names does not appear in the
	 * property names.
	 */
	private boolean isValidatePw = false;
	private boolean isListPrivateFl = false;

	/**
	 * The three ids use 0 as unset: getParameterStr emits dataSid and boardSid only when positive,
	 * so a negative value is dropped the same way as 0.
	 */
	private long	dataSid = 0L;
	private long	boardSid = 0L;
	/**
	 * Emitted by getParameterStr only when positive and when menuCd is null, empty or the text
	 * "null"; with a usable menuCd, contentsSid is left out of the query string.
	 */
	private long	contentsSid = 0L;
	/**
	 * startPage and commentPage are 1-based page numbers. The default 1 gives offset 0 from
	 * getPageIndex and getCommentIndex, and getParameterStr emits both whenever they are positive.
	 */
	private int 	startPage = 1;
	private int 	commentPage = 1;
	/**
	 * Plain count value, default 0; no computing getter here reads it.
	 */
	private int 	dataCount = 0;
	/**
	 * One page size serves both the list offset in getPageIndex and the comment offset in
	 * getCommentIndex; it is not written into the query string.
	 */
	private int 	pageSize = 10;
	private int 	pageIndex = 1;
	private int 	commentIndex = 1;
	private int 	dataDep = 0;
	
	/**
	 * Accumulates '&'-joined pieces through setParameterStr; getParameterStr empties it and
	 * rebuilds it from the other fields, discarding anything appended earlier.
	 */
	private String	parameterStr = "";
	
	/**
	 * Bean property manager, reached through isManager and setManager.
	 */
	private boolean isManager = false;
	private boolean isDataDeleteFl = false;
	
	private String	categoryCode1Query;
	private String	categoryCode2Query;
	private String	categoryCode3Query;
	
	/**
	 * startTs and endTs pass through TimestampAdapter when JAXB marshals or unmarshals this
	 * object, as declared on their getters.
	 */
	private Timestamp startTs;
	private Timestamp endTs;
	
	/**
	 * restMode, ssoKey and authApiKey are null until set and are not part of the query string.
	 */
	private String	restMode;
	private String 	ssoKey;
	private String	authApiKey;
	
	/**
	 * row and cell default to 10 and 1, and listRow and listCel to 0; they are plain values that
	 * no computing getter here reads.
	 */
	private int row = 10; 
	private int cell = 1;
	private int listRow = 0; 
	private int listCel = 0;

	
	// 사용자Param
	private String userParam1; 
	private String userParam2;
	private String userParam3;
	private String userParam4;
	private String userParam5;
	
	private String domainId;
	/**
	 * isEchelon, isAnother and isKsign are strings with getIs and setIs accessors, so their bean
	 * properties keep the 'is' prefix in their names.
	 */
	private String isEchelon;
	private String isAnother;
	private String isKsign;
	
	private String isPrivacyDB; // DB개인정보안함
	private String isDamo; // DB개인정보노출방지여부
	private String damoUser; // 다모아 사용자
	private String damoKey;  //다모아 Key
	
	private String sgroupId; 
	private boolean isDomainAdmin = false; // 사용자가 소속된 기관에서 실행중이면 -> false, 최상위기관에서 실행이면 -> true
	private String  myDomainList; // 사용자부서 DomainList | SGROUP_ID(k)
	
	private String posType = "TM"; //sgroupType SG | TM
	
	private String fieldType = ""; //필드 설정페이지 값 UPDATE OR INSERT
	private String userPcode;
	
	/**
	 * Primitive flag, false until set; its accessor uses the get prefix, getMenuSearchOffice,
	 * rather than is.
	 */
	private boolean menuSearchOffice;
	
	/**
	 * strYears, strMonths and strDays are kept as text; nothing here parses them.
	 */
	private String strYears;
	private String strMonths;
	private String strDays;
	
	//게시판 공개 여부 사용유무
	private String listPrivateFl;
	
	//게시판 빠른 관리 글목록 필터조건 적용 여부 : true - 적용, false(default) - 미적용
	private boolean boardAdminFilterFl;
	
	public int getRow() {
		return row;
	}

	public void setRow(int row) {
		this.row = row;
	}

	public int getCell() {
		return cell;
	}

	public void setCell(int cell) {
		this.cell = cell;
	}
	
	
	public int getListRow() {
		return listRow;
	}

	public void setListRow(int listRow) {
		this.listRow = listRow;
	}

	public int getListCel() {
		return listCel;
	}

	public void setListCel(int listCel) {
		this.listCel = listCel;
	}	
	
	public String getAuthApiKey() {
		return authApiKey;
	}

	public void setAuthApiKey(String authApiKey) {
		this.authApiKey = authApiKey;
	}	
	
	public String getSsoKey() {
		return ssoKey;
	}

	public void setSsoKey(String ssoKey) {
		this.ssoKey = ssoKey;
	}
	
	
	public String getRestMode() {
		return restMode;
	}

	public void setRestMode(String restMode) {
		this.restMode = restMode;
	}	

 	public String getBoardId() {
		return this.boardId;
	}
	public void setBoardId(String boardId) {
		this.boardId = boardId;
	}
 	public String getSkinId() {
		return this.skinId;
	}
	public void setSkinId(String skinId) {
		this.skinId = skinId;
	}

 	public String getMenuCd() {
		return this.menuCd;
	}
	public void setMenuCd(String menuCd) {
		this.menuCd = menuCd;
	}
 	public String getCommand() {
		return this.command;
	}
	public void setCommand(String command) {
		this.command = command;
	}
 	public String getSearchType() {
		return this.searchType;
	}
	public void setSearchType(String searchType) {
		this.searchType = searchType;
	}
 	public String getKeyword() {
		return this.keyword;
	}
	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}
 	public String getSearchStartDt() {
		return this.searchStartDt;
	}
	public void setSearchStartDt(String searchStartDt) {
		this.searchStartDt = searchStartDt;
	}
 	public String getSearchEndDt() {
		return this.searchEndDt;
	}
	public void setSearchEndDt(String searchEndDt) {
		this.searchEndDt = searchEndDt;
	}
 	/**
 	 * Returns the sort text after turning the bracketed tokens into comma and space separators,
 	 * and writes the result back into orderBy, so reading the value changes the field. Example:
 	 * title[:]DESC[;]regDt[:]ASC becomes title DESC,regDt ASC.
 	 */
 	public String getOrderBy() {
 		// A null orderBy yields the empty string, but the field itself stays null, so
 		// getParameterStr still skips it.
 		if (this.orderBy == null) return "";
		// String.replace matches these three-character tokens literally, not as regular
		// expressions, so only the exact text [;] and [:] is replaced. [;] is handled first.
		this.orderBy = this.orderBy.replace("[;]", ",").replace("[:]", " ");
		// Parentheses are mapped the same way, with ( becoming a comma and ) a space, so
		// regDt(DESC) reads as regDt,DESC with a trailing space.
		this.orderBy = this.orderBy.replace("(", ",").replace(")", " ");
		return this.orderBy;
	}
	/**
	 * Stores the value unchanged; the rewriting happens on the next getOrderBy call.
	 */
	public void setOrderBy(String orderBy) {
 		this.orderBy = orderBy;
	}

 	public String getNoticeBy() {
		return this.noticeBy;
	}
	public void setNoticeBy(String noticeBy) {
		this.noticeBy = noticeBy;
	}
 	public String getCategoryCode1() {
		return this.categoryCode1;
	}
	public void setCategoryCode1(String categoryCode1) {
		this.categoryCode1 = categoryCode1;
	}
 	public String getCategoryCode2() {
		return this.categoryCode2;
	}
	public void setCategoryCode2(String categoryCode2) {
		this.categoryCode2 = categoryCode2;
	}
 	public String getCategoryCode3() {
		return this.categoryCode3;
	}
	public void setCategoryCode3(String categoryCode3) {
		this.categoryCode3 = categoryCode3;
	}
 	public long getDataSid() {
		return this.dataSid;
	}
	public void setDataSid(long dataSid) {
		this.dataSid = dataSid;
	}
 	public long getBoardSid() {
		return this.boardSid;
	}
	public void setBoardSid(long boardSid) {
		this.boardSid = boardSid;
	}
 	public long getContentsSid() {
		return this.contentsSid;
	}
	public void setContentsSid(long contentsSid) {
		this.contentsSid = contentsSid;
	}
 	public int getStartPage() {
		return this.startPage;
	}
	public void setStartPage(int startPage) {
		this.startPage = startPage;
	}
 	public int getCommentPage() {
		return this.commentPage;
	}
	public void setCommentPage(int commentPage) {
		this.commentPage = commentPage;
	}
 	public int getDataCount() {
		return this.dataCount;
	}
	public void setDataCount(int dataCount) {
		this.dataCount = dataCount;
	}
 	public String getSearchOperation() {
		return this.searchOperation;
	}
	public void setSearchOperation(String searchOperation) {
		this.searchOperation = searchOperation;
	}
 	public String getExtensionKey() {
		return this.extensionKey;
	}
	public void setExtensionKey(String extensionKey) {
		this.extensionKey = extensionKey;
	}
 	public String getWhereStr() {
		return this.whereStr;
	}
	public void setWhereStr(String whereStr) {
		this.whereStr = whereStr;
	}

 	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
 	public String getPcode() {
		return pcode;
	}
	public void setPcode(String pcode) {
		this.pcode = pcode;
	}

 	public int getPageSize() {
		return pageSize;
	}
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

 	public int getDataDep() {
		return dataDep;
	}
	public void setDataDep(int dataDep) {
		this.dataDep = dataDep;
	}
 	/**
 	 * Zero-based row offset of the first item on page startPage, computed as (startPage - 1) *
 	 * pageSize; page 3 with pageSize 10 gives 20. The result comes from those two fields alone.
 	 * startPage 0 gives a negative offset, and very large products wrap around in int arithmetic.
 	 */
 	public int getPageIndex() {
		return (startPage - 1) * pageSize;
	}
 	/**
 	 * Same formula with commentPage and the shared pageSize: commentPage 2 with pageSize 10 gives
 	 * offset 10.
 	 */
 	public int getCommentIndex() {
		return (commentPage - 1) * pageSize;
	}
	/**
	 * Stores into the pageIndex field; getPageIndex computes its result from startPage and
	 * pageSize without it.
	 */
	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}
	
	public String getSearchKeyword() {
		return this.searchKeyword;
	}

	public void setSearchKeyword(String searchKeyword) {
		this.searchKeyword = searchKeyword;
	}
	
	/**
	 * Appends one key=value piece as given, so callers encode values beforehand. Two calls with
	 * a=1 and then b=2 on an empty string give a=1&b=2.
	 */
	public void setParameterStr(String parameter) {
		// Only a non-empty accumulated string gets the separator, so the first piece after a reset
		// has no leading '&'.
		if (this.parameterStr != null && !"".equals(this.parameterStr)) {
			this.parameterStr = this.parameterStr + "&";
		}
		this.parameterStr = this.parameterStr + parameter;
	}
	
	public boolean isManager() {
		return isManager;
	}
	
	public void setManager(boolean isManager) {
		this.isManager = isManager;
	}
	
	
	public String getCategoryCode1Query() {
		return this.categoryCode1Query;
	}

	public void setCategoryCode1Query(String categoryCode1Query) {
		this.categoryCode1Query = categoryCode1Query;
	}

	public String getCategoryCode2Query() {
		return this.categoryCode2Query;
	}

	public void setCategoryCode2Query(String categoryCode2Query) {
		this.categoryCode2Query = categoryCode2Query;
	}
	
	public String getCategoryCode3Query() {
		return this.categoryCode3Query;
	}

	public void setCategoryCode3Query(String categoryCode3Query) {
		this.categoryCode3Query = categoryCode3Query;
	}
	
	public String getReturnUrl() {
		return returnUrl;
	}

	public void setReturnUrl(String returnUrl) {
		this.returnUrl = returnUrl;
	}

	public String getUserPw() {
		return userPw;
	}

	public void setUserPw(String userPw) {
		this.userPw = userPw;
	}

	public boolean isValidatePw() {
		return isValidatePw;
	}

	public void setValidatePw(boolean isValidatePw) {
		this.isValidatePw = isValidatePw;
	}
	
	public String getBoardSidList() {
		return this.boardSidList;
	}

	public void setBoardSidList(String boardSidList) {
		this.boardSidList = boardSidList;
	}
	
	public String getUserWhereSql() {
		return this.userWhereSql;
	}

	public void setUserWhereSql(String userWhereSql) {
		this.userWhereSql = userWhereSql;
	}
	
	public String getSubFieldParam() {
		return this.subFieldParam;
	}

	public void setSubFieldParam(String subFieldParam) {
		this.subFieldParam = subFieldParam;
	}
	
	
	
	
	public String getSubFieldEqualsValue() {
		return subFieldEqualsValue;
	}

	public void setSubFieldEqualsValue(String subFieldEqualsValue) {
		this.subFieldEqualsValue = subFieldEqualsValue;
	}

	public String getSubField1() {
		return this.subField1;
	}

	public void setSubField1(String subField1) {
		this.subField1 = subField1;
	}
	
	public String getSubField1WhereSql() {
		return this.subField1WhereSql;
	}

	public void setSubField1WhereSql(String subField1WhereSql) {
		this.subField1WhereSql = subField1WhereSql;
	}
	
	/**
	 * isListPrivateFl and setListPrivateFl(boolean) use the boolean field. getListPrivateFl and
	 * setListPrivateFl(String) further down use the separate String field, and the two setters
	 * differ only by parameter type.
	 */
	public boolean isListPrivateFl() {
		return isListPrivateFl;
	}

	public void setListPrivateFl(boolean isListPrivateFl) {
		this.isListPrivateFl = isListPrivateFl;
	}
	
	public boolean isDataDeleteFl() {
		return isDataDeleteFl;
	}

	public void setDataDeleteFl(boolean isDataDeleteFl) {
		this.isDataDeleteFl = isDataDeleteFl;
	}
	
	/**
	 * JAXB converts this Timestamp through TimestampAdapter instead of its default mapping.
	 */
	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getStartTs() {
		return startTs;
	}

	public void setStartTs(Timestamp startTs) {
		this.startTs = startTs;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getEndTs() {
		return endTs;
	}

	public void setEndTs(Timestamp endTs) {
		this.endTs = endTs;
	}
	
 	public String getUserParam1() {
		return userParam1;
	}

	public void setUserParam1(String userParam1) {
		this.userParam1 = userParam1;
	}

	public String getUserParam2() {
		return userParam2;
	}

	public void setUserParam2(String userParam2) {
		this.userParam2 = userParam2;
	}

	public String getUserParam3() {
		return userParam3;
	}

	public void setUserParam3(String userParam3) {
		this.userParam3 = userParam3;
	}

	public String getUserParam4() {
		return userParam4;
	}

	public void setUserParam4(String userParam4) {
		this.userParam4 = userParam4;
	}

	public String getUserParam5() {
		return userParam5;
	}

	public void setUserParam5(String userParam5) {
		this.userParam5 = userParam5;
	}

 	public String getIsEchelon() {
		return isEchelon;
	}

	public void setIsEchelon(String isEchelon) {
		this.isEchelon = isEchelon;
	}
	
 	public String getIsAnother() {
		return isAnother;
	}

	public void setIsAnother(String isAnother) {
		this.isAnother = isAnother;
	}	
	

	/**
	 * Builds the query string afresh on every call from the current fields, in a fixed order. It
	 * writes board, skin, menu and command first, then the main search pair, the ten extra search
	 * groups, the dates, orderBy, the five user parameters and the category codes, and finally the
	 * numeric ids and page numbers. Text values are URL-encoded through encodeParam, and most are
	 * skipped when null or empty.
	 */
	public String getParameterStr() {
		// Clears the previous result first, since setParameterStr appends to it; without this,
		// each call would add a second copy of the whole parameter list.
		parameterStr = "";
		if (boardId != null && !"".equals(boardId) ) this.setParameterStr("boardId=" + encodeParam(boardId));
		if (skinId != null && !"".equals(skinId) ) this.setParameterStr("skinId=" + encodeParam(skinId));
		// menuCd is also left out when it holds the literal text "null", the same test that lets
		// contentsSid through further down.
		if (menuCd != null && !"".equals(menuCd) && !"null".equals(menuCd) ) this.setParameterStr("menuCd=" + encodeParam(menuCd));
		if (command != null && !"".equals(command) ) this.setParameterStr("command=" + encodeParam(command));
		if (searchType != null && !"".equals(searchType) ) this.setParameterStr("searchType=" + encodeParam(searchType));
		if (searchOperation != null && !"".equals(searchOperation) ) this.setParameterStr("searchOperation=" + encodeParam(searchOperation));
		
		// Each extra search group contributes its type, operation and keyword, in that order, for
		// groups 1 to 10.
		if (searchTypeEtc1 != null && !"".equals(searchTypeEtc1) ) this.setParameterStr("searchTypeEtc1=" + encodeParam(searchTypeEtc1));
		if (searchOperationEtc1 != null && !"".equals(searchOperationEtc1) ) this.setParameterStr("searchOperationEtc1=" + encodeParam(searchOperationEtc1));
		if (keywordEtc1 != null && !"".equals(keywordEtc1) ) this.setParameterStr("keywordEtc1=" + encodeParam(keywordEtc1));
		if (searchTypeEtc2 != null && !"".equals(searchTypeEtc2) ) this.setParameterStr("searchTypeEtc2=" + encodeParam(searchTypeEtc2));
		if (searchOperationEtc2 != null && !"".equals(searchOperationEtc2) ) this.setParameterStr("searchOperationEtc2=" + encodeParam(searchOperationEtc2));
		if (keywordEtc2 != null && !"".equals(keywordEtc2) ) this.setParameterStr("keywordEtc2=" + encodeParam(keywordEtc2));
		if (searchTypeEtc3 != null && !"".equals(searchTypeEtc3) ) this.setParameterStr("searchTypeEtc3=" + encodeParam(searchTypeEtc3));
		if (searchOperationEtc3 != null && !"".equals(searchOperationEtc3) ) this.setParameterStr("searchOperationEtc3=" + encodeParam(searchOperationEtc3));
		if (keywordEtc3 != null && !"".equals(keywordEtc3) ) this.setParameterStr("keywordEtc3=" + encodeParam(keywordEtc3));
		if (searchTypeEtc4 != null && !"".equals(searchTypeEtc4) ) this.setParameterStr("searchTypeEtc4=" + encodeParam(searchTypeEtc4));
		if (searchOperationEtc4 != null && !"".equals(searchOperationEtc4) ) this.setParameterStr("searchOperationEtc4=" + encodeParam(searchOperationEtc4));
		if (keywordEtc4 != null && !"".equals(keywordEtc4) ) this.setParameterStr("keywordEtc4=" + encodeParam(keywordEtc4));
		if (searchTypeEtc5 != null && !"".equals(searchTypeEtc5) ) this.setParameterStr("searchTypeEtc5=" + encodeParam(searchTypeEtc5));
		if (searchOperationEtc5 != null && !"".equals(searchOperationEtc5) ) this.setParameterStr("searchOperationEtc5=" + encodeParam(searchOperationEtc5));
		if (keywordEtc5 != null && !"".equals(keywordEtc5) ) this.setParameterStr("keywordEtc5=" + encodeParam(keywordEtc5));
		if (searchTypeEtc6 != null && !"".equals(searchTypeEtc6) ) this.setParameterStr("searchTypeEtc6=" + encodeParam(searchTypeEtc6));
		if (searchOperationEtc6 != null && !"".equals(searchOperationEtc6) ) this.setParameterStr("searchOperationEtc6=" + encodeParam(searchOperationEtc6));
		if (keywordEtc6 != null && !"".equals(keywordEtc6) ) this.setParameterStr("keywordEtc6=" + encodeParam(keywordEtc6));
		if (searchTypeEtc7 != null && !"".equals(searchTypeEtc7) ) this.setParameterStr("searchTypeEtc7=" + encodeParam(searchTypeEtc7));
		if (searchOperationEtc7 != null && !"".equals(searchOperationEtc7) ) this.setParameterStr("searchOperationEtc7=" + encodeParam(searchOperationEtc7));
		if (keywordEtc7 != null && !"".equals(keywordEtc7) ) this.setParameterStr("keywordEtc7=" + encodeParam(keywordEtc7));
		if (searchTypeEtc8 != null && !"".equals(searchTypeEtc8) ) this.setParameterStr("searchTypeEtc8=" + encodeParam(searchTypeEtc8));
		if (searchOperationEtc8 != null && !"".equals(searchOperationEtc8) ) this.setParameterStr("searchOperationEtc8=" + encodeParam(searchOperationEtc8));
		if (keywordEtc8 != null && !"".equals(keywordEtc8) ) this.setParameterStr("keywordEtc8=" + encodeParam(keywordEtc8));
		if (searchTypeEtc9 != null && !"".equals(searchTypeEtc9) ) this.setParameterStr("searchTypeEtc9=" + encodeParam(searchTypeEtc9));
		if (searchOperationEtc9 != null && !"".equals(searchOperationEtc9) ) this.setParameterStr("searchOperationEtc9=" + encodeParam(searchOperationEtc9));
		if (keywordEtc9 != null && !"".equals(keywordEtc9) ) this.setParameterStr("keywordEtc9=" + encodeParam(keywordEtc9));
		if (searchTypeEtc10 != null && !"".equals(searchTypeEtc10) ) this.setParameterStr("searchTypeEtc10=" + encodeParam(searchTypeEtc10));
		if (searchOperationEtc10 != null && !"".equals(searchOperationEtc10) ) this.setParameterStr("searchOperationEtc10=" + encodeParam(searchOperationEtc10));
		if (keywordEtc10 != null && !"".equals(keywordEtc10) ) this.setParameterStr("keywordEtc10=" + encodeParam(keywordEtc10));
		if (searchStartDt != null && !"".equals(searchStartDt) ) this.setParameterStr("searchStartDt=" + encodeParam(searchStartDt));
		if (searchEndDt != null && !"".equals(searchEndDt) ) this.setParameterStr("searchEndDt=" + encodeParam(searchEndDt));
		// Reads the field directly, not through getOrderBy, so the text appears in raw bracketed
		// form unless getOrderBy has already rewritten it in place.
		if (orderBy != null && !"".equals(orderBy) ) this.setParameterStr("orderBy=" + encodeParam(orderBy));
		if (userParam1 != null && !"".equals(userParam1) ) this.setParameterStr("userParam1=" + encodeParam(userParam1));
		if (userParam2 != null && !"".equals(userParam2) ) this.setParameterStr("userParam2=" + encodeParam(userParam2));
		if (userParam3 != null && !"".equals(userParam3) ) this.setParameterStr("userParam3=" + encodeParam(userParam3));
		if (userParam4 != null && !"".equals(userParam4) ) this.setParameterStr("userParam4=" + encodeParam(userParam4));
		if (userParam5 != null && !"".equals(userParam5) ) this.setParameterStr("userParam5=" + encodeParam(userParam5));
		// Category codes need only be non-null: an empty code still produces a bare categoryCode1=
		// pair.
		if (categoryCode1 != null ) this.setParameterStr("categoryCode1=" + encodeParam(categoryCode1));
		if (categoryCode2 != null ) this.setParameterStr("categoryCode2=" + encodeParam(categoryCode2));
		if (categoryCode3 != null ) this.setParameterStr("categoryCode3=" + encodeParam(categoryCode3));
		
		// Numeric ids are written with Long.toString and need no encoding; zero or negative values
		// count as unset.
		if (dataSid > 0 ) this.setParameterStr("dataSid=" + Long.toString(dataSid));
		if (boardSid > 0 ) this.setParameterStr("boardSid=" + Long.toString(boardSid));
		// contentsSid is written only when no usable menuCd was, so at most one of menuCd and
		// contentsSid appears in the result.
		if (contentsSid > 0 && (menuCd == null || "".equals(menuCd) || "null".equals(menuCd) )) this.setParameterStr("contentsSid=" + Long.toString(contentsSid));
		// With their defaults of 1, these two pairs end even a bare result: an object with only
		// boardId B1 set yields boardId=B1&startPage=1&commentPage=1.
		if (startPage > 0 ) this.setParameterStr("startPage=" + Integer.toString(startPage));
		if (commentPage > 0 ) this.setParameterStr("commentPage=" + Integer.toString(commentPage));
		

		
		// For boardId B1, menuCd "m 1" and startPage 2, the returned string is
		// boardId=B1&menuCd=m+1&startPage=2&commentPage=1.
		return parameterStr;
	}

	/**
	 * Encodes one value in application/x-www-form-urlencoded form using UTF-8, so spaces become +
	 * and non-ASCII characters become %XX byte escapes.
	 */
	private static String encodeParam(String value) {
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// Every Java platform must support UTF-8, so this branch is not expected to run; if it
			// does, the value goes out unencoded.
			return value;
		}
	}

	public String getDomainId() {
		return domainId;
	}

	public void setDomainId(String domainId) {
		this.domainId = domainId;
	}
	
	public String getSgroupId() {
		return sgroupId;
	}

	public void setSgroupId(String sgroupId) {
		this.sgroupId = sgroupId;
	}
	
	/**
	 * Named getIsDomainAdmin with a boolean return, so bean tools see a property isDomainAdmin
	 * rather than domainAdmin.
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
	
	public String getPosType() {
		return posType;
	}

	public void setPosType(String posType) {
		this.posType = posType;
	}
	
	public String getFieldType() {
		return fieldType;
	}

	public void setFieldType(String fieldType) {
		this.fieldType = fieldType;
	}
	
	public boolean getMenuSearchOffice() {
		return menuSearchOffice;
	}

	public void setMenuSearchOffice(boolean menuSearchOffice) {
		this.menuSearchOffice = menuSearchOffice;
	}
	
	/**
	 * Returns a String despite the is in its name, like getIsEchelon and getIsAnother.
	 */
	public String getIsKsign() {
		return isKsign;
	}

	public void setIsKsign(String isKsign) {
		this.isKsign = isKsign;
	}	
	

	public String getUserPcode() {
		return this.userPcode;
	}

	public void setUserPcode(String userPcode) {
		this.userPcode = userPcode;
	}
	
	public String getStrYears() {
		return this.strYears;
	}

	public void setStrYears(String strYears) {
		this.strYears = strYears;
	}
	
	public String getStrMonths() {
		return this.strMonths;
	}

	public void setStrMonths(String strMonths) {
		this.strMonths = strMonths;
	}
	
	public String getStrDays() {
		return this.strDays;
	}

	public void setStrDays(String strDays) {
		this.strDays = strDays;
	}

	public String getDamoUser() {
		return damoUser;
	}

	public void setDamoUser(String damoUser) {
		this.damoUser = damoUser;
	}

	public String getDamoKey() {
		return damoKey;
	}

	public void setDamoKey(String damoKey) {
		this.damoKey = damoKey;
	}
	
	public String getIsDamo() {
		return isDamo;
	}

	public void setIsDamo(String isDamo) {
		this.isDamo = isDamo;
	}	
	
	
	public String getIsPrivacyDB() {
		return isPrivacyDB;
	}

	public void setIsPrivacyDB(String isPrivacyDB) {
		this.isPrivacyDB = isPrivacyDB;
	}		

	public String getSearchTypeAll() {
		return searchTypeAll;
	}

	public void setSearchTypeAll(String searchTypeAll) {
		this.searchTypeAll = searchTypeAll;
	}
	

	public String getSearchOperationAll() {
		return searchOperationAll;
	}

	public void setSearchOperationAll(String searchOperationAll) {
		this.searchOperationAll = searchOperationAll;
	}
	
	/**
	 * The Etc accessors from here on are plain field access. Apart from these getters, only
	 * getParameterStr reads searchTypeEtcN, searchOperationEtcN and keywordEtcN inside the class.
	 */
	public String getSearchTypeEtc1() {
		return this.searchTypeEtc1;
	}

	public void setSearchTypeEtc1(String searchTypeEtc1) {
		this.searchTypeEtc1 = searchTypeEtc1;
	}
	
	public String getSearchKeywordEtc1() {
		return this.searchKeywordEtc1;
	}

	public void setSearchKeywordEtc1(String searchKeywordEtc1) {
		this.searchKeywordEtc1 = searchKeywordEtc1;
	}
	
	public String getKeywordEtc1() {
		return this.keywordEtc1;
	}

	public void setKeywordEtc1(String keywordEtc1) {
		this.keywordEtc1 = keywordEtc1;
	}
	
	public String getSearchOperationEtc1() {
		return searchOperationEtc1;
	}

	public void setSearchOperationEtc1(String searchOperationEtc1) {
		this.searchOperationEtc1 = searchOperationEtc1;
	}
	
	public String getWhereStrEtc1() {
		return whereStrEtc1;
	}

	public void setWhereStrEtc1(String whereStrEtc1) {
		this.whereStrEtc1 = whereStrEtc1;
	}	
	
	public String getWhereStrEtc2() {
		return whereStrEtc2;
	}

	public void setWhereStrEtc2(String whereStrEtc2) {
		this.whereStrEtc2 = whereStrEtc2;
	}
	
	public String getSearchTypeEtc2() {
		return this.searchTypeEtc2;
	}

	public void setSearchTypeEtc2(String searchTypeEtc2) {
		this.searchTypeEtc2 = searchTypeEtc2;
	}
	
	public String getSearchKeywordEtc2() {
		return this.searchKeywordEtc2;
	}

	public void setSearchKeywordEtc2(String searchKeywordEtc2) {
		this.searchKeywordEtc2 = searchKeywordEtc2;
	}
	
	public String getKeywordEtc2() {
		return this.keywordEtc2;
	}

	public void setKeywordEtc2(String keywordEtc2) {
		this.keywordEtc2 = keywordEtc2;
	}
	
	public String getSearchOperationEtc2() {
		return searchOperationEtc2;
	}

	public void setSearchOperationEtc2(String searchOperationEtc2) {
		this.searchOperationEtc2 = searchOperationEtc2;
	}
	
	
	public String getWhereStrEtc3() {
		return whereStrEtc3;
	}

	public void setWhereStrEtc3(String whereStrEtc3) {
		this.whereStrEtc3 = whereStrEtc3;
	}
	
	
	public String getSearchTypeEtc3() {
		return this.searchTypeEtc3;
	}

	public void setSearchTypeEtc3(String searchTypeEtc3) {
		this.searchTypeEtc3 = searchTypeEtc3;
	}
	
	public String getSearchKeywordEtc3() {
		return this.searchKeywordEtc3;
	}

	public void setSearchKeywordEtc3(String searchKeywordEtc3) {
		this.searchKeywordEtc3 = searchKeywordEtc3;
	}
	
	public String getKeywordEtc3() {
		return this.keywordEtc3;
	}

	public void setKeywordEtc3(String keywordEtc3) {
		this.keywordEtc3 = keywordEtc3;
	}
	
	public String getSearchOperationEtc3() {
		return searchOperationEtc3;
	}

	public void setSearchOperationEtc3(String searchOperationEtc3) {
		this.searchOperationEtc3 = searchOperationEtc3;
	}
	
	
	public String getWhereStrEtc4() {
		return whereStrEtc4;
	}

	public void setWhereStrEtc4(String whereStrEtc4) {
		this.whereStrEtc4 = whereStrEtc4;
	}
	
	
	public String getSearchTypeEtc4() {
		return this.searchTypeEtc4;
	}

	public void setSearchTypeEtc4(String searchTypeEtc4) {
		this.searchTypeEtc4 = searchTypeEtc4;
	}
	
	public String getSearchKeywordEtc4() {
		return this.searchKeywordEtc4;
	}

	public void setSearchKeywordEtc4(String searchKeywordEtc4) {
		this.searchKeywordEtc4 = searchKeywordEtc4;
	}
	
	public String getKeywordEtc4() {
		return this.keywordEtc4;
	}

	public void setKeywordEtc4(String keywordEtc4) {
		this.keywordEtc4 = keywordEtc4;
	}
	
	public String getSearchOperationEtc4() {
		return searchOperationEtc4;
	}

	public void setSearchOperationEtc4(String searchOperationEtc4) {
		this.searchOperationEtc4 = searchOperationEtc4;
	}
	
	
	public String getWhereStrEtc5() {
		return whereStrEtc5;
	}

	public void setWhereStrEtc5(String whereStrEtc5) {
		this.whereStrEtc5 = whereStrEtc5;
	}
	
	
	public String getSearchTypeEtc5() {
		return this.searchTypeEtc5;
	}

	public void setSearchTypeEtc5(String searchTypeEtc5) {
		this.searchTypeEtc5 = searchTypeEtc5;
	}
	
	public String getSearchKeywordEtc5() {
		return this.searchKeywordEtc5;
	}

	public void setSearchKeywordEtc5(String searchKeywordEtc5) {
		this.searchKeywordEtc5 = searchKeywordEtc5;
	}
	
	public String getKeywordEtc5() {
		return this.keywordEtc5;
	}

	public void setKeywordEtc5(String keywordEtc5) {
		this.keywordEtc5 = keywordEtc5;
	}
	
	public String getSearchOperationEtc5() {
		return searchOperationEtc5;
	}

	public void setSearchOperationEtc5(String searchOperationEtc5) {
		this.searchOperationEtc5 = searchOperationEtc5;
	}
	
	public String getWhereStrEtc6() {
		return whereStrEtc6;
	}

	public void setWhereStrEtc6(String whereStrEtc6) {
		this.whereStrEtc6 = whereStrEtc6;
	}
	
	
	public String getSearchTypeEtc6() {
		return this.searchTypeEtc6;
	}

	public void setSearchTypeEtc6(String searchTypeEtc6) {
		this.searchTypeEtc6 = searchTypeEtc6;
	}
	
	public String getSearchKeywordEtc6() {
		return this.searchKeywordEtc6;
	}

	public void setSearchKeywordEtc6(String searchKeywordEtc6) {
		this.searchKeywordEtc6 = searchKeywordEtc6;
	}
	
	public String getKeywordEtc6() {
		return this.keywordEtc6;
	}

	public void setKeywordEtc6(String keywordEtc6) {
		this.keywordEtc6 = keywordEtc6;
	}
	
	public String getSearchOperationEtc6() {
		return searchOperationEtc6;
	}

	public void setSearchOperationEtc6(String searchOperationEtc6) {
		this.searchOperationEtc6 = searchOperationEtc6;
	}
	
	public String getWhereStrEtc7() {
		return whereStrEtc7;
	}

	public void setWhereStrEtc7(String whereStrEtc7) {
		this.whereStrEtc7 = whereStrEtc7;
	}
	
	
	public String getSearchTypeEtc7() {
		return this.searchTypeEtc7;
	}

	public void setSearchTypeEtc7(String searchTypeEtc7) {
		this.searchTypeEtc7 = searchTypeEtc7;
	}
	
	public String getSearchKeywordEtc7() {
		return this.searchKeywordEtc7;
	}

	public void setSearchKeywordEtc7(String searchKeywordEtc7) {
		this.searchKeywordEtc7 = searchKeywordEtc7;
	}
	
	public String getKeywordEtc7() {
		return this.keywordEtc7;
	}

	public void setKeywordEtc7(String keywordEtc7) {
		this.keywordEtc7 = keywordEtc7;
	}
	
	public String getSearchOperationEtc7() {
		return searchOperationEtc7;
	}

	public void setSearchOperationEtc7(String searchOperationEtc7) {
		this.searchOperationEtc7 = searchOperationEtc7;
	}
	
	public String getWhereStrEtc8() {
		return whereStrEtc8;
	}

	public void setWhereStrEtc8(String whereStrEtc8) {
		this.whereStrEtc8 = whereStrEtc8;
	}
	
	
	public String getSearchTypeEtc8() {
		return this.searchTypeEtc8;
	}

	public void setSearchTypeEtc8(String searchTypeEtc8) {
		this.searchTypeEtc8 = searchTypeEtc8;
	}
	
	public String getSearchKeywordEtc8() {
		return this.searchKeywordEtc8;
	}

	public void setSearchKeywordEtc8(String searchKeywordEtc8) {
		this.searchKeywordEtc8 = searchKeywordEtc8;
	}
	
	public String getKeywordEtc8() {
		return this.keywordEtc8;
	}

	public void setKeywordEtc8(String keywordEtc8) {
		this.keywordEtc8 = keywordEtc8;
	}
	
	public String getSearchOperationEtc8() {
		return searchOperationEtc8;
	}

	public void setSearchOperationEtc8(String searchOperationEtc8) {
		this.searchOperationEtc8 = searchOperationEtc8;
	}
	
	public String getWhereStrEtc9() {
		return whereStrEtc9;
	}

	public void setWhereStrEtc9(String whereStrEtc9) {
		this.whereStrEtc9 = whereStrEtc9;
	}
	
	
	public String getSearchTypeEtc9() {
		return this.searchTypeEtc9;
	}

	public void setSearchTypeEtc9(String searchTypeEtc9) {
		this.searchTypeEtc9 = searchTypeEtc9;
	}
	
	public String getSearchKeywordEtc9() {
		return this.searchKeywordEtc9;
	}

	public void setSearchKeywordEtc9(String searchKeywordEtc9) {
		this.searchKeywordEtc9 = searchKeywordEtc9;
	}
	
	public String getKeywordEtc9() {
		return this.keywordEtc9;
	}

	public void setKeywordEtc9(String keywordEtc9) {
		this.keywordEtc9 = keywordEtc9;
	}
	
	public String getSearchOperationEtc9() {
		return searchOperationEtc9;
	}

	public void setSearchOperationEtc9(String searchOperationEtc9) {
		this.searchOperationEtc9 = searchOperationEtc9;
	}
	
	public String getWhereStrEtc10() {
		return whereStrEtc10;
	}

	public void setWhereStrEtc10(String whereStrEtc10) {
		this.whereStrEtc10 = whereStrEtc10;
	}
	
	
	public String getSearchTypeEtc10() {
		return this.searchTypeEtc10;
	}

	public void setSearchTypeEtc10(String searchTypeEtc10) {
		this.searchTypeEtc10 = searchTypeEtc10;
	}
	
	public String getSearchKeywordEtc10() {
		return this.searchKeywordEtc10;
	}

	public void setSearchKeywordEtc10(String searchKeywordEtc10) {
		this.searchKeywordEtc10 = searchKeywordEtc10;
	}
	
	public String getKeywordEtc10() {
		return this.keywordEtc10;
	}

	public void setKeywordEtc10(String keywordEtc10) {
		this.keywordEtc10 = keywordEtc10;
	}
	
	public String getSearchOperationEtc10() {
		return searchOperationEtc10;
	}

	public void setSearchOperationEtc10(String searchOperationEtc10) {
		this.searchOperationEtc10 = searchOperationEtc10;
	}
	
	/**
	 * String twin of the listPrivateFl flag; it is null until set and independent of the boolean
	 * read by isListPrivateFl.
	 */
	public String getListPrivateFl() {
		return listPrivateFl;
	}
	
	public void setListPrivateFl(String listPrivateFl) {
		this.listPrivateFl = listPrivateFl;
	}
	
	/**
	 * Primitive flag, false unless set; no other member here consults it.
	 */
	public boolean isBoardAdminFilterFl() {
		return boardAdminFilterFl;
	}
	
	public void setBoardAdminFilterFl(boolean boardAdminFilterFl) {
		this.boardAdminFilterFl = boardAdminFilterFl;
	}

}
