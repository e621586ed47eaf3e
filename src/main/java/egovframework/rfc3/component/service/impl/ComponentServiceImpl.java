/*
 * Implements ComponentService by forwarding every call, with its argument unchanged, to one of two
 * back ends. One is the local ComponentDAO, which runs mapped SQL statements; the other is a
 * ComponentService bean named ComponentServicesp. Because a new CommonUtil is asked iamServer() on
 * every call, the choice is not cached and can differ from one call to the next. Results and
 * exceptions from the chosen back end pass straight back to the caller.
 */
package egovframework.rfc3.component.service.impl;

import egovframework.rfc3.common.util.CommonUtil;
import egovframework.rfc3.component.dao.ComponentDAO;
import egovframework.rfc3.component.service.ComponentService;
import egovframework.rfc3.component.vo.ComponentVO;
import egovframework.rte.fdl.cmmn.EgovAbstractServiceImpl;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/******************************************************************************************************
 * comment  : 컴포넌트 서비스 구현
 *            IAM 서버이면 로컬 DAO를, 아니면 원격 서비스(ComponentServicesp)를 사용한다
 *****************************************************************************************************/
@Service("ComponentService")
public class ComponentServiceImpl extends EgovAbstractServiceImpl implements ComponentService{
	@Resource(name = "ComponentDAO")        private ComponentDAO componentDAO;
	/**
	 * The remote delegate has the same interface as this class, so each method passes its argument
	 * to the matching method without any conversion.
	 */
	@Resource(name = "ComponentServicesp")        private ComponentService componentDAOsp;
	
	/*****************************************************
	 * comment : 컴포넌트 등록
	 * @param componentVO
	 * @throws Exception
	 *****************************************************/
	@Override
	public void insertComponent(ComponentVO componentVO) throws Exception {
		if(new CommonUtil().iamServer()){
			componentDAO.insertComponent(componentVO);
		}else{
			componentDAOsp.insertComponent(componentVO);			
		}
	}

	/*****************************************************
	 * comment : 컴포넌트 수정
	 * @param componentVO
	 * @throws Exception
	 *****************************************************/
	@Override
	public void updateComponent(ComponentVO componentVO) throws Exception {
		if(new CommonUtil().iamServer()){
			componentDAO.updateComponent(componentVO);
		}else{
			componentDAOsp.updateComponent(componentVO);			
		}
	}

	/*****************************************************
	 * comment : 컴포넌트 삭제 상태 변경
	 * @param componentVO
	 * @throws Exception
	 *****************************************************/
	@Override
	public void deleteStatusComponent(ComponentVO componentVO) throws Exception {
		// On the local path this runs the mapped update statement deleteStatusComponent, not a
		// delete statement.
		if(new CommonUtil().iamServer()){
			componentDAO.deleteStatusComponent(componentVO);
		}else{
			componentDAOsp.deleteStatusComponent(componentVO);			
		}
	}

	/*****************************************************
	 * comment : 컴포넌트 목록
	 * @param componentVO
	 * @return List<ComponentVO>
	 * @throws Exception
	 *****************************************************/
	@Override
	public List<ComponentVO> selectComponent(ComponentVO componentVO) throws Exception {
		// selectComponent and selectUseComponent differ only in the mapped statement they use;
		// which rows each returns is decided by that statement, and the tab page sets isUse to
		// true before calling the second.
		return new CommonUtil().iamServer() ? componentDAO.selectComponent(componentVO) : componentDAOsp.selectComponent(componentVO);
	}
	@Override
	public List<ComponentVO> selectUseComponent(ComponentVO componentVO) throws Exception {
		return new CommonUtil().iamServer() ? componentDAO.selectUseComponent(componentVO) : componentDAOsp.selectUseComponent(componentVO);
	}
	
	/*****************************************************
	 * comment : 컴포넌트 단건 조회
	 * @param componentVO
	 * @return ComponentVO
	 * @throws Exception
	 *****************************************************/
	@Override
	public ComponentVO getComponent(ComponentVO componentVO) throws Exception {
		// A null result is allowed here, because the update form in ComponentController replaces
		// it with an empty VO.
		return new CommonUtil().iamServer() ? componentDAO.getComponent(componentVO) : componentDAOsp.getComponent(componentVO);
	}


}
