/*
 * Response body holding the paging fields inherited from CommonVO plus one page of SampleVO rows.
 * JAXB writes the rows as a data element wrapping one list element per row.
 */
package egovframework.rfc3.openapiuser.sample;

import egovframework.rfc3.openapiuser.common.CommonVO;

import java.util.Collection;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;

public class SampleListBody extends CommonVO {
	
	private Collection<SampleVO> collection;
	
	@XmlElementWrapper(name="data")
	@XmlElement(name="list")
	public Collection<SampleVO> getCollection(){
		return collection;
	}
	
	public void setCollection(Collection collection){
		this.collection = collection;
	}
	
}
