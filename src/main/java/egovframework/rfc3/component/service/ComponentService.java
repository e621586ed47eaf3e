package egovframework.rfc3.component.service;

import egovframework.rfc3.component.vo.ComponentVO;

import java.util.List;

import javax.jws.WebParam;
import javax.jws.WebService;

/******************************************************************************************************
 * comment  : 컴포넌트 관리 인터페이스
 *****************************************************************************************************/
@WebService
public interface ComponentService {
	
	/*****************************************************
	 * comment : 컴포넌트 등록
	 * @param componentVO
	 * @throws Exception
	 *****************************************************/
	public void insertComponent(@WebParam(name = "componentVO") ComponentVO componentVO) throws Exception;
	
	/*****************************************************
	 * comment : 컴포넌트 수정
	 * @param componentVO
	 * @throws Exception
	 *****************************************************/
	public void updateComponent(@WebParam(name = "componentVO") ComponentVO componentVO) throws Exception;

	/*****************************************************
	 * comment : 컴포넌트 삭제 상태 변경
	 * @param componentVO
	 * @throws Exception
	 *****************************************************/
	public void deleteStatusComponent(@WebParam(name = "componentVO") ComponentVO componentVO) throws Exception;
	
	/*****************************************************
	 * comment : 컴포넌트 목록
	 * @param componentVO
	 * @return List<ComponentVO>
	 * @throws Exception
	 *****************************************************/
	public List<ComponentVO> selectComponent(@WebParam(name = "componentVO") ComponentVO componentVO) throws Exception;
	public List<ComponentVO> selectUseComponent(@WebParam(name = "componentVO") ComponentVO componentVO) throws Exception;
	
	/*****************************************************
	 * comment : 컴포넌트 단건 조회
	 * @param componentVO
	 * @return ComponentVO
	 * @throws Exception
	 *****************************************************/
	public ComponentVO getComponent(@WebParam(name = "componentVO") ComponentVO componentVO) throws Exception;
	
	
}
