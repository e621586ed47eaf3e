/*
 * Mirrors one bus route record: the route's identity, class, direction and type; its start, end
 * and via names; fleet and headway figures; first and last run times, length, service period and
 * weekly operation; notes, a use flag and course fields; registration audit fields, an operator
 * group ID and a first/last run marker; plus min and max strings. Every field is a nullable String
 * with a plain getter and setter and no derived state. Units such as minutes and kilometres, and
 * any Y/N codes, are conventions the caller must follow.
 */
package egovframework.rfc3.openapijeonjubus.vo.base;

public class JeonjuBaseInfoBusRouteVO {
	
	//버스 노선 테이블정보
	private String BRT_STDID;//노선 표준ID
	private String BRT_ID;//노선 ID
	private String BRT_CLASS;//노선 분류
	private String BRT_DIRECTION;//운행방향
	private String BRT_SUBID;//노선 세부ID
	private String STATUSCODE;//노선 상태코드
	private String BRT_TYPE;//운행타입
	private String BRT_SNAME;//출발지명
	private String BRT_ENAME;//종점
	private String BRT_VIANAME;//경유지
	private String BRT_BUSNUM;//차량번호
	private String BRT_BOPNUM;//배차댓수
	/**
	 * The minimum and maximum intervals are separate strings, and nothing checks that the minimum
	 * does not exceed the maximum. Compare them only after parsing, since as Strings "10" sorts
	 * before "5".
	 */
	private String BRT_MININTERVAL;//최소배차간격(분)
	private String BRT_MAXINTERVAL;//최대배차간격(분)
	private String BRT_NEEDTIME;//소요시간(분)
	/**
	 * First and last run times have no format check here, so null, an empty string or any layout
	 * is accepted and returned unchanged.
	 */
	private String BRT_FIRSTTIME;//첫차시간
	private String BRT_LASTTIME;//막차시간
	private String BRT_LENGTH;//노선길이(Km)
	/**
	 * Begin and close days are independent text fields, and nothing prevents a close day earlier
	 * than the begin day or a null close day.
	 */
	private String BRT_BEGINDAY;//운행개시일
	private String BRT_CLOSEDAY;//운행폐기일
	private String BRT_OPERWEEK;//주간운행
	private String BRT_EXPLANATION;//안내사항
	/**
	 * USE_YN and BRT_ILREGINTERVAL_YN are free text, so a check against a flag value must handle
	 * null and unexpected spellings. Calling equals on the constant rather than on the field
	 * avoids a NullPointerException when the field is unset.
	 */
	private String USE_YN;//사용유무
	private String COURSE_SNAME;//주회정보
	private String COURSE_MNAME1;//주회정보
	private String COURSE_MNAME2;//주회정보
	private String COURSE_ENAME;//주회금액
	/**
	 * The four audit fields are plain settable strings; the class stamps no times or IDs itself,
	 * so whoever saves the record must fill them.
	 */
	private String FIRST_REGYMDHS;//최초등록일시
	private String FIRST_REGID;//최초등록자ID
	private String FINAL_REGYMDHS;//최종등록일시
	private String FINAL_REGID;//최종등록자ID
	private String BRT_ILREGINTERVAL_YN;//비정규배차간격여부
	private String CO_ID;//사업자단체ID
	private String BRT_RSVDIV;//첫차/막차구분자
	/**
	 * min and max are not tied to any other field here and hold whatever the caller stores.
	 */
	private String min;
	private String max;
	
	/**
	 * Getter names copy the upper-case column names, so under JavaBeans rules each property name
	 * is exactly the column name, for example BRT_STDID, while min and max stay lower case.
	 */
	public String getBRT_STDID() {
		return BRT_STDID;
	}
	public void setBRT_STDID(String brt_stdid) {
		BRT_STDID = brt_stdid;
	}
	public String getBRT_ID() {
		return BRT_ID;
	}
	public void setBRT_ID(String brt_id) {
		BRT_ID = brt_id;
	}
	public String getBRT_CLASS() {
		return BRT_CLASS;
	}
	public void setBRT_CLASS(String brt_class) {
		BRT_CLASS = brt_class;
	}
	public String getBRT_DIRECTION() {
		return BRT_DIRECTION;
	}
	public void setBRT_DIRECTION(String brt_direction) {
		BRT_DIRECTION = brt_direction;
	}
	public String getBRT_SUBID() {
		return BRT_SUBID;
	}
	public void setBRT_SUBID(String brt_subid) {
		BRT_SUBID = brt_subid;
	}
	public String getSTATUSCODE() {
		return STATUSCODE;
	}
	public void setSTATUSCODE(String statuscode) {
		STATUSCODE = statuscode;
	}
	public String getBRT_TYPE() {
		return BRT_TYPE;
	}
	public void setBRT_TYPE(String brt_type) {
		BRT_TYPE = brt_type;
	}
	public String getBRT_SNAME() {
		return BRT_SNAME;
	}
	public void setBRT_SNAME(String brt_sname) {
		BRT_SNAME = brt_sname;
	}
	public String getBRT_ENAME() {
		return BRT_ENAME;
	}
	public void setBRT_ENAME(String brt_ename) {
		BRT_ENAME = brt_ename;
	}
	public String getBRT_VIANAME() {
		return BRT_VIANAME;
	}
	public void setBRT_VIANAME(String brt_vianame) {
		BRT_VIANAME = brt_vianame;
	}
	public String getBRT_BUSNUM() {
		return BRT_BUSNUM;
	}
	public void setBRT_BUSNUM(String brt_busnum) {
		BRT_BUSNUM = brt_busnum;
	}
	public String getBRT_BOPNUM() {
		return BRT_BOPNUM;
	}
	public void setBRT_BOPNUM(String brt_bopnum) {
		BRT_BOPNUM = brt_bopnum;
	}
	public String getBRT_MININTERVAL() {
		return BRT_MININTERVAL;
	}
	public void setBRT_MININTERVAL(String brt_mininterval) {
		BRT_MININTERVAL = brt_mininterval;
	}
	public String getBRT_MAXINTERVAL() {
		return BRT_MAXINTERVAL;
	}
	public void setBRT_MAXINTERVAL(String brt_maxinterval) {
		BRT_MAXINTERVAL = brt_maxinterval;
	}
	public String getBRT_NEEDTIME() {
		return BRT_NEEDTIME;
	}
	public void setBRT_NEEDTIME(String brt_needtime) {
		BRT_NEEDTIME = brt_needtime;
	}
	public String getBRT_FIRSTTIME() {
		return BRT_FIRSTTIME;
	}
	public void setBRT_FIRSTTIME(String brt_firsttime) {
		BRT_FIRSTTIME = brt_firsttime;
	}
	public String getBRT_LASTTIME() {
		return BRT_LASTTIME;
	}
	public void setBRT_LASTTIME(String brt_lasttime) {
		BRT_LASTTIME = brt_lasttime;
	}
	public String getBRT_LENGTH() {
		return BRT_LENGTH;
	}
	public void setBRT_LENGTH(String brt_length) {
		BRT_LENGTH = brt_length;
	}
	public String getBRT_BEGINDAY() {
		return BRT_BEGINDAY;
	}
	public void setBRT_BEGINDAY(String brt_beginday) {
		BRT_BEGINDAY = brt_beginday;
	}
	public String getBRT_CLOSEDAY() {
		return BRT_CLOSEDAY;
	}
	public void setBRT_CLOSEDAY(String brt_closeday) {
		BRT_CLOSEDAY = brt_closeday;
	}
	public String getBRT_OPERWEEK() {
		return BRT_OPERWEEK;
	}
	public void setBRT_OPERWEEK(String brt_operweek) {
		BRT_OPERWEEK = brt_operweek;
	}
	public String getBRT_EXPLANATION() {
		return BRT_EXPLANATION;
	}
	public void setBRT_EXPLANATION(String brt_explanation) {
		BRT_EXPLANATION = brt_explanation;
	}
	public String getUSE_YN() {
		return USE_YN;
	}
	public void setUSE_YN(String use_yn) {
		USE_YN = use_yn;
	}
	public String getCOURSE_SNAME() {
		return COURSE_SNAME;
	}
	public void setCOURSE_SNAME(String course_sname) {
		COURSE_SNAME = course_sname;
	}
	public String getCOURSE_MNAME1() {
		return COURSE_MNAME1;
	}
	public void setCOURSE_MNAME1(String course_mname1) {
		COURSE_MNAME1 = course_mname1;
	}
	public String getCOURSE_MNAME2() {
		return COURSE_MNAME2;
	}
	public void setCOURSE_MNAME2(String course_mname2) {
		COURSE_MNAME2 = course_mname2;
	}
	public String getCOURSE_ENAME() {
		return COURSE_ENAME;
	}
	public void setCOURSE_ENAME(String course_ename) {
		COURSE_ENAME = course_ename;
	}
	public String getFIRST_REGYMDHS() {
		return FIRST_REGYMDHS;
	}
	public void setFIRST_REGYMDHS(String first_regymdhs) {
		FIRST_REGYMDHS = first_regymdhs;
	}
	public String getFIRST_REGID() {
		return FIRST_REGID;
	}
	public void setFIRST_REGID(String first_regid) {
		FIRST_REGID = first_regid;
	}
	public String getFINAL_REGYMDHS() {
		return FINAL_REGYMDHS;
	}
	public void setFINAL_REGYMDHS(String final_regymdhs) {
		FINAL_REGYMDHS = final_regymdhs;
	}
	public String getFINAL_REGID() {
		return FINAL_REGID;
	}
	public void setFINAL_REGID(String final_regid) {
		FINAL_REGID = final_regid;
	}
	public String getBRT_ILREGINTERVAL_YN() {
		return BRT_ILREGINTERVAL_YN;
	}
	public void setBRT_ILREGINTERVAL_YN(String brt_ilreginterval_yn) {
		BRT_ILREGINTERVAL_YN = brt_ilreginterval_yn;
	}
	public String getCO_ID() {
		return CO_ID;
	}
	public void setCO_ID(String co_id) {
		CO_ID = co_id;
	}
	public String getBRT_RSVDIV() {
		return BRT_RSVDIV;
	}
	public void setBRT_RSVDIV(String brt_rsvdiv) {
		BRT_RSVDIV = brt_rsvdiv;
	}
	public String getMin() {
		return min;
	}
	public void setMin(String min) {
		this.min = min;
	}
	public String getMax() {
		return max;
	}
	public void setMax(String max) {
		this.max = max;
	}
	
	
}
