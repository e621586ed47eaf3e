/*
 * Spring service bean backing JwwwNewnService. Every method forwards its argument as is to the
 * same-named method of the injected JwwwNewnDAO and returns that result. Null or empty inputs
 * therefore reach the DAO unchanged, and any exception reaches the caller unchanged.
 */
package egovframework.rfc3.openapi20.service.impl;

import egovframework.rfc3.openapi20.dao.JwwwNewnDAO;
import egovframework.rfc3.openapi20.service.JwwwNewnService;
import egovframework.rfc3.openapi20.vo.JeventFileVO;
import egovframework.rfc3.openapi20.vo.JeventSearchVO;
import egovframework.rfc3.openapi20.vo.JnewsVO;
import egovframework.rte.fdl.cmmn.EgovAbstractServiceImpl;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service("JwwwNewnService")
public class JwwwNewnServiceImpl  extends EgovAbstractServiceImpl implements JwwwNewnService{

	@Resource(name="JwwwNewnDAO")
	private JwwwNewnDAO jwwwNewnDAO;
	
	
	
	/**
	 * The news methods and the open-board methods below share this one DAO; only the DAO method
	 * called differs.
	 */
	@Override
	public int selectNewsDataListCnt(JeventSearchVO jeventSearchVO) throws Exception{
		return jwwwNewnDAO.selectNewsDataListCnt(jeventSearchVO);
	}
	
	@Override
	public List<JnewsVO> selectNewsDataList(JeventSearchVO jeventSearchVO) throws Exception{
		return jwwwNewnDAO.selectNewsDataList(jeventSearchVO);
	}
	
	@Override
	public JnewsVO getNewsDataInfo(JeventSearchVO jeventSearchVO) throws Exception{
		return jwwwNewnDAO.getNewsDataInfo(jeventSearchVO);
	}
	
	/**
	 * File rows come back as a list, keyed by the JeventFileVO the caller fills in, not by the
	 * search object.
	 */
	@Override
	public List<JeventFileVO> getNewsFileInfo(JeventFileVO jeventFileVO) throws Exception{
		return jwwwNewnDAO.getNewsFileInfo(jeventFileVO);
	}
	
	
	/**
	 * Open-board reads reuse JnewsVO as their row type, so both boards hand callers the same
	 * shape.
	 */
	@Override
	public int selectOpenBoardDataListCnt(JeventSearchVO jeventSearchVO) throws Exception{
		return jwwwNewnDAO.selectOpenBoardDataListCnt(jeventSearchVO);
	}
	
	@Override
	public List<JnewsVO> selectOpenBoardDataList(JeventSearchVO jeventSearchVO) throws Exception{
		return jwwwNewnDAO.selectOpenBoardDataList(jeventSearchVO);
	}
	
	@Override
	public JnewsVO getOpenBoardDataInfo(JeventSearchVO jeventSearchVO) throws Exception{
		return jwwwNewnDAO.getOpenBoardDataInfo(jeventSearchVO);
	}
	
	@Override
	public List<JeventFileVO> getOpenBoardFileInfo(JeventFileVO jeventFileVO) throws Exception{
		return jwwwNewnDAO.getOpenBoardFileInfo(jeventFileVO);
	}
	
	
	
}
