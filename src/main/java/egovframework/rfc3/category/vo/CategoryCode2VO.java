/*
 * Carries one second-level category entry. It holds the top category code, the first-level parent
 * code and its own code, a name, three contents, a date, a use flag, an order number, temporary
 * strings two to four (there is no tempType1), a raw list, cateTwoCommonCode, a child count, a
 * depth and a menu mode. Every accessor reads or writes a single field with no checks or copying.
 * As in the other code levels, depth is reached through getCategoryDp and setCategoryDp, so the
 * bean property is categoryDp.
 */
package egovframework.rfc3.category.vo;

import egovframework.rfc3.common.vo.ComDefaultVO;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CategoryCode2VO extends ComDefaultVO {
	 
	/**
	 * Serial number. It is a primitive long, so it reads 0 until set.
	 */
	private long cate2Sid;
	private String cateCd;
	private String cate1Cd;
	private String cate2Cd;
	private String cate2Nm;
	private String cate2Content1;
	private String cate2Content2;
	private String cate2Content3;
	private Date cate2Date;
	/**
	 * Starts true, so a newly built object (for example, in categoryCode2Dwr) counts as in use
	 * unless set false.
	 */
	private boolean cate2IsUse = true;
	/**
	 * The order number defaults to 10 rather than 0.
	 */
	private int cate2Idx = 10;
	private String tempType2;
	private String tempType3;
	private String tempType4;
	/**
	 * A fresh empty list per object, so it is non-null until setCateList2 stores something else,
	 * null included.
	 */
	private List cateList2 = new ArrayList();
	private String cateTwoCommonCode;
	/**
	 * Child count. It is primitive, so it reads 0 until set.
	 */
	private long subCnt;
	private int cateDp;
	/**
	 * Menu mode starts at 0.
	 */
	private int menuMode = 0;
	
	/**
	 * 하위 항목 수
	 */
	public long getSubCnt() {
		return this.subCnt;
	}
	
	/**
	 * 하위 항목 수
	 */
	public void setSubCnt(long subCnt) {
		this.subCnt = subCnt;
	}
	/**
	 * 일련번호
	 */
	public long getCate2Sid() {
		return this.cate2Sid;
	}
	/**
	 * 일련번호
	 */
	public void setCate2Sid(long cate2Sid) {
		this.cate2Sid = cate2Sid;
	}
	/**
	 * 카테고리 코드
	 */
	public String getCateCd() {
		return this.cateCd;
	}
	/**
	 * 카테고리 코드
	 */
	public void setCateCd(String cateCd) {
		this.cateCd = cateCd;
	}
	/**
	 * 1단계 카테고리 코드
	 */
	public String getCate1Cd() {
		return this.cate1Cd;
	}
	/**
	 * 1단계 카테고리 코드
	 */
	public void setCate1Cd(String cate1Cd) {
		this.cate1Cd = cate1Cd;
	}
	/**
	 * 2단계 카테고리 코드
	 */
	public String getCate2Cd() {
		return this.cate2Cd;
	}
	/**
	 * 2단계 카테고리 코드
	 */
	public void setCate2Cd(String cate2Cd) {
		this.cate2Cd = cate2Cd;
	}
	/**
	 * 2단계 카테고리 명
	 */
	public String getCate2Nm() {
		return this.cate2Nm;
	}
	/**
	 * 2단계 카테고리 명
	 */
	public void setCate2Nm(String cate2Nm) {
		this.cate2Nm = cate2Nm;
	}
	public String getCate2Content1() {
		return this.cate2Content1;
	}
	public void setCate2Content1(String cate2Content1) {
		this.cate2Content1 = cate2Content1;
	}
	public String getCate2Content2() {
		return this.cate2Content2;
	}
	public void setCate2Content2(String cate2Content2) {
		this.cate2Content2 = cate2Content2;
	}
	public String getCate2Content3() {
		return this.cate2Content3;
	}
	public void setCate2Content3(String cate2Content3) {
		this.cate2Content3 = cate2Content3;
	}
	/**
	 * 작성일
	 */
	public Date getCate2Date() {
		return this.cate2Date;
	}
	/**
	 * 작성일
	 */
	public void setCate2Date(Date cate2Date) {
		this.cate2Date = cate2Date;
	}
	/**
	 * 카테고리 사용여부
	 */
	public boolean isCate2IsUse() {
		return this.cate2IsUse;
	}
	/**
	 * 카테고리 사용여부
	 */
	public void setCate2IsUse(boolean cate2IsUse) {
		this.cate2IsUse = cate2IsUse;
	}
	/**
	 * 카테고리 순서
	 */
	public int getCate2Idx() {
		return this.cate2Idx;
	}
	/**
	 * 카테고리 순서
	 */
	public void setCate2Idx(int cate2Idx) {
		this.cate2Idx = cate2Idx;
	}
	public String getTempType2() {
		return this.tempType2;
	}
	public void setTempType2(String tempType2) {
		this.tempType2 = tempType2;
	}
	
	public String getTempType3() {
		return this.tempType3;
	}
	public void setTempType3(String tempType3) {
		this.tempType3= tempType3;
	}
	public String getTempType4() {
		return this.tempType4;
	}
	public void setTempType4(String tempType4) {
		this.tempType4= tempType4;
	}
	
	/**
	 * Returns the live list, so edits by the caller change this object's contents.
	 */
	public List getCateList2() {
		return this.cateList2;
	}
	public void setCateList2(List cateList2) {
		this.cateList2 = cateList2;
	}
	
	public String getCateTwoCommonCode() {
		return this.cateTwoCommonCode;
	}
	public void setCateTwoCommonCode(String cateTwoCommonCode) {
		this.cateTwoCommonCode = cateTwoCommonCode;
	}
	
	/**
	 * 카테고리 단계
	 */
	public int getCategoryDp() {
		return this.cateDp;
	}
	/**
	 * 카테고리 단계
	 */
	public void setCategoryDp(int cateDp) {
		this.cateDp = cateDp;
	}	
	
	/**
	 * 메뉴 모드
	 */
	public int getMenuMode() {
		return this.menuMode;
	}
	/**
	 * 메뉴 모드
	 */
	public void setMenuMode(int menuMode) {
		this.menuMode = menuMode;
	}
}
