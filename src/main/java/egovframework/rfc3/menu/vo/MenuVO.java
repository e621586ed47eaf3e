package egovframework.rfc3.menu.vo;

import egovframework.rfc3.board.vo.BoardCategoryVO;
import egovframework.rfc3.common.vo.ComDefaultVO;
import egovframework.rfc3.contents.vo.ContentsVO;
import java.util.List;

public class MenuVO extends ComDefaultVO {

	private String boardPcode;
	private String bpcode_1;
	private String bpcode_2;
	private String bpcode_3;
	private String bpcode_4;
	private String cate1Cd;
	private String cate1Nm;
	private String cate2Cd;
	private String cate2Nm;
	private String cate3Cd;
	private String cate3Nm;
	private String cateCd;
	private String categoryCode1;
	private String categoryCode2;
	private String categoryCode3;
	private List<BoardCategoryVO> categoryList1;
	private List<BoardCategoryVO> categoryList2;
	private List<BoardCategoryVO> categoryList3;
	private String contentsTitle;
	private String contentsType;
	private ContentsVO contentsVO;
	private String contextPath;
	private List<String> createOffice;
	private String customerAdminView;
	private String domainId;
	private String domainNm;
	private String domainPort;
	private String engName;
	private String hintIndexStrs;
	private String isCreateContents;
	private boolean isDomainAdmin;
	private boolean isMenuAdmin;
	private Long layoutSid;
	private String menuBoard1Cate;
	private String menuBoard2Cate;
	private String menuBoard3Cate;
	private int menuBoardCel;
	private String menuBoardGb;
	private int menuBoardPageBlock;
	private String menuBoardPeriod;
	private int menuBoardRow;
	private List<String> menuCdList;
	private Long menuContentsSid = 0L;
	private int menuCounter;
	private int menuDp;
	private List<MenuGradeVO> menuGradeVOList;
	private boolean menuIsAdmin;
	private boolean menuIsBoard1Cate;
	private boolean menuIsBoard2Cate;
	private boolean menuIsBoard3Cate;
	private boolean menuIsFix1Cate;
	private boolean menuIsFix2Cate;
	private boolean menuIsFix3Cate;
	private boolean menuIsIndex;
	private String menuLoginApply;
	private String menuNm;
	private String menuNm1;
	private String menuNm2;
	private String menuNm3;
	private String menuOrderField;
	private String menuOrderSort;
	private String menuParentCd;
	private String menuSearch1;
	private String menuSearch2;
	private String menuSearch3;
	private String menuSearch4;
	private boolean menuSearchOffice;
	private boolean menuSearchOfficeCheck;
	private long menuSid;
	private String myDomainList;
	private String myMenuCdList;
	private String ofcpsNm;
	private String office2Cd;
	private String office2Cd2;
	private String office2Cd3;
	private String office2Cd4;
	private String office3Cd;
	private String office3Cd2;
	private String office3Cd3;
	private String office3Cd4;
	private String office4Cd;
	private String office4Cd2;
	private String office4Cd3;
	private String office4Cd4;
	private String officeCd;
	private String officeCd2;
	private String officeCd3;
	private String officeCd4;
	private long officePtSid;
	private long officePtSid2;
	private long officePtSid3;
	private long officePtSid4;
	private String officeTel;
	private String officeTelIs;
	private List<String> orderByDesc;
	private List<String> orderByField;
	private boolean otherIsBoardId;
	private String pcode;
	private String pcode2;
	private String pcode3;
	private String pcode4;
	private String refId;
	private boolean searchConditionUseIs;
	private String sgroupId;
	private String sgroupNm;
	private String skinId;
	private String userId;
	private String userName;

	public String getBoardPcode() {
		return boardPcode;
	}
	public void setBoardPcode(String boardPcode) {
		this.boardPcode = boardPcode;
	}
	public String getBpcode_1() {
		return bpcode_1;
	}
	public void setBpcode_1(String bpcode_1) {
		this.bpcode_1 = bpcode_1;
	}
	public String getBpcode_2() {
		return bpcode_2;
	}
	public void setBpcode_2(String bpcode_2) {
		this.bpcode_2 = bpcode_2;
	}
	public String getBpcode_3() {
		return bpcode_3;
	}
	public void setBpcode_3(String bpcode_3) {
		this.bpcode_3 = bpcode_3;
	}
	public String getBpcode_4() {
		return bpcode_4;
	}
	public void setBpcode_4(String bpcode_4) {
		this.bpcode_4 = bpcode_4;
	}
	public String getCate1Cd() {
		return cate1Cd;
	}
	public void setCate1Cd(String cate1Cd) {
		this.cate1Cd = cate1Cd;
	}
	public String getCate1Nm() {
		return cate1Nm;
	}
	public void setCate1Nm(String cate1Nm) {
		this.cate1Nm = cate1Nm;
	}
	public String getCate2Cd() {
		return cate2Cd;
	}
	public void setCate2Cd(String cate2Cd) {
		this.cate2Cd = cate2Cd;
	}
	public String getCate2Nm() {
		return cate2Nm;
	}
	public void setCate2Nm(String cate2Nm) {
		this.cate2Nm = cate2Nm;
	}
	public String getCate3Cd() {
		return cate3Cd;
	}
	public void setCate3Cd(String cate3Cd) {
		this.cate3Cd = cate3Cd;
	}
	public String getCate3Nm() {
		return cate3Nm;
	}
	public void setCate3Nm(String cate3Nm) {
		this.cate3Nm = cate3Nm;
	}
	public String getCateCd() {
		return cateCd;
	}
	public void setCateCd(String cateCd) {
		this.cateCd = cateCd;
	}
	public String getCategoryCode1() {
		return categoryCode1;
	}
	public void setCategoryCode1(String categoryCode1) {
		this.categoryCode1 = categoryCode1;
	}
	public String getCategoryCode2() {
		return categoryCode2;
	}
	public void setCategoryCode2(String categoryCode2) {
		this.categoryCode2 = categoryCode2;
	}
	public String getCategoryCode3() {
		return categoryCode3;
	}
	public void setCategoryCode3(String categoryCode3) {
		this.categoryCode3 = categoryCode3;
	}
	public List<BoardCategoryVO> getCategoryList1() {
		return categoryList1;
	}
	public void setCategoryList1(List<BoardCategoryVO> categoryList1) {
		this.categoryList1 = categoryList1;
	}
	public List<BoardCategoryVO> getCategoryList2() {
		return categoryList2;
	}
	public void setCategoryList2(List<BoardCategoryVO> categoryList2) {
		this.categoryList2 = categoryList2;
	}
	public List<BoardCategoryVO> getCategoryList3() {
		return categoryList3;
	}
	public void setCategoryList3(List<BoardCategoryVO> categoryList3) {
		this.categoryList3 = categoryList3;
	}
	public String getContentsTitle() {
		return contentsTitle;
	}
	public void setContentsTitle(String contentsTitle) {
		this.contentsTitle = contentsTitle;
	}
	public String getContentsType() {
		return contentsType;
	}
	public void setContentsType(String contentsType) {
		this.contentsType = contentsType;
	}
	public ContentsVO getContentsVO() {
		return contentsVO;
	}
	public void setContentsVO(ContentsVO contentsVO) {
		this.contentsVO = contentsVO;
	}
	public String getContextPath() {
		return contextPath;
	}
	public void setContextPath(String contextPath) {
		this.contextPath = contextPath;
	}
	public List<String> getCreateOffice() {
		return createOffice;
	}
	public void setCreateOffice(List<String> createOffice) {
		this.createOffice = createOffice;
	}
	public String getCustomerAdminView() {
		return customerAdminView;
	}
	public void setCustomerAdminView(String customerAdminView) {
		this.customerAdminView = customerAdminView;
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
	public String getDomainPort() {
		return domainPort;
	}
	public void setDomainPort(String domainPort) {
		this.domainPort = domainPort;
	}
	public String getEngName() {
		return engName;
	}
	public void setEngName(String engName) {
		this.engName = engName;
	}
	public String getHintIndexStrs() {
		return hintIndexStrs;
	}
	public void setHintIndexStrs(String hintIndexStrs) {
		this.hintIndexStrs = hintIndexStrs;
	}
	public String getIsCreateContents() {
		return isCreateContents;
	}
	public void setIsCreateContents(String isCreateContents) {
		this.isCreateContents = isCreateContents;
	}
	public boolean getIsDomainAdmin() {
		return isDomainAdmin;
	}
	public void setIsDomainAdmin(boolean isDomainAdmin) {
		this.isDomainAdmin = isDomainAdmin;
	}
	public boolean getIsMenuAdmin() {
		return isMenuAdmin;
	}
	public void setIsMenuAdmin(boolean isMenuAdmin) {
		this.isMenuAdmin = isMenuAdmin;
	}
	public Long getLayoutSid() {
		return layoutSid;
	}
	public void setLayoutSid(Long layoutSid) {
		this.layoutSid = layoutSid;
	}
	public String getMenuBoard1Cate() {
		return menuBoard1Cate;
	}
	public void setMenuBoard1Cate(String menuBoard1Cate) {
		this.menuBoard1Cate = menuBoard1Cate;
	}
	public String getMenuBoard2Cate() {
		return menuBoard2Cate;
	}
	public void setMenuBoard2Cate(String menuBoard2Cate) {
		this.menuBoard2Cate = menuBoard2Cate;
	}
	public String getMenuBoard3Cate() {
		return menuBoard3Cate;
	}
	public void setMenuBoard3Cate(String menuBoard3Cate) {
		this.menuBoard3Cate = menuBoard3Cate;
	}
	public int getMenuBoardCel() {
		return menuBoardCel;
	}
	public void setMenuBoardCel(int menuBoardCel) {
		this.menuBoardCel = menuBoardCel;
	}
	public String getMenuBoardGb() {
		return menuBoardGb;
	}
	public void setMenuBoardGb(String menuBoardGb) {
		this.menuBoardGb = menuBoardGb;
	}
	public int getMenuBoardPageBlock() {
		return menuBoardPageBlock;
	}
	public void setMenuBoardPageBlock(int menuBoardPageBlock) {
		this.menuBoardPageBlock = menuBoardPageBlock;
	}
	public String getMenuBoardPeriod() {
		return menuBoardPeriod;
	}
	public void setMenuBoardPeriod(String menuBoardPeriod) {
		this.menuBoardPeriod = menuBoardPeriod;
	}
	public int getMenuBoardRow() {
		return menuBoardRow;
	}
	public void setMenuBoardRow(int menuBoardRow) {
		this.menuBoardRow = menuBoardRow;
	}
	public List<String> getMenuCdList() {
		return menuCdList;
	}
	public void setMenuCdList(List<String> menuCdList) {
		this.menuCdList = menuCdList;
	}
	public Long getMenuContentsSid() {
		return menuContentsSid;
	}
	public void setMenuContentsSid(Long menuContentsSid) {
		this.menuContentsSid = menuContentsSid;
	}
	public int getMenuCounter() {
		return menuCounter;
	}
	public void setMenuCounter(int menuCounter) {
		this.menuCounter = menuCounter;
	}
	public int getMenuDp() {
		return menuDp;
	}
	public void setMenuDp(int menuDp) {
		this.menuDp = menuDp;
	}
	public List<MenuGradeVO> getMenuGradeVOList() {
		return menuGradeVOList;
	}
	public void setMenuGradeVOList(List<MenuGradeVO> menuGradeVOList) {
		this.menuGradeVOList = menuGradeVOList;
	}
	public boolean getMenuIsAdmin() {
		return menuIsAdmin;
	}
	public void setMenuIsAdmin(boolean menuIsAdmin) {
		this.menuIsAdmin = menuIsAdmin;
	}
	public boolean getMenuIsBoard1Cate() {
		return menuIsBoard1Cate;
	}
	public void setMenuIsBoard1Cate(boolean menuIsBoard1Cate) {
		this.menuIsBoard1Cate = menuIsBoard1Cate;
	}
	public boolean getMenuIsBoard2Cate() {
		return menuIsBoard2Cate;
	}
	public void setMenuIsBoard2Cate(boolean menuIsBoard2Cate) {
		this.menuIsBoard2Cate = menuIsBoard2Cate;
	}
	public boolean getMenuIsBoard3Cate() {
		return menuIsBoard3Cate;
	}
	public void setMenuIsBoard3Cate(boolean menuIsBoard3Cate) {
		this.menuIsBoard3Cate = menuIsBoard3Cate;
	}
	public boolean getMenuIsFix1Cate() {
		return menuIsFix1Cate;
	}
	public void setMenuIsFix1Cate(boolean menuIsFix1Cate) {
		this.menuIsFix1Cate = menuIsFix1Cate;
	}
	public boolean getMenuIsFix2Cate() {
		return menuIsFix2Cate;
	}
	public void setMenuIsFix2Cate(boolean menuIsFix2Cate) {
		this.menuIsFix2Cate = menuIsFix2Cate;
	}
	public boolean getMenuIsFix3Cate() {
		return menuIsFix3Cate;
	}
	public void setMenuIsFix3Cate(boolean menuIsFix3Cate) {
		this.menuIsFix3Cate = menuIsFix3Cate;
	}
	public boolean getMenuIsIndex() {
		return menuIsIndex;
	}
	public void setMenuIsIndex(boolean menuIsIndex) {
		this.menuIsIndex = menuIsIndex;
	}
	public String getMenuLoginApply() {
		return menuLoginApply;
	}
	public void setMenuLoginApply(String menuLoginApply) {
		this.menuLoginApply = menuLoginApply;
	}
	public String getMenuNm() {
		return menuNm;
	}
	public void setMenuNm(String menuNm) {
		this.menuNm = menuNm;
	}
	public String getMenuNm1() {
		return menuNm1;
	}
	public void setMenuNm1(String menuNm1) {
		this.menuNm1 = menuNm1;
	}
	public String getMenuNm2() {
		return menuNm2;
	}
	public void setMenuNm2(String menuNm2) {
		this.menuNm2 = menuNm2;
	}
	public String getMenuNm3() {
		return menuNm3;
	}
	public void setMenuNm3(String menuNm3) {
		this.menuNm3 = menuNm3;
	}
	public String getMenuOrderField() {
		return menuOrderField;
	}
	public void setMenuOrderField(String menuOrderField) {
		this.menuOrderField = menuOrderField;
	}
	public String getMenuOrderSort() {
		return menuOrderSort;
	}
	public void setMenuOrderSort(String menuOrderSort) {
		this.menuOrderSort = menuOrderSort;
	}
	public String getMenuParentCd() {
		return menuParentCd;
	}
	public void setMenuParentCd(String menuParentCd) {
		this.menuParentCd = menuParentCd;
	}
	public String getMenuSearch1() {
		return menuSearch1;
	}
	public void setMenuSearch1(String menuSearch1) {
		this.menuSearch1 = menuSearch1;
	}
	public String getMenuSearch2() {
		return menuSearch2;
	}
	public void setMenuSearch2(String menuSearch2) {
		this.menuSearch2 = menuSearch2;
	}
	public String getMenuSearch3() {
		return menuSearch3;
	}
	public void setMenuSearch3(String menuSearch3) {
		this.menuSearch3 = menuSearch3;
	}
	public String getMenuSearch4() {
		return menuSearch4;
	}
	public void setMenuSearch4(String menuSearch4) {
		this.menuSearch4 = menuSearch4;
	}
	public boolean getMenuSearchOffice() {
		return menuSearchOffice;
	}
	public void setMenuSearchOffice(boolean menuSearchOffice) {
		this.menuSearchOffice = menuSearchOffice;
	}
	public boolean getmenuSearchOfficeCheck() {
		return menuSearchOfficeCheck;
	}
	public void setMenuSearchOfficeCheck(boolean menuSearchOfficeCheck) {
		this.menuSearchOfficeCheck = menuSearchOfficeCheck;
	}
	public long getMenuSid() {
		return menuSid;
	}
	public void setMenuSid(long menuSid) {
		this.menuSid = menuSid;
	}
	public String getMyDomainList() {
		return myDomainList;
	}
	public void setMyDomainList(String myDomainList) {
		this.myDomainList = myDomainList;
	}
	public String getMyMenuCdList() {
		return myMenuCdList;
	}
	public void setMyMenuCdList(String myMenuCdList) {
		this.myMenuCdList = myMenuCdList;
	}
	public String getOfcpsNm() {
		return ofcpsNm;
	}
	public void setOfcpsNm(String ofcpsNm) {
		this.ofcpsNm = ofcpsNm;
	}
	public String getOffice2Cd() {
		return office2Cd;
	}
	public void setOffice2Cd(String office2Cd) {
		this.office2Cd = office2Cd;
	}
	public String getOffice2Cd2() {
		return office2Cd2;
	}
	public void setOffice2Cd2(String office2Cd2) {
		this.office2Cd2 = office2Cd2;
	}
	public String getOffice2Cd3() {
		return office2Cd3;
	}
	public void setOffice2Cd3(String office2Cd3) {
		this.office2Cd3 = office2Cd3;
	}
	public String getOffice2Cd4() {
		return office2Cd4;
	}
	public void setOffice2Cd4(String office2Cd4) {
		this.office2Cd4 = office2Cd4;
	}
	public String getOffice3Cd() {
		return office3Cd;
	}
	public void setOffice3Cd(String office3Cd) {
		this.office3Cd = office3Cd;
	}
	public String getOffice3Cd2() {
		return office3Cd2;
	}
	public void setOffice3Cd2(String office3Cd2) {
		this.office3Cd2 = office3Cd2;
	}
	public String getOffice3Cd3() {
		return office3Cd3;
	}
	public void setOffice3Cd3(String office3Cd3) {
		this.office3Cd3 = office3Cd3;
	}
	public String getOffice3Cd4() {
		return office3Cd4;
	}
	public void setOffice3Cd4(String office3Cd4) {
		this.office3Cd4 = office3Cd4;
	}
	public String getOffice4Cd() {
		return office4Cd;
	}
	public void setOffice4Cd(String office4Cd) {
		this.office4Cd = office4Cd;
	}
	public String getOffice4Cd2() {
		return office4Cd2;
	}
	public void setOffice4Cd2(String office4Cd2) {
		this.office4Cd2 = office4Cd2;
	}
	public String getOffice4Cd3() {
		return office4Cd3;
	}
	public void setOffice4Cd3(String office4Cd3) {
		this.office4Cd3 = office4Cd3;
	}
	public String getOffice4Cd4() {
		return office4Cd4;
	}
	public void setOffice4Cd4(String office4Cd4) {
		this.office4Cd4 = office4Cd4;
	}
	public String getOfficeCd() {
		return officeCd;
	}
	public void setOfficeCd(String officeCd) {
		this.officeCd = officeCd;
	}
	public String getOfficeCd2() {
		return officeCd2;
	}
	public void setOfficeCd2(String officeCd2) {
		this.officeCd2 = officeCd2;
	}
	public String getOfficeCd3() {
		return officeCd3;
	}
	public void setOfficeCd3(String officeCd3) {
		this.officeCd3 = officeCd3;
	}
	public String getOfficeCd4() {
		return officeCd4;
	}
	public void setOfficeCd4(String officeCd4) {
		this.officeCd4 = officeCd4;
	}
	public long getOfficePtSid() {
		return officePtSid;
	}
	public void setOfficePtSid(long officePtSid) {
		this.officePtSid = officePtSid;
	}
	public long getOfficePtSid2() {
		return officePtSid2;
	}
	public void setOfficePtSid2(long officePtSid2) {
		this.officePtSid2 = officePtSid2;
	}
	public long getOfficePtSid3() {
		return officePtSid3;
	}
	public void setOfficePtSid3(long officePtSid3) {
		this.officePtSid3 = officePtSid3;
	}
	public long getOfficePtSid4() {
		return officePtSid4;
	}
	public void setOfficePtSid4(long officePtSid4) {
		this.officePtSid4 = officePtSid4;
	}
	public String getOfficeTel() {
		return officeTel;
	}
	public void setOfficeTel(String officeTel) {
		this.officeTel = officeTel;
	}
	public String getOfficeTelIs() {
		return officeTelIs;
	}
	public void setOfficeTelIs(String officeTelIs) {
		this.officeTelIs = officeTelIs;
	}
	public List<String> getOrderByDesc() {
		return orderByDesc;
	}
	public void setOrderByDesc(List<String> orderByDesc) {
		this.orderByDesc = orderByDesc;
	}
	public List<String> getOrderByField() {
		return orderByField;
	}
	public void setOrderByField(List<String> orderByField) {
		this.orderByField = orderByField;
	}
	public boolean getOtherIsBoardId() {
		return otherIsBoardId;
	}
	public void setOtherIsBoardId(boolean otherIsBoardId) {
		this.otherIsBoardId = otherIsBoardId;
	}
	public String getPcode() {
		return pcode;
	}
	public void setPcode(String pcode) {
		this.pcode = pcode;
	}
	public String getPcode2() {
		return pcode2;
	}
	public void setPcode2(String pcode2) {
		this.pcode2 = pcode2;
	}
	public String getPcode3() {
		return pcode3;
	}
	public void setPcode3(String pcode3) {
		this.pcode3 = pcode3;
	}
	public String getPcode4() {
		return pcode4;
	}
	public void setPcode4(String pcode4) {
		this.pcode4 = pcode4;
	}
	public String getRefId() {
		return refId;
	}
	public void setRefId(String refId) {
		this.refId = refId;
	}
	public boolean getSearchConditionUseIs() {
		return searchConditionUseIs;
	}
	public void setSearchConditionUseIs(boolean searchConditionUseIs) {
		this.searchConditionUseIs = searchConditionUseIs;
	}
	public String getSgroupId() {
		return sgroupId;
	}
	public void setSgroupId(String sgroupId) {
		this.sgroupId = sgroupId;
	}
	public String getSgroupNm() {
		return sgroupNm;
	}
	public void setSgroupNm(String sgroupNm) {
		this.sgroupNm = sgroupNm;
	}
	public String getSkinId() {
		return skinId;
	}
	public void setSkinId(String skinId) {
		this.skinId = skinId;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
}
