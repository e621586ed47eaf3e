/*
 * Carries three arg values plus a stop's standard ID, coordinates, name and remark as eight String
 * properties. selectBusStopApproach takes one and returns a list of them.
 */
package egovframework.rfc3.openapijeonjubus.vo;

public class JeonjuBusStopApproachVO {
	
	/**
	 * If the field comments hold, arg1 is latitude and arg2 longitude, the reverse of the x-then-y
	 * order of stopx and stopy. Copying a stop's position into the arguments therefore means
	 * putting stopy in arg1 and stopx in arg2.
	 */
	private String arg1;			/*표준정류장 위도*/
	private String arg2;			/*표준정류장 경도*/
	private String arg3;			/*결과집합[최대5건]을 제한*/
	private String stopStandardid;	/*버스정류장 표준 ID*/
	private String stopx;			/*경도*/
	private String stopy;			/*위도*/
	private String stopKname;		/*정류장 이름(한글)*/
	private String reMark;			/*등록일*/

	public String getArg1() {
		return arg1;
	}
	public void setArg1(String arg1) {
		this.arg1 = arg1;
	}
	public String getArg2() {
		return arg2;
	}
	public void setArg2(String arg2) {
		this.arg2 = arg2;
	}
	public String getArg3() {
		return arg3;
	}
	public void setArg3(String arg3) {
		this.arg3 = arg3;
	}
	public String getStopStandardid() {
		return stopStandardid;
	}
	public void setStopStandardid(String stopStandardid) {
		this.stopStandardid = stopStandardid;
	}
	public String getStopx() {
		return stopx;
	}
	public void setStopx(String stopx) {
		this.stopx = stopx;
	}
	public String getStopy() {
		return stopy;
	}
	public void setStopy(String stopy) {
		this.stopy = stopy;
	}
	public String getStopKname() {
		return stopKname;
	}
	public void setStopKname(String stopKname) {
		this.stopKname = stopKname;
	}
	public String getReMark() {
		return reMark;
	}
	public void setReMark(String reMark) {
		this.reMark = reMark;
	}
	
}
