package egovframework.rfc3.research.service;

import egovframework.rfc3.research.vo.ReSearchApplyCareerVO;
import egovframework.rfc3.research.vo.ReSearchApplyVO;
import egovframework.rfc3.research.vo.ReSearchFileVO;
import egovframework.rfc3.research.vo.ReSearchLectureVO;
import egovframework.rfc3.research.vo.ReSearchVO;
import egovframework.rfc3.research.vo.SurveyStatVO;

import java.util.List;

/**
 *  
 * @Class Name : ReSearchService.java
 * @Description : ReSearch Business class
 */
public interface ReSearchService {
	
	/**
	 * 전체 연구 리스트 수
	 * @param ReSearchVO
	 * @return int
	 * @throws Exception
	 */
	int selectReSearchListTotal(ReSearchVO vo) throws Exception;
	
	/**
	 * 전체 연구 리스트을 조회한다.
	 * @param ReSearchVO
	 * @return List<ReSearchVO>
	 * @throws Exception
	 */
	List<ReSearchVO> selectReSearchList(ReSearchVO vo) throws Exception;
	
	/**
	 * 연구정보을 조회한다.
	 * @param ReUniqId
	 * @return ReSearchVO
	 * @throws Exception
	 */
	ReSearchVO getReSearchInfo(String reUniqId) throws Exception;
	
	/**
	 * 연구을 생성한다.
	 * @param ReSearchVO
	 * @throws Exception
	 */
	void insertReSearch(ReSearchVO vo) throws Exception;
	
	/**
	 * 연구을 수정한다.
	 * @param ReSearchVO
	 * @throws Exception
	 */
	void updateReSearch(ReSearchVO vo) throws Exception;
	
	/**
	 * 연구을 삭제한다.
	 * @param ReUniqId
	 * @throws Exception
	 */
	void deleteReSearch(String reUniqId) throws Exception;
	
	/**
	 * 연구첨부파일 리스트을 조회한다.
	 * @param ReUniqId
	 * @return List<ReSearchFileVO>
	 * @throws Exception
	 */
	List<ReSearchFileVO> selectReSearchFileList(String reUniqId) throws Exception;

	/**
	 * 연구첨부파일정보을 조회한다.
	 * @param ReFileSid
	 * @return ReSearchFileVO
	 * @throws Exception
	 */
	ReSearchFileVO getReSearchFileInfo(long reFileSid) throws Exception;
	
	/**
	 * 연구첨부파일을 생성한다.
	 * @param ReSearchFileVO
	 * @throws Exception
	 */
	void insertReSearchFile(ReSearchFileVO vo) throws Exception;
		
	/**
	 * 연구첨부파일을 삭제한다.
	 * @param ReFileSid
	 * @throws Exception
	 */
	void deleteReSearchFile(long reFileSid) throws Exception;
	
	/**
	 * 연구첨부파일전체을 삭제한다.
	 * @param ReUniqId
	 * @throws Exception
	 */
	void deleteReSearchFileAll(String reUniqId) throws Exception;
	
	/**
	 * 연구별 강좌정보 리스트을 조회한다.
	 * @param ReUniqId
	 * @return List<ReSearchLectureVO>
	 * @throws Exception
	 */
	List<ReSearchLectureVO> selectReSearchLectureList(String reUniqId) throws Exception;

	/**
	 * 연구별 강좌정보을 조회한다.
	 * @param LectureSid
	 * @return ReSearchLectureVO
	 * @throws Exception
	 */
	ReSearchLectureVO getReSearchLectureInfo(long lectureSid) throws Exception;
	
	/**
	 * 연구별 강좌정보을 생성한다.
	 * @param ReSearchLectureVO
	 * @throws Exception
	 */
	void insertReSearchLecture(ReSearchLectureVO vo) throws Exception;
	
	/**
	 * 연구별 강좌정보을 수정한다.
	 * @param ReSearchLectureVO
	 * @throws Exception
	 */
	void updateReSearchLecture(ReSearchLectureVO vo) throws Exception;	
	
	/**
	 * 연구별 강좌정보을 삭제한다.
	 * @param LectureSid
	 * @throws Exception
	 */
	void deleteReSearchLecture(long lectureSid) throws Exception;	
	
	/**
	 * 연구별 강좌정보전체을 삭제한다.
	 * @param ReUniqId
	 * @throws Exception
	 */
	void deleteReSearchLectureAll(String reUniqId) throws Exception;
	
	/**
	 * 연구 참여자 수를 조회한다. (예비자 포함)
	 * @param ReUniqId
	 * @return int
	 * @throws Exception
	 */
	int selectAppliedUserCnt(String reUniqId) throws Exception;

	/**
	 * 연구 참여자 수를 조회한다. (예비자 포함) 1
	 * @param ReUniqId
	 * @return int
	 * @throws Exception
	 */
	int selectAppliedUserCnt1(String reUniqId) throws Exception;
	
	/**
	 * 이수번호을 받는다 
	 * @param reUniqId
	 * @return int 
	 * @throws Exception
	 */
	int getNextFinishNo(String reUniqId) throws Exception;
	
	/**
	 * 이미 신청된 회원인지 알아본다. (코드, 번호, 메일주소로 비교)
	 * @param ReSearchApplyVO
	 * @return int
	 * @throws Exception
	 */
	int isExistUserCnt(ReSearchApplyVO vo) throws Exception;
	
	/**
	 *  이수번호가 비어있는지 카운트 값
	 * @param ReSearchApplyVO
	 * @return int
	 */
	int isExistFinishNo(ReSearchApplyVO vo) throws Exception;
	
	/**
	 * 신천자 리스트 수
	 * @param ReSearchApplyVO
	 * @return int
	 * @throws Exception
	 */
	int selectApplyerListTotal(ReSearchApplyVO vo) throws Exception;
	
	/**
	 * 신천자 리스트을 조회한다. (경력사항 제외)
	 * @param ReSearchApplyVO
	 * @return List<ReSearchApplyVO> 
	 * @throws Exception
	 */
	List<ReSearchApplyVO> selectApplyerList(ReSearchApplyVO vo) throws Exception;
	
	/**
	 * 신천자 리스트을 조회한다. (경력사항 제외) 1
	 * @param ReSearchApplyVO
	 * @return List<ReSearchApplyVO> 
	 * @throws Exception
	 */
	List<ReSearchApplyVO> selectApplyerList1(ReSearchApplyVO vo) throws Exception;	
	
	/**
	 * 사용자 신천자 리스트을 조회한다. (경력사항 제외)
	 * @param ReSearchApplyVO
	 * @return List<ReSearchApplyVO> 
	 * @throws Exception
	 */
	List<ReSearchApplyVO> userSelectApplyerList(ReSearchApplyVO vo) throws Exception;
	
	/**
	 * 신천자정보을 조회한다.
	 * @param AplySid
	 * @return ReSearchApplyVO 
	 * @throws Exception
	 */
	ReSearchApplyVO getApplyerInfo(long aplySid) throws Exception;

	/**
	 * 신천자을 생성한다.
	 * @param ReSearchApplyVO
	 * @throws Exception
	 */
	void insertApplyer(ReSearchApplyVO vo) throws Exception;
	
	/**
	 * 신천자을 수정한다.
	 * @param ReSearchApplyVO
	 * @throws Exception
	 */
	void updateApplyer(ReSearchApplyVO vo) throws Exception;	
	
	
	/**
	 * 신청자 이수완료 수정한다.
	 * @param ReSearchApplyVO
	 * @throws Exception
	 */
	void updateApplyerFinishStatus(ReSearchApplyVO vo) throws Exception;	
	
	
	
	/**
	 * 신천자을 삭제한다.
	 * @param AplySid
	 * @throws Exception
	 */
	void deleteApplyer(long aplySid) throws Exception;
	
	/**
	 * ReUniqId 에 따라서 신천자을 삭제한다.
	 * @param ReUniqId
	 * @throws Exception
	 */
	void deleteApplyerForReUniqId(String reUniqId) throws Exception;
	
	/**
	 * 신천자 경력사항 리스트을 조회한다.
	 * @param AplySid
	 * @return List<ReSearchApplyCareerVO> 
	 * @throws Exception
	 */
	List<ReSearchApplyCareerVO> selectCareerList(long aplySid) throws Exception;
	
	/**
	 * 연구 신천자 경력사항을 등록한다.
	 * @param ReSearchApplyCareerVO
	 * @throws Exception
	 */
	void insertCareer(ReSearchApplyCareerVO vo) throws Exception;
	
	/**
	 * 연구 신천자 경력사항을 수정한다.
	 * @param ReSearchApplyCareerVO
	 * @throws Exception
	 */
	void updateCareer(ReSearchApplyCareerVO vo) throws Exception;
	
	/**
	 * 신천자 경력사항을 삭제한다.
	 * @param AplySid
	 * @throws Exception
	 */
	void deleteCareer(long aplySid) throws Exception;	
	
	/**
	 * 설문 조사 중복 통계 Cnt
	 * @param SurveyStatVO
	 * @return int
	 * @throws Exception
	 */
	int partInUserSurveyCnt(SurveyStatVO surveyStatVO) throws Exception;
	
	/**
	 * 설문 신청 시 중복여부 
	 * @param SurveyStatVO
	 * @return int
	 * @throws Exception
	 */
	int isDupicateSurvey(SurveyStatVO surveyStatVO) throws Exception;
	
	/**
	 * 설문 통계 전체이수자 
	 * @param SurveyStatVO
	 * @return int
	 * @throws Exception
	 */
	int selectTotalReSearchUserCnt(SurveyStatVO surveyStatVO) throws Exception;
	
	/**
	 * 설문 통계 통계 답변자 
	 * @param SurveyStatVO
	 * @return int
	 * @throws Exception
	 */
	int selectTotalQestionUserCnt(SurveyStatVO surveyStatVO) throws Exception;
	
	/**
	 * 설문 통계 답변자 
	 * @param SurveyStatVO
	 * @return int
	 * @throws Exception
	 */
	int selectTotalAnswerUserCnt(SurveyStatVO surveyStatVO) throws Exception;
	
	/**
	 * 설문 통계 답변자
	 * @param SurveyStatVO
	 * @return int
	 * @throws Exception
	 */
	int selectTotalAnswerUserCntSum(SurveyStatVO surveyStatVO) throws Exception;
	
	/**
	 * 설문 통계 주관식 답변 리스트 
	 * @param SurveyStatVO
	 * @return List<SurveyStatVO>
	 * @throws Exception
	 */
	List<SurveyStatVO> selectAnswerTextList(SurveyStatVO surveyStatVO) throws Exception;
	
	/**
	 * 설문정보를 등록한다.
	 * 
	 * @param SurveyStatVO
	 * @throws Exception
	 */
	void insertResearchSurvey(SurveyStatVO surveyStatVO) throws Exception;
	
	/**
	 * 해당 연구의 상태정보을 리턴한다.
	 * 
	 * @param String - ReUniqId
	 * @throws Exception
	 */
	ReSearchVO getReSearchStatus(String reUniqId) throws Exception;
	
	/**
	 * 마지막 이수번호 생성
	 * 
	 * @param String - ReUniqId
	 * @throws Exception
	 */	
	String getLastFinishNoMake(String reUniqId) throws Exception;
	
	/**
	 * Hands the applicant record to the DAO unchanged. Unlike updateApplyerFinishStatus, no finish
	 * number or status is derived on the way.
	 */
	void updateTraineeNumAdd(ReSearchApplyVO vo) throws Exception;
}
