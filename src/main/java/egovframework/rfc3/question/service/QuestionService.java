package egovframework.rfc3.question.service;

import egovframework.rfc3.question.vo.AnQuestionItemVO;
import egovframework.rfc3.question.vo.AnQuestionVO;
import egovframework.rfc3.question.vo.QuestionResultVO;
import egovframework.rfc3.question.vo.QuestionUserInfoVO;
import egovframework.rfc3.question.vo.QuestionVO;
import egovframework.rte.psl.dataaccess.util.EgovMap;

import java.util.HashMap;
import java.util.List;

/**
 * Contract over Question, AnQuestion, AnQuestionItem, result and user info records. In
 * QuestionServiceImpl every method delegates to QuestionDAO, and only the insert methods stamp
 * dates before saving. Callers need not set those fields, and any value they set is overwritten.
 */
public interface QuestionService {

	//전체 Question 리스트 수
	public int selectQuestionListTotal(QuestionVO questionVO) throws Exception;
	
	//Question 리스트
	public List<QuestionVO> selectQuestionList(QuestionVO questionVO) throws Exception;

	//Question 등록
	public void insertQuestion(QuestionVO questionVO) throws Exception;
	
	//Question 수정
	public void updateQuestion(QuestionVO questionVO) throws Exception;

	//Question 설문마다 갯수 업데이트
	public void updateQuestionAnswerCount(QuestionVO questionVO) throws Exception;

	//Question 정보
	public QuestionVO getQuestion(QuestionVO questionVO) throws Exception;

	//Question 삭제
	public void deleteQuestion(QuestionVO questionVO) throws Exception;

	//AnQuestion 리스트
	public List<AnQuestionVO> selectAnQuestionList(QuestionVO questionVO) throws Exception;

	//AnQuestion 정보
	public AnQuestionVO getAnQuestion(AnQuestionVO anQuestionVO) throws Exception;

	//AnQuestion 등록
	public void insertAnQuestion(AnQuestionVO anQuestionVO) throws Exception;
	
	//AnQuestion 수정
	public void updateAnQuestion(AnQuestionVO anQuestionVO) throws Exception;

	//AnQuestion 순서 수정
	public void updateAnQuestionOrder(AnQuestionVO anQuestionVO) throws Exception;
	
	//AnQuestion 삭제
	public void deleteAnQuestion(AnQuestionVO anQuestionVO) throws Exception;

	//AnQuestionItem 리스트
	public List<AnQuestionItemVO> selectAnQuestionItemList(AnQuestionVO anQuestionVO) throws Exception;

	//AnQuestionItem 등록
	public void insertAnQuestionItem(AnQuestionItemVO anQuestionItemVO) throws Exception;
	
	//AnQuestionItem 수정
	public void updateAnQuestionItem(AnQuestionItemVO anQuestionItemVO) throws Exception;
	
	//AnQuestionItem 삭제
	public void deleteAnQuestionItem(AnQuestionVO anQuestionVO) throws Exception;
	
	//전체 Question 리스트 수
	public int selectQuestionWebListTotal(QuestionVO questionVO) throws Exception;
	
	//Question 리스트
	public List<QuestionVO> selectQuestionWebList(QuestionVO questionVO) throws Exception;

	//Question User Result 등록
	public void insertQuestionResult(QuestionResultVO questionResultVO) throws Exception;

	//Question Result 리스트
	public List<QuestionResultVO> selectQuestionResult(AnQuestionItemVO anQuestionItemVO) throws Exception;
	
	//Question User Result 리스트
	public List<QuestionResultVO> selectResultUserResult(AnQuestionItemVO anQuestionItemVO) throws Exception;
	
	//Question User Result 리스트
	public List<QuestionResultVO> selectQuestionUserResult(QuestionUserInfoVO questionUserInfoVO) throws Exception;

	//전체 Question User 개별 리스트 수
	public int selectQuestionUserInfoListTotal(QuestionUserInfoVO questionUserInfoVO) throws Exception;

	//Question User 개별 리스트
	public List<QuestionUserInfoVO> selectQuestionUserInfoList(QuestionUserInfoVO questionUserInfoVO) throws Exception;
	
	//Question 추첨 리스트
	public List<QuestionUserInfoVO> selectQuestionEventLotList(QuestionUserInfoVO questionUserInfoVO) throws Exception;

	//Question 추첨 리스트 결과 추출
	public EgovMap selectQuestionEventLotTotal(QuestionUserInfoVO questionUserInfoVO) throws Exception;

	//Question User 개별 등록
	public void insertQuestionUserInfo(QuestionUserInfoVO questionUserInfoVO) throws Exception;
	
	//User List
	public List<QuestionResultVO> selectQuestionUserList(QuestionVO questionVO) throws Exception;
	
	/* 엑셀관련 */
	//Question User Result List
	public QuestionResultVO selectResultUserResultExcel(QuestionResultVO questionResultVO) throws Exception;
	/**
	 * This has the same signature shape as selectResultUserResultExcel and differs only in the
	 * query it runs. Keep the two distinct when changing either.
	 */
	public QuestionResultVO selectResultUserResultExcel2(QuestionResultVO questionResultVO) throws Exception;
	/**
	 * Despite the result-oriented name, this returns user info rows, not QuestionResultVO.
	 */
	public List<QuestionUserInfoVO> selectResultUserResultList(QuestionUserInfoVO questionUserInfoVO) throws Exception;

	//문제의 유저 답변 카운트
	int selectQuestionResultCnt(AnQuestionItemVO anQuestionItemVO) throws Exception;

	/**
	 * Deletes user info only. Results for the same user are removed separately by
	 * deleteQuestionUserResult.
	 */
	public void deleteQuestionUserInfo(QuestionUserInfoVO questionUserInfoVO) throws Exception;

	/**
	 * Deletes result rows only. The user info record stays until deleteQuestionUserInfo is called.
	 */
	public void deleteQuestionUserResult(QuestionUserInfoVO questionUserInfoVO) throws Exception;

	/**
	 * The result is the raw row map. Keys come from the query's columns and values are untyped, so
	 * callers must cast.
	 */
	public HashMap AnswersQuestionNum(QuestionUserInfoVO questionUserInfoVO) throws Exception;

}
