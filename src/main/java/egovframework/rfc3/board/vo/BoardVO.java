/*
 * Holds one board's settings, display and permission flags, counters and request parameters as a
 * mutable bean that extends ComDefaultVO. Nearly every accessor reads or writes one field
 * directly, with no validation and no logic linking fields. The exceptions are the two date-string
 * getters, which build text from register_dt and modify_dt on each call. The JAXB XmlRootElement
 * annotation lets an instance be marshalled as an element named boardVO. A few fields start with
 * non-null or true values, so an untouched instance still yields empty strings, an empty exclusion
 * list and two enabled flags.
 */
package egovframework.rfc3.board.vo;

import egovframework.rfc3.common.util.EgovDateUtil;
import egovframework.rfc3.common.vo.ComDefaultVO;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * @Class Name : BoardVO.java
 * @Description : 게시판 기본정보 VO
 */
@XmlRootElement(name = "boardVO")
public class BoardVO extends ComDefaultVO {
	public String getEngName() {
		return engName;
	}
	public void setEngName(String engName) {
		this.engName = engName;
	}

	/**
	 * Plain text with no format rule applied here; it is null until setEngName is called.
	 */
	private String engName;

	private long boardSid;
	/**
	 * Starts as an empty string rather than null, so getBoardId returns an empty string until a
	 * setter runs. setBoardId does not check its argument, so a null can still be stored later.
	 */
	private String boardId = "";
	private String sgroupId;
	private String domainId;
	private String boardTitle;
	private String boardSummary;
	private String skinId;
	private String actionId;
	private String skinTop;
	private String skinBottom;
	private String orderByString;
	/**
	 * Like every int field in this class, boardCel, boardRow and boardPageBlock start at zero.
	 * Their setters accept any int, including zero or negative values, so code that divides or
	 * loops with them must handle zero itself.
	 */
	private int boardCel;
	private int boardRow;
	private int boardPageBlock;
	private boolean boardNoticeFl;
	private boolean boardNoticeDateCheck;
	private boolean boardSecretFl;
	private boolean boardDateIsUseFl;
	private boolean boardEditorFl;
	/**
	 * Unlike the other boolean flags, this and boardFileModuleFl start true. A freshly built
	 * instance therefore reports both as enabled until a setter turns them off.
	 */
	private boolean boardDataTagFl = true;
	private boolean boardFileModuleFl = true;
	/**
	 * Stored exactly as set, with no range or sign check; both file limits are zero on a new
	 * instance.
	 */
	private int boardFileSize;
	private int boardFileCnt;
	/**
	 * A single string rather than a list, so whatever separator the caller uses is kept as-is and
	 * never split here.
	 */
	private String boardFileExtList;
	private boolean boardFileMemoFl;
	private boolean boardCommentFl;
	private boolean captchaIsUse;
	/**
	 * Held as a String, unlike the boolean list flags beside it, so readers must compare its text
	 * rather than test it as true or false.
	 */
	private String listPrivateFl;
	private boolean listReplyFl;
	private boolean listViewFl;
	private boolean listOfficeFl;
	/**
	 * The four button visibility settings are Strings, not booleans, so their meaning depends on
	 * the text stored by the caller.
	 */
	private String writeBtnViewFl;
	private String replyBtnViewFl;
	private String updateBtnViewFl;
	private String deleteBtnViewFl;
	private boolean updateOfficeFl;
	private boolean deleteOfficeFl;
	private boolean dataDeleteFl;
	private String deleteTitle;
	private String deleteContent;
	private String deleteTitleUser;
	private String deleteContentUser;
	private int dataTitleLength;
	private int newiconIntervalTime;
	private boolean boardDeleteFl;
	private String itemList;
	private String itemView;
	private String itemWrite;
	private String writeAfterAct;
	private String writeAfterUrl;
	private String updateAfterAct;
	private String updateAfterUrl;
	private String deleteAfterAct;
	private String deleteAfterUrl;
	private String dataPattern;
	private boolean category1ViewFl;
	private boolean category2ViewFl;
	private boolean category3ViewFl;
	/**
	 * Both publicCategoryFl and docStreamFl are text values despite the Fl suffix, and are null
	 * until set.
	 */
	private String publicCategoryFl;
	private String docStreamFl;
	/**
	 * These two dates are the inputs for getRegister_str and getModify_str. Changing either one
	 * changes the formatted text those getters return on their next call.
	 */
	private Date register_dt;
	private Date modify_dt;
	private String domainNm;
	private String domain;
	private String domainPort;
	private String register_str;
	private String modify_str;

	//페이지 처리
	private String returnUrl = "";
	/**
	 * Zero until set. The class derives none of these counts from each other or from paging
	 * settings; callers compute and store each one.
	 */
	private int pageCount;
	private int dataCount;
	private int noticeDataCount;
	private int standByDataCount;
	/**
	 * Null until set. The getters hand back the stored list reference itself, so a caller that
	 * adds to a returned list changes this object's ordering state.
	 */
	private List<String> orderByField;
	private List<String> orderByDesc;

	private String sgroup;
	private String board;
	/**
	 * Defaults to false and is changed only through setAutoCreate.
	 */
	private boolean autoCreate;

    /**
     * Defaults to false. Its accessors are named getIsDomainAdmin and setIsDomainAdmin, so
     * JavaBeans introspection exposes a property named isDomainAdmin, not domainAdmin.
     */
    private boolean isDomainAdmin = false;
    /**
     * Kept as one string rather than a collection; any list structure inside it is up to the
     * caller.
     */
    private String myDomainList;
	private String smsIsUse;
	private String smsIsManager;

	//그 외
	private String sidList;
	private String actionFlag;

	private String targetField;
	private String fieldValue;
	private String targetBoardId;

	private String replyDataCheck;
	private String secretDataCheck;
	private String copyContentCheck;
	private Date restore_dt;

	/**
	 * The explicit false matches the Java default and keeps the flag off on a new instance.
	 */
	private boolean searchIsUse = false;

	private boolean cclViewFl = false;
	/**
	 * These carry text, not booleans, despite the is prefix. Their getters are getIsXxx, which
	 * gives bean property names such as isEchelon and isDamo.
	 */
	private String isEchelon;
	private String isAnother;
	private String isKsign;
	private String isPrivacyDB;
	private String isDamo;
	private String damoUser;
	private String damoKey;

	private int viewCount;
	private int commentCount;
	private int snsCount;

	/**
	 * Both status fields start as empty strings, so equals calls on the getter results do not hit
	 * null unless a caller later stores null.
	 */
	private String dataStatus = "";
	private String deleteStatus = "";

	private String writeAlert;

    private boolean dataDeleteFlUser;
	private boolean bbsOfficepartFl = false;

    private boolean boardAdminFilterFl;

	/**
	 * The only collection created when the object is built. Each instance gets its own empty
	 * ArrayList, so callers can add excluded board ids through the getter without a null check.
	 */
	private List<String> exceptBoardIdArr = new ArrayList<String>();

	public String getMyDomainList() {
		return myDomainList;
	}
	public void setMyDomainList(String myDomainList) {
		this.myDomainList = myDomainList;
	}
	/**
	 * Returns the field directly; with the matching setter it forms the isDomainAdmin bean
	 * property.
	 */
	public boolean getIsDomainAdmin() {
		return isDomainAdmin;
	}
	public void setIsDomainAdmin(boolean isDomainAdmin) {
		this.isDomainAdmin = isDomainAdmin;
	}

	/**
	 * @description 날짜 포맷 처리 (yyyy-MM-dd)
	 */
	public String getRegister_str(){
		// Builds the text from register_dt on each call rather than returning a stored value, so
		// it tracks later setRegister_dt calls. What comes back for a null date is decided by
		// EgovDateUtil.getDate.
		return EgovDateUtil.getDate(register_dt, "yyyy-MM-dd");
	}
	/**
	 * Works the same way as getRegister_str but uses modify_dt. Neither string has a setter, so
	 * the only way to change them is through the Date setters.
	 */
	public String getModify_str(){
		return EgovDateUtil.getDate(modify_dt, "yyyy-MM-dd");
	}

	public long getBoardSid() {
		return boardSid;
	}
	public void setBoardSid(long boardSid) {
		this.boardSid = boardSid;
	}
	public String getSgroupId() {
		return sgroupId;
	}
	public void setSgroupId(String sgroupId) {
		this.sgroupId = sgroupId;
	}
	public String getDomainId() {
		return domainId;
	}
	public void setDomainId(String domainId) {
		this.domainId = domainId;
	}
	public String getBoardId() {
		return boardId;
	}
	public void setBoardId(String boardId) {
		this.boardId = boardId;
	}
	public String getBoardTitle() {
		return boardTitle;
	}
	public void setBoardTitle(String boardTitle) {
		this.boardTitle = boardTitle;
	}
	public String getBoardSummary() {
		return boardSummary;
	}
	public void setBoardSummary(String boardSummary) {
		this.boardSummary = boardSummary;
	}
	public String getSkinId() {
		return skinId;
	}
	public void setSkinId(String skinId) {
		this.skinId = skinId;
	}
	public String getActionId() {
		return actionId;
	}
	public void setActionId(String actionId) {
		this.actionId = actionId;
	}
	public String getSkinTop() {
		return skinTop;
	}
	public void setSkinTop(String skinTop) {
		this.skinTop = skinTop;
	}
	public String getSkinBottom() {
		return skinBottom;
	}
	public void setSkinBottom(String skinBottom) {
		this.skinBottom = skinBottom;
	}
	public String getOrderByString() {
		return orderByString;
	}
	public void setOrderByString(String orderByString) {
		this.orderByString = orderByString;
	}
	public int getBoardCel() {
		return boardCel;
	}
	public void setBoardCel(int boardCel) {
		this.boardCel = boardCel;
	}
	public int getBoardRow() {
		return boardRow;
	}
	public void setBoardRow(int boardRow) {
		this.boardRow = boardRow;
	}
	public int getBoardPageBlock() {
		return boardPageBlock;
	}
	public void setBoardPageBlock(int boardPageBlock) {
		this.boardPageBlock = boardPageBlock;
	}
	/**
	 * This boolean getter uses the get prefix. JavaBeans introspection accepts get for booleans,
	 * so the property is still named boardNoticeFl.
	 */
	public boolean getBoardNoticeFl() {
		return boardNoticeFl;
	}
	public void setBoardNoticeFl(boolean boardNoticeFl) {
		this.boardNoticeFl = boardNoticeFl;
	}
	public boolean getBoardSecretFl() {
		return boardSecretFl;
	}
	public void setBoardSecretFl(boolean boardSecretFl) {
		this.boardSecretFl = boardSecretFl;
	}
	public boolean getBoardDateIsUseFl() {
		return boardDateIsUseFl;
	}
	public void setBoardDateIsUseFl(boolean boardDateIsUseFl) {
		this.boardDateIsUseFl = boardDateIsUseFl;
	}
	public boolean getBoardEditorFl() {
		return boardEditorFl;
	}
	public void setBoardEditorFl(boolean boardEditorFl) {
		this.boardEditorFl = boardEditorFl;
	}
	public boolean getBoardDataTagFl() {
		return boardDataTagFl;
	}
	public void setBoardDataTagFl(boolean boardDataTagFl) {
		this.boardDataTagFl = boardDataTagFl;
	}
	public boolean getBoardFileModuleFl() {
		return boardFileModuleFl;
	}
	public void setBoardFileModuleFl(boolean boardFileModuleFl) {
		this.boardFileModuleFl = boardFileModuleFl;
	}
	public int getBoardFileSize() {
		return boardFileSize;
	}
	public void setBoardFileSize(int boardFileSize) {
		this.boardFileSize = boardFileSize;
	}
	public int getBoardFileCnt() {
		return boardFileCnt;
	}
	public void setBoardFileCnt(int boardFileCnt) {
		this.boardFileCnt = boardFileCnt;
	}
	public String getBoardFileExtList() {
		return boardFileExtList;
	}
	public void setBoardFileExtList(String boardFileExtList) {
		this.boardFileExtList = boardFileExtList;
	}
	public boolean getBoardFileMemoFl() {
		return boardFileMemoFl;
	}
	public void setBoardFileMemoFl(boolean boardFileMemoFl) {
		this.boardFileMemoFl = boardFileMemoFl;
	}
	public boolean getBoardCommentFl() {
		return boardCommentFl;
	}
	public void setBoardCommentFl(boolean boardCommentFl) {
		this.boardCommentFl = boardCommentFl;
	}
	public boolean getCaptchaIsUse() {
		return captchaIsUse;
	}
	public void setCaptchaIsUse(boolean captchaIsUse) {
		this.captchaIsUse = captchaIsUse;
	}
	public String getListPrivateFl() {
		return listPrivateFl;
	}
	public void setListPrivateFl(String listPrivateFl) {
		this.listPrivateFl = listPrivateFl;
	}
	public boolean getListReplyFl() {
		return listReplyFl;
	}
	public void setListReplyFl(boolean listReplyFl) {
		this.listReplyFl = listReplyFl;
	}
	public boolean getListViewFl() {
		return listViewFl;
	}
	public void setListViewFl(boolean listViewFl) {
		this.listViewFl = listViewFl;
	}
	public boolean getListOfficeFl() {
		return listOfficeFl;
	}
	public void setListOfficeFl(boolean listOfficeFl) {
		this.listOfficeFl = listOfficeFl;
	}
	public String getWriteBtnViewFl() {
		return writeBtnViewFl;
	}
	public void setWriteBtnViewFl(String writeBtnViewFl) {
		this.writeBtnViewFl = writeBtnViewFl;
	}
	public String getReplyBtnViewFl() {
		return replyBtnViewFl;
	}
	public void setReplyBtnViewFl(String replyBtnViewFl) {
		this.replyBtnViewFl = replyBtnViewFl;
	}
	public String getUpdateBtnViewFl() {
		return updateBtnViewFl;
	}
	public void setUpdateBtnViewFl(String updateBtnViewFl) {
		this.updateBtnViewFl = updateBtnViewFl;
	}
	public String getDeleteBtnViewFl() {
		return deleteBtnViewFl;
	}
	public void setDeleteBtnViewFl(String deleteBtnViewFl) {
		this.deleteBtnViewFl = deleteBtnViewFl;
	}
	public boolean getUpdateOfficeFl() {
		return updateOfficeFl;
	}
	public void setUpdateOfficeFl(boolean updateOfficeFl) {
		this.updateOfficeFl = updateOfficeFl;
	}
	public boolean getDeleteOfficeFl() {
		return deleteOfficeFl;
	}
	public void setDeleteOfficeFl(boolean deleteOfficeFl) {
		this.deleteOfficeFl = deleteOfficeFl;
	}
	public boolean getDataDeleteFl() {
		return dataDeleteFl;
	}
	public void setDataDeleteFl(boolean dataDeleteFl) {
		this.dataDeleteFl = dataDeleteFl;
	}
	public String getDeleteTitle() {
		return deleteTitle;
	}
	public void setDeleteTitle(String deleteTitle) {
		this.deleteTitle = deleteTitle;
	}
	public String getDeleteContent() {
		return deleteContent;
	}
	public void setDeleteContent(String deleteContent) {
		this.deleteContent = deleteContent;
	}
	public int getDataTitleLength() {
		return dataTitleLength;
	}
	public void setDataTitleLength(int dataTitleLength) {
		this.dataTitleLength = dataTitleLength;
	}
	public int getNewiconIntervalTime() {
		return newiconIntervalTime;
	}
	public void setNewiconIntervalTime(int newiconIntervalTime) {
		this.newiconIntervalTime = newiconIntervalTime;
	}
	/**
	 * Uses the is prefix, unlike most flag getters here. Bean tools resolving the boardDeleteFl
	 * property read it through this method.
	 */
	public boolean isBoardDeleteFl() {
		return boardDeleteFl;
	}
	public void setBoardDeleteFl(boolean boardDeleteFl) {
		this.boardDeleteFl = boardDeleteFl;
	}
	public String getItemList() {
		return itemList;
	}
	public void setItemList(String itemList) {
		this.itemList = itemList;
	}
	public String getItemView() {
		return itemView;
	}
	public void setItemView(String itemView) {
		this.itemView = itemView;
	}
	public String getItemWrite() {
		return itemWrite;
	}
	public void setItemWrite(String itemWrite) {
		this.itemWrite = itemWrite;
	}
	public String getWriteAfterAct() {
		return writeAfterAct;
	}
	public void setWriteAfterAct(String writeAfterAct) {
		this.writeAfterAct = writeAfterAct;
	}
	public String getWriteAfterUrl() {
		return writeAfterUrl;
	}
	public void setWriteAfterUrl(String writeAfterUrl) {
		this.writeAfterUrl = writeAfterUrl;
	}
	public String getUpdateAfterAct() {
		return updateAfterAct;
	}
	public void setUpdateAfterAct(String updateAfterAct) {
		this.updateAfterAct = updateAfterAct;
	}
	public String getUpdateAfterUrl() {
		return updateAfterUrl;
	}
	public void setUpdateAfterUrl(String updateAfterUrl) {
		this.updateAfterUrl = updateAfterUrl;
	}
	public String getDeleteAfterAct() {
		return deleteAfterAct;
	}
	public void setDeleteAfterAct(String deleteAfterAct) {
		this.deleteAfterAct = deleteAfterAct;
	}
	public String getDeleteAfterUrl() {
		return deleteAfterUrl;
	}
	public void setDeleteAfterUrl(String deleteAfterUrl) {
		this.deleteAfterUrl = deleteAfterUrl;
	}
	public String getDataPattern() {
		return dataPattern;
	}
	public void setDataPattern(String dataPattern) {
		this.dataPattern = dataPattern;
	}
	/**
	 * The three category flags all use is getters and start false, so every category is hidden
	 * until set.
	 */
	public boolean isCategory1ViewFl() {
		return category1ViewFl;
	}
	public void setCategory1ViewFl(boolean category1ViewFl) {
		this.category1ViewFl = category1ViewFl;
	}
	public boolean isCategory2ViewFl() {
		return category2ViewFl;
	}
	public void setCategory2ViewFl(boolean category2ViewFl) {
		this.category2ViewFl = category2ViewFl;
	}
	public boolean isCategory3ViewFl() {
		return category3ViewFl;
	}
	public void setCategory3ViewFl(boolean category3ViewFl) {
		this.category3ViewFl = category3ViewFl;
	}
	public String getPublicCategoryFl() {
		return publicCategoryFl;
	}
	public void setPublicCategoryFl(String publicCategoryFl) {
		this.publicCategoryFl = publicCategoryFl;
	}
	public String getDocStreamFl() {
		return docStreamFl;
	}
	public void setDocStreamFl(String docStreamFl) {
		this.docStreamFl = docStreamFl;
	}
	public Date getRegister_dt() {
		return register_dt;
	}
	public void setRegister_dt(Date register_dt) {
		this.register_dt = register_dt;
	}
	public Date getModify_dt() {
		return modify_dt;
	}
	public void setModify_dt(Date modify_dt) {
		this.modify_dt = modify_dt;
	}
	public String getDomainNm() {
		return domainNm;
	}
	public void setDomainNm(String domainNm) {
		this.domainNm = domainNm;
	}
	public String getDomain() {
		return domain;
	}
	public void setDomain(String domain) {
		this.domain = domain;
	}
	public String getDomainPort() {
		return domainPort;
	}
	public void setDomainPort(String domainPort) {
		this.domainPort = domainPort;
	}
	public String getReturnUrl() {
		return returnUrl;
	}
	public void setReturnUrl(String returnUrl) {
		this.returnUrl = returnUrl;
	}
	/**
	 * Returns the live list, not a copy; the same holds for getOrderByDesc.
	 */
	public List<String> getOrderByField() {
		return orderByField;
	}
	public void setOrderByField(List<String> orderByField) {
		this.orderByField = orderByField;
	}
	public List<String> getOrderByDesc() {
		return orderByDesc;
	}
	public void setOrderByDesc(List<String> orderByDesc) {
		this.orderByDesc = orderByDesc;
	}
	public int getPageCount() {
		return pageCount;
	}
	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}
	public int getDataCount() {
		return dataCount;
	}
	public void setDataCount(int dataCount) {
		this.dataCount = dataCount;
	}
	public int getNoticeDataCount() {
		return noticeDataCount;
	}
	public void setNoticeDataCount(int noticeDataCount) {
		this.noticeDataCount = noticeDataCount;
	}
	public String getSgroup() {
		return sgroup;
	}
	public void setSgroup(String sgroup) {
		this.sgroup = sgroup;
	}
	public String getBoard() {
		return board;
	}
	public void setBoard(String board) {
		this.board = board;
	}
	/**
	 * Defaults to false, like every boolean without an initializer.
	 */
	public boolean isAutoCreate() {
		return autoCreate;
	}
	public void setAutoCreate(boolean autoCreate) {
		this.autoCreate = autoCreate;
	}
	public String getSidList() {
		return sidList;
	}
	public void setSidList(String sidList) {
		this.sidList = sidList;
	}
	public String getActionFlag() {
		return actionFlag;
	}
	public void setActionFlag(String actionFlag) {
		this.actionFlag = actionFlag;
	}
	public String getTargetField() {
		return targetField;
	}
	public void setTargetField(String targetField) {
		this.targetField = targetField;
	}
	public String getFieldValue() {
		return fieldValue;
	}
	public void setFieldValue(String fieldValue) {
		this.fieldValue = fieldValue;
	}
	public String getTargetBoardId() {
		return targetBoardId;
	}
	public void setTargetBoardId(String targetBoardId) {
		this.targetBoardId = targetBoardId;
	}
	public String getReplyDataCheck() {
		return replyDataCheck;
	}
	public void setReplyDataCheck(String replyDataCheck) {
		this.replyDataCheck = replyDataCheck;
	}
	public String getSecretDataCheck() {
		return secretDataCheck;
	}
	public void setSecretDataCheck(String secretDataCheck) {
		this.secretDataCheck = secretDataCheck;
	}
	public String getCopyContentCheck() {
		return copyContentCheck;
	}
	public void setCopyContentCheck(String copyContentCheck) {
		this.copyContentCheck = copyContentCheck;
	}
	public Date getRestore_dt() {
		return restore_dt;
	}
	public void setRestore_dt(Date restore_dt) {
		this.restore_dt = restore_dt;
	}
	/**
	 * Starts false by explicit initializer and changes only through setSearchIsUse.
	 */
	public boolean isSearchIsUse() {
		return searchIsUse;
	}
	public void setSearchIsUse(boolean searchIsUse) {
		this.searchIsUse = searchIsUse;
	}
	/**
	 * Both isCclViewFl and getCclViewFl read the same field, so either call gives the same value.
	 * When both forms exist for a boolean, JavaBeans introspection uses the is form.
	 */
	public boolean isCclViewFl() {
		return cclViewFl;
	}
	public boolean getCclViewFl() {
		return cclViewFl;
	}
	public void setCclViewFl(boolean cclViewFl) {
		this.cclViewFl = cclViewFl;
	}

	/**
	 * Returns the stored text unchanged; the is prefix on the name does not make this a boolean.
	 */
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
	public int getViewCount() {
		return viewCount;
	}
	public void setViewCount(int viewCount) {
		this.viewCount = viewCount;
	}
	public int getCommentCount() {
		return commentCount;
	}
	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}
	public int getSnsCount() {
		return snsCount;
	}
	public void setSnsCount(int snsCount) {
		this.snsCount = snsCount;
	}
	public String getDeleteTitleUser() {
		return deleteTitleUser;
	}
	public void setDeleteTitleUser(String deleteTitleUser) {
		this.deleteTitleUser = deleteTitleUser;
	}
	public String getDeleteContentUser() {
		return deleteContentUser;
	}
	public void setDeleteContentUser(String deleteContentUser) {
		this.deleteContentUser = deleteContentUser;
	}
	/**
	 * Read through a get-style getter, which gives the bean property name dataDeleteFlUser; it is
	 * false on a new instance.
	 */
	public boolean getDataDeleteFlUser() {
		return dataDeleteFlUser;
	}
	public void setDataDeleteFlUser(boolean dataDeleteFlUser) {
		this.dataDeleteFlUser = dataDeleteFlUser;
	}
	public String getSmsIsUse() {
		return smsIsUse;
	}
	public void setSmsIsUse(String smsIsUse) {
		this.smsIsUse = smsIsUse;
	}
	public String getSmsIsManager() {
		return smsIsManager;
	}
	public void setSmsIsManager(String smsIsManager) {
		this.smsIsManager = smsIsManager;
	}

	/**
	 * Also has a get-style reader further down, and both return boardNoticeDateCheck. With both
	 * present, introspection picks this is form.
	 */
	public boolean isBoardNoticeDateCheck() {
		return boardNoticeDateCheck;
	}
	public void setBoardNoticeDateCheck(boolean boardNoticeDateCheck) {
		this.boardNoticeDateCheck = boardNoticeDateCheck;
	}
	/**
	 * Second reader of the same field, matching the get style used by most flag getters in this
	 * class.
	 */
	public boolean getBoardNoticeDateCheck() {
		return boardNoticeDateCheck;
	}

	public String getIsKsign() {
		return isKsign;
	}
	public void setIsKsign(String isKsign) {
		this.isKsign = isKsign;
	}

	public String getIsDamo() {
		return isDamo;
	}
	public void setIsDamo(String isDamo) {
		this.isDamo = isDamo;
	}
	public String getDamoUser() {
		return damoUser;
	}
	public void setDamoUser(String damoUser) {
		this.damoUser = damoUser;
	}
	/**
	 * Returns the stored string as given; nothing here copies, masks or checks it.
	 */
	public String getDamoKey() {
		return damoKey;
	}
	public void setDamoKey(String damoKey) {
		this.damoKey = damoKey;
	}

	/**
	 * Text value returned unchanged, following the same getIsXxx naming as the other is-prefixed
	 * strings.
	 */
	public String getIsPrivacyDB() {
		return isPrivacyDB;
	}
	public void setIsPrivacyDB(String isPrivacyDB) {
		this.isPrivacyDB = isPrivacyDB;
	}

	/* 사무분장 사용여부 */
	public boolean isBbsOfficepartFl() {
		// Returns the flag, which starts false by explicit initializer.
		return bbsOfficepartFl;
	}
	/**
	 * Second reader of bbsOfficepartFl; it returns the same value as isBbsOfficepartFl.
	 */
	public boolean getBbsOfficepartFl() {
		return bbsOfficepartFl;
	}
	public void setBbsOfficepartFl(boolean bbsOfficepartFl) {
		this.bbsOfficepartFl = bbsOfficepartFl;
	}

	public String getWriteAlert() {
		return writeAlert;
	}
	public void setWriteAlert(String writeAlert) {
		this.writeAlert = writeAlert;
	}

	/**
	 * Returns an empty string on a new instance because of the field initializer, not null.
	 */
	public String getDataStatus() {
		return dataStatus;
	}
	public void setDataStatus(String dataStatus) {
		this.dataStatus = dataStatus;
	}

	public String getDeleteStatus() {
		return deleteStatus;
	}
	public void setDeleteStatus(String deleteStatus) {
		this.deleteStatus = deleteStatus;
	}

    /**
     * Uses the is prefix, so the bean property is boardAdminFilterFl; it starts false.
     */
    public boolean isBoardAdminFilterFl() {
        return boardAdminFilterFl;
    }

    public void setBoardAdminFilterFl(boolean boardAdminFilterFl) {
        this.boardAdminFilterFl = boardAdminFilterFl;
    }
    /**
     * Zero until set, like the other counts; nothing links it to dataCount.
     */
    public int getStandByDataCount() {
		return standByDataCount;
	}
	public void setStandByDataCount(int standByDataCount) {
		this.standByDataCount = standByDataCount;
	}

	/**
	 * Returns the live list, not a copy, so additions made through it are seen by every later
	 * reader of this object.
	 */
	public List<String> getExceptBoardIdArr() {
		return exceptBoardIdArr;
	}

	/**
	 * Replaces the whole list reference. Passing null makes getExceptBoardIdArr return null and
	 * drops the empty default list.
	 */
	public void setExceptBoardIdArr(List<String> exceptBoardIdArr) {
		this.exceptBoardIdArr = exceptBoardIdArr;
	}
}
