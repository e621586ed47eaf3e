/*
 * Carries one record's values as plain fields, each with a getter and setter, on top of
 * ComDefaultVO. Most accessors only read or write their field. The two Ymd getters are the
 * exception: each formats a Date field as yyyy-MM-dd text on every call. The boolean isDomainAdmin
 * can be written through two differently named setters.
 */
package egovframework.rfc3.training.vo;

import egovframework.rfc3.common.util.EgovDateUtil;
import egovframework.rfc3.common.vo.ComDefaultVO;

import java.util.Date;

public class BloomVO extends ComDefaultVO {

	private Long idexNo;
	private String vcName;
	private String vcUseYn;
	/**
	 * A Long wrapper rather than long, so an unset price stays null instead of reading as 0. The
	 * same holds for idexNo, vcWeekPrice, vcReserveMonth and vcReserveDate.
	 */
	private Long vcPrice;
	private String vcReguser;
	private Date dtRegdate;
	private String dtRegdateYmd;
	private String vcRegip;
	private Date dtUpdate;
	private String dtUpdateYmd;
	private String vcUpip;
	private String vcUpuser;
	private String vcDcuseYn;
	private String vcOpuseYn;
	private Long vcWeekPrice;
	private String vcDeleteYn;
	private Long vcReserveMonth;
	private Long vcReserveDate;
	private String sgroupId;
	/**
	 * A primitive boolean, so it is false until one of its two setters runs.
	 */
	private boolean isDomainAdmin;
	/**
	 * A single String, not a collection; any list structure inside it is up to whoever sets it.
	 */
	private String myDomainList;
	private String propertiesPopup;
	private String streetAdd;
	private String defaultAdd;
	private String detailAdd;
	/**
	 * Held as text and never parsed in this class, so callers get back exactly the string that was
	 * set.
	 */
	private String mapX;
	private String mapY;
	private String detailContents;
	/**
	 * Both of these bounds are plain strings with no format enforced here, unlike the Date fields
	 * above.
	 */
	private String vcSDate;
	private String vceDate;
	
	
	
	public Long getIdexNo() {
		return idexNo;
	}

	public void setIdexNo(Long idexNo) {
		this.idexNo = idexNo;
	}

	public String getVcName() {
		return vcName;
	}

	public void setVcName(String vcName) {
		this.vcName = vcName;
	}

	public String getVcUseYn() {
		return vcUseYn;
	}

	public void setVcUseYn(String vcUseYn) {
		this.vcUseYn = vcUseYn;
	}

	public Long getVcPrice() {
		return vcPrice;
	}

	public void setVcPrice(Long vcPrice) {
		this.vcPrice = vcPrice;
	}

	public String getVcReguser() {
		return vcReguser;
	}

	public void setVcReguser(String vcReguser) {
		this.vcReguser = vcReguser;
	}

	public Date getDtRegdate() {
		return dtRegdate;
	}

	public void setDtRegdate(Date dtRegdate) {
		this.dtRegdate = dtRegdate;
	}

	public String getVcRegip() {
		return vcRegip;
	}

	public void setVcRegip(String vcRegip) {
		this.vcRegip = vcRegip;
	}

	public Date getDtUpdate() {
		return dtUpdate;
	}

	public void setDtUpdate(Date dtUpdate) {
		this.dtUpdate = dtUpdate;
	}

	public String getVcUpip() {
		return vcUpip;
	}

	public void setVcUpip(String vcUpip) {
		this.vcUpip = vcUpip;
	}

	public String getVcUpuser() {
		return vcUpuser;
	}

	public void setVcUpuser(String vcUpuser) {
		this.vcUpuser = vcUpuser;
	}

	/**
	 * @return the vcDcuseYn
	 */
	public String getVcDcuseYn() {
		return vcDcuseYn;
	}

	/**
	 * @param vcDcuseYn the vcDcuseYn to set
	 */
	public void setVcDcuseYn(String vcDcuseYn) {
		this.vcDcuseYn = vcDcuseYn;
	}

	/**
	 * @return the vcOpuseYn
	 */
	public String getVcOpuseYn() {
		return vcOpuseYn;
	}

	/**
	 * @param vcOpuseYn the vcOpuseYn to set
	 */
	public void setVcOpuseYn(String vcOpuseYn) {
		this.vcOpuseYn = vcOpuseYn;
	}

	public String getVcDeleteYn() {
		return vcDeleteYn;
	}

	public void setVcDeleteYn(String vcDeleteYn) {
		this.vcDeleteYn = vcDeleteYn;
	}

	public Long getVcWeekPrice() {
		return vcWeekPrice;
	}

	public void setVcWeekPrice(Long vcWeekPrice) {
		this.vcWeekPrice = vcWeekPrice;
	}

	public Long getVcReserveMonth() {
		return vcReserveMonth;
	}

	public void setVcReserveMonth(Long vcReserveMonth) {
		this.vcReserveMonth = vcReserveMonth;
	}

	public Long getVcReserveDate() {
		return vcReserveDate;
	}

	public void setVcReserveDate(Long vcReserveDate) {
		this.vcReserveDate = vcReserveDate;
	}
	
	/**
	 * Under JavaBeans naming this is a write-only property called domainAdmin; it sets the same
	 * field as setIsDomainAdmin.
	 */
	public void setDomainAdmin(boolean isDomainAdmin) {
		this.isDomainAdmin = isDomainAdmin;
	}
	
	public String getSgroupId() {
		return sgroupId;
	}

	public void setSgroupId(String sgroupId) {
		this.sgroupId = sgroupId;
	}

	/**
	 * Together with setIsDomainAdmin this forms a property named isDomainAdmin. The get prefix
	 * lets bean tools find it even though the type is boolean.
	 */
	public boolean getIsDomainAdmin() {
		return isDomainAdmin;
	}

	public void setIsDomainAdmin(boolean isDomainAdmin) {
		this.isDomainAdmin = isDomainAdmin;
	}

	public String getMyDomainList() {
		return myDomainList;
	}

	public void setMyDomainList(String myDomainList) {
		this.myDomainList = myDomainList;
	}

	/**
	 * Computed from dtRegdate on every call with pattern yyyy-MM-dd, so the result always follows
	 * the current dtRegdate and has no setter of its own.
	 */
	public String getDtRegdateYmd() {
		return EgovDateUtil.getDate(this.dtRegdate, "yyyy-MM-dd");
	}

	/**
	 * The same derivation as getDtRegdateYmd, applied to dtUpdate.
	 */
	public String getDtUpdateYmd() {
		return EgovDateUtil.getDate(this.dtUpdate, "yyyy-MM-dd");
	}
	
	public String getPropertiesPopup() {
		return propertiesPopup;
	}

	public void setPropertiesPopup(String propertiesPopup) {
		this.propertiesPopup = propertiesPopup;
	}

	public String getStreetAdd() {
		return streetAdd;
	}

	public void setStreetAdd(String streetAdd) {
		this.streetAdd = streetAdd;
	}

	public String getDefaultAdd() {
		return defaultAdd;
	}

	public void setDefaultAdd(String defaultAdd) {
		this.defaultAdd = defaultAdd;
	}

	public String getDetailAdd() {
		return detailAdd;
	}

	public void setDetailAdd(String detailAdd) {
		this.detailAdd = detailAdd;
	}

	public String getMapX() {
		return mapX;
	}

	public void setMapX(String mapX) {
		this.mapX = mapX;
	}

	public String getMapY() {
		return mapY;
	}

	public void setMapY(String mapY) {
		this.mapY = mapY;
	}

	public String getDetailContents() {
		return detailContents;
	}

	public void setDetailContents(String detailContents) {
		this.detailContents = detailContents;
	}

	public String getVcSDate() {
		return vcSDate;
	}

	public void setVcSDate(String vcSDate) {
		this.vcSDate = vcSDate;
	}

	public String getVceDate() {
		return vceDate;
	}

	public void setVceDate(String vceDate) {
		this.vceDate = vceDate;
	}

}
