/*
 * Carries one third-level category entry. It holds the full code path (the top code, first- and
 * second-level parent codes, and its own code), a name, three contents, a date, a use flag, an
 * order number, temporary strings two to four, a raw list, a depth and a menu mode. Unlike the
 * first- and second-level objects, it has no child count. Every accessor stores or returns one
 * field as is, with no validation or copying. Depth is exposed as the bean property categoryDp
 * through getCategoryDp and setCategoryDp.
 */
package egovframework.rfc3.category.vo;

import egovframework.rfc3.common.vo.ComDefaultVO;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CategoryCode3VO extends ComDefaultVO {
	 
	/**
	 * Serial number. As a primitive long it is 0 until set.
	 */
	private long cate3Sid;
	private String cateCd;
	private String cate1Cd;
	private String cate2Cd;
	private String cate3Cd;
	private String cate3Nm;
	private String cate3Content1;
	private String cate3Content2;
	private String cate3Content3;
	private Date cate3Date;
	/**
	 * Starts true, so the object categoryCode3Dwr builds counts as in use unless someone sets it
	 * false.
	 */
	private boolean cate3IsUse = true;
	/**
	 * The order number defaults to 10 rather than 0.
	 */
	private int cate3Idx = 10;
	private String tempType2;
	private String tempType3;
	private String tempType4;
	/**
	 * Each object gets its own empty list, so it is non-null until setCateList3 replaces it,
	 * possibly with null.
	 */
	private List cateList3 = new ArrayList();
	private int cateDp;
	/**
	 * Menu mode starts at 0.
	 */
	private int menuMode = 0;
	/**
	 * 일련번호
	 */
	public long getCate3Sid() {
		return this.cate3Sid;
	}
	/**
	 * 일련번호
	 */
	public void setCate3Sid(long cate3Sid) {
		this.cate3Sid = cate3Sid;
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
	 * 3단계 카테고리 코드
	 */
	public String getCate3Cd() {
		return this.cate3Cd;
	}
	/**
	 * 3단계 카테고리 코드
	 */
	public void setCate3Cd(String cate3Cd) {
		this.cate3Cd = cate3Cd;
	}
	/**
	 * 3단계 카테고리 명
	 */
	public String getCate3Nm() {
		return this.cate3Nm;
	}
	/**
	 * 3단계 카테고리 명
	 */
	public void setCate3Nm(String cate3Nm) {
		this.cate3Nm = cate3Nm;
	}
	public String getCate3Content1() {
		return this.cate3Content1;
	}
	public void setCate3Content1(String cate3Content1) {
		this.cate3Content1 = cate3Content1;
	}
	public String getCate3Content2() {
		return this.cate3Content2;
	}
	public void setCate3Content2(String cate3Content2) {
		this.cate3Content2 = cate3Content2;
	}
	public String getCate3Content3() {
		return this.cate3Content3;
	}
	public void setCate3Content3(String cate3Content3) {
		this.cate3Content3 = cate3Content3;
	}
	/**
	 * 작성일
	 */
	public Date getCate3Date() {
		return this.cate3Date;
	}
	/**
	 * 작성일
	 */
	public void setCate3Date(Date cate3Date) {
		this.cate3Date = cate3Date;
	}
	/**
	 * 카테고리 사용여부
	 */
	public boolean isCate3IsUse() {
		return this.cate3IsUse;
	}
	/**
	 * 카테고리 사용여부
	 */
	public void setCate3IsUse(boolean cate3IsUse) {
		this.cate3IsUse = cate3IsUse;
	}
	/**
	 * 카테고리 순서
	 */
	public int getCate3Idx() {
		return this.cate3Idx;
	}
	/**
	 * 카테고리 순서
	 */
	public void setCate3Idx(int cate3Idx) {
		this.cate3Idx = cate3Idx;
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
	 * Hands out the stored list itself, so caller changes affect this object.
	 */
	public List getCateList3() {
		return this.cateList3;
	}
	public void setCateList3(List cateList3) {
		this.cateList3 = cateList3;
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
