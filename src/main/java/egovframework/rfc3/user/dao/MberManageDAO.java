package egovframework.rfc3.user.dao;

import egovframework.rfc3.common.dao.RfcIAMAbstractDAO;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.user.vo.MberManageVO;
import egovframework.rte.psl.dataaccess.util.EgovMap;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Repository;

/**
 * Repository bean registered as "MberManageDAO", while every SQL statement id here uses the
 * lower-case "mberManageDAO." namespace. The two names are independent, so renaming one leaves the
 * other as it is.
 */
@Repository("MberManageDAO")
public class MberManageDAO extends RfcIAMAbstractDAO {

	/**
	 * getClass() makes a subclass log under its own class name rather than this one.
	 */
	protected Log log = LogFactory.getLog(this.getClass());

	/**
	 * This is where the damo user and key, and the switch for the withdrawn-member email check,
	 * are read.
	 */
	@Resource(name = "egovMessageSource")
	EgovMessageSource egovMessageSource;

	/**
	 * 일반회원의 총 상태값을 조회한다.
	 * 
	 * @param mberManageVO
	 * @return int
	 * @exception Exception
	 */
	public int selectMberManageListTotCnt(MberManageVO mberManageVO) throws Exception {
		// The cast unboxes the count, so a null result from the query throws NullPointerException
		// instead of giving zero.
		return (Integer) getSqlMapClientTemplate().queryForObject("mberManageDAO.selectMberManageListTotCnt",
				mberManageVO);
	}

	/**
	 * 일반회원의 상태리스트를 조회한다.
	 * 
	 * @param mberManageVO
	 * @return List
	 * @exception Exception
	 */
	@SuppressWarnings("unchecked")
	public List<MberManageVO> selectMberManageList(MberManageVO mberManageVO) throws Exception {
		// The unchecked cast relies on the result mapping of the statement to yield MberManageVO
		// rows; a mismatch shows up only when an element is read.
		return (List<MberManageVO>) list("mberManageDAO.selectMberManageList", mberManageVO);
	}

	/**
	 * 회원에 대한 상세정보를 조회한다.
	 * 
	 * @param uniqId
	 * @return MberManageVO
	 * @exception Exception
	 */
	public MberManageVO getUserInfoUnique(String uniqId) throws Exception {
		// A bare id cannot carry the damo settings, so the id and both settings go to the query in
		// one map.
		Map<String, String> params = new HashMap<String, String>();
		params.put("uniqId", uniqId);
		params.put("damoUser", egovMessageSource.getMessage("Globals.sql.damo.user")); // damo 사용자
		params.put("damoKey", egovMessageSource.getMessage("Globals.sql.damo.key")); // damo 암호키

		return (MberManageVO) selectByPk("mberManageDAO.getUserInfoUnique", params);
	}

	/**
	 * 회원 아이디로 상세정보를 조회한다.
	 * 
	 * @param mberId
	 * @return MberManageVO
	 * @exception Exception
	 */
	public MberManageVO getUserInfoMberId(String mberId) throws Exception {
		// Only the id is sent; no damo settings go with this lookup, unlike getUserInfoUnique.
		return (MberManageVO) selectByPk("mberManageDAO.getUserInfoMberId", mberId);
	}
	
	/**
	 * 아이디를 조회한다.
	 * @param mberManageVO
	 * @return MberManageVO
	 * @exception Exception
	 */
	public MberManageVO searchUserId(MberManageVO mberManageVO) throws Exception {

		// The damo settings are written onto the caller's VO, so they stay on that object after
		// the call returns.
		mberManageVO.setDamoUser(egovMessageSource.getMessage("Globals.sql.damo.user"));	// damo 사용자
		mberManageVO.setDamoKey(egovMessageSource.getMessage("Globals.sql.damo.key"));		// damo 암호키

		return (MberManageVO) selectByPk("mberManageDAO.searchUserId", mberManageVO);
	}

	/**
	 * 14세 미만 회원의 아이디를 조회한다.
	 * @param mberManageVO
	 * @return MberManageVO
	 * @exception Exception
	 */
	public MberManageVO search14UnderUserId(MberManageVO mberManageVO) throws Exception {

		mberManageVO.setDamoUser(egovMessageSource.getMessage("Globals.sql.damo.user"));	// damo 사용자
		mberManageVO.setDamoKey(egovMessageSource.getMessage("Globals.sql.damo.key"));		// damo 암호키

		return (MberManageVO) selectByPk("mberManageDAO.search14UnderUserId", mberManageVO);
	}

	/**
	 * 14세 미만 회원의 아이디를 조회한다. (search14UnderUserId2 쿼리)
	 * @param mberManageVO
	 * @return MberManageVO
	 * @exception Exception
	 */
	public MberManageVO search14UnderUserId2(MberManageVO mberManageVO) throws Exception {

		mberManageVO.setDamoUser(egovMessageSource.getMessage("Globals.sql.damo.user"));	// damo 사용자
		mberManageVO.setDamoKey(egovMessageSource.getMessage("Globals.sql.damo.key"));		// damo 암호키

		return (MberManageVO) selectByPk("mberManageDAO.search14UnderUserId2", mberManageVO);
	}

	/**
	 * 회원 패스워드를 조회한다.
	 * @param mberManageVO
	 * @return MberManageVO
	 * @exception Exception
	 */
	public MberManageVO searchUserPw(MberManageVO mberManageVO) throws Exception {

		mberManageVO.setDamoUser(egovMessageSource.getMessage("Globals.sql.damo.user"));	// damo 사용자
		mberManageVO.setDamoKey(egovMessageSource.getMessage("Globals.sql.damo.key"));		// damo 암호키

        return (MberManageVO)selectByPk("mberManageDAO.searchUserPw", mberManageVO);
    }

	/**
	 * 회원 패스워드를 조회한다. (기타단체회원)
	 * @param mberManageVO
	 * @return MberManageVO
	 * @exception Exception
	 */
	public MberManageVO searchUserPwEtc(MberManageVO mberManageVO) throws Exception {
		
        // The VO goes to the query as received; no damo settings are added here, unlike
        // searchUserPw.
        return (MberManageVO)selectByPk("mberManageDAO.searchUserPwEtc", mberManageVO);
    }

	/**
	 * 회원 패스워드를 조회한다.(아이디찾기에서 조회) (기타단체회원)
	 * @param mberManageVO
	 * @return MberManageVO
	 * @exception Exception
	 */
	public MberManageVO searchUserPwEtcId(MberManageVO mberManageVO) throws Exception {
		
        return (MberManageVO)selectByPk("mberManageDAO.searchUserPwEtcId", mberManageVO);
    }

	/**
	 * 14세 미만 회원의 패스워드를 조회한다.
	 * @param mberManageVO
	 * @return MberManageVO
	 * @exception Exception
	 */
	public MberManageVO search14UnderUserPw(MberManageVO mberManageVO) throws Exception {

		mberManageVO.setDamoUser(egovMessageSource.getMessage("Globals.sql.damo.user"));	// damo 사용자
		mberManageVO.setDamoKey(egovMessageSource.getMessage("Globals.sql.damo.key"));		// damo 암호키

		return (MberManageVO) selectByPk("mberManageDAO.search14UnderUserPw", mberManageVO);
	}

	/**
	 * 14세 미만 회원의 패스워드를 조회한다. (search14UnderUserPw2 쿼리)
	 * @param mberManageVO
	 * @return MberManageVO
	 * @exception Exception
	 */
	public MberManageVO search14UnderUserPw2(MberManageVO mberManageVO) throws Exception {

		// Passed as received, without the damo settings that search14UnderUserPw adds.
		return (MberManageVO) selectByPk("mberManageDAO.search14UnderUserPw2", mberManageVO);
	}

	/**
	 * 회원정보를 조회한다. (스위치인증)
	 * @param mberManageVO
	 * @return MberManageVO
	 * @exception Exception
	 */
	public MberManageVO searchSwitchCertProcess(MberManageVO mberManageVO) throws Exception {

		return (MberManageVO) selectByPk("mberManageDAO.searchSwitchCertProcess", mberManageVO);
	}

	/**
	 * 회원 가입정보를 등록한다.
	 * @param mberManageVO
	 * @return
	 * @exception Exception
	 */
	public void insertMberManage(MberManageVO mberManageVO) throws Exception {

		mberManageVO.setDamoUser(egovMessageSource.getMessage("Globals.sql.damo.user"));	// damo 사용자
		mberManageVO.setDamoKey(egovMessageSource.getMessage("Globals.sql.damo.key"));		// damo 암호키

		insert("mberManageDAO.insertUser", mberManageVO);
	}

	/**
	 * 회원id 중복여부체크
	 * @param checkId
	 * @return int
	 * @exception Exception
	 */
	public int isExistUserId(String checkId) throws Exception {
		return (Integer) getSqlMapClientTemplate().queryForObject("mberManageDAO.isExistUserId", checkId);
	}

	/**
	 * 회원 Email 중복여부체크
	 * @param checkId
	 * @return int
	 * @exception Exception
	 */
	public int isExistEmailAdres(String checkId) throws Exception {
		// checkId2 is always present as an empty string, so this overload sends the same two keys
		// as the fallback path of the two-argument overload.
		Map<String, Object> params = new HashMap<String, Object>();
    	params.put("checkId", checkId);
    	params.put("checkId2", "");

		return (Integer) getSqlMapClientTemplate().queryForObject("mberManageDAO.isExistEmailAdres", params);
	}

	/**
	 * 회원 Email 중복여부체크 (탈퇴회원 정보 반영)
	 * @param checkId
	 * @param checkId2
	 * @return int
	 * @exception Exception
	 */
	public int isExistEmailAdres(String checkId, String checkId2) throws Exception {
		Map<String, Object> params = new HashMap<String, Object>();
    	params.put("checkId", checkId);
    	params.put("checkId2", checkId2);
    	
    	// 업무포탈 회원정보 중 탈퇴된 회원정보 조회 쿼리 적용 유무 처리 프로퍼티를 확인 하자.
    	String demailIs = egovMessageSource.getMessage("Globals.Duplicate.dist.emailIs") == null ? "" : egovMessageSource.getMessage("Globals.Duplicate.dist.emailIs"); //업무포탈 프로퍼티 조회용
    	if(demailIs.equals("true")){	    	
	    	// A null or empty checkId2 skips the member lookup and goes straight to the plain
	    	// duplicate query.
	    	if(checkId2 != null && !checkId2.equals("")){
	    		
	    		EgovMap emailInfo = null;
	    		String ihidnum = "";
	    		String name = "";
	    		String pname = "";
	    		String type = "";
	    		
	    		// checkId2 is used as the uniqId of the member whose record supplies the extra
	    		// search keys.
	    		emailInfo = getAllmember(checkId2);

	    		// Unless the record exists and has both ihidnum and type, the method falls through
	    		// to the plain query with only checkId and checkId2.
	    		if(emailInfo != null && emailInfo.get("ihidnum") != null && emailInfo.get("type") != null){
	    			ihidnum = emailInfo.get("ihidnum").toString(); // 주민번호
	    			name = emailInfo.get("name") == null ? "" : emailInfo.get("name").toString(); // 이름
	    			pname = emailInfo.get("pname") == null ? "" : emailInfo.get("pname").toString(); // 별칭
	    			type = emailInfo.get("type").toString(); // 회원구분 (USR, GNR)
	    			
	    			// checkId3 is added only for a non-empty resident number.
	    			if(! ihidnum.equals(""))
	    				params.put("checkId3",ihidnum);			    		
	    			// type and checkId4 are set only for USR and GNR. Any other type still runs
	    			// isExistEmailAdres2, but without these keys.
	    			if(type.equals("USR")){					
	    				params.put("type",type);
	    				params.put("checkId4",name);
	    			}else if(type.equals("GNR")){					
	    				params.put("type",type);
	    				// A GNR member is matched by alias when one exists, else by name. For
	    				// example, pname "" and name "abc" give checkId4 "abc".
	    				params.put("checkId4",(!pname.equals("") ? pname: name ));		
	    			}

		    		log.error("########################################################################################################isExistEmailAdres2 + isExistEmailAdres2: map: " + params);
		    		return (Integer) getSqlMapClientTemplate().queryForObject("mberManageDAO.isExistEmailAdres2", params);
	    		}
	    	}
    	}
    	// Reached when the switch is off, when checkId2 is empty, or when the member record is
    	// missing or lacks ihidnum or type.
    	return (Integer) getSqlMapClientTemplate().queryForObject("mberManageDAO.isExistEmailAdres", params);
	}

	/**
	 * 회원 전체정보를 EgovMap으로 조회한다.
	 * @param uniqId
	 * @return EgovMap
	 */
	public EgovMap getAllmember(String uniqId) {
		// Declares no checked exception. A null result sends isExistEmailAdres to the plain
		// duplicate query.
		return (EgovMap) selectByPk("mberManageDAO.getAllmember",uniqId);  
	}


	/**
	 * 회원에 대한 상태정보를 변경한다.
	 * @param mberManageVO
	 * @return
	 * @exception Exception
	 */
	public void updateMberManage(MberManageVO mberManageVO) throws Exception {
		mberManageVO.setDamoUser(egovMessageSource.getMessage("Globals.sql.damo.user")); 	 // damo 사용자
		mberManageVO.setDamoKey(egovMessageSource.getMessage("Globals.sql.damo.key"));	  	 // damo 암호키

		update("mberManageDAO.updateUser", mberManageVO);
	}

	/**
	 * 회원탈퇴 처리
	 * @param uniqId
	 * @return
	 * @exception Exception
	 */
	public void withdrawUser(String uniqId) throws Exception {
		update("mberManageDAO.withdrawUser", uniqId);
	}

	/**
	 * 회원인증 처리
	 * @param mberManageVO
	 * @return MberManageVO
	 * @exception Exception
	 */
	public MberManageVO getUserInfoCerti(MberManageVO mberManageVO) throws Exception {

		mberManageVO.setDamoUser(egovMessageSource.getMessage("Globals.sql.damo.user"));	// damo 사용자
		mberManageVO.setDamoKey(egovMessageSource.getMessage("Globals.sql.damo.key"));		// damo 암호키
		return (MberManageVO)selectByPk("mberManageDAO.getUserInfoCerti", mberManageVO);
	}

	/**
	 * 일반회원을 관리하기 위해 등록된 일반회원을 삭제한다.
	 * @param uniqId
	 * @return void형
	 * @exception Exception
	 */
	public void deleteMberManage(String uniqId) throws Exception {
		delete("mberManageDAO.deleteUserId", uniqId);
	}

	/**
	 * 사이트그룹에 해당하는 회원조직정보를 삭제한다.
	 * @param sgroupId
	 * @return void
	 * @exception Exception
	 */
	public void deleteMberManageForSiteGroup(String sgroupId) throws Exception {
		delete("mberManageDAO.deleteUserIdForSitetGroup", sgroupId);
	}

	/**
	 * 일반회원에 대한 상태정보를 변경한다.
	 * @param mberManageVO
	 * @return
	 * @exception Exception
	 */
	public void updateUserSttus(MberManageVO mberManageVO) throws Exception {

		// Unlike updateMberManage, this status update receives the VO without damo settings added
		// here.
		update("mberManageDAO.updateUserSttus", mberManageVO);
	}
}
