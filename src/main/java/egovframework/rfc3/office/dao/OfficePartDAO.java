/*
 * Spring repository bean named OfficePartDAO that sends each call to one named iBATIS statement,
 * mostly in the OfficePartDAO namespace. Before some statements run, it copies configuration
 * values from the injected message source into the caller's VO, so the SQL can read them as
 * parameters. The phone-matching lookups share one statement and pick its variant by writing a
 * viewcode entry into the caller's map. A fallback path retries that lookup as a list when the
 * single-row read throws.
 */
package egovframework.rfc3.office.dao;

import egovframework.rfc3.common.dao.RfcIAMAbstractDAO;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.office.vo.EminwonOfficePortVO;
import egovframework.rfc3.office.vo.OfficePartVO;
import egovframework.rfc3.office.vo.OfficeVO;

import java.util.HashMap;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Repository;

@Repository("OfficePartDAO")
public class OfficePartDAO extends RfcIAMAbstractDAO{

	protected Log log = LogFactory.getLog(this.getClass());

	/**
	 * Injected by bean name. It supplies the Globals.sql.* values that updateUser and the two JSON
	 * list methods write into the VO.
	 */
	@Resource(name = "egovMessageSource")
	EgovMessageSource egovMessageSource;

	
	
	/**
	 * Like every count here, the Integer result is unboxed, so a null result throws a
	 * NullPointerException.
	 */
	public int selectOfficePartListTotCnt(OfficePartVO officePartVO) throws Exception {
		return (Integer) getSqlMapClientTemplate().queryForObject("OfficePartDAO.selectOfficePartListTotCnt", officePartVO);
	}

	public List<OfficePartVO> selectOfficePartList(OfficePartVO officePartVO) throws Exception {
		return list("OfficePartDAO.selectOfficePartList", officePartVO);
	}

	public int selectOfficePartClientListTotCnt(OfficePartVO officePartVO) throws Exception {
		return (Integer) getSqlMapClientTemplate().queryForObject("OfficePartDAO.selectOfficePartClientListTotCnt", officePartVO);
	}

	public List<OfficePartVO> selectOfficePartClientList(OfficePartVO officePartVO) throws Exception {
		return list("OfficePartDAO.selectOfficePartClientList", officePartVO);
	}

	public int insertOfficePart(OfficePartVO officePartVO) throws Exception {
		return update("OfficePartDAO.insertOfficePart", officePartVO);
	}
	
	public void deleteOfficePart(OfficePartVO officePartVO) throws Exception{
		/* 사용자 부서/부서주무 삭제*/
		delete("OfficePartDAO.deleteOfficePart",officePartVO);
	}
	
	public int updateUserOfficePart(OfficePartVO officePartVO) throws Exception{
		return update("OfficePartDAO.updateUserOfficePart", officePartVO);
	}

	public OfficePartVO selectOfficePartListVO(long officePtSid) throws Exception {
		return (OfficePartVO) selectByPk("OfficePartDAO.selectOfficePartListVO", officePtSid);
	}
	
	
	/**
	 * officept 테이블에서 유저에 대한 정보를 가져오는 메소드
	 * 
	 * viewcode 값이 1 이면 해당유저 아이디와 사무실 번호가 일치할 경우 1개만 가져오는 쿼리 조회
	 * 조회에 실패하면 viewcode 2로 해당 유저가 소속되어져 있는 모든 사무실 번호를 조회하여 첫 번째 값을 반환한다.
	 */
	public OfficePartVO getOfficeTelMatchingVO(HashMap map)  {
		try {
			// Writes into the caller's map, so the map still holds the viewcode after return. The
			// fallback below runs only when selectByPk throws; a result that comes back without an
			// exception is returned as it is.
			map.put("viewcode","1");
			return (OfficePartVO) selectByPk("OfficePartDAO.getOfficeTelMatchingVO", map);
		} catch (Exception e) {
			// The second variant reads a list and takes element 0. If it finds no rows, get(0)
			// throws an IndexOutOfBoundsException, and since this is inside the catch block, that
			// exception reaches the caller.
			map.put("viewcode","2");
			return (OfficePartVO) list("OfficePartDAO.getOfficeTelMatchingVO", map).get(0);
		}
	}
	
	public List<OfficePartVO> getOfficeTelMatchingVOV2(HashMap map)  {
		// Uses the same statement with viewcode 3 and returns every row instead of one. The map
		// keeps that value afterwards.
		map.put("viewcode","3");
		return list("OfficePartDAO.getOfficeTelMatchingVO", map);
	}
	/**
	 * 해당 유저 부서, 부서주무 정보 불러옴
	 */
	public List<OfficePartVO> selectOfficePartVOUserList(String userId) throws Exception {
		return list("OfficePartDAO.selectOfficePartVOUserList", userId);
	}

	public int updateOfficePart(OfficePartVO officePartVO) throws Exception {
		return update("OfficePartDAO.updateOfficePart", officePartVO);
	}
	
	public void updateUser(OfficePartVO officePartVO) throws Exception {
		// All three values must be set before update runs so the statement can bind them. They
		// stay on the caller's VO after the call.
		officePartVO.setDamoUser(egovMessageSource.getMessage("Globals.sql.damo.user"));
		officePartVO.setDamoKey(egovMessageSource.getMessage("Globals.sql.damo.key"));
		officePartVO.setIsAnother(egovMessageSource.getMessage("Globals.sql.isAnother.module"));
		update("OfficePartDAO.updateUser", officePartVO);
	}
	
	public int selectOfficePartUsertCnt(OfficePartVO officePartVO) throws Exception {
		return (Integer) getSqlMapClientTemplate().queryForObject("OfficePartDAO.selectOfficePartUsertCnt",officePartVO);
	}
    
    public int updateOfficePart2(OfficePartVO officePartVO) throws Exception {
    	return update("OfficePartDAO.updateOfficePart2",officePartVO);
    }
    
    public int updateOfficePartUser(OfficePartVO officePartVO) throws Exception {
    	return update("OfficePartDAO.updateOfficePartUser",officePartVO);
    }

	public int updateOfficePartUserMove(OfficePartVO officePartVO) throws Exception {
		return update("OfficePartDAO.updateOfficePartUserMove",officePartVO);
	}

	public int updateOfficePartSort(OfficePartVO officePartVO) throws Exception {
		return update("OfficePartDAO.updateOfficePartSort",officePartVO);
	}

	public List<OfficePartVO> searchOfficePart(OfficePartVO officePartVO) throws Exception {
		return list("OfficePartDAO.searchOfficePart",officePartVO);
	}

	/**
	 * Sets only the two damo values before the query, not the isAnother module value that
	 * updateUser also sets.
	 */
	public List<OfficePartVO> selectOfficePartJsonList(OfficePartVO officePartVO) throws Exception {
		/* 내선번호 리스트 */
		officePartVO.setDamoUser(egovMessageSource.getMessage("Globals.sql.damo.user"));
		officePartVO.setDamoKey(egovMessageSource.getMessage("Globals.sql.damo.key"));
		return list("OfficePartDAO.selectOfficePartJsonList",officePartVO);
	}

	/**
	 * Fills the same two damo values as selectOfficePartJsonList, but runs its own statement.
	 */
	public List<OfficePartVO> apiOfficePartJsonList(OfficePartVO officePartVO) throws Exception {
		officePartVO.setDamoUser(egovMessageSource.getMessage("Globals.sql.damo.user"));
		officePartVO.setDamoKey(egovMessageSource.getMessage("Globals.sql.damo.key"));
		return list("OfficePartDAO.apiOfficePartJsonList",officePartVO);
	}

	public List<OfficePartVO> searchMyOfficeCms(String userId) throws Exception {
		return list("officePartDAO.searchMyOfficeCms",userId);
	}
	
	/**
	 * Overload keyed by user id. Unlike the VO version, it runs the deleteOfficePartUser
	 * statement.
	 */
	public void deleteOfficePart(String userId) throws Exception {
		delete("OfficePartDAO.deleteOfficePartUser",userId);
	}

	public List<OfficePartVO> selectOfficePartListJson(OfficePartVO officePartVO) throws Exception {
		return list("officePartDAO.selectOfficePartListJson",officePartVO);
	}

	public int eminwonUpdateOfficePartUser(OfficePartVO officePartVO) throws Exception {
		return update("OfficePartDAO.eminwonUpdateOfficePartUser", officePartVO);
	}

	public int eminwonInfoUpdateOfficePartUser(OfficePartVO officePartVO) throws Exception {
		return update("OfficePartDAO.eminwonInfoUpdateOfficePartUser", officePartVO);
	}
	
    public List<OfficePartVO> selectOfficePartContentsList(OfficePartVO officePartVO) throws Exception {
    	return list("OfficePartDAO.selectOfficePartContentsList", officePartVO);
    }
    
    /**
     * Takes an OfficeVO and maps rows to EminwonOfficePortVO. selectOfficePartOnnaraList below
     * follows the same pattern with its own statement.
     */
    public List<EminwonOfficePortVO> selectOfficePartEminwonList(OfficeVO officeVO) throws Exception {
    	return list("OfficePartDAO.selectOfficePartEminwonList", officeVO);
    }
    
    public List<EminwonOfficePortVO> selectOfficePartOnnaraList(OfficeVO officeVO) throws Exception{
    	return list("OfficePartDAO.selectOfficePartOnnaraList", officeVO);
    }
    
    public List<OfficePartVO> pcodeOfficeptSelect(OfficePartVO officePartVO) throws Exception{
    	return list("OfficePartDAO.pcodeOfficeptSelect", officePartVO);
    }
    
    /**
     * Removes onnara rows matching the VO. insertOfficePartOnnara below adds them through the
     * update helper and returns that helper's int.
     */
    public void deleteOfficePartOnnara(EminwonOfficePortVO eminwonOfficePortVO) throws Exception{
    	delete("OfficePartDAO.deleteOfficePartOnnara", eminwonOfficePortVO);
    }
    
    public int insertOfficePartOnnara(EminwonOfficePortVO eminwonOfficePortVO) throws Exception{
    	return update("OfficePartDAO.insertOfficePartOnnara", eminwonOfficePortVO);
    }

	/*전화번호 별 부서+쪽지대상 업로드*/
	public int updateOfficePartUploadExcel(OfficePartVO officePartVO) throws Exception {
		return update("OfficePartDAO.updateOfficePartUploadExcel", officePartVO);
	}



	public List<OfficePartVO> userSelectOpList(OfficePartVO officePartVO) throws Exception {
		return list("OfficePartDAO.userSelectOpList",officePartVO);
	}

	public int userSelectOpListTotCnt(OfficePartVO officePartVO) throws Exception {
		return (Integer) getSqlMapClientTemplate().queryForObject("OfficePartDAO.userSelectOpListTotCnt", officePartVO);
	}


	/**
	 * 사용자 부서 정보 조회
	 */
	public OfficePartVO officeptRoleSelect(String userId) throws Exception {
		// Casts the single row for the user id to OfficePartVO, so the statement's result mapping
		// must produce that class.
		return (OfficePartVO)selectByPk("OfficePartDAO.officeptRoleSelect", userId);
	}
}
