/*
 * Implements the IAM domain service by sending every call to one of two backends: the DomainDAO
 * when a freshly created CommonUtil reports iamServer() as true, otherwise the DomainService bean
 * injected as "DomainServicesp". The check runs again on every call, so the class keeps no state
 * beyond its two injected collaborators and callers need no particular call order. Most methods
 * pass their argument through unchanged. The admin and search list methods instead pack plain
 * string IDs into a new DomainVO for the DAO, while the other backend receives the raw strings.
 */
package egovframework.rfc3.iam.service.impl;

import egovframework.rfc3.common.util.CommonUtil;
import egovframework.rfc3.iam.dao.DomainDAO;
import egovframework.rfc3.iam.service.DomainService;
import egovframework.rfc3.iam.vo.DomainAdminVO;
import egovframework.rfc3.iam.vo.DomainVO;
import egovframework.rfc3.search.vo.SearchVO;
import egovframework.rte.fdl.cmmn.EgovAbstractServiceImpl;

import java.util.List;

import javax.annotation.Resource;
import javax.jws.WebMethod;

import org.springframework.stereotype.Service;

/**
 * IAM 도메인 서비스 구현 클래스
 */
@Service("DomainService")
public class DomainServiceImpl extends EgovAbstractServiceImpl implements DomainService {

	/**
	 * Local data-access backend, used whenever iamServer() returns true.
	 */
	@Resource(name="DomainDAO")
	private DomainDAO domainDAO;

	/**
	 * Alternate backend typed as this same service interface; it is called when iamServer()
	 * returns false, and for the two-argument list methods it receives the original string
	 * parameters rather than a VO.
	 */
	@Resource(name="DomainServicesp")
	private DomainService domainDAOsp;

	/* 도메인 리스트 전체 개수 */
	@Override
	public int selectDomainListTotCnt(DomainVO domainVO) throws Exception {
		// A new CommonUtil is built on each call, so the backend is chosen every time rather than
		// fixed at startup; the count comes straight from whichever backend answers.
		return (new CommonUtil().iamServer() ? domainDAO.selectDomainListTotCnt(domainVO) : domainDAOsp.selectDomainListTotCnt(domainVO));
	}

	/* IAM 도메인 리스트 조회 */
	@Override
	public List<DomainVO> selectDomainList(DomainVO domainVO) throws Exception {
		return (new CommonUtil().iamServer() ? domainDAO.selectDomainList(domainVO) : domainDAOsp.selectDomainList(domainVO));
	}

	/* IAM 도메인 리스트 조회 */
	@Override
	public List<DomainVO> selectDomainListForSgroupId(String sgroupId) throws Exception {
		return (new CommonUtil().iamServer() ? domainDAO.selectDomainListForSgroupId(sgroupId) : domainDAOsp.selectDomainListForSgroupId(sgroupId));
	}

	/* IAM 도메인 정보 조회 */
	@Override
	public DomainVO getDomainInfoForDomainId(String domainId) throws Exception {
		return (new CommonUtil().iamServer() ? domainDAO.getDomainInfoForDomainId(domainId) : domainDAOsp.getDomainInfoForDomainId(domainId));
	}

	/* 도메인 아이디 개수 조회 */
	@Override
	public int selectDomanIdCnt(DomainVO domainVO) throws Exception {
		return (new CommonUtil().iamServer() ? domainDAO.selectDomanIdCnt(domainVO) : domainDAOsp.selectDomanIdCnt(domainVO));
	}

	/* 도메인 개수 조회 */
	@Override
	public int selectIsDomainCnt(DomainVO domainVO) throws Exception {
		return (new CommonUtil().iamServer() ? domainDAO.selectIsDomainCnt(domainVO) : domainDAOsp.selectIsDomainCnt(domainVO));
	}

	/* 도메인 그룹정보 */
	@Override
	public DomainVO selectDomainSgroupId(DomainVO domainVO) throws Exception {
		return (new CommonUtil().iamServer() ? domainDAO.selectDomainSgroupId(domainVO) : domainDAOsp.selectDomainSgroupId(domainVO));
	}

	/* 도메인 그룹정보2 */
	@Override
	public DomainVO getDomainSgroupId(DomainVO domainVO) throws Exception {
		return (new CommonUtil().iamServer() ? domainDAO.getDomainSgroupId(domainVO) : domainDAOsp.getDomainSgroupId(domainVO));
	}

	/* 도메인그룹, 도메인 중복체크 */
	@Override
	public int selectIsNotDomainCnt(DomainVO domainVO) throws Exception {
		return (new CommonUtil().iamServer() ? domainDAO.selectIsNotDomainCnt(domainVO) : domainDAOsp.selectIsNotDomainCnt(domainVO));
	}

	/* IAM 도메인 등록 */
	@Override
	public void insertDomain(DomainVO domainVO) throws Exception {
		// Writes follow the same switch as reads, so a create, update or delete goes only to the
		// backend chosen at that moment; nothing is written to both.
		if(new CommonUtil().iamServer())
			domainDAO.insertDomain(domainVO);
		else
			domainDAOsp.insertDomain(domainVO);
	}

	/* IAM 도메인 수정 */
	@Override
	public void updateDomain(DomainVO domainVO) throws Exception {
		if(new CommonUtil().iamServer())
			domainDAO.updateDomain(domainVO);
		else
			domainDAOsp.updateDomain(domainVO);
	}

	/* IAM 도메인 삭제 */
	@Override
	public void deleteDomain(String domainId) throws Exception {
		if(new CommonUtil().iamServer())
			domainDAO.deleteDomain(domainId);
		else
			domainDAOsp.deleteDomain(domainId);
	}

	/* IAM 도메인정보 전체 삭제 */
	@Override
	public void deleteDomainForSiteGroup(String sgroupId) throws Exception {

		// Takes a site group ID rather than a domain ID and hands it unchanged to the chosen
		// backend, which decides what is removed.
		if(new CommonUtil().iamServer())
			domainDAO.deleteDomainForSiteGroup(sgroupId);
		else
			domainDAOsp.deleteDomainForSiteGroup(sgroupId);
	}

	/* IAM 도메인 관리자 리스트 조회 */
	@Override
	public List<DomainVO> selectDomainAdminList(String sgroupId, String domainId) throws Exception {

		// The VO is built before the switch even though only the DAO branch uses it; it carries
		// just the site group and domain IDs, with all other fields left at their defaults.
		// Example: ("sg1", "d1") gives the DAO a DomainVO with sgroupId sg1 and domainId d1, while
		// the other backend gets the two strings.
		DomainVO domainVO = new DomainVO();
		domainVO.setSgroupId(sgroupId);
		domainVO.setDomainId(domainId);

		return (new CommonUtil().iamServer() ? domainDAO.selectDomainAdminList(domainVO) : domainDAOsp.selectDomainAdminList(sgroupId, domainId));
	}

	/* IAM 도메인 관리자 리스트 조회 (사용자기준) */
	@Override
	public List<DomainVO> selectDomainUserAdminList(String sgroupId, String userId) throws Exception {
		// Packs the IDs the same way as the admin list, but with userId in place of domainId, so
		// the DAO query is keyed by site group and user.
		DomainVO domainVO = new DomainVO();
		domainVO.setSgroupId(sgroupId);
		domainVO.setUserId(userId);
		return (new CommonUtil().iamServer() ? domainDAO.selectDomainUserAdminList(domainVO) : domainDAOsp.selectDomainUserAdminList(sgroupId, userId));
	}

	/* IAM 사용자가 관리자로 등록된 도메인 개수 */
	@Override
	public int selectMyAdminDomainCnt(DomainVO domainVO) throws Exception {
		return (new CommonUtil().iamServer() ? domainDAO.selectMyAdminDomainCnt(domainVO) : domainDAOsp.selectMyAdminDomainCnt(domainVO));
	}

	/* IAM 관리자 지정 추가 */
	@Override
	public void insertDomainAdmin(DomainAdminVO domainAdminVO) throws Exception {
		if(new CommonUtil().iamServer())
			domainDAO.insertDomainAdmin(domainAdminVO);
		else
			domainDAOsp.insertDomainAdmin(domainAdminVO);
	}

	/* IAM 관리자 지정 삭제 */
	@Override
	public void deleteDomainAdmin(DomainAdminVO domainAdminVO) throws Exception {
		if(new CommonUtil().iamServer())
			domainDAO.deleteDomainAdmin(domainAdminVO);
		else
			domainDAOsp.deleteDomainAdmin(domainAdminVO);
	}

	/* IAM 도메인 복사를 위한 리스트 조회*/
	@Override
	public List<DomainVO> selectDomainCopyList(DomainVO domainVO) throws Exception {
		return (new CommonUtil().iamServer() ? domainDAO.selectDomainCopyList(domainVO) : domainDAOsp.selectDomainCopyList(domainVO));
	}

	/* IAM 전체 도메인 개수 조회 */
	@WebMethod(operationName = "totalDomainCnt")
	@Override
	public int totalDomainCnt() throws Exception {
		// The @WebMethod annotation names this operation totalDomainCnt for JAX-WS publishing; it
		// takes no argument, so both backends count without any filter object.
		return (new CommonUtil().iamServer() ? domainDAO.totalDomainCnt() : domainDAOsp.totalDomainCnt());
	}

	/* 사이트 그룹의 검색용 도메인 리스트 조회 */
	@Override
	public List<DomainVO> selectSearchDomainList(String sgroupId) throws Exception {

		// Only sgroupId is set here, so the DAO search query gets no domain or user value from
		// this method.
		DomainVO domainVO = new DomainVO();
		domainVO.setSgroupId(sgroupId);

		return (new CommonUtil().iamServer() ? domainDAO.selectSearchDomainList(domainVO) : domainDAOsp.selectSearchDomainList(sgroupId));
	}

	@Override
	public List<DomainVO> selectSearchDomainUserAdminList(String sgroupId, String userId) throws Exception {
		// Packs site group and user IDs like selectDomainUserAdminList, but routes them to the
		// search variant of the query on either backend.
		DomainVO domainVO = new DomainVO();
		domainVO.setSgroupId(sgroupId);
		domainVO.setUserId(userId);
		return (new CommonUtil().iamServer() ? domainDAO.selectSearchDomainUserAdminList(domainVO) : domainDAOsp.selectSearchDomainUserAdminList(sgroupId, userId));
	}

	@Override
	public List<DomainVO> selectIsSearchDomainList(SearchVO searchVO) throws Exception {
		// The SearchVO goes as is to either backend; no DomainVO is built for this lookup.
		return (new CommonUtil().iamServer() ? domainDAO.selectIsSearchDomainList(searchVO) : domainDAOsp.selectIsSearchDomainList(searchVO));
	}
}
