package egovframework.rfc3.common.service;

import egovframework.rfc3.common.vo.CodeSequence;

/**
 * 공통 시퀀스 코드
 */
public interface IdgenService {

	/**
	 * 아이디 Id를 가져온다.
	 * @param codeSequence
	 * @return
	 * @throws Exception
	 */
	public String getIdNextId(CodeSequence codeSequence) throws Exception;
}
