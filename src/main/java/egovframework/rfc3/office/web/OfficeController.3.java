package egovframework.rfc3.office.web;

import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.iam.service.AccessIpService;
import egovframework.rfc3.iam.service.SiteGroupService;
import egovframework.rfc3.iam.vo.AccessIpVO;
import egovframework.rfc3.iam.vo.SiteGroupVO;
import egovframework.rfc3.login.vo.SessionVO;
import egovframework.rfc3.office.service.OfficePartService;
import egovframework.rfc3.office.service.OfficeService;
import egovframework.rfc3.office.vo.OfficePartVO;
import egovframework.rfc3.office.vo.OfficeVO;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.SessionAttributes;
import org.springframework.web.bind.support.SessionStatus;
import org.springmodules.validation.commons.DefaultBeanValidator;

@Controller
@SessionAttributes(types = { SessionVO.class })
public class OfficeController {

	@Resource(name="OfficeService")
	private OfficeService officeService;

	@Resource(name="OfficePartService")
	private OfficePartService officePartService;
	
	/** SiteGroupService */
    @Resource(name = "SiteGroupService")
    private SiteGroupService siteGroupService;
    
    /** 메시지 인스턴스 */
    @Resource(name = "egovMessageSource")
    EgovMessageSource egovMessageSource;

	protected Log log = LogFactory.getLog(this.getClass());

	@Autowired
	private DefaultBeanValidator beanValidator; // Bean Validator

	@Resource(name = "AccessIpService")
	private AccessIpService accessIpService;

    public java.util.List<OfficeVO> officeDpLists(int valueDp, OfficeVO officeVO) throws Exception {	
    	java.util.List<OfficeVO> officeDpList  = null;
    	officeVO.setOfficeDp(valueDp);
    	officeDpList = officeService.selectOfficeDpList(officeVO);    	    	    	
    	return officeDpList;
    }

	@RequestMapping(value="/iam/office/updateAct.sko")
	public String updateOfficeAct(@ModelAttribute("officeVO") OfficeVO officeVO,
			BindingResult bindingResult, SessionStatus status, ModelMap model) throws Exception {

		/* Validation Check - Bean Validator(commons-validator 이용) */
		beanValidator.validate(officeVO, bindingResult);
		
		officeVO.setModify_dt(new Date());
		officeService.updateOffice(officeVO);

		status.setComplete();

		// 성공메시지 "success.common.insert" 를 파라미터로 한다.
		return "redirect:/iam/office/result.sko?command=write&message=success.common.insert&isContinueInsert="+officeVO.getIsContinueInsert();		
	
	}

    @RequestMapping(value = "/messenger/all_dept.sko")
	public String userManageListXml(HttpServletRequest request,
			@ModelAttribute("officeVO") OfficeVO officeVO, ModelMap model) throws Exception {
    	
    	AccessIpVO accessIpVO = new AccessIpVO();
    	accessIpVO.setAtype("opp");
    	accessIpVO.setAccessIp(request.getRemoteAddr());
    	int existIPCnt = accessIpService.isAccessIpCnt(accessIpVO);
    	
        //2.접근제한 실패 시 
    	String msg = egovMessageSource.getMessage("fail.common.accessdeny");
        if(existIPCnt == 0) {            
	        model.addAttribute("msg", msg);
    		return "rfc3/iam/cmm/egovErrorStr";
	
        //2.접근제한 성공 시 
        }else { 
	    	java.util.List<OfficeVO> officeList  = null;
	    	officeList = officeService.selectOfficeMessengerList(officeVO);
	    	model.addAttribute("officeList", officeList);
	    	return "rfc3/iam/office/list_xml";
        }
    }

	@RequestMapping(value = "/messenger/officeAll.*")
	public String selectOfficeJsonListAll(@ModelAttribute("OfficeVO") OfficeVO officeVO, 
			HttpServletRequest request, HttpServletResponse response, ModelMap model)
			throws Exception {		
		if (officeVO.getSearchKeyword() != null && !"".equals(officeVO.getSearchKeyword())) {
			try{
				System.out.println("----searchNm-----2"+new String(officeVO.getSearchKeyword().getBytes("ISO-8859-1"),"UTF-8"));
				officeVO.setSearchKeyword(new String(officeVO.getSearchKeyword().getBytes("ISO-8859-1"),"UTF-8"));
			}
			catch(UnsupportedEncodingException e){
				log.info("officeVO.setOfficeNm : "+officeVO.getSearchKeyword());
			}
    	}

		java.util.List<OfficeVO> officeListTmpList = officeService.selectOfficeListAll(officeVO);
		java.util.List<OfficeVO> officeList = new ArrayList<OfficeVO>();

		for (OfficeVO viewVO: officeListTmpList) {
			SiteGroupVO siteVO = siteGroupService.siteGroupInfo(viewVO.getSgroupId());
			viewVO.setSgroupNm(siteVO.getSgroupNm());
			officeList.add(viewVO);
		}

		OfficeVO officeVO1 = new OfficeVO();
		java.util.List<OfficeVO> officeList1 = null;
		java.util.List<OfficeVO> officeList2 = null;
		java.util.List<OfficeVO> officeList3 = null;
		java.util.List<OfficeVO> officeList4 = null;
		
		officeList1 = officeService.selectNotOfficeSgroupList(officeVO.getOfficeDp(), officeVO.getSgroupId());
		System.out.println("1차 리스트"+officeList1.size());
		
		if(officeVO.getOfficeCd4() != null && officeVO.getOfficeCd4().length() > 0 ) {
			officeVO.setOfficeCd1(officeVO.getOfficeCd4().substring(0,4)+"000000000"); 
			officeVO.setOfficeCd2(officeVO.getOfficeCd4().substring(0,7)+"000000");
			officeVO.setOfficeCd3(officeVO.getOfficeCd4().substring(0,10)+"000");
			officeVO.setOfficeCd4(officeVO.getOfficeCd4());
			
		}
		else if(officeVO.getOfficeCd3() != null && officeVO.getOfficeCd3().length() > 0 ) {
			officeVO.setOfficeCd1(officeVO.getOfficeCd3().substring(0,4)+"000000000"); 
			officeVO.setOfficeCd2(officeVO.getOfficeCd3().substring(0,7)+"000000");
			officeVO.setOfficeCd3(officeVO.getOfficeCd3().substring(0,10)+"000");
		}
		else if(officeVO.getOfficeCd2() != null && officeVO.getOfficeCd2().length() > 0 ) {
			officeVO.setOfficeCd1(officeVO.getOfficeCd2().substring(0,4)+"000000000");
			officeVO.setOfficeCd2(officeVO.getOfficeCd2().substring(0,7)+"000000");
		}
		else if(officeVO.getOfficeCd() != null && officeVO.getOfficeCd().length() > 0 ) {
			officeVO.setOfficeCd1(officeVO.getOfficeCd().substring(0,4)+"000000000"); 
		}

		if (officeList != null && officeList.size() > 0) {
			officeVO1 = (OfficeVO) officeList.get(0);
			officeVO.setOfficeDp(2);
			officeVO.setOfficeCd(officeVO1.getOfficeCd());
			officeList2 = officeService.selectOfficeDpList(officeVO);
		}

		if (officeList2 != null && officeList2.size() > 0) {
			officeVO1 = (OfficeVO)officeList2.get(0);
			officeVO.setOfficeDp(3);
			officeVO.setOfficeParentCd(officeVO1.getOfficeCd().substring(0,4));
			officeList3 = officeService.selectOfficeDpGroupList(officeVO);
		}

		if (officeList3 != null && officeList3.size() > 0) {
			officeVO1 = (OfficeVO)officeList3.get(0);
			officeVO.setOfficeDp(4);
			officeVO.setOfficeParentCd(officeVO1.getOfficeCd().substring(0,4));
			officeList4 = officeService.selectOfficeDpGroupList(officeVO);
		}

		Map<String, Object> jsonMap = new HashMap<String, Object>();

		JSONArray jsonArray1 = JSONArray.fromObject(officeList1);
		jsonMap.put("Data1", jsonArray1);
		JSONArray jsonArray2 = JSONArray.fromObject(officeList2);
		jsonMap.put("Data2", jsonArray2);
		JSONArray jsonArray3 = JSONArray.fromObject(officeList3);
		jsonMap.put("Data3", jsonArray3);
		JSONArray jsonArray4 = JSONArray.fromObject(officeList4);
		jsonMap.put("Data4", jsonArray4);

		JSONObject jsonObject = JSONObject.fromObject(jsonMap);
		response.setContentType("text/html; charset=UTF-8");
		PrintWriter out = response.getWriter();
		out.print(jsonObject);
		out.flush();
		out.close();

		return null;
	}
	
	@RequestMapping(value = "/messenger/officePartAll.*")
	public String selectOfficePartJsonListAll(@ModelAttribute("OfficeVO") OfficeVO officeVO, 
			HttpServletRequest request, HttpServletResponse response, ModelMap model)
			throws Exception {			
		JSONArray jsonArrayTmp = null;
		java.util.List<OfficePartVO> boardDataTmpList = new ArrayList<OfficePartVO>();
		
		if(officeVO != null){
	        OfficePartVO officePartVO = new OfficePartVO();
	        if(officeVO.getOfficePartCd() != null && officeVO.getOfficePartCd().length() > 0){
	        	System.out.println("----코드값-----"+officeVO.getOfficeCheck());
	        	if(officeVO.getOfficeCheck() != null && officeVO.getOfficeCheck().equals("1")){
	        		System.out.println("----코드값-----1");
	        		String officeCd = officeVO.getOfficePartCd().substring(0, 4);
	        		officePartVO.setOfficeCd(officeCd);
	        	}
	        	else{
	        		System.out.println("----코드값-----2");
	        		String officeCd = officeVO.getOfficePartCd().substring(0, 7);
	        		officePartVO.setOfficeCd(officeCd);
	        	}
	        }
				
			
			String searchNm = officeVO.getSearchOfficeNm();
			
			if(searchNm != null && !"".equals(searchNm)){
				try{
					System.out.println("----searchNm-----2"+new String(searchNm.getBytes("ISO-8859-1"),"UTF-8"));
					System.out.println("----searchNm-----2"+new String(searchNm.getBytes("ISO-8859-1"),"EUC-KR"));
					System.out.println("----searchNm-----2"+new String(searchNm.getBytes("EUC-KR"),"ISO-8859-1"));
					System.out.println("----searchNm-----2"+new String(searchNm.getBytes("EUC-KR"),"UTF-8"));
					System.out.println("----searchNm-----2"+new String(searchNm.getBytes("UTF-8"),"ISO-8859-1"));
					System.out.println("----searchNm-----2"+new String(searchNm.getBytes("UTF-8"),"EUC-KR"));
				}
				catch(UnsupportedEncodingException e){
					log.info("searchNm2 : "+searchNm);
				}
	    	}
			
			officePartVO.setUserNm(searchNm);
			
	        
			log.info("담당정보 === "+searchNm);
	        log.info("담당정보 === "+officePartVO.getUserNm());
	        
			try {
				boardDataTmpList = officePartService.selectOfficePartJsonList(officePartVO);
				log.info("boardDataTmp3List === "+boardDataTmpList.size());
			} catch (Exception e) {
				System.out.println("((((((((((((((((((((((("+e);
			}
				        	
		}
        
		Map<String, Object> jsonMap = new HashMap<String, Object>();
		
		jsonArrayTmp = JSONArray.fromObject(boardDataTmpList);
		jsonMap.put("OfficePartData", jsonArrayTmp);
				
		
		JSONObject jsonObject = JSONObject.fromObject(jsonMap);
		response.setContentType("text/html; charset=UTF-8");
		PrintWriter out = response.getWriter();
		out.print(jsonObject);
		out.flush();
		out.close();
		
		return null;
	}
    
	@RequestMapping(value = "/messenger/office.*")
	public String selectOfficeJsonList(@ModelAttribute("OfficeVO") OfficeVO officeVO, 
			HttpServletRequest request, HttpServletResponse response, ModelMap model)
			throws Exception {
		
		String[] ofDp = null;
        String[] ofCd = null;
        String[] ofSingleCd = null;
        String[] officeTmp1 = null;
        String[] officeTmp2 = null;
        try {
        	if(officeVO.getOfficeDpArr() != null && !"".equals(officeVO.getOfficeDpArr())){
        		ofDp = officeVO.getOfficeDpArr().split(",");
        	}
        	if(officeVO.getOfficeCdArr() != null && !"".equals(officeVO.getOfficeCdArr())){        	        		
        		ofCd = officeVO.getOfficeCdArr().split(",");
        	}
        	if(officeVO.getOfficeSingleCd() != null && !"".equals(officeVO.getOfficeSingleCd())){
        		ofSingleCd = officeVO.getOfficeSingleCd().split(",");
        	}
        	
        	if(officeVO.getOfficeTmp1() != null && !"".equals(officeVO.getOfficeTmp1())){
        		officeTmp1 = officeVO.getOfficeTmp1().split(",");
        	}
        	if(officeVO.getOfficeTmp2() != null && !"".equals(officeVO.getOfficeTmp2())){
        		officeTmp2 = officeVO.getOfficeTmp2().split(",");
        	}
        	
        	
        }
        catch(Exception e) {
        	System.out.println(e+"=-=-=-");
        	e.printStackTrace();
        }

		java.util.List<OfficeVO> boardDataList      = null;
		java.util.List<OfficeVO> boardDataSingleList = null;
		java.util.List<OfficeVO> boardDataTmp1List = null;
		java.util.List<OfficeVO> boardDataTmp2List = null;
		java.util.List<OfficePartVO> boardDataTmp3List = null;
		java.util.List<OfficeVO> boardDataJsonList = new java.util.ArrayList<OfficeVO>();
		java.util.List<OfficeVO> boardDataJsonTmp1List = new java.util.ArrayList<OfficeVO>();
		java.util.List<OfficeVO> boardDataJsonTmp2List = new java.util.ArrayList<OfficeVO>();

		if(ofDp != null && ofCd != null && ofDp.length == ofCd.length){
			for(int i=0; i<ofDp.length;i++){
				OfficeVO officeJsonVO = new OfficeVO();
				officeJsonVO.setOfficeDp(Integer.parseInt(ofDp[i]));
				officeJsonVO.setOfficeCd(ofCd[i]);
				boardDataList = new java.util.ArrayList<OfficeVO>();
				boardDataList = officeService.selectOfficeJsonList(officeJsonVO);
				for(OfficeVO jsonVo : boardDataList){
					boardDataJsonList.add(jsonVo);
				}
			}
		}
		
		if(ofSingleCd != null && ofSingleCd.length > 0){
			for(int i=0; i<ofSingleCd.length;i++){
				OfficeVO officeJsonVO = new OfficeVO();
				officeJsonVO.setOfficeCd(ofSingleCd[i]);
				
				boardDataSingleList = new java.util.ArrayList<OfficeVO>();
				boardDataSingleList = officeService.selectOfficeSingleList(officeJsonVO);
								
				for(OfficeVO jsonVo : boardDataSingleList){
					boardDataJsonList.add(jsonVo);
				}
			}
		}
		
		if(officeTmp1 != null && officeTmp1.length > 0){
			for(int i=0; i<officeTmp1.length;i++){
				OfficeVO officeJsonVO = new OfficeVO();
				officeJsonVO.setOfficeCd(officeTmp1[i]);
				
				boardDataTmp1List = new java.util.ArrayList<OfficeVO>();
				boardDataTmp1List = officeService.selectOfficeSingleList(officeJsonVO);
								
				for(OfficeVO jsonVo : boardDataTmp1List){
					boardDataJsonTmp1List.add(jsonVo);
				}
			}
		}
		if(officeTmp2 != null && officeTmp2.length > 0){
			for(int i=0; i<officeTmp2.length;i++){
				OfficeVO officeJsonVO = new OfficeVO();
				officeJsonVO.setOfficeCd(officeTmp2[i]);
				
				boardDataTmp2List = new java.util.ArrayList<OfficeVO>();
				boardDataTmp2List = officeService.selectOfficeSingleList(officeJsonVO);
								
				for(OfficeVO jsonVo : boardDataTmp2List){
					boardDataJsonTmp2List.add(jsonVo);
				}
			}
		}

		Map<String, Object> jsonMap = new HashMap<String, Object>();

		JSONArray jsonArray = JSONArray.fromObject(boardDataJsonList);
		jsonMap.put("OfficeData1", jsonArray);
		
		JSONArray jsonArrayTmp1 = JSONArray.fromObject(boardDataJsonTmp1List);
		jsonMap.put("OfficeData2", jsonArrayTmp1);
		
		JSONArray jsonArrayTmp2 = JSONArray.fromObject(boardDataJsonTmp2List);
		jsonMap.put("OfficeData3", jsonArrayTmp2);
		
		////////////////////담당정보/////////////////////
		JSONArray jsonArrayTmp3 = null;
		boardDataTmp3List = new java.util.ArrayList<OfficePartVO>();
		
		if(officeVO != null){
	        OfficePartVO officePartVO = new OfficePartVO();
	        if(officeVO.getOfficePartCd() != null && officeVO.getOfficePartCd().length() > 0){
	        	System.out.println("----코드값-----"+officeVO.getOfficeCheck());
	        	if(officeVO.getOfficeCheck() != null && officeVO.getOfficeCheck().equals("1")){
	        		System.out.println("----코드값-----1");
	        		String officeCd = officeVO.getOfficePartCd().substring(0, 4);
	        		officePartVO.setOfficeCd(officeCd);
	        	}
	        	else{
	        		System.out.println("----코드값-----2");
	        		String officeCd = officeVO.getOfficePartCd().substring(0, 7);
	        		officePartVO.setOfficeCd(officeCd);
	        	}
	        }

			String searchNm = officeVO.getSearchOfficeNm();
			
			if(searchNm != null && !"".equals(searchNm)){
				try{
					System.out.println("----searchNm-----2"+new String(searchNm.getBytes("ISO-8859-1"),"UTF-8"));					
					searchNm = new String(searchNm.getBytes("ISO-8859-1"),"UTF-8");					
				}
				catch(UnsupportedEncodingException e){
					log.info("searchNm2 : "+searchNm);
				}
	    	}
			
			officePartVO.setUserNm(searchNm);

			log.info("담당정보 === "+searchNm);
	        log.info("담당정보 === "+officePartVO.getOfficeCd());

			try {
		    	boardDataTmp3List = officePartService.selectOfficePartJsonList(officePartVO);
		    	log.info("boardDataTmp3List === "+boardDataTmp3List.size());
			} catch (Exception e) {
				System.out.println("((((((((((((((((((((((("+e);
			}
				        	
		}
		
		jsonArrayTmp3 = JSONArray.fromObject(boardDataTmp3List);
		jsonMap.put("OfficePartData", jsonArrayTmp3);

		JSONObject jsonObject = JSONObject.fromObject(jsonMap);
		response.setContentType("text/html; charset=UTF-8");
		PrintWriter out = response.getWriter();
		out.print(jsonObject);
		out.flush();
		out.close();
		
		return null;
	}
	
}
