/*
 * Holds four stop IDs, start and end link IDs, and one vertex row of link ID, sequence and
 * coordinates, as ten String properties with plain accessors. selectBusStopNosunDrawing takes one
 * and returns a list of them.
 */
package egovframework.rfc3.openapijeonjubus.vo;

public class JeonjuBusStopNosunDrawingVO {
	
	/**
	 * The bracketed names in these comments match fields elsewhere: sKey and lKey in
	 * JeonjuBusNosunRouteVO, and bidNo and brtStdid in JeonjuBusStopInfoVO.
	 */
	private String sStdId1;		/*버스정류장 ID [SKEY]*/
	private String sStdId2;		/*버스정류장 ID [LKEY]*/
	private String sStdId3;		/*버스정류장 ID [BIDNO]*/
	private String sStdId4;		/*버스정류장 ID [BRTSTDID]*/
	private String startLinkId;	/*시작 버스정류장 링크 ID*/
	private String endLinkId;	/*종료 버스정류장 링크 ID*/
	private String linkId;		/*버스정류장 링크 ID*/
	/**
	 * As in JeonjuBusNosunDrawingVO, the sequence and coordinates are text, so ordering vertices
	 * needs numeric parsing: "10" sorts before "9" as strings.
	 */
	private String vtxSeq;		/*정렬순서*/
	private String vtxx;		/*경도*/
	private String vtxy;		/*위도*/

	
	/**
	 * Under JavaBeans naming these accessors expose properties named SStdId1 to SStdId4, keeping
	 * both leading capitals.
	 */
	public String getSStdId1() {
		return sStdId1;
	}
	public void setSStdId1(String stdId1) {
		sStdId1 = stdId1;
	}
	public String getSStdId2() {
		return sStdId2;
	}
	public void setSStdId2(String stdId2) {
		sStdId2 = stdId2;
	}
	public String getSStdId3() {
		return sStdId3;
	}
	public void setSStdId3(String stdId3) {
		sStdId3 = stdId3;
	}
	public String getSStdId4() {
		return sStdId4;
	}
	public void setSStdId4(String stdId4) {
		sStdId4 = stdId4;
	}
	public String getStartLinkId() {
		return startLinkId;
	}
	public void setStartLinkId(String startLinkId) {
		this.startLinkId = startLinkId;
	}
	public String getEndLinkId() {
		return endLinkId;
	}
	public void setEndLinkId(String endLinkId) {
		this.endLinkId = endLinkId;
	}
	public String getLinkId() {
		return linkId;
	}
	public void setLinkId(String linkId) {
		this.linkId = linkId;
	}
	public String getVtxSeq() {
		return vtxSeq;
	}
	public void setVtxSeq(String vtxSeq) {
		this.vtxSeq = vtxSeq;
	}
	public String getVtxx() {
		return vtxx;
	}
	public void setVtxx(String vtxx) {
		this.vtxx = vtxx;
	}
	public String getVtxy() {
		return vtxy;
	}
	public void setVtxy(String vtxy) {
		this.vtxy = vtxy;
	}
	
}
