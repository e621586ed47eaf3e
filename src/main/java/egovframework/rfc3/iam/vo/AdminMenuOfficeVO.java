/*
 * Serializable holder for an authority id, an admSid, a site group id, four office code slots and
 * an office name, with plain getters and setters and no logic.
 */
package egovframework.rfc3.iam.vo;

import java.io.Serializable;

/**
 * The serial warning is suppressed, so no serialVersionUID is declared and one is computed from
 * the class shape.
 */
@SuppressWarnings("serial")
public class AdminMenuOfficeVO implements Serializable {
                    
	 /**
	  * A primitive long, so an unset value reads as 0, while every String field starts null.
	  */
	 private  long authSid;
	 private  String admSid;    // 들어오는 값
	 private  String sgroupId;
	 private  String officeCd;
	 /**
	  * officeCd through officeCd4 are separate fields; nothing here keeps them consistent or
	  * ordered.
	  */
	 private  String officeCd2;
	 private  String officeCd3;
	 private  String officeCd4;
	 private  String officeNm;

		public String getAdmSid() {
			return admSid;
		}
		public void setAdmSid(String admSid) {
			this.admSid = admSid;
		}
		public String getSgroupId() {
			return sgroupId;
		}
		public void setSgroupId(String sgroupId) {
			this.sgroupId = sgroupId;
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
		public String getOfficeNm() {
			return officeNm;
		}
		public void setOfficeNm(String officeNm) {
			this.officeNm = officeNm;
		}
	 
	public long getAuthSid() {
		return authSid;
	}
	public void setAuthSid(long authSid) {
		this.authSid = authSid;
	}


}
