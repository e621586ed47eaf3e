/*
 * Maps each method onto one named iBATIS SQL map statement in the OfficeDAO namespace, handing
 * over the OfficeVO, EminwonOfficeVO or plain code string as the parameter object. Counts come
 * straight from the Spring SqlMapClientTemplate, while lists, single rows and writes go through
 * the list, selectByPk, update and delete helpers inherited from RfcIAMAbstractDAO. Apart from the
 * logger the class holds no state, so each call stands alone and the calls need no set order.
 */
package egovframework.rfc3.office.dao;

import egovframework.rfc3.common.dao.RfcIAMAbstractDAO;
import egovframework.rfc3.office.vo.EminwonOfficeVO;
import egovframework.rfc3.office.vo.OfficeVO;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Repository;

@Repository("OfficeDAO")
public class OfficeDAO  extends RfcIAMAbstractDAO{

	protected Log log = LogFactory.getLog(this.getClass());

	/**
	 * Every ...TotCnt and ...Cnt method casts the statement's single result to Integer and unboxes
	 * it to int. The statement must therefore yield a non-null number, or the unboxing throws a
	 * NullPointerException.
	 */
	public int selectOfficeListTotCnt(OfficeVO officeVO) throws Exception {
		return (Integer) getSqlMapClientTemplate().queryForObject("OfficeDAO.selectOfficeListTotCnt", officeVO);
	}

	public List<OfficeVO> selectOfficeList(OfficeVO officeVO) throws Exception {
		return list("OfficeDAO.selectOfficeList", officeVO);
	}

	public int selectOfficeListTotCntSaeol(OfficeVO officeVO) throws Exception {
		return (Integer) getSqlMapClientTemplate().queryForObject("OfficeDAO.selectOfficeListTotCntSaeol", officeVO);
	}

	public List<OfficeVO> selectOfficeListSaeol(OfficeVO officeVO) throws Exception {
		return list("OfficeDAO.selectOfficeListSaeol", officeVO);
	}

	public int selectOfficeListTotCntSaeol2(OfficeVO officeVO) throws Exception {
		return (Integer) getSqlMapClientTemplate().queryForObject("OfficeDAO.selectOfficeListTotCntSaeol2", officeVO);
	}

	/**
	 * The List here is raw, so the element type comes only from the statement's result mapping and
	 * callers must cast each element themselves.
	 */
	public List selectOfficeListSaeol2(OfficeVO officeVO) throws Exception {
		return list("OfficeDAO.selectOfficeListSaeol2", officeVO);
	}

	public List<OfficeVO> selectOfficeVOList(OfficeVO officeVO) throws Exception {
		return list("OfficeDAO.selectOfficeVOList", officeVO);
	}


	/**
	 * The insert statement runs through the inherited update helper, and its int result is passed
	 * back unchanged.
	 */
	public int insertOffice(OfficeVO officeVO) throws Exception {
		return update("OfficeDAO.insertOffice", officeVO);
	}
	
	public void deleteOffice(OfficeVO officeVO) throws Exception {
		delete("OfficeDAO.deleteOffice", officeVO);
	}
	
	
    public List<OfficeVO> selectOfficeDpList(OfficeVO officeVO) throws Exception {
	return list("OfficeDAO.selectOfficeDpList", officeVO);
    }
	
	
	
    public List<OfficeVO> selectOfficeDpAllList(OfficeVO officeVO) throws Exception {
	return list("OfficeDAO.selectOfficeDpAllList", officeVO);
    }
    
    public List<OfficeVO> selectOfficeAllList(String officeCd) throws Exception {
    	return list("OfficeDAO.selectOfficeAllList", officeCd);
    }
    
    /**
	 * 	 해당과 소속돼 있는 사람이 있는지 카운트 해본다.
	 */
	public int selectOfficeDwrCnt(String officeCd) throws Exception {
		return (Integer) getSqlMapClientTemplate().queryForObject("OfficeDAO.selectOfficeDwrCnt", officeCd);
	}
	
	public List<OfficeVO> officeDwrDpList(OfficeVO officeVO) throws Exception {
		return list("OfficeDAO.officeDwrDpList", officeVO); //전보 관리
	}

	/**
	 * Looks the row up by a bare office code, while getOfficeListVO below passes the whole VO. In
	 * both, the result must map to OfficeVO, or the cast throws a ClassCastException.
	 */
	public OfficeVO selectOfficeListVO(String officeCd) throws Exception {
		return (OfficeVO) selectByPk("OfficeDAO.selectOfficeListVO", officeCd);
	}

	public OfficeVO getOfficeListVO(OfficeVO officeVO) throws Exception {
		return (OfficeVO) selectByPk("OfficeDAO.getOfficeListVO", officeVO);
	}

	/**
	 * This method and the update methods below it return void, so whatever int the update helper
	 * returns is discarded and callers cannot see how many rows changed.
	 */
	public void updateOffice(OfficeVO officeVO) throws Exception {
		update("OfficeDAO.updateOffice", officeVO);
	}

	public void updateOfficeSaeolSaengjeongSync(OfficeVO officeVO) throws Exception {
		update("OfficeDAO.updateOfficeSaeolSaengjeongSync", officeVO);
	}

	public void updateOfficeReplace(OfficeVO officeVO) throws Exception {
		update("OfficeDAO.updateOfficeReplace", officeVO);
	}


	public void updateOfficeIsUse(OfficeVO officeVO) throws Exception {
		update("OfficeDAO.updateOfficeIsUse", officeVO);
	}

	public List<OfficeVO> selectOfficeSgroupList(OfficeVO officeVO) throws Exception {
		return list("OfficeDAO.selectOfficeSgroupList", officeVO);
	}

	public List<OfficeVO> selectOfficeSgroupListAsc(String sgroupId) throws Exception {
		return list("OfficeDAO.selectOfficeSgroupListAsc", sgroupId);
	}

	/**
	 * Elements are Strings, so the statement must map each row to a single column value rather
	 * than to an OfficeVO.
	 */
	public List<String> selectOfficeParentOfficeCdList(String officeCd) throws Exception {
		return list("OfficeDAO.selectOfficeParentOfficeCdList", officeCd);

	}
        
    public List<OfficeVO> selectOfficeMessengerList(OfficeVO officeVO) throws Exception {
		return list("OfficeDAO.selectOfficeMessengerList", officeVO);
	}
    
    public List<OfficeVO> selectOfficeJsonList(OfficeVO officeVO) throws Exception {
		return list("OfficeDAO.selectOfficeJsonList", officeVO);
    }
    
    public List<OfficeVO> selectOfficeSingleList(OfficeVO officeVO) throws Exception {
		return list("OfficeDAO.selectOfficeSingleList", officeVO);
    }
    
    public List<OfficeVO> selectOfficeListAll(OfficeVO officeVO) throws Exception {
		return list("OfficeDAO.selectOfficeListAll", officeVO);
    }
    
    /* 부서 리스트 */
    public List<OfficeVO> selectDpOfficeList(OfficeVO officeVO) throws Exception {
		return list("OfficeDAO.selectDpOfficeList", officeVO);
    }
    
    public List<OfficeVO> selectOfficeSgroupListJson(OfficeVO officeVO) throws Exception {
		return list("OfficeDAO.selectOfficeSgroupListJson", officeVO);
    }
    
    public List<OfficeVO> selectOfficeEminwonList(String officeCd) throws Exception {
		return list("OfficeDAO.selectOfficeEminwonList", officeCd);
    }
    
    public List<OfficeVO> getOfficeTopList(OfficeVO officeVO) throws Exception {
    	return list("OfficeDAO.getOfficeTopList", officeVO);
    }
    
    /**
     * Returns one value cast to String, so the statement must select a single column.
     */
    public String selectOfficeRealCode(String officeCd) throws Exception {
    	return (String) selectByPk("OfficeDAO.selectOfficeRealCode", officeCd);
    }
    
    /**
     * Runs the statement named selectRealOfficeCode, not one named after this method, and takes
     * the real code string as its parameter.
     */
    public List<OfficeVO> getOfficeRealList(String realCode) throws Exception {
    	return list("OfficeDAO.selectRealOfficeCode", realCode);
    }
    
    /**
     * Runs selectOfficeEminwonFileList, whose rows map to EminwonOfficeVO rather than OfficeVO.
     */
    public List<EminwonOfficeVO> selectOfficeContentsList(OfficeVO officeVO) throws Exception {
    	return list("OfficeDAO.selectOfficeEminwonFileList", officeVO);
    }
    
    /**
     * The insert runs through the update helper, like insertOffice, but its result is dropped
     * here.
     */
    public void insertEminwonFileList(EminwonOfficeVO eminwonOfficeVO) throws Exception {
    	update("OfficeDAO.insertEminwonFileList", eminwonOfficeVO);
    }
    
    public void deleteEminwonFileList(EminwonOfficeVO eminwonOfficeVO) throws Exception {
    	delete("OfficeDAO.deleteEminwonFileList", eminwonOfficeVO);
    }

	/**
	 * Despite the List in its name, this returns a single OfficeVO looked up by the real code.
	 */
	public OfficeVO selectOnnaraOfficeList(String officerealcode) throws Exception {
		return (OfficeVO) selectByPk("OfficeDAO.selectOnnaraOfficeList", officerealcode);
	}

	public void updatePortalOffice(OfficeVO officeVO) throws Exception {
	    update("OfficeDAO.updatePortalOffice", officeVO);
	}

}
