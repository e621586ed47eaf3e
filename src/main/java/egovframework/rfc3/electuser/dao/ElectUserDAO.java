/*
 * Maps each voter-record operation to a named statement in the SQL map layer, with the value
 * object as the only parameter. Writes return nothing, and reads return one record, a list or a
 * row count.
 */
package egovframework.rfc3.electuser.dao;

import egovframework.rfc3.common.dao.RfcCMSAbstractDAO;
import egovframework.rfc3.electuser.vo.ElectUserVO;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Repository;

@Repository("ElectUserDAO")
public class ElectUserDAO extends RfcCMSAbstractDAO {

	protected Log log = LogFactory.getLog(this.getClass());

	public void insertElectUser(ElectUserVO vo) throws Exception {
		insert("ElectUserDAO.insertElectUser", vo);
	}

	public void updateElectUser(ElectUserVO vo) throws Exception {
		update("ElectUserDAO.updateElectUser", vo);
	}

	@SuppressWarnings("unchecked")
	public List<ElectUserVO> selectElectUserList(ElectUserVO vo)
			throws Exception {
		return (List<ElectUserVO>) list("ElectUserDAO.selectElectUserList", vo);
	}

	public int selectElectUserListTotal(ElectUserVO vo) throws Exception {
		Object obj = getSqlMapClientTemplate().queryForObject(
				"ElectUserDAO.selectElectUserListTotal", vo);
		// A missing count result is reported as zero rather than failing on the cast below.
		if (obj==null) {
			return 0;
		}
		return ((Integer) obj).intValue();
	}

	public ElectUserVO getElectUserList(ElectUserVO vo) throws Exception {
		return (ElectUserVO) selectByPk("ElectUserDAO.getElectUserList", vo);
	}
	
	@SuppressWarnings("unchecked")
	public List<ElectUserVO> getElectUserMultiList(ElectUserVO vo) throws Exception {
		// Runs the same statement that getElectUserList reads as a single record, but returns
		// every matching row as a list.
		return (List<ElectUserVO>) list("ElectUserDAO.getElectUserList", vo);
	}

	public void deleteElectUser(ElectUserVO vo) throws Exception {
		delete("ElectUserDAO.deleteElectUser", vo);
	}
	
}
