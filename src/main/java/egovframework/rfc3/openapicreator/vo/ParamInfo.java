package egovframework.rfc3.openapicreator.vo;

public class ParamInfo {
	private String typeName;
	private String paramTypeName;
	private String paramName;
	private String paramDefaultValue;

	public ParamInfo(String typeName, String paramTypeName, String paramName) {
		this(typeName, paramTypeName, paramName, null);
	}
	public ParamInfo(String typeName, String paramTypeName, String paramName, String paramDefaultValue) {
		this.typeName = typeName;
		this.paramTypeName = paramTypeName;
		this.paramName = paramName;
		this.paramDefaultValue = paramDefaultValue;
	}

	public String getTypeName() {
		return typeName;
	}
	public String getParamTypeName() {
		return paramTypeName;
	}
	public String getParamName() {
		return paramName;
	}
	public String getParamDefaultValue() {
		return paramDefaultValue;
	}
}
