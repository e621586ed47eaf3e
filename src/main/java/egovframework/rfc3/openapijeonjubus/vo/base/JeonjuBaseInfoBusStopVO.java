/*
 * Holds one stop base-information row as plain strings, with one getter and setter per column. The
 * controller binds request parameters into it as the query filter. The service hands a list of
 * these back, and the controller turns that list into JSON and XML. Nothing is parsed or checked
 * here, so coordinates, distances and flags go in and come out as exactly the text that was set.
 */
package egovframework.rfc3.openapijeonjubus.vo.base;

/**
 * The JSON keys in the API response come from these getter names, so renaming a getter and field
 * pair changes the key that clients see.
 */
public class JeonjuBaseInfoBusStopVO {
	// 07.베이스정보	
	// 07-1.정류장_기본정보	
	private String STOP_STANDARDID;
    private String STOP_ID;
    private String STOP_TYPE;
    private String STOP_CENTERYN;
    private String STOP_KNAME;
    private String STOP_SHORTNAME;
    private String STOP_ENAME;
    /**
     * Position and distance values are kept as String, so any numeric comparison or sorting must
     * parse them first; this class accepts any text, including empty or non-numeric input.
     */
    private String STOP_X;
    private String STOP_Y;
    private String STOP_HEADING;
    private String LINK_ID;
    private String VTX_SEQ;
    private String STOP_XINLINK;
    private String STOP_YINLINK;
    private String STOP_SEQNOINLINK;
    private String IN_LINK_LENGTH;
    private String STOP_DPRTDIST;
    private String STOP_ARRVLDIST;
    private String STOP_REVISIONNO;
    private String STOP_TRANSFERFLAG;
    private String STOP_AMSRVPLATE_YN;
    private String USE_YN;
    private String CO_ID;
    private String REMARK;
    /**
     * Unlike the upper-case columns, min and max use ordinary camel-case accessors, so binding and
     * bean-based serialisation see them under the lowercase names min and max.
     */
    private String min;
    private String max;
	public String getSTOP_STANDARDID() {
		return STOP_STANDARDID;
	}
	/**
	 * Setters store the value exactly as given, with no trimming, null check or validation, so
	 * callers must validate before use.
	 */
	public void setSTOP_STANDARDID(String sTOP_STANDARDID) {
		STOP_STANDARDID = sTOP_STANDARDID;
	}
	public String getSTOP_ID() {
		return STOP_ID;
	}
	public void setSTOP_ID(String sTOP_ID) {
		STOP_ID = sTOP_ID;
	}
	public String getSTOP_TYPE() {
		return STOP_TYPE;
	}
	public void setSTOP_TYPE(String sTOP_TYPE) {
		STOP_TYPE = sTOP_TYPE;
	}
	public String getSTOP_CENTERYN() {
		return STOP_CENTERYN;
	}
	public void setSTOP_CENTERYN(String sTOP_CENTERYN) {
		STOP_CENTERYN = sTOP_CENTERYN;
	}
	public String getSTOP_KNAME() {
		return STOP_KNAME;
	}
	public void setSTOP_KNAME(String sTOP_KNAME) {
		STOP_KNAME = sTOP_KNAME;
	}
	public String getSTOP_SHORTNAME() {
		return STOP_SHORTNAME;
	}
	public void setSTOP_SHORTNAME(String sTOP_SHORTNAME) {
		STOP_SHORTNAME = sTOP_SHORTNAME;
	}
	public String getSTOP_ENAME() {
		return STOP_ENAME;
	}
	public void setSTOP_ENAME(String sTOP_ENAME) {
		STOP_ENAME = sTOP_ENAME;
	}
	public String getSTOP_X() {
		return STOP_X;
	}
	public void setSTOP_X(String sTOP_X) {
		STOP_X = sTOP_X;
	}
	public String getSTOP_Y() {
		return STOP_Y;
	}
	public void setSTOP_Y(String sTOP_Y) {
		STOP_Y = sTOP_Y;
	}
	public String getSTOP_HEADING() {
		return STOP_HEADING;
	}
	public void setSTOP_HEADING(String sTOP_HEADING) {
		STOP_HEADING = sTOP_HEADING;
	}
	public String getLINK_ID() {
		return LINK_ID;
	}
	public void setLINK_ID(String lINK_ID) {
		LINK_ID = lINK_ID;
	}
	public String getVTX_SEQ() {
		return VTX_SEQ;
	}
	public void setVTX_SEQ(String vTX_SEQ) {
		VTX_SEQ = vTX_SEQ;
	}
	public String getSTOP_XINLINK() {
		return STOP_XINLINK;
	}
	public void setSTOP_XINLINK(String sTOP_XINLINK) {
		STOP_XINLINK = sTOP_XINLINK;
	}
	public String getSTOP_YINLINK() {
		return STOP_YINLINK;
	}
	public void setSTOP_YINLINK(String sTOP_YINLINK) {
		STOP_YINLINK = sTOP_YINLINK;
	}
	public String getSTOP_SEQNOINLINK() {
		return STOP_SEQNOINLINK;
	}
	public void setSTOP_SEQNOINLINK(String sTOP_SEQNOINLINK) {
		STOP_SEQNOINLINK = sTOP_SEQNOINLINK;
	}
	public String getIN_LINK_LENGTH() {
		return IN_LINK_LENGTH;
	}
	public void setIN_LINK_LENGTH(String iN_LINK_LENGTH) {
		IN_LINK_LENGTH = iN_LINK_LENGTH;
	}
	public String getSTOP_DPRTDIST() {
		return STOP_DPRTDIST;
	}
	public void setSTOP_DPRTDIST(String sTOP_DPRTDIST) {
		STOP_DPRTDIST = sTOP_DPRTDIST;
	}
	public String getSTOP_ARRVLDIST() {
		return STOP_ARRVLDIST;
	}
	public void setSTOP_ARRVLDIST(String sTOP_ARRVLDIST) {
		STOP_ARRVLDIST = sTOP_ARRVLDIST;
	}
	public String getSTOP_REVISIONNO() {
		return STOP_REVISIONNO;
	}
	public void setSTOP_REVISIONNO(String sTOP_REVISIONNO) {
		STOP_REVISIONNO = sTOP_REVISIONNO;
	}
	public String getSTOP_TRANSFERFLAG() {
		return STOP_TRANSFERFLAG;
	}
	public void setSTOP_TRANSFERFLAG(String sTOP_TRANSFERFLAG) {
		STOP_TRANSFERFLAG = sTOP_TRANSFERFLAG;
	}
	public String getSTOP_AMSRVPLATE_YN() {
		return STOP_AMSRVPLATE_YN;
	}
	public void setSTOP_AMSRVPLATE_YN(String sTOP_AMSRVPLATE_YN) {
		STOP_AMSRVPLATE_YN = sTOP_AMSRVPLATE_YN;
	}
	public String getUSE_YN() {
		return USE_YN;
	}
	public void setUSE_YN(String uSE_YN) {
		USE_YN = uSE_YN;
	}
	public String getCO_ID() {
		return CO_ID;
	}
	public void setCO_ID(String cO_ID) {
		CO_ID = cO_ID;
	}
	public String getREMARK() {
		return REMARK;
	}
	public void setREMARK(String rEMARK) {
		REMARK = rEMARK;
	}
	/**
	 * getMin and getMax return the stored text unchanged; this class applies no bounds logic to
	 * them.
	 */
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
