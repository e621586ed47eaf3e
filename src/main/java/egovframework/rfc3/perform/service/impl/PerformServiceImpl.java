/*
 * Service layer for performances and their applicants, where nearly every method passes its
 * arguments straight to PerformDAO and returns the result. Only getPerformStatus combines calls.
 * It reads the applicant count and the performance record, then sets finalStatus in one of two
 * ways: by copying a manually set status, or by comparing the current hour with the application
 * start and performance date and the applicant count with capacity.
 */
package egovframework.rfc3.perform.service.impl;

import egovframework.rfc3.common.util.CommonUtil;
import egovframework.rfc3.perform.dao.PerformDAO;
import egovframework.rfc3.perform.service.PerformService;
import egovframework.rfc3.perform.vo.ApplicantVO;
import egovframework.rfc3.perform.vo.PerFormInfoVO;
import egovframework.rte.fdl.cmmn.EgovAbstractServiceImpl;

import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Service;

@Service("PerformService")
public class PerformServiceImpl extends EgovAbstractServiceImpl implements PerformService {

    /**
     * Resolved by the bean name PerformDAO, which matches the name on the repository annotation.
     */
    @Resource(name = "PerformDAO")
    private PerformDAO performDAO;

    /** log */
	protected Log log = LogFactory.getLog(this.getClass());

//-------------------------------------------------------- 공연정보 -------------------------------------------------------------------------
	@Override
	public int selectPerformTotListCnt(PerFormInfoVO perFormInfoVO) throws Exception {
		// Counts arrive unchanged from the DAO, which returns 1 rather than 0 when its query
		// yields null.
		return performDAO.selectPerformTotListCnt(perFormInfoVO);
	}

	@Override
	public List<PerFormInfoVO> selectPerformTotList(PerFormInfoVO perFormInfoVO) throws Exception {
		return performDAO.selectPerformTotList(perFormInfoVO);
	}

	@Override
	public PerFormInfoVO getPerformInfo(long playSid) throws Exception {
		return performDAO.getPerformInfo(playSid);
	}

	@Override
	public PerFormInfoVO getPerformStatus(long playSid) throws Exception {
		//현재까지의 카운트
		int currApplerCnt = performDAO.AllApplicantCnt(playSid);
		// 페이지의 정보 가져오기
		PerFormInfoVO viewVO = performDAO.getPerformInfo(playSid);
		// The applicant count is stored before any status logic, so callers get it in both manual
		// and automatic mode.
		viewVO.setCurrApplerCnt(currApplerCnt);

		//신청기간 시작
		String applysDate = viewVO.getApplysDate().replace("-", "") + viewVO.getApplysHour();
		applysDate = (applysDate != null && !applysDate.equals("") ? applysDate : "0");
		// Dashes are stripped from the date and the hour is appended, giving a yyyyMMddHH integer
		// in the same form as the current-time key below, so integer order follows time order.
		int iApplyDate = Integer.parseInt(applysDate);
		//공연날짜 시작
		String playsDate =  viewVO.getPlaysDate().replace("-", "") + String.valueOf("10");
		// The performance date gets a fixed hour of 10 rather than a stored hour.
		playsDate = (playsDate != null && !playsDate.equals("") ? playsDate : "0");
		int iPlaysDate = Integer.parseInt(playsDate);
		//현재 날짜
		String curDay = CommonUtil.getDate(new Date(), "yyyyMMddHH");
		int icur = Integer.parseInt(curDay);

		//자동이아니면 그 상태 반환
		if(viewVO.getIsAutoStatus().equals("NO")){
			// Manual mode copies only the status values 0 through 4, and any other value leaves
			// finalStatus as loaded.
			if(viewVO.getStatus().equals("0")){
				viewVO.setFinalStatus("0");
			}else if(viewVO.getStatus().equals("1")){
				viewVO.setFinalStatus("1");
			}else if(viewVO.getStatus().equals("2")){
				viewVO.setFinalStatus("2");
			}else if(viewVO.getStatus().equals("3")){
				viewVO.setFinalStatus("3");
			}else if(viewVO.getStatus().equals("4")){
				viewVO.setFinalStatus("4");
			}

		}else if(viewVO.getIsAutoStatus().equals("YES")){

			log.info("----icur ---"+icur);
			log.info("----iApplyDate ---"+iApplyDate);
			log.info("----iPlaysDate ---"+iPlaysDate);
			//신청 시작 날짜가 아직 안됐을때
			if(icur < iApplyDate){
				// In automatic mode, any time before the application start hour gives 0 whatever
				// the count.
				viewVO.setFinalStatus("0");

			//신청기간이 되었을때
			}else if(icur >= iApplyDate){
				//신청마감이 되었을때
				if(currApplerCnt >= viewVO.getApplyCnt()){

					//공연시작날짜가 지난한 경우
					if(icur > iPlaysDate){
						// Once the current hour key is greater than the play key the result is 3,
						// full or not. Because the comparison is strict, hour 10 of the play day
						// still gives 2 or 1, and 3 begins at hour 11.
						viewVO.setFinalStatus("3");
					}else{
						viewVO.setFinalStatus("2");
					}
				//신청 마감이 안되었을때
				}else{
					//공연시작날짜가 지난한 경우
					if(icur > iPlaysDate){
						viewVO.setFinalStatus("3");
					}else{
						// An open application under capacity and not past the play key gives 1,
						// for example 5 applicants against a capacity of 30. With 30 or more
						// applicants it gives 2.
						viewVO.setFinalStatus("1");
					}
				}
			}
		}

		// Returns the same object read by getPerformInfo, now carrying the count and status. If
		// isAutoStatus is neither NO nor YES, finalStatus is not set here.
		return viewVO;
	}

	@Override
	public void insertPerform(PerFormInfoVO perFormInfoVO) throws Exception {
		performDAO.insertPerform(perFormInfoVO);
	}

	@Override
	public void updatePerform(PerFormInfoVO perFormInfoVO) throws Exception {
		performDAO.updatePerform(perFormInfoVO);
	}

	@Override
	public void deletePerform(long playSid) throws Exception {
		performDAO.deletePerform(playSid);
	}





//-------------------------------------------------------- 신청자 -------------------------------------------------------------------------
	@Override
	public int selectApplicanTotListCnt(ApplicantVO applicantVO) throws Exception {
		return performDAO.selectApplicanTotListCnt(applicantVO);
	}

	@Override
	public List<ApplicantVO> selectApplicantTotList(ApplicantVO applicantVO) throws Exception {
		return performDAO.selectApplicantTotList(applicantVO);
	}

	@Override
	public List<ApplicantVO> selectApplicantMyList(String userId) throws Exception {
		return performDAO.selectApplicantMyList(userId);
	}

	@Override
	public ApplicantVO getApplicantInfo(long applicantSid) throws Exception {
		return performDAO.getApplicantInfo(applicantSid);
	}

	@Override
	public int isExistApplicantCnt(ApplicantVO applicantVO) throws Exception {
		return performDAO.isExistApplicantCnt(applicantVO);
	}

	@Override
	public List<ApplicantVO> selectApplicantForSchoolList(ApplicantVO applicantVO) throws Exception {
		return performDAO.selectApplicantForSchoolList(applicantVO);
	}

	@Override
	public int AllApplicantCnt(long playSid) throws Exception {
		// Plain pass-through; getPerformStatus calls the DAO directly rather than going through
		// this method.
		return performDAO.AllApplicantCnt(playSid);
	}

	@Override
	public int getMaxTicketNum(long playSid) throws Exception {
		return performDAO.getMaxTicketNum(playSid);
	}

	@Override
	public void insertApplicant(ApplicantVO applicantVO) throws Exception {
		performDAO.insertApplicant(applicantVO);
	}

	@Override
	public void updateApplicant(ApplicantVO applicantVO) throws Exception {
		performDAO.updateApplicant(applicantVO);
	}

	@Override
	public void deleteApplicant(long applicantSid) throws Exception {
		performDAO.deleteApplicant(applicantSid);
	}

	@Override
	public void deleteApplicantAllplaySid(long playSid) throws Exception {
		performDAO.deleteApplicantAllplaySid(playSid);
	}


}
