/*
 * Stores groups and their parent-child hierarchy rows through named statements of
 * RfcIAMAbstractDAO, and seeds a site group with its starting groups. initialGroup is the only
 * method that builds records itself: it draws new group ids from the injected id generator,
 * inserts two groups for the given sgroupId and links them with one hierarchy row. Every other
 * method passes its argument straight to one statement. Hierarchy rows are created, updated and
 * removed through their own methods, separately from the group rows.
 */
package egovframework.rfc3.iam.dao;

import egovframework.rfc3.common.dao.RfcIAMAbstractDAO;
import egovframework.rfc3.iam.vo.GroupHierarchyVO;
import egovframework.rfc3.iam.vo.GroupVO;
import egovframework.rfc3.iam.vo.IamTree;
import egovframework.rte.fdl.idgnr.EgovIdGnrService;

import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Repository;

@Repository("GroupDAO")
public class GroupDAO extends RfcIAMAbstractDAO{

	
	protected Log log = LogFactory.getLog(this.getClass());
	
	/**
	 * This id generator bean is used only by initialGroup to produce group ids.
	 */
	@Resource(name ="RFCGroupIdGnrService") 
	private EgovIdGnrService egovIdgenService;
	
	
	public int selectGroupListTotCnt(GroupVO groupVO)throws Exception{
		
		return (Integer)getSqlMapClientTemplate().queryForObject("groupDAO.selectGroupListTotCnt",groupVO);
	}
	
	public List<GroupVO> selectGroupList(GroupVO groupVO) throws Exception{
		
		return (List<GroupVO>)list("groupDAO.selectGroupList",groupVO);
	}
	
    public List<GroupVO> selectGroupListForSgroupId(String sgroupId) throws Exception{
	    	    	
       return (List<GroupVO>)list("groupDAO.selectGroupListForSgroupId",sgroupId);
    }
    
    public List<GroupVO> selectRoleAdminGroupListForSgroupId(String sgroupId) throws Exception{
    	
    	return (List<GroupVO>)list("groupDAO.selectRoleAdminGroupListForSgroupId",sgroupId);
    }
	
	public List<IamTree> getRootNodeOfGroup(String sgroupId) throws Exception{
		
	    return (List<IamTree>)list("groupDAO.getRootNodeOfGroup", sgroupId);	
		
	}
	
	/**
	 * Reads one group through the getGroupInfo statement, using the whole GroupVO as the
	 * parameter.
	 */
	public GroupVO get(GroupVO groupVO) throws Exception{
		
		return (GroupVO)selectByPk("groupDAO.getGroupInfo", groupVO);
	}
	
	public void insertGroup(GroupVO groupVO) throws Exception{
		
		insert("groupDAO.insertGroup", groupVO);
	}
	
	public void updateGroup(GroupVO groupVO) throws Exception{
		
		update("groupDAO.updateGroup", groupVO);
	}
	
	public void deleteGroup(GroupVO groupVO) throws Exception{
		delete("groupDAO.deleteGroup", groupVO);
	}
	
	
	public void deleteGroupForSiteGroup(String sgroupId) throws Exception{
		delete("groupDAO.deleteGroupForSiteGroup", sgroupId);
	}
	
	public List<GroupHierarchyVO> getGroupHierarchiesForParentGroup(String groupId) throws Exception{
		
		return (List<GroupHierarchyVO>)list("groupDAO.getGroupHierarchiesForParentGroup", groupId);
	}
	
	public void insertGroupHierarchy(GroupHierarchyVO groupHierarchyVO) throws Exception{
		
		insert("groupDAO.insertGroupHierarchies", groupHierarchyVO);
	}
	
	public void updateGroupHierarchy(GroupHierarchyVO groupHierarchyVO)throws Exception{
		
		update("groupDAO.updateGroupHierarchies", groupHierarchyVO);
	}
	
	public void deleteGroupHierarchy(String groupId) throws Exception{
		
		delete("groupDAO.deleteGroupHierarchies", groupId);
	}
	
	/**
	 * Both group rows are inserted before the hierarchy row, which is built from the two ids drawn
	 * here. Each call draws two new ids and inserts new rows; nothing here checks for groups
	 * already present for that sgroupId.
	 */
	public void initialGroup(String sgroupId) throws Exception{
		
		GroupVO groupVO1 = new GroupVO();
		String groupId = egovIdgenService.getNextStringId();
		groupVO1.setSgroupId(sgroupId);
		groupVO1.setGroupId(groupId);
		groupVO1.setGroupNm("시스템그룹");
		groupVO1.setGroupDc("시스템그룹");
		groupVO1.setCreateDate(new Date());
		insert("groupDAO.insertGroup", groupVO1);
		
		GroupVO groupVO2 = new GroupVO();
		String userGroupId = egovIdgenService.getNextStringId();
		groupVO2.setSgroupId(sgroupId);
		groupVO2.setGroupId(userGroupId);
		groupVO2.setGroupNm("사용자그룹");
		groupVO2.setGroupDc("사용자그룹");
		groupVO2.setCreateDate(new Date());
		insert("groupDAO.insertGroup", groupVO2);
		
		// Links the pair with the 사용자그룹 group as parent and the 시스템그룹 group as child, dated with a
		// new Date taken at this point.
		GroupHierarchyVO groupHierarchyVO = new GroupHierarchyVO();
		groupHierarchyVO.setParentGroupId(userGroupId);
		groupHierarchyVO.setChildGroupId(groupId);
		groupHierarchyVO.setCreateDate(new Date());
		insert("groupDAO.insertGroupHierarchies", groupHierarchyVO);
	}
	
}
