/*
 * Holds one row of stop and link data as plain strings in three groups of the same shape. A start
 * group carries four standard node ids plus a link id, a sequence and an X/Y pair. The end group
 * and a third group carry only the link id, sequence and X/Y pair. Nothing is computed or checked:
 * each setter stores its argument as given, each getter returns it, and a field that was never set
 * reads as null.
 */
package egovframework.rfc3.openapijeonjubus.vo;

public class JeonjuBusStopNosunInfoVO {
	//시점 노드
    private String sStdId1;			//표준 노드 아이디1
    private String sStdId2;			//표준 노드 아이디2
    private String sStdId3;			//표준 노드 아이디3
    private String sStdId4;			//표준 노드 아이디4
    private String sLinkId;			//링크 아이디
    private String sVtxSeq;			//버스 정류장 순서
    /**
     * Coordinates are kept as text, so any arithmetic on them needs parsing by the caller, and a
     * null or non-numeric value fails there, not here.
     */
    private String sStopXinLink;	//링크상 버텍스 X좌표
    private String sStopYinLink;	//링크상 버텍스 y좌표
    //종점 노드
    private String cLinkId;			//링크 아이디
    private String cVtxSeq;			//버스 정류장 순서
    private String cStopXinLink;	//링크상 버텍스 X좌표
    private String cStopYinLInk;	//링크상 버텍스 y좌표
    //기타
    private String fLinkId;			//링크 아이디
    private String fVtxSeq;			//버스 정류장 순서
    private String fStopXinLink;	//링크상 버텍스 X좌표
    private String fStopYinLink;	//링크상 버텍스 y좌표
	/**
	 * Under JavaBeans naming, an accessor suffix whose first two letters are upper case, such as
	 * SStdId1, is kept unchanged as the property name, so reflective mapping sees SStdId1 rather
	 * than the field name sStdId1; the same holds for every S, C and F accessor in this class.
	 */
	public String getSStdId1() {
		return sStdId1;
	}
	public void setSStdId1(String sStdId1) {
		this.sStdId1 = sStdId1;
	}
	public String getSStdId2() {
		return sStdId2;
	}
	public void setSStdId2(String sStdId2) {
		this.sStdId2 = sStdId2;
	}
	public String getSStdId3() {
		return sStdId3;
	}
	public void setSStdId3(String sStdId3) {
		this.sStdId3 = sStdId3;
	}
	public String getSStdId4() {
		return sStdId4;
	}
	public void setSStdId4(String sStdId4) {
		this.sStdId4 = sStdId4;
	}
	public String getSLinkId() {
		return sLinkId;
	}
	public void setSLinkId(String sLinkId) {
		this.sLinkId = sLinkId;
	}
	public String getSVtxSeq() {
		return sVtxSeq;
	}
	public void setSVtxSeq(String sVtxSeq) {
		this.sVtxSeq = sVtxSeq;
	}
	public String getSStopXinLink() {
		return sStopXinLink;
	}
	public void setSStopXinLink(String sStopXinLink) {
		this.sStopXinLink = sStopXinLink;
	}
	public String getSStopYinLink() {
		return sStopYinLink;
	}
	public void setSStopYinLink(String sStopYinLink) {
		this.sStopYinLink = sStopYinLink;
	}
	public String getCLinkId() {
		return cLinkId;
	}
	public void setCLinkId(String cLinkId) {
		this.cLinkId = cLinkId;
	}
	public String getCVtxSeq() {
		return cVtxSeq;
	}
	public void setCVtxSeq(String cVtxSeq) {
		this.cVtxSeq = cVtxSeq;
	}
	public String getCStopXinLink() {
		return cStopXinLink;
	}
	public void setCStopXinLink(String cStopXinLink) {
		this.cStopXinLink = cStopXinLink;
	}
	public String getCStopYinLInk() {
		return cStopYinLInk;
	}
	public void setCStopYinLInk(String cStopYinLInk) {
		this.cStopYinLInk = cStopYinLInk;
	}
	public String getFLinkId() {
		return fLinkId;
	}
	public void setFLinkId(String fLinkId) {
		this.fLinkId = fLinkId;
	}
	public String getFVtxSeq() {
		return fVtxSeq;
	}
	public void setFVtxSeq(String fVtxSeq) {
		this.fVtxSeq = fVtxSeq;
	}
	public String getFStopXinLink() {
		return fStopXinLink;
	}
	public void setFStopXinLink(String fStopXinLink) {
		this.fStopXinLink = fStopXinLink;
	}
	public String getFStopYinLink() {
		return fStopYinLink;
	}
	public void setFStopYinLink(String fStopYinLink) {
		this.fStopYinLink = fStopYinLink;
	}

}
