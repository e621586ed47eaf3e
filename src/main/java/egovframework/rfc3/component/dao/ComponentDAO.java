package egovframework.rfc3.component.dao;

import egovframework.rfc3.common.dao.RfcIAMAbstractDAO;
import egovframework.rfc3.component.vo.ComponentVO;

import java.util.List;

import org.springframework.stereotype.Repository;

/******************************************************************************************************
 * comment  : 컴포넌트 DAO
 *****************************************************************************************************/
@Repository("ComponentDAO")
public class ComponentDAO extends RfcIAMAbstractDAO {
	
	/*****************************************************
	 * comment : 컴포넌트 등록
	 * @param componentVO
	 * @throws Exception
	 *****************************************************/
	public void insertComponent(ComponentVO componentVO) throws Exception{
		// Statement ids are namespaced componentDAO. and must match the mapped SQL ids. Renaming a
		// method here does not rename its statement.
		insert("componentDAO.insertComponent",componentVO);
	}
	
	/*****************************************************
	 * comment : 컴포넌트 수정
	 * @param componentVO
	 * @throws Exception
	 *****************************************************/
	public void updateComponent(ComponentVO componentVO) throws Exception{
		update("componentDAO.updateComponent",componentVO);
	}    
	
	/*****************************************************
	 * comment : 컴포넌트 삭제 상태 변경
	 * @param componentVO
	 * @throws Exception
	 *****************************************************/
	public void deleteStatusComponent(ComponentVO componentVO) throws Exception{
		// Deletion goes through update(), so this call changes the component row rather than
		// removing it.
		update("componentDAO.deleteStatusComponent",componentVO);
	}
	
	/*****************************************************
	 * comment : 컴포넌트 목록
	 * @param componentVO
	 * @return List<ComponentVO>
	 * @throws Exception
	 *****************************************************/
	public List<ComponentVO> selectComponent(ComponentVO componentVO) throws Exception{
		return list("componentDAO.selectComponent", componentVO);
	}
	/**
	 * This takes the same filter object as selectComponent but runs a separate statement. The tab
	 * page sets isUse to true before calling it.
	 */
	public List<ComponentVO> selectUseComponent(ComponentVO componentVO) throws Exception{
		return list("componentDAO.selectUseComponent", componentVO);
	}

	/*****************************************************
	 * comment : 컴포넌트 단건 조회
	 * @param componentVO
	 * @return ComponentVO
	 * @throws Exception
	 *****************************************************/
	public ComponentVO getComponent(ComponentVO componentVO) throws Exception{
		// Callers must allow a null result. The update form replaces null with an empty VO.
		return (ComponentVO) selectByPk("componentDAO.getComponent", componentVO);
	}

}
