/*
 * Spring service bean for JwwwOrderIngService that passes each call straight to the injected
 * JwwwOrderingDAO. It returns the DAO's result unchanged, with nothing added or checked in
 * between.
 */
package egovframework.rfc3.openapi20.service.impl;

import egovframework.rfc3.openapi20.dao.JwwwOrderingDAO;
import egovframework.rfc3.openapi20.service.JwwwOrderIngService;
import egovframework.rfc3.openapi20.vo.JeventFileVO;
import egovframework.rfc3.openapi20.vo.JeventSearchVO;
import egovframework.rfc3.openapi20.vo.JorderingVO;
import egovframework.rte.fdl.cmmn.EgovAbstractServiceImpl;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service("JwwwOrderIngService")
public class JwwwOrderIngServiceImpl  extends EgovAbstractServiceImpl implements JwwwOrderIngService{

	/**
	 * Resolved by the bean name JwwwOrderingDAO and assigned only by injection, so the class needs
	 * a Spring context to work.
	 */
	@Resource(name="JwwwOrderingDAO")
	private JwwwOrderingDAO jwwwOrderingDAO;
	
	@Override
	public int selectOrderingDataListCnt(JeventSearchVO jorderingSearchVO) throws Exception{
		return jwwwOrderingDAO.selectOrderingDataListCnt(jorderingSearchVO);
	}
	
	@Override
	public List<JorderingVO> selectOrderingDataList(JeventSearchVO jorderingSearchVO) throws Exception{
		return jwwwOrderingDAO.selectOrderingDataList(jorderingSearchVO);
	}
	
	@Override
	public JorderingVO getOrderingDataInfo(JeventSearchVO jorderingSearchVO) throws Exception{
		return jwwwOrderingDAO.getOrderingDataInfo(jorderingSearchVO);
	}
	
	/**
	 * Takes a JeventFileVO key rather than the search object used by the other three methods.
	 */
	@Override
	public List<JeventFileVO> getOrderingFileInfo(JeventFileVO jeventFileVO) throws Exception{
		return jwwwOrderingDAO.getOrderingFileInfo(jeventFileVO);
	}
	
	
}
