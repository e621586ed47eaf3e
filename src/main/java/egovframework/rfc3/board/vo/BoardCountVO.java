package egovframework.rfc3.board.vo;

import java.io.Serializable;

public class BoardCountVO implements Serializable {
	private String pcode;

	public String getPcode() {
		return pcode;
	}
	public void setPcode(String pcode) {
		this.pcode = pcode;
	}
}
