/*
 * The service contract for SNS account information: count, list, lookup, insert, update and
 * delete, all keyed on SnsInfoVO.
 */
package egovframework.rfc3.sns.service;

import egovframework.rfc3.sns.vo.SnsInfoVO;

import java.util.List;

public interface SnsInfoService {

	public int selectSnsInfoCount( SnsInfoVO snsInfoVO );

	public List<SnsInfoVO> selectSnsInfoList( SnsInfoVO snsInfoVO );

	public SnsInfoVO getSnsInfo(SnsInfoVO snsInfoVO);

	public void insertSnsInfo( SnsInfoVO snsInfoVO );

	public void updateSnsInfo( SnsInfoVO snsInfoVO );

	public void deleteSnsInfo( SnsInfoVO snsInfoVO );

}
