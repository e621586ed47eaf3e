/*
 * Carries category data and search options between the web layer and the category service, on top
 * of the paging and ordering fields inherited from ComDefaultVO. CategoryManager builds one with
 * an order field, a sort direction and the in-use flag to select the common category list, or with
 * only cateCd to select one category. The object is mutable and holds no logic beyond getters and
 * setters. Whatever a caller sets stays on it for every later query that reuses the same instance.
 */
package egovframework.rfc3.category.vo;

import egovframework.rfc3.common.vo.ComDefaultVO;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CategoryVO extends ComDefaultVO {
	
	
	
	/**
	 * Starts as an empty ArrayList, so getCateComlist returns a non-null list until setCateComlist
	 * replaces it. The setter stores whatever reference it is given, so a null passed in comes
	 * back as null.
	 */
	private List<CategoryVO> cateComlist = new ArrayList();

	/**
	 * The Code1, Code2 and Code3 lists follow the same rule: each is empty on construction,
	 * replaced wholesale by its setter, and typed by its own VO class rather than CategoryVO.
	 */
	private List<CategoryCode1VO> cateCode1list = new ArrayList();
	
	private List<CategoryCode2VO> cateCode2list = new ArrayList();

	private List<CategoryCode3VO> cateCode3list = new ArrayList();
	
	
	
	//카테고리 클립
	private String common;

	/**
	 * A primitive long, so an id that was never set reads as 0 rather than null.
	 */
	private long cateSid;
	
	private String cateCd;
	
	private String cate1Cd;
	
	private String cate2Cd;
	
	private String cate3Cd;
	
	private String cateNm;
	
	private Date cateDate;
	
	/**
	 * Defaults to true, so a new instance used as a query filter already asks for in-use rows.
	 * Bean tools expose this property as cateIsUse through the isCateIsUse getter.
	 */
	private boolean cateIsUse = true;
	
	private String cateIdx;
	
	private String cateContent1;
	
	private String cateContent2;
	
	private String cateContent3;
	
	private String tempType1;
	
	private String tempType2;
	
	private String tempType3;
	
	private String tempType4;
	
	private String searchType;
	
	private String searchType1;
	
	private String searchType2;
	
	private String searchType3;
	
	private String searchType4;
	
	private String keyword;
	
	private String mode;
	
	/**
	 * A long, so counts beyond the int range fit; it reads as zero until set.
	 */
	private long subCnt;
	
	/**
	 * Exposed only through getCategoryDp and setCategoryDp, so bean binding and property lookups
	 * must use the name categoryDp, not cateDp.
	 */
	private int cateDp;
	
	/**
	 * Starts at 0 and keeps that value unless setMenuMode is called.
	 */
	private int menuMode =0;
	
	private int menuDp;
	
	
	public long getSubCnt() {
		return subCnt;
	}

	public void setSubCnt(long subCnt) {
		this.subCnt = subCnt;
	}

	public String getMode() {
		return mode;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}

	public String getSearchType() {
		return searchType;
	}

	public void setSearchType(String searchType) {
		this.searchType = searchType;
	}

	public String getSearchType1() {
		return searchType1;
	}

	public void setSearchType1(String searchType1) {
		this.searchType1 = searchType1;
	}

	public String getSearchType2() {
		return searchType2;
	}

	public void setSearchType2(String searchType2) {
		this.searchType2 = searchType2;
	}

	public String getSearchType3() {
		return searchType3;
	}

	public void setSearchType3(String searchType3) {
		this.searchType3 = searchType3;
	}

	public String getSearchType4() {
		return searchType4;
	}

	public void setSearchType4(String searchType4) {
		this.searchType4 = searchType4;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public String getCateIdx() {
		return cateIdx;
	}

	public void setCateIdx(String cateIdx) {
		this.cateIdx = cateIdx;
	}

	public String getCateContent1() {
		return cateContent1;
	}

	public void setCateContent1(String cateContent1) {
		this.cateContent1 = cateContent1;
	}

	public String getCateContent2() {
		return cateContent2;
	}

	public void setCateContent2(String cateContent2) {
		this.cateContent2 = cateContent2;
	}

	public String getCateContent3() {
		return cateContent3;
	}

	public void setCateContent3(String cateContent3) {
		this.cateContent3 = cateContent3;
	}

	public String getCommon() {
		return common;
	}

	public void setCommon(String common) {
		this.common = common;
	}

	public int getMenuDp() {
		return menuDp;
	}

	public void setMenuDp(int menuDp) {
		this.menuDp = menuDp;
	}

	/**
	 * A raw List with no element type: anything can be stored in it, and readers must cast each
	 * element themselves. Like the typed lists, it starts empty.
	 */
	private List cateList = new ArrayList();
	
	private String tempType;

	public long getCateSid() {
		return cateSid;
	}

	public void setCateSid(long cateSid) {
		this.cateSid = cateSid;
	}

	public String getCateCd() {
		return cateCd;
	}

	public void setCateCd(String cateCd) {
		this.cateCd = cateCd;
	}

	public String getCateNm() {
		return cateNm;
	}

	public void setCateNm(String cateNm) {
		this.cateNm = cateNm;
	}

	public Date getCateDate() {
		return cateDate;
	}

	public void setCateDate(Date cateDate) {
		this.cateDate = cateDate;
	}

	public boolean isCateIsUse() {
		return cateIsUse;
	}

	public void setCateIsUse(boolean cateIsUse) {
		this.cateIsUse = cateIsUse;
	}

	public List<CategoryCode1VO> getCateCode1list() {
		return cateCode1list;
	}

	/**
	 * Stores the caller's list itself rather than a copy, so later changes the caller makes to
	 * that list show through the getter.
	 */
	public void setCateCode1list(List<CategoryCode1VO> cateCode1list) {
		this.cateCode1list = cateCode1list;
	}

	public List<CategoryCode2VO> getCateCode2list() {
		return cateCode2list;
	}

	public void setCateCode2list(List<CategoryCode2VO> cateCode2list) {
		this.cateCode2list = cateCode2list;
	}

	public List<CategoryCode3VO> getCateCode3list() {
		return cateCode3list;
	}

	public void setCateCode3list(List<CategoryCode3VO> cateCode3list) {
		this.cateCode3list = cateCode3list;
	}

	public List getCateList() {
		return cateList;
	}

	public void setCateList(List cateList) {
		this.cateList = cateList;
	}

	

	public String getTempType4() {
		return tempType4;
	}

	public void setTempType4(String tempType4) {
		this.tempType4 = tempType4;
	}

	public String getTempType() {
		return tempType;
	}

	public void setTempType(String tempType) {
		this.tempType = tempType;
	}

	public String getTempType1() {
		return tempType1;
	}

	public void setTempType1(String tempType1) {
		this.tempType1 = tempType1;
	}

	public String getTempType2() {
		return tempType2;
	}

	public void setTempType2(String tempType2) {
		this.tempType2 = tempType2;
	}

	public String getTempType3() {
		return tempType3;
	}

	public void setTempType3(String tempType3) {
		this.tempType3 = tempType3;
	}

	public List<CategoryVO> getCateComlist() {
		return cateComlist;
	}

	public void setCateComlist(List<CategoryVO> cateComlist) {
		this.cateComlist = cateComlist;
	}

	public String getCate1Cd() {
		return cate1Cd;
	}

	public void setCate1Cd(String cate1Cd) {
		this.cate1Cd = cate1Cd;
	}

	public String getCate2Cd() {
		return cate2Cd;
	}

	public void setCate2Cd(String cate2Cd) {
		this.cate2Cd = cate2Cd;
	}

	public String getCate3Cd() {
		return cate3Cd;
	}

	public void setCate3Cd(String cate3Cd) {
		this.cate3Cd = cate3Cd;
	}

	public int getCategoryDp() {
		return cateDp;
	}

	public void setCategoryDp(int cateDp) {
		this.cateDp = cateDp;
	}

	public int getMenuMode() {
		return menuMode;
	}

	public void setMenuMode(int menuMode) {
		this.menuMode = menuMode;
	}
	
	
	
	
}
