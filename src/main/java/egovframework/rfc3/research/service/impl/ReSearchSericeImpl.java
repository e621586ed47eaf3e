/*
 * Spring service that carries out the research operations mostly by handing each call straight to
 * the injected DAO and returning its result unchanged. Logic of its own lives in three places:
 * updateApplyerFinishStatus picks a finish number before saving, getLastFinishNoMake builds that
 * number from the research record, the applicant count and the next number, and getReSearchStatus
 * turns the stored application and research dates plus the applicant count into a status code. The
 * DAO reference is the only shared state, so the class holds no per-request data between calls.
 */
package egovframework.rfc3.research.service.impl;

import egovframework.rfc3.common.util.CommonUtil;
import egovframework.rfc3.research.dao.ReSearchDAO;
import egovframework.rfc3.research.service.ReSearchService;
import egovframework.rfc3.research.vo.ReSearchApplyCareerVO;
import egovframework.rfc3.research.vo.ReSearchApplyVO;
import egovframework.rfc3.research.vo.ReSearchFileVO;
import egovframework.rfc3.research.vo.ReSearchLectureVO;
import egovframework.rfc3.research.vo.ReSearchVO;
import egovframework.rfc3.research.vo.SurveyStatVO;
import egovframework.rte.fdl.cmmn.EgovAbstractServiceImpl;

import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * @Class Name : ReSearchSericeImpl.java
 * @Description : ReSearchService Business Implement class
 */
@Service("ReSearchService")
public class ReSearchSericeImpl extends EgovAbstractServiceImpl implements ReSearchService {

	/**
	 * Injected by the bean name "ReSearchDAO"; every method reaches the database through this one
	 * reference.
	 */
	@Resource(name = "ReSearchDAO")
	private ReSearchDAO reSearchDAO;
	
	@Override
	public int selectReSearchListTotal(ReSearchVO vo) throws Exception {
		// Passes the filter VO through and returns the DAO's count as is.
		return reSearchDAO.selectReSearchListTotal(vo);
	}
	
	/**
	 * 전체 연구 리스트을 조회한다.
	 */
	@Override
	public List<ReSearchVO> selectReSearchList(ReSearchVO vo) throws Exception {
		return reSearchDAO.selectReSearchList(vo);
	}
	
	/**
	 * 연구정보을 조회한다.
	 */
	@Override
	public ReSearchVO getReSearchInfo(String reUniqId) throws Exception {
		return reSearchDAO.getReSearchInfo(reUniqId);
	}
	
	/**
	 * 연구을 생성한다.
	 */
	@Override
	public void insertReSearch(ReSearchVO vo) throws Exception {
		reSearchDAO.insertReSearch(vo);
	}
	
	/**
	 * 연구을 수정한다.
	 */
	@Override
	public void updateReSearch(ReSearchVO vo) throws Exception {
		reSearchDAO.updateReSearch(vo);
	}
	
	/**
	 * 연구을 삭제한다.
	 */
	@Override
	public void deleteReSearch(String reUniqId) throws Exception {
		reSearchDAO.deleteReSearch(reUniqId);
	}
	
	/**
	 * 연구첨부파일 리스트을 조회한다.
	 */
	@Override
	public List<ReSearchFileVO> selectReSearchFileList(String reUniqId) throws Exception {
		return reSearchDAO.selectReSearchFileList(reUniqId);
	}

	/**
	 * 연구첨부파일정보을 조회한다.
	 */
	@Override
	public ReSearchFileVO getReSearchFileInfo(long reFileSid) throws Exception {
		return reSearchDAO.getReSearchFileInfo(reFileSid);
	}
	
	/**
	 * 연구첨부파일을 생성한다.
	 */
	@Override
	public void insertReSearchFile(ReSearchFileVO vo) throws Exception {
		reSearchDAO.insertReSearchFile(vo);
	}	
	
	/**
	 * 연구첨부파일을 삭제한다.
	 */
	@Override
	public void deleteReSearchFile(long reFileSid) throws Exception {
		reSearchDAO.deleteReSearchFile(reFileSid);
	}
	
	/**
	 * 연구첨부파일전체을 삭제한다.
	 */
	@Override
	public void deleteReSearchFileAll(String reUniqId) throws Exception {
		reSearchDAO.deleteReSearchFileAll(reUniqId);
	}
	
	/**
	 * 연구별 강좌정보 리스트을 조회한다.
	 */
	@Override
	public List<ReSearchLectureVO> selectReSearchLectureList(String reUniqId) throws Exception {
		return reSearchDAO.selectReSearchLectureList(reUniqId);
	}

	/**
	 * 연구별 강좌정보을 조회한다.
	 */
	@Override
	public ReSearchLectureVO getReSearchLectureInfo(long lectureSid) throws Exception {
		return reSearchDAO.getReSearchLectureInfo(lectureSid);
	}
	
	/**
	 * 연구별 강좌정보을 생성한다.
	 */
	@Override
	public void insertReSearchLecture(ReSearchLectureVO vo) throws Exception {
		reSearchDAO.insertReSearchLecture(vo);
	}
	
	/**
	 * 연구별 강좌정보을 수정한다.
	 */
	@Override
	public void updateReSearchLecture(ReSearchLectureVO vo) throws Exception {
		reSearchDAO.updateReSearchLecture(vo);
	}	
	
	/**
	 * 연구별 강좌정보을 삭제한다.
	 */
	@Override
	public void deleteReSearchLecture(long lectureSid) throws Exception {
		reSearchDAO.deleteReSearchLecture(lectureSid);
	}	
	
	/**
	 * 연구별 강좌정보전체을 삭제한다.
	 */
	@Override
	public void deleteReSearchLectureAll(String reUniqId) throws Exception {
		reSearchDAO.deleteReSearchLectureAll(reUniqId);
	}
	
	/**
	 * 연구 참여자 수를 조회한다. (예비자 포함)
	 */
	@Override
	public int selectAppliedUserCnt(String reUniqId) throws Exception {
		// getReSearchStatus bypasses this method and calls the DAO's selectAppliedUserCnt
		// directly, so the two always see the same query.
		return reSearchDAO.selectAppliedUserCnt(reUniqId);
	}

	/**
	 * 연구 참여자 수를 조회한다. (예비자 포함) 1
	 */
	@Override
	public int selectAppliedUserCnt1(String reUniqId) throws Exception {
		// Supplies regCnt in getLastFinishNoMake; this is a separate DAO query from
		// selectAppliedUserCnt.
		return reSearchDAO.selectAppliedUserCnt1(reUniqId);
	}	
	
	/**
	 * 이수번호을 받는다 
	 */
	@Override
	public int getNextFinishNo(String reUniqId) throws Exception {
		// In getLastFinishNoMake a result of 0 is treated as no number yet, and the research's
		// start number is used instead.
		return reSearchDAO.getNextFinishNo(reUniqId);
	}
	
	/**
	 * 이미 신청된 회원인지 알아본다. (코드, 번호, 메일주소로 비교)
	 */
	@Override
	public int isExistUserCnt(ReSearchApplyVO vo) throws Exception {
		return reSearchDAO.isExistUserCnt(vo);
	}
	
	/**
	 *  이수번호가 비어있는지 카운트 값
	 */
	@Override
	public int isExistFinishNo(ReSearchApplyVO vo) throws Exception {
		return reSearchDAO.isExistFinishNo(vo);
	}
	
	/**
	 * 신천자 리스트 수
	 */
	@Override
	public int selectApplyerListTotal(ReSearchApplyVO vo) throws Exception {
		return reSearchDAO.selectApplyerListTotal(vo);
	}
	
	/**
	 * 신천자 리스트을 조회한다. (경력사항 제외)
	 */
	@Override
	public List<ReSearchApplyVO> selectApplyerList(ReSearchApplyVO vo) throws Exception {
		return reSearchDAO.selectApplyerList(vo);
	}
	
	/**
	 * 신천자 리스트을 조회한다. (경력사항 제외) 1
	 */
	@Override
	public List<ReSearchApplyVO> selectApplyerList1(ReSearchApplyVO vo) throws Exception {
		return reSearchDAO.selectApplyerList1(vo);
	}	
	
	/**
	 * 사용자 신천자 리스트을 조회한다. (경력사항 제외)
	 */
	@Override
	public List<ReSearchApplyVO> userSelectApplyerList(ReSearchApplyVO vo) throws Exception {
		return reSearchDAO.userSelectApplyerList(vo);
	}	
	
	/**
	 * 신천자정보을 조회한다.
	 */
	@Override
	public ReSearchApplyVO getApplyerInfo(long aplySid) throws Exception {
		return reSearchDAO.getApplyerInfo(aplySid);
	}	
	

	/**
	 * 신천자을 생성한다.
	 */
	@Override
	public void insertApplyer(ReSearchApplyVO vo) throws Exception {
		reSearchDAO.insertApplyer(vo);
	}
	
	/**
	 * 신천자을 수정한다.
	 */
	@Override
	public void updateApplyer(ReSearchApplyVO vo) throws Exception {
		reSearchDAO.updateApplyer(vo);
	}
	/**
	 * 신청자 이수완료 수정한다.
	 * 
	 */
	@Override
	public void updateApplyerFinishStatus(ReSearchApplyVO vo) throws Exception {
		
		// isFinish "0" clears the finish number to an empty string and "1" assigns a newly built
		// one; null or any other value leaves finishNo as the caller set it, and the DAO update
		// still runs.
		if (vo.getIsFinish() != null && vo.getIsFinish().equals("0")) {
			vo.setFinishNo("");
		} else if (vo.getIsFinish() != null && vo.getIsFinish().equals("1")) {
			// The number comes from getLastFinishNoMake, so with prefix "A" and next number 12 the
			// applicant is saved with "A-12".
			vo.setFinishNo(getLastFinishNoMake(vo.getReUniqId()));
		}
		
		// Runs for every isFinish value, so the caller's other fields are written even when
		// finishNo is untouched.
		reSearchDAO.updateApplyerFinishStatus(vo);
	}
	/**
	 * 신천자을 삭제한다.
	 */
	@Override
	public void deleteApplyer(long aplySid) throws Exception {
		reSearchDAO.deleteApplyer(aplySid);
	}
	
	/**
	 * ReUniqId 에 따라서 신천자을 삭제한다.
	 */
	@Override
	public void deleteApplyerForReUniqId(String reUniqId) throws Exception {
		reSearchDAO.deleteApplyerForReUniqId(reUniqId);
	}
	
	/**
	 * 신천자 경력사항 리스트을 조회한다.
	 */
	@Override
	public List<ReSearchApplyCareerVO> selectCareerList(long aplySid) throws Exception {
		return reSearchDAO.selectCareerList(aplySid);
	}
	
	/**
	 * 연구 신천자 경력사항을 등록한다.
	 */
	@Override
	public void insertCareer(ReSearchApplyCareerVO vo) throws Exception {
		reSearchDAO.insertCareer(vo);
	}
	
	/**
	 * 연구 신천자 경력사항을 수정한다.
	 */
	@Override
	public void updateCareer(ReSearchApplyCareerVO vo) throws Exception {
		reSearchDAO.updateCareer(vo);
	}
	
	/**
	 * 신천자 경력사항을 삭제한다.
	 */
	@Override
	public void deleteCareer(long aplySid) throws Exception {
		reSearchDAO.deleteCareer(aplySid);
	}	
	
	/**
	 * 설문 조사 중복 통계 Cnt
	 */
	@Override
	public int partInUserSurveyCnt(SurveyStatVO surveyStatVO) throws Exception {
		return reSearchDAO.partInUserSurveyCnt(surveyStatVO);
	}
	
	/**
	 * 설문 신청 시 중복여부 
	 */
	@Override
	public int isDupicateSurvey(SurveyStatVO surveyStatVO) throws Exception {
		return reSearchDAO.isDupicateSurvey(surveyStatVO);
	}	
	
	/**
	 * 설문 통계 전체이수자 
	 */
	@Override
	public int selectTotalReSearchUserCnt(SurveyStatVO surveyStatVO) throws Exception {
		return reSearchDAO.selectTotalReSearchUserCnt(surveyStatVO);
	}
	
	/**
	 * 설문 통계 통계 답변자 
	 */
	@Override
	public int selectTotalQestionUserCnt(SurveyStatVO surveyStatVO) throws Exception {
		return reSearchDAO.selectTotalQestionUserCnt(surveyStatVO);
	}	
	
	/**
	 * 설문 통계 답변자 
	 */
	@Override
	public int selectTotalAnswerUserCnt(SurveyStatVO surveyStatVO) throws Exception {
		return reSearchDAO.selectTotalAnswerUserCnt(surveyStatVO);
	}	
	
	/**
	 * 설문 통계 답변자
	 */
	@Override
	public int selectTotalAnswerUserCntSum(SurveyStatVO surveyStatVO) throws Exception {
		return reSearchDAO.selectTotalAnswerUserCntSum(surveyStatVO);
	}
	
	/**
	 * 설문 통계 주관식 답변 리스트 
	 */
	@Override
	public List<SurveyStatVO> selectAnswerTextList(SurveyStatVO surveyStatVO) throws Exception {
		return reSearchDAO.selectAnswerTextList(surveyStatVO);
	}
	
	/**
	 * 설문정보를 등록한다.
	 */
	@Override
	public void insertResearchSurvey(SurveyStatVO surveyStatVO) throws Exception {
		reSearchDAO.insertResearchSurvey(surveyStatVO);
	}
	
	// 현재 시각(ms)의 2~13번째 자리로 임시 아이디 생성
	public String autoCreateUser () throws Exception {		
		// For a 13-digit millisecond value such as 1700000000123, substring(1,13) drops the first
		// digit and keeps the next twelve, giving "700000000123"; two calls in the same
		// millisecond return the same string.
		long temp = System.currentTimeMillis();		 
		return String.valueOf(temp).substring(1,13);	
	}
	
	/**
	 * 해당 연구의 상태정보을 리턴한다.
	 */
	@Override
	public ReSearchVO getReSearchStatus(String reUniqId) throws Exception {
		
		ReSearchVO viewVO = new ReSearchVO();
		// The new instance is replaced at once. If no research matches, the DAO's null is returned.
		viewVO = reSearchDAO.getReSearchInfo(reUniqId);
		// Callers must check for null, since the count and status are only filled in for a
		// research that exists.
		if(viewVO == null) return null;
		int currApplerCnt = reSearchDAO.selectAppliedUserCnt(viewVO.getReUniqId());
		viewVO.setCurrApplerCnt(currApplerCnt);
		//접수기간
		String applySdate = viewVO.getReApplySdate() != null ? viewVO.getReApplySdate().replace("-", "") : null;
		String applyEdate = viewVO.getReApplyEdate() != null ? viewVO.getReApplyEdate().replace("-", "") : null;
		// Dashes are stripped so a yyyy-MM-dd value becomes a yyyyMMdd integer whose numeric order
		// matches calendar order; null or empty becomes 0, and any other non-digit text makes
		// parseInt throw NumberFormatException.
		int iApplySdate = Integer.parseInt(applySdate != null && !applySdate.equals("") ? applySdate : "0");
		int iApplyEdate = Integer.parseInt(applyEdate != null && !applyEdate.equals("") ? applyEdate : "0");
		//연구기간
		String sdate = viewVO.getReSdate() != null ? viewVO.getReSdate().replace("-", "") : null;
		String edate = viewVO.getReEdate() != null ? viewVO.getReEdate().replace("-", "") : null;
		// Research start and end get the same treatment, so a missing date compares as 0 and sorts
		// before any real day.
		int isdate = Integer.parseInt(sdate != null && !sdate.equals("") ? sdate : "0");
		int iedate = Integer.parseInt(edate != null && !edate.equals("") ? edate : "0");		
		//오늘 날짜
		String curDay = CommonUtil.getDate(new Date(), "yyyy-MM-dd").replace("-", "");
		int icur = Integer.parseInt(curDay);
		
		// Branches are tried in order and the first match wins; together they cover every value of
		// icur, so finalStatus is always set. Inside the application window the capacity is
		// reTotalPeopleCnt plus rePeopleCntExtra, e.g. 20 + 5 = 25: with 25 applicants and apply
		// status "NO" the result is "2", while apply status "YES" keeps "1" even when full.
		if ( icur < iApplySdate) {
			
			//1.접수예정
			viewVO.setFinalStatus("0");
		
		} else if ( iApplySdate <= icur && icur <= iApplyEdate ) {	
			
			//2.접수중
			if (currApplerCnt >= viewVO.getReTotalPeopleCnt()+viewVO.getRePeopleCntExtra() && viewVO.getReApplyStatus().equals("NO")) {				
				//6.모집마감
				viewVO.setFinalStatus("2");
			} else {
				//2.접수중
				viewVO.setFinalStatus("1");
			}
			
		} else if ( iApplyEdate < icur && icur < isdate) {						
					
			// Between the end of applications and the research start the applicant count is
			// ignored; only apply status "YES" keeps the research open as "1", any other value
			// gives "2".
			if (viewVO.getReApplyStatus().equals("YES")) {
				//4.접수중
				viewVO.setFinalStatus("1");
			} else {
				//6.모집마감
				viewVO.setFinalStatus("2");
			}					
					
		} else  if ( isdate <= icur && icur <= iedate ) {						
					
			//연구 진행중
			viewVO.setFinalStatus("3");
					
		}  else  if ( icur > iedate) {						
					
			//연구완료
			viewVO.setFinalStatus("4");
					
		}
		
		// The returned VO is the DAO's record with currApplerCnt and finalStatus added.
		return viewVO;
	}
	
	/***
	 * 마지막 이수번호 생성
	 * 
	 * @param String - ReUniqId
	 * @throws Exception
	 */	
	@Override
	public String getLastFinishNoMake(String reUniqId) throws Exception{
		// Goes through this class's own methods, which reach the same DAO; the research must
		// exist, because its prefix and start number are read below.
		ReSearchVO reSearchVO = getReSearchInfo(reUniqId);
		int regCnt     = selectAppliedUserCnt1(reUniqId);
		//1.이수번호
		int nextFinishNo = getNextFinishNo(reUniqId);
		// Whatever regCnt is, a 0 from getNextFinishNo is replaced by the research's start number;
		// with start number 100 the first result is "prefix-100", while a returned 57 gives
		// "prefix-57".
		if (regCnt > 0 && nextFinishNo == 0) {
			nextFinishNo = reSearchVO.getStartNo();
		} else if (regCnt == 0 && nextFinishNo == 0) {
			nextFinishNo = reSearchVO.getStartNo();
		}
		// Prefix and number are joined with a single hyphen, so a null prefix produces the text
		// "null-" in front of the number.
		return reSearchVO.getRePrefixStr()+"-"+String.valueOf(nextFinishNo);
	}
	
	@Override
	public void updateTraineeNumAdd(ReSearchApplyVO vo) throws Exception {
		// Hands the applicant VO to the DAO unchanged; no number is checked or computed here.
		reSearchDAO.updateTraineeNumAdd(vo);
	}	
}
