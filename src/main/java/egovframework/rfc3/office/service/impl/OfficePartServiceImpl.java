/*
 * Serves office department and staff records, routing calls either to a peer service or to the
 * local DAOs. Most methods first ask CommonUtil.iamServer(). When it is false, the call goes
 * unchanged to officePartDAOsp. Only when it is true do the DAO queries run here. Read paths then
 * pass rows through the two desDecoding overloads. These pick DES, KSign or pCrypto decryption
 * from the constant.IS_KSIGN and constant.IS_PrivacyDB messages and, for single rows, from each
 * row's auth code, and change the returned objects in place. onnaraUserDataList rebuilds the
 * Onnara staff rows from a remote JSON feed inside the caller's transaction.
 */
package egovframework.rfc3.office.service.impl;

import egovframework.rfc3.common.crypt.pCrypto;

import egovframework.rfc3.common.crypt.DESede;
import egovframework.rfc3.common.crypt.KSign;
import egovframework.rfc3.common.util.CommonUtil;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.office.dao.OfficeDAO;
import egovframework.rfc3.office.dao.OfficePartDAO;
import egovframework.rfc3.office.service.OfficePartService;
import egovframework.rfc3.office.vo.EminwonOfficePortVO;
import egovframework.rfc3.office.vo.OfficePartVO;
import egovframework.rfc3.office.vo.OfficeVO;
import egovframework.rte.fdl.cmmn.EgovAbstractServiceImpl;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.annotation.Resource;
import javax.jws.WebMethod;
import javax.jws.WebParam;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.json.JSONArray;
import org.json.JSONObject;
import org.springframework.stereotype.Service;
import org.springframework.transaction.interceptor.TransactionAspectSupport;
import org.springframework.ui.ModelMap;

@Service("OfficePartService")
public class OfficePartServiceImpl extends EgovAbstractServiceImpl implements
		OfficePartService {

	/**
	 * Local DAO for the office part tables; every query and update made on the server side of the
	 * iamServer split goes through it.
	 */
	@Resource(name = "OfficePartDAO")
	private OfficePartDAO officePartDAO;
	@Resource(name = "OfficeDAO")
	private OfficeDAO officeDAO;
    /**
     * Supplies the decryption flags, the isEchelon and isAnother settings and the feed URL; most
     * lookups here are wrapped so that a failure reads as "false".
     */
    @Resource(name = "egovMessageSource")
	EgovMessageSource egovMessageSource;

	// delegate used when this instance is not the server
	@Resource(name = "OfficePartServicesp")
	private OfficePartService officePartDAOsp;
	/**
	 * One DES instance shared by every call on this bean; both desDecoding overloads use it for
	 * their DES branch.
	 */
	private DESede des = new DESede();
	/**
	 * KSign object obtained from getInstance; its decrypt takes a table name and a column name
	 * along with the value.
	 */
	private KSign ksign = KSign.getInstance();

	protected Log log = LogFactory.getLog(this.getClass());

	/**
	 * Total count for the paged office part list; it follows the same iamServer routing as the
	 * list query.
	 */
	@Override
	public int selectOfficePartListTotCnt(OfficePartVO officePartVO)
			throws Exception {
		
		// A new CommonUtil is made on each call. When iamServer() is false, the request is
		// answered by the peer service and none of the local code below runs.
		if (!new CommonUtil().iamServer()) {
			
			return officePartDAOsp.selectOfficePartListTotCnt(officePartVO);
	
		} else {
		
			return officePartDAO.selectOfficePartListTotCnt(officePartVO);
		
		}

	}

	@Override
	public List<OfficePartVO> selectOfficePartList(OfficePartVO officePartVO)
			throws Exception {
		
		if (!new CommonUtil().iamServer()) {
			
			return officePartDAOsp.selectOfficePartList(officePartVO);
				
		} else {
		
		String is_Ksign = null;
		String is_PrivacyDB = null;
		
	    try {
	    	
	    	is_Ksign = egovMessageSource.getMessage("constant.IS_KSIGN");
	    	is_PrivacyDB = egovMessageSource.getMessage("constant.IS_PrivacyDB");
	    	
	    } catch (Exception e) {
	    	
	    	// If either message lookup throws, both flags fall back to "false", so neither the
	    	// KSign nor the PrivacyDB branch can be taken; every flag read below repeats this
	    	// fallback.
	    	is_Ksign = "false";
	    	is_PrivacyDB = "false";
	    	log.info("Error :: " + e);
	    	
	    }

		// The list is decoded whatever the flags say; with both flags off, the list decoder still
		// tries DES on each email.
		return desDecoding(officePartDAO.selectOfficePartList(officePartVO));
		
		}
	}

	/**
	 * No iamServer check here: the count always comes from the local DAO.
	 */
	@Override
	public int selectOfficePartClientListTotCnt(OfficePartVO officePartVO)
			throws Exception {
		
		return officePartDAO.selectOfficePartClientListTotCnt(officePartVO);
	
	}

	@Override
	public List<OfficePartVO> selectOfficePartClientList(
			OfficePartVO officePartVO) throws Exception {
		
		if (!new CommonUtil().iamServer()) {
		
			return officePartDAOsp.selectOfficePartClientList(officePartVO);
		
		}else{
		
			String is_Ksign = null;
			String is_PrivacyDB = null;
			
			try {
				
				is_Ksign = egovMessageSource.getMessage("constant.IS_KSIGN");
				is_PrivacyDB = egovMessageSource
				.getMessage("constant.IS_PrivacyDB");
			
			} catch (Exception e) {
				
				is_Ksign = "false";
				is_PrivacyDB = "false";
				log.info("Error :: " + e);
			
			}
			
			// KSign is tested first when both flags are "true", though both branches make the same
			// call; only with both flags off are rows returned undecoded.
			if (is_Ksign != null && is_Ksign.equalsIgnoreCase("true")) {		
					
				return desDecoding(officePartDAO
						.selectOfficePartClientList(officePartVO));
			
			} else if (is_PrivacyDB != null
	                && is_PrivacyDB.equalsIgnoreCase("true")) {
				
				return desDecoding(officePartDAO
						.selectOfficePartClientList(officePartVO));  
					
			} else {
			      
				return officePartDAO.selectOfficePartClientList(officePartVO);
			
			}
		}
	}

	/**
	 * Returns the DAO's insert result as is, on both the local and the peer path.
	 */
	@Override
	public int insertOfficePart(OfficePartVO officePartVO) throws Exception {
		
		if (!new CommonUtil().iamServer()) {
		
			return officePartDAOsp.insertOfficePart(officePartVO);
		
		}else{
		
			return officePartDAO.insertOfficePart(officePartVO);
		
		}
	}

	@Override
	public void deleteOfficePart(OfficePartVO officePartVO) throws Exception {

		// Deletes by VO; a separate overload further down deletes by user id.
		if (!new CommonUtil().iamServer()) {
		
			officePartDAOsp.deleteOfficePart(officePartVO);
		
		}else{
		
			officePartDAO.deleteOfficePart(officePartVO);
		}
	}

	@Override
	public OfficePartVO selectOfficePartListVO(long officePtSid)
			throws Exception {
		
		if (!new CommonUtil().iamServer()) {
		
			return officePartDAOsp.selectOfficePartListVO(officePtSid);
		
		}else{
		
			// A null row from the DAO comes back as null, since every branch of the single-row
			// desDecoding tests for null first.
			return desDecoding(officePartDAO.selectOfficePartListVO(officePtSid));
		}
	}

	@Override
	public OfficePartVO getOfficeTelMatchingVO(HashMap map) throws Exception {
		
		if (!new CommonUtil().iamServer()) {
		
			return officePartDAOsp.getOfficeTelMatchingVO(map);
		
		}else{
		
			// Looks up one office part by the map's keys and decodes its email and phone parts
			// according to its auth code.
			return desDecoding(officePartDAO.getOfficeTelMatchingVO(map));	
		
		}
	}

	@Override
	public List<OfficePartVO> getOfficeTelMatchingVOV2(
			@WebParam(name = "map") HashMap map) throws Exception {
		
		if (!new CommonUtil().iamServer()) {
		
			return officePartDAOsp.getOfficeTelMatchingVOV2(map);
		
		}else{
		
			// Uses the list decoder, which handles only email, unlike getOfficeTelMatchingVO,
			// which decodes all four contact fields.
			return desDecoding(officePartDAO.getOfficeTelMatchingVOV2(map));	
		}
	}

	@Override
	public List<OfficePartVO> selectOfficePartVOUserList(String userId)
			throws Exception {

		if (!new CommonUtil().iamServer()) {
			
			return officePartDAOsp.selectOfficePartVOUserList(userId);
			
		}else{
			
			// Each row is first decoded on its own, which handles email and the three phone parts
			// by the row's auth code; the list pass below touches only email.
			List<OfficePartVO> tmpList = officePartDAO.selectOfficePartVOUserList(userId);
			List<OfficePartVO> officePartVOList = new ArrayList();
			
			for (OfficePartVO officePartVO : tmpList) {
				officePartVOList.add(desDecoding(officePartVO));
			}

			String is_Ksign = null;
			String is_PrivacyDB = null;
			
			try {
				is_Ksign = egovMessageSource.getMessage("constant.IS_KSIGN");
				is_PrivacyDB = egovMessageSource
						.getMessage("constant.IS_PrivacyDB");
			} catch (Exception e) {
				is_Ksign = "false";
				is_PrivacyDB = "false";
				log.info("Error :: " + e);
			}			
			// When either flag is "true", the list decoder also runs over the already processed
			// rows; with both off, the per-row result is returned.
			if (is_Ksign != null && is_Ksign.equalsIgnoreCase("true")){	
				
				return desDecoding(officePartVOList);
				
			} else if (is_PrivacyDB != null
					&& is_PrivacyDB.equalsIgnoreCase("true")) { 
				
				return desDecoding(officePartVOList);		
				
			} else {			
				
				return officePartVOList;
			}
		}
	}

	/**
	 * Update result is passed through unchanged; updateOfficePart2 and the other update methods
	 * below follow the same pattern.
	 */
	@Override
	public int updateOfficePart(OfficePartVO officePartVO) throws Exception {
		
		if (!new CommonUtil().iamServer()) {
		
			return officePartDAOsp.updateOfficePart(officePartVO);
		
		}else{
		
			return officePartDAO.updateOfficePart(officePartVO);
		
		}
	}

	@Override
	public int selectOfficePartUsertCnt(OfficePartVO officePartVO)
			throws Exception {
		
		if (!new CommonUtil().iamServer()) {
		
			return officePartDAOsp.selectOfficePartUsertCnt(officePartVO);
		
		}else{
		
			return officePartDAO.selectOfficePartUsertCnt(officePartVO);
		}
	}

	@Override
	public int selectOfficeUserCnt(String userid) throws Exception {

		if (!new CommonUtil().iamServer()) {
		
			return officePartDAOsp.selectOfficeUserCnt(userid);
		
		}else{
		
			// Reuses the per-user count query with a VO that carries only the user id, so every
			// other filter field on the VO is left unset.
			OfficePartVO officePartVO = new OfficePartVO();
			officePartVO.setUserId(userid);
			return officePartDAO.selectOfficePartUsertCnt(officePartVO);
	
		}

	}

	@Override
	public int updateOfficePart2(OfficePartVO officePartVO) throws Exception {
		
		if (!new CommonUtil().iamServer()) {
		
			return officePartDAOsp.updateOfficePart2(officePartVO);
		
		}else{
		
			return officePartDAO.updateOfficePart2(officePartVO);
		
		}
	}

	@Override
	public void updateUser(OfficePartVO officePartVO) throws Exception {
		
		if (!new CommonUtil().iamServer()) {
		
			officePartDAOsp.updateUser(officePartVO);
		
		}else{
		
			officePartDAO.updateUser(officePartVO);
	
		}

	}

	@Override
	public int updateOfficePartUser(OfficePartVO officePartVO) throws Exception {
		
		if (!new CommonUtil().iamServer()) {
		
			return officePartDAOsp.updateOfficePartUser(officePartVO);
		
		}else{
		
			return officePartDAO.updateOfficePartUser(officePartVO);
		
		}
	}

	@Override
	public int updateOfficePartUserMove(OfficePartVO officePartVO)
			throws Exception {
		
		if (!new CommonUtil().iamServer()) {
		
			return officePartDAOsp.updateOfficePartUserMove(officePartVO);
		
		}else{
		
			return officePartDAO.updateOfficePartUserMove(officePartVO);
		
		}
	}

	@Override
	public int updateUserOfficePart(OfficePartVO officePartVO) throws Exception {
		
		if (!new CommonUtil().iamServer()) {
		
			return officePartDAOsp.updateUserOfficePart(officePartVO);
		
		}else{
		
			return officePartDAO.updateUserOfficePart(officePartVO);
		
		}
	}

	@Override
	public int updateOfficePartSort(OfficePartVO officePartVO) throws Exception {
		
		if (!new CommonUtil().iamServer()) {
		
			return officePartDAOsp.updateOfficePartSort(officePartVO);
	
		}else{
	
			return officePartDAO.updateOfficePartSort(officePartVO);
		
		}
	}

	@Override
	public List<OfficePartVO> selectOfficePartMenuList(String officeCd)
			throws Exception {
		
		if (!new CommonUtil().iamServer()) {
		
			return officePartDAOsp.selectOfficePartMenuList(officeCd);
		
		}else{
		
			// Builds the query VO from the office code alone and runs the client list query with
			// it.
			OfficePartVO officePartVO = new OfficePartVO();		
			System.out.println("~~~~" + officeCd + "~~~~");
			officePartVO.setOfficeCd(officeCd);
			String is_Ksign = null;
			String is_PrivacyDB = null;
			
			try {		
				is_Ksign = egovMessageSource.getMessage("constant.IS_KSIGN");
				is_PrivacyDB = egovMessageSource.getMessage("constant.IS_PrivacyDB");	    	
			} catch (Exception e) {		    	
				is_Ksign = "false";
				is_PrivacyDB = "false";
				log.info("Error :: " + e);			    	
			}		
			// The flag rules match selectOfficePartClientList: decode when either flag is "true",
			// else return the rows as stored.
			if (is_Ksign != null && is_Ksign.equalsIgnoreCase("true")) {					
				return desDecoding(officePartDAO.selectOfficePartClientList(officePartVO));					
			} else if (is_PrivacyDB != null	&& is_PrivacyDB.equalsIgnoreCase("true")) {					
				return desDecoding(officePartDAO.selectOfficePartClientList(officePartVO));					
			} else {						
				return officePartDAO.selectOfficePartClientList(officePartVO);					
			}
		}		
	}

	
	@Override
	public List<OfficePartVO> searchOfficePart(OfficePartVO officePartVO)
			throws Exception {
		
		if (!new CommonUtil().iamServer()) {
		
			return officePartDAOsp.searchOfficePart(officePartVO);
		
		}else{
		
		String is_Ksign = null;
		String is_PrivacyDB = null;
	    try {	    	
	    	is_Ksign = egovMessageSource.getMessage("constant.IS_KSIGN");
	    	is_PrivacyDB = egovMessageSource.getMessage("constant.IS_PrivacyDB");	    	
	    } catch (Exception e) {	    	
	    	is_Ksign = "false";
	    	is_PrivacyDB = "false";
	    	log.info("Error :: " + e);	    	
	    }	    
		// Search results are decoded only when a flag is on; with both flags off, encrypted emails
		// are returned as stored.
		if (is_Ksign != null &&
				is_Ksign.equalsIgnoreCase("true")) {	
				return desDecoding(officePartDAO.searchOfficePart(officePartVO)); 			
		} else if (is_PrivacyDB != null
                && is_PrivacyDB.equalsIgnoreCase("true")) {
			
			return desDecoding(officePartDAO.searchOfficePart(officePartVO));    			
		} else { 
			return officePartDAO.searchOfficePart(officePartVO);	
		}
		
		}
		
	}

	@Override
	public List<OfficePartVO> selectOfficePartJsonList(
			OfficePartVO officePartVO) throws Exception {

		if (!new CommonUtil().iamServer()) {
		
			return officePartDAOsp.selectOfficePartJsonList(officePartVO);
		
		}else{
		
		log.debug("-------- 실행 -----------");
		
		// The query is given the isAnother module setting and the isEchelon flag; these lookups
		// are not wrapped, so a failure here ends the call with an exception.
		officePartVO.setIsAnother(egovMessageSource.getMessage("Globals.sql.isAnother.module"));
		officePartVO.setIsEchelon(egovMessageSource.getMessage("Globals.isEchelon"));
		List<OfficePartVO> tempOfficePartList = officePartDAO.selectOfficePartJsonList(officePartVO);	
		log.debug("-------- 실행 -----------" + tempOfficePartList.size());
		log.debug("-------- 실행 -----------" + officePartVO.getUserNm());		
		List<OfficePartVO> officePartList = new ArrayList();
		
		// Each row goes through the single-row decoder, so all four contact fields are handled by
		// the row's auth code before the flag check below.
		for (OfficePartVO partVO : tempOfficePartList) {	
			partVO = desDecoding(partVO);		
			officePartList.add(partVO);		
		}		
		String is_Ksign = null;
		String is_PrivacyDB = null;
		
		try {	    	
	    	is_Ksign = egovMessageSource.getMessage("constant.IS_KSIGN");
	    	is_PrivacyDB = egovMessageSource.getMessage("constant.IS_PrivacyDB");	    	
	    } catch (Exception e) {	    	
	    	is_Ksign = "false";
	    	is_PrivacyDB = "false";
	    	log.info("Error :: " + e);	    	
	    }
	    
		if (is_Ksign != null && is_Ksign.equalsIgnoreCase("true")) {		
				
				return desDecoding(officePartList);			
		} else if (is_PrivacyDB != null && is_PrivacyDB.equalsIgnoreCase("true")) {		
				
				return desDecoding(officePartList);			
		} else {			
				return officePartList;
		}
		}
	}

	// 단건 복호화
	@Override
	@WebMethod(operationName = "desDecoding1")
	public OfficePartVO desDecoding(OfficePartVO officePartVO)
			throws Exception {
		
		// Decodes email and the three phone parts in place and returns the same object. The first
		// matching branch wins: DES, then KSign, then PrivacyDB. If none matches, the object is
		// left as read.
		if (!new CommonUtil().iamServer()) {
		
			return officePartDAOsp.desDecoding(officePartVO);
		
		}else{
		
		try {
			// Read outside the flag fallback: if this lookup throws, the outer catch prints the
			// error and the object is returned unchanged.
			String isEchelon = egovMessageSource
					.getMessage("Globals.isEchelon");

			String is_Ksign = null;
			String is_PrivacyDB = null;
			
			try {		    	
		    	is_Ksign = egovMessageSource.getMessage("constant.IS_KSIGN");
		    	is_PrivacyDB = egovMessageSource.getMessage("constant.IS_PrivacyDB");		    	
		    } catch (Exception e) {		    	
		    	is_Ksign = "false";
		    	is_PrivacyDB = "false";
		    	log.info("Error :: " + e);		    	
		    }
			
			// DES applies when the row has an auth code, isEchelon is set, and either isEchelon is
			// "false" or the auth code is "DES". For example, isEchelon "false" with auth code
			// "KSIGN" still takes DES, because this branch is tested first.
			if (officePartVO != null && officePartVO.getUserAuthCode() != null
					&& isEchelon != null
					&& (isEchelon
							.equalsIgnoreCase("false") || officePartVO
							.getUserAuthCode().equals("DES"))) {
				
				// Each field is decrypted only when non-null and non-empty, so blank columns stay
				// blank instead of being passed to the cipher.
				if (officePartVO.getEmailAdres() != null
						&& officePartVO.getEmailAdres().length() > 0) {
					officePartVO.setEmailAdres(des.decrypt(officePartVO
							.getEmailAdres()));				
				}				
				if (officePartVO.getPhoneFrist() != null
						&& officePartVO.getPhoneFrist().length() > 0) {					
					officePartVO.setPhoneFrist(des.decrypt(officePartVO
							.getPhoneFrist()));					
				}				
				if (officePartVO.getPhoneMiddle() != null
						&& officePartVO.getPhoneMiddle().length() > 0) {					
					officePartVO.setPhoneMiddle(des.decrypt(officePartVO
							.getPhoneMiddle()));					
				}				
				if (officePartVO.getPhoneEnd() != null
						&& officePartVO.getPhoneEnd().length() > 0) {					
					officePartVO.setPhoneEnd(des.decrypt(officePartVO
							.getPhoneEnd()));													
				}			
			} else if (officePartVO != null
					&& officePartVO.getUserAuthCode() != null
					&& is_Ksign != null && is_Ksign.equalsIgnoreCase("true")
					&& officePartVO.getUserAuthCode().equals("KSIGN")) {	
				// Reached only when IS_KSIGN is "true" and the auth code equals "KSIGN" exactly
				// (case-sensitive), and only if the DES test above failed.
				log.info("암호화 적용 SECURES DATABASE");				
				if (officePartVO.getEmailAdres() != null
						&& officePartVO.getEmailAdres().length() > 0) {						
						officePartVO.setEmailAdres(ksign.decrypt(
							"rfc_comtnmanager", "email_adres",
							officePartVO.getEmailAdres()));			
				}				
				if (officePartVO.getPhoneFrist() != null
						&& officePartVO.getPhoneFrist().length() > 0) {					
					officePartVO.setPhoneFrist(ksign.decrypt(
							"rfc_comtnmanager", "email_adres",
							officePartVO.getPhoneFrist()));		
				}				
				if (officePartVO.getPhoneMiddle() != null
						&& officePartVO.getPhoneMiddle().length() > 0) {					
					officePartVO.setPhoneMiddle(ksign.decrypt(
							"rfc_comtnmanager", "email_adres",
							officePartVO.getPhoneMiddle()));									
				}				
				if (officePartVO.getPhoneEnd() != null
						&& officePartVO.getPhoneEnd().length() > 0) {					
					officePartVO.setPhoneEnd(ksign.decrypt("rfc_comtnmanager",
							"email_adres", officePartVO.getPhoneEnd()));																				
				}				
			} else if (officePartVO != null
					&& officePartVO.getUserAuthCode() != null
					&& is_PrivacyDB != null
					&& is_PrivacyDB.equalsIgnoreCase("true")
					&& officePartVO.getUserAuthCode().equals("PrivacyDB")) {			
				// Reached only when IS_PrivacyDB is "true" and the auth code equals "PrivacyDB"
				// exactly; each field goes through pCrypto.Decrypt with the same fixed arguments.
				log.info("암호화 적용 SECURES DATABASE");				
				if (officePartVO.getEmailAdres() != null
						&& officePartVO.getEmailAdres().length() > 0) {					
						officePartVO.setEmailAdres(pCrypto.Decrypt("normal",
							officePartVO.getEmailAdres(), "", 0)); 					
				}				
				if (officePartVO.getPhoneFrist() != null
						&& officePartVO.getPhoneFrist().length() > 0) {					
					officePartVO.setPhoneFrist(pCrypto.Decrypt("normal",
							officePartVO.getPhoneFrist(), "", 0));				
				}				
				if (officePartVO.getPhoneMiddle() != null
						&& officePartVO.getPhoneMiddle().length() > 0) {				
					officePartVO.setPhoneMiddle(pCrypto.Decrypt("normal",
							officePartVO.getPhoneMiddle(), "", 0));						
				}				
				if (officePartVO.getPhoneEnd() != null
						&& officePartVO.getPhoneEnd().length() > 0) {					
					officePartVO.setPhoneEnd(pCrypto.Decrypt("normal",
							officePartVO.getPhoneEnd(), "", 0));					
				}				
			}			
			// A row with a null auth code, or whose code matches no enabled branch, reaches here
			// untouched.
			return officePartVO;
			
		} catch (Exception e) {		
			// A failure part way leaves the fields decoded so far changed and the rest as stored;
			// the error is printed, not rethrown, and the object is still returned.
			System.out.println(e);			
		}
			return officePartVO;
		
		}
	}

	@Override
	public List<OfficePartVO> selectOfficePartMenuList4(String officeCd)
			throws Exception {
		
		if (!new CommonUtil().iamServer()) {
		
			return officePartDAOsp.selectOfficePartMenuList4(officeCd);
		
		}else{
		
			OfficePartVO officePartVO = new OfficePartVO();
			// Only the first ten characters of the office code are kept. A code shorter than ten
			// characters throws StringIndexOutOfBoundsException, and a null throws
			// NullPointerException. For example, "12345678901234" becomes "1234567890".
			officeCd = officeCd.substring(0, 10);
			officePartVO.setOfficeCd(officeCd);
			
			String is_Ksign = null;
			String is_PrivacyDB = null;
			
			try {
		    	is_Ksign = egovMessageSource.getMessage("constant.IS_KSIGN");
		    	is_PrivacyDB = egovMessageSource.getMessage("constant.IS_PrivacyDB");			    	
		    } catch (Exception e) {			    	
		    	is_Ksign = "false";
		    	is_PrivacyDB = "false";
		    	log.info("Error :: " + e);			    	
		    }
			// Same flag rule as the other client list readers: decode only if a flag is "true".
			if (is_Ksign != null && is_Ksign.equalsIgnoreCase("true")) {					
					
					return desDecoding(officePartDAO.selectOfficePartClientList(officePartVO));												
			} else if (is_PrivacyDB != null
	                && is_PrivacyDB.equalsIgnoreCase("true")) {
				
				return desDecoding(officePartDAO.selectOfficePartClientList(officePartVO));
					
			} else {
				
					return officePartDAO.selectOfficePartClientList(officePartVO);
				
			}
		}

	}

	@Override
	public List<OfficePartVO> apiOfficePartJsonList(OfficePartVO officePartVO)
			throws Exception {

		if (!new CommonUtil().iamServer()) {
		
			return officePartDAOsp.apiOfficePartJsonList(officePartVO);		
	
		}else{
		
			List<OfficePartVO> officePartListVO;
			
			// Read before the query and outside any fallback, so a failed lookup ends the call; a
			// null value simply disables the DES pass below.
			String isEchelon = egovMessageSource.getMessage("Globals.isEchelon");
			
			// Only email is decrypted here, and only for rows with auth code "DES" while isEchelon
			// is "false". A failing query or decryption is passed on to the caller.
			try {		
				officePartListVO = officePartDAO.apiOfficePartJsonList(officePartVO);			
				log.debug("=-=-=-" + officePartListVO.size());
				
				for (int i = 0; i < officePartListVO.size(); i++) {			
					log.debug("=-=-=-" + officePartListVO.get(i).getUserAuthCode());
					log.debug("=-=-=-" + isEchelon);
					log.debug("=-=-=-" + officePartListVO.get(i).getUserAuthCode());					
					if (officePartListVO.get(i).getUserAuthCode() != null
							&& isEchelon != null
							&& isEchelon.equalsIgnoreCase("false")
							&& officePartListVO.get(i).getUserAuthCode().equals("DES")) {					
						log.debug("-------------" + officePartListVO.get(i).getEmailAdres());	
						if (officePartListVO.get(i).getEmailAdres() != null
								&& officePartListVO.get(i).getEmailAdres().length() > 0) {					
							officePartListVO.get(i).setEmailAdres(
									des.decrypt(officePartListVO.get(i)
											.getEmailAdres()));
						}
								
						log.debug("-------------" + officePartListVO.get(i).getEmailAdres());										
				    }					
				}			
			} catch (Exception e) {
				
				System.out.println(e);
				throw e;		
			}
		
			String is_Ksign = null;
			String is_PrivacyDB = null;
			
			try {
		    	is_Ksign = egovMessageSource.getMessage("constant.IS_KSIGN");
		    	is_PrivacyDB = egovMessageSource.getMessage("constant.IS_PrivacyDB");			    	
		    } catch (Exception e) {			    	
		    	is_Ksign = "false";
		    	is_PrivacyDB = "false";
		    	log.info("Error :: " + e);			    	
		    }
		    
			// When a flag is on, the list decoder also runs over the rows after the email pass
			// above.
			if (is_Ksign != null && is_Ksign.equalsIgnoreCase("true")) {
				return desDecoding(officePartListVO);			
			} else if (is_PrivacyDB != null
	                && is_PrivacyDB.equalsIgnoreCase("true")) { 
				
				return desDecoding(officePartListVO);		
			} else {			
				return officePartListVO;			
			}
		}
	}

	@Override
	public List<OfficePartVO> searchMyOfficeCms(String userId) throws Exception {
				
		if (!new CommonUtil().iamServer()) {
		
			return officePartDAOsp.searchMyOfficeCms(userId);
		
		}else{
		
			String is_Ksign = null;
			String is_PrivacyDB = null;
			
			try {			    	
		    	is_Ksign = egovMessageSource.getMessage("constant.IS_KSIGN");
		    	is_PrivacyDB = egovMessageSource.getMessage("constant.IS_PrivacyDB");			    	
		    } catch (Exception e) {			    	
		    	is_Ksign = "false";
		    	is_PrivacyDB = "false";
		    	log.info("Error :: " + e);			    	
		    }
		    
			// Office parts tied to the user id, decoded only when a flag is on.
			if (is_Ksign != null && is_Ksign.equalsIgnoreCase("true")) {	
					
					return desDecoding(officePartDAO.searchMyOfficeCms(userId));
					
			} else if (is_PrivacyDB != null
	                && is_PrivacyDB.equalsIgnoreCase("true")) {
				
					return desDecoding(officePartDAO.searchMyOfficeCms(userId));
				
			} else {
				
					return officePartDAO.searchMyOfficeCms(userId);
				
			}	
		}
	}

	/**
	 * Overload that deletes by user id rather than by VO.
	 */
	@Override
	public void deleteOfficePart(String userId) throws Exception {
		
		if (!new CommonUtil().iamServer()) {
		
			officePartDAOsp.deleteOfficePart(userId);
		
		}else{
		
			officePartDAO.deleteOfficePart(userId);
		}
	}

	@Override
	public List<OfficePartVO> selectOfficePartListJson(
			OfficePartVO officePartVO) throws Exception {
		
		
		if (!new CommonUtil().iamServer()) {
		
			return officePartDAOsp.selectOfficePartListJson(officePartVO);
		
		}else{
		
			// every store (KSign, PrivacyDB, DES) is decoded by desDecoding itself
			return desDecoding(officePartDAO.selectOfficePartListJson(officePartVO));
		}
	}

	/**
	 * Update used for the e-minwon user data; its result is passed through unchanged.
	 */
	@Override
	public int eminwonUpdateOfficePartUser(OfficePartVO officePartVO)
			throws Exception {
		
		if (!new CommonUtil().iamServer()) {
		
			return officePartDAOsp.eminwonUpdateOfficePartUser(officePartVO);
		
		}else{
		
			return officePartDAO.eminwonUpdateOfficePartUser(officePartVO);
		}
	}

	/**
	 * Second e-minwon update, routed the same way.
	 */
	@Override
	public int eminwonInfoUpdateOfficePartUser(OfficePartVO officePartVO)
			throws Exception {
		
		if (!new CommonUtil().iamServer()) {
		
			return officePartDAOsp.eminwonInfoUpdateOfficePartUser(officePartVO);
		
		}else{
		
			return officePartDAO.eminwonInfoUpdateOfficePartUser(officePartVO);
		}
	}

	@Override
	public List<OfficePartVO> selectOfficePartContentsList(String officeCd)
			throws Exception {
		
		if (!new CommonUtil().iamServer()) {
		
			return officePartDAOsp.selectOfficePartContentsList(officeCd);
		
		}else{
		
			OfficePartVO officePartVOs = new OfficePartVO();
			// Same ten-character truncation as selectOfficePartMenuList4, with the same exceptions
			// for short or null codes.
			officeCd = officeCd.substring(0, 10);
			officePartVOs.setOfficeCd(officeCd);
			
			String is_Ksign = null;
			String is_PrivacyDB = null;
		
			try {
		    	is_Ksign = egovMessageSource.getMessage("constant.IS_KSIGN");
		    	is_PrivacyDB = egovMessageSource.getMessage("constant.IS_PrivacyDB");			    	
		    } catch (Exception e) {			    	
		    	is_Ksign = "false";
		    	is_PrivacyDB = "false";
		    	log.info("Error :: " + e);			    	
		    }
		    
			// Contents list for the truncated office code, decoded only when a flag is on.
			if (is_Ksign != null && is_Ksign.equalsIgnoreCase("true")) {					
					return desDecoding(officePartDAO.selectOfficePartContentsList(officePartVOs));					
			} else if (is_PrivacyDB != null
	                && is_PrivacyDB.equalsIgnoreCase("true")) {				
					return desDecoding(officePartDAO.selectOfficePartContentsList(officePartVOs));					
			} else {
					return officePartDAO.selectOfficePartContentsList(officePartVOs);
			}
		}
	}


	//리스트 복호화
	@Override
	@WebMethod(operationName = "desDecoding2")
	public List<OfficePartVO> desDecoding(List<OfficePartVO> officePartVO)
			throws Exception {

		if (!new CommonUtil().iamServer()) {
		
			return officePartDAOsp.desDecoding(officePartVO);
		
		}else{
		
		// Decodes only the email of each row in place and returns the same list. The scheme is
		// chosen from the flags for the whole list, not from each row's auth code: KSign if
		// IS_KSIGN is "true", else pCrypto if IS_PrivacyDB is "true", else DES.
		int i;

		try {
			log.info("암호화 시작");

			String is_Ksign = null;
			String is_PrivacyDB = null;
			
			try {
		    	is_Ksign = egovMessageSource.getMessage("constant.IS_KSIGN");
		    	is_PrivacyDB = egovMessageSource.getMessage("constant.IS_PrivacyDB");			    	
		    } catch (Exception e) {			    	
		    	is_Ksign = "false";
		    	is_PrivacyDB = "false";
		    	log.info("Error :: " + e);		    	
		    }

			// A null list makes size() throw before any row is read; the outer catch prints it and
			// null is returned.
			for (i = 0; i < officePartVO.size(); i++) {			
				if (officePartVO != null && is_Ksign != null
						&& is_Ksign.equalsIgnoreCase("true")) {
					log.info("암호화 적용 SECURES DATABASE");						
					if (officePartVO.get(i).getEmailAdres() != null
							&& officePartVO.get(i).getEmailAdres().length() > 0) {						
							officePartVO.get(i).setEmailAdres(
									ksign.decrypt("rfc_comtnmanager", "email_adres",
											officePartVO.get(i).getEmailAdres())
							);
					}										
				} else if (officePartVO != null && is_PrivacyDB != null
	                    && is_PrivacyDB.equalsIgnoreCase("true")) {
					
					log.info("암호화 적용 SECURES DATABASE");						
					if (officePartVO.get(i).getEmailAdres() != null
							&& officePartVO.get(i).getEmailAdres().length() > 0) {						
							officePartVO.get(i).setEmailAdres(pCrypto.Decrypt("normal" ,officePartVO.get(i).getEmailAdres(),"" ,0));						
					}						
				} else if (officePartVO.get(i).getEmailAdres() != null
						&& officePartVO.get(i).getEmailAdres().length() > 0) {				
						// In the DES branch, a row that fails to decrypt keeps its stored value
						// and the loop moves on. A failure in the KSign or PrivacyDB branch
						// instead leaves the loop through the outer catch, so later rows stay
						// undecoded.
						try {
							officePartVO.get(i).setEmailAdres(
									des.decrypt(officePartVO.get(i).getEmailAdres()));
						} catch (Exception e) { }							
				}
			}		
		} catch (Exception e) {			
			// Errors are printed and swallowed; the caller always gets the list back, partly
			// decoded if the loop stopped early.
			System.out.println(e);			
		}		
			return officePartVO;
		
		}
	}

	/**
	 * E-minwon port rows are returned without any decryption on either path.
	 */
	@Override
	public List<EminwonOfficePortVO> selectOfficePartEminwonList(
			OfficeVO officeVOs) throws Exception {
		
		if (!new CommonUtil().iamServer()) {
		
			return officePartDAOsp.selectOfficePartEminwonList(officeVOs);
		
		}else{
		
			return officePartDAO.selectOfficePartEminwonList(officeVOs);
		
		}
    }

	/**
	 * No iamServer check: always answered by the local DAO, also without decryption.
	 */
	@Override
	public List<EminwonOfficePortVO> selectOfficePartOnnaraList(
			OfficeVO officeVOs) throws Exception {
		
		return officePartDAO.selectOfficePartOnnaraList(officeVOs);
    }

	/**
	 * Rows are returned as stored; no decoding is applied to this query.
	 */
	@Override
	public List<OfficePartVO> pcodeOfficeptSelect(OfficePartVO officePartVO)
			throws Exception {
		
		if (!new CommonUtil().iamServer()) {

			return officePartDAOsp.pcodeOfficeptSelect(officePartVO);
	
		}else{
		
			return officePartDAO.pcodeOfficeptSelect(officePartVO);
		
		}
	}

	@Override
	public int onnaraUserDataList(OfficeVO officeVO, ModelMap mode)
			throws Exception {

		ArrayList<HashMap<String, String>> listMap = new ArrayList<HashMap<String, String>>();
		
		// Default feed address, used when Globals.eminwon.Url cannot be read.
		String api = "http://203.0.113.10:8080/jorgan/openapi/getUsers.do";
		try {
			api = egovMessageSource.getMessage("Globals.eminwon.Url");
		} catch (Exception e) {
			api = "http://203.0.113.10:8080/jorgan/openapi/getUsers.do";
		}
		System.out.println("api ::: " + api); 						
		// Connection and read errors here are outside the try below, so they reach the caller as
		// exceptions, without the explicit rollback and without a 0 result.
		URLConnection conn = new URL(api).openConnection();
		conn.setDoOutput(true);
		BufferedReader in = new BufferedReader(new InputStreamReader(
				conn.getInputStream(), "UTF-8"));
		String inputLine;
		String data = "";

		try {
		// The body is read to the end and the lines are concatenated with their line breaks
		// dropped; the reader is closed even if a read fails.
		while ((inputLine = in.readLine()) != null) {
			data += inputLine;
		}
		} finally {
			in.close();
		}

		System.out.println("초기값 :: " +data);

		// wrap the returned array so it can be parsed as an object
		String datas = "{\"officeUser\" : ";
		
		// For example, a body of [{...},{...}] becomes {"officeUser" : [{...},{...}]}. A body that
		// is not a JSON array makes parsing or getJSONArray throw, so the method returns 0.
		datas = datas + data;
		datas = datas + "}";

		System.out.println("가공값 :: " + datas);

		JSONObject jsonObject = null;
		String jsons = null;
		String line=null;

		String saeolQid="";
		
		try{
			jsonObject = new JSONObject(datas);
			JSONArray array = new JSONArray();
			array = jsonObject.getJSONArray("officeUser");
			
			// Existing rows are removed only after the response parsed and holds at least one
			// entry, so an empty array leaves the old rows in place. After this delete, a row
			// missing any key read below makes getString throw. The catch then rolls the delete
			// and the rows inserted so far back, and returns 0.
			if(array.length()>0){
				officePartDAO.deleteOfficePartOnnara(new EminwonOfficePortVO());
			}
			
			// 데이터 삽입부분. 삽입 데이터를 담는다.

			int sql = 1;
			// sql numbers the inserted rows 1, 2, 3 and so on in response order and is stored as
			// the part id; it restarts at 1 on each call.
			for (int i = 0; i < array.length(); i++) {
				
																		
				HashMap<String, String> map = new HashMap<String, String>();

				JSONObject jsonDatas = (JSONObject) array.get(i);
				EminwonOfficePortVO eminwonOfficePortVO = new EminwonOfficePortVO();
				
				// 전자민원 테이블 데이터 집어넣기
				// EMINWON_PART_IDS, EMINWON_PART_USER_ID,
				// EMINWON_PART_DEPTID, EMINWON_PART_NAME,
				// EMINWON_PART_STATUS, EMINWON_PART_SEQ, EMINWON_PART_PHONE,
				// EMINWON_PART_FAX, EMINWON_PART_EMAIL, EMINWON_PART_BUSINESS,
				// EMINWON_PART_DUTY_NAME, EMINWON_PART_WORK_CODE,
				// EMINWON_PART_WORK_NM, EMINWON_PART_ENGM_SE
				
				eminwonOfficePortVO.setEminwonPartIds(sql);
				// Eight fields come from the JSON keys loginId, deptId, name, num, office, email,
				// duty and position. Status, fax, work code, work name and engagement type are
				// fixed values.
				eminwonOfficePortVO.setEminwonPartUserID(jsonDatas.getString("loginId"));
				eminwonOfficePortVO.setEminwonPartDeptid(jsonDatas.getString("deptId"));
				eminwonOfficePortVO.setEminwonPartName(jsonDatas.getString("name"));
				eminwonOfficePortVO.setEminwonPartStatus("1");
				eminwonOfficePortVO.setEminwonPartSeq(jsonDatas.getString("num"));
				eminwonOfficePortVO.setEminwonPartPhone(jsonDatas.getString("office"));
				eminwonOfficePortVO.setEminwonPartFax("");
				eminwonOfficePortVO.setEminwonPartEmail(jsonDatas.getString("email"));
				eminwonOfficePortVO.setEminwonPartBusiness(jsonDatas.getString("duty"));
				eminwonOfficePortVO.setEminwonPartDutyName(jsonDatas.getString("position"));
				eminwonOfficePortVO.setEminwonPartWorkCode("AAA");
				eminwonOfficePortVO.setEminwonPartWorkNm("재직");
				eminwonOfficePortVO.setEminwonPartEngmSe("1");

				
				System.out.println("시퀀스 :: " + sql);
				System.out.println("아이디 :: " + jsonDatas.getString("loginId"));
				System.out.println("부서코드 :: " + jsonDatas.getString("deptId"));
				System.out.println("이름 :: " + jsonDatas.getString("name"));
				System.out.println("사용유무 :: 1");
				System.out.println("정렬 :: " + jsonDatas.getString("num"));
				System.out.println("전화번호 :: " + jsonDatas.getString("office"));
				System.out.println("팩스 :: null");
				System.out.println("메일 :: " + jsonDatas.getString("email"));
				System.out.println("업무명 :: " + jsonDatas.getString("duty"));
				System.out.println("직위 :: " + jsonDatas.getString("position"));
				System.out.println("재직코드 :: AAA");
				System.out.println("재직여부 :: 재직");
				System.out.println("비정규&정규 :: 1" );

				// Rows are inserted one at a time within the caller's transaction, so earlier
				// inserts stay pending until the transaction commits or is marked for rollback.
				officePartDAO.insertOfficePartOnnara(eminwonOfficePortVO);

				sql++;
			}

		}catch(Exception ex){
			// currentTransactionStatus needs an active Spring transaction around this call;
			// without one, it throws instead of returning 0.
			TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
			return 0;
		}
		
		System.out.println("size() :: " + listMap.size());
		System.out.println("size = " + listMap.size());

		// 1 means the response parsed and every entry was inserted, which includes an empty array
		// where nothing was changed.
		return 1;
	}

	/**
	 * Bulk update used for spreadsheet uploads; same routing, with the result passed through.
	 */
	@Override
	public int updateOfficePartUploadExcel(OfficePartVO officePartVO)
			throws Exception {
		
		if (!new CommonUtil().iamServer()) {
		
			return officePartDAOsp.updateOfficePartUploadExcel(officePartVO);
		
		}else{
		
			return officePartDAO.updateOfficePartUploadExcel(officePartVO);
		
		}

	}
    /**
     * Local DAO only: no iamServer routing, and rows are returned without decryption.
     */
    @Override
    public List<OfficePartVO> userSelectOpList(OfficePartVO officePartVO) throws Exception {
        return officePartDAO.userSelectOpList(officePartVO);
    }

    /**
     * Count paired with userSelectOpList, always taken from the local DAO.
     */
    @Override
    public int userSelectOpListTotCnt(OfficePartVO officePartVO) throws Exception {
        return officePartDAO.userSelectOpListTotCnt(officePartVO);
    }

    /**
     * Role lookup by user id, answered locally and returned as stored.
     */
    @Override
    public OfficePartVO officeptRoleSelect(String userId) throws Exception {
        return officePartDAO.officeptRoleSelect(userId);
    }
}
