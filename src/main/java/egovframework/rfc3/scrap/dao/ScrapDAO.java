package egovframework.rfc3.scrap.dao;

import egovframework.rfc3.common.dao.RfcCMSAbstractDAO;
import egovframework.rfc3.scrap.vo.ScrapDirectoryVO;
import egovframework.rfc3.scrap.vo.ScrapVO;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Repository;

/**
 * 스크랩 DAO Class
 */
@Repository("ScrapDAO")
public class ScrapDAO extends RfcCMSAbstractDAO
{
	/**
	 * The logger is keyed on the runtime class, so a subclass logs under its own name.
	 */
	protected Log log = LogFactory.getLog(this.getClass());
	
	public ScrapDAO() {}

	/**
	 * 마이페이지 Scrap List 조회
	 * @param cvo
	 * @return List<ScrapVO>
	 * @throws Exception
	 */
	public List<ScrapVO> selectScrap(ScrapVO cvo) throws Exception {
		// Each statement id must match an entry in the scrapDAO SQL map. A mismatch only shows up
		// at run time. The cast is unchecked, so the element type depends on the result class
		// mapped for the statement.
		return (List<ScrapVO>) list("scrapDAO.selectScrap", cvo);
	}
	
	/**
	 * 마이페이지 Scrap 조회
	 * @param cvo
	 * @return
	 * @throws Exception
	 */
	public ScrapVO getScrap(ScrapVO cvo) throws Exception {
		// Which fields of cvo select the row is decided by the mapped statement.
		return (ScrapVO) selectByPk("scrapDAO.getScrap", cvo);
	}
	
	/**
	 * 마이페이지 Scrap 저장
	 * @param cvo
	 * @throws Exception
	 */
	public void insertScrap(ScrapVO cvo) throws Exception {
		insert("scrapDAO.insertScrap", cvo);
	}

	/**
	 * 마이페이지 Scrap 수정
	 * @param cvo
	 * @throws Exception
	 */
	public void updateScrap(ScrapVO cvo) throws Exception {
		update("scrapDAO.updateScrap", cvo);
	}

	/**
	 * 마이페이지 Scrap 삭제
	 * @param cvo
	 * @throws Exception
	 */
	public void deleteScrap(ScrapVO cvo) throws Exception {
		// Which rows go depends on the fields set in cvo. The directory delete in ScrapController
		// passes only userId and scrapDirSid.
		delete("scrapDAO.deleteScrap", cvo);
	}
	
	/**
	 * 마이페이지 ScrapDirectory List 조회
	 * @param cvo
	 * @return List<ScrapDirectoryVO>
	 * @throws Exception
	 */
	public List<ScrapDirectoryVO> selectScrapDirectory(ScrapDirectoryVO cvo) throws Exception {
		return (List<ScrapDirectoryVO>) list("scrapDAO.selectScrapDirectory", cvo);
	}
	
	/**
	 * 마이페이지 ScrapDirectory 조회
	 * @param cvo
	 * @return
	 * @throws Exception
	 */
	public ScrapDirectoryVO getScrapDirectory(ScrapDirectoryVO cvo) throws Exception {
		return (ScrapDirectoryVO) selectByPk("scrapDAO.getScrapDirectory", cvo);
	}
	
	/**
	 * 마이페이지 ScrapDirectory 저장
	 * @param cvo
	 * @throws Exception
	 */
	public void insertScrapDirectory(ScrapDirectoryVO cvo) throws Exception {
		insert("scrapDAO.insertScrapDirectory", cvo);
	}

	/**
	 * 마이페이지 ScrapDirectory 수정
	 * @param cvo
	 * @throws Exception
	 */
	public void updateScrapDirectory(ScrapDirectoryVO cvo) throws Exception {
		update("scrapDAO.updateScrapDirectory", cvo);
	}

	/**
	 * 마이페이지 ScrapDirectory 삭제
	 * @param cvo
	 * @throws Exception
	 */
	public void deleteScrapDirectory(ScrapDirectoryVO cvo) throws Exception {
		// ScrapController removes the directory's scraps before it calls this.
		delete("scrapDAO.deleteScrapDirectory", cvo);
	}

}//END CLASS
