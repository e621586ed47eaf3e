/*
 * Holds one route vertex row (route and link IDs, a sequence value and coordinates) as Strings;
 * selectBusNosunDrawing takes one and returns a list of them.
 */
package egovframework.rfc3.openapijeonjubus.vo;

public class JeonjuBusNosunDrawingVO {
	
	private String brtStdid;	/*버스노선 표준 ID*/
	private String linkId;		/*버스정류장 링크 ID*/
	/**
	 * Because vtxSeq is text, sorting it in Java needs numeric parsing: compared as strings, "10"
	 * comes before "9".
	 */
	private String vtxSeq;		/*정렬순서*/
	private String vtxx;		/*경도*/
	private String vtxy;		/*위도*/

	public String getBrtStdid() {
		return brtStdid;
	}
	public void setBrtStdid(String brtStdid) {
		this.brtStdid = brtStdid;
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
