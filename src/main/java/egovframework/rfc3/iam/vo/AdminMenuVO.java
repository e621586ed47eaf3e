/*
 * Serializable bean describing one admin menu entry: its identity, its position by group, order
 * and depth, its display name and URL, its use and command flags, a role list and an office
 * authority list. It has no logic, and values are stored and returned as given. Flags such as
 * isUse, command and isTabUse are held as strings, not booleans.
 */
package egovframework.rfc3.iam.vo;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("serial")
public class AdminMenuVO implements Serializable {
	private String admSid; // object pk (구분자 '|')-3depth
	private String componentId;
	private int groupIdx; // 그룹
	private int orderSid; // 순서
	private String name; // 메뉴명
	private String url; // url
	/**
	 * A string, so any text can be stored; nothing here limits it to true or false.
	 */
	private String isUse; // 사용 true/false
	private String command; // 명령 입력 1/0
	private String message; // 메시지
	private String isContinueInsert; // 메뉴 추가 입력후 차후 메뉴 계속 등록
	private int depth; // depth
	private String sgroupId; // 사업기관 구분자
	private List<AdminMenuRolesVO> authorList; // 권한

	/**
	 * Starts null, unlike isTabUse.
	 */
	private String isChecked;
	private String urlPattern;
	private String engName;
	private List<String> officeAuth; // 소속 권한
	/**
	 * The only field with a default, so a new object reports the string false until it is set.
	 */
	private String isTabUse = "false"; // 메뉴이동 탭 사용여부

	public String getIsChecked() {
		return isChecked;
	}

	public void setIsChecked(String isChecked) {
		this.isChecked = isChecked;
	}

	/**
	 * Sets only these four fields; the rest stay null or 0, and isTabUse stays false.
	 */
	public AdminMenuVO(int groupIdx, int orderSid, String name, String url) {
		this.groupIdx = groupIdx;
		this.orderSid = orderSid;
		this.name = name;
		this.url = url;
	}

	/**
	 * Needed because declaring the four-argument constructor removes Java's implicit no-argument
	 * one.
	 */
	public AdminMenuVO() {

	}

	public String getUrlPattern() {
		return urlPattern;
	}

	public void setUrlPattern(String urlPattern) {
		this.urlPattern = urlPattern;
	}

	public String getEngName() {
		return engName;
	}

	public void setEngName(String engName) {
		this.engName = engName;
	}

	public String getAdmSid() {
		return admSid;
	}

	public void setAdmSid(String admSid) {
		this.admSid = admSid;
	}

	public String getComponentId() {
		return componentId;
	}

	public void setComponentId(String componentId) {
		this.componentId = componentId;
	}

	public int getGroupIdx() {
		return groupIdx;
	}

	public void setGroupIdx(int groupIdx) {
		this.groupIdx = groupIdx;
	}

	public int getOrderSid() {
		return orderSid;
	}

	public void setOrderSid(int orderSid) {
		this.orderSid = orderSid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getIsUse() {
		return isUse;
	}

	public void setIsUse(String isUse) {
		this.isUse = isUse;
	}

	public String getCommand() {
		return command;
	}

	public void setCommand(String command) {
		this.command = command;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getIsContinueInsert() {
		return isContinueInsert;
	}

	public void setIsContinueInsert(String isContinueInsert) {
		this.isContinueInsert = isContinueInsert;
	}

	public int getDepth() {
		return depth;
	}

	public void setDepth(int depth) {
		this.depth = depth;
	}

	public String getSgroupId() {
		return sgroupId;
	}

	public void setSgroupId(String sgroupId) {
		this.sgroupId = sgroupId;
	}

	public List<AdminMenuRolesVO> getAuthorList() {
		return authorList;
	}

	/**
	 * Stores the caller's list reference without copying it, so later changes to that list show
	 * through getAuthorList.
	 */
	public void setAuthorList(List<AdminMenuRolesVO> authorList) {
		this.authorList = authorList;
	}

	public List<String> getOfficeAuth() {
		return officeAuth;
	}

	/**
	 * Like authorList, the list is kept by reference.
	 */
	public void setOfficeAuth(List<String> officeAuth) {
		this.officeAuth = officeAuth;
	}

	public String getIsTabUse() {
		return isTabUse;
	}

	public void setIsTabUse(String isTabUse) {
		this.isTabUse = isTabUse;
	}
}
