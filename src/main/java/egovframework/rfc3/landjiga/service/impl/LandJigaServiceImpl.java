/*
 * Implements the land-grade and land-price service by passing each call straight to the DAO with
 * the same argument. It adds no checks, transactions or changes of its own, so results, nulls and
 * exceptions come back exactly as the DAO gives them.
 */
package egovframework.rfc3.landjiga.service.impl;

import egovframework.rfc3.landjiga.dao.LandJigaDAO;
import egovframework.rfc3.landjiga.service.LandJigaService;
import egovframework.rfc3.landjiga.vo.JigaVO;
import egovframework.rfc3.landjiga.vo.LandVO;
import egovframework.rte.fdl.cmmn.EgovAbstractServiceImpl;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * 땅값정보
 */
@Service("LandJigaService")
public class LandJigaServiceImpl extends EgovAbstractServiceImpl implements LandJigaService{
    
    /**
     * Injected by bean name, so it must match the name the DAO is registered under.
     */
    @Resource(name="LandJigaDAO")
    private LandJigaDAO landJigaDAO;
            
    /**
     * Returns the years that have grade records for the identifier set on lanbVO.
     */
    @Override
    public List<String> getLandYear(LandVO lanbVO) throws Exception{
        return landJigaDAO.getLandYear(lanbVO);
    }
    
    @Override
    public LandVO getLand(LandVO lanbVO) throws Exception{
        return landJigaDAO.getLand(lanbVO);
    }
    
    @Override
    public List<LandVO> getLandList(LandVO lanbVO) throws Exception{   
        return landJigaDAO.getLandList(lanbVO);
    }
    
    @Override
    public void insertLand(LandVO lanbVO) throws Exception{
        landJigaDAO.insertLand(lanbVO);
    }
    
    @Override
    public List<String> getJigaYear(JigaVO jigaVO) throws Exception{
        return landJigaDAO.getJigaYear(jigaVO);
    }
    
    @Override
    public JigaVO getJiga(JigaVO jigaVO) throws Exception{
        return landJigaDAO.getJiga(jigaVO);
    }
    
    @Override
    public List<JigaVO> getJigaList(JigaVO jigaVO) throws Exception{
        return landJigaDAO.getJigaList(jigaVO);
    }
    
    /**
     * Hands the LandVO to the DAO's land-price insert unchanged.
     */
    @Override
    public void insertJiga(LandVO lanbVO) throws Exception{
        landJigaDAO.insertJiga(lanbVO);
    }
}
