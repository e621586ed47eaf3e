package egovframework.rfc3.qrcode.vo;

import egovframework.rfc3.iam.vo.DomainVO;

public class QrcodeVO extends QrcodeHistoryVO {

	private DomainVO domainVO;
	private long qrCdSid;
	private String qrskinImgMask150;

	public DomainVO getDomainVO() {
		return domainVO;
	}
	public void setDomainVO(DomainVO domainVO) {
		this.domainVO = domainVO;
	}
	public long getQrCdSid() {
		return qrCdSid;
	}
	public void setQrCdSid(long qrCdSid) {
		this.qrCdSid = qrCdSid;
	}
	public String getQrskinImgMask150() {
		return qrskinImgMask150;
	}
	public void setQrskinImgMask150(String qrskinImgMask150) {
		this.qrskinImgMask150 = qrskinImgMask150;
	}
}
