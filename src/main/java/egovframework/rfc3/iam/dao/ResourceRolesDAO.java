package egovframework.rfc3.iam.dao;

import egovframework.rfc3.common.dao.RfcIAMAbstractDAO;
import egovframework.rfc3.iam.vo.ResourceRolesVO;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Repository;

/**
 * Bean name "ResourceRolesDAO". The statements below use the lower-case "resourceRolesDAO."
 * prefix.
 */
@Repository("ResourceRolesDAO")
public class ResourceRolesDAO extends RfcIAMAbstractDAO {
	protected Log log = LogFactory.getLog(this.getClass());

	/**
	 * 자원과 역할간 결합이 있는지 확인
	 * @param resourceRolesVO
	 */
	public int selectResourceRoleExistCnt(ResourceRolesVO resourceRolesVO) throws Exception  {
		  // The statement id has no Cnt suffix, but its result is unboxed to int. Zero means no
		  // link exists, and a null result throws NullPointerException.
		  return (Integer)getSqlMapClientTemplate().queryForObject("resourceRolesDAO.selectResourceRole",  resourceRolesVO);
	}

	/**
	 * 자원과 역할간 결합 목록 조회
	 * @param resourceRolesVO
	 */
	public List<ResourceRolesVO>  selectResourceRoleList(ResourceRolesVO resourceRolesVO) throws Exception {
		return list("resourceRolesDAO.selectResourceRoleList",resourceRolesVO);
	}

	/**
	 * 자원과 권한 연결
	 * @param resourceRolesVO
	 * @throws Exception
	 */
	public void insertResourceRole(ResourceRolesVO resourceRolesVO) throws Exception {
		insert("resourceRolesDAO.insertResourceRole", resourceRolesVO);
	}


	/**
	 * 자원과 권한 연결 수정
	 * @param resourceRolesVO
	 * @throws Exception
	 */
	public void updateResourceRole(ResourceRolesVO resourceRolesVO) throws Exception {
		update("resourceRolesDAO.updateResourceRole", resourceRolesVO);
	}

	/**
	 * 자원과 권한 연결 삭제
	 * @param resourceRolesVO
	 * @throws Exception
	 */
	public void deleteResourceRole(ResourceRolesVO resourceRolesVO) throws Exception {
		delete("resourceRolesDAO.deleteResourceRole", resourceRolesVO);
	}
}
