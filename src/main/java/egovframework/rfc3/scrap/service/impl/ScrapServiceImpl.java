/*
 * Implements ScrapService as a thin pass-through to ScrapDAO, under the bean name ScrapService
 * that the controller injects. Each method hands its VO straight to the matching DAO call and
 * returns the result unchanged, with no checks of its own. The only added step is on the two
 * inserts, which stamp the registration time before the row is written.
 */
package egovframework.rfc3.scrap.service.impl;

import egovframework.rfc3.scrap.dao.ScrapDAO;
import egovframework.rfc3.scrap.service.ScrapService;
import egovframework.rfc3.scrap.vo.ScrapDirectoryVO;
import egovframework.rfc3.scrap.vo.ScrapVO;
import egovframework.rte.fdl.cmmn.EgovAbstractServiceImpl;

import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * 스크랩 ServiceImpl Class
 */
@Service("ScrapService")
public class ScrapServiceImpl extends EgovAbstractServiceImpl implements ScrapService {

	/**
	 * Injected by the bean name ScrapDAO, the name declared on that repository class.
	 */
	@Resource(name="ScrapDAO")
	private ScrapDAO scrapDAO;
	
	public ScrapServiceImpl() {}

	@Override
	public List<ScrapVO> selectScrap(ScrapVO vo) throws Exception {
		return scrapDAO.selectScrap(vo);
	}

	@Override
	public ScrapVO getScrap(ScrapVO vo) throws Exception {
		return scrapDAO.getScrap(vo);
	}

	@Override
	public void insertScrap(ScrapVO vo) throws Exception {
		// register_dt is overwritten with the server's current time, so any value bound from a
		// request is ignored; it has to be set before the insert call so the row gets it.
		vo.setRegister_dt(new Date());
		scrapDAO.insertScrap(vo);
	}

	@Override
	public void updateScrap(ScrapVO vo) throws Exception {
		scrapDAO.updateScrap(vo);
	}

	@Override
	public void deleteScrap(ScrapVO vo) throws Exception {
		scrapDAO.deleteScrap(vo);
	}
	
	@Override
	public List<ScrapDirectoryVO> selectScrapDirectory(ScrapDirectoryVO vo) throws Exception {
		return scrapDAO.selectScrapDirectory(vo);
	}

	@Override
	public ScrapDirectoryVO getScrapDirectory(ScrapDirectoryVO vo) throws Exception {
		return scrapDAO.getScrapDirectory(vo);
	}

	@Override
	public void insertScrapDirectory(ScrapDirectoryVO vo) throws Exception {
		// Directories get the same insert-time stamp as scraps.
		vo.setRegister_dt(new Date());
		scrapDAO.insertScrapDirectory(vo);
	}

	@Override
	public void updateScrapDirectory(ScrapDirectoryVO vo) throws Exception {
		scrapDAO.updateScrapDirectory(vo);
	}

	@Override
	public void deleteScrapDirectory(ScrapDirectoryVO vo) throws Exception {
		scrapDAO.deleteScrapDirectory(vo);
	}

}//END CLASS
