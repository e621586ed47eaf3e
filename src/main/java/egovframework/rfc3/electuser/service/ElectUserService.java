/*
 * Declares the voter-record operations the web layer calls, each taking an ElectUserVO as its
 * parameter.
 */
package egovframework.rfc3.electuser.service;

import egovframework.rfc3.electuser.vo.ElectUserVO;

import java.util.List;

public interface ElectUserService {

	void insertElectUser(ElectUserVO vo) throws Exception;

	void updateElectUser(ElectUserVO vo) throws Exception;

	List<ElectUserVO> selectElectUserList(ElectUserVO vo) throws Exception;

	int selectElectUserListTotal(ElectUserVO vo) throws Exception;
	
	/**
	 * Returns one record, while getElectUserMultiList returns all the rows matched by the same
	 * query.
	 */
	ElectUserVO getElectUserList(ElectUserVO vo) throws Exception;
	
	List<ElectUserVO> getElectUserMultiList(ElectUserVO vo) throws Exception;

	void deleteElectUser(ElectUserVO vo) throws Exception;

}
