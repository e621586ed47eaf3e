package egovframework.rfc3.office.web;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.iam.security.userdetails.util.EgovUserDetailsHelper;
import egovframework.rfc3.iam.service.SiteGroupService;
import egovframework.rfc3.iam.vo.SiteGroupVO;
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
import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.SessionAttributes;
import org.springframework.web.bind.support.SessionStatus;

@Controller
@SessionAttributes(types = { SessionVO.class })
public class OfficeController {
	
	@Resource(name = "OfficeService")
	private OfficeService officeService;
	
	@Resource(name = "OfficePartService")
	private OfficePartService officePartService;
	
	@Resource(name = "SiteGroupService")
	private SiteGroupService siteGroupService;
	
	 @Resource(name = "egovMessageSource")
	EgovMessageSource egovMessageSource;
	
	protected Log log = LogFactory.getLog(this.getClass());
	
	@Resource(name = "UserManageService")
	private UserManageService userManageService; 
	
	@Resource(name = "RFCLoginService")
	private RFCLoginService loginService; 


	@Resource(name = "RFCOfficePtSidGnrService")
    private EgovIdGnrService egovIdgenOfficeService;
	

	public void eminwonInfoUpdateAct2(UserManageVO userManageVO) throws Exception{
		//조직도 사용
		userManageVO.setOfficepartSttusCode("1");
		
		String isDelete="false";
		
		/* 퇴직처리 여부 */  
		try { 
			isDelete = egovMessageSource.getMessage("Globals.eminwon.stateEngm.isDelete") ;
		} catch (Exception ex) {
			isDelete="false"; 
		}
		
		
		//폰번호 셋팅 
		String em_hp=userManageVO.getEminwonPartHp();
		
		try{
			  if(em_hp != null && !em_hp.trim().equals("")){
				  String[] array_hp = em_hp.trim().split("-");
				  if(array_hp != null && array_hp.length==3){
					  userManageVO.setMoblfristNo(array_hp[0]);
					  userManageVO.setMoblmiddleNo(array_hp[1]);
					  userManageVO.setMoblendNo(array_hp[2]);
				  }else if(array_hp != null && array_hp.length==2){
					  userManageVO.setMoblfristNo(array_hp[0]);
					  userManageVO.setMoblmiddleNo(array_hp[1]);
					  
				  }else if(array_hp != null && array_hp.length==1){
					  
					  if(em_hp.length()==11){
						  userManageVO.setMoblfristNo(em_hp.substring(0, 3));
						  userManageVO.setMoblmiddleNo(em_hp.substring(3, 7));
						  userManageVO.setMoblendNo(em_hp.substring(7, em_hp.length()));
					  }
					  else if( em_hp.length() == 10){
						  userManageVO.setMoblfristNo(em_hp.substring(0, 3));
						  userManageVO.setMoblmiddleNo(em_hp.substring(3, 6));
						  userManageVO.setMoblendNo(em_hp.substring(6, em_hp.length()));
					  }
				  }
			  }
		  }catch (Exception ex) {
			  userManageVO.setMoblfristNo("000");
			  userManageVO.setMoblmiddleNo("0000"); 
			  userManageVO.setMoblendNo("0000"); 
		  }
		
		userManageService.eminwonInfoUpdateUser(userManageVO);  
		
		 
		UserManageVO userManageOriVO = null;
		if (userManageVO != null && userManageVO.getEmplyrId()!=null && !userManageVO.getEmplyrId().equals("")) {
			userManageOriVO = new UserManageVO();
			userManageOriVO =  userManageService.getUserInfoEmplyrID(userManageVO.getEmplyrId());
		}
		
		// 사용자 비밀번호 오류 횟수 리셋
		try{
			LoginHistoryVO loginHistoryVO = new LoginHistoryVO();
			loginHistoryVO.setUserId(userManageVO.getEmplyrId());
			this.loginService.updateLoginHistory(loginHistoryVO);
			
				 
			int officecnt = 0;
			 
			if (userManageVO.getOrgnztId() != null && !userManageVO.getOrgnztId().equals("")) {
			
				//조직도 담당자  입력
				long officePtSid = egovIdgenOfficeService.getNextLongId();  
				OfficePartVO officePartVO=null;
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
				officePartVO.setOfficePtIx(userManageVO.getOfficePtIx());
				officePartVO.setOfficePtIsUse("1");  
				
				officePartVO.setMoblfristNo(userManageVO.getMoblfristNo());
				officePartVO.setMoblmiddleNo(userManageVO.getMoblmiddleNo());
				officePartVO.setMoblendNo(userManageVO.getMoblendNo());
				
				
				officecnt = officePartService.selectOfficePartUsertCnt(officePartVO);
				
				if(officecnt > 0){

					if(userManageVO.getWorkCode() != null && (userManageVO.getWorkCode().trim().equalsIgnoreCase("DAA") || userManageVO.getWorkCode().trim().equalsIgnoreCase("ABA"))){
						 officePartVO.setOfficePtIsUse("0");
					 }else{
						 officePartVO.setOfficePtIsUse("1");
					 }
					officePartService.eminwonInfoUpdateOfficePartUser(officePartVO);
				} 
				
				if(isDelete != null && !isDelete.equals("") && isDelete.equals("true")){ //조직도 담당자 퇴직 처리 
					 if( userManageVO != null && userManageVO.getEmplyrSttusCodeTemp() != null && !userManageVO.getEmplyrSttusCodeTemp().equals("") && (userManageVO.getEmplyrSttusCodeTemp().equals("P")) && (userManageVO.getWorkCode() != null && (userManageVO.getWorkCode().trim().equalsIgnoreCase("DAA")|| userManageVO.getWorkCode().trim().equalsIgnoreCase("DAB")))) {
						 
						 if(officecnt > 0){
							 if( userManageOriVO != null && userManageOriVO.getUniqId() != null){
								 userManageService.deleteUserManage(userManageOriVO.getUniqId());
								 officePartService.deleteOfficePart(userManageVO.getEmplyrId());	
							 }
						 }else{
							 if( userManageOriVO != null && userManageOriVO.getUniqId() != null){
								 userManageService.deleteUserManage(userManageOriVO.getUniqId());
							 }
						 }
					 }
				} 
				
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}
	
	
	public void eminwonInfoUpdateAct(UserManageVO userManageVO) throws Exception{
		//조직도 사용
		
		log.info("조직도 체크값"+userManageVO.getOfficepartSttusCode());
		userManageVO.setOfficepartSttusCode("1");
		log.info("조직도 체크값"+userManageVO.getOfficepartSttusCode());
		log.info("조직도 "+userManageVO.getOfficeCd());
		log.info("조직도 "+userManageVO.getOfficepartSttusCode());
		String Saeol_onnara_isCheck="true";
		String isDelete = "false";
		
		//true 일때 조직도 담당자 정보를 갱신한다 
		try {
			Saeol_onnara_isCheck = egovMessageSource.getMessage("Globals.Saeol.onnara.isCheck");
		} catch (Exception ex) {
			Saeol_onnara_isCheck = "true";
		}
		
		
		/* 퇴직처리 여부 */  
		try { 
			isDelete = egovMessageSource.getMessage("Globals.eminwon.stateEngm.isDelete") ;
		} catch (Exception ex) {
			isDelete="false"; 
		}
		
		
		//폰번호 셋팅 
		String em_hp=userManageVO.getEminwonPartHp();
		
		try{
			  if(em_hp != null && !em_hp.trim().equals("")){
				  String[] array_hp = em_hp.trim().split("-");
				  if(array_hp != null && array_hp.length==3){
					  userManageVO.setMoblfristNo(array_hp[0]);
					  userManageVO.setMoblmiddleNo(array_hp[1]);
					  userManageVO.setMoblendNo(array_hp[2]);
				  }else if(array_hp != null && array_hp.length==2){
					  userManageVO.setMoblfristNo(array_hp[0]);
					  userManageVO.setMoblmiddleNo(array_hp[1]);
					  
				  }else if(array_hp != null && array_hp.length==1){
					  
					  if(em_hp.length()==11){
						  userManageVO.setMoblfristNo(em_hp.substring(0, 3));
						  userManageVO.setMoblmiddleNo(em_hp.substring(3, 7));
						  userManageVO.setMoblendNo(em_hp.substring(7, em_hp.length()));
					  }
					  else if( em_hp.length() == 10){
						  userManageVO.setMoblfristNo(em_hp.substring(0, 3));
						  userManageVO.setMoblmiddleNo(em_hp.substring(3, 6));
						  userManageVO.setMoblendNo(em_hp.substring(6, em_hp.length()));
					  }
				  }
			  }
		  }catch (Exception ex) {
			  userManageVO.setMoblfristNo("000");
			  userManageVO.setMoblmiddleNo("0000"); 
			  userManageVO.setMoblendNo("0000"); 
			  System.out.println("폰시작"+userManageVO.getMoblfristNo());
			  System.out.println("폰중간"+userManageVO.getMoblmiddleNo());
			  System.out.println("폰끝"+userManageVO.getMoblendNo());
		  }
		
		userManageService.eminwonInfoUpdateUser(userManageVO); 
		
		 
		UserManageVO userManageOriVO = null;
		if (userManageVO != null && userManageVO.getEmplyrId()!=null && !userManageVO.getEmplyrId().equals("")) {
			userManageOriVO = new UserManageVO();
			userManageOriVO =  userManageService.getUserInfoEmplyrID(userManageVO.getEmplyrId());
		}
		
		// 사용자 비밀번호 오류 횟수 리셋
		try{
			LoginHistoryVO loginHistoryVO = new LoginHistoryVO();
			loginHistoryVO.setUserId(userManageVO.getEmplyrId());
			this.loginService.updateLoginHistory(loginHistoryVO);
			
			
			log.info("조직도 체크값 ========= "+userManageVO.getEmplyrSttusCode());
			
			int officecnt = 0;
			OfficePartVO officePartVO=null;
			log.info("조직도 체크값 ========= "+userManageVO.getOrgnztId()); 
			log.info("조직도 체크값 ========= "+userManageVO.getOfficePtIx()); 
			if (userManageVO.getOrgnztId() != null && !userManageVO.getOrgnztId().equals("")) {
			
				//조직도 담당자  입력 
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
				officePartVO.setOfficePtIx(userManageVO.getOfficePtIx());
				officePartVO.setOfficePtIsUse("1"); 
				 
				officePartVO.setMoblfristNo(userManageVO.getMoblfristNo());
				officePartVO.setMoblmiddleNo(userManageVO.getMoblmiddleNo());
				officePartVO.setMoblendNo(userManageVO.getMoblendNo());
				
				
				log.debug("#####################################################");
				log.debug("아이디값 :::: " + officePtSid);
				log.debug("조직코드 :::: "+ officePartVO.getOfficeCd());
				log.debug("담당자선택 :::: "+ officePartVO.getUserId());
				log.debug("직위 :::: "+ officePartVO.getOfcpsNm());
				log.debug("직급 :::: "+ officePartVO.getOrgnztId()); 
				log.debug("이메일 :::: "+ officePartVO.getEmailAdres());  
				log.debug("행정전화번호 :::: "+ officePartVO.getOfficeTel());
				log.debug("팩스번호 :::: "+ officePartVO.getOfficeFax());
				log.debug("업무소개 :::: "+ officePartVO.getOfficePtMemo());
				System.out.println("서열 :::: "+ officePartVO.getOfficePtIx());
				log.debug("사용여부 :::: "+ officePartVO.getOfficePtIsUse());
				System.out.println("office 폰시작"+userManageVO.getMoblfristNo());
				System.out.println("office 폰중간"+userManageVO.getMoblmiddleNo());
				System.out.println("office 폰끝"+userManageVO.getMoblendNo());
				log.debug("#####################################################");
				
				
				//조직도 담당자 존재 여부
				officecnt = officePartService.selectOfficePartUsertCnt(officePartVO);
					
				
				if(officecnt > 0){
					 if(userManageVO.getWorkCode() != null && (userManageVO.getWorkCode().trim().equalsIgnoreCase("DAA") || userManageVO.getWorkCode().trim().equalsIgnoreCase("ABA"))){
						 officePartVO.setOfficePtIsUse("0");
					 }else{
						 officePartVO.setOfficePtIsUse("1");
					 }
					 
					 System.out.println("사용여부 :::: "+ officePartVO.getOfficePtIsUse());
					 if(Saeol_onnara_isCheck == "true" || Saeol_onnara_isCheck.equals("true")){
						 officePartService.eminwonInfoUpdateOfficePartUser(officePartVO);
					 }
					
				}
				
				 if(isDelete != null && !isDelete.equals("") && isDelete.equals("true")){  //퇴직처리 
					 if( userManageVO != null && userManageVO.getEmplyrSttusCodeTemp() != null && !userManageVO.getEmplyrSttusCodeTemp().equals("") && (userManageVO.getEmplyrSttusCodeTemp().equals("P"))  && (userManageVO.getWorkCode() != null && (userManageVO.getWorkCode().trim().equalsIgnoreCase("DAA")|| userManageVO.getWorkCode().trim().equalsIgnoreCase("DAB")))) {
						 
						 if(officecnt > 0){
							 if( userManageOriVO != null && userManageOriVO.getUniqId() != null){
								 userManageService.deleteUserManage(userManageOriVO.getUniqId());
								 officePartService.deleteOfficePart(userManageVO.getEmplyrId());	
							 }
						 }else{
							 if( userManageOriVO != null && userManageOriVO.getUniqId() != null){
								 userManageService.deleteUserManage(userManageOriVO.getUniqId());
							 }
						 }
					 } 
				} 
				
				
				
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
		
		
	}
	
	@RequestMapping({
		"/iam/office/realOfficeUpdateAct.sko"
		,"/user/office/realOfficeUpdateAct.*"
	})
	public String realUpdateAct(@ModelAttribute("officeVO") OfficeVO officeVO,
			BindingResult bindingResult, SessionStatus status, HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {
		  
		Date dates= new Date();
		//실과 전체 조회
		try{
			 List<OfficeVO> officeVOs = officeService.getOfficeRealList("0000");
			 int i=1;
			 
			 /* 실 코드를 파라메터값으로 넘겨 해당 실의 담당자를 가져온다. */ 
			 String eminwon_Url=egovMessageSource.getMessage("Globals.eminwon.Url");
			 
			 
			 //실별로 사용자 가져오기 
			 for (OfficeVO officelist : officeVOs) {
				  
				 String eminwon_Urls=eminwon_Url;
				 
				 if(eminwon_Url.indexOf("?") > -1 ){ 
					 eminwon_Urls += "&cd="+officelist.getOfficeRealCode();
				 }else{
					 eminwon_Urls += "?cd="+officelist.getOfficeRealCode();
				 }
				 
				 System.out.println("((((((((((((((((URL)))))))))))))))"+eminwon_Urls);
				 List<UserManageVO> userListVos = eminwonUpdates(eminwon_Urls,officelist);  

				 for (UserManageVO userManageVOS : userListVos) {
					 System.out.println(userManageVOS.getEmplyrId()+"=="+userManageVOS.getEmplyrNm()+"=="+userManageVOS.getOfficerealcode());
					 if(userManageVOS.getWorkCode() != null && userManageVOS.getWorkCode().trim().equalsIgnoreCase("ABA")){ // 신규등록 
						 userManageVOS.setEmplyrSttusCode("E");
					 }else if(userManageVOS.getWorkCode() != null && userManageVOS.getWorkCode().trim().equalsIgnoreCase("DAA")){ //퇴직처리
						 userManageVOS.setEmplyrSttusCode("D");
					 }else{ // 신상정보 변경처리
						 userManageVOS.setEmplyrSttusCode("P"); 
					 }
					 eminwonInfoUpdateAct(userManageVOS);
				 }   
				 System.out.println(i+" :: "+officelist.getOfficeRealCode()+"새올 사용자 CNT :: "+userListVos.size());
				 i++; 
			 } 
		 }catch (Exception ex) {
			 ex.printStackTrace();
		 }finally{
			 System.out.println("RealUpdate Date :: "+dates.toString()); 
		 }
		
		return "";
	}
	
	
	/* onnara에서 조직도 가져오기 */

	@RequestMapping("/user/office/onnaraOfficeUpdateAct.do")
	public String onnaraOfficeUpdateAct(@ModelAttribute("officeVO") OfficeVO officeVO,
			BindingResult bindingResult, SessionStatus status, HttpServletRequest request, HttpServletResponse response, ModelMap model)
			throws Exception {
		
		//groupID설정
		List<SiteGroupVO> sgroupList = null;
		if (EgovUserDetailsHelper.isRoleAdmin()) {
			sgroupList = siteGroupService.selectAllSiteGroupList("");
			officeVO.setSgroupId(officeVO.getSgroupId());
		} else if (EgovUserDetailsHelper.isRoleSym()) {
			sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
			officeVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
		} else if (EgovUserDetailsHelper.isRole("ROLE_RESTRICTED")) {
			sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
			officeVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
		}
		
		int completeCode = officeService.onnaraDataList(officeVO,model);
		  
		 if(completeCode>0){
			 System.out.println("완료");
		 }else{
			 System.out.println("error : Database Inserting");
		 }
		
		return "";
	}
	
	
}
