/*
 * Implements the IAM group service by choosing, on each call, between the GroupDAO and the
 * GroupService bean injected as "GroupServicesp", based on a freshly created CommonUtil's
 * iamServer() result. Before branching, the group insert and update methods and the hierarchy
 * insert stamp the VO with the current Date, so both backends get the same timestamp and the
 * caller's object is changed. selectGroupListForSgroupId is the one method with its own logic: on
 * the DAO path it can drop admin groups from the result in memory. A few methods adapt arguments,
 * either by wrapping an ID in a GroupVO or by calling a differently named DAO method.
 */
package egovframework.rfc3.iam.service.impl;

import egovframework.rfc3.common.util.CommonUtil;
import egovframework.rfc3.iam.dao.GroupDAO;
import egovframework.rfc3.iam.service.GroupService;
import egovframework.rfc3.iam.vo.GroupHierarchyVO;
import egovframework.rfc3.iam.vo.GroupVO;
import egovframework.rfc3.iam.vo.IamTree;
import egovframework.rte.fdl.cmmn.EgovAbstractServiceImpl;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * IAM 그룹 서비스 구현 클래스
 */
@Service("GroupService")
public class GroupServiceImpl extends EgovAbstractServiceImpl implements GroupService {

	/**
	 * Local backend, used when iamServer() returns true.
	 */
	@Resource(name="GroupDAO")
	private GroupDAO groupDAO;

	/**
	 * Alternate backend of the same service type, called when iamServer() returns false.
	 */
	@Resource(name="GroupServicesp")
	private GroupService groupDAOsp;

	/* 그룹 전체 갯수 */
	@Override
	public int selectGroupListTotCnt(GroupVO groupVO) throws Exception {
		return (new CommonUtil().iamServer() ? groupDAO.selectGroupListTotCnt(groupVO) : groupDAOsp.selectGroupListTotCnt(groupVO));
	}

	/* 그룹조회 */
	@Override
	public List<GroupVO> selectGroupList(GroupVO groupVO) throws Exception {
		return (new CommonUtil().iamServer() ? groupDAO.selectGroupList(groupVO) : groupDAOsp.selectGroupList(groupVO));
	}


	/* SGROUP 정보로 그룹 정보 조회 (write 모드의 비관리자는 관리자 그룹에 속한 그룹을 제외) */
	@Override
	public List<GroupVO> selectGroupListForSgroupId(String sgroupId, String flag, boolean isAdmin)throws Exception{

		if(new CommonUtil().iamServer()) {
			// Filtering happens only when the flag is "write" and the caller is not an admin; a
			// null or any other flag skips it, because equals is called on the literal.
			if("write".equals(flag) && !isAdmin) {
				 List<GroupVO> lastList = new ArrayList<GroupVO>();
				 List<GroupVO> allGroupList = groupDAO.selectGroupListForSgroupId(sgroupId);
				 List<GroupVO> roleAdminGroupList = groupDAO.selectRoleAdminGroupListForSgroupId(sgroupId);

				 // For each group, cnt counts the admin-list entries with the same group ID, and
				 // any match, even a duplicate, excludes the group. Example: all groups A, B, C
				 // with admin groups B yields A, C in their original order. The cost grows as
				 // all-groups times admin-groups comparisons.
				 for(int i=0;i<allGroupList.size();i++) {
					 GroupVO allVO = allGroupList.get(i);
					 int cnt = 0;
					 for(int j=0;j<roleAdminGroupList.size();j++) {

						 GroupVO roleVO = roleAdminGroupList.get(j);

						 if(allVO.getGroupId().equals(roleVO.getGroupId())) {
							 cnt++;
						 }
					 }
					 if(cnt < 1) {
						 lastList.add(allVO);
					 }
				 }
				 return lastList;
			}else {
				return groupDAO.selectGroupListForSgroupId(sgroupId);
			}

		}else {
			// The other backend gets flag and isAdmin unchanged; no filtering is applied on this
			// side.
			return groupDAOsp.selectGroupListForSgroupId(sgroupId,flag,isAdmin);
		}
	}

	/* SGROUP 정보로 관리자 그룹 정보 조회 */
	@Override
	public List<GroupVO> selectRoleAdminGroupListForSgroupId(String sgroupId) throws Exception {
		return (new CommonUtil().iamServer() ? groupDAO.selectRoleAdminGroupListForSgroupId(sgroupId) : groupDAOsp.selectRoleAdminGroupListForSgroupId(sgroupId));
	}
	/* 조직도  초기 화면, 최상위 그룹 조회 */
	@Override
	public List<IamTree> getRootNodeOfGroup(String sgroupId) throws Exception {
		return (new CommonUtil().iamServer() ? groupDAO.getRootNodeOfGroup(sgroupId) : groupDAOsp.getRootNodeOfGroup(sgroupId));
	}

	/* 그룹정보 조회 */
	@Override
	public GroupVO get(String groupId) throws Exception {
		// The DAO takes a GroupVO carrying only the ID, while the other backend takes the plain
		// string.
		GroupVO groupVO = new GroupVO();
		groupVO.setGroupId(groupId);
		return (new CommonUtil().iamServer() ? groupDAO.get(groupVO) : groupDAOsp.get(groupId));
	}
	
	/* 선택된 그룹의 상위 그룹 조회 */
	@Override
	public List<GroupHierarchyVO> getParentsGroup(String groupId) throws Exception {
		// On the local path the result comes from getGroupHierarchiesForParentGroup, a differently
		// named DAO method.
		return (new CommonUtil().iamServer() ? groupDAO.getGroupHierarchiesForParentGroup(groupId) : groupDAOsp.getParentsGroup(groupId));
	}

	/* 그룹 생성 */
	@Override
	public void insertGroup(GroupVO groupVO) throws Exception {

		// Set before the switch so the creation time comes from this server's clock on either
		// backend; it overwrites any date the caller set.
		groupVO.setCreateDate(new Date());
		if(new CommonUtil().iamServer())
			groupDAO.insertGroup(groupVO);
		else
			groupDAOsp.insertGroup(groupVO);
	}

	/* 그룹 수정 */
	@Override
	public void updateGroup(GroupVO groupVO) throws Exception {

		// The modification date is stamped the same way, replacing whatever the caller supplied.
		groupVO.setModifyDate(new Date());
		if(new CommonUtil().iamServer())
			groupDAO.updateGroup(groupVO);
		else
			groupDAOsp.updateGroup(groupVO);
	}

	/* 그룹 삭제 */
	@Override
	public void deleteGroup(GroupVO groupVO) throws Exception {
		if(new CommonUtil().iamServer())
			groupDAO.deleteGroup(groupVO);
		else
			groupDAOsp.deleteGroup(groupVO);
	}
	
	/* 그룹 일괄 삭제 */
	@Override
	public void deleteGroupForSiteGroup(String sgroupId) throws Exception {
		if(new CommonUtil().iamServer())
			groupDAO.deleteGroupForSiteGroup(sgroupId);
		else
			groupDAOsp.deleteGroupForSiteGroup(sgroupId);
	}

	/* 그룹 계층관리 생성 */
	@Override
	public void insertGroupHierarchy(GroupHierarchyVO groupHierarchyVO) throws Exception {

		// Hierarchy creation is stamped the same way, while updateGroupHierarchy below sets no
		// date at all.
		groupHierarchyVO.setCreateDate(new Date());
		if(new CommonUtil().iamServer())
			groupDAO.insertGroupHierarchy(groupHierarchyVO);
		else
			groupDAOsp.insertGroupHierarchy(groupHierarchyVO);
	}
	

	/* 그룹 계층관리 업데이트 */
	@Override
	public void updateGroupHierarchy(GroupHierarchyVO groupHierarchyVO) throws Exception {
		if(new CommonUtil().iamServer()) {
			groupDAO.updateGroupHierarchy(groupHierarchyVO);
		}else {
			groupDAOsp.updateGroupHierarchy(groupHierarchyVO);
		}
	}

	/* 그룹 계층관리 삭제 */
	@Override
	public void deleteGroupHierarchy(String groupId) throws Exception {
		if(new CommonUtil().iamServer())
			groupDAO.deleteGroupHierarchy(groupId);
		else
			groupDAOsp.deleteGroupHierarchy(groupId);
	}

	/* 그룹 초기화 */
	@Override
	public void initialGroup(String sgroupId) throws Exception {
		// Takes a site group ID and passes it unchanged to the chosen backend.
		if(new CommonUtil().iamServer())
			groupDAO.initialGroup(sgroupId);
		else
			groupDAOsp.initialGroup(sgroupId);
	} 
}
