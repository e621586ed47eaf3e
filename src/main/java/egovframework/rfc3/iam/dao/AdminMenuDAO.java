/*
 * Reads and writes admin menu entries and their per-office authorisation rows, handing each method
 * to one named statement of RfcIAMAbstractDAO. Menus are keyed by admSid or looked up by URL,
 * office rows are keyed by authSid, and group lists are keyed by an int groupIdx. Every count or
 * max method reads the raw Object result and returns 0 when it is null; otherwise it casts the
 * result to Integer, so a non-Integer result fails with ClassCastException. The class holds no
 * state beyond the logger.
 */
package egovframework.rfc3.iam.dao;

import egovframework.rfc3.common.dao.RfcIAMAbstractDAO;
import egovframework.rfc3.iam.vo.AdminMenuOfficeVO;
import egovframework.rfc3.iam.vo.AdminMenuVO;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Repository;

@Repository("AdminMenuDAO")
public class AdminMenuDAO extends RfcIAMAbstractDAO{

    protected Log log = LogFactory.getLog(this.getClass());

    public List<AdminMenuVO> selectAdminMenuList(AdminMenuVO adminMenuVO) throws Exception{
    	
    	return (List<AdminMenuVO>)list("adminMenuDAO.selectAdminMenuList",adminMenuVO);
    }

    public List<AdminMenuVO> selectGroupAdmList(int groupIdx) throws Exception{

        return (List<AdminMenuVO>)list("adminMenuDAO.selectGroupAdmList",groupIdx);
    }

    public int subAdminMenuListCnt(AdminMenuVO adminMenuVO) throws Exception{

        int result=0;
        // The result is kept as Object so the null check comes before any unboxing. For example, a
        // null result yields 0 and a result of 3 yields 3.
        Object cnt = this.getSqlMapClientTemplate().queryForObject("adminMenuDAO.subAdminMenuListCnt",adminMenuVO);
        if(cnt==null){
            result=0;
        }else{
            result=(Integer)cnt;
        }

        return result;
    }

    public int getOrderSidDuplicateCnt(AdminMenuVO adminMenuVO) throws Exception{

        int result=0;
        Object cnt = this.getSqlMapClientTemplate().queryForObject("adminMenuDAO.getOrderSidDuplicateCnt",adminMenuVO);

        if(cnt==null){
            result=0;
        }else{
            result=(Integer)cnt;
        }

        return result;
    }

    /**
     * The empty string is only a placeholder parameter. Because a null result becomes 0, a caller
     * that adds 1 for the next index gets 1.
     */
    public int getMaxGroupIdx() throws Exception{

        int result=0;
        Object cnt = this.getSqlMapClientTemplate().queryForObject("adminMenuDAO.getMaxGroupIdx","");

        if(cnt==null){
            result=0;
        }else{
            result=(Integer)cnt;
        }

        return result;
    }

    /**
     * Applies the same null-to-0 rule, scoped by the groupIdx parameter.
     */
    public int getMaxOrderSid(int groupIdx) throws Exception{

        int result=0;
        Object cnt = this.getSqlMapClientTemplate().queryForObject("adminMenuDAO.getMaxOrderSid",groupIdx);
        if(cnt==null){
            result=0;
        }else{
            result=(Integer)cnt;
        }

        return result;
    }

    public AdminMenuVO getAdminMenuInfo(String admSid) throws Exception{

        return (AdminMenuVO)selectByPk("adminMenuDAO.getAdminMenuInfo",admSid);
    }

    /**
     * Looks the menu up by URL instead of admSid, using a separate mapped statement.
     */
    public AdminMenuVO getAdminMenuInfoUrl(String url) throws Exception{

        return (AdminMenuVO)selectByPk("adminMenuDAO.getAdminMenuInfoUrl",url);
    }

    public void insertAdminMenu(AdminMenuVO adminMenuVO) throws Exception{

        insert("adminMenuDAO.insertAdminMenu",adminMenuVO);
    }

    //어드민메뉴수정
    public void updateAdminMenu(AdminMenuVO adminMenuVO) throws Exception{

        update("adminMenuDAO.updateAdminMenu",adminMenuVO);
    }

    public void deleteAdminMenu(String admSid) throws Exception{

        delete("adminMenuDAO.deleteAdminMenu", admSid);
    }

    /**
     * Counts the office authorisation rows that match the given AdminMenuOfficeVO, with the same
     * null-to-0 handling as the menu counts.
     */
    public int adminMenuOfficeCnt(AdminMenuOfficeVO adminMenuOfficeVO) throws Exception{

        int result=0;
        Object cnt = this.getSqlMapClientTemplate().queryForObject("adminMenuDAO.adminMenuOfficeCnt",adminMenuOfficeVO);
        if(cnt==null){
            result=0;
        }else{
            result=(Integer)cnt;
        }

        return result;
    }

    /**
     * Returns the office rows for one menu, looked up by the menu's admSid; single rows are read,
     * updated and deleted by authSid.
     */
    public List<AdminMenuOfficeVO> selectAdminMenuAuthList(String admSid) throws Exception{

        return (List<AdminMenuOfficeVO>)list("adminMenuDAO.selectAdminMenuAuthList",admSid);
    }

    public AdminMenuOfficeVO getAdminMenuOffice(long authSid) throws Exception{

        return (AdminMenuOfficeVO)selectByPk("adminMenuDAO.getAdminMenuOffice",authSid);
    }

    public void insertAdminMenuOffice(AdminMenuOfficeVO adminMenuOfficeVO) throws Exception{

        insert("adminMenuDAO.insertAdminMenuOffice",adminMenuOfficeVO);
    }

    public void updateAdminMenuOffice(AdminMenuOfficeVO adminMenuOfficeVO) throws Exception{

        update("adminMenuDAO.updateAdminMenuOffice",adminMenuOfficeVO);
    }

    public void deleteAdminMenuOffice(long authSid) throws Exception{

        delete("adminMenuDAO.deleteAdminMenuOffice", authSid);
    }
}
