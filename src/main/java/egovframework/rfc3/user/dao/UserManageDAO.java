package egovframework.rfc3.user.dao;

import egovframework.rfc3.common.dao.RfcIAMAbstractDAO;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.user.vo.NZipCodeVO;
import egovframework.rfc3.user.vo.NewZipCodeVO;
import egovframework.rfc3.user.vo.SearchNewZipCodeVO;
import egovframework.rfc3.user.vo.UserManageVO;
import egovframework.rfc3.user.vo.ZipCodeVO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Repository;

/**
 * Repository bean registered as "UserManageDAO", while the statement ids use the lower-case
 * "userManageDAO." namespace. The bean name and the SQL map namespace change independently.
 */
@Repository("UserManageDAO")
public class UserManageDAO extends RfcIAMAbstractDAO {

	/**
	 * getClass() makes a subclass log under its own class name.
	 */
	protected Log log = LogFactory.getLog(this.getClass());
	
	/**
	 * This supplies the damo user and key that most statements in this class receive as
	 * parameters.
	 */
	@Resource(name = "egovMessageSource")
	EgovMessageSource egovMessageSource;

	/**
	 * 일반회원의 총 상태값을 조회한다.
	 * 
	 * @param userManageVO
	 * @return int
	 * @exception Exception
	 */
	public int selectUserManageListTotCnt(UserManageVO userManageVO) throws Exception {
		// Unboxing the count means a null query result throws NullPointerException rather than
		// yielding zero.
		return (Integer) getSqlMapClientTemplate().queryForObject("userManageDAO.selectUserManageListTotCnt",
				userManageVO);
	}

	/**
	 * 일반회원의 상태리스트를 조회한다.
	 * 
	 * @param userManageVO
	 * @return List
	 * @exception Exception
	 */
	@SuppressWarnings("unchecked")
	public List<UserManageVO> selectUserManageList(UserManageVO userManageVO) throws Exception {
		// The unchecked cast trusts the result mapping of the statement to produce UserManageVO
		// rows.
		return (List<UserManageVO>) list("userManageDAO.selectUserManageList", userManageVO);
	}

	/**
	 * 일반회원에 대한 상세정보를 조회한다.
	 * 
	 * @param uniqId
	 * @return UserManageVO
	 * @exception Exception
	 */
	public UserManageVO getUserInfoUnique(String uniqId) throws Exception {
		// uniqId alone cannot carry the damo settings, so the id and both settings travel together
		// in one map.
		Map<String, String> params = new HashMap<String, String>();		
		params.put("uniqId", uniqId);
		params.put("damoUser", egovMessageSource.getMessage("Globals.sql.damo.user"));	// damo 사용자
		params.put("damoKey", egovMessageSource.getMessage("Globals.sql.damo.key"));	// damo 암호키
		
		return (UserManageVO) selectByPk("userManageDAO.getUserInfoUnique", params);
	}
	
	/**
	 * 일반회원에 대한 상세정보를 조회한다.
	 * 
	 * @param emplyrId
	 * @return UserManageVO
	 * @exception Exception
	 */
	public UserManageVO getUserInfoEmplyr(String emplyrId) throws Exception {
		// This has the same shape as getUserInfoUnique, but the map is keyed by emplyrId instead
		// of uniqId.
		Map<String, String> params = new HashMap<String, String>();
		params.put("emplyrId", emplyrId);
		params.put("damoUser", egovMessageSource.getMessage("Globals.sql.damo.user"));	// damo 사용자
		params.put("damoKey", egovMessageSource.getMessage("Globals.sql.damo.key"));	// damo 암호키
		
		return (UserManageVO) selectByPk("userManageDAO.getUserInfoEmplyr", params);
	}
	
	/**
	 * 아이디를 조회한다.
	 * @param userManageVO UserManageVO
	 * @return UserManageVO
	 * @exception Exception
	 */
	public UserManageVO searchUserId(UserManageVO userManageVO) throws Exception {
		
		// These setters change the caller's VO, so the damo user and key stay on it after the
		// call.
		userManageVO.setDamoUser(egovMessageSource.getMessage("Globals.sql.damo.user"));	// damo 사용자
		userManageVO.setDamoKey(egovMessageSource.getMessage("Globals.sql.damo.key"));		// damo 암호키

        return (UserManageVO)selectByPk("userManageDAO.searchUserId", userManageVO);
    }
	
	/**
	 * 회원 패스워드를 조회한다.
	 * @param userManageVO UserManageVO
	 * @return UserManageVO
	 * @exception Exception
	 */
	public UserManageVO searchUserPw(UserManageVO userManageVO) throws Exception {
		
		userManageVO.setDamoUser(egovMessageSource.getMessage("Globals.sql.damo.user"));	// damo 사용자
		userManageVO.setDamoKey(egovMessageSource.getMessage("Globals.sql.damo.key"));		// damo 암호키
		
        return (UserManageVO)selectByPk("userManageDAO.searchUserPw", userManageVO);
    }
	
	/**
	 * 회원 패스워드를 조회한다. (기타단체회원)
	 * @param userManageVO UserManageVO
	 * @return UserManageVO
	 * @exception Exception
	 */
	public UserManageVO searchUserPwEtc(UserManageVO userManageVO) throws Exception {
		
        // Passed as received: this statement gets no damo settings, unlike searchUserPw.
        return (UserManageVO)selectByPk("userManageDAO.searchUserPwEtc", userManageVO);
    }

	/**
	 * 회원 패스워드를 조회한다.(아이디찾기에서 조회) (기타단체회원)
	 * @param userManageVO UserManageVO
	 * @return UserManageVO
	 * @exception Exception
	 */
	public UserManageVO searchUserPwEtcId(UserManageVO userManageVO) throws Exception {
		
        return (UserManageVO)selectByPk("userManageDAO.searchUserPwEtcId", userManageVO);
    }
	
	/**
	 * 본인인증처리
	 * @param userManageVO UserManageVO
	 * @return UserManageVO
	 * @exception Exception
	 */
	public UserManageVO getUserInfoCerti(UserManageVO userManageVO) throws Exception {
		
		userManageVO.setDamoUser(egovMessageSource.getMessage("Globals.sql.damo.user"));	// damo 사용자
		userManageVO.setDamoKey(egovMessageSource.getMessage("Globals.sql.damo.key"));		// damo 암호키
		
        return (UserManageVO)selectByPk("userManageDAO.getUserInfoCerti", userManageVO);
    }

	/**
	 * 일반회원 가입정보를 등록한다.
	 * @param userManageVO
	 * @return
	 * @exception Exception
	 */
	public void insertUserManage(UserManageVO userManageVO) throws Exception {
		
		userManageVO.setDamoUser(egovMessageSource.getMessage("Globals.sql.damo.user"));	// damo 사용자
		userManageVO.setDamoKey(egovMessageSource.getMessage("Globals.sql.damo.key"));		// damo 암호키
		
		System.out.println("emplyrSttusCode Service :::: "+ userManageVO.getEmplyrSttusCode());
		insert("userManageDAO.insertUser", userManageVO);
	}

	/**
	 * 일반회원 id 중복여부체크
	 * @param checkId
	 * @return int
	 * @exception Exception
	 */
	public int isExistUserId(String checkId) throws Exception {
		// Unboxed like the other counts, so a null result throws NullPointerException.
		return (Integer) getSqlMapClientTemplate().queryForObject("userManageDAO.isExistUserId", checkId);
	}

	/**
	 * 일반회원에 대한 상태정보를 변경한다.
	 * @param userManageVO
	 * @return
	 * @exception Exception
	 */
	public void updateUserManage(UserManageVO userManageVO) throws Exception {
		userManageVO.setDamoUser(egovMessageSource.getMessage("Globals.sql.damo.user"));  	// damo 사용자
		userManageVO.setDamoKey(egovMessageSource.getMessage("Globals.sql.damo.key"));	  	// damo 암호키
		
		update("userManageDAO.updateUser", userManageVO);
	}
	
	/**
	 * 회원탈퇴 처리
	 * @param uniqId
	 * @return
	 * @exception Exception
	 */
	public void withdrawUser(String uniqId) throws Exception {
		update("userManageDAO.withdrawUser", uniqId);
	}
	
	/**
	 * 일반회원에 대한 가입정보를 삭제한다.
	 * @param uniqId
	 * @return void형
	 * @exception Exception
	 */
	public void deleteUserManage(String uniqId) throws Exception {
		delete("userManageDAO.deleteUserId", uniqId);
	}

	/**
	 * 사이트그룹에 해당하는 회원조직정보를 삭제한다.
	 * @param sgroupId
	 * @return void
	 * @exception Exception
	 */
	public void deleteUserManageForSiteGroup(String sgroupId) throws Exception {
		delete("userManageDAO.deleteUserIdForSitetGroup", sgroupId);
	}
	
	/**
	 * 도로명주소 연계추가________ zipCode list
	 * 
	 * @param dong String
	 * @return List
	 * @throws Exception
	 */
	public List<ZipCodeVO> searchZipCode(String dong) throws Exception {
		// The element type is not checked here. It follows the result mapping of the searchZipCode
		// statement, and a mismatch surfaces only when an element is read.
		return list("userManageDAO.searchZipCode", dong);
	}

	/**
	 * 도로명주소 연계추가________ nzipCode list
	 * 
	 * @param dong String
	 * @return List
	 * @exception Exception
	 */
	public List<NZipCodeVO> searchNZipCode(String dong) throws Exception {
		return list("userManageDAO.searchNZipCode", dong);
	}

	/**
	 * 도로명주소 연계추가________ zipCode Count
	 * 
	 * @param searchNewZipCodeVO
	 * @return int
	 * @exception Exception
	 */
	public int searchNewZipCodeCnt(SearchNewZipCodeVO searchNewZipCodeVO) throws Exception {
		// A null count from this query throws NullPointerException on unboxing.
		return (Integer) getSqlMapClientTemplate().queryForObject("userManageDAO.searchNewZipCodeCnt",
				searchNewZipCodeVO);
	}

	/***
	 * 도로명주소 연계추가________ newZipCode List
	 * 
	 * @param searchNewZipCodeVO
	 * @return List
	 * @exception Exception
	 */
	public List<NewZipCodeVO> searchNewZipCode(SearchNewZipCodeVO searchNewZipCodeVO) throws Exception {
		return (List<NewZipCodeVO>) list("userManageDAO.searchNewZipCode", searchNewZipCodeVO);
	}

	/**
	 * 일반회원에 대한 상태정보를 변경한다.
	 * @param userManageVO
	 * @return
	 * @exception Exception
	 */
	public void updateUserSttus(UserManageVO userManageVO) throws Exception {

		// In this class the status update gets the damo settings, whereas
		// MberManageDAO.updateUserSttus passes its VO without them.
		userManageVO.setDamoUser(egovMessageSource.getMessage("Globals.sql.damo.user"));	// damo 사용자
		userManageVO.setDamoKey(egovMessageSource.getMessage("Globals.sql.damo.key"));		// damo 암호키
		update("userManageDAO.updateUserSttus", userManageVO);
	}

	/**
	 * 일반회원에 대한 상세정보를 조회한다.
	 * @param userManageVO
	 * @return
	 * @exception Exception
	 */
	@SuppressWarnings("unchecked")
	public List<UserManageVO> getUserInfoMobile(UserManageVO userManageVO) throws Exception {

		// Returned as a list, so callers must handle zero or several members matching one mobile
		// lookup.
		userManageVO.setDamoUser(egovMessageSource.getMessage("Globals.sql.damo.user"));	// damo 사용자
		userManageVO.setDamoKey(egovMessageSource.getMessage("Globals.sql.damo.key"));		// damo 암호키
		return list("userManageDAO.getUserInfoMobile", userManageVO);
	}

	/**
	 * 일반회원에 대한 상세정보를 조회한다.
	 * @param userManageVO
	 * @return
	 * @exception Exception
	 */
	@SuppressWarnings("unchecked")
	public List<UserManageVO> getUserInfoEmail(UserManageVO userManageVO) throws Exception {
		
		// As with the mobile lookup, the result may hold zero or several members.
		userManageVO.setDamoUser(egovMessageSource.getMessage("Globals.sql.damo.user"));	// damo 사용자
		userManageVO.setDamoKey(egovMessageSource.getMessage("Globals.sql.damo.key"));		// damo 암호키
		return list("userManageDAO.getUserInfoEmail", userManageVO);
	}

	/**
	 * 일반회원정보리스트를 조회한다. (일반회원, 기관회원, 기업회원)
	 * 
	 * @param userManageVO
	 * @return List
	 * @exception Exception
	 */
	@SuppressWarnings("unchecked")
	public List<UserManageVO> selectManageListUCmessenger(UserManageVO userManageVO) throws Exception {
		
		userManageVO.setDamoUser(egovMessageSource.getMessage("Globals.sql.damo.user"));	// damo 사용자
		userManageVO.setDamoKey(egovMessageSource.getMessage("Globals.sql.damo.key"));		// damo 암호키
		
		return (List<UserManageVO>) list("userManageDAO.selectManageListUCmessenger", userManageVO);
	}

	/**
	 * 일반회원에 대한 소속정보를 변경한다.
	 * @param userManageVO
	 * @return
	 * @exception Exception
	 */
	public void updateUserofficePart(UserManageVO userManageVO) throws Exception {

		userManageVO.setDamoUser(egovMessageSource.getMessage("Globals.sql.damo.user"));	// damo 사용자
		userManageVO.setDamoKey(egovMessageSource.getMessage("Globals.sql.damo.key"));		// damo 암호키

		update("userManageDAO.updateUserofficePart", userManageVO);
	}

	/**
	 * 특정기관 회원정보를 수정한다.
	 * 
	 * @param userManageVO
	 * @return
	 * @exception Exception
	 */
	public void eminwonUpdateUser(UserManageVO userManageVO) throws Exception {
		
		userManageVO.setDamoUser(egovMessageSource.getMessage("Globals.sql.damo.user"));	// damo 사용자
		userManageVO.setDamoKey(egovMessageSource.getMessage("Globals.sql.damo.key"));		// damo 암호키
		update("userManageDAO.eminwonUpdateUser", userManageVO);
	}

	/**
	 * 해당기관 소속회원 리스트 뽑기
	 * @param orgnztId String
	 * @return List<UserManageVO>
	 * @exception Exception
	 */
	@SuppressWarnings("unchecked")
	public List<UserManageVO> officeUserInfo(String orgnztId) throws Exception {
		// This always runs getOfficeUserInfo. officeUserInfo2 is the variant that can choose
		// getOfficeUserInfo2.
		return list("userManageDAO.getOfficeUserInfo", orgnztId);
	}

	/**
	 * 해당기관 소속회원 리스트 뽑기 (gubun이 "1"이면 getOfficeUserInfo2 쿼리 사용)
	 * @param orgnztId String
	 * @param map  
	 * @return List<UserManageVO>
	 * @exception Exception
	 */
	@SuppressWarnings("unchecked")
	public List<UserManageVO> officeUserInfo2(String orgnztId, HashMap map) throws Exception {
		// gubun is compared after toString, so both the string "1" and the Integer 1 select
		// getOfficeUserInfo2. A null map, a missing key, "" or any other value such as "2" falls
		// back to getOfficeUserInfo.
		String gu = "";
		if(map != null && map.get("gubun") != null){
			gu = map.get("gubun").toString();			
			if(gu != null && !gu.equals("")){
				if(gu.equals("1")) return list("userManageDAO.getOfficeUserInfo2", orgnztId);
				else return list("userManageDAO.getOfficeUserInfo", orgnztId);
			}else{
				return list("userManageDAO.getOfficeUserInfo", orgnztId);
			}
		}else{
			return list("userManageDAO.getOfficeUserInfo", orgnztId);
		}
	}

	/**
	 * eminwon 연계 회원정보를 수정한다.
	 * 
	 * @param userManageVO
	 * @return
	 * @exception Exception
	 */
	public void eminwonInfoUpdateUser(UserManageVO userManageVO) throws Exception {
		
		// The damo settings are set on the VO before the eminwon update, the same as for the other
		// updates in this class.
		userManageVO.setDamoUser(egovMessageSource.getMessage("Globals.sql.damo.user"));	// damo 사용자
		userManageVO.setDamoKey(egovMessageSource.getMessage("Globals.sql.damo.key"));		// damo 암호키
		log.error("userManageVO.getEmplyrSttusCode() :: " + userManageVO.getEmplyrSttusCode());
		update("userManageDAO.eminwonInfoUpdateUser", userManageVO);
	}

	/**
	 * 온나라 연계 회원정보를 수정한다.
	 * 
	 * @param userManageVO
	 * @return
	 * @exception Exception
	 */
	public void onnaraUpdateUser(UserManageVO userManageVO) throws Exception {
		
		// The damo settings are added before the update, and they remain on the caller's VO
		// afterwards.
		userManageVO.setDamoUser(egovMessageSource.getMessage("Globals.sql.damo.user"));	// damo 사용자
		userManageVO.setDamoKey(egovMessageSource.getMessage("Globals.sql.damo.key"));		// damo 암호키
		log.error("userManageVO.getEmplyrSttusCode() :: " + userManageVO.getEmplyrSttusCode());
		update("userManageDAO.onnaraUpdateUser", userManageVO);
	}
	
}
