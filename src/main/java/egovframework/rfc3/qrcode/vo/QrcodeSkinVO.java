/*
 * Holds one QR skin definition: its key, owning group and domain IDs, a size, logo position and
 * name. It also holds image paths for the skin body, top logo and bottom logo, each with a mask
 * variant at 150, 400 and 630 pixels, plus domain context. QrcodeHistoryVO carries one of these
 * through its qrcodeSkinVO field. The class only stores values that callers set and returns them
 * through getters; it does no checking, and no derivation between fields.
 */
package egovframework.rfc3.qrcode.vo;

import egovframework.rfc3.common.vo.ComDefaultVO;

/**
 * Extends ComDefaultVO like QrcodeHistoryVO, but it shares no fields with that class. Its
 * sgroupId, domainId and domain values are separate copies that a caller must set on each object.
 */
public class QrcodeSkinVO extends ComDefaultVO {
	/**
	 * A primitive long key, so it reads 0 until set. QrcodeHistoryVO keeps its own qrskinSid and
	 * qrCdSkinSid, and neither is tied to this one.
	 */
	private long qrskinSid  ;				//"큐알코드 스킨 key")
	private String sgroupId  ;			//"그룹 처리를 위한 ID")
	private String domainId  ;			//"도메인 구분 처리를 위한 ID")
	/**
	 * Reads 0 until set. It has no link to the fixed 150, 400 and 630 sizes in the image path
	 * field names.
	 */
	private long qrskinSize  ;
	/**
	 * Kept as free text. No allowed set of positions is checked here.
	 */
	private String qrskinLogPosition  ;	//"스킨 로고위치")
	private String qrskinNm  ;	//"스킨 이름")
	
	
	/**
	 * The skin body, top logo and bottom logo each have a plain and a mask path at three sizes, 18
	 * paths in all. Each path is set and read on its own, so any of them may be null while its
	 * partners are filled.
	 */
	private String qrskinImg150  ; //"스킨이미지 150*150경로")
	private String qrskinImg400  ; //"스킨이미지 400*400경로")
	private String qrskinImg630  ; //"스킨이미지 630*630경로")
	
	/**
	 * Mask paths mirror the plain paths above size for size, but nothing here requires a mask
	 * whenever its plain image exists.
	 */
	private String qrskinImgMask150  ; //"스킨마스크이미지 150*150경로")
	private String qrskinImgMask400  ; //"스킨마스크이미지 400*400경로")
	private String qrskinImgMask630  ; //"스킨마스크이미지 630*630경로")

	private String qrskinTopLogImg150  ; //"스킨로고이미지 150*150경로")
	private String qrskinTopLogImg400  ; //"스킨로고이미지 400*400경로")
	private String qrskinTopLogImg630  ; //"스킨로고이미지 630*630경로")
	private String qrskinTopLogImgMask150  ; //"스킨로고마스크이미지 150*150경로")
	private String qrskinTopLogImgMask400  ; //"스킨로고마스크이미지 400*400경로")
	private String qrskinTopLogImgMask630  ; //"스킨로고마스크이미지 630*630경로")
	
	private String qrskinBottomLogImg150  ; //"하단스킨로고이미지 150*150경로")
	private String qrskinBottomLogImg400  ; //"하단스킨로고이미지 400*400경로")
	private String qrskinBottomLogImg630  ; //"하단스킨로고이미지 630*630경로")
	private String qrskinBottomLogImgMask150  ; //"하단스킨로고마스크이미지 150*150경로")
	private String qrskinBottomLogImgMask400  ; //"하단스킨로고마스크이미지 400*400경로")
	private String qrskinBottomLogImgMask630  ; //"하단스킨로고마스크이미지 630*630경로")


	// 도메인 관리자 여부
	private boolean isDomainAdmin = false;
	/**
	 * The isDomainAdmin flag above starts false. This String is written through setMyDomainList
	 * and stored whole, without parsing.
	 */
	private String myDomainList ;
	
	
	private String sgroupNm;
	private String domain ;
	private String domainNm ;
	/**
	 * The port is kept as a String, with no numeric range check.
	 */
	private String port ;
	/**
	 * Named with a lowercase p, so its accessors are getContextpath and setContextpath. This
	 * differs from getContextPath in QrcodeHistoryVO, and code that copies between the two must
	 * use each class's own spelling.
	 */
	private String contextpath ;
	
	
	
	public long getQrskinSid() {
		return qrskinSid;
	}

	public void setQrskinSid(long qrskinSid) {
		this.qrskinSid = qrskinSid;
	}

	public String getSgroupId() {
		return sgroupId;
	}

	public void setSgroupId(String sgroupId) {
		this.sgroupId = sgroupId;
	}

	public String getDomainId() {
		return domainId;
	}

	public void setDomainId(String domainId) {
		this.domainId = domainId;
	}

	public long getQrskinSize() {
		return qrskinSize;
	}

	public void setQrskinSize(long qrskinSize) {
		this.qrskinSize = qrskinSize;
	}

	public String getQrskinLogPosition() {
		return qrskinLogPosition;
	}

	public void setQrskinLogPosition(String qrskinLogPosition) {
		this.qrskinLogPosition = qrskinLogPosition;
	}

	public String getQrskinNm() {
		return qrskinNm;
	}

	public void setQrskinNm(String qrskinNm) {
		this.qrskinNm = qrskinNm;
	}

	public String getQrskinImg150() {
		return qrskinImg150;
	}

	public void setQrskinImg150(String qrskinImg150) {
		this.qrskinImg150 = qrskinImg150;
	}

	public String getQrskinImg400() {
		return qrskinImg400;
	}

	public void setQrskinImg400(String qrskinImg400) {
		this.qrskinImg400 = qrskinImg400;
	}

	public String getQrskinImg630() {
		return qrskinImg630;
	}

	public void setQrskinImg630(String qrskinImg630) {
		this.qrskinImg630 = qrskinImg630;
	}

	
	public String getQrskinTopLogImg150() {
		return qrskinTopLogImg150;
	}

	public void setQrskinTopLogImg150(String qrskinTopLogImg150) {
		this.qrskinTopLogImg150 = qrskinTopLogImg150;
	}

	public String getQrskinTopLogImg400() {
		return qrskinTopLogImg400;
	}

	public void setQrskinTopLogImg400(String qrskinTopLogImg400) {
		this.qrskinTopLogImg400 = qrskinTopLogImg400;
	}

	public String getQrskinTopLogImg630() {
		return qrskinTopLogImg630;
	}

	public void setQrskinTopLogImg630(String qrskinTopLogImg630) {
		this.qrskinTopLogImg630 = qrskinTopLogImg630;
	}

	public String getQrskinBottomLogImg150() {
		return qrskinBottomLogImg150;
	}

	public void setQrskinBottomLogImg150(String qrskinBottomLogImg150) {
		this.qrskinBottomLogImg150 = qrskinBottomLogImg150;
	}

	public String getQrskinBottomLogImg400() {
		return qrskinBottomLogImg400;
	}

	public void setQrskinBottomLogImg400(String qrskinBottomLogImg400) {
		this.qrskinBottomLogImg400 = qrskinBottomLogImg400;
	}

	public String getQrskinBottomLogImg630() {
		return qrskinBottomLogImg630;
	}

	public void setQrskinBottomLogImg630(String qrskinBottomLogImg630) {
		this.qrskinBottomLogImg630 = qrskinBottomLogImg630;
	}

	/**
	 * The only accessor pair for isDomainAdmin in this class. Unlike QrcodeHistoryVO, there is no
	 * isDomainAdmin() form here.
	 */
	public boolean getIsDomainAdmin() {
		return isDomainAdmin;
	}

	public void setIsDomainAdmin(boolean isDomainAdmin) {
		this.isDomainAdmin = isDomainAdmin;
	}

	/**
	 * Stores the given string as is, including null.
	 */
	public void setMyDomainList(String myDomainList) {
		this.myDomainList = myDomainList;
	}

	public String getQrskinImgMask150() {
		return qrskinImgMask150;
	}

	public void setQrskinImgMask150(String qrskinImgMask150) {
		this.qrskinImgMask150 = qrskinImgMask150;
	}

	public String getQrskinImgMask400() {
		return qrskinImgMask400;
	}

	public void setQrskinImgMask400(String qrskinImgMask400) {
		this.qrskinImgMask400 = qrskinImgMask400;
	}

	public String getQrskinImgMask630() {
		return qrskinImgMask630;
	}

	public void setQrskinImgMask630(String qrskinImgMask630) {
		this.qrskinImgMask630 = qrskinImgMask630;
	}

	public String getQrskinTopLogImgMask150() {
		return qrskinTopLogImgMask150;
	}

	public void setQrskinTopLogImgMask150(String qrskinTopLogImgMask150) {
		this.qrskinTopLogImgMask150 = qrskinTopLogImgMask150;
	}

	public String getQrskinTopLogImgMask400() {
		return qrskinTopLogImgMask400;
	}

	public void setQrskinTopLogImgMask400(String qrskinTopLogImgMask400) {
		this.qrskinTopLogImgMask400 = qrskinTopLogImgMask400;
	}

	public String getQrskinTopLogImgMask630() {
		return qrskinTopLogImgMask630;
	}

	public void setQrskinTopLogImgMask630(String qrskinTopLogImgMask630) {
		this.qrskinTopLogImgMask630 = qrskinTopLogImgMask630;
	}

	public String getQrskinBottomLogImgMask150() {
		return qrskinBottomLogImgMask150;
	}

	public void setQrskinBottomLogImgMask150(String qrskinBottomLogImgMask150) {
		this.qrskinBottomLogImgMask150 = qrskinBottomLogImgMask150;
	}

	public String getQrskinBottomLogImgMask400() {
		return qrskinBottomLogImgMask400;
	}

	public void setQrskinBottomLogImgMask400(String qrskinBottomLogImgMask400) {
		this.qrskinBottomLogImgMask400 = qrskinBottomLogImgMask400;
	}

	public String getQrskinBottomLogImgMask630() {
		return qrskinBottomLogImgMask630;
	}

	public void setQrskinBottomLogImgMask630(String qrskinBottomLogImgMask630) {
		this.qrskinBottomLogImgMask630 = qrskinBottomLogImgMask630;
	}

	public String getSgroupNm() {
		return sgroupNm;
	}

	public void setSgroupNm(String sgroupNm) {
		this.sgroupNm = sgroupNm;
	}

	public String getDomain() {
		return domain;
	}

	public void setDomain(String domain) {
		this.domain = domain;
	}

	public String getDomainNm() {
		return domainNm;
	}

	public void setDomainNm(String domainNm) {
		this.domainNm = domainNm;
	}

	public String getPort() {
		return port;
	}

	public void setPort(String port) {
		this.port = port;
	}

	public String getContextpath() {
		return contextpath;
	}

	public void setContextpath(String contextpath) {
		this.contextpath = contextpath;
	}
	
	

	
	
}
