package egovframework.rfc3.training.vo;

public class BloomTimeVO {

	private Long idexNo;
	private Long idexSeq;
	private String mode;
	private Long vcPrice;
	private String vcRegip;
	private String vcReguser;
	private String vcSessionTp;
	private String vcTimeEnd;
	private String vcTimeStart;
	private String vcUpip;
	private String vcUpuser;
	private String vcUseYn;

	public Long getIdexNo() {
		return idexNo;
	}
	public void setIdexNo(Long idexNo) {
		this.idexNo = idexNo;
	}
	public Long getIdexSeq() {
		return idexSeq;
	}
	public void setIdexSeq(Long idexSeq) {
		this.idexSeq = idexSeq;
	}
	public String getMode() {
		return mode;
	}
	public void setMode(String mode) {
		this.mode = mode;
	}
	public Long getVcPrice() {
		return vcPrice;
	}
	public void setVcPrice(Long vcPrice) {
		this.vcPrice = vcPrice;
	}
	public String getVcRegip() {
		return vcRegip;
	}
	public void setVcRegip(String vcRegip) {
		this.vcRegip = vcRegip;
	}
	public String getVcReguser() {
		return vcReguser;
	}
	public void setVcReguser(String vcReguser) {
		this.vcReguser = vcReguser;
	}
	public String getVcSessionTp() {
		return vcSessionTp;
	}
	public void setVcSessionTp(String vcSessionTp) {
		this.vcSessionTp = vcSessionTp;
	}
	public String getVcTimeEnd() {
		return vcTimeEnd;
	}
	public void setVcTimeEnd(String vcTimeEnd) {
		this.vcTimeEnd = vcTimeEnd;
	}
	public String getVcTimeStart() {
		return vcTimeStart;
	}
	public void setVcTimeStart(String vcTimeStart) {
		this.vcTimeStart = vcTimeStart;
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
	public String getVcUseYn() {
		return vcUseYn;
	}
	public void setVcUseYn(String vcUseYn) {
		this.vcUseYn = vcUseYn;
	}
}
