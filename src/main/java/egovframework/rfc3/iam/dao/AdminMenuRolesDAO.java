/*
 * Manages role assignments for admin menus and for groups, handing each call to one named
 * statement of RfcIAMAbstractDAO. Menu roles are removed either all at once by admSid or
 * selectively through the VO passed to deleteAdminMenuRoleForRoleId. Group roles are removed by
 * groupId. The two count methods differ in how they handle a null result, as noted on each.
 */
package egovframework.rfc3.iam.dao;

import egovframework.rfc3.common.dao.RfcIAMAbstractDAO;
import egovframework.rfc3.iam.vo.AdminMenuRolesVO;
import egovframework.rfc3.iam.vo.GroupMenuRolesVO;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Repository;

@Repository("AdminMenuRolesDAO")
public class AdminMenuRolesDAO extends RfcIAMAbstractDAO {

    protected Log log = LogFactory.getLog(this.getClass());

    /**
     * Unboxes the query result directly, so a null result throws NullPointerException instead of
     * returning 0.
     */
    public int selectAdminRoleCnt(String admSid) throws Exception{

        return (Integer)getSqlMapClientTemplate().queryForObject("adminRolesDAO.selectAdminRoleCnt", admSid);
    }

    /**
     * Checks for null before casting, so a null result returns 0; the VO carries the values the
     * count is filtered on.
     */
    public int selectAdminRoleCntForRoleId(AdminMenuRolesVO adminMenuRolesVO) throws Exception{

        int result=0;
        Object cnt = this.getSqlMapClientTemplate().queryForObject("adminRolesDAO.selectAdminRoleCntForRoleId",adminMenuRolesVO);
        if(cnt==null){
            result=0;
        }else{
            result=(Integer)cnt;
        }

        return result;
    }

    public List<AdminMenuRolesVO> selectAdminMenuRoleList(String admSid) throws Exception {

        return (List<AdminMenuRolesVO>)list("adminRolesDAO.selectAdminMenuRoleList",admSid);
    }

    public List<GroupMenuRolesVO> selectGroupMenuRoleList(GroupMenuRolesVO groupMenuRolesVO) throws Exception{

        return (List<GroupMenuRolesVO>)list("adminRolesDAO.selectGroupMenuRoleList",groupMenuRolesVO);
    }

    /**
     * Takes a raw List as the statement parameter; its element types are not checked here.
     */
    public List<AdminMenuRolesVO> selectAdminRoleNotAppliedList(List admSidList) throws Exception{

        return (List<AdminMenuRolesVO>)list("adminRolesDAO.selectAdminRoleNotAppliedList",admSidList);
    }

    public void insertAdminMenuRole(AdminMenuRolesVO adminMenuRolesVO) throws Exception {

        insert("adminRolesDAO.insertAdminMenuRole",adminMenuRolesVO);
    }

    public void updateAdminMenuRole(AdminMenuRolesVO adminMenuRolesVO) throws Exception {

        update("adminRolesDAO.updateAdminMenuRole",adminMenuRolesVO);
    }

    public void insertGroupMenuRole(GroupMenuRolesVO groupMenuRolesVO) throws Exception{

        update("adminRolesDAO.insertGroupMenuRole",groupMenuRolesVO);
    }

    public void deleteAdminMenuRole(String admSid) throws Exception {

        delete("adminRolesDAO.deleteAdminMenuRole", admSid);
    }

    public void deleteAdminMenuRoleForRoleId(AdminMenuRolesVO adminMenuRolesVO) throws Exception {

        delete("adminRolesDAO.deleteAdminMenuRoleForRoleId", adminMenuRolesVO);
    }

    public void deleteGroupMenuRole(String groupId) throws Exception{

        delete("adminRolesDAO.deleteGroupMenuRole",groupId);
    }
}
