package egovframework.rfc3.perform.service;

import egovframework.rfc3.perform.vo.ApplicantVO;
import egovframework.rfc3.perform.vo.PerFormInfoVO;

import java.util.List;

/**
 * Operations for plays and their applicants. In the shown implementation every count method
 * returns 1 instead of 0 when its query yields null. getPerformStatus adds the current applicant
 * count to the play and sets finalStatus. In manual mode it copies the stored status. In automatic
 * mode it derives the status from the current hour, the application start and the play start.
 */
public interface PerformService {


//----------------------------------------------- 공연정보   -----------------------------------------------
	/**
	 * 공연 총 갯수 불러오기
	 * @param perFormInfoVO
	 * @throws Exception
	 */
	public int selectPerformTotListCnt(PerFormInfoVO perFormInfoVO) throws Exception;

	/**
	 * 공연 리스트 목록  가져오기
	 * @param perFormInfoVO
	 * @return
	 * @throws Exception
	 */
	public List<PerFormInfoVO> selectPerformTotList(PerFormInfoVO perFormInfoVO) throws Exception;

	/**
	 * 공연 정보 가져오기
	 * @return
	 * @throws Exception
	 */
	public PerFormInfoVO getPerformInfo(long playSid) throws Exception;

	/**
	 * 공연 리스트 상태 가져오기
	 * @return
	 * @throws Exception
	 */
	public PerFormInfoVO getPerformStatus(long playSid) throws Exception;


	/**
	 * 공연 정보 입력
	 * @param perFormInfoVO
	 * @throws Exception
	 */
	public void insertPerform(PerFormInfoVO perFormInfoVO) throws Exception;

	/**
	 * 공연 정보 수정
	 * @param perFormInfoVO
	 * @throws Exception
	 */
	public void updatePerform(PerFormInfoVO perFormInfoVO) throws Exception;

	/**
	 * 공연 정보 삭제
	 * @param playSid
	 * @throws Exception
	 */
	public void deletePerform(long playSid) throws Exception;




//----------------------------------------------- 신청자 -----------------------------------------------

	/**
	 * 신청자 총 갯수 불러오기
	 * @param applicantVO
	 * @throws Exception
	 */
	public int selectApplicanTotListCnt(ApplicantVO applicantVO) throws Exception;


	/**
	 * 신청자 전체 불러오기
	 * @param applicantVO
	 * @return
	 * @throws Exception
	 */
	public List<ApplicantVO> selectApplicantTotList(ApplicantVO applicantVO) throws Exception;
	/**
	 * 신청자 내역 불러오기(마이페이지에서 사용)
	 * @return
	 * @throws Exception
	 */
	public List<ApplicantVO> selectApplicantMyList(String userId) throws Exception;

	/**
	 * 신청자 상세 정보 가져오기
	 * @return
	 * @throws Exception
	 */
	public ApplicantVO getApplicantInfo(long applicantSid) throws Exception;

	//선택된 공연중에 이미 구매한 이력이 존재 하면 1이상이 나온다.
	public int isExistApplicantCnt(ApplicantVO applicantVO)throws Exception;


	/**
	 * 연극제 관리(페이지)에서 학교 선택할 때 사용
	 * @param applicantVO
	 * @return
	 * @throws Exception
	 */
	public List<ApplicantVO> selectApplicantForSchoolList(ApplicantVO applicantVO) throws Exception;

	/**
	 * 공연의 전체 신청자 카운트 가져오기(정원 비교용)
	 * @return
	 * @throws Exception
	 */
	public int AllApplicantCnt(long playSid) throws Exception;

	/**
	 *  현재 공연의 ticketNum의 max값을 구한다.
	 * @param playSid
	 * @return
	 * @throws Exception
	 */
	public int getMaxTicketNum(long playSid) throws Exception;

	/**
	 * 신청서 정보 입력
	 * @param applicantVO
	 * @throws Exception
	 */
	public void insertApplicant(ApplicantVO applicantVO) throws Exception;

	/**
	 * 신청자 정보 수정
	 * @param applicantVO
	 * @throws Exception
	 */
	public void updateApplicant(ApplicantVO applicantVO) throws Exception;

	/**
	 * 신청자 정보 삭제
	 * @param applicantSid
	 * @throws Exception
	 */
	public void deleteApplicant(long applicantSid) throws Exception;

	/**
	 * 신청자 전체 삭제
	 * @param playSid
	 * @throws Exception
	 */
	public void deleteApplicantAllplaySid(long playSid) throws Exception;

}
