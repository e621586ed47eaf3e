package egovframework.rfc3.iam.dao;

import egovframework.rfc3.common.dao.RfcIAMAbstractDAO;
import egovframework.rfc3.openapi20.vo.OpenApiAuthKeyVO;
import egovframework.rfc3.openapi20.vo.OpenApiQosVO;
import egovframework.rfc3.openapi20.vo.OpenApiStatiscVO;
import egovframework.rfc3.openapi20.vo.OpenApiStatusVO;
import egovframework.rfc3.openapi30.vo.SmsCertiVO;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Repository;

/**
 * Registered under the bean name "OpenApiDAO", which is also the prefix of every statement id
 * here. Injection by name and the SQL map entries must use that exact spelling.
 */
@Repository("OpenApiDAO")
public class OpenApiDAO extends RfcIAMAbstractDAO {
	/**
	 * getClass() names the logger after the runtime class, so a subclass logs under its own name.
	 */
	protected Log log = LogFactory.getLog(this.getClass());

	/**
	 * OpenApi 인증키 조회
	 * @param openApiAuthKeyVO
	 * @return
	 * @throws Exception
	 */
	public OpenApiAuthKeyVO selectVaildAuthKey(OpenApiAuthKeyVO openApiAuthKeyVO) throws Exception {
		// The cast requires this statement's result class to be OpenApiAuthKeyVO. Any other mapped
		// type fails here with ClassCastException.
		return (OpenApiAuthKeyVO)selectByPk("OpenApiDAO.selectVaildAuthKey",openApiAuthKeyVO);
	}
	
	/**
	 * Openapi 등록 키수 조회
	 * @param openApiAuthKeyVO
	 * @return
	 */
	public int selectAuthKeyListTotCnt(OpenApiAuthKeyVO openApiAuthKeyVO) throws Exception {
		// The Integer is unboxed, so the statement must always return a number, zero when nothing
		// matches. A null result throws NullPointerException.
		return (Integer)getSqlMapClientTemplate().queryForObject("OpenApiDAO.selectAuthKeyListTotCnt", openApiAuthKeyVO);
	}
	
	
	/**
	 * Openapi 신청목록 조회
	 * @param openApiAuthKeyVO
	 * @return
	 * @throws Exception
	 */
	public List<OpenApiAuthKeyVO> selectAuthKeyList(OpenApiAuthKeyVO openApiAuthKeyVO) throws Exception{
		return list("OpenApiDAO.selectAuthKeyList",openApiAuthKeyVO);
	}
	
	
	
	/**
	 * Openapi 인증키 정보 조회
	 * @param keySid
	 * @return
	 * @throws Exception
	 */
	public OpenApiAuthKeyVO getAuthKeyInfo(long keySid) throws Exception{
		// The primitive keySid is boxed to a Long on the way in, so the mapping must accept a Long
		// parameter.
		return (OpenApiAuthKeyVO)selectByPk("OpenApiDAO.getAuthKeyInfo", keySid)	;
	}
	
	/**
	 * 사용자 인증키 유무 확인
	 * @param userId
	 * @return
	 * @throws Exception
	 */
	public OpenApiAuthKeyVO getAuthKeyUserInfo(String userId) throws Exception{
		return (OpenApiAuthKeyVO)selectByPk("OpenApiDAO.getAuthKeyUserInfo", userId)	;
	}
	
	/**
	 * Openapi 신규 인증키 등록
	 * @param openApiAuthKeyVO
	 * @throws Exception
	 */
	public void  insertAuthKey(OpenApiAuthKeyVO openApiAuthKeyVO) throws Exception{
		insert("OpenApiDAO.insertAuthKey",openApiAuthKeyVO);
	}
	
	/**
	 * Openapi 인증키 수정
	 * @param openApiAuthKeyVO
	 * @throws Exception
	 */
	public void  updateAuthKey(OpenApiAuthKeyVO openApiAuthKeyVO) throws Exception{
		update("OpenApiDAO.updateAuthKey",openApiAuthKeyVO);
	}
	
	/**
	 * Openapi SMS 발송이력 수정
	 * @param openApiAuthKeyVO
	 * @throws Exception
	 */
	public void  updateSmsSendDate(OpenApiAuthKeyVO openApiAuthKeyVO) throws Exception{
		update("OpenApiDAO.updateSmsSendDate",openApiAuthKeyVO);
	}
	
	/**
	 * Openapi 신청 연장.
	 * @param openApiAuthKeyVO
	 * @throws Exception
	 */
	public void  updateDelayApplyAuthKey(OpenApiAuthKeyVO openApiAuthKeyVO) throws Exception{
		update("OpenApiDAO.updateDelayApplyAuthKey",openApiAuthKeyVO);
	}
	
	/**
	 * Openapi 인증키 삭제.
	 * @param keySid
	 * @throws Exception
	 */
	public void  deleteAuthKey(long  keySid) throws Exception{
		// The key is boxed to a Long, as in getAuthKeyInfo.
		delete("OpenApiDAO.deleteAuthKey",keySid);
	}
	
	/**
	 * 해당 시스템의 QOS현황 건수 조회
	 * @param openApiQosVO
	 * @return
	 * @throws Exception
	 */
	public int selectQosListTotCnt(OpenApiQosVO openApiQosVO) throws Exception {
		// The result is unboxed to int, so the count must never come back null.
		return (Integer)getSqlMapClientTemplate().queryForObject("OpenApiDAO.selectQosListTotCnt", openApiQosVO);
	}
	
	/**
	 * 해당 시스템의 QOS현황 조회
	 * @param openApiQosVO
	 * @return
	 * @throws Exception
	 */
	public List<OpenApiQosVO> selectQosList(OpenApiQosVO openApiQosVO) throws Exception{
		return list("OpenApiDAO.selectQosList",openApiQosVO);
	}
	/**
	 * 해당 시스템의 QOS현황 신규등록
	 * @param openApiQosVO
	 * @throws Exception
	 */
	public void insertQos(OpenApiQosVO openApiQosVO) throws Exception{
		insert("OpenApiDAO.insertQos",openApiQosVO);
	}
	
	/**
	 * SMS 인증번호 발급 등록.
	 * @param smsCertiVO
	 * @throws Exception
	 */
	public void insertSmsCertiNum(SmsCertiVO smsCertiVO) throws Exception{
		insert("OpenApiDAO.insertSmsCertiNum",smsCertiVO);
	}
	
	/**
	 * SMS 인증번호 삭제.
	 * @param smsCertiVO
	 * @throws Exception
	 */
	public void deleteSmsCertiNum(SmsCertiVO smsCertiVO) throws Exception{
		delete("OpenApiDAO.deleteSmsCertiNum",smsCertiVO);
	}
	
	/**
	 * SMS 인증번호 조회
	 * @param smsCertiVO
	 * @return
	 * @throws Exception
	 */
	public SmsCertiVO selectSmsCertiNum(SmsCertiVO smsCertiVO) throws Exception{
		// The cast requires the statement to map its result to SmsCertiVO.
		return (SmsCertiVO)selectByPk("OpenApiDAO.selectSmsCertiNum", smsCertiVO);
	}
	
	/**
	 * OpenApi 서비스 목록 조회
	 * @param openApiStatusVO
	 * @return
	 * @throws Exception
	 */
	public List<OpenApiStatusVO> selectOpenApiStatusList(OpenApiStatusVO openApiStatusVO) throws Exception{
		return list("OpenApiDAO.selectOpenApiStatusList",openApiStatusVO);
	}
	/**
	 * OpenApi 통계 저장
	 * @param openApiStatiscVO
	 * @throws Exception
	 */
	public void insertOpenApiStatics(OpenApiStatiscVO openApiStatiscVO) throws Exception{
		insert("OpenApiDAO.insertOpenApiStatics",openApiStatiscVO);
	}
	
	/**
	 * 정상완료 건수 조회
	 * @param openApiQosVO
	 * @return
	 * @throws Exception
	 */
	public int selectQosOktotCnt(OpenApiQosVO openApiQosVO) throws Exception {
		// The result is unboxed, so the statement must yield zero rather than null when nothing
		// matched.
		return (Integer)getSqlMapClientTemplate().queryForObject("OpenApiDAO.selectQosOktotCnt", openApiQosVO);
	}
	
	/**
	 * 실패건수 조회
	 * @param openApiQosVO
	 * @return
	 * @throws Exception
	 */
	public int selectQosFailtotCnt(OpenApiQosVO openApiQosVO) throws Exception {
		// Same unboxing rule as the success count: a null result throws NullPointerException.
		return (Integer)getSqlMapClientTemplate().queryForObject("OpenApiDAO.selectQosFailtotCnt", openApiQosVO);
	}
	
	/**
	 * 평균시간 조회
	 * @param openApiQosVO
	 * @return
	 * @throws Exception
	 */
	public float selectQosAvgTime(OpenApiQosVO openApiQosVO) throws Exception {
		// The Float is unboxed. An average taken over no matching rows must still come back as a
		// number, or this line throws NullPointerException.
		return (Float)getSqlMapClientTemplate().queryForObject("OpenApiDAO.selectQosAvgTime", openApiQosVO);
	}
	
	/**
	 * 최대시간 조회
	 * @param openApiQosVO
	 * @return
	 * @throws Exception
	 */
	public int selectQosMaxTime(OpenApiQosVO openApiQosVO) throws Exception {
		// The maximum is unboxed to int, so the statement must return a value even for an empty
		// set.
		return (Integer)getSqlMapClientTemplate().queryForObject("OpenApiDAO.selectQosMaxTime", openApiQosVO);
	}
	
	/**
	 * Open api 서비스 별 통계
	 * @param openApiStatiscVO
	 * @return
	 * @throws Exception
	 */
	public List<OpenApiStatiscVO> selectOpenApiServicesAllStaticsList(OpenApiStatiscVO openApiStatiscVO) throws Exception{
		return list("OpenApiDAO.selectOpenApiServicesAllStaticsList",openApiStatiscVO);
	}
	
	/**
	 * Open api 사용자 총 통계
	 * @param openApiStatiscVO
	 * @return
	 * @throws Exception
	 */
	public List<OpenApiStatiscVO> selectOpenApiUserAllStaticsList(OpenApiStatiscVO openApiStatiscVO) throws Exception{
		return list("OpenApiDAO.selectOpenApiUserAllStaticsList",openApiStatiscVO);
	}
	
	/**
	 * Open api 사용자 통계
	 * @param openApiStatiscVO
	 * @return
	 * @throws Exception
	 */
	public List<OpenApiStatiscVO> selectOpenApiUserStaticsList(OpenApiStatiscVO openApiStatiscVO) throws Exception{
		return list("OpenApiDAO.selectOpenApiUserStaticsList",openApiStatiscVO);
	}
	
	/**
	 * Open api 통계 삭제
	 * @param openApiStatiscVO
	 * @throws Exception
	 */
	public void deleteOpenApiStatics(OpenApiStatiscVO openApiStatiscVO) throws Exception{
		delete("OpenApiDAO.deleteOpenApiStatics",openApiStatiscVO);
	}
	
}
