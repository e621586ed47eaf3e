package egovframework.rfc3.office.web;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.iam.security.userdetails.util.EgovUserDetailsHelper;
import egovframework.rfc3.iam.service.SiteGroupService;
import egovframework.rfc3.iam.vo.SiteGroupVO;
import egovframework.rfc3.login.vo.SessionVO;
import egovframework.rfc3.office.service.OfficeService;
import egovframework.rfc3.office.vo.OfficeVO;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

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
@SessionAttributes(types= SessionVO.class)
public class OfficeController {

	@Resource(name="OfficeService")
	private OfficeService officeService;
	
	@Resource(name="SiteGroupService")
	private SiteGroupService siteGroupService;
	
	@Resource(name="egovMessageSource")
	EgovMessageSource egovMessageSource;

	protected Log log = LogFactory.getLog(this.getClass());
	
/**
 * 조직 추가
 * @param OfficeVO
 * @param model
 * @param status
 * @return
 * @throws Exception
 */	
	@RequestMapping("/iam/office/write.sko")
	public String writeOffice(@ModelAttribute("OfficeVO") OfficeVO OfficeVO, @ModelAttribute("searchVO") OfficeVO searchVO, ModelMap model, SessionStatus status) throws Exception {
		
		String str = egovMessageSource.getMessage("Globals.Organization.Order") == null ? "" : egovMessageSource.getMessage("Globals.Organization.Order");
		String str2 = egovMessageSource.getMessage("Globals.Organization.Order2") == null ? "" : egovMessageSource.getMessage("Globals.Organization.Order2");
		
		if(str.equals("")){
			str = "0";
		}
		int orders = Integer.parseInt(str);
		
		if(str2.equals("")){
			str2 = "0";
		}
		int orders2 = Integer.parseInt(str2);
		
		model.addAttribute("orders", orders);
		model.addAttribute("orders2", orders2);

		List<SiteGroupVO> sgroupList = null;
		List<OfficeVO> officeListDp1 = null;
		List<OfficeVO> officeListDp2 = null;
		List<OfficeVO> officeListDp3 = null;
		
		OfficeVO officeDpVO = new OfficeVO();
		String disabled0 = "";
		String disabled1 = "";
		String disabled2 = "";
		String disabled3 = "";

		if(searchVO.getCommand() != null && searchVO.getCommand().equals("update")){

			log.debug("officeCd :: "+OfficeVO.getOfficeCd());
			
        	OfficeVO = officeService.selectOfficeListVO(OfficeVO.getOfficeCd());
        	if(OfficeVO.getOfficeDp() == 2){
        		OfficeVO.setOfficeNm1(officeService.selectOfficeListVO(OfficeVO.getOfficeCd().substring(0, 4)+"000000000").getOfficeNm());
        	} else if(OfficeVO.getOfficeDp() == 3) {
        		OfficeVO.setOfficeNm1(officeService.selectOfficeListVO(OfficeVO.getOfficeCd().substring(0, 4)+"000000000").getOfficeNm());
        		OfficeVO.setOfficeNm2(officeService.selectOfficeListVO(OfficeVO.getOfficeCd().substring(0, 7)+"000000").getOfficeNm());
        	} else if(OfficeVO.getOfficeDp() == 4) {
        		OfficeVO.setOfficeNm1(officeService.selectOfficeListVO(OfficeVO.getOfficeCd().substring(0, 4)+"000000000").getOfficeNm());
        		OfficeVO.setOfficeNm2(officeService.selectOfficeListVO(OfficeVO.getOfficeCd().substring(0, 7)+"000000").getOfficeNm());
        		OfficeVO.setOfficeNm3(officeService.selectOfficeListVO(OfficeVO.getOfficeCd().substring(0, 10)+"000").getOfficeNm());
        	 }
        	
        	OfficeVO.setSgroupNm(siteGroupService.siteGroupInfo(OfficeVO.getSgroupId()).getSgroupNm());
 
			
        }else{
			if(EgovUserDetailsHelper.isRoleAdmin()){
				sgroupList = siteGroupService.selectAllSiteGroupList("");
			}else if(EgovUserDetailsHelper.isRoleSym()){
				sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
				if(OfficeVO.getOfficeCd() != null && !OfficeVO.getOfficeCd().equals("")){
					OfficeVO.setOfficeCd(OfficeVO.getOfficeCd().substring(0, 4));
				}
			}else{
		
				sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
				OfficeVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
				disabled0 = "disabled=\"true\"";
				OfficeVO vo = null;
				
				if(EgovUserDetailsHelper.getOrgnztId() != null && !EgovUserDetailsHelper.getOrgnztId().equals("")){
					vo = officeService.selectOfficeListVO(EgovUserDetailsHelper.getOrgnztId());
					if(vo != null && vo.getOfficeDp() > 0){
						if(vo.getOfficeDp() == 1) {
							String myOrganizationCode1 = vo.getOfficeCd();
							OfficeVO.setOfficeCd(myOrganizationCode1);
							disabled1 = "disabled=\"true\"";
							officeListDp1 = officeService.selectNotOfficeSgroupList(1, OfficeVO.getSgroupId());
							OfficeVO tmpVO = new OfficeVO();
							tmpVO.setOfficeDp(2);
							tmpVO.setOfficeCd(myOrganizationCode1);
							officeListDp2 = officeService.selectOfficeDpList(tmpVO);
						} else if(vo.getOfficeDp() == 2) {
							
							String myOrganizationCode1 = vo.getOfficeCd().substring(0, 4) + "000000000";
							String myOrganizationCode2 = vo.getOfficeCd();
						
							OfficeVO.setOfficeCd(myOrganizationCode1);
							disabled1 = "disabled=\"true\"";
							if(orders2 <= 0){
								OfficeVO.setOfficeCd2(myOrganizationCode2);
								disabled2 = "disabled=\"true\"";
							}
							officeListDp1 = officeService.selectNotOfficeSgroupList(1, OfficeVO.getSgroupId());
							OfficeVO tmpVO = new OfficeVO();
							tmpVO.setOfficeDp(2);
							tmpVO.setOfficeCd(myOrganizationCode1);
							officeListDp2 = officeService.selectOfficeDpList(tmpVO);
							
							OfficeVO tmpVO3 = new OfficeVO();
							tmpVO3.setOfficeDp(3);
							tmpVO3.setOfficeCd(myOrganizationCode2);
							officeListDp3 = officeService.selectOfficeDpList(tmpVO3);
							
						}else if(vo.getOfficeDp() == 3) {
							String myOrganizationCode1 = vo.getOfficeCd().substring(0, 4) + "000000000";
							String myOrganizationCode2 = vo.getOfficeCd().substring(0, 7) + "000000";
							String myOrganizationCode3 = vo.getOfficeCd();
							OfficeVO.setOfficeCd(myOrganizationCode1);
							disabled1 = "disabled=\"true\"";
							OfficeVO.setOfficeCd2(myOrganizationCode2);
							disabled2 = "disabled=\"true\"";
							
							if(orders2 <= 0){
								OfficeVO.setOfficeCd3(myOrganizationCode3);
								disabled3 = "disabled=\"true\"";
							}
							officeListDp1 = officeService.selectNotOfficeSgroupList(1, OfficeVO.getSgroupId());
							OfficeVO tmpVO2 = new OfficeVO();
							tmpVO2.setOfficeDp(2);
							tmpVO2.setOfficeCd(myOrganizationCode1);
							officeListDp2 = officeService.selectOfficeDpList(tmpVO2);
							
							OfficeVO tmpVO3 = new OfficeVO();
							tmpVO3.setOfficeDp(3);
							tmpVO3.setOfficeCd(myOrganizationCode2);
							officeListDp3 = officeService.selectOfficeDpList(tmpVO3);

						}else if(vo.getOfficeDp() == 4) {
							String myOrganizationCode1 = vo.getOfficeCd().substring(0, 4) + "000000000";
							String myOrganizationCode2 = vo.getOfficeCd().substring(0, 7) + "000000";
							String myOrganizationCode3 = vo.getOfficeCd().substring(0, 10) + "000";
							String myOrganizationCode4 = vo.getOfficeCd();
							
							OfficeVO.setOfficeCd(myOrganizationCode1);
							disabled1 = "disabled=\"true\"";
							OfficeVO.setOfficeCd2(myOrganizationCode2);
							disabled2 = "disabled=\"true\"";
							if(orders2 <= 0){
								OfficeVO.setOfficeCd3(myOrganizationCode3);
								disabled3 = "disabled=\"true\"";
							}
							officeListDp1 = officeService.selectNotOfficeSgroupList(1, OfficeVO.getSgroupId());
							OfficeVO tmpVO2 = new OfficeVO();
							tmpVO2.setOfficeDp(2);
							tmpVO2.setOfficeCd(myOrganizationCode1);
							officeListDp2 = officeService.selectOfficeDpList(tmpVO2);
							
							OfficeVO tmpVO3 = new OfficeVO();
							tmpVO3.setOfficeDp(3);
							tmpVO3.setOfficeCd(myOrganizationCode2);
							officeListDp3 = officeService.selectOfficeDpList(tmpVO3);
							
						}
					}
				}
			}
			model.addAttribute("sgroupList", sgroupList);
			model.addAttribute("officeDpList1", officeListDp1);
			model.addAttribute("officeDpList2", officeListDp2);
			model.addAttribute("officeDpList3", officeListDp3);
			model.addAttribute("disabled0", disabled0);
			model.addAttribute("disabled1", disabled1);
			model.addAttribute("disabled2", disabled2);
			model.addAttribute("disabled3", disabled3);
			
		}
		model.addAttribute("officeVO", OfficeVO);
		
		return "rfc3/iam/office/write";
	}

/**
 * 조직 추가 등록
 * @param OfficeVO
 * @param bindingResult
 * @param status
 * @param model
 * @return
 * @throws Exception
 */	
	@RequestMapping("/iam/office/writeAct.sko")
	public String writeOfficeAct(@ModelAttribute("officeVO") OfficeVO OfficeVO, BindingResult bindingResult, SessionStatus status, ModelMap model) throws Exception {

		OfficeVO.setOrderField("officeCd");
		OfficeVO.setOrderSort("desc");
		OfficeVO.setRecordCountPerPage(1);
		OfficeVO.setFirstIndex(0);
		
		
		log.debug("officeVO.getOrderField()" + OfficeVO.getOrderField());
		log.debug("officeVO.getOrderSort()" + OfficeVO.getOrderSort());
		log.debug("officeVO.getRecordCountPerPage()" + OfficeVO.getRecordCountPerPage());
		log.debug("officeVO.getFirstIndex()" + OfficeVO.getFirstIndex());
		log.debug("officeVO.getFirstIndex()" + OfficeVO.getFirstIndex());
		log.debug("officeVO.getOfficeCd() :::::::::: " + OfficeVO.getOfficeCd());
		log.debug("officeVO.getOfficeCd() :::::::::: " + OfficeVO.getOfficeCd2());
		log.debug("officeVO.getOfficeCd() :::::::::: " + OfficeVO.getOfficeCd3());
		
		List<OfficeVO> officeList = null;
		
		
		if(OfficeVO.getOfficeDp() == 1){
			
			String sgroupId = OfficeVO.getSgroupId();
			OfficeVO.setSgroupId(null);
			officeList = officeService.selectOfficeList(OfficeVO);
			OfficeVO.setSgroupId(sgroupId);
			
			if(officeList != null && officeList.size()>0){
				OfficeVO officeCdVO = officeList.get(0);
				int officeCode = Integer.parseInt(officeCdVO.getOfficeCd().substring(0, 4)) + 1 ;
				OfficeVO.setOfficeCd(officeCode+"000000000");
				
			}else{
				OfficeVO.setOfficeCd("1000000000000");
			}
			OfficeVO.setOfficeParentCd("0");
		}else if(OfficeVO.getOfficeDp() == 2){
			String officeCd = OfficeVO.getOfficeCd();
			OfficeVO.setOfficeCd(OfficeVO.getOfficeCd().substring(0, 4));
			OfficeVO.setOfficeDp(2);
			officeList = officeService.selectOfficeVoList(OfficeVO);
			if(officeList != null && officeList.size()>0){
				OfficeVO officeCdVO = officeList.get(0);
				int officeCode = Integer.parseInt(officeCdVO.getOfficeCd().substring(4, 7)) + 1 ;
				String tmp_code = officeCdVO.getOfficeCd().substring(0, 4);

				if(officeCode < 10){
					OfficeVO.setOfficeCd(tmp_code+"00" + String.valueOf(officeCode) + "000000");
					OfficeVO.setOfficeParentCd(officeCdVO.getOfficeParentCd());
				}else if (officeCode >= 10 && officeCode < 100){
					OfficeVO.setOfficeCd(tmp_code+"0" + String.valueOf(officeCode) + "000000");
					OfficeVO.setOfficeParentCd(officeCdVO.getOfficeParentCd());
				}else if (officeCode >= 100 && officeCode < 1000){
					OfficeVO.setOfficeCd(tmp_code + String.valueOf(officeCode) + "000000");
					OfficeVO.setOfficeParentCd(officeCdVO.getOfficeParentCd());
				}
			}else{
				OfficeVO.setOfficeParentCd(officeCd);
				OfficeVO.setOfficeCd(OfficeVO.getOfficeCd() + "001" + "000000");
			}

		}else if(OfficeVO.getOfficeDp() == 3){
			String officeCd = OfficeVO.getOfficeCd2();
			OfficeVO.setOfficeCd(OfficeVO.getOfficeCd2().substring(0, 7));
			OfficeVO.setOfficeDp(3);
			officeList = officeService.selectOfficeVoList(OfficeVO);
			if(officeList != null && officeList.size()>0){
				OfficeVO officeCdVO = officeList.get(0);
				int officeCode = Integer.parseInt(officeCdVO.getOfficeCd().substring(7, 10));
				officeCode = officeCode+1;
				String tmp_code = officeCdVO.getOfficeCd().substring(0, 7);
				if(officeCode < 10){
					OfficeVO.setOfficeCd(tmp_code + "00" + String.valueOf(officeCode) + "000");
					OfficeVO.setOfficeParentCd(officeCdVO.getOfficeParentCd());
				}else if (officeCode >= 10 && officeCode < 100){
					OfficeVO.setOfficeCd(tmp_code + "0" + String.valueOf(officeCode) + "000");
					OfficeVO.setOfficeParentCd(officeCdVO.getOfficeParentCd());
				}else if (officeCode >= 100 && officeCode < 1000){
					OfficeVO.setOfficeCd(tmp_code + String.valueOf(officeCode) + "000");
					OfficeVO.setOfficeParentCd(officeCdVO.getOfficeParentCd());
				}	
			}else{
				OfficeVO.setOfficeParentCd(officeCd);
				OfficeVO.setOfficeCd(OfficeVO.getOfficeCd2().substring(0, 7) + "001" + "000");
			}
			
		}else if(OfficeVO.getOfficeDp() == 4){
			String officeCd = OfficeVO.getOfficeCd3();
			OfficeVO.setOfficeCd(OfficeVO.getOfficeCd3().substring(0, 10));
			officeList = officeService.selectOfficeVoList(OfficeVO);
			if(officeList != null && officeList.size()>0){
				OfficeVO officeCdVO = officeList.get(0);
				int officeCode = Integer.parseInt(officeCdVO.getOfficeCd().substring(10, 13));
				officeCode = officeCode+1;
				String tmp_code = officeCdVO.getOfficeCd().substring(0, 10);
				if(officeCode < 10){
					OfficeVO.setOfficeCd(tmp_code + "00" + String.valueOf(officeCode));
					OfficeVO.setOfficeParentCd(officeCdVO.getOfficeParentCd());
				}else if (officeCode >= 10 && officeCode < 100){
					OfficeVO.setOfficeCd(tmp_code + "0" + String.valueOf(officeCode));
					OfficeVO.setOfficeParentCd(officeCdVO.getOfficeParentCd());
				}else if (officeCode >= 100 && officeCode < 1000){
					OfficeVO.setOfficeCd(tmp_code + String.valueOf(officeCode));
					OfficeVO.setOfficeParentCd(officeCdVO.getOfficeParentCd());
				}		
			}else{
				OfficeVO.setOfficeParentCd(officeCd);
				OfficeVO.setOfficeCd(OfficeVO.getOfficeCd3().substring(0, 10) + "001");
			}
		}
		log.debug("officeVO.getOfficeCd()" + OfficeVO.getOfficeCd());
		log.debug("officeVO.getOfficeCd()" + OfficeVO.getOfficeParentCd() );
		
		OfficeVO.setRegister_dt(new Date());
		officeService.insertOffice(OfficeVO);
		
		log.debug("*****************입력값*****************");
		log.debug("그룹아이디 ::" + OfficeVO.getSgroupId());
		log.debug("조직코드 ::" + OfficeVO.getOfficeCd());
		log.debug("조직이름 ::" + OfficeVO.getOfficeNm());
		log.debug("조직차수 ::" + OfficeVO.getOfficeDp());
		log.debug("정렬순서 ::" + OfficeVO.getOfficeSortIx());
		log.debug("xxx부모값 ::" + OfficeVO.getOfficeParentCd());
		log.debug("xxx이미지 ::" + OfficeVO.getOfficeImg());
		log.debug("xxx메모 ::" + OfficeVO.getOfficeMemo());
		log.debug("전화 ::" + OfficeVO.getOfficeTel());
		log.debug("팩스 ::" + OfficeVO.getOfficeFax());
		log.debug("사용유무 ::" + OfficeVO.isOfficeIsUse());
		log.debug("연동 ::" + OfficeVO.isOfficeIsBoard());
		log.debug("계속입력 ::" + OfficeVO.getIsContinueInsert());
		log.debug("*****************입력값*****************");

		status.setComplete();
		return "redirect:/iam/office/result.sko?command=write&message=success.common.insert&isContinueInsert="+OfficeVO.getIsContinueInsert(); 		
	}	


/**
 * 결과 페이지
 * @param OfficeVO
 * @param model
 * @return
 * @throws Exception
 */
	@RequestMapping("/iam/office/result.sko")
	public String resultPage(@ModelAttribute("officeVO") OfficeVO OfficeVO, ModelMap model) throws Exception {
		model.addAttribute("command", OfficeVO.getCommand());					
		model.addAttribute("messageStr", egovMessageSource.getMessage(OfficeVO.getMessage()));
		model.addAttribute("isContinueInsert", OfficeVO.getIsContinueInsert());
		return "rfc3/iam/office/result";
	} 

	
/**
 * 조직 삭제
 * @param OfficeVO
 * @param model
 * @param status
 * @return
 * @throws Exception
 */
	@RequestMapping("/iam/office/deleteAct")
	public String deleteOffice(@ModelAttribute("OfficeVO") OfficeVO OfficeVO, @ModelAttribute("searchVO") OfficeVO searchVO, ModelMap model, SessionStatus status) throws Exception {
		String rtnUrl ="";
		
		int officeCnt = officeService.selectOfficeDpCnt(OfficeVO.getOfficeCd());
		
		if(officeCnt > 0){
			rtnUrl = "redirect:/office/result.sko?command=officedelete&message=fail.isExistOffice";
			return rtnUrl;
		}
		
		officeService.deleteOffice(OfficeVO);

		model.addAttribute("officeVO", OfficeVO);
		status.setComplete();
		return "redirect:/iam/office/result.sko?command=delete&message=success.common.delete"; 
	} 
}
