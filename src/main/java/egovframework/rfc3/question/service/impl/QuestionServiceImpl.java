/*
 * Service layer for surveys; every call is handed to the injected QuestionDAO, and the results
 * come back unchanged. The only added work is on three insert paths (questions, user results and
 * per-user info), which stamp timestamps on the caller's object before the DAO writes it. Defaults
 * for null counts and draw totals (1 and an empty EgovMap) come from the DAO, so callers of this
 * service see them too. The class holds no state of its own besides the DAO reference.
 */
package egovframework.rfc3.question.service.impl;

import egovframework.rfc3.common.util.EgovDateUtil;
import egovframework.rfc3.question.dao.QuestionDAO;
import egovframework.rfc3.question.service.QuestionService;
import egovframework.rfc3.question.vo.AnQuestionItemVO;
import egovframework.rfc3.question.vo.AnQuestionVO;
import egovframework.rfc3.question.vo.QuestionResultVO;
import egovframework.rfc3.question.vo.QuestionUserInfoVO;
import egovframework.rfc3.question.vo.QuestionVO;
import egovframework.rte.fdl.cmmn.EgovAbstractServiceImpl;
import egovframework.rte.psl.dataaccess.util.EgovMap;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * Registered as "QuestionService"; callers that look it up by name must use this exact string.
 */
@Service("QuestionService")
public class QuestionServiceImpl extends EgovAbstractServiceImpl implements QuestionService {
	@Resource(name="QuestionDAO")
	private QuestionDAO questionDAO;

	@Override
	public int selectQuestionListTotal(QuestionVO questionVO) throws Exception {
		// The DAO returns 1 when the count query yields null, so a list with no matches reports 1
		// here.
		return questionDAO.selectQuestionListTotal(questionVO);
	}

	@Override
	public List<QuestionVO> selectQuestionList(QuestionVO questionVO) throws Exception {
		return questionDAO.selectQuestionList(questionVO);
	}

	@Override
	public void insertQuestion(QuestionVO questionVO) throws Exception {
		// This overwrites any register_dt the caller set, and it changes the caller's own object,
		// which keeps the stamped value after the call returns.
		questionVO.setRegister_dt(new Date());
		questionDAO.insertQuestion(questionVO);
	}
	
	@Override
	public void updateQuestion(QuestionVO questionVO) throws Exception {
		questionDAO.updateQuestion(questionVO);
	}

	@Override
	public void updateQuestionAnswerCount(QuestionVO questionVO) throws Exception {
		questionDAO.updateQuestionAnswerCount(questionVO);
	}

	@Override
	public QuestionVO getQuestion(QuestionVO questionVO) throws Exception {
		return questionDAO.getQuestion(questionVO);
	}

	@Override
	public void deleteQuestion(QuestionVO questionVO) throws Exception {
		questionDAO.deleteQuestion(questionVO);
	}

	@Override
	public List<AnQuestionVO> selectAnQuestionList(QuestionVO questionVO) throws Exception {
		return questionDAO.selectAnQuestionList(questionVO);
	}

	@Override
	public AnQuestionVO getAnQuestion(AnQuestionVO anQuestionVO) throws Exception {
		return questionDAO.getAnQuestion(anQuestionVO);
	}

	@Override
	public void insertAnQuestion(AnQuestionVO anQuestionVO) throws Exception {
		questionDAO.insertAnQuestion(anQuestionVO);
	}
	
	@Override
	public void updateAnQuestion(AnQuestionVO anQuestionVO) throws Exception {
		questionDAO.updateAnQuestion(anQuestionVO);
	}

	@Override
	public void updateAnQuestionOrder(AnQuestionVO anQuestionVO) throws Exception {
		questionDAO.updateAnQuestionOrder(anQuestionVO);
	}

	@Override
	public void deleteAnQuestion(AnQuestionVO anQuestionVO) throws Exception {
		questionDAO.deleteAnQuestion(anQuestionVO);
	}

	@Override
	public List<AnQuestionItemVO> selectAnQuestionItemList(AnQuestionVO anQuestionVO) throws Exception {
		return questionDAO.selectAnQuestionItemList(anQuestionVO);
	}

	@Override
	public void insertAnQuestionItem(AnQuestionItemVO anQuestionItemVO) throws Exception {
		questionDAO.insertAnQuestionItem(anQuestionItemVO);
	}
	
	@Override
	public void updateAnQuestionItem(AnQuestionItemVO anQuestionItemVO) throws Exception {
		questionDAO.updateAnQuestionItem(anQuestionItemVO);
	}

	@Override
	public void deleteAnQuestionItem(AnQuestionVO anQuestionVO) throws Exception {
		questionDAO.deleteAnQuestionItem(anQuestionVO);
	}


	@Override
	public int selectQuestionWebListTotal(QuestionVO questionVO) throws Exception {
		return questionDAO.selectQuestionWebListTotal(questionVO);
	}

	@Override
	public List<QuestionVO> selectQuestionWebList(QuestionVO questionVO) throws Exception {
		return questionDAO.selectQuestionWebList(questionVO);
	}

	@Override
	public void insertQuestionResult(QuestionResultVO questionResultVO) throws Exception {
		// The same stamping as insertQuestion: the caller's register_dt is replaced with the
		// current time before the insert.
		questionResultVO.setRegister_dt(new Date());
		questionDAO.insertQuestionResult(questionResultVO);
	}

	@Override
	public List<QuestionResultVO> selectQuestionResult(AnQuestionItemVO anQuestionItemVO) throws Exception {
		return questionDAO.selectQuestionResult(anQuestionItemVO);
	}

	@Override
	public List<QuestionResultVO> selectResultUserResult(AnQuestionItemVO anQuestionItemVO) throws Exception {
		return questionDAO.selectResultUserResult(anQuestionItemVO);
	}

	
	@Override
	public List<QuestionResultVO> selectQuestionUserResult(QuestionUserInfoVO questionUserInfoVO) throws Exception {
		return questionDAO.selectQuestionUserResult(questionUserInfoVO);
	}

	@Override
	public int selectQuestionUserInfoListTotal(QuestionUserInfoVO questionUserInfoVO) throws Exception {
		return questionDAO.selectQuestionUserInfoListTotal(questionUserInfoVO);
	}

	@Override
	public List<QuestionUserInfoVO> selectQuestionUserInfoList(QuestionUserInfoVO questionUserInfoVO) throws Exception {
		return questionDAO.selectQuestionUserInfoList(questionUserInfoVO);
	}

	@Override
	public List<QuestionUserInfoVO> selectQuestionEventLotList(QuestionUserInfoVO questionUserInfoVO) throws Exception {
		return questionDAO.selectQuestionEventLotList(questionUserInfoVO);
	}

	@Override
	public EgovMap selectQuestionEventLotTotal(QuestionUserInfoVO questionUserInfoVO) throws Exception {
		// The result is never null; with no row the DAO supplies an empty EgovMap.
		return questionDAO.selectQuestionEventLotTotal(questionUserInfoVO);
	}

	@Override
	public void insertQuestionUserInfo(QuestionUserInfoVO questionUserInfoVO) throws Exception {
		// "yyyy" formats to a four-digit year string, and "yyyy-MM-dd" gives a zero-padded date
		// such as four digits, a dash, two digits, a dash, two digits.
		questionUserInfoVO.setQuestionYear(EgovDateUtil.getDate(new Date(), "yyyy"));
		questionUserInfoVO.setQuestionDate(EgovDateUtil.getDate(new Date(), "yyyy-MM-dd"));
		// Each of the three fields takes its own new Date(), so the year, date and register_dt
		// come from separate instants, taken moments apart.
		questionUserInfoVO.setRegister_dt(new Date());
		questionDAO.insertQuestionUserInfo(questionUserInfoVO);
	}

	@Override
	public List<QuestionResultVO> selectQuestionUserList(QuestionVO questionVO) throws Exception {
		return questionDAO.selectQuestionUserList(questionVO);
	}
	
	@Override
	public QuestionResultVO selectResultUserResultExcel(QuestionResultVO questionResultVO) throws Exception {
		return questionDAO.selectResultUserResultExcel(questionResultVO);
	}
	@Override
	public QuestionResultVO selectResultUserResultExcel2(QuestionResultVO questionResultVO) throws Exception {
		return questionDAO.selectResultUserResultExcel2(questionResultVO);
	}
	
	@Override
	public List<QuestionUserInfoVO> selectResultUserResultList(QuestionUserInfoVO questionUserInfoVO) throws Exception {
		return questionDAO.selectResultUserResultList(questionUserInfoVO);
	}

	@Override
	public int selectQuestionResultCnt(AnQuestionItemVO anQuestionItemVO) throws Exception {
		// The DAO maps a null count to 1, so this cannot tell "one answer" from "no result row".
		return questionDAO.selectQuestionResultCnt(anQuestionItemVO);
	}

	@Override
	public void deleteQuestionUserInfo(QuestionUserInfoVO questionUserInfoVO) throws Exception {
		questionDAO.deleteQuestionUserInfo(questionUserInfoVO);
	}

	@Override
	public void deleteQuestionUserResult(QuestionUserInfoVO questionUserInfoVO) throws Exception {
		questionDAO.deleteQuestionUserResult(questionUserInfoVO);
		
	}

	@Override
	public HashMap AnswersQuestionNum(QuestionUserInfoVO questionUserInfoVO) throws Exception {
		// The raw HashMap is passed through as returned, with no key checking or conversion here.
		return questionDAO.AnswersQuestionNum(questionUserInfoVO);
	}

}
