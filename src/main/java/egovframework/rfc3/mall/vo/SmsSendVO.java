/*
 * Bundles one text-message send: lists of recipient numbers and names, a single sender number,
 * name and message, and a list of buy codes, all through plain getters and setters. Unlike the
 * other mall beans it does not extend ComDefaultVO.
 */
package egovframework.rfc3.mall.vo;

import java.util.List;

public class SmsSendVO {
	private List<String> tranNum;
	private List<String> tranName;
	private String sendNum;
	private String sendName;
	private String sendMessage;
	private List<String> buyCode;
	
	public List<String> getTranNum() {
		return tranNum;
	}
	/**
	 * The list setters keep the caller's list reference rather than a copy.
	 */
	public void setTranNum(List<String> tranNum) {
		this.tranNum = tranNum;
	}
	public List<String> getTranName() {
		return tranName;
	}
	public void setTranName(List<String> tranName) {
		this.tranName = tranName;
	}
	public String getSendNum() {
		return sendNum;
	}
	public void setSendNum(String sendNum) {
		this.sendNum = sendNum;
	}
	public String getSendName() {
		return sendName;
	}
	public void setSendName(String sendName) {
		this.sendName = sendName;
	}
	public String getSendMessage() {
		return sendMessage;
	}
	public void setSendMessage(String sendMessage) {
		this.sendMessage = sendMessage;
	}
	public List<String> getBuyCode() {
		return buyCode;
	}
	public void setBuyCode(List<String> buyCode) {
		this.buyCode = buyCode;
	}
	
}
