package egovframework.rfc3.iam.service;

import egovframework.rfc3.iam.vo.AuthoritesVO;

import java.util.List;

import javax.jws.WebParam;
import javax.jws.WebService;

/**
 * 회원그룹리소스권한 관리 Interface Class
 * 
 *
 */
@WebService
public interface AuthorService {

    /**
     * 회원그룹리소스권한 유무 rfc3 유틸 인터페에스 호출
     * 
     * @param authoritesVO
     * @return int
     * @exception Exception
     */
    public int selectAuthorExistCnt(@WebParam(name = "authoritesVO") AuthoritesVO authoritesVO) throws Exception;

    /**
     * 회원그룹리소스권한 등록 rfc3 유틸 인터페에스 호출
     * 
     * @param authoritesVO
     * @exception Exception
     */
    public void insertAuthor(@WebParam(name = "authoritesVO") AuthoritesVO authoritesVO) throws Exception;

    /**
     * 회원그룹리소스권한 수정 rfc3 유틸 인터페에스 호출
     * 
     * @param authoritesVO
     * @exception Exception
     */
    public void updateAuthor(@WebParam(name = "authoritesVO") AuthoritesVO authoritesVO) throws Exception;

    /**
     * 회원그룹리소스권한 삭제 rfc3 유틸 인터페에스 호출
     * 
     * @param authoritesVO
     * @exception Exception
     */
    public void deleteAuthor(@WebParam(name = "authoritesVO") AuthoritesVO authoritesVO) throws Exception;

    /**
     * 회원그룹리소스권한 조회 rfc3 유틸 인터페에스 호출
     * 
     * @param authoritesVO
     * @return List
     * @exception Exception
     */
    public List<AuthoritesVO> selectAuthorList(@WebParam(name = "authoritesVO") AuthoritesVO authoritesVO) throws Exception;
}
