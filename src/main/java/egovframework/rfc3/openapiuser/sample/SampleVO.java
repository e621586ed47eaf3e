/*
 * One board row returned by the sample list query, carrying an id, a title and two skin strings as
 * plain bean properties. queryList fills these by class, and JAXB writes them.
 */
package egovframework.rfc3.openapiuser.sample;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "sampleVO")
public class SampleVO {

	private Long boardSid;
	private String boardTitle;
	private String skinTop;
	private String skinBottom;
	
	public Long getBoardSid() {
		return boardSid;
	}
	
	public void setBoardSid(Long boardSid) {
		this.boardSid = boardSid;
	}
	
	public String getBoardTitle() {
		return boardTitle;
	}
	
	public void setBoardTitle(String boardTitle) {
		this.boardTitle = boardTitle;
	}
	
	public String getSkinTop() {
		return skinTop;
	}
	
	public void setSkinTop(String skinTop) {
		this.skinTop = skinTop;
	}
	
	public String getSkinBottom() {
		return skinBottom;
	}
	
	public void setSkinBottom(String skinBottom) {
		this.skinBottom = skinBottom;
	}
	
}
