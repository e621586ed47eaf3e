package egovframework.rfc3.iam.service.impl;

import egovframework.rfc3.common.util.CommonUtil;
import egovframework.rfc3.iam.dao.SiteGroupDAO;
import egovframework.rfc3.iam.service.SiteGroupService;
import egovframework.rfc3.iam.vo.SiteGroupVO;
import egovframework.rte.fdl.cmmn.EgovAbstractServiceImpl;
import egovframework.rte.fdl.idgnr.EgovIdGnrService;

import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * 사이트그룹 서비스 구현클래스
 * 
 * 
 */

@Service("SiteGroupService")
public class SiteGroupServiceImpl extends EgovAbstractServiceImpl implements SiteGroupService {

	/**
	 * The local SiteGroupDAO and the id generator are used only when iamServer() is true.
	 * Otherwise calls go unchanged to the SiteGroupServicesp bean.
	 */
	@Resource(name = "SiteGroupDAO")
	private SiteGroupDAO siteGroupDAO;

	@Resource(name = "RFCSgroupIdGnrService")
	private EgovIdGnrService egovIdgenService;
	
	// spring db 
	@Resource(name = "SiteGroupServicesp")
    private SiteGroupService siteGroupDAOsp;
	
	/**
	 * 사이트그룹 목록 건수를 조회한다.
	 * @param siteGroupVO - 사이트그룹 VO
	 * @return int
	 * @throws Exception
	 */
	@Override
	public int selectSiteGroupListTotCnt(SiteGroupVO siteGroupVO) throws Exception {
		int tot;
		// The target is chosen again on each call, so a count and its list come from the same side
		// only while iamServer() keeps the same answer.
		if (!new CommonUtil().iamServer()) {
			tot = siteGroupDAOsp.selectSiteGroupListTotCnt(siteGroupVO);
		} else {
			tot = siteGroupDAO.selectSiteGroupListTotCnt(siteGroupVO);
		}
		return tot;
	}

	/**
	 * 사이트그룹 목록을 조회한다.
	 * @param siteGroupVO - 사이트그룹VO
	 * @return List<SiteGroupVO>
	 * @throws Exception
	 */
	@Override
	public List<SiteGroupVO> selectSiteGroupList(SiteGroupVO siteGroupVO) throws Exception {
		List<SiteGroupVO> list;
		if (!new CommonUtil().iamServer()) {
		 	list = siteGroupDAOsp.selectSiteGroupList(siteGroupVO);
        } else {
		 	list = siteGroupDAO.selectSiteGroupList(siteGroupVO);
        }
		return list;
    }

	/**
	 * 사이트그룹 전체목록을 조회한다.
	 * @return List<SiteGroupVO>
	 * @throws Exception
	 */
	@Override
	public List<SiteGroupVO> selectAllSiteGroupList() throws Exception {
		List<SiteGroupVO> list;
		if (!new CommonUtil().iamServer()) {
		 	list = siteGroupDAOsp.selectAllSiteGroupList();
        } else {
		 	// This delegates to the one-argument overload, which checks iamServer() again and then
		 	// passes an empty id to the DAO.
		 	list = selectAllSiteGroupList("");
        }
		return list;
	}

	/**
	 * 사이트그룹 전체목록을 조회한다.
	 * @param sgroupId - 사이트그룹ID
	 * @return List<SiteGroupVO>
	 * @throws Exception
	 */
	@Override
	public List<SiteGroupVO> selectAllSiteGroupList(String sgroupId) throws Exception {
		List<SiteGroupVO> list;
		if (!new CommonUtil().iamServer()) {
		 	list = siteGroupDAOsp.selectAllSiteGroupList(sgroupId);
        } else {
		 	list = siteGroupDAO.selectAllSiteGroupList(sgroupId);
        }
		return list;
    }

	/**
	 * 사이트그룹 상세정보를 조회한다.
	 * @param sgroupId - 사이트그룹ID
	 * @return SiteGroupVO - 사이트그룹 VO
	 * @throws Exception
	 */
	@Override
	public SiteGroupVO siteGroupInfo(String sgroupId) throws Exception {
		SiteGroupVO vo;
		if (!new CommonUtil().iamServer()) {
		 	vo = siteGroupDAOsp.siteGroupInfo(sgroupId);
        } else {
		 	vo = siteGroupDAO.siteGroupInfo(sgroupId);
        }
		return vo;
	}
 
	/**
	 * 사이트그룹을 등록한다.
	 * @param siteGroupVO - 사이트그룹 VO
	 * @return void
	 * @throws Exception
	 */
	@Override
	public void insertSiteGroup(SiteGroupVO siteGroupVO) throws Exception {
		if (!new CommonUtil().iamServer()) {
		 	siteGroupDAOsp.insertSiteGroup(siteGroupVO);
        } else {
            // A new id from RFCSgroupIdGnrService replaces any sgroupId the caller set, and the
            // caller's VO holds it afterwards. The id and create date are filled in only on the
            // local branch; a forwarded insert sends the VO untouched.
            String sgroupId = egovIdgenService.getNextStringId();
            siteGroupVO.setSgroupId(sgroupId);
            siteGroupVO.setCreateDate(new Date());
		 	siteGroupDAO.insertSiteGroup(siteGroupVO);
        }
	} 

	/**
    * 사이트그룹 정보를 수정한다. 
	 * @param siteGroupVO - 사이트그룹 VO
	 * @return void 
	 * @throws Exception
	 */
	@Override
	public void updateSiteGroup(SiteGroupVO siteGroupVO) throws Exception {
		if (!new CommonUtil().iamServer()) {
		 	siteGroupDAOsp.updateSiteGroup(siteGroupVO);
        } else {
            // The modify date is set only for the local DAO, on the caller's own VO.
            siteGroupVO.setModifyDate(new Date());
		 	siteGroupDAO.updateSiteGroup(siteGroupVO);
        }
	}

	/**
	 * 사이트그룹을 삭제한다.
	 * @param sgroupId - 사이트그룹ID
	 * @return void
	 * @throws Exception
	 */
	@Override
	public void deleteSiteGroup(String sgroupId) throws Exception {
		if (!new CommonUtil().iamServer()) {
		 	siteGroupDAOsp.deleteSiteGroup(sgroupId);
        } else {
		 	siteGroupDAO.deleteSiteGroup(sgroupId);
        }
	}
}
