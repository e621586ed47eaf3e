package egovframework.rfc3.office.vo;

import egovframework.rfc3.common.vo.ComDefaultVO;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class OfficeVO extends ComDefaultVO {

	private String depcode;
	private String[] eminwonCheck;
	private HashMap<String,ArrayList<HashMap<String,String>>> map;
	private Date modify_dt;
	private String myOrganizationCode1;
	private String myOrganizationCode2;
	private String myOrganizationCode3;
	private String myOrganizationCode4;
	private int myOrganizationCodeDp;
	private String[] newEminwonCheck;
	private String officeCd;
	private String officeCd1;
	private String officeCd2;
	private String officeCd3;
	private String officeCd4;
	private String officeCdArr;
	private String officeCheck;
	private String officeDomain;
	private int officeDp;
	private String officeDpArr;
	private String officeFax;
	private String officeImg;
	private boolean officeIsBoard;
	private boolean officeIsUse;
	private String officeMaxOfficeCd;
	private int officeMaxSortIdx;
	private String officeMemo;
	private String officeNm;
	private String officeNm1;
	private String officeNm2;
	private String officeNm3;
	private String officeParentCd;
	private String officePartCd;
	private String officeRealCode;
	private String officeSingleCd;
	private int officeSortIx;
	private String officeTel;
	private String officeTmp1;
	private String officeTmp2;
	private Date portal_dt;
	private Date register_dt;
	private String searchOffice;
	private String searchOfficeCondition;
	private String searchOfficeNm;
	private String sgroupId;
	private String sgroupNm;
	private String sidList;
	private String uprcode;

	public String getDepcode() {
		return depcode;
	}
	public void setDepcode(String depcode) {
		this.depcode = depcode;
	}
	public String[] getEminwonCheck() {
		return eminwonCheck;
	}
	public void setEminwonCheck(String[] eminwonCheck) {
		this.eminwonCheck = eminwonCheck;
	}
	public HashMap<String,ArrayList<HashMap<String,String>>> getMap() {
		return map;
	}
	public void setMap(HashMap<String,ArrayList<HashMap<String,String>>> map) {
		this.map = map;
	}
	public Date getModify_dt() {
		return modify_dt;
	}
	public void setModify_dt(Date modify_dt) {
		this.modify_dt = modify_dt;
	}
	public String getMyOrganizationCode1() {
		return myOrganizationCode1;
	}
	public void setMyOrganizationCode1(String myOrganizationCode1) {
		this.myOrganizationCode1 = myOrganizationCode1;
	}
	public String getMyOrganizationCode2() {
		return myOrganizationCode2;
	}
	public void setMyOrganizationCode2(String myOrganizationCode2) {
		this.myOrganizationCode2 = myOrganizationCode2;
	}
	public String getMyOrganizationCode3() {
		return myOrganizationCode3;
	}
	public void setMyOrganizationCode3(String myOrganizationCode3) {
		this.myOrganizationCode3 = myOrganizationCode3;
	}
	public String getMyOrganizationCode4() {
		return myOrganizationCode4;
	}
	public void setMyOrganizationCode4(String myOrganizationCode4) {
		this.myOrganizationCode4 = myOrganizationCode4;
	}
	public int getMyOrganizationCodeDp() {
		return myOrganizationCodeDp;
	}
	public void setMyOrganizationCodeDp(int myOrganizationCodeDp) {
		this.myOrganizationCodeDp = myOrganizationCodeDp;
	}
	public String[] getNewEminwonCheck() {
		return newEminwonCheck;
	}
	public void setNewEminwonCheck(String[] newEminwonCheck) {
		this.newEminwonCheck = newEminwonCheck;
	}
	public String getOfficeCd() {
		return officeCd;
	}
	public void setOfficeCd(String officeCd) {
		this.officeCd = officeCd;
	}
	public String getOfficeCd1() {
		return officeCd1;
	}
	public void setOfficeCd1(String officeCd1) {
		this.officeCd1 = officeCd1;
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
	public String getOfficeCdArr() {
		return officeCdArr;
	}
	public void setOfficeCdArr(String officeCdArr) {
		this.officeCdArr = officeCdArr;
	}
	public String getOfficeCheck() {
		return officeCheck;
	}
	public void setOfficeCheck(String officeCheck) {
		this.officeCheck = officeCheck;
	}
	public String getOfficeDomain() {
		return officeDomain;
	}
	public void setOfficeDomain(String officeDomain) {
		this.officeDomain = officeDomain;
	}
	public int getOfficeDp() {
		return officeDp;
	}
	public void setOfficeDp(int officeDp) {
		this.officeDp = officeDp;
	}
	public String getOfficeDpArr() {
		return officeDpArr;
	}
	public void setOfficeDpArr(String officeDpArr) {
		this.officeDpArr = officeDpArr;
	}
	public String getOfficeFax() {
		return officeFax;
	}
	public void setOfficeFax(String officeFax) {
		this.officeFax = officeFax;
	}
	public String getOfficeImg() {
		return officeImg;
	}
	public void setOfficeImg(String officeImg) {
		this.officeImg = officeImg;
	}
	public boolean isOfficeIsBoard() {
		return officeIsBoard;
	}
	public void setOfficeIsBoard(boolean officeIsBoard) {
		this.officeIsBoard = officeIsBoard;
	}
	public boolean isOfficeIsUse() {
		return officeIsUse;
	}
	public void setOfficeIsUse(boolean officeIsUse) {
		this.officeIsUse = officeIsUse;
	}
	public String getOfficeMaxOfficeCd() {
		return officeMaxOfficeCd;
	}
	public void setOfficeMaxOfficeCd(String officeMaxOfficeCd) {
		this.officeMaxOfficeCd = officeMaxOfficeCd;
	}
	public int getOfficeMaxSortIdx() {
		return officeMaxSortIdx;
	}
	public void setOfficeMaxSortIdx(int officeMaxSortIdx) {
		this.officeMaxSortIdx = officeMaxSortIdx;
	}
	public String getOfficeMemo() {
		return officeMemo;
	}
	public void setOfficeMemo(String officeMemo) {
		this.officeMemo = officeMemo;
	}
	public String getOfficeNm() {
		return officeNm;
	}
	public void setOfficeNm(String officeNm) {
		this.officeNm = officeNm;
	}
	public String getOfficeNm1() {
		return officeNm1;
	}
	public void setOfficeNm1(String officeNm1) {
		this.officeNm1 = officeNm1;
	}
	public String getOfficeNm2() {
		return officeNm2;
	}
	public void setOfficeNm2(String officeNm2) {
		this.officeNm2 = officeNm2;
	}
	public String getOfficeNm3() {
		return officeNm3;
	}
	public void setOfficeNm3(String officeNm3) {
		this.officeNm3 = officeNm3;
	}
	public String getOfficeParentCd() {
		return officeParentCd;
	}
	public void setOfficeParentCd(String officeParentCd) {
		this.officeParentCd = officeParentCd;
	}
	public String getOfficePartCd() {
		return officePartCd;
	}
	public void setOfficePartCd(String officePartCd) {
		this.officePartCd = officePartCd;
	}
	public String getOfficeRealCode() {
		return officeRealCode;
	}
	public void setOfficeRealCode(String officeRealCode) {
		this.officeRealCode = officeRealCode;
	}
	public String getOfficeSingleCd() {
		return officeSingleCd;
	}
	public void setOfficeSingleCd(String officeSingleCd) {
		this.officeSingleCd = officeSingleCd;
	}
	public int getOfficeSortIx() {
		return officeSortIx;
	}
	public void setOfficeSortIx(int officeSortIx) {
		this.officeSortIx = officeSortIx;
	}
	public String getOfficeTel() {
		return officeTel;
	}
	public void setOfficeTel(String officeTel) {
		this.officeTel = officeTel;
	}
	public String getOfficeTmp1() {
		return officeTmp1;
	}
	public void setOfficeTmp1(String officeTmp1) {
		this.officeTmp1 = officeTmp1;
	}
	public String getOfficeTmp2() {
		return officeTmp2;
	}
	public void setOfficeTmp2(String officeTmp2) {
		this.officeTmp2 = officeTmp2;
	}
	public Date getPortal_dt() {
		return portal_dt;
	}
	public void setPortal_dt(Date portal_dt) {
		this.portal_dt = portal_dt;
	}
	public Date getRegister_dt() {
		return register_dt;
	}
	public void setRegister_dt(Date register_dt) {
		this.register_dt = register_dt;
	}
	public String getSearchOffice() {
		return searchOffice;
	}
	public void setSearchOffice(String searchOffice) {
		this.searchOffice = searchOffice;
	}
	public String getSearchOfficeCondition() {
		return searchOfficeCondition;
	}
	public void setSearchOfficeCondition(String searchOfficeCondition) {
		this.searchOfficeCondition = searchOfficeCondition;
	}
	public String getSearchOfficeNm() {
		return searchOfficeNm;
	}
	public void setSearchOfficeNm(String searchOfficeNm) {
		this.searchOfficeNm = searchOfficeNm;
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
	public String getSidList() {
		return sidList;
	}
	public void setSidList(String sidList) {
		this.sidList = sidList;
	}
	public String getUprcode() {
		return uprcode;
	}
	public void setUprcode(String uprcode) {
		this.uprcode = uprcode;
	}
}
