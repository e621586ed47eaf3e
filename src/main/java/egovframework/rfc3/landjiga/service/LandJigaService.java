/*
 * Declares the land-grade and land-price operations: year lists, a single record, full lists and
 * inserts, each keyed by the fields of the value object passed in.
 */
package egovframework.rfc3.landjiga.service;

import egovframework.rfc3.landjiga.vo.JigaVO;
import egovframework.rfc3.landjiga.vo.LandVO;

import java.util.List;

/**
 * 땅값정보
 */
public interface LandJigaService {
    public List<String> getLandYear(LandVO lanbVO) throws Exception;

    public LandVO getLand(LandVO lanbVO) throws Exception;
    
    public List<LandVO> getLandList(LandVO lanbVO) throws Exception;
    
    public void insertLand(LandVO lanbVO) throws Exception;
    
    public List<String> getJigaYear(JigaVO jigaVO) throws Exception;

    public JigaVO getJiga(JigaVO jigaVO) throws Exception;
    
    public List<JigaVO> getJigaList(JigaVO jigaVO) throws Exception;
    
    /**
     * Takes a LandVO as the row to insert, the same type insertLand takes.
     */
    public void insertJiga(LandVO lanbVO) throws Exception;
}
