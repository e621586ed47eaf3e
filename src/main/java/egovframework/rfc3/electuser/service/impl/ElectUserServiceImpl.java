/*
 * Implements the voter-record service by passing each call and its value object straight to
 * ElectUserDAO. It adds no validation, conversion or extra logic, so every result and exception
 * the DAO produces reaches the caller unchanged.
 */
package egovframework.rfc3.electuser.service.impl;

import egovframework.rfc3.electuser.dao.ElectUserDAO;
import egovframework.rfc3.electuser.service.ElectUserService;
import egovframework.rfc3.electuser.vo.ElectUserVO;
import egovframework.rte.fdl.cmmn.EgovAbstractServiceImpl;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service("ElectUserService")
public class ElectUserServiceImpl extends EgovAbstractServiceImpl implements ElectUserService {

	/**
	 * Filled by name from the Spring context: the DAO bean registers itself as "ElectUserDAO", and
	 * every method here depends on it.
	 */
	@Resource(name = "ElectUserDAO")
    private ElectUserDAO DAO;

	public void insertElectUser(ElectUserVO vo) throws Exception {
		DAO.insertElectUser(vo);
	}

	public void updateElectUser(ElectUserVO vo) throws Exception {
		DAO.updateElectUser(vo);
	}

	public List<ElectUserVO> selectElectUserList(ElectUserVO vo) throws Exception {
		return DAO.selectElectUserList(vo);
	}

	public int selectElectUserListTotal(ElectUserVO vo) throws Exception {
		return DAO.selectElectUserListTotal(vo);
	}

	public ElectUserVO getElectUserList(ElectUserVO vo) throws Exception {
		return DAO.getElectUserList(vo);
	}
	
	public List<ElectUserVO> getElectUserMultiList(ElectUserVO vo) throws Exception {
		return DAO.getElectUserMultiList(vo);
	}

	public void deleteElectUser(ElectUserVO vo) throws Exception {
		DAO.deleteElectUser(vo);
	}

}
