package egovframework.rfc3.iam.service;

import egovframework.rfc3.openapi20.vo.OpenApiAuthKeyVO;
import egovframework.rfc3.openapi20.vo.OpenApiQosVO;
import egovframework.rfc3.openapi20.vo.OpenApiStatiscVO;
import egovframework.rfc3.openapi20.vo.OpenApiStatusVO;
import egovframework.rfc3.openapi30.vo.SmsCertiVO;

import java.util.List;

import javax.jws.WebParam;
import javax.jws.WebService;

/**
 * OpenApi 인증키 정보 관리 Interface Class
 * 
 *
 */
@WebService
public interface OpenApiService {
    
    /**
     * 인증키 유효성 검사
     * @param openApiAuthKeyVO
     * @return
     * @throws Exception
     */
    public OpenApiAuthKeyVO selectVaildAuthKey(@WebParam(name = "openApiAuthKeyVO") OpenApiAuthKeyVO openApiAuthKeyVO)throws Exception;

    /**
     * 인증키 전체 개수 조회
     * 
     * @param openApiAuthKeyVO
     * @return int
     * @throws Exception
     */
    public int selectAuthKeyListTotCnt(@WebParam(name = "openApiAuthKeyVO") OpenApiAuthKeyVO openApiAuthKeyVO) throws Exception;

    /**
     * 인증키 전체 조회
     * 
     * @param openApiAuthKeyVO
     * @return List
     * @throws Exception
     */
    public List<OpenApiAuthKeyVO> selectAuthKeyList(@WebParam(name = "openApiAuthKeyVO") OpenApiAuthKeyVO openApiAuthKeyVO) throws Exception;

    /**
     * 인증키 상세 정보 조회
     * 
     * @param keySid
     * @return OpenApiAuthKeyVO
     * @throws Exception
     */
    public OpenApiAuthKeyVO getAuthKeyInfo(@WebParam(name = "keySid") long keySid) throws Exception;

    /**
     * 인증키 상세 정보 조회
     * 
     * @param userId
     * @return
     * @throws Exception
     */
    public OpenApiAuthKeyVO getAuthKeyUserInfo(@WebParam(name = "userId") String userId) throws Exception;

    /**
     * 인증키 등록
     * 
     * @param openApiAuthKeyVO
     * @throws Exception
     */
    public void insertAuthKey(@WebParam(name = "openApiAuthKeyVO") OpenApiAuthKeyVO openApiAuthKeyVO) throws Exception;

    /**
     * 인증키 수정
     * 
     * @param openApiAuthKeyVO
     * @throws Exception
     */
    public void updateAuthKey(@WebParam(name = "openApiAuthKeyVO") OpenApiAuthKeyVO openApiAuthKeyVO) throws Exception;

    /**
     * 인증키 SMS 발신이력 수정
     * 
     * @param openApiAuthKeyVO
     * @throws Exception
     */
    public void updateSmsSendDate(@WebParam(name = "openApiAuthKeyVO") OpenApiAuthKeyVO openApiAuthKeyVO) throws Exception;

    /**
     * 인증키 적용일 수정
     * 
     * @param openApiAuthKeyVO
     * @throws Exception
     */
    public void updateDelayApplyAuthKey(@WebParam(name = "openApiAuthKeyVO") OpenApiAuthKeyVO openApiAuthKeyVO) throws Exception;
    
    /**
     * 인증키 삭제
     * 
     * @param keySid
     * @throws Exception
     */
    public void deleteAuthKey(@WebParam(name = "keySid") long keySid) throws Exception;

    /**
     * QOS 통계 전체 개수 조회
     * 
     * @param openApiQosVO
     * @return int
     * @throws Exception
     */
    public int selectQosListTotCnt(@WebParam(name = "openApiQosVO") OpenApiQosVO openApiQosVO) throws Exception;

    /**
     * QOS 통계 전체 조회
     * 
     * @param openApiQosVO
     * @return List
     * @throws Exception
     */
    public List<OpenApiQosVO> selectQosList(@WebParam(name = "openApiQosVO") OpenApiQosVO openApiQosVO) throws Exception;

    /**
     * QOS 통계 정보 등록
     * 
     * @param openApiQosVO
     * @throws Exception
     */
    public void insertQos(@WebParam(name = "openApiQosVO") OpenApiQosVO openApiQosVO) throws Exception;
    
    
    /**
     * 사용자 인증번호 저장
     * @param smsCertiVO
     * @throws Exception
     */
    public void insertSmsCertiNum(@WebParam(name = "smsCertiVO") SmsCertiVO smsCertiVO) throws Exception;
    
    
    /**
     * 사용자 인증번호 삭제
     * @param smsCertiVO
     * @throws Exception
     */
    public void deleteSmsCertiNum(@WebParam(name = "smsCertiVO") SmsCertiVO smsCertiVO) throws Exception;
    
    
    /**
     * 사용자 인증번호 조회
     * @param smsCertiVO
     * @return
     * @throws Exception
     */
    public SmsCertiVO selectSmsCertiNum(@WebParam(name = "smsCertiVO") SmsCertiVO smsCertiVO) throws Exception;
    
    
    /**
     * OpenApi 상태 목록 조회
     * @param openApiStatusVO
     * @return List
     * @throws Exception
     */
    public List<OpenApiStatusVO> selectOpenApiStatusList(@WebParam(name = "openApiStatusVO") OpenApiStatusVO openApiStatusVO) throws Exception;
    
    /**
     * OpenApi 통계 정보 등록
     * 
     * @param openApiStatiscVO
     * @throws Exception
     */
    public void insertOpenApiStatics(@WebParam(name = "openApiStatiscVO") OpenApiStatiscVO openApiStatiscVO) throws Exception;
    
    /**
     * QOS 성공 건수 조회
     * 
     * @param openApiQosVO
     * @return int
     * @throws Exception
     */
    public int selectQosOktotCnt(@WebParam(name = "openApiQosVO") OpenApiQosVO openApiQosVO) throws Exception;
    
    /**
     * QOS 실패 건수 조회
     * 
     * @param openApiQosVO
     * @return int
     * @throws Exception
     */
    public int selectQosFailtotCnt(@WebParam(name = "openApiQosVO") OpenApiQosVO openApiQosVO) throws Exception;
    
    
    /**
     * QOS 평균 처리시간 조회
     * 
     * @param openApiQosVO
     * @return float
     * @throws Exception
     */
    public float selectQosAvgTime(@WebParam(name = "openApiQosVO") OpenApiQosVO openApiQosVO) throws Exception;
    
    
    /**
     * QOS 최대 처리시간 조회
     * 
     * @param openApiQosVO
     * @return int
     * @throws Exception
     */
    public int selectQosMaxTime(@WebParam(name = "openApiQosVO") OpenApiQosVO openApiQosVO) throws Exception;

    /**
     * The four statistics methods below all take an OpenApiStatiscVO under the part name
     * "openApiStatiscVO", the same name insertOpenApiStatics uses. SOAP clients see that part
     * name, so changing the annotation changes the published contract even when the Java type
     * stays the same.
     */
    public List<OpenApiStatiscVO> selectOpenApiServicesAllStaticsList(@WebParam(name = "openApiStatiscVO") OpenApiStatiscVO openApiStatiscVO) throws Exception;
    
    public List<OpenApiStatiscVO> selectOpenApiUserAllStaticsList(@WebParam(name = "openApiStatiscVO") OpenApiStatiscVO openApiStatiscVO) throws Exception;

    /**
     * This signature is identical to the two above. Callers pick the query only by operation name.
     */
    public List<OpenApiStatiscVO> selectOpenApiUserStaticsList(@WebParam(name = "openApiStatiscVO") OpenApiStatiscVO openApiStatiscVO) throws Exception;
    
    
    /**
     * Deletion takes the whole statistics VO rather than a single key like deleteAuthKey's keySid.
     * It declares Exception, so callers must handle a checked failure.
     */
    public void deleteOpenApiStatics(@WebParam(name = "openApiStatiscVO") OpenApiStatiscVO openApiStatiscVO) throws Exception;
}
