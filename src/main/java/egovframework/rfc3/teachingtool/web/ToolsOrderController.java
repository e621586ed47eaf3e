/*
 * Spring MVC controller for teaching-tool rental orders, serving both admin CMS routes and
 * user-facing routes. Handlers read and write order headers and their goods rows through
 * TeachingService, then attach display names looked up through CategoryService: group AA supplies
 * area names (cate1) and school names (cate2), and group AB supplies tool category names. Write
 * handlers store the order header and one goods row per selected tool, tagged with the order id,
 * then redirect to a result page. User routes compare the signed-in id with the stored order's
 * orderer before showing or changing an order. The statistics handlers build per-school and
 * per-category counts, and getPlacardStatisInitial rebuilds a placard summary table from stored
 * extension values.
 */
package egovframework.rfc3.teachingtool.web;

import egovframework.rfc3.category.service.CategoryService;
import egovframework.rfc3.category.vo.CategoryCode1VO;
import egovframework.rfc3.category.vo.CategoryCode2VO;
import egovframework.rfc3.common.util.EgovDateUtil;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.iam.security.userdetails.util.EgovUserDetailsHelper;
import egovframework.rfc3.login.service.RFCLoginService;
import egovframework.rfc3.login.vo.LoginVO;
import egovframework.rfc3.login.vo.SessionVO;
import egovframework.rfc3.sso.web.SsoManager;
import egovframework.rfc3.teachingtool.service.TeachingService;
import egovframework.rfc3.teachingtool.vo.PlacardStatisVO;
import egovframework.rfc3.teachingtool.vo.ToolsOrder;
import egovframework.rfc3.teachingtool.vo.ToolsOrderGoods;
import egovframework.rfc3.teachingtool.vo.ToolsVO;
import egovframework.rfc3.user.service.MberManageService;
import egovframework.rfc3.user.vo.MberManageVO;
import egovframework.rte.fdl.idgnr.EgovIdGnrService;
import egovframework.rte.ptl.mvc.tags.ui.pagination.PaginationInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.SessionAttributes;
import org.springmodules.validation.commons.DefaultBeanValidator;

@Controller
@SessionAttributes(types=SessionVO.class)
public class ToolsOrderController {

	
	/**
	 * Only the Globals.ext message is read from here, giving the URL suffix that user-side
	 * redirects append so they match the configured extension.
	 */
	@Resource(name = "egovMessageSource")
	EgovMessageSource egovMessageSource;

	/**
	 * Source of every area, school and tool category list and of the single-entry lookups that
	 * turn stored codes into display names.
	 */
	@Resource(name = "CategoryService")
	private CategoryService categoryService;

	/**
	 * Every order, order-goods, tool, basket and placard query, insert, update and delete in this
	 * controller goes through this service.
	 */
	@Resource(name = "TeachingService")
	private TeachingService teachingService;

	@Autowired
	private DefaultBeanValidator beanValidator;
	
	@Resource(name = "RFCTeachingToolsGnrService")
	private EgovIdGnrService teachingToolsGnrService;
	
	protected Log log = LogFactory.getLog(this.getClass());
	
	/**
	 * Paired with loginService to turn a selected user id into member details that prefill a new
	 * order form.
	 */
	@Resource(name = "MberManageService")
	private MberManageService mberManageService;
	
	@Resource(name="ssoManager")
	private SsoManager ssoManager;
	
	/**
	 * actionLogin is called with userSe GNR and a bare id to fetch that user's LoginVO, whose
	 * uniqId then keys the member lookup.
	 */
	@Resource(name="RFCLoginService")
	private RFCLoginService loginService;
	
	/**
	 * Issues the numeric key of each order-goods row; it is called once per selected tool, right
	 * before that row is inserted.
	 */
	@Resource(name = "RFCTeachingToolsOrdGoodGnrService")
	private EgovIdGnrService teachingToolsOrdGoodGnrService;

	/**
	 * 정보 - 교구대여 - 주문배송리스트
	 * 
	 * @param toolsOrder
	 * @param model
	 * @return
	 * @throws Exception
	 */
	@RequestMapping("/cms/teaching/order/list.sko")
	public String selectToolsOrderList(@ModelAttribute("toolsOrder") ToolsOrder toolsOrder, ModelMap model)
			throws Exception {

		/** pageing */
		PaginationInfo paginationInfo = new PaginationInfo();
		// Page number, rows per page and page-link count come from the bound request object;
		// PaginationInfo derives the row window from the first two.
		paginationInfo.setCurrentPageNo(toolsOrder.getPageIndex());
		paginationInfo.setRecordCountPerPage(toolsOrder.getPageUnit());
		paginationInfo.setPageSize(toolsOrder.getPageSize());

		// Example: page 3 with 10 rows per page gives first index 20 and last index 30, the window
		// the list query reads.
		toolsOrder.setFirstIndex(paginationInfo.getFirstRecordIndex());
		toolsOrder.setLastIndex(paginationInfo.getLastRecordIndex());
		toolsOrder.setRecordCountPerPage(paginationInfo.getRecordCountPerPage());

		// The count runs with the same search fields as the list, so the total and the page window
		// describe the same rows.
		int totCnt = teachingService.selectToolsOrderListTotCnt(toolsOrder);
		paginationInfo.setTotalRecordCount(totCnt);

		// A page past the end is clamped to the last page before the list is fetched. Example: 23
		// rows at 10 per page make 3 pages, so a request for page 5 becomes page 3 with first
		// index 20.
		if (paginationInfo.getCurrentPageNo() > paginationInfo.getTotalPageCount()) {

			toolsOrder.setPageIndex(paginationInfo.getTotalPageCount());

			paginationInfo.setCurrentPageNo(paginationInfo.getTotalPageCount());
			toolsOrder.setFirstIndex(paginationInfo.getFirstRecordIndex());
		}

		model.addAttribute("paginationInfo", paginationInfo);

		// Area options for the search form: active group-AA cate1 entries in CATE1_IDX order.
		CategoryCode1VO categoryCode1VO = new CategoryCode1VO();
        categoryCode1VO.setCateCd("AA");
        categoryCode1VO.setOrderField("CATE1_IDX");
        categoryCode1VO.setOrderSort("asc");
        categoryCode1VO.setCate1IsUse(true);
        List<CategoryCode1VO> cateList1 = categoryService.selectCategoryCommonListVO(categoryCode1VO);
        model.addAttribute("cateList1", cateList1);
        
        // School options are narrowed to the area currently selected on the form; the code is
        // passed as posted, with no blank check.
        CategoryCode2VO categoryCode2VO = new CategoryCode2VO();
        categoryCode2VO.setCateCd("AA");
        categoryCode2VO.setCate1Cd(toolsOrder.getAplyAreaCd());
        categoryCode2VO.setOrderField("CATE2_IDX");
        categoryCode2VO.setOrderSort("asc");
        categoryCode2VO.setCate2IsUse(true);
        List<CategoryCode2VO> cateList2 = categoryService.selectCategoryCommonListVO(categoryCode2VO);
        model.addAttribute("cateList2", cateList2);
		
		
		// Each result row gets its area name, school name and school type text (the school entry's
		// cate2Content1) before the view sees it.
		List<ToolsOrder> toolsOrderTmpList = teachingService.selectToolsOrderList(toolsOrder);
		List<ToolsOrder> toolsOrderList = new ArrayList<ToolsOrder>();
        for(ToolsOrder viewVO : toolsOrderTmpList){
        	
        	CategoryCode1VO cate1VO = new CategoryCode1VO();
			cate1VO.setCateCd("AA");
			// A null or blank area code is swapped for the placeholder --no-- so the lookup never
			// receives an empty key.
			cate1VO.setCate1Cd((viewVO.getAplyAreaCd()!=null&&!viewVO.getAplyAreaCd().equals(""))?viewVO.getAplyAreaCd():"--no--");
			// The service is queried once to test for null and again for the value; a missing
			// entry becomes an empty VO, so the name set below is null rather than an exception.
			CategoryCode1VO tmpCate1VO = (categoryService.selectCategoryCommonVO(cate1VO)==null)?new CategoryCode1VO():categoryService.selectCategoryCommonVO(cate1VO);
			viewVO.setAplyAreaStr(tmpCate1VO.getCate1Nm());
			
			CategoryCode2VO cate2VO = new CategoryCode2VO();
			cate2VO.setCateCd("AA");
			cate2VO.setCate1Cd((viewVO.getAplyAreaCd()!=null&&!viewVO.getAplyAreaCd().equals(""))?viewVO.getAplyAreaCd():"--no--");
			// The school lookup is keyed by both area and school code, so the same school code
			// under another area resolves to a different entry or to none.
			cate2VO.setCate2Cd((viewVO.getAplySchoolCd()!=null&&!viewVO.getAplySchoolCd().equals(""))?viewVO.getAplySchoolCd():"--no--");
			CategoryCode2VO tmpCate2VO = (categoryService.selectCategoryCommonVO(cate2VO)==null)?new CategoryCode2VO():categoryService.selectCategoryCommonVO(cate2VO);
			viewVO.setAplySchoolStr(tmpCate2VO.getCate2Nm());
			viewVO.setSchoolGubunStr(tmpCate2VO.getCate2Content1());
			
			toolsOrderList.add(viewVO);
		}
		
		
		model.addAttribute("toolsOrderList", toolsOrderList);

		return "rfc3/cms/teaching/order/list";
	}

	/**
	 * 정보 - 교구대여 - 주문배송상세보기
	 * 
	 * @param toolsOrderId
	 * @param model
	 * @return
	 * @throws Exception
	 */
	@RequestMapping("/cms/teaching/order/goodList.sko")
	public String orderGoodList(@RequestParam("toolsOrderId") String toolsOrderId, ModelMap model) throws Exception {

		/** 해당 주문의 교구재 리스트 조회 */
		List<ToolsOrderGoods> orderGoodTmpList = teachingService.selectOrderGoodsList(toolsOrderId);
		// Each goods row is paired with its tool record, the tool's group-AB category name and a
		// usage count for that tool.
		List<ToolsOrderGoods> orderGoodList = new ArrayList<ToolsOrderGoods>();

		for(ToolsOrderGoods toolsOrderGoods:orderGoodTmpList){
			// The tool record is dereferenced without a null check, so each goods row must point
			// at an existing tool.
			ToolsVO toolsVO = teachingService.getToolsInfo(toolsOrderGoods.getToolsSid());

			CategoryCode1VO cate1VO = new CategoryCode1VO();
			cate1VO.setCateCd("AB");
			// A null or blank tool category id is swapped for --novalue-- before the group-AB
			// lookup.
			cate1VO.setCate1Cd((toolsVO.getCategoryId()!=null&&!toolsVO.getCategoryId().equals(""))?toolsVO.getCategoryId():"--novalue--");
			CategoryCode1VO tmpCate1VO = (categoryService.selectCategoryCommonVO(cate1VO)==null)?new CategoryCode1VO():categoryService.selectCategoryCommonVO(cate1VO);
			toolsVO.setCategoryNm(tmpCate1VO.getCate1Nm());

			int basketCnt = teachingService.selectToolsBasketCntForToolsSid(toolsVO.getToolsSid()); //장바구니에 담긴 교구만 존재_건수_조회
			int orderBoxCnt = teachingService.selectOrderGoodsCntForToolsSid(toolsVO.getToolsSid()); //주문함에 담긴 교구만 존재_건수_조회
			// rentTotCnt adds the tool's basket count to its order-goods count. Example: 2 basket
			// rows and 5 order rows give 7.
			toolsVO.setRentTotCnt(basketCnt + orderBoxCnt);

			toolsOrderGoods.setToolsVO(toolsVO);
			orderGoodList.add(toolsOrderGoods);
		}
		
		
		model.addAttribute("orderGoodList", orderGoodList);

		// The header is fetched after the goods and used without a null check, so toolsOrderId
		// must name an existing order.
		ToolsOrder toolsOrder = teachingService.getToolsOrderInfo(toolsOrderId);


		// Same area and school name enrichment as the list page, applied to the single order.
		CategoryCode1VO cate1VO = new CategoryCode1VO();

		cate1VO.setCateCd("AA");
		cate1VO.setCate1Cd((toolsOrder.getAplyAreaCd()!=null&&!toolsOrder.getAplyAreaCd().equals(""))?toolsOrder.getAplyAreaCd():"--no--");
		CategoryCode1VO tmpCate1VO = (categoryService.selectCategoryCommonVO(cate1VO)==null)?new CategoryCode1VO():categoryService.selectCategoryCommonVO(cate1VO);
		toolsOrder.setAplyAreaStr(tmpCate1VO.getCate1Nm());

		CategoryCode2VO cate2VO = new CategoryCode2VO();
		cate2VO.setCateCd("AA");
		cate2VO.setCate1Cd((toolsOrder.getAplyAreaCd()!=null&&!toolsOrder.getAplyAreaCd().equals(""))?toolsOrder.getAplyAreaCd():"--no--");
		cate2VO.setCate2Cd((toolsOrder.getAplySchoolCd()!=null&&!toolsOrder.getAplySchoolCd().equals(""))?toolsOrder.getAplySchoolCd():"--no--");
		CategoryCode2VO tmpCate2VO = (categoryService.selectCategoryCommonVO(cate2VO)==null)?new CategoryCode2VO():categoryService.selectCategoryCommonVO(cate2VO);
		toolsOrder.setAplySchoolStr(tmpCate2VO.getCate2Nm());
		toolsOrder.setSchoolGubunStr(tmpCate2VO.getCate2Content1());
		
		model.addAttribute("toolsOrder", toolsOrder);

		return "rfc3/cms/teaching/order/good_list";
	}

	/**
	 * 정보 - 교구대여 - 주문배송등록
	 * 
	 * @param toolsOrder
	 * @param searchVO
	 * @param model
	 * @return
	 * @throws Exception
	 */
	@RequestMapping("/cms/teaching/order/write.sko")
	public String writeToolsOrder(HttpServletRequest request, @ModelAttribute("toolsOrder") ToolsOrder toolsOrder, @ModelAttribute("searchVO") ToolsOrder searchVO,
	        ModelMap model) throws Exception {

		// command=update loads the stored order and replaces the bound form object in both the
		// local variable and the model, so posted order fields are discarded; its goods rows are
		// enriched as on the detail page.
		if( searchVO.getCommand() != null && searchVO.getCommand().equals("update") ){

			// Reassigning the variable matters below: the school option list reads its area code
			// from the stored order, not from the form.
			toolsOrder = teachingService.getToolsOrderInfo(toolsOrder.getToolsOrderId());
			model.addAttribute("toolsOrder", toolsOrder);
			
			//해당 주문의 교구재 리스트 조회
			List<ToolsOrderGoods> orderGoodTmpList = teachingService.selectOrderGoodsList(toolsOrder.getToolsOrderId());
			List<ToolsOrderGoods> orderGoodList = new ArrayList<ToolsOrderGoods>();
			
			for(ToolsOrderGoods toolsOrderGoods:orderGoodTmpList){
				ToolsVO toolsVO = teachingService.getToolsInfo(toolsOrderGoods.getToolsSid());
				
				CategoryCode1VO cate1VO = new CategoryCode1VO();
				cate1VO.setCateCd("AB");
				cate1VO.setCate1Cd((toolsVO.getCategoryId()!=null&&!toolsVO.getCategoryId().equals(""))?toolsVO.getCategoryId():"--novalue--");
				CategoryCode1VO tmpCate1VO = (categoryService.selectCategoryCommonVO(cate1VO)==null)?new CategoryCode1VO():categoryService.selectCategoryCommonVO(cate1VO);
				toolsVO.setCategoryNm(tmpCate1VO.getCate1Nm());
				
				
				int basketCnt = teachingService.selectToolsBasketCntForToolsSid(toolsVO.getToolsSid()); //장바구니에 담긴 교구만 존재_건수_조회
		        int orderBoxCnt = teachingService.selectOrderGoodsCntForToolsSid(toolsVO.getToolsSid()); //주문함에 담긴 교구만 존재_건수_조회
		        toolsVO.setRentTotCnt(basketCnt+orderBoxCnt);
				
				toolsOrderGoods.setToolsVO(toolsVO);
				orderGoodList.add(toolsOrderGoods);
			}
			model.addAttribute("orderGoodList", orderGoodList);
		}

		// command=write with a non-blank selectedUserId prefills the orderer and delivery fields
		// from that member's profile; without an id the form keeps what was posted.
		if( searchVO.getCommand() != null && searchVO.getCommand().equals("write") ){

			String selectedUserId = request.getParameter("selectedUserId");
			if(selectedUserId!=null&&!selectedUserId.equals("")){
				/** 기본 정보 */
		        LoginVO vo = new LoginVO();
		        vo.setUserSe("GNR");
		        vo.setId(selectedUserId);

		        /** 여기서 사용자 입력 정보와 디비 테이블의 정보가 일치하는지 확인한다. */
		        LoginVO resultVO = loginService.actionLogin(vo);
		        // Missing login or member records become empty objects, so an unknown id leaves
		        // the prefilled fields null instead of failing.
		        if(resultVO == null) resultVO = new LoginVO();
		        
		        MberManageVO userVO = mberManageService.getUserInfoUnique(resultVO.getUniqId());
				if(userVO==null) userVO = new MberManageVO();
				
				
				toolsOrder.setOrderUserId(userVO.getMberId());
				toolsOrder.setOrderUserNm(userVO.getMberNm());
				// The phone number joins area, middle and end parts with hyphens; Java renders a
				// null part as the text null inside the result.
				toolsOrder.setOrderUserTel(userVO.getAreaNo()+"-"+userVO.getMiddleTelno()+"-"+userVO.getEndTelno());
				// Member extension fields map as userEtc5 to area code, userEtc6 to school code,
				// userEtc1 to zip, and userEtc2 and userEtc3 to the two address lines.
				toolsOrder.setAplyAreaCd(userVO.getUserEtc5());
				toolsOrder.setAplySchoolCd(userVO.getUserEtc6());
				toolsOrder.setDeliverZip(userVO.getUserEtc1());
				toolsOrder.setDeliverAddr1(userVO.getUserEtc2());
				toolsOrder.setDeliverAddr2(userVO.getUserEtc3());
				
				
			}
		}

		// Option lists are rebuilt on every call; the school list follows whatever area code the
		// branches above left on toolsOrder.
		CategoryCode1VO categoryCode1VO = new CategoryCode1VO();
        categoryCode1VO.setCateCd("AA");
        categoryCode1VO.setOrderField("CATE1_IDX");
        categoryCode1VO.setOrderSort("asc");
        categoryCode1VO.setCate1IsUse(true);
        List<CategoryCode1VO> cateList1 = categoryService.selectCategoryCommonListVO(categoryCode1VO);
        model.addAttribute("cateList1", cateList1);
		
        CategoryCode2VO categoryCode2VO = new CategoryCode2VO();
        categoryCode2VO.setCateCd("AA");
        categoryCode2VO.setCate1Cd(toolsOrder.getAplyAreaCd());
        categoryCode2VO.setOrderField("CATE2_IDX");
        categoryCode2VO.setOrderSort("asc");
        categoryCode2VO.setCate2IsUse(true);
        List<CategoryCode2VO> cateList2 = categoryService.selectCategoryCommonListVO(categoryCode2VO);
        model.addAttribute("cateList2", cateList2);
		
		return "rfc3/cms/teaching/order/write";
	}

	/**
	 * 정보 - 교구대여 - 주문배송등록
	 * 
	 * @param toolsOrder
	 * @param searchVO
	 * @param model
	 * @return
	 * @throws Exception
	 */
	@RequestMapping("/user/teaching/order_modify.*")
	public String writeToolsOrder2(HttpServletRequest request, @ModelAttribute("toolsOrder") ToolsOrder toolsOrder, @ModelAttribute("searchVO") ToolsOrder searchVO,
	        ModelMap model) throws Exception {

		// User counterpart of the admin form: the stored order is shown only when the signed-in id
		// equals its orderer id or the user holds ROLE_ADMIN.
		if( searchVO.getCommand() != null && searchVO.getCommand().equals("update") ){

			toolsOrder = teachingService.getToolsOrderInfo(toolsOrder.getToolsOrderId());
			// A missing order or a failed check redirects to the failure result with message
			// bbs.notPower before any goods are loaded.
			if( toolsOrder == null || ( ! EgovUserDetailsHelper.getId().equals(toolsOrder.getOrderUserId()) && ! EgovUserDetailsHelper.isAuthorized("ROLE_ADMIN") ) ) {
				return "redirect:/user/teaching/result."+egovMessageSource.getMessage("Globals.ext")+"?command=fail&message=bbs.notPower";
			}
			model.addAttribute("toolsOrder", toolsOrder);
			
			//해당 주문의 교구재 리스트 조회
			List<ToolsOrderGoods> orderGoodTmpList = teachingService.selectOrderGoodsList(toolsOrder.getToolsOrderId());
			List<ToolsOrderGoods> orderGoodList = new ArrayList<ToolsOrderGoods>();
			
			for(ToolsOrderGoods toolsOrderGoods:orderGoodTmpList){
				ToolsVO toolsVO = teachingService.getToolsInfo(toolsOrderGoods.getToolsSid());
				
				CategoryCode1VO cate1VO = new CategoryCode1VO();
				cate1VO.setCateCd("AB");
				cate1VO.setCate1Cd((toolsVO.getCategoryId()!=null&&!toolsVO.getCategoryId().equals(""))?toolsVO.getCategoryId():"--novalue--");
				CategoryCode1VO tmpCate1VO = (categoryService.selectCategoryCommonVO(cate1VO)==null)?new CategoryCode1VO():categoryService.selectCategoryCommonVO(cate1VO);
				toolsVO.setCategoryNm(tmpCate1VO.getCate1Nm());
				
				int basketCnt = teachingService.selectToolsBasketCntForToolsSid(toolsVO.getToolsSid()); //장바구니에 담긴 교구만 존재_건수_조회
		        int orderBoxCnt = teachingService.selectOrderGoodsCntForToolsSid(toolsVO.getToolsSid()); //주문함에 담긴 교구만 존재_건수_조회
		        toolsVO.setRentTotCnt(basketCnt+orderBoxCnt);
				
				toolsOrderGoods.setToolsVO(toolsVO);
				orderGoodList.add(toolsOrderGoods);
			}
			model.addAttribute("orderGoodList", orderGoodList);
		}

		if( searchVO.getCommand() != null && searchVO.getCommand().equals("write") ){

			String selectedUserId = request.getParameter("selectedUserId");
			// Prefill runs only for the signed-in user's own id or for an admin; any other
			// selectedUserId is ignored and the form keeps its posted values.
			if(selectedUserId!=null&&!selectedUserId.equals("")&&(selectedUserId.equals(EgovUserDetailsHelper.getId())||EgovUserDetailsHelper.isAuthorized("ROLE_ADMIN"))){
				/** 기본 정보 */
		        LoginVO vo = new LoginVO();
		        vo.setUserSe("GNR");
		        vo.setId(selectedUserId);

		        /** 여기서 사용자 입력 정보와 디비 테이블의 정보가 일치하는지 확인한다. */
		        LoginVO resultVO = loginService.actionLogin(vo);
		        if(resultVO == null) resultVO = new LoginVO();
		        
		        MberManageVO userVO = mberManageService.getUserInfoUnique(resultVO.getUniqId());
				if(userVO==null) userVO = new MberManageVO();
				
				
				toolsOrder.setOrderUserId(userVO.getMberId());
				toolsOrder.setOrderUserNm(userVO.getMberNm());
				toolsOrder.setOrderUserTel(userVO.getAreaNo()+"-"+userVO.getMiddleTelno()+"-"+userVO.getEndTelno());
				toolsOrder.setAplyAreaCd(userVO.getUserEtc5());
				toolsOrder.setAplySchoolCd(userVO.getUserEtc6());
				toolsOrder.setDeliverZip(userVO.getUserEtc1());
				toolsOrder.setDeliverAddr1(userVO.getUserEtc2());
				toolsOrder.setDeliverAddr2(userVO.getUserEtc3());
				
				
			}
		}

		// Option lists are built exactly as on the admin form, with the school list following the
		// area code on toolsOrder.
		CategoryCode1VO categoryCode1VO = new CategoryCode1VO();
        categoryCode1VO.setCateCd("AA");
        categoryCode1VO.setOrderField("CATE1_IDX");
        categoryCode1VO.setOrderSort("asc");
        categoryCode1VO.setCate1IsUse(true);
        List<CategoryCode1VO> cateList1 = categoryService.selectCategoryCommonListVO(categoryCode1VO);
        model.addAttribute("cateList1", cateList1);
		
        CategoryCode2VO categoryCode2VO = new CategoryCode2VO();
        categoryCode2VO.setCateCd("AA");
        categoryCode2VO.setCate1Cd(toolsOrder.getAplyAreaCd());
        categoryCode2VO.setOrderField("CATE2_IDX");
        categoryCode2VO.setOrderSort("asc");
        categoryCode2VO.setCate2IsUse(true);
        List<CategoryCode2VO> cateList2 = categoryService.selectCategoryCommonListVO(categoryCode2VO);
        model.addAttribute("cateList2", cateList2);
		
		return "rfc3/user/teaching/order_modify";
	}

	/**
	 * 정보 - 교구대여 - 주문배송처리
	 * 
	 * @param toolsOrder
	 * @param model
	 * @return
	 * @throws Exception
	 */
	@RequestMapping("/cms/teaching/order/writeAct.sko")
	public String orderWriteAct(@ModelAttribute("toolsOrder") ToolsOrder toolsOrder, HttpServletRequest request, ModelMap model,
	                            @RequestParam("selectToolsSid") String[] selectToolsSid, @RequestParam("selectOrderCnt") String[] selectOrderCnt) throws Exception {

		/** 교구대여 주문정보 저장 */

		String toolsOrderId = EgovDateUtil.getDate(new Date(), "yyyyMMddHHmmssS");

		// The order id is the current time formatted with the pattern yyyyMMddHHmmssS, and the
		// same string links every goods row inserted below.
		toolsOrder.setToolsOrderId(toolsOrderId);
		toolsOrder.setRegDate(new Date());
		// New orders start in status R; the user cancel route later moves an order to C.
		toolsOrder.setOrderStatus("R");
		// The header is written first, then the goods rows that carry its id.
		teachingService.insertToolsOrder(toolsOrder);

		// selectToolsSid and selectOrderCnt are parallel arrays, element i of each describing one
		// goods row, so selectOrderCnt must be at least as long and both must hold integers or
		// parsing throws.
		if( selectToolsSid != null && selectToolsSid.length > 0 ){
			for( int i=0; i < selectToolsSid.length; i++ ){
				ToolsOrderGoods toolsOrderGoods = new ToolsOrderGoods();

				// A fresh key is drawn per row, so a tool selected twice becomes two separate
				// goods rows.
				long toolsOrdGoodSid = teachingToolsOrdGoodGnrService.getNextLongId();

				toolsOrderGoods.setToolsOrdGoodSid(toolsOrdGoodSid);
				toolsOrderGoods.setOrderCnt(Integer.parseInt(selectOrderCnt[i]));
				toolsOrderGoods.setRegDate(new Date());
				toolsOrderGoods.setToolsSid(Long.parseLong(selectToolsSid[i]));
				toolsOrderGoods.setToolsOrderId(toolsOrderId);
				teachingService.insertOrderGoods(toolsOrderGoods);
			}
				
			return "redirect:/cms/teaching/tools/result.sko?command=write&message=success.common.insert";
		}

		// Both exits use the same redirect, so an order with no selected tools is still saved, as
		// a header alone.
		return "redirect:/cms/teaching/tools/result.sko?command=write&message=success.common.insert";
	}

	/**
	 * 정보 - 교구대여 - 주문배송처리
	 * 
	 * @param toolsOrder
	 * @param model
	 * @return
	 * @throws Exception
	 */
	@RequestMapping("/user/teaching/order_updateAct.*")
	public String userToolsOrderAct(@ModelAttribute("toolsOrder") ToolsOrder toolsOrder, HttpServletRequest request,
			HttpServletResponse response, @RequestParam(value = "selectToolsSid", required = false) String[] selectToolsSid,
	        @RequestParam(value = "selectOrderCnt", required = false) String[] selectOrderCnt, ModelMap model) throws Exception {

		String urlExt = egovMessageSource.getMessage("Globals.ext");
		// Ownership is checked against the stored order's orderer id rather than the posted
		// fields; a missing order or a non-owner without ROLE_ADMIN is redirected to the failure
		// result before anything is written.
		ToolsOrder savedOrder = teachingService.getToolsOrderInfo(toolsOrder.getToolsOrderId());
		if( savedOrder == null || ( ! EgovUserDetailsHelper.getId().equals(savedOrder.getOrderUserId()) && ! EgovUserDetailsHelper.isAuthorized("ROLE_ADMIN") ) ) {
			return "redirect:/user/teaching/result."+urlExt+"?command=fail&message=bbs.notPower";
		}
		/** 교구대여 주문정보 저장 */


		if( selectToolsSid != null && selectToolsSid.length > 0 ){
			// Selected tools are appended as new goods rows under the posted order id; this
			// handler deletes no existing goods rows.
			for( int i=0; i < selectToolsSid.length; i++ ){
				ToolsOrderGoods toolsOrderGoods = new ToolsOrderGoods();

				long toolsOrdGoodSid = teachingToolsOrdGoodGnrService.getNextLongId();

				toolsOrderGoods.setToolsOrdGoodSid(toolsOrdGoodSid);
				toolsOrderGoods.setOrderCnt(Integer.parseInt(selectOrderCnt[i]));
				toolsOrderGoods.setRegDate(new Date());
				toolsOrderGoods.setToolsSid(Long.parseLong(selectToolsSid[i]));
				toolsOrderGoods.setToolsOrderId(toolsOrder.getToolsOrderId());
				teachingService.insertOrderGoods(toolsOrderGoods);
			}
		}
		
		// The header update runs after the goods inserts and uses the posted toolsOrder, including
		// its id.
		teachingService.updateToolsOrder(toolsOrder);
		
		return "redirect:/user/teaching/result."+urlExt+"?command=close&message=success.common.update";
	}
	
	/**
	 * Admin update route: same goods append and header update as the user route, without reading
	 * the stored order first, and it redirects to the CMS result page.
	 */
	@RequestMapping("/cms/teaching/order/updateAct.sko")
	public String writeToolsOrderAct(@ModelAttribute("toolsOrder") ToolsOrder toolsOrder, HttpServletRequest request,
			HttpServletResponse response, @RequestParam(value = "selectToolsSid", required = false) String[] selectToolsSid,
	        @RequestParam(value = "selectOrderCnt", required = false) String[] selectOrderCnt, ModelMap model) throws Exception {

		/** 교구대여 주문정보 저장 */


		if( selectToolsSid != null && selectToolsSid.length > 0 ){
			// Both arrays are optional here and read in parallel as in the insert handler; when
			// selectToolsSid is absent only the header is updated.
			for( int i=0; i < selectToolsSid.length; i++ ){
				ToolsOrderGoods toolsOrderGoods = new ToolsOrderGoods();

				long toolsOrdGoodSid = teachingToolsOrdGoodGnrService.getNextLongId();

				toolsOrderGoods.setToolsOrdGoodSid(toolsOrdGoodSid);
				toolsOrderGoods.setOrderCnt(Integer.parseInt(selectOrderCnt[i]));
				toolsOrderGoods.setRegDate(new Date());
				toolsOrderGoods.setToolsSid(Long.parseLong(selectToolsSid[i]));
				toolsOrderGoods.setToolsOrderId(toolsOrder.getToolsOrderId());
				teachingService.insertOrderGoods(toolsOrderGoods);
			}
				
		}
		
		teachingService.updateToolsOrder(toolsOrder);
			
		return "redirect:/cms/teaching/tools/result.sko?command=update&message=success.common.update";
	}

	/**
	 * 정보 - 교구대여 - 주문배송정보 삭제
	 * 
	 * @param toolsOrderId
	 * @return
	 * @throws Exception
	 */
	@RequestMapping(value={"/cms/teaching/order/deleteAct.sko","/user/teaching/orderDeleteAct.*"})
	public String deleteToolsOrderAct(@RequestParam("toolsOrderId") String toolsOrderId, HttpServletRequest request,
			HttpServletResponse response, ModelMap model) throws Exception {
		String urlExt = egovMessageSource.getMessage("Globals.ext");
		
		boolean isUserPage = false;
		// One method serves both routes; a substring of the request URI decides whether the user
		// rules below apply.
		if(request.getRequestURI().indexOf("/user/teaching/orderDeleteAct")>=0) isUserPage = true;
		
		// On the user route an empty signed-in id is refused at once with the failure result.
		if( isUserPage && EgovUserDetailsHelper.getId().equals("")) return "redirect:/user/teaching/result."+urlExt+"?command=fail&message=bbs.notPower";
		
		if( isUserPage ){
			ToolsOrder toolsOrder = teachingService.getToolsOrderInfo(toolsOrderId);
			// On the user route only the order's own orderer may cancel it; unlike the update
			// routes, ROLE_ADMIN is not checked here.
			if( toolsOrder == null || ! toolsOrder.getOrderUserId().equals(EgovUserDetailsHelper.getId()) ) {
				return "redirect:/user/teaching/result."+urlExt+"?command=fail&message=bbs.notPower";
			}
		}

		/** 주문정보 삭제 및 주문교구재 삭제 */
		/** - 관리자인 경우에는 그냥 삭제처리 한다. */
		/** - 사용자인 경우에는 주문상태만 변경 처리 한다. C:주문취소*/
		if( isUserPage ){
			// User cancellation only sets status C on the order id, leaving the header and its
			// goods rows stored.
			ToolsOrder toolsOrder = new ToolsOrder();
			toolsOrder.setOrderStatus("C");
			toolsOrder.setToolsOrderId(toolsOrderId);

			teachingService.updateToolsOrderOrderSTatus(toolsOrder);
		}else{
		
			// The admin route removes the goods rows and then the header that they reference by
			// order id.
			teachingService.deleteOrderGoods(toolsOrderId);
			teachingService.deleteToolsOrder(toolsOrderId);
		}
		// goMenuCd is copied into the user result URL as sent; an absent parameter appears there
		// as the text null.
		String goMenuCd = request.getParameter("goMenuCd");
		if( isUserPage ){
			return "redirect:/user/teaching/result."+urlExt+"?command=delete&message=success.common.delete&goMenuCd="+goMenuCd;
		}else{
			return "redirect:/cms/teaching/tools/result.sko?command=delete&message=success.common.delete";
		}

	}

	/**
	 * Serves both the on-screen school statistics and its Excel version; they differ only in the
	 * view returned at the end.
	 */
	@RequestMapping(value={"/cms/teaching/order/statisSchool.sko", "/cms/teaching/order/statisSchoolExcel.sko"})
	public String statisSchool(@ModelAttribute("toolsOrder") ToolsOrder toolsOrder, HttpServletRequest request, ModelMap model) throws Exception	{

		// The total and the per-school rows are queried with the same bound search fields.
		int totCnt = teachingService.selectOrderStatisTotSumForSchool(toolsOrder);
		List<ToolsOrder> listTmp = teachingService.selectOrderStatisListForSchool(toolsOrder);
		List<ToolsOrder> list = new ArrayList<ToolsOrder>();
		// Each row gets area and school names the same way as the order list, without the school
		// type text.
		for(ToolsOrder order:listTmp){
			CategoryCode1VO cate1VO = new CategoryCode1VO();
	        cate1VO.setCateCd("AA");
	        cate1VO.setCate1Cd((order.getAplyAreaCd()!=null&&!order.getAplyAreaCd().equals(""))?order.getAplyAreaCd():"--no--");
	        CategoryCode1VO tmpCate1VO = (categoryService.selectCategoryCommonVO(cate1VO)==null)?new CategoryCode1VO():categoryService.selectCategoryCommonVO(cate1VO);
	        order.setAplyAreaStr(tmpCate1VO.getCate1Nm());

	        CategoryCode2VO cate2VO = new CategoryCode2VO();
	        cate2VO.setCateCd("AA");
	        cate2VO.setCate1Cd((order.getAplyAreaCd()!=null&&!order.getAplyAreaCd().equals(""))?order.getAplyAreaCd():"--no--");
	        cate2VO.setCate2Cd((order.getAplySchoolCd()!=null&&!order.getAplySchoolCd().equals(""))?order.getAplySchoolCd():"--no--");
	        CategoryCode2VO tmpCate2VO = (categoryService.selectCategoryCommonVO(cate2VO)==null)?new CategoryCode2VO():categoryService.selectCategoryCommonVO(cate2VO);
	        order.setAplySchoolStr(tmpCate2VO.getCate2Nm());

	        list.add(order);
		}

		CategoryCode1VO categoryCode1VO = new CategoryCode1VO();
	    categoryCode1VO.setCateCd("AB");
	    categoryCode1VO.setOrderField("CATE1_IDX");
	    categoryCode1VO.setOrderSort("asc");
	    categoryCode1VO.setCate1IsUse(true);

	    // resultList holds one single-entry map per active group-AB category, mapping that
	    // category's cate1 code to the goods item counts returned for it.
	    List resultList = new ArrayList();
	    List<CategoryCode1VO> cateList = categoryService.selectCategoryCommonListVO(categoryCode1VO);
	    for( CategoryCode1VO cate : cateList ) {
	    	String cateCd = cate.getCate1Cd();
	    	// categoryId is overwritten on the bound search object on each pass, so after the loop
	    	// it holds the last category's code; this is the same object the view receives as
	    	// toolsOrder.
	    	toolsOrder.setCategoryId(cateCd);
	    	List<ToolsOrderGoods> toGoods = teachingService.selectOrderGoodsItemCount(toolsOrder);
	    	Map map =  new HashMap();
	    	map.put(cateCd,toGoods);
	    	resultList.add(map);
	    }



	    // The view reads the per-category maps under totalCount, with cateList giving the
	    // categories in the same order.
	    model.addAttribute("totalCount", resultList);
		model.addAttribute("cateList", cateList);
		model.addAttribute("totCnt", totCnt);
		model.addAttribute("list", list);

		if(request.getRequestURI().indexOf("/cms/teaching/order/statisSchoolExcel")>=0){
			return "rfc3/cms/teaching/order/statis_school_excel";
		}else{
			return "rfc3/cms/teaching/order/statis_school";
		}
	}


	/**
	 * Supplies only the tool category list (group AB) and the area list (group AA); this handler
	 * runs no count queries itself.
	 */
	@RequestMapping(value={"/cms/teaching/order/statisArea.sko", "/cms/teaching/order/statisAreaExcel.sko"})
	public String statisArea(@ModelAttribute("toolsOrder") ToolsOrder toolsOrder, HttpServletRequest request, ModelMap model) throws Exception	{

		CategoryCode1VO categoryCode1VO1 = new CategoryCode1VO();
		categoryCode1VO1.setCateCd("AB");
		categoryCode1VO1.setOrderField("CATE1_IDX");
		categoryCode1VO1.setOrderSort("asc");
		categoryCode1VO1.setCate1IsUse(true);
		List<CategoryCode1VO> cateList1_1 = categoryService.selectCategoryCommonListVO(categoryCode1VO1);
		model.addAttribute("toolGubunList", cateList1_1);

        CategoryCode1VO categoryCode1VO = new CategoryCode1VO();
        categoryCode1VO.setCateCd("AA");
        categoryCode1VO.setOrderField("CATE1_IDX");
        categoryCode1VO.setOrderSort("asc");
        categoryCode1VO.setCate1IsUse(true);
        List<CategoryCode1VO> cateList1 = categoryService.selectCategoryCommonListVO(categoryCode1VO);
        model.addAttribute("areaList", cateList1);


		if(request.getRequestURI().indexOf("/cms/teaching/order/statisAreaExcel")>=0){
			return "rfc3/cms/teaching/order/statis_area_excel";
		}else{
			return "rfc3/cms/teaching/order/statis_area";
		}
	}

	/**
	 * Like statisArea, it supplies only the area list; the bound placardStatisVO reaches the view
	 * but is not read here.
	 */
	@RequestMapping(value={"/cms/teaching/order/placardStatisArea.sko", "/cms/teaching/order/placardStatisAreaExcel.sko"})
	public String placardStatisArea(@ModelAttribute("placardStatisVO") PlacardStatisVO placardStatisVO,
			HttpServletRequest request, ModelMap model) throws Exception	{

        CategoryCode1VO categoryCode1VO = new CategoryCode1VO();
        categoryCode1VO.setCateCd("AA");
        categoryCode1VO.setOrderField("CATE1_IDX");
        categoryCode1VO.setOrderSort("asc");
        categoryCode1VO.setCate1IsUse(true);
        List<CategoryCode1VO> cateList1 = categoryService.selectCategoryCommonListVO(categoryCode1VO);
        model.addAttribute("areaList", cateList1);


		if(request.getRequestURI().indexOf("/cms/teaching/order/placardStatisAreaExcel")>=0){
			return "rfc3/cms/teaching/order/placard_statis_area_excel";
		}else{

			return "rfc3/cms/teaching/order/placard_statis_area";
		}
	}

	@RequestMapping("/cms/teaching/order/getPlacardStatisInitial.sko")
	public String getPlacardStatisInitial(@ModelAttribute("placardStatisVO") PlacardStatisVO placardStatisVO,
			ModelMap model) throws Exception	{

		// deleteAllPlacard runs first, so the lookups below find a row for a data sid only after
		// an earlier list in this method has inserted it; later lists then update that row.
		teachingService.deleteAllPlacard();
		// Six extension lists are read by key, each entry carrying a data sid and its raw
		// extension value.
		List<PlacardStatisVO> areaCdList = teachingService.selectExtionListForPlacard("areaCd");
		List<PlacardStatisVO> schoolCdList = teachingService.selectExtionListForPlacard("schoolCd");
		List<PlacardStatisVO> hyeonSizeList = teachingService.selectExtionListForPlacard("hyeonSize");
		List<PlacardStatisVO> descSizeList = teachingService.selectExtionListForPlacard("descSize");
		List<PlacardStatisVO> ipGanSizeList = teachingService.selectExtionListForPlacard("ipGanSize");
		List<PlacardStatisVO> etcSizeList = teachingService.selectExtionListForPlacard("etcSize");

		// Area and school values are copied straight into the code fields, merged onto any row
		// already stored for that sid.
		for(PlacardStatisVO resultVO:areaCdList){
			PlacardStatisVO viewVO = teachingService.getPlacardInfo(resultVO.getDataSid());
			if(viewVO==null) viewVO = new PlacardStatisVO();
			viewVO.setDataSid(resultVO.getDataSid());
			viewVO.setAplyAreaCd(resultVO.getExtionValue());
			// Upsert: update when a row exists for the sid, otherwise insert, but only when the
			// sid is positive; entries with sid 0 or below are dropped.
			if(teachingService.isExistPlacardDataSid(viewVO.getDataSid())>0){
				teachingService.updatePlacard(viewVO);
			}else{
				if(viewVO.getDataSid()>0){
					teachingService.insertPlacard(viewVO);
				}
			}
		}
		for(PlacardStatisVO resultVO:schoolCdList){
			PlacardStatisVO viewVO = teachingService.getPlacardInfo(resultVO.getDataSid());
			if(viewVO==null) viewVO = new PlacardStatisVO();
			viewVO.setDataSid(resultVO.getDataSid());
			viewVO.setAplySchoolCd(resultVO.getExtionValue());
			if(teachingService.isExistPlacardDataSid(viewVO.getDataSid())>0){
				teachingService.updatePlacard(viewVO);
			}else{
				if(viewVO.getDataSid()>0){
					teachingService.insertPlacard(viewVO);
				}
			}
		}
		for(PlacardStatisVO resultVO:hyeonSizeList){
			PlacardStatisVO viewVO = teachingService.getPlacardInfo(resultVO.getDataSid());
			if(viewVO==null) viewVO = new PlacardStatisVO();
			// [:::] is a regex character class, so the value splits at every single colon, and
			// each piece containing × counts as one size. Example: 10×20:::30×40 splits into
			// 10×20, two empty pieces and 30×40, giving 2. A null extension value throws here.
			String[] sizeArr = resultVO.getExtionValue().split("[:::]");
			if(sizeArr!=null){
				int totCnt = 0;
				for(int i=0; i<sizeArr.length; i++){
					if(sizeArr[i].indexOf("×")>-1) totCnt++;
				}
				// Only the count is stored on the row, not the size strings.
				viewVO.setHyeonSizeCnt(totCnt);
			}
			viewVO.setDataSid(resultVO.getDataSid());
			if(teachingService.isExistPlacardDataSid(viewVO.getDataSid())>0){
				teachingService.updatePlacard(viewVO);
			}else{
				if(viewVO.getDataSid()>0){
					teachingService.insertPlacard(viewVO);
				}
			}
		}
		for(PlacardStatisVO resultVO:descSizeList){
			PlacardStatisVO viewVO = teachingService.getPlacardInfo(resultVO.getDataSid());
			if(viewVO==null) viewVO = new PlacardStatisVO();
			// Same counting rule as the hyeonSize list, stored in descSizeCnt.
			String[] sizeArr = resultVO.getExtionValue().split("[:::]");
			if(sizeArr!=null){
				int totCnt = 0;
				for(int i=0; i<sizeArr.length; i++){
					if(sizeArr[i].indexOf("×")>-1) totCnt++;
				}
				viewVO.setDescSizeCnt(totCnt);
			}
			viewVO.setDataSid(resultVO.getDataSid());
			if(teachingService.isExistPlacardDataSid(viewVO.getDataSid())>0){
				teachingService.updatePlacard(viewVO);
			}else{
				if(viewVO.getDataSid()>0){
					teachingService.insertPlacard(viewVO);
				}
			}
		}
		for(PlacardStatisVO resultVO:ipGanSizeList){
			PlacardStatisVO viewVO = teachingService.getPlacardInfo(resultVO.getDataSid());
			if(viewVO==null) viewVO = new PlacardStatisVO();
			// Same counting rule, stored in ipGanSizeCnt.
			String[] sizeArr = resultVO.getExtionValue().split("[:::]");
			if(sizeArr!=null){
				int totCnt = 0;
				for(int i=0; i<sizeArr.length; i++){
					if(sizeArr[i].indexOf("×")>-1) totCnt++;
				}
				viewVO.setIpGanSizeCnt(totCnt);
			}
			viewVO.setDataSid(resultVO.getDataSid());
			if(teachingService.isExistPlacardDataSid(viewVO.getDataSid())>0){
				teachingService.updatePlacard(viewVO);
			}else{
				if(viewVO.getDataSid()>0){
					teachingService.insertPlacard(viewVO);
				}
			}
		}
		for(PlacardStatisVO resultVO:etcSizeList){
			PlacardStatisVO viewVO = teachingService.getPlacardInfo(resultVO.getDataSid());
			if(viewVO==null) viewVO = new PlacardStatisVO();
			// Same counting rule, stored in etcSizeCnt.
			String[] sizeArr = resultVO.getExtionValue().split("[:::]");
			if(sizeArr!=null){
				int totCnt = 0;
				for(int i=0; i<sizeArr.length; i++){
					if(sizeArr[i].indexOf("×")>-1) totCnt++;
				}
				viewVO.setEtcSizeCnt(totCnt);
			}
			viewVO.setDataSid(resultVO.getDataSid());
			if(teachingService.isExistPlacardDataSid(viewVO.getDataSid())>0){
				teachingService.updatePlacard(viewVO);
			}else{
				if(viewVO.getDataSid()>0){
					teachingService.insertPlacard(viewVO);
				}
			}
		}

		// Reached once all six lists have been processed; any service exception ends the request
		// before this redirect.
		return "redirect:/cms/teaching/tools/result.sko?command=close&message=success.request.msg";
	
	}
	
}
