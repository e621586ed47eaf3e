/*
 * Data access for surveys: questions, their sub-questions (AnQuestion), the answer items under
 * each, the results users submit, per-user info, and prize-draw lists. Each method passes its
 * argument straight to a named iBATIS statement in the "questionDAO" namespace and casts what
 * comes back. Most methods use the inherited list, insert, update, delete and selectByPk helpers.
 * The count and draw-total methods call getSqlMapClientTemplate().queryForObject directly, so they
 * can replace a null result with a default. The class keeps no state between calls beyond the
 * logger.
 */
package egovframework.rfc3.question.dao;

import egovframework.rfc3.common.dao.RfcCMSAbstractDAO;
import egovframework.rfc3.question.vo.AnQuestionItemVO;
import egovframework.rfc3.question.vo.AnQuestionVO;
import egovframework.rfc3.question.vo.QuestionResultVO;
import egovframework.rfc3.question.vo.QuestionUserInfoVO;
import egovframework.rfc3.question.vo.QuestionVO;
import egovframework.rte.psl.dataaccess.util.EgovMap;

import java.util.HashMap;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Repository;

@Repository("QuestionDAO")
public class QuestionDAO extends RfcCMSAbstractDAO {
	/**
	 * getClass() is resolved at run time, so a subclass logs under its own name rather than
	 * QuestionDAO.
	 */
	protected Log log = LogFactory.getLog(this.getClass());

	//전체 Question 리스트 수
	public int selectQuestionListTotal(QuestionVO questionVO) throws Exception{
		// The mapped result must be an Integer or the cast below throws ClassCastException; for
		// example a query result of 37 returns 37.
		Object obj = getSqlMapClientTemplate().queryForObject("questionDAO.selectQuestionListTotal", questionVO);
		// A null result (no row) returns 1, not 0, so callers doing paging arithmetic on this
		// total never see zero.
		if (obj == null){

			return 1;
		}else{

			return (Integer)obj;
		}
	}
	
	//Question 리스트
	public List<QuestionVO> selectQuestionList(QuestionVO questionVO) throws Exception {
		// The cast is unchecked, so element types are only as right as the statement's result
		// mapping; a mismatch surfaces later, when an element is read.
		return (List<QuestionVO>)list("questionDAO.selectQuestionList", questionVO);
	}

	//Question 등록
	public void insertQuestion(QuestionVO questionVO) throws Exception {
		// Through QuestionServiceImpl, register_dt is already stamped before this runs; a caller
		// that uses the DAO directly must set it itself.
		insert("questionDAO.insertQuestion", questionVO);
	}
	
	//Question 수정
	public void updateQuestion(QuestionVO questionVO) throws Exception {
		update("questionDAO.updateQuestion", questionVO);
	}

	//Question 설문마다 갯수 업데이트
	public void updateQuestionAnswerCount(QuestionVO questionVO) throws Exception {
		update("questionDAO.updateQuestionAnswerCount", questionVO);
	}

	//Question 정보
	public QuestionVO getQuestion(QuestionVO questionVO) throws Exception {
		// selectByPk returns a single mapped object, cast here to QuestionVO.
		return (QuestionVO)selectByPk("questionDAO.getQuestion", questionVO);
	}

	
	//Question 삭제
	public void deleteQuestion(QuestionVO questionVO) throws Exception {
		delete("questionDAO.deleteQuestion", questionVO);
	}

	//AnQuestion 리스트
	public List<AnQuestionVO> selectAnQuestionList(QuestionVO questionVO) throws Exception {
		return (List<AnQuestionVO>)list("questionDAO.selectAnQuestionList", questionVO);
	}

	//AnQuestion 정보
	public AnQuestionVO getAnQuestion(AnQuestionVO anQuestionVO) throws Exception {
		return (AnQuestionVO)selectByPk("questionDAO.getAnQuestion", anQuestionVO);
	}

	//AnQuestion 등록
	public void insertAnQuestion(AnQuestionVO anQuestionVO) throws Exception {
		insert("questionDAO.insertAnQuestion", anQuestionVO);
	}
	
	//AnQuestion 수정
	public void updateAnQuestion(AnQuestionVO anQuestionVO) throws Exception {
		update("questionDAO.updateAnQuestion", anQuestionVO);
	}

	//AnQuestion 순서 수정
	public void updateAnQuestionOrder(AnQuestionVO anQuestionVO) throws Exception {
		update("questionDAO.updateAnQuestionOrder", anQuestionVO);
	}
	
	//AnQuestion 삭제
	public void deleteAnQuestion(AnQuestionVO anQuestionVO) throws Exception {
		delete("questionDAO.deleteAnQuestion", anQuestionVO);
	}

	//AnQuestionItem 리스트
	public List<AnQuestionItemVO> selectAnQuestionItemList(AnQuestionVO anQuestionVO) throws Exception {
		return (List<AnQuestionItemVO>)list("questionDAO.selectAnQuestionItemList", anQuestionVO);
	}

	//AnQuestionItem 등록
	public void insertAnQuestionItem(AnQuestionItemVO anQuestionItemVO) throws Exception {
		insert("questionDAO.insertAnQuestionItem", anQuestionItemVO);
	}
	
	//AnQuestionItem 수정
	public void updateAnQuestionItem(AnQuestionItemVO anQuestionItemVO) throws Exception {
		update("questionDAO.updateAnQuestionItem", anQuestionItemVO);
	}
	
	//AnQuestionItem 삭제
	public void deleteAnQuestionItem(AnQuestionVO anQuestionVO) throws Exception {
		// This takes the parent AnQuestionVO rather than an item, so the statement is driven by
		// the parent's fields.
		delete("questionDAO.deleteAnQuestionItem", anQuestionVO);
	}

	//전체 Question 리스트 수
	public int selectQuestionWebListTotal(QuestionVO questionVO) throws Exception{
		// Same rule as selectQuestionListTotal: a null result yields 1, otherwise the Integer
		// result is returned as is.
		Object obj = getSqlMapClientTemplate().queryForObject("questionDAO.selectQuestionWebListTotal", questionVO);
		if (obj == null){

			return 1;
		}else{

			return (Integer)obj;
		}
	}
	
	//Question 리스트
	public List<QuestionVO> selectQuestionWebList(QuestionVO questionVO) throws Exception {
		return (List<QuestionVO>)list("questionDAO.selectQuestionWebList", questionVO);
	}

	//Question User Result 등록
	public void insertQuestionResult(QuestionResultVO questionResultVO) throws Exception {
		// register_dt is set by QuestionServiceImpl.insertQuestionResult before this insert runs.
		insert("questionDAO.insertQuestionResult", questionResultVO);
	}
	

	//Question Result 리스트
	public List<QuestionResultVO> selectQuestionResult(AnQuestionItemVO anQuestionItemVO) throws Exception {
		return (List<QuestionResultVO>)list("questionDAO.selectQuestionResult", anQuestionItemVO);
	}
	//Question UserResult 리스트
	public List<QuestionResultVO> selectResultUserResult(AnQuestionItemVO anQuestionItemVO) throws Exception {

		return (List<QuestionResultVO>)list("questionDAO.selectResultUserResult", anQuestionItemVO);
	}

	//Question User Result 리스트
	public List<QuestionResultVO> selectQuestionUserResult(QuestionUserInfoVO questionUserInfoVO) throws Exception {
		return (List<QuestionResultVO>)list("questionDAO.selectQuestionUserResult", questionUserInfoVO);
	}

	//전체 Question User 개별 리스트 수
	public int selectQuestionUserInfoListTotal(QuestionUserInfoVO questionUserInfoVO) throws Exception{
		// As with the other totals, a null result becomes 1, so an empty user-info list still
		// reports a total of 1.
		Object obj = getSqlMapClientTemplate().queryForObject("questionDAO.selectQuestionUserInfoListTotal", questionUserInfoVO);
		if (obj == null){

			return 1;
		}else{

			return (Integer)obj;
		}
	}
	

	//Question User 개별 리스트
	public List<QuestionUserInfoVO> selectQuestionUserInfoList(QuestionUserInfoVO questionUserInfoVO) throws Exception {

		return (List<QuestionUserInfoVO>)list("questionDAO.selectQuestionUserInfoList", questionUserInfoVO);
	}
	

	//Question 추첨 리스트
	public List<QuestionUserInfoVO> selectQuestionEventLotList(QuestionUserInfoVO questionUserInfoVO) throws Exception {

		return (List<QuestionUserInfoVO>)list("questionDAO.selectQuestionEventLotList", questionUserInfoVO);
	}

	//Question 추첨 리스트 결과 추출
	public EgovMap selectQuestionEventLotTotal(QuestionUserInfoVO questionUserInfoVO) throws Exception {

		// The result has to be an EgovMap, because the cast below relies on it.
		Object obj = getSqlMapClientTemplate().queryForObject("questionDAO.selectQuestionEventLotTotal",questionUserInfoVO);
		// A null result returns a new empty EgovMap, so callers can read keys without a null check
		// and get null values instead.
		if (obj == null){
			return new EgovMap();
		}else{
			return (EgovMap)obj;
		}
	}

	//Question User 개별 등록
	public void insertQuestionUserInfo(QuestionUserInfoVO questionUserInfoVO) throws Exception {
		// QuestionServiceImpl fills questionYear, questionDate and register_dt before handing the
		// object to this insert.
		insert("questionDAO.insertQuestionUserInfo", questionUserInfoVO);
	}

	//Question User List
	public List<QuestionResultVO> selectQuestionUserList(QuestionVO questionVO) throws Exception {

		return (List<QuestionResultVO>)list("questionDAO.selectQuestionUserList", questionVO);
	}


	/* 엑셀관련 */
	//Question User Result
	public QuestionResultVO selectResultUserResultExcel(QuestionResultVO questionResultVO) throws Exception {
		// The value is a single row cast to QuestionResultVO; its counterpart below uses a second
		// statement with the same parameter type.
		return (QuestionResultVO)selectByPk("questionDAO.selectResultUserResultExcel", questionResultVO);
	}

	public QuestionResultVO selectResultUserResultExcel2(QuestionResultVO questionResultVO) throws Exception {

		return (QuestionResultVO)selectByPk("questionDAO.selectResultUserResultExcel2", questionResultVO);
	}


	public List<QuestionUserInfoVO> selectResultUserResultList(QuestionUserInfoVO questionUserInfoVO) throws Exception {
		return (List<QuestionUserInfoVO>)list("questionDAO.selectResultUserResultList", questionUserInfoVO);
	}

	/**
	 * This method declares no checked exception, unlike its siblings, yet the service interface
	 * method that wraps it still declares throws Exception.
	 */
	public int selectQuestionResultCnt(AnQuestionItemVO anQuestionItemVO) {
		// A null result yields 1 and an Integer is returned unchanged, the same rule as the list
		// totals.
		Object obj = getSqlMapClientTemplate().queryForObject("questionDAO.selectQuestionResultCnt", anQuestionItemVO);
		if (obj == null){

			return 1;
		}else{

			return (Integer)obj;
		}
	}

	public void deleteQuestionUserInfo(QuestionUserInfoVO questionUserInfoVO) throws Exception {
		delete("questionDAO.deleteQuestionUserInfo", questionUserInfoVO);
	}

	public void deleteQuestionUserResult(QuestionUserInfoVO questionUserInfoVO) throws Exception {
		delete("questionDAO.deleteQuestionUserResult", questionUserInfoVO);		
	}

	public HashMap AnswersQuestionNum(QuestionUserInfoVO questionUserInfoVO) throws Exception {
		// The raw HashMap comes from selectByPk, so its keys and value types are whatever the
		// statement's result mapping produces.
		return (HashMap)selectByPk("questionDAO.AnswersQuestionNum", questionUserInfoVO);
	}

}
