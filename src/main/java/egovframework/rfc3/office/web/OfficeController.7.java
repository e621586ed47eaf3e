package egovframework.rfc3.office.web;

import com.ibatis.common.beans.ProbeException;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.iam.security.userdetails.util.EgovUserDetailsHelper;
import egovframework.rfc3.iam.service.SiteGroupService;
import egovframework.rfc3.iam.vo.SiteGroupVO;
import egovframework.rfc3.login.vo.SessionVO;
import egovframework.rfc3.office.service.OfficeService;
import egovframework.rfc3.office.vo.OfficeVO;
import egovframework.rfc3.user.service.UserManageService;
import egovframework.rfc3.user.vo.UserManageVO;
import egovframework.rte.psl.dataaccess.util.EgovMap;
import egovframework.rte.ptl.mvc.tags.ui.pagination.PaginationInfo;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.SessionAttributes;
import org.springframework.web.bind.support.SessionStatus;

@Controller
@SessionAttributes(types = SessionVO.class)
public class OfficeController {

    @Resource(name = "OfficeService")
    private OfficeService officeService;
    
    @Resource(name = "SiteGroupService")
    private SiteGroupService siteGroupService;
    
	@Resource(name = "egovMessageSource")
	EgovMessageSource egovMessageSource;

	/** logging */
	protected Log log = LogFactory.getLog(this.getClass());
	@Resource(name = "UserManageService")
	private UserManageService userManageService;

	@RequestMapping(value = "/cms/menu/eminwonInfo.sko")
	public String selectEminwonInfo(
			HttpServletRequest request,
			HttpServletResponse response,
			@ModelAttribute("OfficeVO") OfficeVO officeVO,
			ModelMap model
			)
			throws Exception {
		int complete = 0;
		// 새올 온나라 구분(부서 코드(7자리 관리) 부여값 확인을 위해)
		String Saeol_onnara_isCheck = "true";
		String irregular = "false";
		try {
			Saeol_onnara_isCheck = egovMessageSource.getMessage("Globals.Saeol.onnara.isCheck");
		} catch (Exception e) {
			// 새올 Default
			Saeol_onnara_isCheck = "true";
		}
		try {
			irregular = egovMessageSource.getMessage("Globals.eminwon.irregular.notlist.is");
		} catch (Exception e) {
			irregular = "false";
		}

		log.info( "OfficeVO.getOfficeRealCode :: " + officeVO.getOfficeRealCode() );
		
		model.addAttribute("officeRealCode", officeVO.getOfficeRealCode());
		model.addAttribute("officeCd", officeVO.getOfficeCd());
		
		String realCode = officeVO.getOfficeRealCode();

		if(realCode == null){
			return "redirect:/iam/eminwon/result.sko?command=error&message=no.common.eminwon";
		}
		
		String eminwon_Url = egovMessageSource.getMessage("Globals.eminwon.Url");

		String onnaraCd = "";

		if(officeVO != null && officeVO.getOfficeCd() != null){
			if(Saeol_onnara_isCheck == "true" || Saeol_onnara_isCheck.equals("true")){
				//Saeol
				onnaraCd = officeVO.getOfficeCd().substring(0, 4);
				officeVO.setOfficeCd(officeVO.getOfficeCd().substring(0, 4));
			}else{
				//온나라
				onnaraCd = officeVO.getOfficeCd().substring(0, 4);
				officeVO.setOfficeCd(officeVO.getOfficeCd().substring(0, 7));
			}
			log.info( "OfficeVO.officeVO.getMenuCd :: " + officeVO.getOfficeCd() );
		}

			List<OfficeVO> listVos = officeService.selectOfficeEminwonList( officeVO.getOfficeCd() );

			System.out.println("listVos List ::: " + listVos.size() );
			System.out.println("listVos ::: " + listVos );

		HashMap settingMap = new HashMap();

		if(irregular.equals("false")){
			settingMap.put("gubun", "0");
		}else{
			settingMap.put("gubun", "1");
		}


			List<UserManageVO> officeUserInfo = userManageService.officeUserInfo2(onnaraCd, settingMap);

			log.info("사용자 카운트" + officeUserInfo.size());
			List<UserManageVO> userInitManagerVOS = new ArrayList<UserManageVO>();
			List<UserManageVO> eminwonUserVOS = new ArrayList<UserManageVO>();
			List<UserManageVO> eminwonUserNewVOS = new ArrayList<UserManageVO>();
			

			if(listVos != null && listVos.size() > 0 ) {

				for(OfficeVO officeVOs : listVos) {

					List<UserManageVO> userListVos = null;
					String eminwon_Urls = eminwon_Url;

					if(eminwon_Url.indexOf("?") > -1) {
						eminwon_Urls += "&cd="+officeVOs.getOfficeRealCode();
					}else{
						eminwon_Urls += "?cd="+officeVOs.getOfficeRealCode();
					}

					log.info("((((((((((((((((URL)))))))))))))))" + eminwon_Urls);
					String eminwonisDB = "true";
					eminwonisDB = egovMessageSource.getMessage("Globals.eminwon.isDB");

					if(eminwonisDB.equals("true")) {
						userListVos = eminwonUpdates(eminwon_Urls, officeVOs);
					}else{
						userListVos = eminwonUpdates(officeVOs);
					}

				log.info( officeVOs.getOfficeRealCode()+ "새올 사용자 CNT :: " + userListVos.size() );
				for(int uVo = 0; uVo < userListVos.size(); uVo++ ) {
					UserManageVO userManageVO = userListVos.get(uVo);

					System.out.println("새올아이디 "+ userManageVO.getEmplyrId());
					System.out.println("새올코드 "+ userManageVO.getRecordCountPerPage());
					System.out.println("새올코드 전체 "+ userManageVO );
					int userCnt = 1;
					log.info("officeUserInfo.size() ::: " + officeUserInfo.size());
					for(int i=0; i<officeUserInfo.size(); i++){
						UserManageVO userManageVOS = officeUserInfo.get(i);

						// 부서 실코드가 비어 있으면 부서 깊이에 따라 상위 부서 코드로 조회
						if(userManageVOS.getOfficeDp() == 3 && (userManageVOS.getOfficerealcode() == null || userManageVOS.getOfficerealcode().trim().equals(""))) {
							String officeCds = userManageVOS.getOrgnztId();
							try {
								officeCds = officeCds.substring(0, 7) + "000000";
							}catch(Exception e){
								officeCds = "0000000000000";
							}
							userManageVOS.setOfficerealcode(officeService.selectOfficeRealCode(officeCds));

							if(userManageVOS.getOfficerealcode() == null || userManageVOS.getOfficerealcode().trim().equals("")) {
								String officeCds1 = userManageVOS.getOrgnztId();
								try{
									officeCds1 = officeCds1.substring(0,4) + "000000000";
								}catch(Exception e){
									officeCds1 = "0000000000000";
								}
								userManageVOS.setOfficerealcode(officeService.selectOfficeRealCode(officeCds1));
							}


							log.info(":::::::::::::::"+userManageVOS.getOfficerealcode());
						}else if(userManageVOS.getOfficeDp() == 2 && (userManageVOS.getOfficerealcode() == null || userManageVOS.getOfficerealcode().trim().equals(""))) {
							String officeCds = userManageVOS.getOrgnztId();
							try {
								officeCds = officeCds.substring(0,4) + "000000000";
							}catch(Exception e){
								officeCds = "0000000000000";
							}
							userManageVOS.setOfficerealcode(officeService.selectOfficeRealCode(officeCds));
							log.info(":::::::::::::::"+userManageVOS.getOfficerealcode());
						}else if(userManageVOS.getOfficeDp() == 4 && (userManageVOS.getOfficerealcode() == null || userManageVOS.getOfficerealcode().trim().equals(""))) {
							String officeCds = userManageVOS.getOrgnztId();
							try {
								officeCds = officeCds.substring(0, 7) + "000000";
							}catch(Exception e){
								officeCds = "0000000000000";
							}
							userManageVOS.setOfficerealcode(officeService.selectOfficeRealCode(officeCds));

							if(userManageVOS.getOfficerealcode() == null || userManageVOS.getOfficerealcode().trim().equals("")) {
								String officeCd2 = userManageVOS.getOrgnztId();
								try{
									officeCd2 = officeCd2.substring(0,4) + "000000000";
								}catch(Exception e){
									officeCd2 = "0000000000000";
								}
								userManageVOS.setOfficerealcode(officeService.selectOfficeRealCode(officeCd2));
							}

						}

						System.out.println("rfcOfficerealcode :: " + (userManageVO.getEmplyrId().trim().equals(userManageVOS.getEmplyrId().trim())));
						System.out.println("rfcOfficerealcode1 :: " + userManageVO.getEmplyrId().trim());
						System.out.println("rfcOfficerealcode2 :: " + userManageVOS.getEmplyrId().trim());

						if(userManageVO.getEmplyrId().trim().equals(userManageVOS.getEmplyrId().trim())) {
							String rfcOfficerealcode = ( userManageVO.getOfficerealcode() == null?"":userManageVO.getOfficerealcode());
							String eminwonOfficerealcode = ( userManageVOS.getOfficerealcode() == null?"":userManageVOS.getOfficerealcode() );
							System.out.println("rfcOfficerealcode :: " + rfcOfficerealcode);
							System.out.println("eminwonOfficerealcode :: " + eminwonOfficerealcode);
							System.out.println("rfcOfficerealcode.trim().equals(eminwonOfficerealcode.trim()) :: "+ (rfcOfficerealcode.trim().equals(eminwonOfficerealcode.trim())));
							userListVos.get(uVo).setEminwonUserState("D");
							if(rfcOfficerealcode.trim().equals(eminwonOfficerealcode.trim())) {
								// 표현부에 결과 담아 줌
								userInitManagerVOS.add(userManageVOS);
								
								userManageVO.setOfficeNms(userManageVOS.getOfficeNms());
								userManageVO.setEmplyrSttusCode(userManageVOS.getEmplyrSttusCode());
								userManageVO.setRegularType( (userManageVOS.getRegularType() == null ? "" : (userManageVOS.getRegularType()) ) );
								
								eminwonUserVOS.add(userManageVO);
								officeUserInfo.remove(i);
								System.out.println("전 :: userListVos list"+userListVos.size());
								userListVos.remove(uVo);
								System.out.println("후 :: userListVos list"+userListVos.size());
								uVo --;
								userCnt = 1;
								
							}
							
						}
					}
					System.out.println("userListVos.size :1: "+userListVos.size());
				}
				System.out.println("userListVos.size :2: "+userListVos.size());
					
				eminwonUserNewVOS.addAll(userListVos);
				System.out.println("eminwonUserNewVOS.size :: "+eminwonUserNewVOS.size());
				
			
		  }
			}


		model.addAttribute("eminwonUserLists", eminwonUserVOS);
		model.addAttribute("newEminwonUserLists", eminwonUserNewVOS);

		return "rfc3/iam/eminwon/info";
	}

	// 선택된 사용자를 새올/온나라 기준으로 동기화
	@RequestMapping(value = "/cms/menu/eminwonAct.sko")
	public String selectEminwonAct(
			HttpServletRequest request,
			HttpServletResponse response,
			SessionStatus status,
			@ModelAttribute("OfficeVO") OfficeVO officeVO,
			ModelMap model
			)
			throws Exception {
			
			HttpSession httpSession = request.getSession();
			List<UserManageVO> eminwonUserLists = (List<UserManageVO>)httpSession.getAttribute("eminwonUserLists");
			List<UserManageVO> newEminwonUserLists = (List<UserManageVO>)httpSession.getAttribute("newEminwonUserLists");
			httpSession.removeAttribute("eminwonUserLists");
			httpSession.removeAttribute("newEminwonUserLists");
			
			List<UserManageVO> userManagerList = new ArrayList<UserManageVO>();
			List<UserManageVO> userManagerNewList = new ArrayList<UserManageVO>();
			
			
			if(officeVO !=null && officeVO.getEminwonCheck() != null && officeVO.getEminwonCheck().length > 0) {
				for(int i=0; i<officeVO.getEminwonCheck().length; i++) {
					for(UserManageVO userManageVO : eminwonUserLists ) {
						  if(officeVO.getEminwonCheck()[i] == userManageVO.getEmplyrId()
								  || officeVO.getEminwonCheck()[i].equals(userManageVO.getEmplyrId()) ) {
							  userManagerList.add(userManageVO);
						  }
					  }
				}
				
			}
			
			if(officeVO !=null && officeVO.getNewEminwonCheck() != null && officeVO.getNewEminwonCheck().length > 0) {
				for(int i=0; i<officeVO.getNewEminwonCheck().length; i++) {
					for(UserManageVO userManageVO : newEminwonUserLists ) {
						  if(officeVO.getNewEminwonCheck()[i] == userManageVO.getEmplyrId()
								  || officeVO.getNewEminwonCheck()[i].equals(userManageVO.getEmplyrId()) ) {
							  userManagerNewList.add(userManageVO);
						  }
					  }
				}
				
			}
			
			


			int complete = 0;
			// 새올 온나라 구분(부서 코드(7자리 관리) 부여값 확인을 위해)
			String Saeol_onnara_isCheck = "true";

			try {
				Saeol_onnara_isCheck = egovMessageSource.getMessage("Globals.Saeol.onnara.isCheck");
			} catch (Exception e) {
				// 새올 Default
				Saeol_onnara_isCheck = "true";
			}
			if(Saeol_onnara_isCheck == "true" || Saeol_onnara_isCheck.equals("true")){
				//Saeol
				complete = eminwonActComplete(userManagerList, userManagerNewList);
			}else{
				//온나라
				complete = onnaraActComplete(userManagerList, userManagerNewList);

			}

			System.out.println("~~~!@~~~!@~~!@` ::: " + officeVO.getOfficeCd());

			// 새올동기화 일시 저장
			officeVO.setPortal_dt(new Date());
			officeService.updatePortalOffice(officeVO);

		if(complete > 0){
			egovMessageSource.alertReturn(egovMessageSource.getMessage("success.common.eminwon", (Locale)request.getAttribute("locale")), response, "location.href='" +request.getContextPath() + "/cms/menu/eminwonInfo.sko?officeRealCode=" + encodeParam(officeVO.getOfficeRealCode()) + "&officeCd=" + encodeParam(officeVO.getOfficeCd()) + "'");

			return null;
		}else{
			System.out.println("ERROR : ComPlete (동기화 오류)");
			throw new Exception();
		}

  }

	private static String encodeParam(String value) throws UnsupportedEncodingException {
		return URLEncoder.encode(String.valueOf(value), "UTF-8");
	}

	public void alert(String message, HttpServletResponse response) throws Exception {
		alert(message, response, "");
	}

	public void alert(String message, HttpServletResponse response, String script) throws Exception {
		response.setContentType(egovMessageSource.getMessage("Globals.RES_CONTENT_TYPE_ENCODING"));
		response.getWriter().print("<script>alert('" + message + "');" + script + "</script>");
	}

	@RequestMapping(value="/iam/office/listSaeol.sko")
	public String selectSaeolOfficeList(HttpServletRequest request, HttpServletResponse response,   @ModelAttribute("OfficeVO") OfficeVO officeVO, ModelMap model) throws Exception {

		List<SiteGroupVO> sgroupList = null;
		if ( EgovUserDetailsHelper.isRoleAdmin() ) {
			sgroupList = siteGroupService.selectAllSiteGroupList("");
			officeVO.setSgroupId(officeVO.getSgroupId());
		} else if ( EgovUserDetailsHelper.isRoleSym() ) {
			sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
			officeVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
		} else if ( EgovUserDetailsHelper.isRole("ROLE_RESTRICTED") ) {
			sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
			officeVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
		}

		/***
		*  eminwonisDB : true 이면 새올DB 조회
		*                false 이면 파일 데이터 사용
    **/
		String eminwonisDB = "true";
		eminwonisDB = egovMessageSource.getMessage("Globals.eminwon.isDB");

		HashMap<String, ArrayList<HashMap<String,String>>> map = new HashMap<String, ArrayList<HashMap<String,String>>>();

		ArrayList<HashMap<String,String>> data;

		if(eminwonisDB.equals("true")) {
				System.out.println("eminwonisDB :: " + eminwonisDB);
				data = officeService.saeolSaengjeongData(officeVO, model);
		}else{
				System.out.println("eminwonisDB :: " + eminwonisDB);
				data= officeService.saeolSaengjeongFileData(officeVO, model);
		}



		if(data == null) {

		}else if (data.size() == 0) {

		}else{
			System.out.println("data::" + data);
			map.put("condition", data);

			officeVO.setMap(map);

			String saeolQid="5370000";
			try {
				saeolQid = egovMessageSource.getMessage("Globals.Saeol.Qid");

				System.out.println("saeolQid1 ::: " + saeolQid);
				saeolQid = saeolQid.trim();
				saeolQid = saeolQid.replaceAll(" ","");
				System.out.println("saeolQid2 ::: " + saeolQid);
			} catch (Exception e) {
				saeolQid = "5370000";
			}

			String depcode1 = "";

			OfficeVO vo1 = new OfficeVO();

			vo1.setDepcode(saeolQid);
			vo1.setMap(map);
			vo1.setFirstIndex(0);
			vo1.setRecordCountPerPage(100);

			System.out.println("vo1::"+vo1);

			List list1 = null;
			// 새울 data proc
			try {
				list1= officeService.selectOfficeListSaeol2(vo1);
				System.out.println("list1::"+ list1);
			}catch(Exception e) {
				e.printStackTrace();
			}

			if(list1 != null && list1.size() > 0 && list1.size() < 2) {
				EgovMap record1 = (EgovMap)list1.get(0);
				depcode1 = ((record1.get("depcode") == null) ? "" : record1.get("depcode").toString());

				officeVO.setUprcode(depcode1);

				if(depcode1.equals("")){
					throw new ProbeException();
				}

				// Paging
				int totCnt1 = officeService.selectOfficeListTotCntSaeol2(officeVO);
				PaginationInfo paginationInfo = new PaginationInfo();
				paginationInfo.setCurrentPageNo(officeVO.getPageIndex());
				if(totCnt1 == 0){
					paginationInfo.setRecordCountPerPage(officeVO.getPageUnit());
				}else{
					paginationInfo.setRecordCountPerPage(50);
				}

				paginationInfo.setPageSize(officeVO.getPageSize());

				officeVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
				officeVO.setLastIndex(paginationInfo.getLastRecordIndex());
				officeVO.setRecordCountPerPage(paginationInfo.getRecordCountPerPage());

				paginationInfo.setTotalRecordCount(totCnt1);

				if(paginationInfo.getCurrentPageNo() > paginationInfo.getTotalPageCount()){
					officeVO.setPageIndex(paginationInfo.getTotalPageCount());
					paginationInfo.setCurrentPageNo(paginationInfo.getTotalPageCount());
					officeVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
				}

				model.addAttribute("paginationInfo", paginationInfo);
				model.addAttribute("officeVO", officeVO);

				List mapList = officeService.selectOfficeListSaeol2(officeVO);

				if(mapList != null && mapList.size() > 0) {
					for (int i = 0; i < mapList.size(); i++) {

					  EgovMap map3 = (EgovMap) mapList.get(i);


					}
				}

				model.addAttribute("officeList", mapList);
			}else {
				throw new ProbeException();
			}
		}

		return "rfc3/iam/office/listSaeol";
	}
}
