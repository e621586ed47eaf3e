/*
 * Holds one rating record for a menu as plain fields with getters and setters, and can also return
 * its registration date as text.
 */
package egovframework.rfc3.menu.vo;

import egovframework.rfc3.common.util.EgovDateUtil;

import java.util.Date;

public class MenuGradeVO {
	
private 	long gradeSid ;
private 	String userId;
private 	String userIp;
private 	String userName;
private 	String menuCd;
private 	int menuGradeCount;
private 	String menuGradeMemo;
private Date register_dt;
private int listcount;
private String menu_nm;
private long totalCnt;


public long getGradeSid() {
	return gradeSid;
}
public void setGradeSid(long gradeSid) {
	this.gradeSid = gradeSid;
}
public String getUserId() {
	return userId;
}
public void setUserId(String userId) {
	this.userId = userId;
}
public String getUserIp() {
	return userIp;
}
public void setUserIp(String userIp) {
	this.userIp = userIp;
}
public String getUserName() {
	return userName;
}
public void setUserName(String userName) {
	this.userName = userName;
}
public String getMenuCd() {
	return menuCd;
}
public void setMenuCd(String menuCd) {
	this.menuCd = menuCd;
}
public int getMenuGradeCount() {
	return menuGradeCount;
}
public void setMenuGradeCount(int menuGradeCount) {
	this.menuGradeCount = menuGradeCount;
}
public String getMenuGradeMemo() {
	return menuGradeMemo;
}
public void setMenuGradeMemo(String menuGradeMemo) {
	this.menuGradeMemo = menuGradeMemo;
}
public Date getRegister_dt() {
	return register_dt;
}
/**
 * The parameter shadows the field, so this.register_dt is the stored Date and the argument is
 * passed to EgovDateUtil.getDate as the format for that Date.
 */
public String getRegister_dt(String register_dt) {
	return EgovDateUtil.getDate(this.register_dt, register_dt);
}
public void setRegister_dt(Date register_dt) {
	this.register_dt = register_dt;
}
public int getListcount() {
	return listcount;
}
public void setListcount(int listcount) {
	this.listcount = listcount;
}
public String getMenu_nm() {
	return menu_nm;
}
public void setMenu_nm(String menu_nm) {
	this.menu_nm = menu_nm;
}
public long getTotalCnt() {
	return totalCnt;
}
public void setTotalCnt(long totalCnt) {
	this.totalCnt = totalCnt;
}
	
}
