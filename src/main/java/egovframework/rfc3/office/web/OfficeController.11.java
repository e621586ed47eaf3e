package egovframework.rfc3.office.web;

import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.iam.security.userdetails.util.EgovUserDetailsHelper;
import egovframework.rfc3.iam.service.SiteGroupService;
import egovframework.rfc3.iam.vo.SiteGroupVO;
import egovframework.rfc3.login.vo.SessionVO;
import egovframework.rfc3.office.service.OfficePartService;
import egovframework.rfc3.office.service.OfficeService;
import egovframework.rfc3.office.vo.OfficeVO;
import egovframework.rfc3.user.service.UserManageService;
import egovframework.rfc3.user.vo.UserManageVO;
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
@SessionAttributes(types = {SessionVO.class})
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
	
	//makeRfcOfficeOnnara 코드 생성
	public OfficeVO makeRfcOfficeOnnara(String sgroupId, String deptId, String deptName, int seq, int depth, String officeCd) throws Exception {
		OfficeVO viewVO = new OfficeVO();
		OfficeVO officeVO = new OfficeVO();
		officeVO.setSgroupId(sgroupId);
		try{
			if(depth == 2){
				OfficeVO vo2 = new OfficeVO();
				vo2.setOfficeDp(2);
				vo2.setOfficeCd(officeCd);
						List<OfficeVO> officeVOList = officeService.getOfficeTopList(vo2);
						officeVO.setOfficeParentCd(officeCd);
						officeVO.setOfficeNm(deptName);
						officeVO.setOfficeSortIx(seq);
						officeVO.setOfficeDp(2);
							if(officeVOList != null && officeVOList.size() > 0){
								viewVO = officeVOList.get(0);
								String tmp_code = "";
								int code = Integer.parseInt(viewVO.getOfficeCd().substring(4,7)) + 1;
								tmp_code = viewVO.getOfficeCd().substring(0,4);
									if(code < 10){
										officeVO.setOfficeCd(tmp_code + "00" + String.valueOf(code) + "000000" );
									}
									else if(code >= 10 && code < 100){
										officeVO.setOfficeCd(tmp_code + "0" + String.valueOf(code) + "000000" );
									}
									else if(code >= 100 && code < 1000){
										officeVO.setOfficeCd(tmp_code + String.valueOf(code) + "000000" );
									}
									else{
										throw new Exception("error.officeCd_2.extra");
									}
							}
							// TOP 부서인 경우
							else{
									officeVO.setOfficeCd(officeCd.substring(0, 4)+ "001" + "000000");
								}
						}
			else if(depth == 3){
				OfficeVO vo3 = new OfficeVO();
				vo3.setOfficeDp(3);
				vo3.setOfficeCd(officeCd);
					List<OfficeVO> officeVOList = officeService.getOfficeTopList(vo3);
					officeVO.setOfficeParentCd(officeCd);
					officeVO.setOfficeNm(deptName);
					officeVO.setOfficeSortIx(seq);
					officeVO.setOfficeDp(3);
							if(officeVOList != null && officeVOList.size() > 0){
								viewVO = officeVOList.get(0);
								String tmp_code = "";
								int code = Integer.parseInt(viewVO.getOfficeCd().substring(7,10)) + 1;
								tmp_code = viewVO.getOfficeCd().substring(0,7);
									if(code < 10){
										officeVO.setOfficeCd(tmp_code + "00" + String.valueOf(code) + "000" );
									}
									else if(code >= 10 && code < 100){
										officeVO.setOfficeCd(tmp_code + "0" + String.valueOf(code) + "000");
									}
									else if(code >= 100 && code < 1000){
										officeVO.setOfficeCd(tmp_code + String.valueOf(code) + "000" );
									}
									else{
										throw new Exception("error.officeCd_3.extra");
									}
								}
								// TOP 부서인 경우
								else{
										officeVO.setOfficeCd(officeCd.substring(0, 7)+ "001" + "000");
								}
						}
			else if(depth == 4){
				OfficeVO vo4 = new OfficeVO();
				vo4.setOfficeDp(4);
				vo4.setOfficeCd(officeCd);
					List<OfficeVO> officeVOList = officeService.getOfficeTopList(vo4);
					officeVO.setOfficeParentCd(officeCd);
					officeVO.setOfficeNm(deptName);
					officeVO.setOfficeSortIx(seq);
					officeVO.setOfficeDp(4);
					if(officeVOList != null && officeVOList.size() > 0){
						viewVO = officeVOList.get(0);
						String tmp_code = "";
						int code = Integer.parseInt(viewVO.getOfficeCd().substring(10,13)) + 1;
						tmp_code = viewVO.getOfficeCd().substring(0,10);
							if(code < 10){
								officeVO.setOfficeCd(tmp_code + "00" + String.valueOf(code));
							}
							else if(code >= 10 && code < 100){
								officeVO.setOfficeCd(tmp_code + "0" + String.valueOf(code));
							}
							else if(code >= 100 && code < 1000){
								officeVO.setOfficeCd(tmp_code + String.valueOf(code));
							}
							else{
								throw new Exception("error.officeCd_4.extra");
							}
						}
						// TOP 부서인 경우
						else{
								officeVO.setOfficeCd(officeCd.substring(0, 10)+ "001");
								}
						}
			officeVO.setOfficeRealCode(deptId);
			officeVO.setRegister_dt(new Date());
			officeService.insertOffice(officeVO);
			}catch(Exception e){
				log.info(e);
				}
			return officeVO;
		}
	
	/**
	 * 사용자 실 부서를 등록한다.
	 * @param officeVO
	 * @return String
	 * @throws Exception
	 */
	@RequestMapping("/user/office/realOnnaraUpdateAct.do")
	public String realOnnaraUpdateAct(@ModelAttribute("officeVO") OfficeVO officeVO, BindingResult bindingResult,SessionStatus status, HttpServletRequest request,	HttpServletResponse response, ModelMap model) throws Exception {
		// 사이트그룹 목록
		List<SiteGroupVO> sgroupList = null;
		if(EgovUserDetailsHelper.isRoleAdmin()){
			// 최고관리자일 경우 모든 목록 조회
			sgroupList = siteGroupService.selectAllSiteGroupList("");
			officeVO.setSgroupId(officeVO.getSgroupId());
    	}else if(EgovUserDetailsHelper.isRoleSym()){
			// 사이트관리자일 경우 자기의 사이트그룹에 해당하는 목록만 조회
			sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
			officeVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
		}else if(EgovUserDetailsHelper.isRole("ROLE_RESTRICTED")){
			sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
			officeVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
		}
		int completeCode = officePartService.onnaraUserDataList(officeVO, model);
			if(completeCode > 0){
				System.out.println("완료");
		}else{
			System.out.println("error : Database Inserting");
		}
		return "";
	}
	
	
	/**
	 * 정규직 체크
	 * @param userManagerVO
	 * @return
	 */
	public UserManageVO regular(UserManageVO userManagerVO){
		
		//정규직여부
		if ( userManagerVO != null && userManagerVO.getEngmSe() != null ) {
		
		//정규직 : 1, 비정규직 : 0
			if ( !userManagerVO.getEngmSe().equals("") && userManagerVO.getEngmSe().trim().equals("1")  ) {
				userManagerVO.setRegularType("1");
				
			} else {
				userManagerVO.setRegularType("0");
			}
		}
		return userManagerVO;
	}
	
	
	/**
	 * eminwonActComplete 인런 사용자 자동 등록, 수정을 수행한다.
	 */
	public int eminwonActComplete( List<UserManageVO> userManagerList , List<UserManageVO> userManagerNewList ){
		
		try {
			
			//update user information
			if ( userManagerList != null && userManagerList.size() > 0 ) {
			
				 for ( UserManageVO userManagerVO : userManagerList ) {
	
				    log.error( " ----- update ----- " + userManagerVO.getEmplyrId());
				    
				    userManagerVO.setEmplyrSttusCodeTemp(userManagerVO.getEmplyrSttusCode()); 
				    
				    
				    //현재근무상태
				    //EmplyrSttusCode
				 	System.out.println("emplyrSttusCode :::: " + userManagerVO.getWorkCode());
				 	if (  userManagerVO.getWorkCode() != null && userManagerVO.getWorkCode().trim().equalsIgnoreCase("ABA") ) {
				 		userManagerVO.setEmplyrSttusCode("E");
				 	} else if (  userManagerVO.getWorkCode() != null && userManagerVO.getWorkCode().trim().equalsIgnoreCase("DAA") ) {
				 		userManagerVO.setEmplyrSttusCode("D");
				 	} else if (  userManagerVO.getWorkCode() != null && userManagerVO.getWorkCode().trim().equalsIgnoreCase("DAB") ) {
				 		userManagerVO.setEmplyrSttusCode("J");
				 	} else {
				 		userManagerVO.setEmplyrSttusCode("P");
				 	}
					
					//정규직, 비정규직 구분
					userManagerVO = regular(userManagerVO);

					eminwonInfoUpdateAct(userManagerVO);
				}
			 }
			
				
			//insert and update another user
			if ( userManagerNewList != null && userManagerNewList.size() > 0 ) {
							
				for ( UserManageVO userManagerVO : userManagerNewList ) {
					
					int uCnt = 0;
					
						System.out.println( " ----- insert check ----- " + userManagerVO.getEmplyrId());
						uCnt = userManageService.isExistUserId(userManagerVO.getEmplyrId());
						
						System.out.println( " ----- insert check ----- " + userManagerVO.getEmplyrId());
						
						if ( uCnt > 0 ) {
							
							 log.error( " ----- insert update ----- " + userManagerVO.getEmplyrId());
							 log.error( " ----- insert update ----- " + userManagerVO.getEmplyrId());
							 log.error( " ----- insert update ----- " + userManagerVO.getOfficePtIx());								
	              		   	System.out.println("emplyrSttusCode :::: " + userManagerVO.getWorkCode());
	   	              			
	   					 	if (  userManagerVO.getWorkCode() != null && userManagerVO.getWorkCode().trim().equalsIgnoreCase("ABA") ) {
	   					 		userManagerVO.setEmplyrSttusCode("E");
	   					 	} else if (  userManagerVO.getWorkCode() != null && userManagerVO.getWorkCode().trim().equalsIgnoreCase("DAA") ) {
	   					 		userManagerVO.setEmplyrSttusCode("D");
	   					 	} else if (  userManagerVO.getWorkCode() != null && userManagerVO.getWorkCode().trim().equalsIgnoreCase("DAB") ) {
	   					 		userManagerVO.setEmplyrSttusCode("J");
	   					 	} else {
	   					 		userManagerVO.setEmplyrSttusCode("P");
	   					 	}
	   					 	
							//정규직, 비정규직 구분
							userManagerVO = regular(userManagerVO);
							eminwonUpdateAct(userManagerVO);
						} else {	
							
							 log.error( " ----- insert insert -----" + userManagerVO.getEmplyrId());
              		   	 System.out.println("getOrgnztId :::: " + userManagerVO.getOrgnztId());
              		   	 System.out.println("emplyrSttusCode :::: " + userManagerVO.getWorkCode());
              			
						  	if (  userManagerVO.getWorkCode() != null && userManagerVO.getWorkCode().trim().equalsIgnoreCase("ABA") ) {
						 		userManagerVO.setEmplyrSttusCode("E");
						  	} else if (  userManagerVO.getWorkCode() != null && userManagerVO.getWorkCode().trim().equalsIgnoreCase("DAA") ) {
						 		userManagerVO.setEmplyrSttusCode("D");
						  	} else if (  userManagerVO.getWorkCode() != null && userManagerVO.getWorkCode().trim().equalsIgnoreCase("DAB") ) {
						  		
						 		userManagerVO.setEmplyrSttusCode("J");
						  	} else {
						 		userManagerVO.setEmplyrSttusCode("P");
						  	}
						
						  	//정규직, 비정규직 구분
						  	userManagerVO = regular(userManagerVO);
						  	System.out.println("emplyrSttusCode :::: " + userManagerVO.getEmplyrSttusCode());
	
						  	eminwonWriteAct(userManagerVO);   
						}
					}
				
				return 1;
			
			} 
		
			return 1;
		
		} catch( Exception ex){
			
			System.out.println(ex);
			ex.printStackTrace();
			return 0;
		}
	}
	
	/**
	 * onnaraActComplete 인런 사용자 자동 등록, 수정을 수행한다.
	 */
	public int onnaraActComplete( List<UserManageVO> userManagerList , List<UserManageVO> userManagerNewList ){
	
		try {
						
			String printEdit = "false";			
			try {
				printEdit =  egovMessageSource.getMessage("Globals.Saeol.onnara.Sync.Left.PrintEdit.is") == null ? "false" : egovMessageSource.getMessage("Globals.Saeol.onnara.Sync.Left.PrintEdit.is");
	        	
			} catch(Exception e) {
	        	printEdit = "false";
	        }
			

			//update user information
			if ( printEdit != null && printEdit.equals("true") && userManagerList != null && userManagerList.size() > 0 ) {
			
				 for ( UserManageVO userManagerVO : userManagerList ) {
	
				    userManagerVO.setEmplyrSttusCodeTemp(userManagerVO.getEmplyrSttusCode()); 
				    
				    //현재근무상태
				    //EmplyrSttusCode
				 	if (  userManagerVO.getWorkCode() != null && userManagerVO.getWorkCode().trim().equalsIgnoreCase("ABA") ) {
				 		userManagerVO.setEmplyrSttusCode("E");
				 	} else if (  userManagerVO.getWorkCode() != null && userManagerVO.getWorkCode().trim().equalsIgnoreCase("DAA") ) {
				 		userManagerVO.setEmplyrSttusCode("D");
				 	} else if (  userManagerVO.getWorkCode() != null && userManagerVO.getWorkCode().trim().equalsIgnoreCase("DAB") ) {
				 		userManagerVO.setEmplyrSttusCode("J");
				 	} else {
				 		userManagerVO.setEmplyrSttusCode("P");
				 	}
					
					//정규직, 비정규직 구분
					userManagerVO = regular(userManagerVO);
		
					eminwonInfoUpdateAct2(userManagerVO);
				}
			 }
			
				
			//insert and update another user
			if ( userManagerNewList != null && userManagerNewList.size() > 0 ) {
							
				for ( UserManageVO userManagerVO : userManagerNewList ) {
					
					int uCnt = 0;
					
					uCnt = userManageService.isExistUserId(userManagerVO.getEmplyrId()); 
					
					log.error( " ----- insert insert -----" + userManagerVO.getEmplyrId());
						
					if ( uCnt > 0 ) {
					
						 log.error( " ----- insert update ----- " + userManagerVO.getEmplyrId());
						 log.error( " ----- insert update ----- " + userManagerVO.getEmplyrId());
						 log.error( " ----- insert update ----- " + userManagerVO.getOfficePtIx());								
              		   	System.out.println("emplyrSttusCode :::: " + userManagerVO.getWorkCode());
   	              			
   					 	if (  userManagerVO.getWorkCode() != null && userManagerVO.getWorkCode().trim().equalsIgnoreCase("ABA") ) {
   					 		userManagerVO.setEmplyrSttusCode("E");
   					 	} else if (  userManagerVO.getWorkCode() != null && userManagerVO.getWorkCode().trim().equalsIgnoreCase("DAA") ) {
   					 		userManagerVO.setEmplyrSttusCode("D");
   					 	} else {
   					 		userManagerVO.setEmplyrSttusCode("P");
   					 	}
   					 	
						eminwonUpdateAct(userManagerVO);
					} else {	
						
						 log.error( " ----- insert insert -----" + userManagerVO.getEmplyrId());
               		   	 System.out.println("userManagerVO :::: " + userManagerVO);
               		   	 System.out.println("getOrgnztId :::: " + userManagerVO.getOrgnztId());
               		   	 System.out.println("emplyrSttusCode :::: " + userManagerVO.getWorkCode());
               			
						  	if (  userManagerVO.getWorkCode() != null && userManagerVO.getWorkCode().trim().equalsIgnoreCase("ABA") ) {
						 		userManagerVO.setEmplyrSttusCode("E");
						  	} else if (  userManagerVO.getWorkCode() != null && userManagerVO.getWorkCode().trim().equalsIgnoreCase("DAA") ) {
						 		userManagerVO.setEmplyrSttusCode("D");
						  	} else {
						 		userManagerVO.setEmplyrSttusCode("P");
						  	}
						
						  	System.out.println("emplyrSttusCode :::: " + userManagerVO.getEmplyrSttusCode());
	
						  	onnaraWriteAct(userManagerVO);   
						}
					}
				
				return 1;
			
			} 
		
			return 1;
		
		} catch( Exception ex){
			
			System.out.println(ex);
			ex.printStackTrace();
			return 0;
		}
	}	
}
