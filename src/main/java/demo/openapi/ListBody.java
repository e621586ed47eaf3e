/*
 * Holds the list part of a ListResponse: the BoardVO rows plus totalCount, pageNo and numOfRows
 * paging fields, each null until set.
 */
package demo.openapi;

import egovframework.rfc3.board.vo.BoardVO;

import java.util.Collection;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;

public class ListBody {

	private Collection<BoardVO> collection;

	/**
	 * JAXB writes the rows inside a wrapper, so two rows serialize as an items element holding two
	 * item elements.
	 */
	@XmlElementWrapper(name = "items")
	@XmlElement(name = "item")
	public Collection<BoardVO> getCollection() {
		return collection;
	}

	public void setCollection(Collection collection) {
		this.collection = collection;
	}

	private Integer totalCount;

	public Integer getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(Integer totalCount) {
		this.totalCount = totalCount;
	}

	private Integer pageNo;

	public Integer getPageNo() {
		return pageNo;
	}

	public void setPageNo(Integer pageNo) {
		this.pageNo = pageNo;
	}

	private Integer numOfRows;

	public Integer getNumOfRows() {
		return numOfRows;
	}

	public void setNumOfRows(Integer numOfRows) {
		this.numOfRows = numOfRows;
	}

}
