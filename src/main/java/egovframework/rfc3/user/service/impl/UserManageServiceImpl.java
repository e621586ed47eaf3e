/*
 * Implements the user-account service: CRUD and search for user records, password lookup,
 * postal-code search and encryption of personal fields. Each method first calls
 * CommonUtil().iamServer(); when that returns false the whole call goes to the UserManageServicesp
 * bean, otherwise it runs against the local UserManageDAO. On the local path, email, phone parts
 * and, for some modules, addresses go through desEncoding before they are written or used as
 * search keys. Records read back go through desDecoding, which picks the cipher from the
 * userAuthCode stored on the record. The partial-update methods load the stored record decrypted,
 * overlay the non-null input fields, then re-encrypt before writing, so fields are merged as
 * plaintext.
 */
package egovframework.rfc3.user.service.impl;

import egovframework.rfc3.common.crypt.pCrypto;

import egovframework.rfc3.common.crypt.DESede;
import egovframework.rfc3.common.crypt.KSign;
import egovframework.rfc3.common.util.CommonUtil;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.login.service.RFCLoginService;
import egovframework.rfc3.user.dao.UserManageDAO;
import egovframework.rfc3.user.service.UserManageService;
import egovframework.rfc3.user.vo.NZipCodeVO;
import egovframework.rfc3.user.vo.NewZipCodeVO;
import egovframework.rfc3.user.vo.SearchNewZipCodeVO;
import egovframework.rfc3.user.vo.UserManageVO;
import egovframework.rfc3.user.vo.ZipCodeVO;
import egovframework.rte.fdl.cmmn.EgovAbstractServiceImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Service;

/**
 * UserManageService 구현클래스
 */

@Service("UserManageService")
public class UserManageServiceImpl extends EgovAbstractServiceImpl implements UserManageService {
	
	/**
	 * Local data access, used only on the branch where iamServer() returns true.
	 */
	@Resource(name="UserManageDAO")
	private UserManageDAO userManageDAO;
	
	@Resource(name="egovMessageSource")
	EgovMessageSource egovMessageSource;
	
	@Resource(name = "RFCLoginService")
	private RFCLoginService loginService;
	
	/**
	 * Another UserManageService bean. Every method forwards its arguments to it unchanged when
	 * iamServer() returns false, and returns its result without further decoding.
	 */
	@Resource(name="UserManageServicesp")
	private UserManageService userManageDAOsp;
	
	/**
	 * One DESede instance per service object, shared by desEncoding and both desDecoding
	 * overloads. Values written with it are read back with the same instance.
	 */
	private DESede des = new DESede();
	/**
	 * Obtained through KSign.getInstance() and used by the KSIGN branches to encrypt and decrypt
	 * one column at a time, keyed by table and column name.
	 */
	private KSign ksign = KSign.getInstance();
	
	/** log */
	protected Log log = LogFactory.getLog(this.getClass());
	
	/**
	 * 사용자 명칭 전체 목록 개수를 조회한다.
	 * @param userManageVO 
	 * @return 
	 * @throws Exception
	 */
	@Override
    public int selectUserManageListTotCnt(UserManageVO userManageVO) throws Exception {
    	
    	// The same two-way routing opens every method in this class: a fresh CommonUtil is asked
    	// iamServer(), and a false answer delegates to userManageDAOsp. Here the count comes
    	// straight from the DAO, with no field decoding.
    	if(!new CommonUtil().iamServer()){
			return userManageDAOsp.selectUserManageListTotCnt(userManageVO);
    	}else{    	
    		return userManageDAO.selectUserManageListTotCnt(userManageVO);
    	}
	}

	/**
	 * 사용자 전체 목록을 조회한다.
	 * @param userManageVO 
	 * @return 
	 * @throws Exception
	 */
	@Override
	public List<UserManageVO> selectUserManageList(UserManageVO userManageVO) throws Exception {
		
		if(!new CommonUtil().iamServer()){
			return userManageDAOsp.selectUserManageList(userManageVO);
    	}else{    	
    		// List rows are returned as the DAO reads them. No desDecoding is applied here, unlike
    		// getUserInfoMobile and getUserInfoEmail.
    		return userManageDAO.selectUserManageList(userManageVO);
    	}
	}

	/**
	 * 사용자 상세 정보를 조회한다.
	 * @param uniqId 
	 * @return 
	 * @throws Exception
	 */
	@Override
	public UserManageVO getUserInfoUnique(String uniqId) throws Exception {
		
		if(!new CommonUtil().iamServer()){
			return userManageDAOsp.getUserInfoUnique(uniqId);
    	}else{    	
    		// On the local path the row is decrypted in place by desDecoding according to its
    		// stored userAuthCode. The delegated path returns whatever the other bean produced.
    		return desDecoding(userManageDAO.getUserInfoUnique(uniqId));
    	}
	}

	/**
	 * 사용자 아이디(ID)로 사용자 상세 정보를 조회한다.
	 * @param emplyrID 사용자 ID
	 * @return 사용자 정보
	 * @throws Exception
	 */
	@Override
	public UserManageVO getUserInfoEmplyrID(String emplyrID) throws Exception {
		
		if(!new CommonUtil().iamServer()){
			return userManageDAOsp.getUserInfoEmplyrID(emplyrID);
    	}else{    	
    		// The service method is getUserInfoEmplyrID, but the DAO method it calls is
    		// getUserInfoEmplyr. The eminwon and onnara update methods use this lookup to load the
    		// current record by login ID.
    		return desDecoding(userManageDAO.getUserInfoEmplyr(emplyrID));
    	}
	}

	/**
	 * 사용자 상세 정보를 조회한다.
	 * @param uniqId 
	 * @return
	 * @throws Exception
	 */
	@Override
	public UserManageVO getUserInfoView(String uniqId) throws Exception {
		
		if(!new CommonUtil().iamServer()){
			return userManageDAOsp.getUserInfoView(uniqId);
    	}else{    	
    		// Runs the same DAO query and decoding as getUserInfoUnique. updateUserManage calls it
    		// to get the decrypted record it then merges into.
    		return desDecoding(userManageDAO.getUserInfoUnique(uniqId));
    	}
	}

	/**
	 * 사용자 상세 정보를 조회한다.
	 * @param userManageVO 
	 * @return 
	 * @throws Exception
	 */
	@Override
	public UserManageVO searchUserId(UserManageVO userManageVO) throws Exception {
		
		if(!new CommonUtil().iamServer()){
			return userManageDAOsp.searchUserId(userManageVO);
    	}else{    	
    		// The decoded result lets callers read the email and phone of the matched user as
    		// plaintext.
    		return desDecoding(userManageDAO.searchUserId(userManageVO));
    	}
	}

	/**
	 * 사용자 비밀번호를  조회한다.
	 * @param userManageVO 
	 * @return
	 * @throws Exception
	 */
	@Override
	public UserManageVO searchUserPw(UserManageVO userManageVO) throws Exception {
		
		if(!new CommonUtil().iamServer()){
			return userManageDAOsp.searchUserPw(userManageVO);
    	}else{    	
    		// Also serves searchUserPwEtc, which falls back to this query in three of its cases.
    		return desDecoding(userManageDAO.searchUserPw(userManageVO));
    	}
	}

	/**
	 * 사용자 비밀번호를  조회한다(타 DB와 시스템 비교용) 
	 * @param userManageVO 
	 * @return
	 * @throws Exception
	 */
	@Override
	public UserManageVO searchUserPwEtc(UserManageVO userManageVO) throws Exception {
		// Chooses the DAO query from two inputs, ihidnum and userEtc10. An input counts as present
		// only when it is non-null and non-empty.
		if(!new CommonUtil().iamServer()){
			return userManageDAOsp.searchUserPwEtc(userManageVO);
    	}else{    	
    		// Read on every local call, but used only in the case where ihidnum is present and
    		// userEtc10 is absent.
    		String passOk = egovMessageSource.getMessage("Globals.auth.php.passOk");
    		
    		// Case table, traced. ihidnum "A" and userEtc10 "B" use searchUserPw. ihidnum "A" with
    		// userEtc10 null or "" goes into the passOk sub-branch. ihidnum "" or null with
    		// userEtc10 "B" uses searchUserPwEtc. Both absent returns an empty UserManageVO
    		// without any query.
    		if(userManageVO.getIhidnum() != null && !userManageVO.getIhidnum().equals("") && userManageVO.getUserEtc10() != null && !userManageVO.getUserEtc10().equals("")){
    			return desDecoding(userManageDAO.searchUserPw(userManageVO));	
    		} else if (userManageVO.getIhidnum() != null && !userManageVO.getIhidnum().equals("") 
  				  && (userManageVO.getUserEtc10() == null || "".equals(userManageVO.getUserEtc10()))) {
    			// passOk must equal "true" exactly (case-sensitive) to reach the certificate
    			// check. Any other value, an empty one, or null sends the call to searchUserPw.
    			if(passOk != null && !passOk.equals("") && passOk.equals("true")){
    				// Example: ihidnum "__CERTSUCCESS__", userEtc10 null and passOk "true" run
    				// searchUserPwEtcId, a lookup by ID alone. The same ihidnum with passOk
    				// "false" goes to the ordinary searchUserPw.
    				if(userManageVO.getIhidnum().equals("__CERTSUCCESS__")){ // 공인인증서 사용할때는 아이디로만 비밀번호를 찾는다.
    					return desDecoding(userManageDAO.searchUserPwEtcId(userManageVO));
    				} else {
    					return desDecoding(userManageDAO.searchUserPw(userManageVO));
    				}
    			} else {
    				return desDecoding(userManageDAO.searchUserPw(userManageVO));
    			}
    		} else if((userManageVO.getIhidnum() == null || "".equals(userManageVO.getIhidnum())) && 
      				  (userManageVO.getUserEtc10() != null && !"".equals(userManageVO.getUserEtc10()))) {
    			// Only userEtc10 is supplied, so the query that keys on it is used.
    			return desDecoding(userManageDAO.searchUserPwEtc(userManageVO));
      		} else {
      			// The caller gets a new, blank VO, not null. Its fields are unset, so a caller
      			// cannot tell this apart from a row with empty fields by null checks on the object
      			// itself.
      			return new UserManageVO();
      		}
    	}
	}
	
	/**
	 * 사용자 비밀번호를 아이디로 조회한다(타 DB와 시스템 비교용) 
	 * @param userManageVO 
	 * @return
	 * @throws Exception
	 */
	@Override
	public UserManageVO searchUserPwEtcId(UserManageVO userManageVO) throws Exception {
		if(!new CommonUtil().iamServer()){
			return userManageDAOsp.searchUserPwEtcId(userManageVO);
    	}else{    	
    		// Decoded the same way as the other single-record lookups.
    		return desDecoding(userManageDAO.searchUserPwEtcId(userManageVO));
    	}
	}
	
	
	/**
	 * 사용자를 등록한다.
	 * @param userManageVO 
	 * @throws Exception
	 */
	@Override
	public void insertUserManage(UserManageVO userManageVO) throws Exception {
		
		if(!new CommonUtil().iamServer()){
			userManageDAOsp.insertUserManage(userManageVO);
    	}else{
    		// desEncoding changes the caller's VO in place and returns the same object. Passing an
    		// already encrypted VO would encrypt its fields a second time. It also sets
    		// userAuthCode, which is stored with the row and later tells desDecoding how to
    		// reverse it.
    		userManageVO = desEncoding(userManageVO);
    		System.out.println("emplyrSttusCode Service :::: " + userManageVO.getEmplyrSttusCode());
			// The row is written with encrypted personal fields and the module tag chosen by
			// desEncoding.
			userManageDAO.insertUserManage(userManageVO);
		}
    }
	
	/**
	 * 사용자 아이디의 중복여부 검사한다.
	 * @return 
	 * @throws Exception
	 */
	@Override
	public int isExistUserId(String checkId) throws Exception {
		
		if(!new CommonUtil().iamServer()){
			return userManageDAOsp.isExistUserId(checkId);
    	}else{    	
    		// Returns the DAO's count for the ID; callers treat a value above zero as "already
    		// taken".
    		return userManageDAO.isExistUserId(checkId);
    	}
	}
    
	/**
	 * 사용자 정보를 수정한다.
	 * @param userManageVO 
	 * @throws Exception
	 */
	@Override
	public void updateUserManage(UserManageVO userManageVO) throws Exception {
		
		if(!new CommonUtil().iamServer()){
			userManageDAOsp.updateUserManage(userManageVO);
    	}else{
			// Loads the current record through getUserInfoView, so viewVO holds decrypted values.
			// Incoming plaintext can then be mixed with stored values before everything is
			// encrypted together.
			UserManageVO viewVO = getUserInfoView(userManageVO.getUniqId());
			
			// For most fields below, null in the request means "keep the stored value", while an
			// empty string overwrites it. Example: emplyrNm null keeps the old name; emplyrNm ""
			// stores an empty name.
			if(userManageVO.getEmplyrNm()!=null){
				viewVO.setEmplyrNm(userManageVO.getEmplyrNm());
			}
			
			if(userManageVO.getEmplNo()!=null){
				viewVO.setEmplNo(userManageVO.getEmplNo());
			}
			
			// Password is stricter: both null and "" keep the stored password, so an edit form
			// that leaves it blank does not clear it.
			if(userManageVO.getPassword()!=null&&!userManageVO.getPassword().equals("")){
				viewVO.setPassword(userManageVO.getPassword());
			}
			
			if(userManageVO.getPasswordCnsr()!=null){
				viewVO.setPasswordCnsr(userManageVO.getPasswordCnsr());
			}
			
			if(userManageVO.getPasswordHint()!=null){
				viewVO.setPasswordHint(userManageVO.getPasswordHint());
			}
			
			if(userManageVO.getZip()!=null){
				viewVO.setZip(userManageVO.getZip());
			}
			
			if(userManageVO.getHomeadres()!=null){
				viewVO.setHomeadres(userManageVO.getHomeadres());
			}
			
			if(userManageVO.getDetailAdres()!=null){
				viewVO.setDetailAdres(userManageVO.getDetailAdres());
			}
			
			if(userManageVO.getAreaNo()!=null){
				viewVO.setAreaNo(userManageVO.getAreaNo());
			}
			
			if(userManageVO.getMiddleTelno()!=null){
				viewVO.setMiddleTelno(userManageVO.getMiddleTelno());
			}
			
			if(userManageVO.getEndTelno()!=null){
				viewVO.setEndTelno(userManageVO.getEndTelno());
			}
			
			if(userManageVO.getMoblfristNo()!=null){
				viewVO.setMoblfristNo(userManageVO.getMoblfristNo());
			}
			
			if(userManageVO.getMoblmiddleNo()!=null){
				viewVO.setMoblmiddleNo(userManageVO.getMoblmiddleNo());
			}
			
			if(userManageVO.getMoblendNo()!=null){
				viewVO.setMoblendNo(userManageVO.getMoblendNo());
			}
			
			if(userManageVO.getOffmTelno()!=null){
				viewVO.setOffmTelno(userManageVO.getOffmTelno());
			}
			
			if(userManageVO.getFxnum()!=null){
				viewVO.setFxnum(userManageVO.getFxnum());
			}
			
			if(userManageVO.getEmailAdres()!=null){
				viewVO.setEmailAdres(userManageVO.getEmailAdres());
			}
			
			if(userManageVO.getEmailYn()!=null){
				viewVO.setEmailYn(userManageVO.getEmailYn());
			}
			
			if(userManageVO.getHomepage()!=null){
				viewVO.setHomepage(userManageVO.getHomepage());
			}
			
			if(userManageVO.getSexdstnCode()!=null){
				viewVO.setSexdstnCode(userManageVO.getSexdstnCode());
			}
			
			if(userManageVO.getBrthGubun()!=null){
				viewVO.setBrthGubun(userManageVO.getBrthGubun());
			}
			
			if(userManageVO.getBrth()!=null){
				viewVO.setBrth(userManageVO.getBrth());
			}
			
			if(userManageVO.getSgroupId()!=null){
				viewVO.setSgroupId(userManageVO.getSgroupId());
			}
			
			if(userManageVO.getGroupId()!=null){
				viewVO.setGroupId(userManageVO.getGroupId());
			}
			
			if(userManageVO.getInsttCode()!=null){
				viewVO.setInsttCode(userManageVO.getInsttCode());
			}
			
			if(userManageVO.getOrgnztId()!=null){
				viewVO.setOrgnztId(userManageVO.getOrgnztId());
			}
			
			if(userManageVO.getOfcpsNm()!=null){
				viewVO.setOfcpsNm(userManageVO.getOfcpsNm());
			}
			
			if(userManageVO.getEmplyrSttusCode()!=null){
				viewVO.setEmplyrSttusCode(userManageVO.getEmplyrSttusCode());
			}
			
			// subDn follows the password rule: null or "" keeps the stored value.
			if(userManageVO.getSubDn()!=null && !"".equals(userManageVO.getSubDn())){
				viewVO.setSubDn(userManageVO.getSubDn());
			}
			
			if(userManageVO.getPhotoImage()!=null){
				viewVO.setPhotoImage(userManageVO.getPhotoImage());
			}
			
			if(userManageVO.getUserEtc1()!=null){
				viewVO.setUserEtc1(userManageVO.getUserEtc1());
			}
			
			if(userManageVO.getUserEtc2()!=null){
				viewVO.setUserEtc2(userManageVO.getUserEtc2());
			}
			
			if(userManageVO.getUserEtc3()!=null){
				viewVO.setUserEtc3(userManageVO.getUserEtc3());
			}
			
			if(userManageVO.getUserEtc4()!=null){
				viewVO.setUserEtc4(userManageVO.getUserEtc4());
			}
			
			if(userManageVO.getUserEtc5()!=null){
				viewVO.setUserEtc5(userManageVO.getUserEtc5());
			}
			
			if(userManageVO.getUserEtc6()!=null){
				viewVO.setUserEtc6(userManageVO.getUserEtc6());
			}
			
			if(userManageVO.getUserEtc7()!=null){
				viewVO.setUserEtc7(userManageVO.getUserEtc7());
			}
			
			if(userManageVO.getUserEtc8()!=null){
				viewVO.setUserEtc8(userManageVO.getUserEtc8());
			}
			
			if(userManageVO.getUserEtc9()!=null){
				viewVO.setUserEtc9(userManageVO.getUserEtc9());
			}
			
			if(userManageVO.getUserEtc10()!=null){
				viewVO.setUserEtc10(userManageVO.getUserEtc10());
			}
			
			if(userManageVO.getOfficepartSttusCode()!=null){
				viewVO.setOfficepartSttusCode(userManageVO.getOfficepartSttusCode());
			}
			
			// ihidnum uses the plain null rule, so "" replaces the stored value.
			if(userManageVO.getIhidnum() != null){
				viewVO.setIhidnum(userManageVO.getIhidnum());
			}
			
			// Same rule as password: an empty email login password keeps the stored one.
			if(userManageVO.getEmailLoginPassword() != null && !userManageVO.getEmailLoginPassword().equals("")){
				viewVO.setEmailLoginPassword(userManageVO.getEmailLoginPassword());
			}
			
			if(userManageVO.getEmailSttusCode() != null){
				viewVO.setEmailSttusCode(userManageVO.getEmailSttusCode());
			}
			
			// Encrypts the merged record. Because viewVO was decrypted on load, every personal
			// field is encrypted exactly once here, and userAuthCode is reset to the module
			// configured now.
			userManageVO = desEncoding(viewVO);
    		// The DAO receives the full merged record, not just the changed fields.
    		userManageDAO.updateUserManage(userManageVO);
		}
		
    }
    
	/**
	 * 사용자를 탈퇴 처리한다.
	 * @throws Exception
	 */
	@Override
	public void withdrawUser(String uniqId) throws Exception {
		if(!new CommonUtil().iamServer()){
			userManageDAOsp.withdrawUser(uniqId);
    	}else{
    		// The uniqId is passed through unchanged, with no lookup or decoding.
    		userManageDAO.withdrawUser(uniqId);
    	}
	}
	
	/**
	 * 사용자 정보(아이핀, 공인인증서의 DN)를 조회한다.(중복검사용)
	 * @param userManageVO
	 * @return
	 * @throws Exception
	 */
	@Override
	public UserManageVO getUserInfoCerti(UserManageVO userManageVO) throws Exception {
		if(!new CommonUtil().iamServer()){
			return userManageDAOsp.getUserInfoCerti(userManageVO);
    	}else{
    		// The search criteria are encrypted before the query, which also changes the caller's
    		// VO. The returned row is not passed through desDecoding.
    		return userManageDAO.getUserInfoCerti(desEncoding(userManageVO));
    	}
	}
	
	/**
	 * 사용자를 삭제한다.
	 * @throws Exception
	 */
	@Override
	public void deleteUserManage(String uniqId) throws Exception {
		
		if(!new CommonUtil().iamServer()){
			userManageDAOsp.deleteUserManage(uniqId);
    	}else{
    		// Deletes by uniqId directly, without first loading the record.
    		userManageDAO.deleteUserManage(uniqId);
    	}
		
    }
	
	/**
	 * 사이트 그룹에 속한 회원들을 지운다
	 * @throws Exception
	 */
	@Override
	public void deleteUserManageForSiteGroup(String sgroupId) throws Exception {
		
		if(!new CommonUtil().iamServer()){
			userManageDAOsp.deleteUserManageForSiteGroup(sgroupId);
    	}else{
    		// Removes users by site-group ID in a single DAO call.
    		userManageDAO.deleteUserManageForSiteGroup(sgroupId);
    	}
		
    }
	
	// 우편번호 가져오기
	@Override
	public List<ZipCodeVO> searchZipCode(String dong) throws Exception {
		if(!new CommonUtil().iamServer()){
			return userManageDAOsp.searchZipCode(dong);
    	}else{
    		// Postal-code lookups do not touch user data, so no encoding step is involved.
    		return userManageDAO.searchZipCode(dong);
    	}
	}
	
	// 우편번호 가져오기 6자리 신 우편번호용 번호
	@Override
	public List<NZipCodeVO> searchNZipCode(String dong) throws Exception {
		if(!new CommonUtil().iamServer()){
			return userManageDAOsp.searchNZipCode(dong);
    	}else{
    		// Same routing for the six-digit postal-code table.
    		return userManageDAO.searchNZipCode(dong);
    	}
	}
	
	/**
	 * Count for the paginated search that searchNewZipCode runs with the same search VO.
	 */
	@Override
	public int searchNewZipCodeCnt(SearchNewZipCodeVO searchNewZipCodeVO)throws Exception {
		if(!new CommonUtil().iamServer()){
			return userManageDAOsp.searchNewZipCodeCnt(searchNewZipCodeVO);
    	}else{
    		return userManageDAO.searchNewZipCodeCnt(searchNewZipCodeVO);
    	}
	}
	
	// 신우편번호 텍스트를 검색해서 우편번호 가져오기
	@Override
	public List<NewZipCodeVO> searchNewZipCode(SearchNewZipCodeVO searchNewZipCodeVO) throws Exception {
		if(!new CommonUtil().iamServer()){
			return userManageDAOsp.searchNewZipCode(searchNewZipCodeVO);
    	}else{
    		// Returns the matching rows for the current search VO.
    		return userManageDAO.searchNewZipCode(searchNewZipCodeVO);
    	}
	} 
	
	// 설정된 모듈에 따라 개인정보 필드 암호화 적용
	@Override
	public UserManageVO desEncoding(UserManageVO userManageVO) throws Exception {
		// Selects a cipher module from configuration and encrypts the personal fields of the given
		// VO in place. It records the module in userAuthCode so desDecoding can undo it.
		if(!new CommonUtil().iamServer()){
			return userManageDAOsp.desEncoding(userManageVO);
    	}else{
    		try{
				// Both settings decide the branch. module must be null or "" for the DES branch;
				// the Echelon and Damo branches compare it by exact value.
				String isEchelon = egovMessageSource.getMessage("Globals.isEchelon");
				String module = egovMessageSource.getMessage("Globals.sql.isAnother.module");
				egovMessageSource.getMessage("Globals.DbType");
				String is_Ksign = null;
				String is_PrivacyDB = null;
				// The KSign and PrivacyDB flags are read in their own try block. null or ""
				// becomes "false", so a site that never set them falls into the DES branch,
				// provided the other settings allow it.
				try{
					is_Ksign = egovMessageSource.getMessage("constant.IS_KSIGN");
					if(is_Ksign == null || "".equals(is_Ksign)) is_Ksign="false";
					is_PrivacyDB = egovMessageSource.getMessage("constant.IS_PrivacyDB");
					if(is_PrivacyDB == null || "".equals(is_PrivacyDB)) is_PrivacyDB="false";
				} catch(Exception e) {
					// If reading either flag throws, both are treated as "false" and the method
					// carries on instead of failing.
					is_Ksign = "false";
					is_PrivacyDB = "false";
					log.info("Error :: " + e);	
				}
				// DES applies only when isEchelon equals "false" ignoring case, both flags are
				// "false" and module is empty. Example: isEchelon "FALSE", flags "", module null
				// gives DES; changing module to "Damo" skips to the Damo branch.
				if(userManageVO != null && (isEchelon != null) && isEchelon.equalsIgnoreCase("false") && is_Ksign.equalsIgnoreCase("false") && is_PrivacyDB.equalsIgnoreCase("false") && (module==null||module.equals(""))){
					log.info("DES start ~~");
					
					// 이메일 대칭키 암호화
					if(userManageVO.getEmailAdres() != null && userManageVO.getEmailAdres().length() > 0) userManageVO.setEmailAdres(des.encrypt(userManageVO.getEmailAdres()));
					
					// 집 전화번호 대칭키 암호화
					if(userManageVO.getAreaNo() != null && userManageVO.getAreaNo().length() > 0) userManageVO.setAreaNo(des.encrypt(userManageVO.getAreaNo()));
					if(userManageVO.getMiddleTelno() != null && userManageVO.getMiddleTelno().length() > 0) userManageVO.setMiddleTelno(des.encrypt(userManageVO.getMiddleTelno()));
					if(userManageVO.getEndTelno() != null && userManageVO.getEndTelno().length() > 0) userManageVO.setEndTelno(des.encrypt(userManageVO.getEndTelno())); 
					
					// 핸드폰 번호 대칭키 암호화
					if(userManageVO.getMoblfristNo() != null && userManageVO.getMoblfristNo().length() > 0) userManageVO.setMoblfristNo(des.encrypt(userManageVO.getMoblfristNo()));
					if(userManageVO.getMoblmiddleNo() != null && userManageVO.getMoblmiddleNo().length() > 0) userManageVO.setMoblmiddleNo(des.encrypt(userManageVO.getMoblmiddleNo()));
					if(userManageVO.getMoblendNo() != null && userManageVO.getMoblendNo().length() > 0) userManageVO.setMoblendNo(des.encrypt(userManageVO.getMoblendNo()));
					
					// 회원 검색시 검색어 대칭키 암호화
					if(userManageVO.getSearchCondition() != null && userManageVO.getSearchCondition().length() > 0 && userManageVO.getSearchKeyword() != null && userManageVO.getSearchKeyword().length() > 0) userManageVO.setSearchKeyword(des.encrypt(userManageVO.getSearchKeyword()));
					
					// The tag stored with the row. desDecoding acts only on records tagged "DES"
					// when undoing this branch. The DES branch here leaves home and detail address
					// unencrypted.
					userManageVO.setUserAuthCode("DES");
				}else if(isEchelon.equals("true") && module.equals("Echelon")){
					log.info("2222");
					// 값은 그대로 두고 인증코드만 ARIA-128로 지정한다.
					if(userManageVO.getEmailAdres() != null && userManageVO.getEmailAdres().length() > 0){
						userManageVO.setEmailAdres(userManageVO.getEmailAdres());
					}
					if(userManageVO.getAreaNo() != null && userManageVO.getAreaNo().length() > 0){
						userManageVO.setAreaNo(userManageVO.getAreaNo());
					}
					if(userManageVO.getMiddleTelno() != null && userManageVO.getMiddleTelno().length() > 0){ 
						userManageVO.setMiddleTelno(userManageVO.getMiddleTelno());
					}  
					if(userManageVO.getEndTelno() != null && userManageVO.getEndTelno().length() > 0){
						userManageVO.setEndTelno(userManageVO.getEndTelno()); 
					}   
					if(userManageVO.getMoblfristNo() != null && userManageVO.getMoblfristNo().length() > 0){
						userManageVO.setMoblfristNo(userManageVO.getMoblfristNo());
					}
					if(userManageVO.getMoblmiddleNo() != null && userManageVO.getMoblmiddleNo().length() > 0){
						userManageVO.setMoblmiddleNo(userManageVO.getMoblmiddleNo());
					}
					if(userManageVO.getMoblendNo() != null && userManageVO.getMoblendNo().length() > 0){
						userManageVO.setMoblendNo(userManageVO.getMoblendNo());
					}
					userManageVO.setUserAuthCode("ARIA-128");
				} else if(isEchelon.equals("false") && module.equals("Damo")){
					log.info("3333");
					// Damo 연동할때는 setUserAuthCode("DAMO"); 값만 지정한다.
					userManageVO.setUserAuthCode("DAMO");
				} else if(userManageVO != null && (is_Ksign != null) && is_Ksign.equalsIgnoreCase("true")){
					log.info("암호화 적용 SECURES DATABASE");
					
					// Each field is encrypted with its own table and column name. desDecoding must
					// pass the same pair for the same field, or the value will not decrypt.
					if(userManageVO.getEmailAdres() != null && userManageVO.getEmailAdres().length() > 0)userManageVO.setEmailAdres(ksign.encrypt("rfc_comtnmanager", "email_adres", userManageVO.getEmailAdres()));
					if(userManageVO.getAreaNo() != null && userManageVO.getAreaNo().length() > 0) userManageVO.setAreaNo(ksign.encrypt("rfc_comtnmanager", "area_no", userManageVO.getAreaNo()));
					if(userManageVO.getMiddleTelno() != null && userManageVO.getMiddleTelno().length() > 0) userManageVO.setMiddleTelno(ksign.encrypt("rfc_comtnmanager", "middletel_no", userManageVO.getMiddleTelno()));
					if(userManageVO.getEndTelno() != null && userManageVO.getEndTelno().length() > 0) userManageVO.setEndTelno(ksign.encrypt("rfc_comtnmanager", "endtel_no", userManageVO.getEndTelno())); 
					if(userManageVO.getMoblfristNo() != null && userManageVO.getMoblfristNo().length() > 0) userManageVO.setMoblfristNo(ksign.encrypt("rfc_comtnmanager", "moblfrist_no", userManageVO.getMoblfristNo()));
					if(userManageVO.getMoblmiddleNo() != null && userManageVO.getMoblmiddleNo().length() > 0) userManageVO.setMoblmiddleNo(ksign.encrypt("rfc_comtnmanager", "moblmiddle_no", userManageVO.getMoblmiddleNo()));
					if(userManageVO.getMoblendNo() != null && userManageVO.getMoblendNo().length() > 0) userManageVO.setMoblendNo(ksign.encrypt("rfc_comtnmanager", "moblend_no", userManageVO.getMoblendNo()));
					if(userManageVO.getHomeadres() != null && userManageVO.getHomeadres().length() > 0) userManageVO.setHomeadres(ksign.encrypt("rfc_comtnmanager", "home_adres", userManageVO.getHomeadres()));
					if(userManageVO.getDetailAdres() != null && userManageVO.getDetailAdres().length() > 0) userManageVO.setDetailAdres(ksign.encrypt("rfc_comtnmanager", "detail_adres", userManageVO.getDetailAdres()));
					
					// The search keyword is encrypted only when a search condition is also set. A
					// keyword with no condition stays plaintext.
					if(userManageVO.getSearchCondition() != null && userManageVO.getSearchCondition().length() > 0 && userManageVO.getSearchKeyword() != null && userManageVO.getSearchKeyword().length() > 0) {
						// Without a configured schema name the keyword is left as is, even though
						// the other fields were encrypted.
						String schema = egovMessageSource.getMessage("constant.KSign.DBServer.Schema");
						if(schema != null && !schema.equals("")){
							HashMap<String, String> map = new HashMap<String, String>();
							map.put("str", userManageVO.getSearchKeyword().trim());
							map.put("dbuserid", schema.toLowerCase());
							// The keyword is encrypted with the email_adres column parameters
							// whatever the search condition is. It is trimmed first, so " a@b "
							// and "a@b" encrypt alike. Only the "str" entry of the map is read.
							userManageVO.setSearchKeyword(ksign.encrypt("rfc_comtnmanager", "email_adres", map.get("str")));
							System.out.println("ksign email desEncoding:: " + userManageVO.getSearchKeyword());
						}
					}
					// Besides email and phones, this branch also encrypts home and detail address,
					// and desDecoding reverses all nine fields.
					userManageVO.setUserAuthCode("KSIGN");
				} else if (userManageVO != null && (is_PrivacyDB!=null) && is_PrivacyDB.equalsIgnoreCase("true")) {
					log.info("암호화 적용 PrivacyDB");
					
					// Each field goes through pCrypto.Encrypt with the "normal" mode and an empty
					// third argument. desDecoding calls pCrypto.Decrypt with the matching mode.
					if(userManageVO.getEmailAdres() != null && userManageVO.getEmailAdres().length() > 0) userManageVO.setEmailAdres(pCrypto.Encrypt("normal", userManageVO.getEmailAdres(),""));
					if(userManageVO.getAreaNo() != null && userManageVO.getAreaNo().length() > 0) userManageVO.setAreaNo(pCrypto.Encrypt("normal", userManageVO.getAreaNo(),""));
					if(userManageVO.getMiddleTelno() != null && userManageVO.getMiddleTelno().length() > 0) userManageVO.setMiddleTelno(pCrypto.Encrypt("normal", userManageVO.getMiddleTelno(),""));
					if(userManageVO.getEndTelno() != null && userManageVO.getEndTelno().length() > 0) userManageVO.setEndTelno(pCrypto.Encrypt("normal", userManageVO.getEndTelno(),"")); 
					if(userManageVO.getMoblfristNo() != null && userManageVO.getMoblfristNo().length() > 0) userManageVO.setMoblfristNo(pCrypto.Encrypt("normal", userManageVO.getMoblfristNo(),""));
					if(userManageVO.getMoblmiddleNo() != null && userManageVO.getMoblmiddleNo().length() > 0) userManageVO.setMoblmiddleNo(pCrypto.Encrypt("normal", userManageVO.getMoblmiddleNo(),""));
					if(userManageVO.getMoblendNo() != null && userManageVO.getMoblendNo().length() > 0) userManageVO.setMoblendNo(pCrypto.Encrypt("normal", userManageVO.getMoblendNo(),""));
					if(userManageVO.getHomeadres() != null && userManageVO.getHomeadres().length() > 0) userManageVO.setHomeadres(pCrypto.Encrypt("normal", userManageVO.getHomeadres(),""));
					if(userManageVO.getDetailAdres() != null && userManageVO.getDetailAdres().length() > 0) userManageVO.setDetailAdres(pCrypto.Encrypt("normal", userManageVO.getDetailAdres(),""));
					
					// Unlike the KSign branch, the keyword here needs no schema setting, only a
					// non-empty search condition.
					if(userManageVO.getSearchCondition() != null && userManageVO.getSearchCondition().length() > 0 && userManageVO.getSearchKeyword() != null && userManageVO.getSearchKeyword().length() > 0) userManageVO.setSearchKeyword(pCrypto.Encrypt("normal", userManageVO.getSearchKeyword(),""));
					userManageVO.setUserAuthCode("PrivacyDB");
				} else {
					// No module matched, for example isEchelon "true" with module "". Fields stay
					// plaintext and the empty tag makes desDecoding leave the record alone.
					userManageVO.setUserAuthCode("");
				}
			}catch (Exception e) { 
				// Any failure, including one from an encrypt call partway through, is printed and
				// rethrown. The VO may then hold a mix of encrypted and plain fields, so it should
				// not be written.
				System.out.println(e);
				throw e;
			}
	    	// Returns the same object it received; callers that ignore the return value still see
	    	// the changes.
	    	return userManageVO;
    	}
    }
	
	// 설정된 모듈에 따라 개인정보 필드 암호화 해제
	@Override
	public UserManageVO desDecoding(UserManageVO userManageVO) throws Exception {
		if(!new CommonUtil().iamServer()){
			// Reverses desEncoding for one record in place. The branch is chosen by the record's
			// own userAuthCode together with the current configuration, not by configuration
			// alone.
			return userManageDAOsp.desDecoding(userManageVO);
    	}else{
			try{
				// Only isEchelon and the two flags affect decoding; module plays no part here.
				String isEchelon = egovMessageSource.getMessage("Globals.isEchelon");
				egovMessageSource.getMessage("Globals.sql.isAnother.module");
				String is_Ksign = null;
				String is_PrivacyDB = null;
				// is_PrivacyDB defaults to "false" when missing or empty; a read failure sets both
				// flags to "false".
				try{
					is_Ksign = egovMessageSource.getMessage("constant.IS_KSIGN");
					is_PrivacyDB = egovMessageSource.getMessage("constant.IS_PrivacyDB");
					if(is_PrivacyDB == null || "".equals(is_PrivacyDB)) is_PrivacyDB="false";
				} catch(Exception e) {
					is_Ksign = "false";
					is_PrivacyDB = "false";
					log.info("Error :: " + e);
				}
				
				// Example: a row tagged "DES", isEchelon "false" and PrivacyDB "false" is
				// decrypted here, whatever the KSign flag says. The same row with PrivacyDB "true"
				// matches no branch and comes back still encrypted.
				if(userManageVO != null && userManageVO.getUserAuthCode() != null && (isEchelon != null) && isEchelon.equalsIgnoreCase("false") && is_PrivacyDB.equalsIgnoreCase("false") && userManageVO.getUserAuthCode().equals("DES")){
					log.info("DES start ~~");
					
					// 이메일 대칭키 복호화
					if(userManageVO.getEmailAdres() != null && userManageVO.getEmailAdres().length() > 0) userManageVO.setEmailAdres(des.decrypt(userManageVO.getEmailAdres()));
					
					// 집 전화번호 대칭키 복호화
					if(userManageVO.getAreaNo() != null && userManageVO.getAreaNo().length() > 0) userManageVO.setAreaNo(des.decrypt(userManageVO.getAreaNo()));
					if(userManageVO.getMiddleTelno() != null && userManageVO.getMiddleTelno().length() > 0) userManageVO.setMiddleTelno(des.decrypt(userManageVO.getMiddleTelno()));
					if(userManageVO.getEndTelno() != null && userManageVO.getEndTelno().length() > 0) userManageVO.setEndTelno(des.decrypt(userManageVO.getEndTelno())); 
					
					// 핸드폰 번호 대칭키 복호화
					if(userManageVO.getMoblfristNo() != null && userManageVO.getMoblfristNo().length() > 0) userManageVO.setMoblfristNo(des.decrypt(userManageVO.getMoblfristNo()));
					if(userManageVO.getMoblmiddleNo() != null && userManageVO.getMoblmiddleNo().length() > 0) userManageVO.setMoblmiddleNo(des.decrypt(userManageVO.getMoblmiddleNo()));
					if(userManageVO.getMoblendNo() != null && userManageVO.getMoblendNo().length() > 0) userManageVO.setMoblendNo(des.decrypt(userManageVO.getMoblendNo()));
				}else if(userManageVO != null && userManageVO.getUserAuthCode() != null && (is_Ksign != null) && is_Ksign.equalsIgnoreCase("true") && userManageVO.getUserAuthCode().equals("KSIGN")){
					log.info("암호화 적용 SECURES DATABASE");
					if(userManageVO.getEmailAdres() != null && userManageVO.getEmailAdres().length() > 0) userManageVO.setEmailAdres(ksign.decrypt("rfc_comtnmanager", "email_adres", userManageVO.getEmailAdres()));
					if(userManageVO.getAreaNo() != null && userManageVO.getAreaNo().length() > 0) userManageVO.setAreaNo(ksign.decrypt("rfc_comtnmanager", "area_no", userManageVO.getAreaNo()));
					if(userManageVO.getMiddleTelno() != null && userManageVO.getMiddleTelno().length() > 0) userManageVO.setMiddleTelno(ksign.decrypt("rfc_comtnmanager", "middletel_no", userManageVO.getMiddleTelno()));
					if(userManageVO.getEndTelno() != null && userManageVO.getEndTelno().length() > 0) userManageVO.setEndTelno(ksign.decrypt("rfc_comtnmanager", "endtel_no", userManageVO.getEndTelno())); 
					if(userManageVO.getMoblfristNo() != null && userManageVO.getMoblfristNo().length() > 0) userManageVO.setMoblfristNo(ksign.decrypt("rfc_comtnmanager", "moblfrist_no", userManageVO.getMoblfristNo()));
					if(userManageVO.getMoblmiddleNo() != null && userManageVO.getMoblmiddleNo().length() > 0) userManageVO.setMoblmiddleNo(ksign.decrypt("rfc_comtnmanager", "moblmiddle_no", userManageVO.getMoblmiddleNo()));
					if(userManageVO.getMoblendNo() != null && userManageVO.getMoblendNo().length() > 0) userManageVO.setMoblendNo(ksign.decrypt("rfc_comtnmanager", "moblend_no", userManageVO.getMoblendNo()));
					if(userManageVO.getHomeadres() != null && userManageVO.getHomeadres().length() > 0) userManageVO.setHomeadres(ksign.decrypt("rfc_comtnmanager", "home_adres", userManageVO.getHomeadres()));
					if(userManageVO.getDetailAdres() != null && userManageVO.getDetailAdres().length() > 0) userManageVO.setDetailAdres(ksign.decrypt("rfc_comtnmanager", "detail_adres", userManageVO.getDetailAdres()));
				} else if (userManageVO != null && userManageVO.getUserAuthCode() != null && (is_PrivacyDB!=null) && is_PrivacyDB.equalsIgnoreCase("true") && userManageVO.getUserAuthCode().equals("PrivacyDB")) {
					log.info("암호화 적용 PrivacyDB~");
					System.out.println("암호화 적용 PrivacyDB~");
					System.out.println("이메일"+userManageVO.getEmailAdres());
					// The fourth argument, 0, is passed on every Decrypt call in this branch.
					if(userManageVO.getEmailAdres() != null && userManageVO.getEmailAdres().length() > 0) userManageVO.setEmailAdres(pCrypto.Decrypt("normal", userManageVO.getEmailAdres(),"", 0));
					if(userManageVO.getAreaNo() != null && userManageVO.getAreaNo().length() > 0) userManageVO.setAreaNo(pCrypto.Decrypt("normal", userManageVO.getAreaNo(),"", 0));
					if(userManageVO.getMiddleTelno() != null && userManageVO.getMiddleTelno().length() > 0) userManageVO.setMiddleTelno(pCrypto.Decrypt("normal", userManageVO.getMiddleTelno(),"", 0));
					if(userManageVO.getEndTelno() != null && userManageVO.getEndTelno().length() > 0) userManageVO.setEndTelno(pCrypto.Decrypt("normal", userManageVO.getEndTelno(),"", 0)); 
					if(userManageVO.getMoblfristNo() != null && userManageVO.getMoblfristNo().length() > 0) userManageVO.setMoblfristNo(pCrypto.Decrypt("normal", userManageVO.getMoblfristNo(),"", 0));
					if(userManageVO.getMoblmiddleNo() != null && userManageVO.getMoblmiddleNo().length() > 0) userManageVO.setMoblmiddleNo(pCrypto.Decrypt("normal", userManageVO.getMoblmiddleNo(),"", 0));
					if(userManageVO.getMoblendNo() != null && userManageVO.getMoblendNo().length() > 0) userManageVO.setMoblendNo(pCrypto.Decrypt("normal", userManageVO.getMoblendNo(),"", 0));
					if(userManageVO.getHomeadres() != null && userManageVO.getHomeadres().length() > 0) userManageVO.setHomeadres(pCrypto.Decrypt("normal", userManageVO.getHomeadres(),"", 0));
					if(userManageVO.getDetailAdres() != null && userManageVO.getDetailAdres().length() > 0) userManageVO.setDetailAdres(pCrypto.Decrypt("normal", userManageVO.getDetailAdres(),"", 0));
				}
			}catch (Exception e) { 
				// Unlike desEncoding, failures are printed and not rethrown. The caller receives
				// the VO with whatever fields were decrypted before the error, and the rest
				// unchanged.
				System.out.println(e);
			}
    	}
		// Also reached on the delegated path, where it returns the original argument, not the
		// delegate's result.
		return userManageVO;
	}
	
	@Override
	public List<UserManageVO> desDecoding(List<UserManageVO> userManageVO) throws Exception {
		if(!new CommonUtil().iamServer()){
			return userManageDAOsp.desDecoding(userManageVO);
    	}else{
    		// List version: decrypts each element in place with DES. It checks neither the row's
    		// userAuthCode nor the KSign or PrivacyDB settings.
    		List<UserManageVO> userManageVOList = new ArrayList<UserManageVO>();
    		UserManageVO tempManageVO = new UserManageVO();
			try{
				String isEchelon = egovMessageSource.getMessage("Globals.isEchelon");
				// Decoding runs only when the list is non-empty and isEchelon equals "false"
				// ignoring case.
				if(userManageVO != null && userManageVO.size() > 0 && (isEchelon != null) && isEchelon.equalsIgnoreCase("false")){
					
					for(int i=0; i<userManageVO.size(); i++){
						// Each element is the caller's own object, so decryption is also visible
						// through the list that was passed in.
						tempManageVO = userManageVO.get(i);
						if(tempManageVO.getEmailAdres() != null && tempManageVO.getEmailAdres().length() > 0) tempManageVO.setEmailAdres(des.decrypt(tempManageVO.getEmailAdres()));
						if(tempManageVO.getAreaNo() != null && tempManageVO.getAreaNo().length() > 0) tempManageVO.setAreaNo(des.decrypt(tempManageVO.getAreaNo()));
						if(tempManageVO.getMiddleTelno() != null && tempManageVO.getMiddleTelno().length() > 0) tempManageVO.setMiddleTelno(des.decrypt(tempManageVO.getMiddleTelno()));
						if(tempManageVO.getEndTelno() != null && tempManageVO.getEndTelno().length() > 0) tempManageVO.setEndTelno(des.decrypt(tempManageVO.getEndTelno())); 
						if(tempManageVO.getMoblfristNo() != null && tempManageVO.getMoblfristNo().length() > 0) tempManageVO.setMoblfristNo(des.decrypt(tempManageVO.getMoblfristNo()));
						if(tempManageVO.getMoblmiddleNo() != null && tempManageVO.getMoblmiddleNo().length() > 0) tempManageVO.setMoblmiddleNo(des.decrypt(tempManageVO.getMoblmiddleNo()));
						if(tempManageVO.getMoblendNo() != null && tempManageVO.getMoblendNo().length() > 0) tempManageVO.setMoblendNo(des.decrypt(tempManageVO.getMoblendNo()));
						// The returned list holds the same objects, in the same order, as the
						// input list.
						userManageVOList.add(tempManageVO);
					}
					// Example: three rows with isEchelon "false" give a new list of those three
					// rows with email and phone fields decrypted.
					return userManageVOList;
				}
			}catch (Exception e) { 
				System.out.println(e);
				throw e;
			}
			// Reached when the list is null or empty or isEchelon is not "false": the result is a
			// new, empty list, not the input list.
			return userManageVOList;
    	}
	}
	
	@Override
	public void updateUserSttus(UserManageVO userManageVO) throws Exception {
		if(!new CommonUtil().iamServer()){
			userManageDAOsp.updateUserSttus(userManageVO);
    	}else{    	
    		// Status is updated straight from the given VO, without loading or encrypting the
    		// record.
    		userManageDAO.updateUserSttus(userManageVO);
    	}
	}
	
	@Override
	public List<UserManageVO> getUserInfoMobile(UserManageVO userManageVO) throws Exception {
		
		if(!new CommonUtil().iamServer()){
			return userManageDAOsp.getUserInfoMobile(userManageVO);
    	}else{    	
    		// The search VO is encrypted with the current settings before the query, so its mobile
    		// fields are in the same form as rows written under those settings.
    		userManageVO = desEncoding(userManageVO);
    		List<UserManageVO> userManageVOTmpList = userManageDAO.getUserInfoMobile(userManageVO);
    		List<UserManageVO> userManageVOList = new ArrayList<UserManageVO>();
    		// Each row is decoded separately by the single-record desDecoding, so rows with
    		// different userAuthCode tags in one result are each handled by their own branch.
    		for(UserManageVO tmpVO : userManageVOTmpList){
    			userManageVOList.add(desDecoding(tmpVO));
    		}
    		return userManageVOList;
    	}
	}
	
	@Override
	public List<UserManageVO> getUserInfoEmail(UserManageVO userManageVO) throws Exception {
		
		if(!new CommonUtil().iamServer()){
			return userManageDAOsp.getUserInfoEmail(userManageVO);
    	}else{    	
    		// Same pattern as getUserInfoMobile: encrypt the criteria, query, then decode each
    		// row.
    		userManageVO = desEncoding(userManageVO);
    		List<UserManageVO> userManageVOTmpList = userManageDAO.getUserInfoEmail(userManageVO);
    		List<UserManageVO> userManageVOList = new ArrayList<UserManageVO>();
    		for(UserManageVO tmpVO : userManageVOTmpList){
    			userManageVOList.add(desDecoding(tmpVO));
    		}
    		return userManageVOList;
    	}
	}
	
	/**
	 * UCmessenger 연동을 위한 유저 정보 (임직원 정보)를 리스트형태로 반환한다.
	 * @param userManageVO 
	 * @return List
	 * @throws Exception
	 */
	@Override
	public List<UserManageVO> selectManageListUCmessenger(UserManageVO userManageVO) throws Exception {
		
		if(!new CommonUtil().iamServer()){
			return userManageDAOsp.selectManageListUCmessenger(userManageVO);
    	}else{
    		// Rows are returned without desDecoding.
    		return userManageDAO.selectManageListUCmessenger(userManageVO);
    	}
	}
	
	@Override
	public void updateUserofficePart(UserManageVO userManageVO) throws Exception {
		
		if(!new CommonUtil().iamServer()){
			userManageDAOsp.updateUserofficePart(userManageVO);
    	}else{    	
    		// Writes the given VO directly; no merge with the stored record and no encryption.
    		userManageDAO.updateUserofficePart(userManageVO);
    	}
	}
	
	/**
	 * 이민원 연계를 위한 업데이트 처리
	 */
	@Override
	public void eminwonUpdateUser(UserManageVO userManageVO) throws Exception {
		
		if(!new CommonUtil().iamServer()){
			userManageDAOsp.eminwonUpdateUser(userManageVO);
    	}else{    	
    		// Direct DAO write without merge or desEncoding. eminwonUpdateUserManage uses the same
    		// DAO method after merging and encrypting.
    		userManageDAO.eminwonUpdateUser(userManageVO);
    	}
	}
	
	/**
	 * 이민원 연계를 위한 업데이트 처리
	 */
	@Override
	public void eminwonUpdateUserManage(UserManageVO userManageVO) throws Exception {
		
		if(!new CommonUtil().iamServer()){
			userManageDAOsp.eminwonUpdateUserManage(userManageVO);
    	}else{
			// Loads the current record by login ID (emplyrId) instead of uniqId, already
			// decrypted. The merge rules below match updateUserManage.
			UserManageVO viewVO = getUserInfoEmplyrID(userManageVO.getEmplyrId());
			
			try{
				// Diagnostic print of the incoming name. The catch keeps a failure here from
				// stopping the update.
				System.out.println("ERRORS2 ::::: " + userManageVO.getEmplyrNm() );
			}catch(Exception ex){
				System.out.println("catch - ERRORS ::::: " + ex);
			}
			
			if(userManageVO.getEmplyrNm()!=null){
				viewVO.setEmplyrNm(userManageVO.getEmplyrNm());
			}
			
			if(userManageVO.getEmplNo()!=null){
				viewVO.setEmplNo(userManageVO.getEmplNo());
			}
			
			if(userManageVO.getPassword()!=null&&!userManageVO.getPassword().equals("")){
				viewVO.setPassword(userManageVO.getPassword());
			}
			
			if(userManageVO.getPasswordCnsr()!=null){
				viewVO.setPasswordCnsr(userManageVO.getPasswordCnsr());
			}
			
			if(userManageVO.getPasswordHint()!=null){
				viewVO.setPasswordHint(userManageVO.getPasswordHint());
			}
			
			if(userManageVO.getZip()!=null){
				viewVO.setZip(userManageVO.getZip());
			}
			
			if(userManageVO.getHomeadres()!=null){
				viewVO.setHomeadres(userManageVO.getHomeadres());
			}
			
			if(userManageVO.getDetailAdres()!=null){
				viewVO.setDetailAdres(userManageVO.getDetailAdres());
			}
			
			if(userManageVO.getAreaNo()!=null){
				viewVO.setAreaNo(userManageVO.getAreaNo());
			}
			
			if(userManageVO.getMiddleTelno()!=null){
				viewVO.setMiddleTelno(userManageVO.getMiddleTelno());
			}
			
			if(userManageVO.getEndTelno()!=null){
				viewVO.setEndTelno(userManageVO.getEndTelno());
			}
			
			if(userManageVO.getMoblfristNo()!=null){
				viewVO.setMoblfristNo(userManageVO.getMoblfristNo());
			}
			
			if(userManageVO.getMoblmiddleNo()!=null){
				viewVO.setMoblmiddleNo(userManageVO.getMoblmiddleNo());
			}
			
			if(userManageVO.getMoblendNo()!=null){
				viewVO.setMoblendNo(userManageVO.getMoblendNo());
			}
			
			if(userManageVO.getOffmTelno()!=null){
				viewVO.setOffmTelno(userManageVO.getOffmTelno());
			}
			
			if(userManageVO.getFxnum()!=null){
				viewVO.setFxnum(userManageVO.getFxnum());
			}
			
			if(userManageVO.getEmailAdres()!=null){
				viewVO.setEmailAdres(userManageVO.getEmailAdres());
			}
			
			if(userManageVO.getEmailYn()!=null){
				viewVO.setEmailYn(userManageVO.getEmailYn());
			}
			
			if(userManageVO.getHomepage()!=null){
				viewVO.setHomepage(userManageVO.getHomepage());
			}
			
			if(userManageVO.getSexdstnCode()!=null){
				viewVO.setSexdstnCode(userManageVO.getSexdstnCode());
			}
			
			if(userManageVO.getBrthGubun()!=null){
				viewVO.setBrthGubun(userManageVO.getBrthGubun());
			}
			
			if(userManageVO.getBrth()!=null){
				viewVO.setBrth(userManageVO.getBrth());
			}
			
			if(userManageVO.getSgroupId()!=null){
				viewVO.setSgroupId(userManageVO.getSgroupId());
			}
			
			if(userManageVO.getGroupId()!=null){
				viewVO.setGroupId(userManageVO.getGroupId());
			}
			
			if(userManageVO.getInsttCode()!=null){
				viewVO.setInsttCode(userManageVO.getInsttCode());
			}
			
			if(userManageVO.getOrgnztId()!=null){
				viewVO.setOrgnztId(userManageVO.getOrgnztId());
			}
			
			if(userManageVO.getOfcpsNm()!=null){
				viewVO.setOfcpsNm(userManageVO.getOfcpsNm());
			}
			
			if(userManageVO.getEmplyrSttusCode()!=null){
				viewVO.setEmplyrSttusCode(userManageVO.getEmplyrSttusCode());
			}
			
			if(userManageVO.getSubDn()!=null && !"".equals(userManageVO.getSubDn())){
				viewVO.setSubDn(userManageVO.getSubDn());
			}
			
			if(userManageVO.getPhotoImage()!=null){
				viewVO.setPhotoImage(userManageVO.getPhotoImage());
			}
			
			if(userManageVO.getUserEtc1()!=null){
				viewVO.setUserEtc1(userManageVO.getUserEtc1());
			}
			
			if(userManageVO.getUserEtc2()!=null){
				viewVO.setUserEtc2(userManageVO.getUserEtc2());
			}
			
			if(userManageVO.getUserEtc3()!=null){
				viewVO.setUserEtc3(userManageVO.getUserEtc3());
			}
			
			if(userManageVO.getUserEtc4()!=null){
				viewVO.setUserEtc4(userManageVO.getUserEtc4());
			}
			
			if(userManageVO.getUserEtc5()!=null){
				viewVO.setUserEtc5(userManageVO.getUserEtc5());
			}
			
			if(userManageVO.getUserEtc6()!=null){
				viewVO.setUserEtc6(userManageVO.getUserEtc6());
			}
			
			if(userManageVO.getUserEtc7()!=null){
				viewVO.setUserEtc7(userManageVO.getUserEtc7());
			}
			
			if(userManageVO.getUserEtc8()!=null){
				viewVO.setUserEtc8(userManageVO.getUserEtc8());
			}
			
			if(userManageVO.getUserEtc9()!=null){
				viewVO.setUserEtc9(userManageVO.getUserEtc9());
			}
			
			if(userManageVO.getUserEtc10()!=null){
				viewVO.setUserEtc10(userManageVO.getUserEtc10());
			}
			
			if(userManageVO.getOfficepartSttusCode()!=null){
				viewVO.setOfficepartSttusCode(userManageVO.getOfficepartSttusCode());
			}
			
			if(userManageVO.getIhidnum() != null){
				viewVO.setIhidnum(userManageVO.getIhidnum());
			}
			
			if(userManageVO.getEmailLoginPassword() != null && !userManageVO.getEmailLoginPassword().equals("")){
				viewVO.setEmailLoginPassword(userManageVO.getEmailLoginPassword());
			}
			
			if(userManageVO.getEmailSttusCode() != null){
				viewVO.setEmailSttusCode(userManageVO.getEmailSttusCode());
			}
			
			// officePtIx is numeric. Only values above zero are copied, so 0 or a negative number
			// keeps the stored index.
			if(userManageVO.getOfficePtIx() > 0){
				viewVO.setOfficePtIx(userManageVO.getOfficePtIx());
			}
			
			// Re-encrypts the merged plaintext record once, as in updateUserManage.
			userManageVO = desEncoding(viewVO);
			// Written with eminwonUpdateUser, not updateUserManage.
			userManageDAO.eminwonUpdateUser(userManageVO);
		}
	}
	
	/**
	 * 이민원 연계를 위한 업데이트 insert update 
	 */
	@Override
	public void eminwonInfoUpdateUser(UserManageVO userManageVO) throws Exception {
		
		if(!new CommonUtil().iamServer()){
			userManageDAOsp.eminwonInfoUpdateUser(userManageVO);
    	}else{
			// Same load-by-login-ID and merge as eminwonUpdateUserManage, but it also copies
			// regularType and does not copy officePtIx.
			UserManageVO viewVO = getUserInfoEmplyrID(userManageVO.getEmplyrId());
			
			if(userManageVO.getEmplyrNm()!=null){
				viewVO.setEmplyrNm(userManageVO.getEmplyrNm());
			}
			
			if(userManageVO.getEmplNo()!=null){
				viewVO.setEmplNo(userManageVO.getEmplNo());
			}
			
			if(userManageVO.getPassword()!=null&&!userManageVO.getPassword().equals("")){
				viewVO.setPassword(userManageVO.getPassword());
			}
			
			if(userManageVO.getPasswordCnsr()!=null){
				viewVO.setPasswordCnsr(userManageVO.getPasswordCnsr());
			}
			
			if(userManageVO.getPasswordHint()!=null){
				viewVO.setPasswordHint(userManageVO.getPasswordHint());
			}
			
			if(userManageVO.getZip()!=null){
				viewVO.setZip(userManageVO.getZip());
			}
			
			if(userManageVO.getHomeadres()!=null){
				viewVO.setHomeadres(userManageVO.getHomeadres());
			}
			
			if(userManageVO.getDetailAdres()!=null){
				viewVO.setDetailAdres(userManageVO.getDetailAdres());
			}
			
			if(userManageVO.getAreaNo()!=null){
				viewVO.setAreaNo(userManageVO.getAreaNo());
			}
			
			if(userManageVO.getMiddleTelno()!=null){
				viewVO.setMiddleTelno(userManageVO.getMiddleTelno());
			}
			
			if(userManageVO.getEndTelno()!=null){
				viewVO.setEndTelno(userManageVO.getEndTelno());
			}
			
			if(userManageVO.getMoblfristNo()!=null){
				viewVO.setMoblfristNo(userManageVO.getMoblfristNo());
			}
			
			if(userManageVO.getMoblmiddleNo()!=null){
				viewVO.setMoblmiddleNo(userManageVO.getMoblmiddleNo());
			}
			
			if(userManageVO.getMoblendNo()!=null){
				viewVO.setMoblendNo(userManageVO.getMoblendNo());
			}
			
			if(userManageVO.getOffmTelno()!=null){
				viewVO.setOffmTelno(userManageVO.getOffmTelno());
			}
			
			if(userManageVO.getFxnum()!=null){
				viewVO.setFxnum(userManageVO.getFxnum());
			}
			
			if(userManageVO.getEmailAdres()!=null){
				viewVO.setEmailAdres(userManageVO.getEmailAdres());
			}
			
			if(userManageVO.getEmailYn()!=null){
				viewVO.setEmailYn(userManageVO.getEmailYn());
			}
			
			if(userManageVO.getHomepage()!=null){
				viewVO.setHomepage(userManageVO.getHomepage());
			}
			
			if(userManageVO.getSexdstnCode()!=null){
				viewVO.setSexdstnCode(userManageVO.getSexdstnCode());
			}
			
			if(userManageVO.getBrthGubun()!=null){
				viewVO.setBrthGubun(userManageVO.getBrthGubun());
			}
			
			if(userManageVO.getBrth()!=null){
				viewVO.setBrth(userManageVO.getBrth());
			}
			
			if(userManageVO.getSgroupId()!=null){
				viewVO.setSgroupId(userManageVO.getSgroupId());
			}
			
			if(userManageVO.getGroupId()!=null){
				viewVO.setGroupId(userManageVO.getGroupId());
			}
			
			if(userManageVO.getInsttCode()!=null){
				viewVO.setInsttCode(userManageVO.getInsttCode());
			}
			
			if(userManageVO.getOrgnztId()!=null){
				viewVO.setOrgnztId(userManageVO.getOrgnztId());
			}
			
			if(userManageVO.getOfcpsNm()!=null){
				viewVO.setOfcpsNm(userManageVO.getOfcpsNm());
			}
			
			if(userManageVO.getEmplyrSttusCode()!=null){
				viewVO.setEmplyrSttusCode(userManageVO.getEmplyrSttusCode());
			}
			
			if(userManageVO.getSubDn()!=null && !"".equals(userManageVO.getSubDn())){
				viewVO.setSubDn(userManageVO.getSubDn());
			}
			
			if(userManageVO.getPhotoImage()!=null){
				viewVO.setPhotoImage(userManageVO.getPhotoImage());
			}
			
			if(userManageVO.getUserEtc1()!=null){
				viewVO.setUserEtc1(userManageVO.getUserEtc1());
			}
			
			if(userManageVO.getUserEtc2()!=null){
				viewVO.setUserEtc2(userManageVO.getUserEtc2());
			}
			
			if(userManageVO.getUserEtc3()!=null){
				viewVO.setUserEtc3(userManageVO.getUserEtc3());
			}
			
			if(userManageVO.getUserEtc4()!=null){
				viewVO.setUserEtc4(userManageVO.getUserEtc4());
			}
			
			if(userManageVO.getUserEtc5()!=null){
				viewVO.setUserEtc5(userManageVO.getUserEtc5());
			}
			
			if(userManageVO.getUserEtc6()!=null){
				viewVO.setUserEtc6(userManageVO.getUserEtc6());
			}
			
			if(userManageVO.getUserEtc7()!=null){
				viewVO.setUserEtc7(userManageVO.getUserEtc7());
			}
			
			if(userManageVO.getUserEtc8()!=null){
				viewVO.setUserEtc8(userManageVO.getUserEtc8());
			}
			
			if(userManageVO.getUserEtc9()!=null){
				viewVO.setUserEtc9(userManageVO.getUserEtc9());
			}
			
			if(userManageVO.getUserEtc10()!=null){
				viewVO.setUserEtc10(userManageVO.getUserEtc10());
			}
			
			if(userManageVO.getOfficepartSttusCode()!=null){
				viewVO.setOfficepartSttusCode(userManageVO.getOfficepartSttusCode());
			}
			
			if(userManageVO.getIhidnum() != null){
				viewVO.setIhidnum(userManageVO.getIhidnum());
			}
			
			if(userManageVO.getEmailLoginPassword() != null && !userManageVO.getEmailLoginPassword().equals("")){
				viewVO.setEmailLoginPassword(userManageVO.getEmailLoginPassword());
			}
			
			if(userManageVO.getEmailSttusCode() != null){
				viewVO.setEmailSttusCode(userManageVO.getEmailSttusCode());
			}
			
			// regularType follows the plain null rule: null keeps the stored value, "" overwrites
			// it.
			if(userManageVO.getRegularType() != null){
				viewVO.setRegularType(userManageVO.getRegularType());
			}
			
			// Encryption happens after the merge so that regularType and the other fields are
			// written together.
			userManageVO = desEncoding(viewVO);
			// eminwonInfoUpdateUser here gets the encrypted, merged record.
			userManageDAO.eminwonInfoUpdateUser(userManageVO);
		}
	}
	
	/**
	 * 이민원 연계를 위한 업데이트 처리(onnara)
	 */
	@Override
	public void onnaraUpdateUserManage(UserManageVO userManageVO) throws Exception {
		
		if(!new CommonUtil().iamServer()){
			userManageDAOsp.onnaraUpdateUserManage(userManageVO);
    	}else{
			// Same load-by-login-ID merge as eminwonUpdateUserManage, with one difference below.
			UserManageVO viewVO = getUserInfoEmplyrID(userManageVO.getEmplyrId());
			
			if(userManageVO.getEmplyrNm()!=null){
				viewVO.setEmplyrNm(userManageVO.getEmplyrNm());
			}
			
			if(userManageVO.getEmplNo()!=null){
				viewVO.setEmplNo(userManageVO.getEmplNo());
			}
			
			if(userManageVO.getPassword()!=null&&!userManageVO.getPassword().equals("")){
				viewVO.setPassword(userManageVO.getPassword());
			}
			
			if(userManageVO.getPasswordCnsr()!=null){
				viewVO.setPasswordCnsr(userManageVO.getPasswordCnsr());
			}
			
			if(userManageVO.getPasswordHint()!=null){
				viewVO.setPasswordHint(userManageVO.getPasswordHint());
			}
			
			if(userManageVO.getZip()!=null){
				viewVO.setZip(userManageVO.getZip());
			}
			
			if(userManageVO.getHomeadres()!=null){
				viewVO.setHomeadres(userManageVO.getHomeadres());
			}
			
			if(userManageVO.getDetailAdres()!=null){
				viewVO.setDetailAdres(userManageVO.getDetailAdres());
			}
			
			if(userManageVO.getAreaNo()!=null){
				viewVO.setAreaNo(userManageVO.getAreaNo());
			}
			
			if(userManageVO.getMiddleTelno()!=null){
				viewVO.setMiddleTelno(userManageVO.getMiddleTelno());
			}
			
			if(userManageVO.getEndTelno()!=null){
				viewVO.setEndTelno(userManageVO.getEndTelno());
			}
			
			if(userManageVO.getMoblfristNo()!=null){
				viewVO.setMoblfristNo(userManageVO.getMoblfristNo());
			}
			
			if(userManageVO.getMoblmiddleNo()!=null){
				viewVO.setMoblmiddleNo(userManageVO.getMoblmiddleNo());
			}
			
			if(userManageVO.getMoblendNo()!=null){
				viewVO.setMoblendNo(userManageVO.getMoblendNo());
			}
			
			if(userManageVO.getOffmTelno()!=null){
				viewVO.setOffmTelno(userManageVO.getOffmTelno());
			}
			
			if(userManageVO.getFxnum()!=null){
				viewVO.setFxnum(userManageVO.getFxnum());
			}
			
			if(userManageVO.getEmailAdres()!=null){
				viewVO.setEmailAdres(userManageVO.getEmailAdres());
			}
			
			if(userManageVO.getEmailYn()!=null){
				viewVO.setEmailYn(userManageVO.getEmailYn());
			}
			
			if(userManageVO.getHomepage()!=null){
				viewVO.setHomepage(userManageVO.getHomepage());
			}
			
			if(userManageVO.getSexdstnCode()!=null){
				viewVO.setSexdstnCode(userManageVO.getSexdstnCode());
			}
			
			if(userManageVO.getBrthGubun()!=null){
				viewVO.setBrthGubun(userManageVO.getBrthGubun());
			}
			
			if(userManageVO.getBrth()!=null){
				viewVO.setBrth(userManageVO.getBrth());
			}
			
			if(userManageVO.getSgroupId()!=null){
				viewVO.setSgroupId(userManageVO.getSgroupId());
			}
			
			if(userManageVO.getGroupId()!=null){
				viewVO.setGroupId(userManageVO.getGroupId());
			}
			
			if(userManageVO.getInsttCode()!=null){
				viewVO.setInsttCode(userManageVO.getInsttCode());
			}
			
			if(userManageVO.getOrgnztId()!=null){
				viewVO.setOrgnztId(userManageVO.getOrgnztId());
			}
			
			// ofcpsNm is not copied in this method, so the stored value is always kept whatever
			// the request holds.
			if(userManageVO.getEmplyrSttusCode()!=null){
				viewVO.setEmplyrSttusCode(userManageVO.getEmplyrSttusCode());
			}
			
			if(userManageVO.getSubDn()!=null && !"".equals(userManageVO.getSubDn())){
				viewVO.setSubDn(userManageVO.getSubDn());
			}
			
			if(userManageVO.getPhotoImage()!=null){
				viewVO.setPhotoImage(userManageVO.getPhotoImage());
			}
			
			if(userManageVO.getUserEtc1()!=null){
				viewVO.setUserEtc1(userManageVO.getUserEtc1());
			}
			
			if(userManageVO.getUserEtc2()!=null){
				viewVO.setUserEtc2(userManageVO.getUserEtc2());
			}
			
			if(userManageVO.getUserEtc3()!=null){
				viewVO.setUserEtc3(userManageVO.getUserEtc3());
			}
			
			if(userManageVO.getUserEtc4()!=null){
				viewVO.setUserEtc4(userManageVO.getUserEtc4());
			}
			
			if(userManageVO.getUserEtc5()!=null){
				viewVO.setUserEtc5(userManageVO.getUserEtc5());
			}
			
			if(userManageVO.getUserEtc6()!=null){
				viewVO.setUserEtc6(userManageVO.getUserEtc6());
			}
			
			if(userManageVO.getUserEtc7()!=null){
				viewVO.setUserEtc7(userManageVO.getUserEtc7());
			}
			
			if(userManageVO.getUserEtc8()!=null){
				viewVO.setUserEtc8(userManageVO.getUserEtc8());
			}
			
			if(userManageVO.getUserEtc9()!=null){
				viewVO.setUserEtc9(userManageVO.getUserEtc9());
			}
			
			if(userManageVO.getUserEtc10()!=null){
				viewVO.setUserEtc10(userManageVO.getUserEtc10());
			}
			
			if(userManageVO.getOfficepartSttusCode()!=null){
				viewVO.setOfficepartSttusCode(userManageVO.getOfficepartSttusCode());
			}
			
			if(userManageVO.getIhidnum() != null){
				viewVO.setIhidnum(userManageVO.getIhidnum());
			}
			
			if(userManageVO.getEmailLoginPassword() != null && !userManageVO.getEmailLoginPassword().equals("")){
				viewVO.setEmailLoginPassword(userManageVO.getEmailLoginPassword());
			}
			
			if(userManageVO.getEmailSttusCode() != null){
				viewVO.setEmailSttusCode(userManageVO.getEmailSttusCode());
			}
			
			// Same rule as elsewhere: only a positive officePtIx replaces the stored one.
			if(userManageVO.getOfficePtIx() > 0){
				viewVO.setOfficePtIx(userManageVO.getOfficePtIx());
			}
			
			// Encrypts the merged record before it is written.
			userManageVO = desEncoding(viewVO);
			// Written with the DAO's onnaraUpdateUser.
			userManageDAO.onnaraUpdateUser(userManageVO);
		}
	}
	
	@Override
	public List<UserManageVO> officeUserInfo(String orgnztId) throws Exception {
		if(!new CommonUtil().iamServer()){
			return userManageDAOsp.officeUserInfo(orgnztId);
    	}else{
    		// Rows for the organization are returned without desDecoding.
    		return userManageDAO.officeUserInfo(orgnztId);
    	}
	}
	@Override
	public List<UserManageVO> officeUserInfo2(String orgnztId, HashMap map) throws Exception {
		if(!new CommonUtil().iamServer()){
			return userManageDAOsp.officeUserInfo2(orgnztId, map);
    	}else{
    		// The extra map goes to the DAO unchanged along with the organization ID. Rows are not
    		// decoded.
    		return userManageDAO.officeUserInfo2(orgnztId, map);
    	}
	}
}
