/*
 * Spring service bean for JwwwReportService. It delegates every call, argument unchanged, to the
 * same-named method of the injected JwwwReportDAO and returns its result, leaving any filtering to
 * the DAO.
 */
package egovframework.rfc3.openapi20.service.impl;

import egovframework.rfc3.openapi20.dao.JwwwReportDAO;
import egovframework.rfc3.openapi20.service.JwwwReportService;
import egovframework.rfc3.openapi20.vo.JeventFileVO;
import egovframework.rfc3.openapi20.vo.JeventSearchVO;
import egovframework.rfc3.openapi20.vo.JreportVO;
import egovframework.rte.fdl.cmmn.EgovAbstractServiceImpl;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service("JwwwReportService")
public class JwwwReportServiceImpl  extends EgovAbstractServiceImpl implements JwwwReportService{

	/**
	 * Bound by the bean name JwwwReportDAO, so renaming either side breaks injection at context
	 * start-up.
	 */
	@Resource(name="JwwwReportDAO")
	private JwwwReportDAO jwwwReportDAO;
	
	
	
	@Override
	public int selectReportDataListCnt(JeventSearchVO jeventSearchVO) throws Exception{
		return jwwwReportDAO.selectReportDataListCnt(jeventSearchVO);
	}
	
	@Override
	public List<JreportVO> selectReportDataList(JeventSearchVO jeventSearchVO) throws Exception{
		return jwwwReportDAO.selectReportDataList(jeventSearchVO);
	}
	
	@Override
	public JreportVO getReportDataInfo(JeventSearchVO jeventSearchVO) throws Exception{
		return jwwwReportDAO.getReportDataInfo(jeventSearchVO);
	}
	
	/**
	 * Unlike the other three methods, this one is keyed by a JeventFileVO and returns a list of
	 * file rows.
	 */
	@Override
	public List<JeventFileVO> getReportFileInfo(JeventFileVO jeventFileVO) throws Exception{
		return jwwwReportDAO.getReportFileInfo(jeventFileVO);
	}
	
	
}
