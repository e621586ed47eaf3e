/*
 * Reads a count total and a count list, and inserts a count row, through the commonCountDAO
 * statements.
 */
package egovframework.rfc3.common.dao;

import egovframework.rfc3.common.vo.CommonCountVO;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository("RfcCommonCountDAO")
public class RfcCommonCountDAO extends RfcCMSAbstractDAO {


    /**
     * 카운트 총 건수를 조회한다 (결과가 없으면 1)
    */
    public int selectCountTotCnt(CommonCountVO commonCountVO ) throws Exception {
            // Calls the template directly, so the base-class routing does not apply here.
            Object result = getSqlMapClientTemplate().queryForObject("commonCountDAO.selectCountTotCnt", commonCountVO);

        // An empty result is reported as 1, not 0.
        if(result == null)
            return 1;
        else
            return (Integer) result;
    }

    /**
     * 카운트 목록을 조회한다
    */
    public List<CommonCountVO> selectCountList(CommonCountVO commonCount) throws Exception {
           return   list("commonCountDAO.selectCountList", commonCount);
    }

    /**
     * 카운트를 등록한다
    */
    public void insertCountInsert(CommonCountVO commonCount)  throws Exception {
             // Goes through the base insert, so the cache-token list decides whether the data
             // cache is flushed.
             insert("commonCountDAO.selectCountInsert", commonCount);
    }


}
