package egovframework.rfc3.openapi20.vo;

import java.util.Date;
import java.util.List;

/**
 * Bean holding Korean and English subject and content side by side, plus the attached files.
 * Nothing here requires both languages to be filled.
 */
public class JphotoVO {

	private int  indexNum;				      		       				   
											
	private int  cateIdx;
							  	
	private String krSubject;
						  			    
	private String enSubject;
						  			    
	private String krContent;			   
		               		
	private String enContent;
						  
	private int  hit;
							
	/**
	 * attIdx lives here while each JeventFileVO in fileVOlist carries its own attidx. Nothing here
	 * checks that they agree.
	 */
	private int  attIdx;
						  	
	private String mngId;					   				  	
				  			
	private String clienTip;
	          		   
	/**
	 * approVal is a primitive boolean, so an unset value reads as false. Its getter uses the "is"
	 * prefix, which gives the bean property "approVal".
	 */
	private boolean approVal;
							
	private Date regDate;
	
	private List<JeventFileVO> fileVOlist;
	
	/**
	 * @return the indexNum
	 */
	public int getIndexNum() {
		return indexNum;
	}

	/**
	 * @param indexNum the indexNum to set
	 */
	public void setIndexNum(int indexNum) {
		this.indexNum = indexNum;
	}

	/**
	 * @return the cateIdx
	 */
	public int getCateIdx() {
		return cateIdx;
	}

	/**
	 * @param cateIdx the cateIdx to set
	 */
	public void setCateIdx(int cateIdx) {
		this.cateIdx = cateIdx;
	}

	/**
	 * @return the krSubject
	 */
	public String getKrSubject() {
		return krSubject;
	}

	/**
	 * @param krSubject the krSubject to set
	 */
	public void setKrSubject(String krSubject) {
		this.krSubject = krSubject;
	}

	/**
	 * @return the enSubject
	 */
	public String getEnSubject() {
		return enSubject;
	}

	/**
	 * @param enSubject the enSubject to set
	 */
	public void setEnSubject(String enSubject) {
		this.enSubject = enSubject;
	}

	/**
	 * @return the krContent
	 */
	public String getKrContent() {
		return krContent;
	}

	/**
	 * @param krContent the krContent to set
	 */
	public void setKrContent(String krContent) {
		this.krContent = krContent;
	}

	/**
	 * @return the enContent
	 */
	public String getEnContent() {
		return enContent;
	}

	/**
	 * @param enContent the enContent to set
	 */
	public void setEnContent(String enContent) {
		this.enContent = enContent;
	}

	/**
	 * @return the hit
	 */
	public int getHit() {
		return hit;
	}

	/**
	 * @param hit the hit to set
	 */
	public void setHit(int hit) {
		this.hit = hit;
	}

	/**
	 * @return the attIdx
	 */
	public int getAttIdx() {
		return attIdx;
	}

	/**
	 * @param attIdx the attIdx to set
	 */
	public void setAttIdx(int attIdx) {
		this.attIdx = attIdx;
	}

	/**
	 * @return the mngId
	 */
	public String getMngId() {
		return mngId;
	}

	/**
	 * @param mngId the mngId to set
	 */
	public void setMngId(String mngId) {
		this.mngId = mngId;
	}

	/**
	 * @return the clienTip
	 */
	public String getClienTip() {
		return clienTip;
	}

	/**
	 * @param clienTip the clienTip to set
	 */
	public void setClienTip(String clienTip) {
		this.clienTip = clienTip;
	}

	/**
	 * @return the approVal
	 */
	public boolean isApproVal() {
		return approVal;
	}

	/**
	 * @param approVal the approVal to set
	 */
	public void setApproVal(boolean approVal) {
		this.approVal = approVal;
	}

	/**
	 * @return the regDate
	 */
	public Date getRegDate() {
		return regDate;
	}

	/**
	 * @param regDate the regDate to set
	 */
	public void setRegDate(Date regDate) {
		this.regDate = regDate;
	}

	/**
	 * @return the fileVOlist
	 */
	public List<JeventFileVO> getFileVOlist() {
		// Returns the list reference itself. It is null until set, and changes made by the caller
		// show up here.
		return fileVOlist;
	}

	/**
	 * @param fileVOlist the fileVOlist to set
	 */
	public void setFileVOlist(List<JeventFileVO> fileVOlist) {
		// Keeps the caller's list without copying it.
		this.fileVOlist = fileVOlist;
	}
	
	
	
}
