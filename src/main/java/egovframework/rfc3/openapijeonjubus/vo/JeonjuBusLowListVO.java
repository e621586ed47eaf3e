/*
 * Carries route identifiers, direction and names as seven String properties.
 * JeonjuBusServiceImpl.selectBusLowList uses it both as the query argument and as the element type
 * of the returned list.
 */
package egovframework.rfc3.openapijeonjubus.vo;

public class JeonjuBusLowListVO {
	
	private String brtStdid;		/*버스노선 표준 ID*/
	private String brtId;			/*버스노선 ID*/
	private String brtClass;		/*버스노선 구분 */
	private String brtSubid;		/*노선변환을 위한 ID */
	private String brtDirection;	/*기점/종점 구분 */
	private String brtSname;		/* 노선결번 */
	private String brtEname;		/* 노선명 */

	/**
	 * All fields start null, and the accessors store and return values without any checks, so an
	 * unset criterion reaches the DAO as null.
	 */
	public String getBrtStdid() {
		return brtStdid;
	}
	public void setBrtStdid(String brtStdid) {
		this.brtStdid = brtStdid;
	}
	public String getBrtId() {
		return brtId;
	}
	public void setBrtId(String brtId) {
		this.brtId = brtId;
	}
	public String getBrtClass() {
		return brtClass;
	}
	public void setBrtClass(String brtClass) {
		this.brtClass = brtClass;
	}
	public String getBrtSubid() {
		return brtSubid;
	}
	public void setBrtSubid(String brtSubid) {
		this.brtSubid = brtSubid;
	}
	public String getBrtDirection() {
		return brtDirection;
	}
	public void setBrtDirection(String brtDirection) {
		this.brtDirection = brtDirection;
	}
	public String getBrtSname() {
		return brtSname;
	}
	public void setBrtSname(String brtSname) {
		this.brtSname = brtSname;
	}
	public String getBrtEname() {
		return brtEname;
	}
	public void setBrtEname(String brtEname) {
		this.brtEname = brtEname;
	}
	
}
