/*
 * Builds the next sequential id by reading the current id through the query named in CodeSequence.
 * It strips the prefix, adds one, pads the number with zeros to the configured digit count and
 * puts the prefix back. The synchronized method serializes calls on this DAO instance only.
 */
package egovframework.rfc3.common.dao;

import egovframework.rfc3.common.vo.CodeSequence;
import egovframework.rte.psl.dataaccess.EgovAbstractDAO;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Repository;

/**
 * 테이블 아이디 생성 전략 구현을 위한 DAO클래스
 */
@Repository("IdgenDAO")
public class IdgenDAO extends EgovAbstractDAO {
	
	/** logger */
    protected Log log = LogFactory.getLog(this.getClass());

    /**
     * 현재 아이디를 읽어 1 증가시킨 다음 아이디를 만든다.
     * 
     * @param codeSequence 조회 쿼리, 접두어, 자릿수 정보
     * @return 다음 아이디 값
     */
    public synchronized String getIdNextId(CodeSequence codeSequence) throws Exception {
		
    	// The query is expected to return the current id including its prefix, or null.
    	String nextid = (String)getSqlMapClientTemplate().queryForObject(codeSequence.getQueryId(), codeSequence);
		
		// With no current id, a seed of prefix plus chipers zeros is used; for prefix "ID" and 5
		// digits the seed is "ID00000", giving "ID00001".
		if (nextid == null || nextid.equals("")) {
			String initfill = "";
			int initfillCharCnt = codeSequence.getChipers();
			for (int i = 0; i < initfillCharCnt; i++) {
				initfill += "0";
			}
			nextid = initfill;
			
			nextid = codeSequence.getDelims() + nextid;
		}
		
		String snowid = nextid.substring(codeSequence.getDelims().length());
		// Throws NumberFormatException if the text after the prefix is not a number.
		long inowid = Long.parseLong(snowid);

	    long inextid = inowid + 1;
		String snextid = String.valueOf(inextid);

		String fill = "";
		// When the number outgrows chipers the count is negative and no zeros are added; for 3
		// digits, "999" becomes "1000".
		int fillCharCnt = codeSequence.getChipers() - snextid.length();
		for (int i = 0; i < fillCharCnt; i++) {
			fill += "0";
		}		
		
		return codeSequence.getDelims() + fill + snextid;
	}
}
