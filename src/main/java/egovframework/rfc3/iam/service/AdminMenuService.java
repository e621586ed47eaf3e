package egovframework.rfc3.iam.service;

import egovframework.rfc3.iam.vo.AdminMenuOfficeVO;
import egovframework.rfc3.iam.vo.AdminMenuVO;

import java.util.List;

import javax.jws.WebParam;
import javax.jws.WebService;

/**
 * 관리자 메뉴 정보 Interface Class
 * @class Name : AdminMenuService
 */
@WebService
public interface AdminMenuService {

	/**
	 * 관리자 메뉴 전체 목록 조회
	 * @param adminMenuVO
	 * @return
	 * @throws Exception
	 */
	public List<AdminMenuVO> selectAdminMenuList(@WebParam(name="adminMenuVO") AdminMenuVO adminMenuVO) throws Exception;
	
	/**
	 * 그룹별 관리 메뉴 조회
	 * @param groupIdx
	 * @return
	 * @throws Exception
	 */
	public List<AdminMenuVO> selectGroupAdmList (@WebParam(name="groupIdx") int groupIdx) throws Exception;
	
	/**
	 * 하위자식 부모맵핑 개수 카운트
	 * @param adminMenuVO
	 * @return
	 * @throws Exception
	 */
	public int subAdminMenuListCnt (@WebParam(name="adminMenuVO") AdminMenuVO adminMenuVO) throws Exception;
	
	/**
	 * 관리자 메뉴 순서 중복 개수 조회
	 * @param adminMenuVO
	 * @return
	 * @throws Exception
	 */
	public int getOrderSidDuplicateCnt(@WebParam(name="adminMenuVO") AdminMenuVO adminMenuVO) throws Exception;
	
	/**
	 * 최대 그룹 인덱스 조회
	 * @return
	 * @throws Exception
	 */
	public int getMaxGroupIdx() throws Exception;
	
	/**
	 * 같은 그룹내 관리자 메뉴 최대 순서 조회
	 * @param groupIdx
	 * @return
	 * @throws Exception
	 */
	public int getMaxOrderSid(@WebParam(name="groupIdx") int groupIdx) throws Exception;
	
	/**
	 * 관리자 메뉴 정보 조회
	 * @param admSid
	 * @return
	 * @throws Exception
	 */
	public AdminMenuVO getAdminMenuInfo(@WebParam(name="admSid") String admSid) throws Exception;
	
	/**
	 * 관리자 메뉴 정보 조회 - URL용
	 * @param url
	 * @return
	 * @throws Exception
	 */
	public AdminMenuVO getAdminMenuInfoUrl(@WebParam(name="url") String url) throws Exception;
	
	/**
	 * 관리자 메뉴 등록
	 * @param adminMenuVO
	 * @throws Exception
	 */
	public void insertAdminMenu(@WebParam(name="adminMenuVO") AdminMenuVO adminMenuVO) throws Exception;
	
	/**
	 * 관리자 메뉴 수정
	 * @param adminMenuVO
	 * @throws Exception
	 */
	public void updateAdminMenu(@WebParam(name="adminMenuVO") AdminMenuVO adminMenuVO) throws Exception;
	
	/**
	 * 관리자 메뉴 삭제
	 * @param admSid
	 * @throws Exception
	 */
	public void deleteAdminMenu(@WebParam(name="admSid") String admSid) throws Exception;
	
	/**
	 * 관리권한 정보 카운트
	 * @param adminMenuOfficeVO
	 * @return
	 * @throws Exception
	 */
	public int adminMenuOfficeCnt(@WebParam(name="adminMenuOfficeVO") AdminMenuOfficeVO adminMenuOfficeVO) throws Exception;

	/**
	 * 관리자메뉴 별 관리 권한 목록 조회
	 * @param admSid
	 * @return
	 * @throws Exception
	 */
	public List<AdminMenuOfficeVO> selectAdminMenuAuthList(@WebParam(name="admSid") String admSid) throws Exception;
	
	/**
	 * 관리자 메뉴 관리권한 조회
	 * @param authSid
	 * @return
	 * @throws Exception
	 */
	public AdminMenuOfficeVO getAdminMenuOffice(@WebParam(name="authSid") long authSid) throws Exception;
	
	/**
	 * 관리자 메뉴 관리권한 등록
	 * @param adminMenuOfficeVO
	 * @throws Exception
	 */
	public void insertAdminMenuOffice(@WebParam(name="adminMenuOfficeVO") AdminMenuOfficeVO adminMenuOfficeVO) throws Exception;
	
	/**
	 * 관리자 메뉴 관리권한 수정
	 * @param adminMenuOfficeVO
	 * @throws Exception
	 */
	public void updateAdminMenuOffice(@WebParam(name="adminMenuOfficeVO") AdminMenuOfficeVO adminMenuOfficeVO) throws Exception;
	
	/**
	 * 관리자 메뉴 관리권한 삭제
	 * @param authSid
	 * @throws Exception
	 */
	public void deleteAdminMenuOffice(@WebParam(name="authSid") long authSid) throws Exception;
}
