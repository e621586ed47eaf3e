/*
 * Holds one setup entry on top of ComDefaultVO: a key with its descriptive text, three value
 * slots, an extra key and a file path. Every member is a plain getter/setter pair, and no method
 * checks or links one field to another, so any slot can stay null.
 */
package egovframework.rfc3.mall.vo;

import egovframework.rfc3.common.vo.ComDefaultVO;

public class MallSetupVO extends ComDefaultVO {
	
	private String setupKey;
	private String setupText;
	/**
	 * setupValue, setupValue1 and setupValue2 are independent text slots; none is derived from
	 * another.
	 */
	private String setupValue;
	private String setupValue1;
	private String setupValue2;
	private String setupKeyEtc;
	private String setupFilePath;

public String getSetupKey() {
		return setupKey;
	}

	public void setSetupKey(String setupKey) {
		this.setupKey = setupKey;
	}

	public String getSetupText() {
		return setupText;
	}

	public void setSetupText(String setupText) {
		this.setupText = setupText;
	}

	public String getSetupValue() {
		return setupValue;
	}

	public void setSetupValue(String setupValue) {
		this.setupValue = setupValue;
	}

	public String getSetupValue1() {
		return setupValue1;
	}

	public void setSetupValue1(String setupValue1) {
		this.setupValue1 = setupValue1;
	}

	public String getSetupValue2() {
		return setupValue2;
	}

	public void setSetupValue2(String setupValue2) {
		this.setupValue2 = setupValue2;
	}

	public String getSetupKeyEtc() {
		return setupKeyEtc;
	}

	public void setSetupKeyEtc(String setupKeyEtc) {
		this.setupKeyEtc = setupKeyEtc;
	}

	public String getSetupFilePath() {
		return setupFilePath;
	}

	public void setSetupFilePath(String setupFilePath) {
		this.setupFilePath = setupFilePath;
	}
	
}
