package egovframework.rfc3.perform.dao;

import egovframework.rfc3.common.dao.RfcCMSAbstractDAO;
import egovframework.rfc3.perform.vo.ApplicantVO;
import egovframework.rfc3.perform.vo.PerFormInfoVO;

import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * Registered under the bean name PerformDAO, the name PerformServiceImpl injects by.
 */
@Repository("PerformDAO")
public class PerformDAO extends RfcCMSAbstractDAO {

    /**
     * 공연 총 갯수 불러오기
     * @param perFormInfoVO
     * @return
     * @throws Exception
     */
    public int selectPerformTotListCnt(PerFormInfoVO perFormInfoVO) throws Exception {
    	Object result = null;

		result = getSqlMapClientTemplate().queryForObject("RFCPerformDAO.selectPerformTotListCnt", perFormInfoVO);
		// A null result yields 1, not 0, so callers never see a zero from a null query result.
		if (result == null) return 1;
		// The cast expects the statement to return Integer; any other numeric type throws
		// ClassCastException.
		return ((Integer) result).intValue();
    }

    public List<PerFormInfoVO> selectPerformTotList(PerFormInfoVO perFormInfoVO) throws Exception{
    	return (List<PerFormInfoVO>) list("RFCPerformDAO.selectPerformTotList", perFormInfoVO);
    }

    public PerFormInfoVO getPerformInfo(long playSid) throws Exception{
    	return (PerFormInfoVO) selectByPk("RFCPerformDAO.getPerformInfo", playSid);
    }

    /**
     * 공연 정보 등록
     * @param perFormInfoVO
     * @throws Exception
     */
    public void insertPerform(PerFormInfoVO perFormInfoVO) throws Exception{
    	insert("RFCPerformDAO.insertPerform", perFormInfoVO);
    }

    /**
     * 공연 정보 수정
     * @param perFormInfoVO
     * @throws Exception
     */
    public void updatePerform(PerFormInfoVO perFormInfoVO) throws Exception{
    	update("RFCPerformDAO.updatePerform", perFormInfoVO);
    }

    /**
     * 공연 정보 삭제
     * @param playSid
     * @throws Exception
     */
    public void deletePerform(long playSid) throws Exception{
    	delete("RFCPerformDAO.deletePerform", playSid);
    }

    /**
     * 신청자 총 갯수 불러오기
     * @param applicantVO
     * @return
     * @throws Exception
     */
    public int selectApplicanTotListCnt(ApplicantVO applicantVO) throws Exception {
    	Object result = null;

		result = getSqlMapClientTemplate().queryForObject("RFCPerformDAO.selectApplicanTotListCnt", applicantVO);
		if (result == null) return 1;
		return ((Integer) result).intValue();
    }

    /**
     * 신청자 전체 목록 불러오기
     * @param applicantVO
     * @return
     * @throws Exception
     */
    public List<ApplicantVO> selectApplicantTotList(ApplicantVO applicantVO) throws Exception{
    	return (List<ApplicantVO>) list("RFCPerformDAO.selectApplicantTotList", applicantVO);
    }

    public List<ApplicantVO> selectApplicantMyList(String userId) throws Exception{
    	return (List<ApplicantVO>) list("RFCPerformDAO.selectApplicantMyList", userId);
    }

    /**
     * 공연 상세(구매내역)
     * @return
     * @throws Exception
     */
    public ApplicantVO getApplicantInfo(long applicantSid) throws Exception{
    	return (ApplicantVO) selectByPk("RFCPerformDAO.getApplicantInfo", applicantSid);
    }

    //선택된 공연중에 이미 구매한 이력이 존재 하면 1이상이 나온다.
    public int isExistApplicantCnt(ApplicantVO applicantVO)throws Exception{
    	Object result = null;
		result = getSqlMapClientTemplate().queryForObject("RFCPerformDAO.isExistApplicantCnt", applicantVO);
		// A null result gives 1, which by the rule above reads as an existing purchase.
		if (result == null) return 1;
		return ((Integer) result).intValue();
    }

    public List<ApplicantVO> selectApplicantForSchoolList(ApplicantVO applicantVO) throws Exception{
    	return (List<ApplicantVO>) list("RFCPerformDAO.selectApplicantForSchoolList", applicantVO);
    }

    // 현재 구매한 사람(하나의 플레이번호에 응모한 전체 카운트)
    public int AllApplicantCnt(long playSid)throws Exception{
    	Object result = null;
		result = getSqlMapClientTemplate().queryForObject("RFCPerformDAO.AllApplicantCnt", playSid);
		// A null result counts as one applicant, so the capacity comparison in getPerformStatus
		// sees 1.
		if (result == null) return 1;
		return ((Integer) result).intValue();
    }

    // 현재 공연의 ticketNum의 max값을 구한다.
    public int getMaxTicketNum(long playSid)throws Exception{
    	Object result = null;
		result = getSqlMapClientTemplate().queryForObject("RFCPerformDAO.getMaxTicketNum", playSid);
		// If the query yields null, the maximum ticket number is reported as 1.
		if (result == null) return 1;
		return ((Integer) result).intValue();
    }

    /**
     * 신청자 정보 등록
     * @param applicantVO
     * @throws Exception
     */
    public void insertApplicant(ApplicantVO applicantVO) throws Exception{
    	insert("RFCPerformDAO.insertApplicant", applicantVO);
    }

    /**
     * 신청자 정보 수정
     * @param applicantVO
     * @throws Exception
     */
    public void updateApplicant(ApplicantVO applicantVO) throws Exception{
    	update("RFCPerformDAO.updateApplicant", applicantVO);
    }

    /**
     * 신청자 정보 삭제
     * @param applicantSid
     * @throws Exception
     */
    public void deleteApplicant(long applicantSid) throws Exception {
    	delete("RFCPerformDAO.deleteApplicant", applicantSid);
	}

    /**
     * 공연의 신청자 전체 삭제
     * @param playSid
     * @throws Exception
     */
    public void deleteApplicantAllplaySid(long playSid) throws Exception {
    	// Removes every applicant row belonging to playSid, not a single applicant.
    	delete("RFCPerformDAO.deleteApplicantAllplaySid", playSid);
	}




}
