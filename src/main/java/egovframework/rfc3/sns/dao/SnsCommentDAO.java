/*
 * Reads and writes SNS comment rows, each method running one named SQL map statement from the
 * snsCommentDAO namespace through the helpers inherited from RfcCMSAbstractDAO. The three
 * single-value queries return 1 when the statement yields no value.
 */
package egovframework.rfc3.sns.dao;

import egovframework.rfc3.common.dao.RfcCMSAbstractDAO;
import egovframework.rfc3.sns.vo.SnsCommentVO;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository("SnsCommentDAO")
public class SnsCommentDAO extends RfcCMSAbstractDAO{

	/**
	 * 카테고리의 Sns Comment 카운팅
	 */
	public int selectSnsComentCount( String categoryId ){
		Object obj = getSqlMapClientTemplate().queryForObject("snsCommentDAO.selectSnsComentCount", categoryId);
		// No value yields 1 rather than 0. A caller cannot tell an empty result from a count of
		// one.
		if (obj == null) return 1;
		// The cast requires the statement to return an Integer. Any other type throws
		// ClassCastException.
		return (Integer)obj;
	}

	/**
	 * 해당 카테고리Id 의 sns_cmt_idx 조회
	 */
	public int getSnsCommentIdx( String categoryId ){
		Object obj = getSqlMapClientTemplate().queryForObject("snsCommentDAO.getSnsCommentIdx", categoryId);
		// When the query yields no value, for example for a category with no rows, the index
		// returned is 1.
		if (obj == null) return 1;
		return (Integer)obj;
	}

	/**
	 * SNS 댓글 답변 카운팅
	 */
	public int selectSnsComentReplyCount( SnsCommentVO snsCommentVO ){
		Object obj = getSqlMapClientTemplate().queryForObject("snsCommentDAO.selectSnsComentReplyCount", snsCommentVO);
		// This returns 1 when no value comes back, like the other counts.
		if (obj == null) return 1;
		return (Integer)obj;
	}

	/**
	 * 카테고리별 SNS 댓글 목록
	 */
	@SuppressWarnings("unchecked")
	public List<SnsCommentVO> selectSnsCommentList( String categoryId ){
		return list( "snsCommentDAO.selectSnsCommentList", categoryId );
	}

	/**
	 * SNS 댓글 정보조회
	 */
	public SnsCommentVO getSnsCommentInfo( long snsCmtSid ){
		// The long id is boxed to pass it as the statement parameter. The cast requires the
		// statement to map to SnsCommentVO.
		return (SnsCommentVO) selectByPk( "snsCommentDAO.getSnsCommentInfo", snsCmtSid );
	}

	/**
	 * SNS 댓글 기록
	 */
	public void insertSnsComment( SnsCommentVO snsCommentVO ){
		insert( "snsCommentDAO.insertSnsComment", snsCommentVO );
	}

	/**
	 * SNS 댓글 답변기록
	 */
	public void updateSnsCommentReply( SnsCommentVO snsCommentVO ){
		update( "snsCommentDAO.updateSnsCommentReply", snsCommentVO );
	}

	/**
	 * SNS 댓글 삭제
	 */
	public void deleteSnsComment( long snsCmtSid ){
		delete( "snsCommentDAO.deleteSnsComment", snsCmtSid );
	}

}
