/*
 * Implements SnsCommentService by passing each call unchanged to SnsCommentDAO. The DAO's rule of
 * returning 1 when a count query yields no value therefore reaches callers unaltered. No method
 * adds checks, timestamps or other logic of its own.
 */
package egovframework.rfc3.sns.service.impl;

import egovframework.rfc3.sns.dao.SnsCommentDAO;
import egovframework.rfc3.sns.service.SnsCommentService;
import egovframework.rfc3.sns.vo.SnsCommentVO;
import egovframework.rte.fdl.cmmn.EgovAbstractServiceImpl;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service("SnsCommentService")
public class SnsCommentServiceImpl extends EgovAbstractServiceImpl implements SnsCommentService  {

	@Resource(name="SnsCommentDAO")
	private SnsCommentDAO snsCommentDAO;

	@Override
	public int selectSnsComentCount( String categoryId ) {
		
		return snsCommentDAO.selectSnsComentCount( categoryId );
	}
	
	@Override
	public int getSnsCommentIdx(String categoryId) {
		// The result is 1 when the category has no value for the query.
		return snsCommentDAO.getSnsCommentIdx(categoryId);
	}

	@Override
	public int selectSnsComentReplyCount( SnsCommentVO snsCommentVO ) {
		
		return snsCommentDAO.selectSnsComentReplyCount( snsCommentVO );
	}

	@Override
	public List<SnsCommentVO> selectSnsCommentList(String categoryId) {

		return snsCommentDAO.selectSnsCommentList( categoryId );
	}

	@Override
	public SnsCommentVO getSnsCommentInfo(long snsCmtSid) {

		return snsCommentDAO.getSnsCommentInfo( snsCmtSid );
	}

	@Override
	public void insertSnsComment(SnsCommentVO snsCommentVO) {

		snsCommentDAO.insertSnsComment( snsCommentVO );
	}

	@Override
	public void updateSnsCommentReply(SnsCommentVO snsCommentVO) {

		// Only the reply fields that the mapped statement uses are written. No timestamp is set
		// here.
		snsCommentDAO.updateSnsCommentReply( snsCommentVO );

	}

	@Override
	public void deleteSnsComment(long snsCmtSid) {
		
		snsCommentDAO.deleteSnsComment( snsCmtSid );
	}

}
