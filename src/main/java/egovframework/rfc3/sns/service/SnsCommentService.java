/*
 * The service contract for SNS comments: counts, the next comment index, per-category listing,
 * single lookup, insert, reply update and delete.
 */
package egovframework.rfc3.sns.service;

import egovframework.rfc3.sns.vo.SnsCommentVO;

import java.util.List;

public interface SnsCommentService {

	public int selectSnsComentCount( String categoryId );
	
	public int getSnsCommentIdx( String categoryId );

	public int selectSnsComentReplyCount( SnsCommentVO snsCommentVO );

	public List<SnsCommentVO> selectSnsCommentList( String categoryId );

	public SnsCommentVO getSnsCommentInfo( long snsCmtSid );

	public void insertSnsComment( SnsCommentVO snsCommentVO );

	public void updateSnsCommentReply( SnsCommentVO snsCommentVO );

	public void deleteSnsComment( long snsCmtSid );

}
