/*
 * Data access for the links between view resources and roles or users, and for history rows of
 * those links, all through named statements in the "viewResourceMappingDAO" namespace. Reads
 * return lists or unboxed integer counts, and writes go through the insert, update or delete
 * helpers of RfcIAMAbstractDAO. Several write methods pass delete- or insert-named statements to
 * the update helper, so what runs is set by the mapped statement, not by the helper's name. The
 * copy-named methods run their own statements alongside the plain ones.
 */
package egovframework.rfc3.iam.dao;

import egovframework.rfc3.common.dao.RfcIAMAbstractDAO;
import egovframework.rfc3.iam.vo.ViewResourceRoleHistoryVO;
import egovframework.rfc3.iam.vo.ViewResourceRoleVO;
import egovframework.rfc3.login.vo.LoginVO;

import java.util.HashMap;
import java.util.List;

import javax.jws.WebParam;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Repository;

@Repository("ViewResourceMappingDAO")
public class ViewResourceMappingDAO extends RfcIAMAbstractDAO {

	protected Log log = LogFactory.getLog(this.getClass());

	/**
	 * Raw HashMap in and raw List out, so the keys the statement reads and the row type it returns
	 * are fixed by the mapping, not by this signature.
	 */
	public List getViewResourceMapping(HashMap map) throws Exception {
		return list("viewResourceMappingDAO.getViewResourceMapping",map);
	}

	public List getHierarchicalRoles(@WebParam(name="map") HashMap map) throws Exception {
		return list("viewResourceMappingDAO.getHierarchicalRoles",map);
	}

    public List<ViewResourceRoleVO> selectViewResourceMappingList(ViewResourceRoleVO viewResourceRoleVO) throws Exception {
        return list("viewResourceMappingDAO.selectViewResourceMappingList", viewResourceRoleVO);
    }

    public List<ViewResourceRoleVO> selectViewResourceMappingUserList(ViewResourceRoleVO viewResourceRoleVO) throws Exception {
        return list("viewResourceMappingDAO.selectViewResourceMappingUserList", viewResourceRoleVO);
    }

    public void insertViewResourceMapping(ViewResourceRoleVO viewResourceRoleVO) throws Exception {
        insert("viewResourceMappingDAO.insertViewResourceMapping", viewResourceRoleVO);
    }

	public void deleteViewResourceMapping(String category) throws Exception {
		// Keyed by category, the same value ViewResourceDAO checks with
		// isExistViewResourceInfoCategory, rather than by a mapping id.
		delete("viewResourceMappingDAO.deleteViewResourceMapping", category);
	}

	public int findUserListTotCnt(LoginVO loginVO) throws Exception {
        // Unboxed to int, so a null result throws NullPointerException; it takes the same LoginVO
        // as findUserList.
        return (Integer)getSqlMapClientTemplate().queryForObject("viewResourceMappingDAO.findUserListTotCnt", loginVO);
    }

	public List<LoginVO> findUserList(LoginVO loginVO) throws Exception {
        // The statement id is findUserLoginVO, not the method name, so renaming either side alone
        // breaks the lookup at run time.
        return list("viewResourceMappingDAO.findUserLoginVO", loginVO);
    }

	public int findUserUpdateCnt(ViewResourceRoleVO ViewResourceRoleVos) throws Exception {
		 // Also unboxed to int, with the same null behavior as the other counts.
		 return (Integer)getSqlMapClientTemplate().queryForObject("viewResourceMappingDAO.findUserUpdateCnt", ViewResourceRoleVos);
	}

	public void UserUpdateCnt(ViewResourceRoleVO ViewResourceRoleVos) throws Exception {
		update("viewResourceMappingDAO.UserUpdateCnt", ViewResourceRoleVos);
	}

	public void userDelete(ViewResourceRoleVO ViewResourceRoleVos) throws Exception {
		// Runs the statement "UserDelete" with a capital U through update; statement ids must
		// match the mapping exactly, case included.
		update("viewResourceMappingDAO.UserDelete", ViewResourceRoleVos);
	}

	public List<ViewResourceRoleVO> selectViewResourceMappingOfficeList(ViewResourceRoleVO viewResourceRoleVOs) throws Exception{
		return list("viewResourceMappingDAO.selectViewResourceMappingOfficeList", viewResourceRoleVOs);
	}

	public List<ViewResourceRoleHistoryVO> selectHistoryLoginVO(ViewResourceRoleHistoryVO viewResourceRolehistoryVOs) throws Exception {
		return list("viewResourceMappingDAO.selectHistoryLoginVO", viewResourceRolehistoryVOs);
	}

	public void insertViewResourceMappingHistory(ViewResourceRoleHistoryVO viewResourceRolehistoryVOs) throws Exception{
		// An insert-named statement run through the update helper.
		update("viewResourceMappingDAO.insertViewResourceMappingHistory",viewResourceRolehistoryVOs);
	}

	public List<ViewResourceRoleVO> selectCopyResourceMappingUserList(ViewResourceRoleVO viewResourceRoleVO) throws Exception {
		return list("viewResourceMappingDAO.selectCopyResourceMappingUserList", viewResourceRoleVO);
	}

	public void UserCopyUpdateCnt(ViewResourceRoleVO ViewResourceRoleVO) throws Exception {
		update("viewResourceMappingDAO.UserCopyUpdateCnt", ViewResourceRoleVO);
	}

	public void UserCopyDelete(ViewResourceRoleVO ViewResourceRoleVos) throws Exception {
		update("viewResourceMappingDAO.UserCopyDelete", ViewResourceRoleVos);
	}

	public List<ViewResourceRoleVO> selectRoleUserList(ViewResourceRoleVO viewResourceRoleVO) throws Exception {
		return list("viewResourceMappingDAO.selectRoleUserList", viewResourceRoleVO);
	}

	public List<ViewResourceRoleVO> selectRoleCopyUserList(ViewResourceRoleVO viewResourceRoleVO) throws Exception {
		return list("viewResourceMappingDAO.selectRoleCopyUserList", viewResourceRoleVO);
	}

	public void UserRoleCopyDelete(ViewResourceRoleVO ViewResourceRoleVos) throws Exception {
		update("viewResourceMappingDAO.UserRoleCopyDelete", ViewResourceRoleVos);
	}


}
