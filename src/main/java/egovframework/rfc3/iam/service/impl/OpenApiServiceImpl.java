package egovframework.rfc3.iam.service.impl;

import egovframework.rfc3.common.util.CommonUtil;
import egovframework.rfc3.iam.dao.OpenApiDAO;
import egovframework.rfc3.iam.service.OpenApiService;
import egovframework.rfc3.openapi20.vo.OpenApiAuthKeyVO;
import egovframework.rfc3.openapi20.vo.OpenApiQosVO;
import egovframework.rfc3.openapi20.vo.OpenApiStatiscVO;
import egovframework.rfc3.openapi20.vo.OpenApiStatusVO;
import egovframework.rfc3.openapi30.vo.SmsCertiVO;
import egovframework.rte.fdl.cmmn.EgovAbstractServiceImpl;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 *
 * IAM 오픈 API 키설정 서비스 인터페이스 구현 클래스
 */
@Service("OpenApiService")
public class OpenApiServiceImpl extends EgovAbstractServiceImpl implements OpenApiService {
	
			
	/**
	 * Local DAO, used when new CommonUtil().iamServer() is true.
	 */
	@Resource(name="OpenApiDAO")
	private OpenApiDAO openApiDAO;
	
	/**
	 * The OpenApiService bean named "OpenApiServicesp" takes every call when iamServer() is false.
	 */
	@Resource(name="OpenApiServicesp")
	private OpenApiService openApiDAOsp;
	
	
	/**
	 * API 권한 검사
	 * @param openApiAuthKeyVO
	 * @return OpenApiAuthKey 정보
	 * @exception Exception
	 */
	@Override
	public OpenApiAuthKeyVO selectVaildAuthKey(OpenApiAuthKeyVO openApiAuthKeyVO) throws Exception {
		
		// The test is negated compared with the other IAM services, so the first branch goes to
		// the OpenApiServicesp bean and the second to the local DAO. Swapping the branches without
		// dropping the ! would send every call to the other backend.
		if(!new CommonUtil().iamServer()) {
			return openApiDAOsp.selectVaildAuthKey(openApiAuthKeyVO);
		}else {
			return openApiDAO.selectVaildAuthKey(openApiAuthKeyVO);
		}
	}
	
	/**
	 * 제한되어야하는 API 권한 리스트 전체 개수 조회
	 * @param openApiAuthKeyVO
	 * @return 제한되어야하는 API 개수
	 * @throws Exception
	 */
	@Override
	public int selectAuthKeyListTotCnt(OpenApiAuthKeyVO openApiAuthKeyVO) throws Exception {
		
		// The total count and the page list come from separate calls, each routed on its own. They
		// only describe the same data when both calls reach the same backend.
		if(!new CommonUtil().iamServer()) {
			return openApiDAOsp.selectAuthKeyListTotCnt(openApiAuthKeyVO);
		}else {
			return openApiDAO.selectAuthKeyListTotCnt(openApiAuthKeyVO);
		}
	}
	
	/**
	 * 제한필요한 API 사용자 리스트
	 * @param openApiAuthKeyVO
	 * @return 제한필요한 API 사용자 리스트
	 * @throws Exception
	 */
	@Override
	public List<OpenApiAuthKeyVO> selectAuthKeyList(OpenApiAuthKeyVO openApiAuthKeyVO) throws Exception {
		
		if(!new CommonUtil().iamServer()) {
			return openApiDAOsp.selectAuthKeyList(openApiAuthKeyVO);
		}else {
			return openApiDAO.selectAuthKeyList(openApiAuthKeyVO);
		}
	}
			
	/**
	 * OPENAPI_AUTH_KEY 수정 및 insert에 필요한 데이터 조회
	 * @param keySid
	 * @return OpenApiAuthKey 데이터
	 * @exception Exception
	 */
	@Override
	public OpenApiAuthKeyVO getAuthKeyInfo(long keySid) throws Exception {
		
		// keySid is a primitive long, so no null id reaches either backend.
		if(!new CommonUtil().iamServer()) {
			return openApiDAOsp.getAuthKeyInfo(keySid);
		}else {
			return openApiDAO.getAuthKeyInfo(keySid);
		}
	} 
			
	/**
	 * API 제한 사용자 상세정보 조회
	 * @param userId
	 * @return OpenApiAuthKeyVO
	 * @exception Exception
	 */
	@Override
	public OpenApiAuthKeyVO getAuthKeyUserInfo(String userId) throws Exception {
		
		// Looked up by userId alone. The result is whatever the chosen backend returns, with
		// nothing added here.
		if(!new CommonUtil().iamServer()) {
			return openApiDAOsp.getAuthKeyUserInfo(userId);
		}else {
			return openApiDAO.getAuthKeyUserInfo(userId);
		}
	}		
		
	/**
	 * OPENAPI_AUTH_KEY Table 등록
	 * @param openApiAuthKeyVO
	 * @exception Exception
	 */
	@Override
	public void insertAuthKey(OpenApiAuthKeyVO openApiAuthKeyVO) throws Exception {
		
		// A new key is written only to the backend chosen now. Nothing here copies it to the other
		// one.
		if(!new CommonUtil().iamServer()) {
			openApiDAOsp.insertAuthKey(openApiAuthKeyVO);
		}else {
			openApiDAO.insertAuthKey(openApiAuthKeyVO);
		}
	}

	/**
	 * 서비스 등록 사용자의 SMS_SEND_DATE 정보 
	 * @param openApiAuthKeyVO
	 * @exception Exception
	 */
	@Override
	public void updateSmsSendDate(OpenApiAuthKeyVO openApiAuthKeyVO) throws Exception {
		
		if(!new CommonUtil().iamServer()) {
			openApiDAOsp.updateSmsSendDate(openApiAuthKeyVO);
		}else {
			openApiDAO.updateSmsSendDate(openApiAuthKeyVO);
		}		
	}

	/**
	 * 선택된 사용자의 서비스 사용 유예기간 설정
	 * @param openApiAuthKeyVO
	 * @exception Exception
	 */
	@Override
	public void updateDelayApplyAuthKey(OpenApiAuthKeyVO openApiAuthKeyVO) throws Exception {
		
		// The grace-period values travel in the VO. This method forwards it unchanged.
		if(!new CommonUtil().iamServer()) {
			openApiDAOsp.updateDelayApplyAuthKey(openApiAuthKeyVO);
		}else {
			openApiDAO.updateDelayApplyAuthKey(openApiAuthKeyVO);
		}		
	}
	
	/**
	 * OPENAPI_AUTH_KEY Table 수정
	 * @param openApiAuthKeyVO
	 * @exception Exception
	 */
	@Override
	public void updateAuthKey(OpenApiAuthKeyVO openApiAuthKeyVO) throws Exception {
		
		if(!new CommonUtil().iamServer()) {
			openApiDAOsp.updateAuthKey(openApiAuthKeyVO);
		}else {
			openApiDAO.updateAuthKey(openApiAuthKeyVO);
		}
	}
	
	/**
	 * OPENAPI_AUTH_KEY Table 삭제
	 * @param keySid
	 * @exception Exception
	 */
	@Override
	public void deleteAuthKey(long keySid) throws Exception {
		
		if(!new CommonUtil().iamServer()) {
			openApiDAOsp.deleteAuthKey(keySid);
		}else {
			openApiDAO.deleteAuthKey(keySid);
		}
	}
	
	/**
	 * OpenApiQos 전체 개수 조회
	 * @param openApiQosVO
	 * @return OpenApiQos 전체개수
	 * @throws Exception
	 */
	@Override
	public int selectQosListTotCnt(OpenApiQosVO openApiQosVO) throws Exception {
		
		// Same rule as the auth key count: count and list must hit the same backend to agree.
		if(!new CommonUtil().iamServer()) {
			return openApiDAOsp.selectQosListTotCnt(openApiQosVO);
		}else {
			return openApiDAO.selectQosListTotCnt(openApiQosVO);
		}
	}
	
	/**
	 * OpenApiQos 리스트 조회
	 * @param openApiQosVO
	 * @return 오픈 API QOS 리스트
	 * @throws Exception
	 */
	@Override
	public List<OpenApiQosVO> selectQosList(OpenApiQosVO openApiQosVO) throws Exception {
		
		if(!new CommonUtil().iamServer()) {
			return openApiDAOsp.selectQosList(openApiQosVO);
		}else {
			return openApiDAO.selectQosList(openApiQosVO);
		}
	}
	
	/**
	 * OPENAPI_QOS Table 등록
	 * @param openApiQosVO
	 * @exception Exception
	 */
	@Override
	public void insertQos(OpenApiQosVO openApiQosVO) throws Exception {
		
		if(!new CommonUtil().iamServer()) {
			openApiDAOsp.insertQos(openApiQosVO);
		}else {
			openApiDAO.insertQos(openApiQosVO);
		}
	}
	
	/**
	 * OPENAPI_SMS_CERTI_NUM Table 등록
	 * @param smsCertiVO
	 * @exception Exception
	 */
	@Override
	public void insertSmsCertiNum(SmsCertiVO smsCertiVO) throws Exception {
		
		// Insert, select and delete of the SMS certification number are separate calls. They only
		// see the same row while iamServer() gives the same answer between them.
		if(!new CommonUtil().iamServer()) {
			openApiDAOsp.insertSmsCertiNum(smsCertiVO);
		}else {
			openApiDAO.insertSmsCertiNum(smsCertiVO);
		}
	}
	
	/**
	 * OPENAPI_SMS_CERTI_NUM Table 삭제
	 * @param smsCertiVO
	 * @exception Exception
	 */
	@Override
	public void deleteSmsCertiNum(SmsCertiVO smsCertiVO) throws Exception {
		
		if(!new CommonUtil().iamServer()) {
			openApiDAOsp.deleteSmsCertiNum(smsCertiVO);
		}else {
			openApiDAO.deleteSmsCertiNum(smsCertiVO);
		}
	}
	
	/**
	 * OPENAPI_SMS_CERTI_NUM Select
	 * @param smsCertiVO
	 * @return SMS_CERTI_NUMBER
	 * @exception Exception
	 */
	@Override
	public SmsCertiVO selectSmsCertiNum(SmsCertiVO smsCertiVO)throws Exception {
		
		if(!new CommonUtil().iamServer()) {
			return openApiDAOsp.selectSmsCertiNum(smsCertiVO);
		}else {
			return openApiDAO.selectSmsCertiNum(smsCertiVO);
		}
	}
	
	/**
	 * 오픈API 서비스 현황 상태 업데이트 리스트
	 * @param openApiStatusVO
	 * @return 오픈API 서비스 상태 리스트
	 * @throws Exception
	 */
	@Override
	public List<OpenApiStatusVO> selectOpenApiStatusList(OpenApiStatusVO openApiStatusVO) throws Exception {
		
		if(!new CommonUtil().iamServer()) {
			return openApiDAOsp.selectOpenApiStatusList(openApiStatusVO);
		}else {
			return openApiDAO.selectOpenApiStatusList(openApiStatusVO);
		}
	}
		
	/**
	 * TB_API_STATIS_LOG 테이블에 기록
	 * @param openApiStatiscVO
	 * @exception Exception
	 */
	@Override
	public void insertOpenApiStatics(OpenApiStatiscVO openApiStatiscVO) throws Exception {
		
		// Log rows written here and rows removed by deleteOpenApiStatics stay in step only if both
		// calls reach the same backend.
		if(!new CommonUtil().iamServer()) {
			openApiDAOsp.insertOpenApiStatics(openApiStatiscVO);
		}else {
			openApiDAO.insertOpenApiStatics(openApiStatiscVO);
		}
	}
	
	/**
	 * 성공했을때의 전체 건수 조회
	 * @param openApiQosVO
	 * @return 성공 건수
	 * @throws Exception
	 */
	@Override
	public int selectQosOktotCnt(OpenApiQosVO openApiQosVO) throws Exception {
		
		// The success and failure totals come from two separate calls. A ratio built from them can
		// mix results from two moments.
		if(!new CommonUtil().iamServer()) {
			return openApiDAOsp.selectQosOktotCnt(openApiQosVO);
		}else {
			return openApiDAO.selectQosOktotCnt(openApiQosVO);
		}
	}
	
	/**
	 * 실패했을때의 전체 건수 조회
	 * @param openApiQosVO
	 * @return 실패 건수
	 * @throws Exception
	 */
	@Override
	public int selectQosFailtotCnt(OpenApiQosVO openApiQosVO) throws Exception {
		
		if(!new CommonUtil().iamServer()) {
			return openApiDAOsp.selectQosFailtotCnt(openApiQosVO);
		}else {
			return openApiDAO.selectQosFailtotCnt(openApiQosVO);
		}
	}
	
	/**
	 * 특정 API 평균응답시간
	 * @param openApiQosVO
	 * @return 특정 API 평균응답시간
	 * @throws Exception
	 */
	@Override
	public float selectQosAvgTime(OpenApiQosVO openApiQosVO) throws Exception {
		
		// This returns float while selectQosMaxTime returns int. Both backends are bound to these
		// types through the OpenApiService interface.
		if(!new CommonUtil().iamServer()) {
			return openApiDAOsp.selectQosAvgTime(openApiQosVO);
		}else {
			return openApiDAO.selectQosAvgTime(openApiQosVO);
		}
	}
	
	/**
	 * 특정 API 최대응답시간
	 * @param openApiQosVO
	 * @return 특정 API 최대응답시간
	 * @throws Exception
	 */
	@Override
	public int selectQosMaxTime(OpenApiQosVO openApiQosVO) throws Exception {
		
		if(!new CommonUtil().iamServer()) {
			return openApiDAOsp.selectQosMaxTime(openApiQosVO);
		}else {
			return openApiDAO.selectQosMaxTime(openApiQosVO);
		}
	}
	
	/**
	 * 특정 서비스 전체사용자 총 호출건수 , 요청크기, 요청시간, 응답크기, 응답시간
	 * @param openApiStatiscVO
	 * @return 특정 서비스 전체사용자 총 호출건수, 요청크기, 요청시간, 응답크기, 응답시간
	 * @throws Exception
	 */
	@Override
	public List<OpenApiStatiscVO> selectOpenApiServicesAllStaticsList(OpenApiStatiscVO openApiStatiscVO) throws Exception {
		
		if(!new CommonUtil().iamServer()) {
			return openApiDAOsp.selectOpenApiServicesAllStaticsList(openApiStatiscVO);
		}else {
			return openApiDAO.selectOpenApiServicesAllStaticsList(openApiStatiscVO);
		}
	}
	
	/**
	 * 전체서비스 사용자의 서비스 사용건수 그래프
	 * @param openApiStatiscVO
	 * @return 서비스ID, 사용건수 리스트
	 * @throws Exception
	 */
	@Override
	public List<OpenApiStatiscVO> selectOpenApiUserAllStaticsList(OpenApiStatiscVO openApiStatiscVO) throws Exception {
		
		if(!new CommonUtil().iamServer()) {
			return openApiDAOsp.selectOpenApiUserAllStaticsList(openApiStatiscVO);
		}else {
			return openApiDAO.selectOpenApiUserAllStaticsList(openApiStatiscVO);
		}
	}
	
	/**
	 * 개별 서비스 사용자의 서비스 사용건수 그래프
	 * @param openApiStatiscVO
	 * @return userId, 사용건수 리스트
	 * @throws Exception
	 */	
	@Override
	public List<OpenApiStatiscVO> selectOpenApiUserStaticsList(OpenApiStatiscVO openApiStatiscVO) throws Exception {
		
		if(!new CommonUtil().iamServer()) {
			return openApiDAOsp.selectOpenApiUserStaticsList(openApiStatiscVO);
		}else {
			return openApiDAO.selectOpenApiUserStaticsList(openApiStatiscVO);
		}
	}
	
	/**
	 * TB_API_STATIS_LOG 테이블에서 삭제
	 * @param openApiStatiscVO
	 * @exception Exception
	 */
	@Override
	public void deleteOpenApiStatics(OpenApiStatiscVO openApiStatiscVO) throws Exception {
		
		if(!new CommonUtil().iamServer()) {
			openApiDAOsp.deleteOpenApiStatics(openApiStatiscVO);
		}else {
			openApiDAO.deleteOpenApiStatics(openApiStatiscVO);
		}
	}

}
