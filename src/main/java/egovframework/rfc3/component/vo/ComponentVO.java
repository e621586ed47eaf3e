/*
 * Carries one component record between the controller, the service and the DAO. It holds the
 * identity and names, two image names, the use and default flags, the delete status, the writer
 * and modifier ids with their dates, a display order, and a command string that tells the shared
 * views which action produced the record.
 */
package egovframework.rfc3.component.vo;

import java.util.Date;

/******************************************************************************************************
 * comment  : 컴포넌트 VO
 *****************************************************************************************************/
public class ComponentVO{
	private String componentId;
	private String licenseName;
	private String componentName;		//컨텐츠명
	private String overImage;		//이미지명
	private String outImage;							
	/**
	 * A primitive boolean, so it is false unless a request parameter or a caller sets it; the
	 * accessors are getIsUse and setIsUse, which makes the bean property name isUse.
	 */
	private boolean isUse;										// Y are using
	private String defaultComponent;									// Y is default
	private String deleteStatus;			//삭제여부									
	private String writerId;												// 생성자
	private String modifierId;												// 수정자
	/**
	 * The controller fills this with the server's current time on insert, and it sets modify_dt
	 * the same way on update and delete.
	 */
	private Date register_dt;											// 생성일
	private Date modify_dt;											// 수정일
	/**
	 * ComponentController sets this to write, update or delete, so the shared write and result
	 * views know which action ran.
	 */
	private String command;											// 콤멘드
	/**
	 * A primitive int, so an order that is not bound from the request defaults to 0.
	 */
	private int orderIdx;
	
	public String getComponentId() {
		return componentId;
	}
	public void setComponentId(String componentId) {
		this.componentId = componentId;
	}
	public String getLicenseName() {
		return licenseName;
	}
	public void setLicenseName(String licenseName) {
		this.licenseName = licenseName;
	}
	public String getComponentName() {
		return componentName;
	}
	public void setComponentName(String componentName) {
		this.componentName = componentName;
	}
	public String getOverImage() {
		return overImage;
	}
	public void setOverImage(String overImage) {
		this.overImage = overImage;
	}
	public String getOutImage() {
		return outImage;
	}
	public void setOutImage(String outImage) {
		this.outImage = outImage;
	}
	public boolean getIsUse() {
		return isUse;
	}
	public void setIsUse(boolean isUse) {
		this.isUse = isUse;
	}
	public String getDeleteStatus() {
		return deleteStatus;
	}
	public void setDeleteStatus(String deleteStatus) {
		this.deleteStatus = deleteStatus;
	}
	public String getDefaultComponent() {
		return defaultComponent;
	}
	public void setDefaultComponent(String defaultComponent) {
		this.defaultComponent = defaultComponent;
	}
	public String getWriterId() {
		return writerId;
	}
	public void setWriterId(String writerId) {
		this.writerId = writerId;
	}
	public String getModifierId() {
		return modifierId;
	}
	public void setModifierId(String modifierId) {
		this.modifierId = modifierId;
	}
	public Date getRegister_dt() {
		return register_dt;
	}
	public void setRegister_dt(Date register_dt) {
		this.register_dt = register_dt;
	}
	public Date getModify_dt() {
		return modify_dt;
	}
	public void setModify_dt(Date modify_dt) {
		this.modify_dt = modify_dt;
	}
	public String getCommand() {
		return command;
	}
	public void setCommand(String command) {
		this.command = command;
	}
	public int getOrderIdx() {
		return orderIdx;
	}
	public void setOrderIdx(int orderIdx) {
		this.orderIdx = orderIdx;
	}
}
