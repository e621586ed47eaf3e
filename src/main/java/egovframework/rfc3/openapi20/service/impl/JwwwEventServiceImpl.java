/*
 * Spring service bean that answers JwwwEventService calls. It hands each argument unchanged to the
 * injected JwwwEventDAO and returns that result, with no checks or transformation in between.
 */
package egovframework.rfc3.openapi20.service.impl;

import egovframework.rfc3.openapi20.dao.JwwwEventDAO;
import egovframework.rfc3.openapi20.service.JwwwEventService;
import egovframework.rfc3.openapi20.vo.JeventSearchVO;
import egovframework.rfc3.openapi20.vo.JeventVO;
import egovframework.rte.fdl.cmmn.EgovAbstractServiceImpl;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service("JwwwEventService")
public class JwwwEventServiceImpl  extends EgovAbstractServiceImpl implements JwwwEventService{

	/**
	 * Injected by bean name, so if no bean is registered under this exact name, the field stays
	 * unresolved and the context fails to start.
	 */
	@Resource(name="JwwwEventDAO")
	private JwwwEventDAO jwwwEventDAO;
	
	@Override
	public int selectEventDataListCnt(JeventSearchVO jeventSearchVO) throws Exception{
		return jwwwEventDAO.selectEventDataListCnt(jeventSearchVO);
	}
	
	@Override
	public List<JeventVO> selectBoardDataList(JeventSearchVO jeventSearchVO) throws Exception{
		return jwwwEventDAO.selectBoardDataList(jeventSearchVO);
	}
	
	@Override
	public JeventVO getEventDataInfo(JeventSearchVO jeventSearchVO) throws Exception{
		return jwwwEventDAO.getEventDataInfo(jeventSearchVO);
	}
	
	
	
	
}
