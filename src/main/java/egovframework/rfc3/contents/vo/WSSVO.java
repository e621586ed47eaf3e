/*
 * Carries the results of a design (WSS) check. A single instance can hold one reported error or
 * warning: its codes, its position, its message and its help link. An instance can also serve as a
 * summary that groups such entries into total, contents and layout lists, alongside the tag and
 * error totals.
 */
package egovframework.rfc3.contents.vo;

import java.util.ArrayList;
import java.util.List;

/**
 * 디자인 검사(WSS) Value Object
 */
public class WSSVO {

	
	/**
	 * errorSid identifies this error row, and wssSid identifies the check result it belongs to.
	 */
	private long errorSid;                   //에러번호
	private long wssSid;                     //결과번호
	
	/**
	 * A single int code serves for both errors and warnings; errWarn carries which of the two the
	 * entry is.
	 */
	private int errorCode;                //에러,워닝번호
	/**
	 * The line and column locate the problem inside the checked markup and are 0 until set.
	 */
	private int errorLine;                //에러 라인
	private int errorColumn;            //에러 칼럼
	
	private String errorMessage;     //에러 메시지
	private String helpUrl;                 //에러 도움말 URL
	private String errWarn;                //에러 워닝
	
	/**
	 * Each list starts out as an empty ArrayList, so its getter returns a non-null list until a
	 * setter stores null in its place.
	 */
	private List<WSSVO> totalWssList = new ArrayList<WSSVO>();  //전체검사
	private List<WSSVO> contentsWssList = new ArrayList<WSSVO>();  //컨텐츠
	private List<WSSVO> layoutWssList = new ArrayList<WSSVO>();  //레이아웃 

	/**
	 * The tag count is an int, but the error total is a long.
	 */
	private int totalTagCount;  //전체 태그 갯수
	private long totalErrorCount;  //전체 에러 갯수

	public long getErrorSid() {
		return errorSid;
	}
	public void setErrorSid(long errorSid) {
		this.errorSid = errorSid;
	}
	public long getWssSid() {
		return wssSid;
	}
	public void setWssSid(long wssSid) {
		this.wssSid = wssSid;
	}
	
	public int getErrorCode() {
		return errorCode;
	}
	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}
	
	public int getErrorLine() {
		return errorLine;
	}
	public void setErrorLine(int errorLine) {
		this.errorLine = errorLine;
	}
	public String getErrorMessage() {
		return errorMessage;
	}
	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}
	public String getHelpUrl() {
		return helpUrl;
	}
	public void setHelpUrl(String helpUrl) {
		this.helpUrl = helpUrl;
	}

	public List<WSSVO> getTotalWssList() {
		return totalWssList;
	}
	/**
	 * Stores the caller's list reference as is, so later changes to that list are seen through
	 * this object.
	 */
	public void setTotalWssList(List<WSSVO> totalWssList) {
		this.totalWssList = totalWssList;
	}
	public List<WSSVO> getContentsWssList() {
		return contentsWssList;
	}
	public void setContentsWssList(List<WSSVO> contentsWssList) {
		this.contentsWssList = contentsWssList;
	}
	public List<WSSVO> getLayoutWssList() {
		return layoutWssList;
	}
	public void setLayoutWssList(List<WSSVO> layoutWssList) {
		this.layoutWssList = layoutWssList;
	}

	public long getTotalErrorCount() {
		return totalErrorCount;
	}
	public void setTotalErrorCount(long totalErrorCount) {
		this.totalErrorCount = totalErrorCount;
	}
	public int getErrorColumn() {
		return errorColumn;
	}
	public void setErrorColumn(int errorColumn) {
		this.errorColumn = errorColumn;
	}
	public String getErrWarn() {
		return errWarn;
	}
	public void setErrWarn(String errWarn) {
		this.errWarn = errWarn;
	}
	
	
	public int getTotalTagCount() {
		return totalTagCount;
	}
	public void setTotalTagCount(int totalTagCount) {
		this.totalTagCount = totalTagCount;
	}
	
}
