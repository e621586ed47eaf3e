package egovframework.rfc3.research.dao;

import egovframework.rfc3.common.dao.RfcCMSAbstractDAO;
import egovframework.rfc3.research.vo.ReSearchApplyCareerVO;
import egovframework.rfc3.research.vo.ReSearchApplyVO;
import egovframework.rfc3.research.vo.ReSearchFileVO;
import egovframework.rfc3.research.vo.ReSearchLectureVO;
import egovframework.rfc3.research.vo.ReSearchVO;
import egovframework.rfc3.research.vo.SurveyStatVO;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Repository;

/**
 * @title 설문조사관련 DAO
 */
@Repository("ReSearchDAO")
public class ReSearchDAO extends RfcCMSAbstractDAO {

	/** log */
	protected Log log = LogFactory.getLog(this.getClass());

	/**
	 * @title 설문조사 목록의 총 갯수를 가져온다
	 * @param reSearchVO
	 * @return 설문조사 목록 총 갯수
	 * @throws Exception
	 */
	public int selectReSearchListTotal(ReSearchVO reSearchVO) throws Exception {
		// The query must return one value. The result is cast to Integer and unboxed to int, so a
		// null result throws NullPointerException here. The same holds for every count method in
		// this class.
		return (Integer) getSqlMapClientTemplate().queryForObject("reSearchDAO.selectReSearchListTotal", reSearchVO);
	}

	/**
	 * @title 설문조사 목록을 가져온다
	 * @param reSearchVO
	 * @return 설문조사 목록
	 * @throws Exception
	 */
	@SuppressWarnings("unchecked")
	public List<ReSearchVO> selectReSearchList(ReSearchVO reSearchVO) throws Exception {
		// Because of the unchecked cast, element types are not verified here. A row mapped to
		// another class fails only when a caller reads it as ReSearchVO.
		return list("reSearchDAO.selectReSearchList", reSearchVO);
	}

	/**
	 * @title 설문조사 정보를 가져온다
	 * @param reUniqId
	 * @return 설문조사 정보
	 * @throws Exception
	 */
	public ReSearchVO getReSearchInfo(String reUniqId) throws Exception {
		// The cast throws ClassCastException if the mapped statement returns a different class.
		return (ReSearchVO) selectByPk("reSearchDAO.getReSearchInfo", reUniqId);
	}

	/**
	 * @title 설문조사 정보를 등록한다
	 * @param reSearchVO
	 * @throws Exception
	 */
	public void insertReSearch(ReSearchVO reSearchVO) throws Exception {
		insert("reSearchDAO.insertReSearch", reSearchVO);
	}

	/**
	 * @title 설문조사 정보를 수정한다
	 * @param reSearchVO
	 * @throws Exception
	 */
	public void updateReSearch(ReSearchVO reSearchVO) throws Exception {
		update("reSearchDAO.updateReSearch", reSearchVO);
	}

	/**
	 * @title 설문조사 정보를 삭제한다
	 * @param reUniqId
	 * @throws Exception
	 */
	public void deleteReSearch(String reUniqId) throws Exception {
		// Runs only this one mapped statement. File, lecture and applicant rows keyed by the same
		// reUniqId have their own delete methods, which the caller must run when those rows are to
		// go as well.
		delete("reSearchDAO.deleteReSearch", reUniqId);
	}

	/**
	 * @title 설문조사 첨부파일 정보를 가져온다
	 * @param reUniqId
	 * @return 설문조사 첨부파일 정보
	 * @throws Exception
	 */
	@SuppressWarnings("unchecked")
	public List<ReSearchFileVO> selectReSearchFileList(String reUniqId) throws Exception {
		return list("reSearchDAO.selectReSearchFileList", reUniqId);
	}

	/**
	 * @title 설문조사 첨부파일 정보를 가져온다
	 * @param reFileSid
	 * @return 설문조사 첨부파일 정보
	 * @throws Exception
	 */
	public ReSearchFileVO getReSearchFileInfo(long reFileSid) throws Exception {
		return (ReSearchFileVO) selectByPk("reSearchDAO.getReSearchFileInfo", reFileSid);
	}

	/**
	 * @title 설문조사 첨부파일 정보를 등록한다
	 * @param reSearchFileVO
	 * @throws Exception
	 */
	public void insertReSearchFile(ReSearchFileVO reSearchFileVO) throws Exception {
		insert("reSearchDAO.insertReSearchFile", reSearchFileVO);
	}

	/**
	 * @title 설문조사 첨부파일 정보를 삭제한다
	 * @param reFileSid
	 * @throws Exception
	 */
	public void deleteReSearchFile(long reFileSid) throws Exception {
		delete("reSearchDAO.deleteReSearchFile", reFileSid);
	}

	/**
	 * @title 설문조사 첨부파일 정보를 전체 삭제한다
	 * @param reUniqId
	 * @throws Exception
	 */
	public void deleteReSearchFileAll(String reUniqId) throws Exception {
		delete("reSearchDAO.deleteReSearchFileAll", reUniqId);
	}

	/**
	 * @title 설문조사 강사 정보를 가져온다
	 * @param reUniqId
	 * @return 설문조사 강사 정보
	 * @throws Exception
	 */
	@SuppressWarnings("unchecked")
	public List<ReSearchLectureVO> selectReSearchLectureList(String reUniqId) throws Exception {
		return list("reSearchDAO.selectReSearchLectureList", reUniqId);
	}

	/**
	 * @title 설문조사 강사 정보를 가져온다
	 * @param lectureSid
	 * @return 설문조사 강사 정보
	 * @throws Exception
	 */
	public ReSearchLectureVO getReSearchLectureInfo(long lectureSid) throws Exception {
		return (ReSearchLectureVO) selectByPk("reSearchDAO.getReSearchLectureInfo", lectureSid);
	}

	/**
	 * @title 설문조사 강사 정보를 등록한다
	 * @param reSearchLectureVO
	 * @throws Exception
	 */
	public void insertReSearchLecture(ReSearchLectureVO reSearchLectureVO) throws Exception {
		insert("reSearchDAO.insertReSearchLecture", reSearchLectureVO);
	}

	/**
	 * @title 설문조사 강사 정보를 수정한다
	 * @param reSearchLectureVO
	 * @throws Exception
	 */
	public void updateReSearchLecture(ReSearchLectureVO reSearchLectureVO) throws Exception {
		update("reSearchDAO.updateReSearchLecture", reSearchLectureVO);
	}

	/**
	 * @title 설문조사 강사 정보를 삭제한다
	 * @param lectureSid
	 * @throws Exception
	 */
	public void deleteReSearchLecture(long lectureSid) throws Exception {
		delete("reSearchDAO.deleteReSearchLecture", lectureSid);
	}

	/**
	 * @title 설문조사 강사 정보를 전체 삭제한다
	 * @param reUniqId
	 * @throws Exception
	 */
	public void deleteReSearchLectureAll(String reUniqId) throws Exception {
		delete("reSearchDAO.deleteReSearchLectureAll", reUniqId);
	}

	/**
	 * @title 설문조사 참여 신청자 인원 정보을 가져온다
	 * @param reUniqId
	 * @return 설문조사 참여 신청자 인원 정보을
	 * @throws Exception
	 */
	public int selectAppliedUserCnt(String reUniqId) throws Exception {
		return (Integer) getSqlMapClientTemplate().queryForObject("reSearchDAO.selectAppliedUserCnt", reUniqId);
	}

	/**
	 * Same shape as selectAppliedUserCnt but runs its own mapped statement, so the two counts can
	 * differ. The same unboxing rule applies.
	 */
	public int selectAppliedUserCnt1(String reUniqId) throws Exception {
		return (Integer) getSqlMapClientTemplate().queryForObject("reSearchDAO.selectAppliedUserCnt1", reUniqId);
	}

	/**
	 * @title 설문조사 이수번호를 구해온다
	 * @param reUniqId
	 * @throws Exception
	 */
	public int getNextFinishNo(String reUniqId) throws Exception {

		// Reads the highest existing number as a string. The next value comes from the part after
		// its last dash, not from a counter. The number is not reserved, so a second call before
		// the first is stored returns the same value.
		String finishNo = (String) getSqlMapClientTemplate().queryForObject("reSearchDAO.getMaxFinishNo", reUniqId);
		// With no existing number the result is 0, not 1.
		if (finishNo == null || finishNo.equals(""))
			return 0;
		// 마지막 "-" 뒤의 일련번호
		String lastFinishNo = finishNo.substring(finishNo.lastIndexOf("-") + 1);
		// With no dash, lastIndexOf gives -1, so the whole string is parsed. A trailing dash
		// leaves an empty suffix, which is taken as 0, so the result is 1.
		if (lastFinishNo == null || lastFinishNo.equals(""))
			lastFinishNo = "0";
		// Example: "A-B-0007" gives the suffix "0007", parsed as 7 and returned as 8. A suffix
		// with letters or spaces throws NumberFormatException. A suffix equal to Integer.MAX_VALUE
		// wraps to a negative result.
		return Integer.parseInt(lastFinishNo) + 1;
	}

	/**
	 * @title 설문조사 참여 사용자의 설문조사 참여 신청자의 존재를 확인한다
	 * @param reSearchApplyVO
	 * @return
	 * @throws Exception
	 */
	public int isExistUserCnt(ReSearchApplyVO reSearchApplyVO) throws Exception {

		// Returns a count, not a flag; callers decide which count means the applicant exists.
		return (Integer) getSqlMapClientTemplate().queryForObject("reSearchDAO.isExistUserCnt", reSearchApplyVO);
	}

	/**
	 * @title 설문조사 참여 사용자의 설문조사 이수번호 존재를 확인한다
	 * @param reSearchApplyVO
	 * @return
	 * @throws Exception
	 */
	public int isExistFinishNo(ReSearchApplyVO reSearchApplyVO) throws Exception {
		return (Integer) getSqlMapClientTemplate().queryForObject("reSearchDAO.isExistFinishNo", reSearchApplyVO);
	}

	/**
	 * @title 설문조사 참여신청자 수를 가져온다
	 * @param reSearchApplyVO
	 * @return 설문조사 참여신청자 수
	 * @throws Exception
	 */
	public int selectApplyerListTotal(ReSearchApplyVO reSearchApplyVO) throws Exception {
		return (Integer) getSqlMapClientTemplate().queryForObject("reSearchDAO.selectApplyerListTotal", reSearchApplyVO);
	}

	/**
	 * @title 설문조사 참여신청자 목록을 가져온다
	 * @param reSearchApplyVO
	 * @return 설문조사 참여신청자 목록
	 * @throws Exception
	 */
	@SuppressWarnings("unchecked")
	public List<ReSearchApplyVO> selectApplyerList(ReSearchApplyVO reSearchApplyVO) throws Exception {
		return list("reSearchDAO.selectApplyerList", reSearchApplyVO);
	}

	/**
	 * @title 설문조사 참여신청자 목록을 가져온다
	 * @param reSearchApplyVO
	 * @return 설문조사 참여신청자 목록
	 * @throws Exception
	 */
	@SuppressWarnings("unchecked")
	public List<ReSearchApplyVO> selectApplyerList1(ReSearchApplyVO reSearchApplyVO) throws Exception {
		// Takes the same parameter as selectApplyerList but runs its own mapped statement, so its
		// rows need not match.
		return list("reSearchDAO.selectApplyerList1", reSearchApplyVO);
	}

	/**
	 * @title 사용자의 설문조사 참여신청자 목록을 가져온다
	 * @param reSearchApplyVO
	 * @return 설문조사 참여신청자 목록
	 * @throws Exception
	 */
	@SuppressWarnings("unchecked")
	public List<ReSearchApplyVO> userSelectApplyerList(ReSearchApplyVO reSearchApplyVO) throws Exception {
		return list("reSearchDAO.userSelectApplyerList", reSearchApplyVO);
	}

	/**
	 * @title 설문조사 참여신청자 정보를 가져온다
	 * @param aplySid
	 * @return 설문조사 참여신청자 정보
	 * @throws Exception
	 */
	public ReSearchApplyVO getApplyerInfo(long aplySid) throws Exception {
		return (ReSearchApplyVO) selectByPk("reSearchDAO.getApplyerInfo", aplySid);
	}

	/**
	 * @title 설문조사 참여신청자 정보를 등록한다
	 * @param reSearchApplyVO
	 * @throws Exception
	 */
	public void insertApplyer(ReSearchApplyVO reSearchApplyVO) throws Exception {
		insert("reSearchDAO.insertApplyer", reSearchApplyVO);
	}

	/**
	 * @title 설문조사 참여신청자 정보를 수정한다
	 * @param reSearchApplyVO
	 * @throws Exception
	 */
	public void updateApplyer(ReSearchApplyVO reSearchApplyVO) throws Exception {
		update("reSearchDAO.updateApplyer", reSearchApplyVO);
	}

	public void updateApplyerFinishStatus(ReSearchApplyVO reSearchApplyVO) throws Exception {
		update("reSearchDAO.updateApplyerFinishStatus", reSearchApplyVO);
	}
	/**
	 * @title 설문조사 참여신청자 정보를 삭제한다
	 * @param aplySid
	 * @throws Exception
	 */
	public void deleteApplyer(long aplySid) throws Exception {
		delete("reSearchDAO.deleteApplyer", aplySid);
	}

	/**
	 * @title 설문조사 참여신청자 정보를 삭제한다
	 * @param reUniqId
	 * @throws Exception
	 */
	public void deleteApplyerForReUniqId(String reUniqId) throws Exception {
		delete("reSearchDAO.deleteApplyerForReUniqId", reUniqId);
	}

	/**
	 * @title 설문조사 참여신청자 경력사항 정보를 가져온다
	 * @param aplySid
	 * @return 설문조사 참여신청자 경력사항 정보
	 * @throws Exception
	 */
	@SuppressWarnings("unchecked")
	public List<ReSearchApplyCareerVO> selectCareerList(long aplySid) throws Exception {
		return list("reSearchDAO.selectCareerList", aplySid);
	}

	/**
	 * @title 설문조사 참여신청자 경력사항 정보를 등록한다
	 * @param reSearchApplyCareerVO
	 * @throws Exception
	 */
	public void insertCareer(ReSearchApplyCareerVO reSearchApplyCareerVO) throws Exception {
		insert("reSearchDAO.insertCareer", reSearchApplyCareerVO);
	}

	/**
	 * @title 설문조사 참여신청자 경력사항 정보를 수정한다
	 * @param reSearchApplyCareerVO
	 * @throws Exception
	 */
	public void updateCareer(ReSearchApplyCareerVO reSearchApplyCareerVO) throws Exception {
		update("reSearchDAO.updateCareer", reSearchApplyCareerVO);
	}

	/**
	 * @title 설문조사 참여신청자 경력사항 정보를 삭제한다
	 * @param aplySid
	 * @throws Exception
	 */
	public void deleteCareer(long aplySid) throws Exception {
		delete("reSearchDAO.deleteCareer", aplySid);
	}

	/**
	 * @title 사용자의 설문조사 참여여부를 읽어온다
	 * @param surveyStatVO 설문조사 참여 정보
	 * @return 설문조사 참여 여부
	 * @throws Exception
	 */
	public int partInUserSurveyCnt(SurveyStatVO surveyStatVO) throws Exception {

		return (Integer) getSqlMapClientTemplate().queryForObject("reSearchDAO.partInUserSurveyCnt", surveyStatVO);
	}

	/**
	 * @title 설문조사의 중복 참여여부를 읽어온다
	 * @param surveyStatVO 설문조사 참여 정보
	 * @return 중복 참여 여부
	 * @throws Exception
	 */
	public int isDupicateSurvey(SurveyStatVO surveyStatVO) throws Exception {

		// The statement id keeps the spelling "isDupicateSurvey". The string must match the mapped
		// id exactly, so renaming either side alone breaks the lookup.
		return (Integer) getSqlMapClientTemplate().queryForObject("reSearchDAO.isDupicateSurvey", surveyStatVO);
	}

	/**
	 * @title 설문조사에 참여한 사용자의 전체 수를 읽어온다
	 * @param surveyStatVO 설문조사 참여 정보
	 * @return 참여 사용자 수
	 * @throws Exception
	 */
	public int selectTotalReSearchUserCnt(SurveyStatVO surveyStatVO) throws Exception {

		return (Integer) getSqlMapClientTemplate().queryForObject("reSearchDAO.selectTotalReSearchUserCnt", surveyStatVO);
	}

	/**
	 * @title 설문조사에 참여한 사용자의 질문번호 수를 읽어온다
	 * @param surveyStatVO 설문조사 참여 정보
	 * @return 질문별 사용자 수
	 * @throws Exception
	 */
	public int selectTotalQestionUserCnt(SurveyStatVO surveyStatVO) throws Exception {

		// The same exact-match rule applies to the id "selectTotalQestionUserCnt".
		return (Integer) getSqlMapClientTemplate().queryForObject("reSearchDAO.selectTotalQestionUserCnt", surveyStatVO);
	}

	/**
	 * @title 설문조사에 응답한 사용자 수를 읽어온다
	 * @param surveyStatVO 설문조사 참여 정보
	 * @return 응답 사용자 수
	 * @throws Exception
	 */
	public int selectTotalAnswerUserCnt(SurveyStatVO surveyStatVO) throws Exception {

		return (Integer) getSqlMapClientTemplate().queryForObject("reSearchDAO.selectTotalAnswerUserCnt", surveyStatVO);
	}

	public int selectTotalAnswerUserCntSum(SurveyStatVO surveyStatVO) throws Exception {

		return (Integer) getSqlMapClientTemplate().queryForObject("reSearchDAO.selectTotalAnswerUserCntSum", surveyStatVO);
	}

	/**
	 * Unchecked as above: elements are not verified to be SurveyStatVO until a caller reads them.
	 */
	@SuppressWarnings("unchecked")
	public List<SurveyStatVO> selectAnswerTextList(SurveyStatVO surveyStatVO) throws Exception {

		return list("reSearchDAO.selectAnswerTextList", surveyStatVO);
	}

	/**
	 * @title 설문조사 사용자 응답 결과를 입력 
	 * @param surveyStatVO 설문응답정보
	 * @throws Exception
	 */
	public void insertResearchSurvey(SurveyStatVO surveyStatVO) throws Exception {

		insert("reSearchDAO.insertResearchSurvey", surveyStatVO);
	}

	/**
	 * @title 교육생 참여 건수 증가
	 * @throws Exception
	 */
	public void updateTraineeNumAdd(ReSearchApplyVO vo) throws Exception {

		// Each call runs the update once. Nothing here checks whether this applicant was already
		// counted, so repeated calls repeat the update.
		update("reSearchDAO.updateTraineeNumAdd", vo);
	}
}
