package egovframework.rfc3.landjiga.dao;

import egovframework.rfc3.common.dao.RfcCMSAbstractDAO;
import egovframework.rfc3.landjiga.vo.JigaVO;
import egovframework.rfc3.landjiga.vo.LandVO;

import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * 땅값정보
 */
@Repository("LandJigaDAO")
public class LandJigaDAO extends RfcCMSAbstractDAO{
    
    /**
     * 고유번호별 토지등급 년도 리스트 얻기
     * @param lanbVO
     * @return
     * @throws Exception
     */
    @SuppressWarnings("unchecked")
    public List<String> getLandYear(LandVO lanbVO) throws Exception{
        return (List<String>)list("landJigaDAO.getLandYear", lanbVO);
    }
    
    /**
     * 고유번호별 년도별 토지등급 얻기
     * @param lanbVO
     * @return
     * @throws Exception
     */
    public LandVO getLand(LandVO lanbVO) throws Exception{
        return (LandVO)selectByPk("landJigaDAO.getLand", lanbVO);
    }
    
    /**
     * 고유번호별 토지등급 리스트 얻기
     * @param lanbVO
     * @return
     * @throws Exception
     */
    @SuppressWarnings("unchecked")
    public List<LandVO> getLandList(LandVO lanbVO) throws Exception{      
        return (List<LandVO>)list("landJigaDAO.getLandList", lanbVO);
    }
    
    public void insertLand(LandVO lanbVO) throws Exception{
        insert("landJigaDAO.insertLand", lanbVO);
    }
    
    /**
     * 고유번호별 지가 년도 리스트 얻기
     * @param jigaVO
     * @return
     * @throws Exception
     */
    @SuppressWarnings("unchecked")
    public List<String> getJigaYear(JigaVO jigaVO) throws Exception{
        return (List<String>)list("landJigaDAO.getJigaYear", jigaVO);
    }
    
    /**
     * 고유번호별 년도별 지가 얻기
     * @param jigaVO
     * @return
     * @throws Exception
     */
    public JigaVO getJiga(JigaVO jigaVO) throws Exception{
        return (JigaVO)selectByPk("landJigaDAO.getJiga", jigaVO);
    }
    
    /**
     * 고유번호별 지가 리스트 얻기
     * @param jigaVO
     * @return
     * @throws Exception
     */
    @SuppressWarnings("unchecked")
    public List<JigaVO> getJigaList(JigaVO jigaVO) throws Exception{      
        return (List<JigaVO>)list("landJigaDAO.getJigaList", jigaVO);
    }
    
    public void insertJiga(LandVO lanbVO) throws Exception{
        insert("landJigaDAO.insertJiga", lanbVO);
    }
}
