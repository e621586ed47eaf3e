package egovframework.rfc3.openapi20.vo;

public class BoardExtensionDataVO {
	private String extensionValue;

	public String getExtensionValue() {
		return extensionValue;
	}
	public void setExtensionValue(String extensionValue) {
		this.extensionValue = extensionValue;
	}
}
