package egovframework.rfc3.office.web;

import egovframework.rfc3.common.crypt.DESede;
import egovframework.rfc3.common.util.EgovFileScrty;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.iam.service.AuthorService;
import egovframework.rfc3.iam.vo.AuthoritesVO;
import egovframework.rfc3.login.service.RFCLoginService;
import egovframework.rfc3.login.vo.LoginHistoryVO;
import egovframework.rfc3.login.vo.SessionVO;
import egovframework.rfc3.office.service.OfficePartService;
import egovframework.rfc3.office.service.OfficeService;
import egovframework.rfc3.office.vo.OfficePartVO;
import egovframework.rfc3.office.vo.OfficeVO;
import egovframework.rfc3.user.service.UserManageService;
import egovframework.rfc3.user.vo.UserManageVO;
import egovframework.rte.fdl.idgnr.EgovIdGnrService;
import java.util.Date;

import javax.annotation.Resource;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.SessionAttributes;

/**
 * Controller that mirrors Onnara user data into the user table, the org chart (office part) and
 * the author table. SessionVO model attributes are kept in the session.
 */
@Controller
@SessionAttributes(types = { SessionVO.class })
public class OfficeController {

	// 데이터 로직
	@Resource(name = "OfficeService")
	private OfficeService officeService;

	@Resource(name= "OfficePartService")
	private OfficePartService officePartService;

	@Resource(name="egovMessageSource")
    EgovMessageSource egovMessageSource;
	
	/** Logger. */
	protected Log log = LogFactory.getLog(getClass());

	@Resource(name="UserManageService")
	private UserManageService userManageService;
	
	//유저아이디 
	@Resource(name = "RFCUserIdGnrService")
	private EgovIdGnrService egovIdgenService;
	
	@Resource(name ="RFCLoginService")
	private RFCLoginService loginService;
	
	/** 조직도 아이디 */
	@Resource(name = "RFCOfficePtSidGnrService")
	private EgovIdGnrService egovIdgenOfficeService;

	/** 전화번호 복호화 */
	private DESede des = new DESede();

	/** Author */
	@Resource(name ="AuthorService")
	private AuthorService authorService;
	
	/**
	 * 온나라 사용자를 등록하고 조직도와 권한을 생성한다.
	 * @param userManageVO
	 * @throws Exception
	 */
	public void onnaraWriteAct(UserManageVO userManageVO) throws Exception {
		// Falls back to ROLE_AUTHENTICATED_ANONYMOUSLY when the configured role is missing or
		// empty.
		String authorizationRole = egovMessageSource.getMessage("Globals.Cms.uMber.Initial.authorization.role") != null && !egovMessageSource.getMessage("Globals.Cms.uMber.Initial.authorization.role").equals("") ? egovMessageSource.getMessage("Globals.Cms.uMber.Initial.authorization.role") : "ROLE_AUTHENTICATED_ANONYMOUSLY";
		// This configured value, not the work-code status set below, decides whether an author row
		// is granted at the end.
		String emplyrSttusCode = egovMessageSource.getMessage("Globals.isRegMemberAutoAuth");
		
		// The office lookup must return a row, or the next line throws before anything is saved.
		OfficeVO officeVO = officeService.selectOnnaraOfficeList(userManageVO.getOfficerealcode());
		
		userManageVO.setOrgnztId(officeVO.getOfficeCd());
		
		//echelon 연동 여부
		String isEchelon = egovMessageSource.getMessage("Globals.isEchelon");
		String module = egovMessageSource.getMessage("Globals.sql.isAnother.module");
		egovMessageSource.getMessage("Globals.DbType");
		
		// Any failure in this block is only printed. The org chart and author steps below still
		// run, even if the user row was never inserted.
		try {
			//유니크키입력(UserId)
			String uniqId = egovIdgenService.getNextStringId();
			userManageVO.setUniqId(uniqId);

			//초기비밀번호 : eminwon.Pass 
			String eminwonPass = egovMessageSource.getMessage("Globals.eminwon.Pass");
			// The Echelon digest is applied on top of the already encrypted password, and only
			// when Globals.isEchelon is "true" and the module is "Echelon". A missing value for
			// either setting throws here and skips the insert.
			String pass = EgovFileScrty.encryptPassword(eminwonPass);
			if(isEchelon.equals("true")) {
				if(module.equals("Echelon")){
					pass = loginService.getEchelonDigestPassEncoder(pass);
				}
			}
			userManageVO.setPassword(pass);

			//dn 값넣기
			if (userManageVO.getSubDn() != null && !userManageVO.getSubDn().equals("")) {
				// An empty or null subDn is left as is. Otherwise it gets the same two-step
				// encoding as the password.
				String dn = EgovFileScrty.encryptPassword(userManageVO.getSubDn());
				if(isEchelon.equals("true")) {
					if(module.equals("Echelon")){
						dn = loginService.getEchelonDigestPassEncoder(dn);
					}
				}
				userManageVO.setSubDn(dn);
				
			}
			userManageVO.setEmplyrSttusCode(emplyrSttusCode);
			System.out.println("emplyrSttusCode :::: "+userManageVO.getWorkCode());

			// The work code is trimmed and compared case-insensitively: ABA gives E, DAA gives D,
			// and anything else, including null, gives P. This overrides the configured code set
			// just above.
			if (userManageVO.getWorkCode() != null && userManageVO.getWorkCode().trim().equalsIgnoreCase("ABA")) {
				userManageVO.setEmplyrSttusCode("E");
			} else if (userManageVO.getWorkCode() != null && userManageVO.getWorkCode().trim().equalsIgnoreCase("DAA")) {
				userManageVO.setEmplyrSttusCode("D");
			} else {
				userManageVO.setEmplyrSttusCode("P");	
			}			
			userManageVO.setSbscrbDe(new java.util.Date());
			System.out.println("emplyrSttusCode ACT :::: "+userManageVO.getEmplyrSttusCode());
			userManageService.insertUserManage(userManageVO);
		}
		catch (Exception ex) {
			ex.printStackTrace();			
		}
		// orgnztId was taken from the office lookup above, so this checks that the office has a
		// code.
		if (userManageVO.getOrgnztId() != null && !userManageVO.getOrgnztId().equals("")) {
			log.info("*************************");
			log.info("조직도 등록 :: " + userManageVO.getOfficerealcode());
			log.info("*************************");
			// The sequence value is drawn before the count check, so it is used up even when no
			// row is inserted.
			long officePtSid = egovIdgenOfficeService.getNextLongId();	
			OfficePartVO officePartVO = new OfficePartVO();
			officePartVO.setUserId(userManageVO.getEmplyrId());
			int officecnt = officePartService.selectOfficePartUsertCnt(officePartVO);
			// A user who already has an office part row keeps it unchanged.
			if(officecnt == 0){ 
				
				officePartVO.setOfficePtSid(officePtSid);
				officePartVO.setOfficeCd(officeVO.getOfficeCd());
				officePartVO.setSgroupId(userManageVO.getSgroupId());
				officePartVO.setUserNm(userManageVO.getEmplyrNm());
				officePartVO.setOrgnztId(userManageVO.getOrgnztId());
				officePartVO.setEmailAdres(userManageVO.getEmailAdres());
				officePartVO.setOfficeTel(userManageVO.getOffmTelno());
								
				officePartVO.setOfficePtIx(userManageVO.getOfficePtIx());
				
				//DES 인증 사용자의 전화번호 디크립트
				try {
					// Phone parts are decrypted in place only for DES-authenticated users when
					// Globals.isEchelon is "false". If decryption fails partway, the remaining
					// parts keep their encrypted values.
					if(userManageVO != null && userManageVO.getUserAuthCode() !=null && isEchelon != null && isEchelon.equalsIgnoreCase("false") && userManageVO.getUserAuthCode().equals("DES")) {
						if(userManageVO.getAreaNo() != null && userManageVO.getAreaNo().length() > 0) userManageVO.setAreaNo(des.decrypt(userManageVO.getAreaNo()));
						if(userManageVO.getMiddleTelno() !=null && userManageVO.getMiddleTelno().length() > 0) userManageVO.setMiddleTelno(des.decrypt(userManageVO.getMiddleTelno()));
						if(userManageVO.getEndTelno() !=null && userManageVO.getEndTelno().length() >0) userManageVO.setEndTelno(des.decrypt(userManageVO.getEndTelno()));
					}
				} catch(Exception e) {
					e.printStackTrace();
				}
								
				officePartVO.setOfficeFax(userManageVO.getFxnum());
				officePartVO.setOfficePtMemo(userManageVO.getOfficePtMemo());
				
				System.out.println("officeIX ::::::::::: " + userManageVO.getOfficePtIx());
				
				// An index of 0 is stored as 10.
				if(userManageVO != null && userManageVO.getOfficePtIx() == 0){
					officePartVO.setOfficePtIx(10);
				}
				
				//회원가입시 사용여부는 무조건 '1'
				officePartVO.setOfficePtIsUse("1");
				officePartVO.setRegister_dt(new java.util.Date());
				System.out.println("officePartVO ::::::::::: " + officePartVO);
				officePartService.insertOfficePart(officePartVO);
				
			}
		}
		// Checks the configured status code, not the one derived from the work code.
		if(emplyrSttusCode != null && emplyrSttusCode.equals("P")){
			AuthoritesVO viewVO = new AuthoritesVO();
			viewVO.setSgroupId(userManageVO.getSgroupId());
			viewVO.setSubjectId(userManageVO.getEmplyrId());
			viewVO.setRoleId(authorizationRole);
			viewVO.setUserType("U");
			viewVO.setCreateDate(new java.util.Date());
			
			int chkCt = authorService.selectAuthorExistCnt(viewVO);
			
			// Inserts only when no matching author row exists, so repeat calls add no duplicates.
			if(chkCt<1){
				authorService.insertAuthor(viewVO);
			}
		}
		

	} 

	/**
	 * 온나라 사용자 정보를 수정하고 조직도를 갱신한다.
	 * @param userManageVO
	 * @throws Exception
	 */
	public void onnaraUpdateAct(UserManageVO userManageVO) throws Exception {		
		log.error("조직도 체크값"+userManageVO.getOfficepartSttusCode());
		
		// Forcing "1" means the delete branch below is taken whenever orgnztId is empty.
		userManageVO.setOfficepartSttusCode("1");
		
		log.info("조직도 체크값"+userManageVO.getOfficepartSttusCode());
		log.info("조직도 "+userManageVO.getOfficeCd());
		log.info("조직도 "+userManageVO.getOfficepartSttusCode());
		//회원정보 수정
		try {
			// An update failure is only printed, and the org chart sync still runs.
			userManageService.eminwonUpdateUserManage(userManageVO);
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	
			// A failure while updating the login history skips the whole org chart sync.
			try {
					LoginHistoryVO loginHistoryVO = new LoginHistoryVO(); 
					loginHistoryVO.setUserId(userManageVO.getEmplyrId());
					loginService.updateLoginHistory(loginHistoryVO);
					
					// select and insert org
						log.info("조직도 체크값 ========= "+userManageVO.getEmplyrSttusCode());
						int officecnt = 0;
						OfficePartVO officePartVO = null;	
						log.info("조직도 체크값 ========= "+userManageVO.getOrgnztId());
						
						log.info("조직도 체크값 ========= "+userManageVO.getOfficePtIx());
						if (userManageVO.getOrgnztId() != null && !userManageVO.getOrgnztId().equals("")) {
							// The sequence value is drawn even when an existing row is updated.
							long officePtSid = egovIdgenOfficeService.getNextLongId();
																		
							officePartVO = new OfficePartVO();
							officePartVO.setOfficePtSid(officePtSid);
							officePartVO.setSgroupId(userManageVO.getSgroupId());
							officePartVO.setOfficeCd(userManageVO.getOrgnztId());
							officePartVO.setUserId(userManageVO.getEmplyrId());
							officePartVO.setUserNm(userManageVO.getEmplyrNm());
							officePartVO.setOrgnztId(userManageVO.getOrgnztId());
							officePartVO.setEmailAdres(userManageVO.getEmailAdres());
							officePartVO.setOfficeTel(userManageVO.getOffmTelno());
							officePartVO.setOfficeFax(userManageVO.getFxnum());
							officePartVO.setOfficePtMemo(userManageVO.getOfficePtMemo());
							officePartVO.setOfficePtIsUse("1");
							officePartVO.setOfficePtIx(userManageVO.getOfficePtIx());
							
							log.debug("#####################################################");
							log.debug("아이디값 :::: " + officePtSid);
							log.debug("조직코드 :::: " + officePartVO.getOfficeCd());
							log.debug("담당자선택 :::: " + officePartVO.getUserId());
							log.debug("직위 :::: " + officePartVO.getOfcpsNm());
							log.debug("직급 :::: " + officePartVO.getOrgnztId());
							log.debug("이메일 :::: " + officePartVO.getEmailAdres());
							log.debug("행정전화번호 :::: " + officePartVO.getOfficeTel());
							log.debug("팩스번호 :::: " + officePartVO.getOfficeFax());
							log.debug("업무소개 :::: " + officePartVO.getOfficePtMemo());
							log.debug("서열 :::: " + officePartVO.getOfficePtIx());
							log.debug("사용여부 :::: " + officePartVO.getOfficePtIsUse());
							log.debug("#####################################################");
							officecnt = officePartService.selectOfficePartUsertCnt(officePartVO);
							// Work codes DAA or ABA mark the row as not in use ("0"). Any other
							// code keeps it in use ("1"), whether the row is updated or inserted.
							if(officecnt > 0 ){
								officePartVO.setModify_dt(new java.util.Date());
								if (userManageVO.getWorkCode() != null && (userManageVO.getWorkCode().trim().equalsIgnoreCase("DAA") || userManageVO.getWorkCode().trim().equalsIgnoreCase("ABA"))) {
									officePartVO.setOfficePtIsUse("0");
								}else{
									officePartVO.setOfficePtIsUse("1");
								}
								log.error("사용여부1 :::: " + officePartVO.getOfficePtIsUse());
								
								officePartService.eminwonUpdateOfficePartUser(officePartVO);
							}else{
								officePartVO.setRegister_dt(new java.util.Date());
								if (userManageVO.getWorkCode() != null && (userManageVO.getWorkCode().trim().equalsIgnoreCase("DAA") || userManageVO.getWorkCode().trim().equalsIgnoreCase("ABA"))) {
									officePartVO.setOfficePtIsUse("0");
								}else{
									officePartVO.setOfficePtIsUse("1");
								}
								log.error("사용여부2 :::: " + officePartVO.getOfficePtIsUse());
								officePartService.insertOfficePart(officePartVO);
							}
						} else if (userManageVO.getOfficepartSttusCode() != null) {
							officePartVO = new OfficePartVO();
							officePartVO.setUserId(userManageVO.getEmplyrId());
							officecnt = officePartService.selectOfficePartUsertCnt(officePartVO);
							if (officecnt > 0) 
								officePartService.deleteOfficePart(userManageVO.getEmplyrId());
						}
					
				} catch (Exception ex) {
					ex.printStackTrace();
				}

			
	}
	


}
