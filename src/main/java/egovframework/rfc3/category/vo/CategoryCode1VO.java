/*
 * Carries one first-level category entry between the service and its backends. It holds the parent
 * category code and its own code, a name, three free-text contents, a date, a use flag, an order
 * number, a child count, a depth, a menu mode, four temporary strings and a raw list. Each
 * accessor reads or writes exactly one field, with no checks, conversion or copying. The depth
 * field is exposed through getCategoryDp and setCategoryDp, so JavaBeans-based tools see a
 * property named categoryDp rather than cateDp.
 */
package egovframework.rfc3.category.vo;

import egovframework.rfc3.common.vo.ComDefaultVO;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CategoryCode1VO extends ComDefaultVO {
	 
	/**
	 * Serial number. As a primitive long it reads 0 until set and can never be null.
	 */
	private long cate1Sid;
	private String cateCd;
	private String cate1Cd;
	private String cate1Nm;
	private String cate1Content1;
	private String cate1Content2;
	private String cate1Content3;
	private Date cate1Date;
	/**
	 * Starts true, so an object built with new (such as the one categoryCode1Dwr creates) counts
	 * as in use unless a caller sets it false.
	 */
	private boolean cate1IsUse = true;
	/**
	 * The order number starts at 10 rather than 0 when nothing sets it.
	 */
	private int cate1Idx = 10;
	/**
	 * Child count. It is primitive, so it reads 0 until a setter call fills it.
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
	
	
	private String tempType1;
	private String tempType2;
	private String tempType3;
	private String tempType4;
	
	/**
	 * 일련번호
	 */
	public long getCate1Sid() {
		return this.cate1Sid;
	}
	/**
	 * 일련번호
	 */
	public void setCate1Sid(long cate1Sid) {
		this.cate1Sid = cate1Sid;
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
	 * 1단계 카테고리 명
	 */
	public String getCate1Nm() {
		return this.cate1Nm;
	}
	/**
	 * 1단계 카테고리 명
	 */
	public void setCate1Nm(String cate1Nm) {
		this.cate1Nm = cate1Nm;
	}
	public String getCate1Content1() {
		return this.cate1Content1;
	}
	public void setCate1Content1(String cate1Content1) {
		this.cate1Content1 = cate1Content1;
	}
	public String getCate1Content2() {
		return this.cate1Content2;
	}
	public void setCate1Content2(String cate1Content2) {
		this.cate1Content2 = cate1Content2;
	}
	public String getCate1Content3() {
		return this.cate1Content3;
	}
	public void setCate1Content3(String cate1Content3) {
		this.cate1Content3 = cate1Content3;
	}
	/**
	 * 작성일
	 */
	public Date getCate1Date() {
		return this.cate1Date;
	}
	/**
	 * 작성일
	 */
	public void setCate1Date(Date cate1Date) {
		this.cate1Date = cate1Date;
	}
	/**
	 * 카테고리 사용여부
	 */
	public boolean isCate1IsUse() {
		return this.cate1IsUse;
	}
	/**
	 * 카테고리 사용여부
	 */
	public void setCate1IsUse(boolean cate1IsUse) {
		this.cate1IsUse = cate1IsUse;
	}
	
	/**
	 * 카테고리 순서(index)
	 */
	public int getCate1Idx() {
		return this.cate1Idx;
	}
	/**
	 * 카테고리 순서(index)
	 */
	public void setCate1Idx(int cate1Idx) {
		this.cate1Idx = cate1Idx;
	}
	
	/**
	 * Each object creates its own empty raw list, so getCateList1 returns a non-null list until
	 * setCateList1 replaces it, possibly with null.
	 */
	private List cateList1 = new ArrayList();
	
	public String getTempType1() {
		return this.tempType1;
	}
	public void setTempType1(String tempType1) {
		this.tempType1 = tempType1;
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
		this.tempType3 = tempType3;
	}
	
	public String getTempType4() {
		return this.tempType4;
	}
	public void setTempType4(String tempType4) {
		this.tempType4 = tempType4;
	}
	
	
	/**
	 * Returns the stored list itself, not a copy, so a caller's changes show up in this object.
	 */
	public List getCateList1() {
		return this.cateList1;
	}
	public void setCateList1(List cateList1) {
		this.cateList1 = cateList1;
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
