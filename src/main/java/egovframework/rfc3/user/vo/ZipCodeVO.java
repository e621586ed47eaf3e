package egovframework.rfc3.user.vo;

public class ZipCodeVO {

	private String dong;

	public String getDong() {
		return dong;
	}
	public void setDong(String dong) {
		this.dong = dong;
	}
}
