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
import egovframework.rfc3.office.vo.OfficePartVO;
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
 * 조직도 관리에 관한 controller 클래스를 정의한다.
 */

@Controller
@SessionAttributes(types = SessionVO.class)
public class OfficeController {

	/** OfficePart Service */
    @Resource(name = "OfficePartService")
    private OfficePartService officePartService;
    
    @Resource(name = "egovMessageSource")	
    EgovMessageSource egovMessageSource;		//메세지소스 Resource 의존성부여

    /** log */
	protected Log log = LogFactory.getLog(this.getClass());
	
	/** userManageService */
	@Resource(name = "UserManageService")
	private UserManageService userManageService;
	
	/** EgovIdGnrService */
	@Resource(name = "RFCUserIdGnrService")
    private EgovIdGnrService egovIdgenService;
	
	@Resource(name = "RFCLoginService")
	private RFCLoginService loginService;
	
	/** egovIdgenOfficeService */
	@Resource(name = "RFCOfficePtSidGnrService")
    private EgovIdGnrService egovIdgenOfficeService;
	
	private DESede des = new DESede();
	
	/** AuthorService */
	@Resource(name = "AuthorService")
    private AuthorService authorService;
	
	/**
	 * 대민웹 사용자를 등록한다.
	 * @param userManageVO - 사용자정보
     * @throws Exception
	 */
	public void eminwonWriteAct(UserManageVO userManageVO) throws Exception {
	    String authorizationRole = "";
	    // A missing or empty configured role falls back to the anonymous authenticated role.
	    if(egovMessageSource.getMessage("Globals.Cms.uMber.Initial.authorization.role")!=null&&!egovMessageSource.getMessage("Globals.Cms.uMber.Initial.authorization.role").equals("")){
	        authorizationRole = egovMessageSource.getMessage("Globals.Cms.uMber.Initial.authorization.role");
	    }else{
	        authorizationRole = "ROLE_AUTHENTICATED_ANONYMOUSLY";
	    }
	    String emplyrSttusCode = egovMessageSource.getMessage("Globals.isRegMemberAutoAuth");
	    String isEchelon = egovMessageSource.getMessage("Globals.isEchelon");
	    String module = egovMessageSource.getMessage("Globals.sql.isAnother.module");
	    egovMessageSource.getMessage("Globals.DbType");
	    // Any failure in ID generation, hashing or the user insert is only printed. The
	    // organization chart and authority steps below still run.
	    try{
	        /* ID generation */
	        String uniqId = egovIdgenService.getNextStringId();

	        userManageVO.setUniqId(uniqId);

	        /* pass generation */
	        String eminwonPass = egovMessageSource.getMessage("Globals.eminwon.Pass");
	        String pass = "";
	        pass = EgovFileScrty.encryptPassword(eminwonPass);
	        // The digest is applied on top of the first hash only when both the echelon flag and
	        // the module name match.
	        if(isEchelon.equals("true")&&module.equals("Echelon")){
	            pass = loginService.getEchelonDigestPassEncoder(pass);
	        }
	        
	        userManageVO.setPassword(pass);
	        if(userManageVO.getSubDn()!=null&&!userManageVO.getSubDn().equals("")){
	            // The sub DN is hashed the same way as the password. An empty or null sub DN is
	            // left as it is.
	            String dn = EgovFileScrty.encryptPassword(userManageVO.getSubDn());
	            if(isEchelon.equals("true")&&module.equals("Echelon")){
	                dn = loginService.getEchelonDigestPassEncoder(dn);
	            }
	            userManageVO.setSubDn(dn);
	        }
	        userManageVO.setEmplyrSttusCode(emplyrSttusCode);
	        System.out.println("emplyrSttusCode :::: "+userManageVO.getWorkCode());
	        // Maps the work code to a status: ABA gives "E", DAA gives "D", and anything else,
	        // including null, gives "P". This replaces the configured status set just above.
	        if(userManageVO.getWorkCode()!=null&&userManageVO.getWorkCode().trim().equalsIgnoreCase("ABA")){
	        	userManageVO.setEmplyrSttusCode("E");
	        }else if(userManageVO.getWorkCode()!=null&&userManageVO.getWorkCode().trim().equalsIgnoreCase("DAA")){
	        	userManageVO.setEmplyrSttusCode("D");
	        }else{
	        	userManageVO.setEmplyrSttusCode("P");
	        }
	        userManageVO.setSbscrbDe(new Date());
	        System.out.println("emplyrSttusCode ACT :::: "+userManageVO.getEmplyrSttusCode());
	        userManageService.insertUserManage(userManageVO);
	    }catch(Exception e){
	        e.printStackTrace();
	    }
        
        if(userManageVO.getOrgnztId()!=null&&!userManageVO.getOrgnztId().equals("")){
        /*****************************************************************************************************
            조직도 등록
        *******************************************************************************************************/
        log.info("*************************");
        log.info("조직도 등록");
        log.info("*************************");
        
        /**조직도 아이디 생성*/
        long officePtSid = egovIdgenOfficeService.getNextLongId();
        
        OfficePartVO officePartVO = new OfficePartVO();
        officePartVO.setUserId(userManageVO.getEmplyrId());
        
        int officecnt = officePartService.selectOfficePartUsertCnt(officePartVO);
        
        // Only a user with no office row gets one. An existing row is left unchanged by
        // registration.
        if(officecnt==0){
        	officePartVO.setOfficePtSid(officePtSid);
	        officePartVO.setOfficeCd(userManageVO.getOrgnztId());
	        officePartVO.setSgroupId(userManageVO.getSgroupId());
	        officePartVO.setUserNm(userManageVO.getEmplyrNm());
	        officePartVO.setOrgnztId(userManageVO.getOrgnztId());
	        officePartVO.setEmailAdres(userManageVO.getEmailAdres());
	        officePartVO.setOfficeTel(userManageVO.getOffmTelno());
	        officePartVO.setOfficePtIx(userManageVO.getOfficePtIx());
        	
      //지역번호
	        try {
	        	// Phone parts are decrypted only for auth code "DES" when the echelon flag is
	        	// "false". A failure is printed and registration continues.
	        	if(userManageVO != null && userManageVO.getUserAuthCode() != null && isEchelon != null && isEchelon.equalsIgnoreCase("false") && ( userManageVO.getUserAuthCode().equals("DES") ) ){
		        	if(userManageVO.getAreaNo() != null && userManageVO.getAreaNo().length() > 0){
		        		userManageVO.setAreaNo(des.decrypt(userManageVO.getAreaNo()));
		        	}
		        	//중간번호            
		        	if(userManageVO.getMiddleTelno() != null && userManageVO.getMiddleTelno().length() > 0){
		        		userManageVO.setMiddleTelno(des.decrypt(userManageVO.getMiddleTelno()));
		        	}
		        	//끝번호            
		        	if(userManageVO.getEndTelno() != null && userManageVO.getEndTelno().length() > 0){
		        		userManageVO.setEndTelno(des.decrypt(userManageVO.getEndTelno()));
		        	}
	        	}
	        } catch (Exception e) {
	        	e.printStackTrace();
	        }
	      //팩스번호
	        officePartVO.setOfficeFax(userManageVO.getFxnum());
	        officePartVO.setOfficePtMemo(userManageVO.getOfficePtMemo());
	        
	        System.out.println("officeIX ::::::::::: "+userManageVO.getOfficePtIx());
	        
	        // A zero order index becomes 10. Any nonzero value copied earlier is kept.
	        if(userManageVO != null && userManageVO.getOfficePtIx() == 0 ){
	        	officePartVO.setOfficePtIx(10);
	        }
	        // New rows from registration are always created active.
	        officePartVO.setOfficePtIsUse("1");
	        officePartVO.setRegister_dt(new Date());
	        officePartService.insertOfficePart(officePartVO);
        }
        }		//End 조직도등록
        /**authority 생성 **/
        if(emplyrSttusCode!=null&&emplyrSttusCode.equals("P")) {
	        AuthoritesVO viewVO = new AuthoritesVO();
	        viewVO.setSgroupId(userManageVO.getSgroupId());
	        viewVO.setSubjectId(userManageVO.getEmplyrId());
	        viewVO.setRoleId(authorizationRole);
	        viewVO.setUserType("U");
	        viewVO.setCreateDate(new Date());
	        
	        // Skips the insert when the same authority already exists, so repeated registration
	        // adds no duplicate.
	        if(authorService.selectAuthorExistCnt(viewVO) < 1)
	        	authorService.insertAuthor(viewVO);
        }
	}
	
	
	/**
	 * 대민웹 사용자를 수정한다.
     * @throws Exception
	 */
	public void eminwonUpdateAct(UserManageVO userManageVO) throws Exception {

		log.error("조직도 체크값"+userManageVO.getOfficepartSttusCode());
		// Forced to "1" before any branch, so the null check in the no-organization branch below
		// always passes.
		userManageVO.setOfficepartSttusCode("1");
		log.info("조직도 체크값"+userManageVO.getOfficepartSttusCode());
		log.info("조직도 "+userManageVO.getOfficeCd());
		log.info("조직도 "+userManageVO.getOfficepartSttusCode());

		String Saeol_onnara_isCheck = "true";
		String isDelete = "false";
		// A failed lookup keeps the default "true", meaning Saeol.
		try{
			Saeol_onnara_isCheck = egovMessageSource.getMessage("Globals.Saeol.onnara.isCheck");
		}catch(Exception e){
			Saeol_onnara_isCheck = "true";
		}
		
		// A failed lookup keeps deletion off.
		try{
			isDelete = egovMessageSource.getMessage("Globals.eminwon.stateEngm.isDelete");
		}catch(Exception e){
			isDelete = "false";
		}
		try{
			//회원정보 업데이트
			if(Saeol_onnara_isCheck=="true"||Saeol_onnara_isCheck.equals("true")){
				//새올 회원정보 업데이트
				userManageService.eminwonUpdateUserManage(userManageVO);
			}else{
				//온나라 회원정보 업데이트
				userManageService.onnaraUpdateUserManage(userManageVO);
			}
		}catch(Exception e){
	        e.printStackTrace();
	    }
		UserManageVO userManageOriVO = null;
    	// The stored record is fetched after the update above. It stays null when no employee ID
    	// is given.
    	if(userManageVO != null && userManageVO.getEmplyrId() != null && !userManageVO.getEmplyrId().equals("")){
    		userManageOriVO = new UserManageVO();
    		userManageOriVO = userManageService.getUserInfoEmplyrID(userManageVO.getEmplyrId());//선택한 대민사용자의 정보를 가져온다
    	}
		try{
			
			LoginHistoryVO loginHistoryVO = new LoginHistoryVO();
	        loginHistoryVO.setUserId(userManageVO.getEmplyrId());
			loginService.updateLoginHistory(loginHistoryVO);
			
        log.info("조직도 체크값 ========= "+userManageVO.getEmplyrSttusCode());
			int officecnt = 0;
        /*****************************************************************************************************
            조직도 등록
        *******************************************************************************************************/
	        OfficePartVO officePartVO = null;
	        
	        log.info("조직도 체크값 ========= "+userManageVO.getOrgnztId());
	        log.info("조직도 체크값 ========= "+userManageVO.getOfficePtIx());
            
	    	if(userManageVO.getOrgnztId()!=null&&!userManageVO.getOrgnztId().equals("")){
        /**조직도 아이디 생성*/
		        long officePtSid = egovIdgenOfficeService.getNextLongId();
		        officePartVO = new OfficePartVO();
		        officePartVO.setOfficePtSid(officePtSid);               //아이디값
		        officePartVO.setSgroupId(userManageVO.getSgroupId());  //소속코드
		        officePartVO.setOfficeCd(userManageVO.getOrgnztId());   //조직코드
		        officePartVO.setUserId(userManageVO.getEmplyrId());    //담당자선택
		        officePartVO.setUserNm(userManageVO.getEmplyrNm());    //사용자명
		        officePartVO.setOrgnztId(userManageVO.getOrgnztId());   //조직아이디
		        officePartVO.setEmailAdres(userManageVO.getEmailAdres());                       //이메일
		        officePartVO.setOfficeTel(userManageVO.getOffmTelno());                     //행정전화번호
		        officePartVO.setOfficeFax(userManageVO.getFxnum());                //팩스번호
		        officePartVO.setOfficePtMemo(userManageVO.getOfficePtMemo()); 		//업무소개
		        officePartVO.setOfficePtIsUse("1");                         //사용여부
		        officePartVO.setOfficePtIx(userManageVO.getOfficePtIx());                //서열
		        
		        
		        log.debug("#####################################################");
		        log.debug("아이디값 :::: "+officePtSid);
		        log.debug("조직코드 :::: "+officePartVO.getOfficeCd());
		        log.debug("담당자선택 :::: "+officePartVO.getUserId());
		        log.debug("직위 :::: "+officePartVO.getOfcpsNm());
		        log.debug("직급 :::: "+officePartVO.getOrgnztId());
		        log.debug("이메일 :::: "+officePartVO.getEmailAdres());
		        log.debug("행정전화번호 :::: "+officePartVO.getOfficeTel());
		        log.debug("팩스번호 :::: "+officePartVO.getOfficeFax());
		        log.debug("업무소개 :::: "+officePartVO.getOfficePtMemo());
		        log.debug("서열 :::: "+officePartVO.getOfficePtIx());
		        log.debug("사용여부 :::: "+officePartVO.getOfficePtIsUse());
		        log.debug("#####################################################");
		        
		        officecnt = officePartService.selectOfficePartUsertCnt(officePartVO);
		        if(officecnt>0){
		        	officePartVO.setModify_dt(new Date());
		        	// DAA and ABA mark the office row unused ("0"), and every other code marks it
		        	// "1". This overrides the "1" set when the VO was built.
		        	if(userManageVO.getWorkCode()!=null&&(userManageVO.getWorkCode().trim().equalsIgnoreCase("DAA")||userManageVO.getWorkCode().trim().equalsIgnoreCase("ABA"))){
		        		officePartVO.setOfficePtIsUse("0");
		        	}else{
		        		officePartVO.setOfficePtIsUse("1");
		        	}
		        	log.error("사용여부1 :::: "+officePartVO.getOfficePtIsUse());
		        	officePartService.eminwonUpdateOfficePartUser(officePartVO);
		        }else{
		        	officePartVO.setRegister_dt(new Date());
		        	if(userManageVO.getWorkCode()!=null&&(userManageVO.getWorkCode().trim().equalsIgnoreCase("DAA")||userManageVO.getWorkCode().trim().equalsIgnoreCase("ABA"))){
		        		officePartVO.setOfficePtIsUse("0");
		        	}else{
		        		officePartVO.setOfficePtIsUse("1");
		        	}		        	
		        	log.error("사용여부2 :::: "+officePartVO.getOfficePtIsUse());
		        	officePartService.insertOfficePart(officePartVO);
		        }
		        
		        /******************************************************************************************
		        퇴직자에 대한 내부 디비 삭제 
		        *******************************************************************************************/
		        if(isDelete!=null&&!isDelete.equals("")&&isDelete.equals("true")&&userManageOriVO.getEmplyrSttusCodeTemp()!=null&&!userManageOriVO.getEmplyrSttusCodeTemp().equals("")&&userManageOriVO.getEmplyrSttusCodeTemp().equals("P")&&(userManageVO.getWorkCode()!=null&&(userManageVO.getWorkCode().trim().equalsIgnoreCase("DAA")||userManageVO.getWorkCode().trim().equalsIgnoreCase("DAB")))){
		        	// The office row is removed by user ID only when the count above found one.
		        	// The user record is deleted either way.
		        	if(officecnt>0){
						//회원 및 조직도 삭제
						if(userManageOriVO!=null&&userManageOriVO.getUniqId()!=null){
							userManageService.deleteUserManage(userManageOriVO.getUniqId());
							officePartService.deleteOfficePart(userManageVO.getEmplyrId());
						}
		        	}else{
						if(userManageOriVO!=null&&userManageOriVO.getUniqId()!=null){
							userManageService.deleteUserManage(userManageOriVO.getUniqId());
						}
		        	}
		        }
			}else{
		    	// With no organization ID, any office row this user has is removed.
		    	if(userManageVO.getOfficepartSttusCode()!=null){
		    		officePartVO = new OfficePartVO();
		    		officePartVO.setUserId(userManageVO.getEmplyrId());
    	        	officecnt = officePartService.selectOfficePartUsertCnt(officePartVO);
    	        	if(officecnt>0){
    	        		officePartService.deleteOfficePart(userManageVO.getEmplyrId());
    	        	}
		    	}
			}
		}catch(Exception e){
	        e.printStackTrace();
	    }
	}
}
