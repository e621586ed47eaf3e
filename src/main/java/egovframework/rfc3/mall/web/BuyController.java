/*
 * Handles the mall's web pages for saving goods to a wishlist or cart, checking out, and managing
 * orders afterwards, for both shoppers and CMS administrators. Every shopper-side handler settles
 * on one owner key: the logged-in user id, or the HTTP session id when nobody is logged in. That
 * key, together with the request's VOs, goes to GoodsService for cart rows and orders and to
 * ErpService for delivery plans. Checkout runs in order: step1 shows the chosen cart rows, step2
 * creates the order, step2_1 shows it, step2_2 records payment, and step3 confirms and sends an
 * SMS. Guest buyers get a "USR_" id; userLogin authenticates them and stores the security context
 * in the session, so later steps see them as logged in.
 */
package egovframework.rfc3.mall.web;

import com.ibatis.common.beans.ProbeException;

import egovframework.rfc3.common.util.EgovDateUtil;
import egovframework.rfc3.common.util.EgovFileScrty;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.common.util.RFConstants;
import egovframework.rfc3.fooderp.service.ErpService;
import egovframework.rfc3.fooderp.vo.DeliveryPlanVO;
import egovframework.rfc3.fooderp.vo.PlanSubVO;
import egovframework.rfc3.iam.manager.ViewManager;
import egovframework.rfc3.iam.security.authentication.rememberme.PersistentTokenBasedRememberMeServices;
import egovframework.rfc3.iam.security.authentication.rlauth.RealNameAuthenticationToken;
import egovframework.rfc3.iam.security.userdetails.EgovUserDetails;
import egovframework.rfc3.iam.security.userdetails.util.EgovUserDetailsHelper;
import egovframework.rfc3.iam.service.DomainService;
import egovframework.rfc3.iam.vo.DomainVO;
import egovframework.rfc3.login.vo.LoginVO;
import egovframework.rfc3.login.vo.SessionVO;
import egovframework.rfc3.mall.service.GoodsService;
import egovframework.rfc3.mall.vo.BuyGoodsDetailVO;
import egovframework.rfc3.mall.vo.BuyGoodsVO;
import egovframework.rfc3.mall.vo.BuyHistoryVO;
import egovframework.rfc3.mall.vo.BuyInfoVO;
import egovframework.rfc3.mall.vo.GoodsVO;
import egovframework.rfc3.mall.vo.MallSearchVO;
import egovframework.rfc3.mall.vo.MallSetupVO;
import egovframework.rfc3.mall.vo.ResultVO;
import egovframework.rfc3.mall.vo.SmsSendVO;
import egovframework.rfc3.menu.web.CmsManager;
import egovframework.rfc3.sso.web.SsoManager;
import egovframework.rfc3.user.service.MberManageService;
import egovframework.rfc3.user.vo.MberManageVO;
import egovframework.rte.fdl.idgnr.EgovIdGnrService;
import egovframework.rte.ptl.mvc.tags.ui.pagination.PaginationInfo;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.security.authentication.AuthenticationDetailsSource;
import org.springframework.security.authentication.AuthenticationManager;
import org.springframework.security.authentication.event.InteractiveAuthenticationSuccessEvent;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.authority.GrantedAuthorityImpl;
import org.springframework.security.core.context.SecurityContext;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.core.context.SecurityContextImpl;
import org.springframework.security.core.userdetails.memory.UserAttribute;
import org.springframework.security.web.authentication.WebAuthenticationDetailsSource;
import org.springframework.security.web.authentication.session.NullAuthenticatedSessionStrategy;
import org.springframework.security.web.authentication.session.SessionAuthenticationStrategy;
import org.springframework.stereotype.Controller;
import org.springframework.stereotype.Service;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.SessionAttributes;

@Controller
@Service("BuyController")
@SessionAttributes(types = SessionVO.class)
public class BuyController {	
	

	@Resource(name = "DomainService")
    private DomainService domainService;
    @Resource(name = "ssoManager")
    private SsoManager ssoManager;
    
	/**
	 * Supplies user-facing messages and the "Globals.ext" suffix that is appended to every mall
	 * URL this controller builds.
	 */
	@Resource(name = "egovMessageSource")	EgovMessageSource egovMessageSource;

	/** buyIdGnrService */
	@Resource(name = "RFCBuyIdGnrService")
	private EgovIdGnrService egovIdgenBuyService;
	/** buygoodsIdGnrService */
	@Resource(name = "RFCBuyGoodsIdGnrService")
	private EgovIdGnrService egovIdgenBuyGoodsService;
	/** detailIdGnrService */
	@Resource(name = "RFCDetailIdGnrService")
	private EgovIdGnrService egovIdgenDetailService; 
	
	/**
	 * Produces the numbers that guestlogin formats into "USR_" guest ids.
	 */
	@Resource(name = "RFCMallGuestGnrService") 
	private EgovIdGnrService egovIdgenMallGuestService;
	
	@Resource(name = "GoodsService")	private GoodsService goodsService;

	@Resource(name = "ErpService")	private ErpService erpService;
	
	/** EgovAuthenticationManager */
	@Resource(name="authenticationManager")
	private AuthenticationManager authenticationManager;
	
	/** userIdGnrId */
	@Resource(name="RFCUserIdGnrService")
	private EgovIdGnrService egovIdgenService;
	
	@Resource(name = "MberManageService")	private MberManageService mberManageService;
	
    @Resource(name="rememberMeServices")
    private PersistentTokenBasedRememberMeServices rememberMeServices;

	/**  Log */
	protected Log log = LogFactory.getLog(this.getClass());
	
	
	/**
	 * userLogin publishes its success event only when this is non-null.
	 */
	protected ApplicationEventPublisher eventPublisher;
	
	/** ViewManager */
    private ViewManager vm;
	
	
	/**
	 *관심상품, 장바구니 또는 바로구매에 제품을 담는 기능
	 *
	 * @param buyGoodsVO
	 * @param buyGoodsDetailVO
	 * @param mallSearchVO
	 * @param request
	 * @param response
	 * @param model
	 * @return String
	 * @exception Exception
	 */
	@RequestMapping(value = {"/mall/interest/addGoods.*","/mall/cart/addGoods.*","/mall/buy/addGoods.*"})
	public String addBuyGoodsList(@ModelAttribute("buyGoodsVO") BuyGoodsVO buyGoodsVO, @ModelAttribute("buyGoodsDetailVO") BuyGoodsDetailVO buyGoodsDetailVO, 
			@ModelAttribute("mallSearchVO") MallSearchVO mallSearchVO, HttpServletRequest request,
			HttpServletResponse response, ModelMap model) throws Exception {
		// Every mall handler opens with this gate: it throws ProbeException with the
		// "cms.isnot.compmall" message when the configured PROGRAM string lacks "mall".
		if(RFConstants.PROGRAM.indexOf("mall") < 0)  throw new ProbeException( egovMessageSource.getMessage("cms.isnot.compmall")); 
		// 관심상품 페이지 인가 구매 상품 페이지 인가 판단.
		String buyGoodsStatus = "I"; // 관심상품 기본값
		// Defaults describe the interest (wishlist) case. The URI tests below can override them.
		String messageId = "cms.interest.ok";
		ResultVO resultVO = new ResultVO();
		resultVO.setCommand("interest");
		resultVO.setUrl("/mall/interest." + egovMessageSource.getMessage("Globals.ext"));
		// The test runs on the whole request URI, context path included. The "buy" test comes
		// second, so it wins when both words appear.
		if(request.getRequestURI().indexOf("cart") >= 0) {
			buyGoodsStatus = "T"; // 장바구니용
			messageId = "cms.cart.ok";
			resultVO.setCommand("cart");
			resultVO.setUrl("/mall/cart." + egovMessageSource.getMessage("Globals.ext"));
		}
		// Direct purchase stores the goods as cart rows (status "T") and then sends the shopper to
		// step1. Unlike the other two, its URL carries the context path.
		if(request.getRequestURI().indexOf("buy") >= 0) {
			buyGoodsStatus = "T"; // 장바구니용
			messageId = "cms.cart.ok";
			resultVO.setCommand("buy");
			resultVO.setUrl(request.getContextPath() + "/mall/step1." + egovMessageSource.getMessage("Globals.ext"));
		}
		buyGoodsVO.setBuyGoodsType(buyGoodsStatus);
		// Logged-in users are keyed by their id. Anonymous shoppers are keyed by the session id,
		// so their rows are found again only within the same session.
		if(EgovUserDetailsHelper.getId() != null && !"".equals(EgovUserDetailsHelper.getId())) {
			// 사용자 id가 존재하면
			buyGoodsVO.setMberId(EgovUserDetailsHelper.getId());
		} else {
			buyGoodsVO.setMberId(request.getSession().getId()); // 비회원일때
		}
		//1. 일단 관심상품 정보가 해당 회원 id에 관심상품 정보가 있는지 확인한다.. 있에 이전에 들어온것에 추가하도록..
		BuyGoodsVO tempBuyGoodsVO = goodsService.getUserBuyGoods(buyGoodsVO); 
		// When there is no header row for this owner and goods, or the row has no goods code, a
		// fresh header with a new sid is inserted. Otherwise the existing header's sid, goods code
		// and buy code are reused, so repeated adds hang new detail rows under one header.
		if(tempBuyGoodsVO == null ||  tempBuyGoodsVO.getGoodsCode() == null || "".equals(tempBuyGoodsVO.getGoodsCode())) { // 해당 상품의 관심상품 정보가 없을 경우.
			buyGoodsVO.setBuyGoodsSid(egovIdgenBuyGoodsService.getNextLongId());
			goodsService.insertBuyGoods(buyGoodsVO); // 관심상품에 신규로 제품을 추가한다.
		} else {
			// 기존 관심상품 정보를 그대로 사용한다.
			buyGoodsVO.setBuyGoodsSid(tempBuyGoodsVO.getBuyGoodsSid());
			buyGoodsVO.setGoodsCode(tempBuyGoodsVO.getGoodsCode());
			buyGoodsVO.setBuyCode(tempBuyGoodsVO.getBuyCode());
		}

		// The product record supplies the unit multiplier, sale price, option-price flags and pack
		// type used for every detail row below.
		GoodsVO goodsVO = new GoodsVO(); 
		goodsVO.setGoodsCode(buyGoodsVO.getGoodsCode());
		goodsVO = goodsService.getGoods(goodsVO);
		// Collects the new detail sids joined by commas, for example "101,102". The string goes
		// into the result URL so the next page can select exactly these rows.
		String detailSid = "";
		// Multi-select form: each entry of goodsCountList is one row. The option, text and count
		// lists run parallel to it by index cnt, and each is read only when it is long enough.
		if(buyGoodsDetailVO.getGoodsCountList() != null) { // 제품을 여러개 선택 하였을 경우 처리..
			int cnt = 0;
			for(int count : buyGoodsDetailVO.getGoodsCountList()) { 
				//2. Detail 테이블에도 추가해준다.
				BuyGoodsDetailVO detailVO = new BuyGoodsDetailVO();
				detailVO.setDetailSid(egovIdgenDetailService.getNextLongId());
				detailVO.setBuyGoodsSid(buyGoodsVO.getBuyGoodsSid());
				detailVO.setBuyCode(buyGoodsVO.getBuyCode());
				detailVO.setGoodsCode(buyGoodsVO.getGoodsCode());
				if(!detailSid.equals("")) detailSid += ",";
				detailSid += detailVO.getDetailSid();
				// The stored count is the ordered quantity times the product's goodsNumCount. For
				// example, 3 ordered of a product whose goodsNumCount is 2 stores 6.
				detailVO.setGoodsCount(count * goodsVO.getGoodsNumCount());
				if(buyGoodsDetailVO.getGoodsOption1List() != null && buyGoodsDetailVO.getGoodsOption1List().size() > cnt) 
					detailVO.setGoodsOption1(buyGoodsDetailVO.getGoodsOption1List().get(cnt));
				if(buyGoodsDetailVO.getGoodsOption2List() != null && buyGoodsDetailVO.getGoodsOption2List().size() > cnt)
					detailVO.setGoodsOption2(buyGoodsDetailVO.getGoodsOption2List().get(cnt));
				// The base price uses the ordered quantity, not the multiplied count. For example,
				// sale price 5000 × 3 = 15000.
				detailVO.setGoodsPrice(goodsVO.getGoodsSalePrice()*count);
				// When a product flags an option as priced ("Y"), that option's value is parsed as
				// a number and multiplied by its option count. For example, option1 "1000" with
				// count 2 adds 2000, giving 17000. Both additions share one try block. A parse
				// failure or missing count on option1 therefore also skips option2, and the price
				// keeps whatever it held at that point.
				try {
					if(goodsVO.getGoodsOptionPrice1() != null && goodsVO.getGoodsOptionPrice1().equals("Y"))
						if(buyGoodsDetailVO.getGoodsOption1List() != null && buyGoodsDetailVO.getGoodsOption1List().size() > cnt)
							detailVO.setGoodsPrice(detailVO.getGoodsPrice() + (Long.parseLong(buyGoodsDetailVO.getGoodsOption1List().get(cnt)) * buyGoodsDetailVO.getGoodsOption1CountList().get(cnt)));
					if(goodsVO.getGoodsOptionPrice2() != null && goodsVO.getGoodsOptionPrice2().equals("Y"))
						if(buyGoodsDetailVO.getGoodsOption2List() != null && buyGoodsDetailVO.getGoodsOption2List().size() > cnt)
							detailVO.setGoodsPrice(detailVO.getGoodsPrice() + (Long.parseLong(buyGoodsDetailVO.getGoodsOption2List().get(cnt)) * buyGoodsDetailVO.getGoodsOption2CountList().get(cnt)));
				} catch (Exception e) {}
				
				// Option texts and counts are copied only when their lists reach this index, so
				// shorter lists leave later rows' fields unset.
				if(buyGoodsDetailVO.getGoodsOption1TextList() != null && buyGoodsDetailVO.getGoodsOption1TextList().size() > cnt)
					detailVO.setGoodsOptionText1(buyGoodsDetailVO.getGoodsOption1TextList().get(cnt));
				if(buyGoodsDetailVO.getGoodsOption2TextList() != null && buyGoodsDetailVO.getGoodsOption2TextList().size() > cnt)
					detailVO.setGoodsOptionText2(buyGoodsDetailVO.getGoodsOption2TextList().get(cnt));
				
				if(buyGoodsDetailVO.getGoodsOption1CountList() != null && buyGoodsDetailVO.getGoodsOption1CountList().size() > cnt)
					detailVO.setGoodsOptionCount1(buyGoodsDetailVO.getGoodsOption1CountList().get(cnt));
				if(buyGoodsDetailVO.getGoodsOption2CountList() != null && buyGoodsDetailVO.getGoodsOption2CountList().size() > cnt)
					detailVO.setGoodsOptionCount2(buyGoodsDetailVO.getGoodsOption2CountList().get(cnt));
				detailVO.setMberId(buyGoodsVO.getMberId());
				detailVO.setDetailStatus(buyGoodsStatus);
				detailVO.setPackTypeCd(goodsVO.getPackTypeCd());
				// One detail row is inserted per selected quantity entry. The row carries the same
				// status code as its header.
				goodsService.insertBuyGoodsDetail(detailVO);
				cnt++;
			}
		} else { // 제품을 하나만 선택 하였을 경우 처리..
			//2. Detail 테이블에도 추가해준다.
			BuyGoodsDetailVO detailVO = new BuyGoodsDetailVO();
			// Single-select form: same steps as the loop, but the values come from the scalar
			// fields of buyGoodsDetailVO.
			detailVO.setDetailSid(egovIdgenDetailService.getNextLongId());
			detailVO.setBuyGoodsSid(buyGoodsVO.getBuyGoodsSid());
			detailVO.setBuyCode(buyGoodsVO.getBuyCode());
			detailVO.setGoodsCode(buyGoodsVO.getGoodsCode());
			if(!detailSid.equals("")) detailSid += ",";
			detailSid += detailVO.getDetailSid();
			// For example, goodsCount 1 with goodsNumCount 4 stores 4.
			detailVO.setGoodsCount(buyGoodsDetailVO.getGoodsCount() * goodsVO.getGoodsNumCount());
			// Empty option strings are left unset rather than stored as "".
			if(buyGoodsDetailVO.getGoodsOption1() != null && !buyGoodsDetailVO.getGoodsOption1().equals(""))
				detailVO.setGoodsOption1(buyGoodsDetailVO.getGoodsOption1());
			if(buyGoodsDetailVO.getGoodsOption2() != null && !buyGoodsDetailVO.getGoodsOption2().equals(""))
				detailVO.setGoodsOption2(buyGoodsDetailVO.getGoodsOption2());
			// Sale price times the posted count. Option surcharges are added below under the same
			// "Y" flags, and a parse failure is silently ignored.
			detailVO.setGoodsPrice(goodsVO.getGoodsSalePrice()*buyGoodsDetailVO.getGoodsCount());
			try {
				if(goodsVO.getGoodsOptionPrice1() != null && goodsVO.getGoodsOptionPrice1().equals("Y"))
					if(buyGoodsDetailVO.getGoodsOption1() != null && !buyGoodsDetailVO.getGoodsOption1().equals(""))
						detailVO.setGoodsPrice(detailVO.getGoodsPrice() + (Long.parseLong(buyGoodsDetailVO.getGoodsOption1()) * buyGoodsDetailVO.getGoodsOptionCount1()));
				if(goodsVO.getGoodsOptionPrice2() != null && goodsVO.getGoodsOptionPrice2().equals("Y"))
					if(buyGoodsDetailVO.getGoodsOption2() != null && !buyGoodsDetailVO.getGoodsOption2().equals(""))
						detailVO.setGoodsPrice(detailVO.getGoodsPrice() + (Long.parseLong(buyGoodsDetailVO.getGoodsOption2()) * buyGoodsDetailVO.getGoodsOptionCount2()));
			} catch (Exception e) {}
			
			// Unlike the list branch, texts and counts are copied without any check, nulls
			// included.
			detailVO.setGoodsOptionText1(buyGoodsDetailVO.getGoodsOptionText1());
			detailVO.setGoodsOptionText2(buyGoodsDetailVO.getGoodsOptionText2());
			
			detailVO.setGoodsOptionCount1(buyGoodsDetailVO.getGoodsOptionCount1());
			detailVO.setGoodsOptionCount2(buyGoodsDetailVO.getGoodsOptionCount2());
			detailVO.setMberId(buyGoodsVO.getMberId());
			detailVO.setDetailStatus(buyGoodsStatus);
			detailVO.setPackTypeCd(goodsVO.getPackTypeCd());
			goodsService.insertBuyGoodsDetail(detailVO);
		}

		
		// The result view tells the parent frame to reload and then go to resultVO's URL.
		resultVO.setTarget("parent");
		resultVO.setAction("reload");
		resultVO.setMessage(egovMessageSource.getMessage(messageId));
		resultVO.setUrlExt(egovMessageSource.getMessage("Globals.ext"));
		// For example, the step1 URL becomes ".../mall/step1.<ext>?detailSid=101,102", so checkout
		// starts with just the rows added here.
		resultVO.setUrl(resultVO.getUrl() + "?detailSid=" + detailSid); 
		model.addAttribute("resultVO", resultVO);
		// Loads the menu and content layout for menuCd and contentsSid into the model for the
		// shared result view.
		CmsManager cm = new CmsManager(request);
		cm.setCMS(mallSearchVO.getMenuCd(), mallSearchVO.getContentsSid(), request, model);
		
		model.addAttribute("mallSearchVO", mallSearchVO);
		return "rfc3/user/mall/cart/result";
	}
	/**
	 *관심상품 또는 장바구니의 제품을 삭제하는 기능
	 *
	 * @param buyGoodsDetailVO
	 * @param mallSearchVO
	 * @param request
	 * @param response
	 * @param model
	 * @return String
	 * @exception Exception
	 */
	@RequestMapping("/mall/deleteDetail.*")
	public String selectInterestList(@ModelAttribute("buyGoodsDetailVO") BuyGoodsDetailVO buyGoodsDetailVO, 
			@ModelAttribute("mallSearchVO") MallSearchVO mallSearchVO, HttpServletRequest request,
			HttpServletResponse response, ModelMap model) throws Exception {
		if(RFConstants.PROGRAM.indexOf("mall") < 0)  throw new ProbeException( egovMessageSource.getMessage("cms.isnot.compmall")); 
		// The result view reloads the parent page after the delete.
		ResultVO resultVO = new ResultVO();
		resultVO.setCommand("delete");
		resultVO.setTarget("parent");
		resultVO.setAction("reload");
		// The owner key travels in the VO with the posted detail identifiers, so the delete is
		// scoped to the same owner key that added the rows.
		if(EgovUserDetailsHelper.getId() != null && !"".equals(EgovUserDetailsHelper.getId())) {
			// 사용자 id가  존재하면
			buyGoodsDetailVO.setMberId(EgovUserDetailsHelper.getId());
		} else {
			buyGoodsDetailVO.setMberId(request.getSession().getId()); // 비회원일때
		}
		// Removes the detail rows named by the posted VO.
		goodsService.deleteBuyGoodsDetail(buyGoodsDetailVO);
		model.addAttribute("resultVO", resultVO);
		return "rfc3/user/mall/cart/result";
	}
	/**
	 *관심상품에 목록 기능
	 *
	 * @param buyGoodsVO
	 * @param request
	 * @param response
	 * @param model
	 * @return String
	 * @exception Exception
	 */
	@RequestMapping( value = { "/mall/interest.*", "/mall/cart.*" })
	public String selectInterestList(@ModelAttribute("buyGoodsVO") BuyGoodsVO buyGoodsVO, 
			@ModelAttribute("mallSearchVO") MallSearchVO mallSearchVO, HttpServletRequest request,
			HttpServletResponse response, ModelMap model) throws Exception {
		if(RFConstants.PROGRAM.indexOf("mall") < 0)  throw new ProbeException( egovMessageSource.getMessage("cms.isnot.compmall")); 
		// Type and detail status are both set, so the list query filters the header and the rows
		// on the same code: "T" for cart, "I" for wishlist.
		if(request.getRequestURI().indexOf("cart") >= 0) {
			buyGoodsVO.setBuyGoodsType("T"); buyGoodsVO.setDetailStatus("T");
		} else {
			buyGoodsVO.setBuyGoodsType("I"); buyGoodsVO.setDetailStatus("I");
		}
		if(EgovUserDetailsHelper.getId() != null && !"".equals(EgovUserDetailsHelper.getId())) {
			// 사용자 id가 존재하면
			buyGoodsVO.setMberId(EgovUserDetailsHelper.getId());
		} else {
			buyGoodsVO.setMberId(request.getSession().getId()); // 비회원일때
		}
		// Comes back as flat detail rows. The loop below folds them into one BuyGoodsVO per goods
		// code.
		List<BuyGoodsDetailVO> buyGoodsDetailVOList = goodsService.selectBuyGoodsList(buyGoodsVO);
		List<BuyGoodsVO> buyGoodsList = new ArrayList<BuyGoodsVO>();
		BuyGoodsVO buygoodsVO = new BuyGoodsVO();
		String goodsCode = "";
		// A group is closed when the goods code changes. This relies on rows of one goods code
		// being adjacent in the result. For example, rows A, A, B give two groups, A with two rows
		// and B with one.
		for(BuyGoodsDetailVO detailVO : buyGoodsDetailVOList) {
			// A group that has no GoodsVO is never closed here or after the loop, so goods whose
			// lookup returns null do not appear as a group of their own.
			if(!goodsCode.equals("") && !goodsCode.equals(detailVO.getGoodsCode()) && buygoodsVO.getGoodsVO() != null) {
				buyGoodsList.add(buygoodsVO);
				buygoodsVO = new BuyGoodsVO();
			}
			// The product and its image files are fetched once per group, on the group's first
			// row.
			if(buygoodsVO.getGoodsVO() == null) {
				GoodsVO goodsVO =new GoodsVO();
				goodsVO.setGoodsCode(detailVO.getGoodsCode());
				goodsVO = goodsService.getGoods(goodsVO);
				if(goodsVO != null) {
					goodsVO.setGoodsFileVOList(goodsService.selectGoodsFileList(goodsVO));
					buygoodsVO.setGoodsVO(goodsVO);
				}
			}
			buygoodsVO.setGoodsCode(detailVO.getGoodsCode());
			buygoodsVO.addBuyGoodsDetailVOList(detailVO);
			goodsCode = detailVO.getGoodsCode();
		}
		// Adds the last open group, if any rows were seen and its product was found.
		if(!goodsCode.equals("") && buygoodsVO.getGoodsVO() != null)  buyGoodsList.add(buygoodsVO);
		model.addAttribute("buyGoodsList", buyGoodsList);
		CmsManager cm = new CmsManager(request);
		cm.setCMS(mallSearchVO.getMenuCd(), mallSearchVO.getContentsSid(), request, model);
		// The same data feeds two views, chosen again by the URI.
		if(request.getRequestURI().indexOf("cart") >= 0) return "rfc3/user/mall/cart/cart";
		return "rfc3/user/mall/cart/interest";
	}
	
	/**
	 * 구매1단계(1)
	 *
	 * @param buyGoodsVO
	 * @param request
	 * @param response
	 * @param model
	 * @return String
	 * @exception Exception
	 */
	@RequestMapping("/mall/step1.*")
	public String buyStep1(@ModelAttribute("buyGoodsVO") BuyGoodsVO buyGoodsVO, 
			@ModelAttribute("mallSearchVO") MallSearchVO mallSearchVO, HttpServletRequest request,
			HttpServletResponse response, ModelMap model) throws Exception {
		if(RFConstants.PROGRAM.indexOf("mall") < 0)  throw new ProbeException( egovMessageSource.getMessage("cms.isnot.compmall")); 
		// detailSid is the comma-joined list built by addBuyGoodsList.
		log.debug("DETAIL SID LIST : " + buyGoodsVO.getDetailSid());
		
		if(EgovUserDetailsHelper.getId() != null && !"".equals(EgovUserDetailsHelper.getId())) {
			// 사용자 id가 존재하면
			buyGoodsVO.setMberId(EgovUserDetailsHelper.getId());
			// Both the member id and the session id go to the query. Rows added before login were
			// stored with the session id as their member id.
			buyGoodsVO.setSessionId(request.getSession().getId());
			List<BuyGoodsDetailVO> buyGoodsDetailVOList = goodsService.selectBuyDetailList(buyGoodsVO);
			List<BuyGoodsVO> buyGoodsList = new ArrayList<BuyGoodsVO>();
			BuyGoodsVO buygoodsVO = new BuyGoodsVO();
			String goodsCode = "";
			// Same grouping as the cart list, but there is no GoodsVO check before closing a
			// group. A group whose product lookup returned null is still added, with a null
			// GoodsVO.
			for(BuyGoodsDetailVO detailVO : buyGoodsDetailVOList) {
				if(!goodsCode.equals("") && !goodsCode.equals(detailVO.getGoodsCode())) {
					buyGoodsList.add(buygoodsVO);
					buygoodsVO = new BuyGoodsVO();
				}
				if(buygoodsVO.getGoodsVO() == null) {
					GoodsVO goodsVO =new GoodsVO();
					goodsVO.setGoodsCode(detailVO.getGoodsCode());
					goodsVO = goodsService.getGoods(goodsVO);
					if(goodsVO != null) goodsVO.setGoodsFileVOList(goodsService.selectGoodsFileList(goodsVO));
					buygoodsVO.setGoodsVO(goodsVO);
				}
				buygoodsVO.setGoodsCode(detailVO.getGoodsCode());
				buygoodsVO.addBuyGoodsDetailVOList(detailVO);
				goodsCode = detailVO.getGoodsCode();
			}
			if(!goodsCode.equals("")) buyGoodsList.add(buygoodsVO);
			model.addAttribute("buyGoodsList", buyGoodsList);
			CmsManager cm = new CmsManager(request);
			cm.setCMS(mallSearchVO.getMenuCd(), mallSearchVO.getContentsSid(), request, model);
			
			// The member profile pre-fills the orderer form. An empty VO stands in when none
			// exists, so the view always has an object.
			MberManageVO mberManagerVO = new MberManageVO();
			mberManagerVO = goodsService.getMallUserInfo(EgovUserDetailsHelper.getId());
			if(mberManagerVO == null) mberManagerVO = new MberManageVO(); // 해당 사용자가 없으면 빈 정보를 넣어준다.
			model.addAttribute("mberManagerVO", mberManagerVO);
			// An empty order VO for the step1 form to bind into.
			BuyInfoVO buyInfoVO = new BuyInfoVO();
			
			model.addAttribute("buyInfoVO", buyInfoVO);
			return "rfc3/user/mall/buy/step1";
		} 
		// Not logged in: build the URL to return to after login. For example,
		// "/mall/step1.<ext>?detailSid=101,102&menuCd=M1".
		String returnUrl = "/mall/step1." + egovMessageSource.getMessage("Globals.ext")  + "?detailSid=" + buyGoodsVO.getDetailSid(); // 되돌아 올 주소를 미리 적어두자
    	if(mallSearchVO.getMenuCd() != null && !mallSearchVO.getMenuCd().equals("")) returnUrl += "&menuCd=" + mallSearchVO.getMenuCd(); // menu값을 주어 로그인 페이지의 html 를 다르게 출력하기 위해..

    	// Encoding keeps the whole path-and-query string together as a single parameter value.
    	returnUrl = URLEncoder.encode(returnUrl,"utf-8");
    	model.addAttribute("returnUrl", returnUrl);	
		// Sends the user to the SSO or local login page that getLoginUrl picks for this host.
		return "redirect:" + getLoginUrl(request);
	}
	@RequestMapping("/mall/step2.*")
	public String buyStep2(@ModelAttribute("buyInfoVO") BuyInfoVO buyInfoVO, 
			@ModelAttribute("mallSearchVO") MallSearchVO mallSearchVO, HttpServletRequest request,
			HttpServletResponse response, ModelMap model) throws Exception {
		if(RFConstants.PROGRAM.indexOf("mall") < 0)  throw new ProbeException( egovMessageSource.getMessage("cms.isnot.compmall")); 
		if(EgovUserDetailsHelper.getId() != null && !"".equals(EgovUserDetailsHelper.getId())) {
			// 사용자 id가 존재하면
			buyInfoVO.setCel(buyInfoVO.getCel().replace(",", "-"));
			buyInfoVO.setReceiveCel(buyInfoVO.getReceiveCel().replace(",", "-"));
			
			buyInfoVO.setTel(buyInfoVO.getTel().replace(",", "-"));
			buyInfoVO.setReceiveTel(buyInfoVO.getReceiveTel().replace(",", "-"));

			// A blank or all-space detail address is stored as "/" and a blank zipcode as "-", so
			// both columns always get a non-empty value.
			if(buyInfoVO.getReceiveDetailAddress() == null || "".equals(buyInfoVO.getReceiveDetailAddress().replace(" ", ""))) buyInfoVO.setReceiveDetailAddress("/");
			if(buyInfoVO.getReceiveZipcode() == null || "".equals(buyInfoVO.getReceiveZipcode().replace(" ", ""))) buyInfoVO.setReceiveZipcode("-");
			// New orders start in status "W". step2_2 may move them to "C".
			buyInfoVO.setBuyStatus("W");
			BuyGoodsVO buyGoodsVO = new BuyGoodsVO();
			MberManageVO mberManagerVO = null;
			// Ids containing "USR_" are the guest ids created by guestlogin. Only these take the
			// member-resolution path below.
			if(EgovUserDetailsHelper.getId().indexOf("USR_") >= 0) { // 게스트 사용자 일경우
				// 기존 회원이지만 비회원으로 구매되는 사용자인지 판단 먼저..
				mberManagerVO = goodsService.getMallUserInfo(EgovUserDetailsHelper.getId());
				if(mberManagerVO == null) mberManagerVO = goodsService.getMallGuestUserInfo(buyInfoVO);
				// A matching member is found, so this session is logged in under that member's id.
				if(mberManagerVO != null) {
					userLogin(mberManagerVO.getMberId(), request, response); // 해당 회원으로 로그인 시킨다(DB UPDATE 안함)
				}
				// No member was found, so a member record is created under the guest id. It gets
				// default group SGRP_00001, a fresh unique id, an encrypted random UUID as its
				// password, status "A" and today's date as its join date.
				if(mberManagerVO == null) { // 해당 사용자가 없을 경우
					mberManagerVO = new MberManageVO();
					mberManagerVO.setSgroupId("SGRP_00001"); // default 사용자 타입 설정. 
					
	    			// 1.1. 일반회원 ID를 결정한다.
	    			String uniqId = egovIdgenService.getNextStringId();
	    			
	    			mberManagerVO.setMberNm(buyInfoVO.getName());
	    			mberManagerVO.setUniqId(uniqId);
	    			String pass = EgovFileScrty.encryptPassword(UUID.randomUUID().toString());
	    			mberManagerVO.setMberId(EgovUserDetailsHelper.getId());
	    			mberManagerVO.setPassword(pass);
	    			mberManagerVO.setSbscrbDe(new Date());
	    			mberManagerVO.setMberSttusCode("A");// 게스트 사용자이기 때문에 자동 사용자 정보 생성시 승인 처리하도록...
	    			mberManagerVO.setAdres(buyInfoVO.getAddr());// 항상 최신 정보로...
	    			mberManagerVO.setDetailAdres(buyInfoVO.getDetail());// 항상 최신 정보로...
	    			mberManagerVO.setZip(buyInfoVO.getZipcode());// 항상 최신 정보로...
	    			mberManagerVO.setEmailAdres(buyInfoVO.getEmail());// 항상 최신 정보로...
	    			// A dashed phone needs at least three parts. "02-123-4567" sets area "02",
	    			// middle "123" and end "4567". Fewer parts leave these fields unset.
	    			if(buyInfoVO.getTel() != null && !"".equals(buyInfoVO.getTel())) {
		    			if(buyInfoVO.getTel().indexOf("-") >= 0) {
		    				String[] telArry = buyInfoVO.getTel().split("-");
		    				if(telArry.length >= 3) {
		    					mberManagerVO.setAreaNo(telArry[0]);
		    					mberManagerVO.setMiddleTelno(telArry[1]);
		    					mberManagerVO.setEndTelno(telArry[2]);
		    				}
		    			}
	    			}
	    			// A dashed mobile is split like the phone. Without dashes, 10 or more
	    			// characters are cut into the first 3, the middle, and the last 4. For
	    			// example, "01012345678" gives "010", "1234" and "5678", and "0111234567"
	    			// gives "011", "123" and "4567". Shorter values are left unset.
	    			if(buyInfoVO.getCel() != null && !"".equals(buyInfoVO.getCel())) {
		    			if(buyInfoVO.getCel().indexOf("-") >= 0) {
		    				String[] telArry = buyInfoVO.getCel().split("-");
		    				if(telArry.length >= 3) {
		    					mberManagerVO.setMoblfristNo(telArry[0]);
		    					mberManagerVO.setMoblmiddleNo(telArry[1]);
		    					mberManagerVO.setMoblendNo(telArry[2]);
		    				}
		    			} else {
		    				String cel = buyInfoVO.getCel();
		    				if(cel.length() >= 10) {
	    						mberManagerVO.setMoblfristNo(cel.substring(0, 3));
	    						mberManagerVO.setMoblmiddleNo(cel.substring(3,cel.length()-4));
	    						mberManagerVO.setMoblendNo(cel.substring(cel.length()-4, cel.length()));
	    					}
		    			}
	    			}
	    			// An empty email is stored as "@" so the column is never blank.
	    			if(mberManagerVO.getEmailAdres() == null || "".equals(mberManagerVO.getEmailAdres()))
	    				mberManagerVO.setEmailAdres("@");
	    			mberManageService.insertMberManage(mberManagerVO);
				} else { // 해당 회원으로 귀결 시킨다.
	    			// Existing member: group, address, email and phones are overwritten with this
	    			// order's details before the update.
	    			mberManagerVO.setSgroupId("SGRP_00001"); // default 사용자 타입 설정. 
	    			mberManagerVO.setAdres(buyInfoVO.getAddr());// 항상 최신 정보로...
	    			mberManagerVO.setDetailAdres(buyInfoVO.getDetail());// 항상 최신 정보로...
	    			mberManagerVO.setZip(buyInfoVO.getZipcode());// 항상 최신 정보로...
	    			mberManagerVO.setEmailAdres(buyInfoVO.getEmail());// 항상 최신 정보로...
	    			if(buyInfoVO.getTel() != null && !"".equals(buyInfoVO.getTel())) {
		    			if(buyInfoVO.getTel().indexOf("-") >= 0) {
		    				String[] telArry = buyInfoVO.getTel().split("-");
		    				if(telArry.length >= 3) {
		    					mberManagerVO.setAreaNo(telArry[0]);
		    					mberManagerVO.setMiddleTelno(telArry[1]);
		    					mberManagerVO.setEndTelno(telArry[2]);
		    				}
		    			}
	    			}
	    			if(buyInfoVO.getCel() != null && !"".equals(buyInfoVO.getCel())) {
		    			if(buyInfoVO.getCel().indexOf("-") >= 0) {
		    				String[] telArry = buyInfoVO.getCel().split("-");
		    				if(telArry.length >= 3) {
		    					mberManagerVO.setMoblfristNo(telArry[0]);
		    					mberManagerVO.setMoblmiddleNo(telArry[1]);
		    					mberManagerVO.setMoblendNo(telArry[2]);
		    				}
		    			} else {
		    				String cel = buyInfoVO.getCel();
		    				if(cel.length() >= 10) {
	    						mberManagerVO.setMoblfristNo(cel.substring(0, 3));
	    						mberManagerVO.setMoblmiddleNo(cel.substring(3,cel.length()-4));
	    						mberManagerVO.setMoblendNo(cel.substring(cel.length()-4, cel.length()));
	    					}
		    			}
	    			}
	    			goodsService.updateMallUserInfo(mberManagerVO);
				}
			}
			// The order and its rows are keyed to whatever id getId returns at this point.
			buyInfoVO.setMberId(EgovUserDetailsHelper.getId());
			buyGoodsVO.setMberId(EgovUserDetailsHelper.getId());
			buyGoodsVO.setSessionId(request.getSession().getId());
			// The posted detailSid list limits the order to the rows chosen in step1.
			buyGoodsVO.setDetailSid(buyInfoVO.getDetailSid());
			List<BuyGoodsDetailVO> buyGoodsDetailVOList = goodsService.selectBuyDetailList(buyGoodsVO);
			// With no matching rows, no order is created, but the redirect below still runs.
			if(buyGoodsDetailVOList.size() > 0) {
				// The order total is the sum of the rows' stored prices, option surcharges
				// included. For example, rows of 17000 and 5000 give 22000.
				long totalPrice = 0;
				for(BuyGoodsDetailVO detailVO : buyGoodsDetailVOList) {
					totalPrice += detailVO.getGoodsPrice();
				}
				buyInfoVO.setBuyTotalPrice(totalPrice);
				// The buy code is the current date as yyyyMMdd followed by the next id from the
				// buy-id generator.
				buyInfoVO.setBuyCode(EgovDateUtil.getDate(new Date(),"yyyyMMdd") + egovIdgenBuyService.getNextStringId());
				goodsService.insertBuyInfo(buyInfoVO);
				// Each new order gets a history entry recording the action and the client's IP.
				BuyHistoryVO history = new BuyHistoryVO();
				history.setBuyCode(buyInfoVO.getBuyCode());
				history.setBuyAction("구입정보 입력");
				history.setActionIp(request.getRemoteAddr());
				goodsService.insertBuyHistory(history);
				int cnt = 0;
				// Each chosen row is tied to the new buy code and set to "W". A non-empty memo at
				// the same index in deliveryMemoList wins over the single deliveryMemo. For
				// example, memos ["", "X"] give row 0 the general memo and row 1 "X".
				for(BuyGoodsDetailVO detailVO : buyGoodsDetailVOList) {
					detailVO.setBuyCode(buyInfoVO.getBuyCode());
					detailVO.setDetailStatus("W");
					if(buyInfoVO.getDeliveryMemoList() != null && buyInfoVO.getDeliveryMemoList().size() > cnt 
							&& !buyInfoVO.getDeliveryMemoList().get(cnt).equals("")) detailVO.setDeliveryMemo(buyInfoVO.getDeliveryMemoList().get(cnt));
					else detailVO.setDeliveryMemo(buyInfoVO.getDeliveryMemo());
					detailVO.setMberId(EgovUserDetailsHelper.getId());
					cnt++;
					goodsService.updateBuyGoodsDetail(detailVO);
				}
			
				// Re-reads the rows through the new buy code and groups them the same way as
				// step1.
				buyGoodsVO.setBuyCode(buyInfoVO.getBuyCode());
				buyGoodsDetailVOList = goodsService.selectBuyDetailList(buyGoodsVO);
				String goodsCode = "";
				List<BuyGoodsVO> buyGoodsList = new ArrayList<BuyGoodsVO>();
				BuyGoodsVO buygoodsVO = new BuyGoodsVO();
				for(BuyGoodsDetailVO detailVO : buyGoodsDetailVOList) {
					if(!goodsCode.equals("") && !goodsCode.equals(detailVO.getGoodsCode())) {
						buyGoodsList.add(buygoodsVO);
						buygoodsVO = new BuyGoodsVO();
					}
					if(buygoodsVO.getGoodsVO() == null) {
						GoodsVO goodsVO =new GoodsVO();
						goodsVO.setGoodsCode(detailVO.getGoodsCode());
						goodsVO = goodsService.getGoods(goodsVO);
						if(goodsVO != null) goodsVO.setGoodsFileVOList(goodsService.selectGoodsFileList(goodsVO));
						buygoodsVO.setGoodsVO(goodsVO);
					}
					buygoodsVO.setGoodsCode(detailVO.getGoodsCode());
					buygoodsVO.addBuyGoodsDetailVOList(detailVO);
					goodsCode = detailVO.getGoodsCode();
				}
				if(!goodsCode.equals("")) buyGoodsList.add(buygoodsVO);
				model.addAttribute("buyGoodsList", buyGoodsList);
				model.addAttribute("buyInfoVO", buyInfoVO);
			}
			// The new buy code is passed to step2_1, which looks the order up again under the
			// current id.
			return "redirect:/mall/step2_1." + egovMessageSource.getMessage("Globals.ext") + "?menuCd=" + mallSearchVO.getMenuCd() + "&buyCode=" + buyInfoVO.getBuyCode();
		} 
		String returnUrl = "/mall/step1." + egovMessageSource.getMessage("Globals.ext")  + "?detailSid=" + buyInfoVO.getDetailSid(); // 되돌아 올 주소를 미리 적어두자
    	if(mallSearchVO.getMenuCd() != null && !mallSearchVO.getMenuCd().equals("")) returnUrl += "&menuCd=" + mallSearchVO.getMenuCd(); // menu값을 주어 로그인 페이지의 html 를 다르게 출력하기 위해..

    	returnUrl = URLEncoder.encode(returnUrl,"utf-8");
    	model.addAttribute("returnUrl", returnUrl);	
		return "redirect:" + getLoginUrl(request);
	
	}
	@RequestMapping("/mall/step2_1.*")
	public String buyStep2_1(@ModelAttribute("buyInfoVO") BuyInfoVO buyInfoVO, 
			@ModelAttribute("mallSearchVO") MallSearchVO mallSearchVO, HttpServletRequest request,
			HttpServletResponse response, ModelMap model) throws Exception {
		if(RFConstants.PROGRAM.indexOf("mall") < 0)  throw new ProbeException( egovMessageSource.getMessage("cms.isnot.compmall")); 
		
		// Looks up one order by the bound buy code, scoped to the current user id.
		buyInfoVO.setMberId(EgovUserDetailsHelper.getId());
		buyInfoVO.setFirstIndex(0);
	    buyInfoVO.setRecordCountPerPage(1);
	    buyInfoVO = goodsService.getBuyInfo(buyInfoVO);
	    // An unknown buy code, or an order that belongs to someone else, goes to the site root.
	    if(buyInfoVO == null) return "redirect:/";
	    
		BuyGoodsVO buyGoodsVO = new BuyGoodsVO();
		buyGoodsVO.setBuyCode(buyInfoVO.getBuyCode());
		
		if(EgovUserDetailsHelper.getId() != null && !"".equals(EgovUserDetailsHelper.getId())) {
			// 사용자 id가 존재하면
			buyGoodsVO.setMberId(EgovUserDetailsHelper.getId());
			// Loads the order's rows by buy code with both owner keys, grouped as in step1.
			buyGoodsVO.setSessionId(request.getSession().getId());
			List<BuyGoodsDetailVO> buyGoodsDetailVOList = goodsService.selectBuyDetailList(buyGoodsVO);
			String goodsCode = "";
			List<BuyGoodsVO> buyGoodsList = new ArrayList<BuyGoodsVO>();
			BuyGoodsVO buygoodsVO = new BuyGoodsVO();
			for(BuyGoodsDetailVO detailVO : buyGoodsDetailVOList) {
				if(!goodsCode.equals("") && !goodsCode.equals(detailVO.getGoodsCode())) {
					buyGoodsList.add(buygoodsVO);
					buygoodsVO = new BuyGoodsVO();
				}
				if(buygoodsVO.getGoodsVO() == null) {
					GoodsVO goodsVO =new GoodsVO();
					goodsVO.setGoodsCode(detailVO.getGoodsCode());
					goodsVO = goodsService.getGoods(goodsVO);
					if(goodsVO != null) goodsVO.setGoodsFileVOList(goodsService.selectGoodsFileList(goodsVO));
					buygoodsVO.setGoodsVO(goodsVO);
				}
				buygoodsVO.setGoodsCode(detailVO.getGoodsCode());
				buygoodsVO.addBuyGoodsDetailVOList(detailVO);
				goodsCode = detailVO.getGoodsCode();
			}
			if(!goodsCode.equals("")) buyGoodsList.add(buygoodsVO);
			model.addAttribute("buyGoodsList", buyGoodsList);
			model.addAttribute("buyInfoVO", buyInfoVO);
			buyInfoVO.getBillType().equals("TRANSFER");
			
			CmsManager cm = new CmsManager(request);
			cm.setCMS(mallSearchVO.getMenuCd(), mallSearchVO.getContentsSid(), request, model);
			model.addAttribute("mallSearchVO", mallSearchVO);
			// Renders the payment page for the stored order.
			return "rfc3/user/mall/buy/step2";
		}
		String returnUrl = "/mall/step1." + egovMessageSource.getMessage("Globals.ext")  + "?detailSid=" + buyGoodsVO.getDetailSid(); // 되돌아 올 주소를 미리 적어두자
    	if(mallSearchVO.getMenuCd() != null && !mallSearchVO.getMenuCd().equals("")) returnUrl += "&menuCd=" + mallSearchVO.getMenuCd(); // menu값을 주어 로그인 페이지의 html 를 다르게 출력하기 위해..

    	returnUrl = URLEncoder.encode(returnUrl,"utf-8");
    	model.addAttribute("returnUrl", returnUrl);	
		return "redirect:" + getLoginUrl(request);
	}
	@RequestMapping("/mall/step2_2.*")
	public String buyStep2_2(@ModelAttribute("buyInfoVO") BuyInfoVO buyInfoVO, 
			@ModelAttribute("mallSearchVO") MallSearchVO mallSearchVO, HttpServletRequest request,
			HttpServletResponse response, ModelMap model) throws Exception {
		if(RFConstants.PROGRAM.indexOf("mall") < 0)  throw new ProbeException( egovMessageSource.getMessage("cms.isnot.compmall")); 
		
		if(EgovUserDetailsHelper.getId() != null && !"".equals(EgovUserDetailsHelper.getId())) {
			
			BuyInfoVO tempVO = new BuyInfoVO();
			buyInfoVO.setMberId(EgovUserDetailsHelper.getId());
			buyInfoVO.setFirstIndex(0);
		    buyInfoVO.setRecordCountPerPage(1);
		    // The stored order is the base. Only payment fields from the form are copied onto it.
		    // The stored order must have a bill type, because it is compared without a null check.
		    tempVO = goodsService.getBuyInfo(buyInfoVO);
		    if(tempVO == null) return "redirect:/";
		    // CARD and TRANSFER are marked "C" with the fixed date set to now. Bank and approval
		    // come from the form, and the account and payer name are cleared.
		    if(tempVO.getBillType().equals("CARD")) {
		    	tempVO.setFixed_dt(new Date());
		    	tempVO.setBuyStatus("C"); // 신용카드 결제는 결제완료로 처리한다.
		    	tempVO.setBillBank(buyInfoVO.getBillBank());
		    	tempVO.setBillAccount("");
		    	tempVO.setBillPayName("");
		    	tempVO.setBillApproval(buyInfoVO.getBillApproval());
		    } else if(tempVO.getBillType().equals("TRANSFER")) {
		    	tempVO.setFixed_dt(new Date());
		    	tempVO.setBuyStatus("C"); // 계좌이체 역시 바로 결제완료 처리한다.
		    	
		    	tempVO.setBillBank(buyInfoVO.getBillBank());
		    	tempVO.setBillAccount("");
		    	tempVO.setBillPayName("");
		    	tempVO.setBillApproval(buyInfoVO.getBillApproval());
		    } else if(tempVO.getBillType().equals("ACCOUNT")) {
		    	tempVO.setBuyStatus("W"); 
		    	tempVO.setBillBank(buyInfoVO.getBillBank());
		    	tempVO.setBillAccount(buyInfoVO.getBillAccount());
		    	tempVO.setBillPayName("");
		    	tempVO.setBillApproval(buyInfoVO.getBillApproval());
		    }
		    // Without an approval value the order goes back to "W", whatever the bill type. For
		    // example, a CARD payment with an empty approval ends as "W" even though its fixed
		    // date was just set.
		    if(buyInfoVO.getBillApproval() == null || "".equals(buyInfoVO.getBillApproval())) {
		    	tempVO.setBuyStatus("W");
		    }
			goodsService.updateBuyInfo(tempVO);
			// The buy code in this redirect comes from the posted VO.
			return "redirect:/mall/step3." + egovMessageSource.getMessage("Globals.ext") + "?menuCd=" + mallSearchVO.getMenuCd() + "&buyCode=" + buyInfoVO.getBuyCode();
		} 
		String returnUrl = "/mall/step1." + egovMessageSource.getMessage("Globals.ext")  + "?detailSid=" + buyInfoVO.getDetailSid(); // 되돌아 올 주소를 미리 적어두자
    	if(mallSearchVO.getMenuCd() != null && !mallSearchVO.getMenuCd().equals("")) returnUrl += "&menuCd=" + mallSearchVO.getMenuCd(); // menu값을 주어 로그인 페이지의 html 를 다르게 출력하기 위해..

    	returnUrl = URLEncoder.encode(returnUrl,"utf-8");
    	model.addAttribute("returnUrl", returnUrl);	
		return "redirect:" + getLoginUrl(request);
	}
	
	@RequestMapping("/mall/step3.*")
	public String buyStep4(@ModelAttribute("mallSearchVO") MallSearchVO mallSearchVO, HttpServletRequest request,
			HttpServletResponse response, ModelMap model) throws Exception {
		if(RFConstants.PROGRAM.indexOf("mall") < 0)  throw new ProbeException( egovMessageSource.getMessage("cms.isnot.compmall")); 
		BuyInfoVO buyInfoVO = new BuyInfoVO();
		// step3 takes the buy code from the search VO and scopes the lookup to the current owner
		// key.
		buyInfoVO.setBuyCode(mallSearchVO.getBuyCode());
		if(EgovUserDetailsHelper.getId() != null && !"".equals(EgovUserDetailsHelper.getId())) {
			// 사용자 id가 존재하면
			buyInfoVO.setMberId(EgovUserDetailsHelper.getId());
		} else {
			buyInfoVO.setMberId(request.getSession().getId()); // 비회원일때
		}
		buyInfoVO.setFirstIndex(0);
	    buyInfoVO.setRecordCountPerPage(1);
	    buyInfoVO = goodsService.getBuyInfo(buyInfoVO);
	    if(buyInfoVO == null) return "redirect:/";
	    
		BuyGoodsVO buyGoodsVO = new BuyGoodsVO();
		buyGoodsVO.setBuyCode(buyInfoVO.getBuyCode());
		
		if(EgovUserDetailsHelper.getId() != null && !"".equals(EgovUserDetailsHelper.getId())) {
			// 사용자 id가 존재하면
			buyGoodsVO.setMberId(EgovUserDetailsHelper.getId());
			buyGoodsVO.setSessionId(request.getSession().getId());
			List<BuyGoodsDetailVO> buyGoodsDetailVOList = goodsService.selectBuyDetailList(buyGoodsVO);
			String goodsCode = "";
			List<BuyGoodsVO> buyGoodsList = new ArrayList<BuyGoodsVO>();
			BuyGoodsVO buygoodsVO = new BuyGoodsVO();
			for(BuyGoodsDetailVO detailVO : buyGoodsDetailVOList) {
				if(!goodsCode.equals("") && !goodsCode.equals(detailVO.getGoodsCode())) {
					buyGoodsList.add(buygoodsVO);
					buygoodsVO = new BuyGoodsVO();
				}
				if(buygoodsVO.getGoodsVO() == null) {
					GoodsVO goodsVO =new GoodsVO();
					goodsVO.setGoodsCode(detailVO.getGoodsCode());
					goodsVO = goodsService.getGoods(goodsVO);
					if(goodsVO != null) goodsVO.setGoodsFileVOList(goodsService.selectGoodsFileList(goodsVO));
					buygoodsVO.setGoodsVO(goodsVO);
				}
				buygoodsVO.setGoodsCode(detailVO.getGoodsCode());
				buygoodsVO.addBuyGoodsDetailVOList(detailVO);
				goodsCode = detailVO.getGoodsCode();
			}
			if(!goodsCode.equals("")) buyGoodsList.add(buygoodsVO);
			model.addAttribute("buyGoodsList", buyGoodsList);
			model.addAttribute("buyInfoVO", buyInfoVO);
			
			CmsManager cm = new CmsManager(request);
			cm.setCMS(mallSearchVO.getMenuCd(), mallSearchVO.getContentsSid(), request, model);
			// Each request that renders this page sends the order-completed SMS.
			sendSms(buyInfoVO.getBuyCode(), "주문이 완료 되었습니다.", request); // sms 전송...
			return "rfc3/user/mall/buy/step3";
		} 
		String returnUrl = "/mall/step1." + egovMessageSource.getMessage("Globals.ext")  + "?detailSid=" + buyGoodsVO.getDetailSid(); // 되돌아 올 주소를 미리 적어두자
    	if(mallSearchVO.getMenuCd() != null && !mallSearchVO.getMenuCd().equals("")) returnUrl += "&menuCd=" + mallSearchVO.getMenuCd(); // menu값을 주어 로그인 페이지의 html 를 다르게 출력하기 위해..

    	returnUrl = URLEncoder.encode(returnUrl,"utf-8");
    	model.addAttribute("returnUrl", returnUrl);	
		return "redirect:" + getLoginUrl(request);
	}
	
	@RequestMapping("/mall/sendSms.*")
	public String sendSms(@ModelAttribute("smsSendVO") SmsSendVO smsSendVO, HttpServletRequest request,
			HttpServletResponse response, ModelMap model) throws Exception {
		// Only callers granted ADMINISTRATION on the "mall" resource may trigger SMS. Everyone
		// else gets an empty view name.
		if(!isGranted(request, response, "mall", null, "ADMINISTRATION")) return "";
		// Sends the same message once for each buy code in the posted list.
		if(smsSendVO.getBuyCode().size() > 0) {
			for(String buyCode : smsSendVO.getBuyCode())  sendSms(buyCode, smsSendVO.getSendMessage(), request);
			return "";
		}
		return "";
	}
	/**
	 * Sends one SMS request for an order through the URL stored under mall setup key "SMS_URL".
	 * When that setup row is missing, nothing is sent.
	 */
	private void sendSms(String buyCode, String message, HttpServletRequest request) throws Exception {
		MallSetupVO mallSetupVO = new MallSetupVO();
		mallSetupVO.setSetupKey("SMS_URL");
		mallSetupVO = goodsService.selectMallSetup(mallSetupVO);
		if(mallSetupVO != null) {
			URL url;
		    int responseCode = 0;
		    HttpURLConnection httpConn = null;
		    // A null setup value becomes "". Like any value without "http:" or "https:", it is
		    // then treated as a path on this server.
		    String smsUrl = mallSetupVO.getSetupValue() == null ? "":mallSetupVO.getSetupValue();
		    if(smsUrl.indexOf("http:") < 0 && smsUrl.indexOf("https:") < 0) {
		    	// 상대 경로이면 현재 서버 주소를 앞에 붙인다.
		    	String serverName = "";
		    	if(request.isSecure()) serverName = "https://" + request.getServerName();
		    	else serverName = "http://" + request.getServerName();
				if(request.getServerPort() != 80 && request.getServerPort() != 443)  serverName += ":" + request.getServerPort();
				smsUrl = serverName + smsUrl;
		    }
			try {
		    	url = new URL(smsUrl);
				request.getSession(true);

		        httpConn = (HttpURLConnection) url.openConnection();
		        httpConn.setDefaultUseCaches(false);
		        httpConn.setDoInput(true);
		        // With output enabled, the JDK's HttpURLConnection sends the written form body,
		        // switching GET to POST when the output stream is opened.
		        httpConn.setDoOutput(true);
		        httpConn.setRequestMethod("GET");
		        httpConn.setRequestProperty("content-type", "application/x-www-form-urlencoded");
		        DataOutputStream out = null;
		        out = new DataOutputStream(httpConn.getOutputStream());
		        // The body is "buyCode=<code>&message=<UTF-8 encoded text>". The buy code is
		        // written unencoded.
		        out.writeBytes("buyCode=" + buyCode);
		        out.writeBytes("&message=" + URLEncoder.encode(message,"UTF-8"));
		        out.flush();
		        // The response status and body are read in full before the streams are closed.
		        responseCode = httpConn.getResponseCode();
		        BufferedReader br = new BufferedReader(new InputStreamReader(httpConn.getInputStream()));
		        char[] buff = new char[1024];
		        String retstr = "";
		        int len = -1;
		        while((len = br.read(buff)) != -1){
		         retstr += new String(buff,0,len);
		        }
		        br.close();
		        out.close();
		    } catch (IOException ex) {
		        log.debug("HTTP ERROR : " + ex);
		    } finally {
		        // Always frees the connection, on success or error.
		        if(httpConn != null) httpConn.disconnect();
		    }
		}
	    
	}
	@RequestMapping("/mall/smstest.*")
	public void smstest(@ModelAttribute("buyInfoVO") BuyInfoVO buyInfoVO, HttpServletRequest request,
			HttpServletResponse response, ModelMap model) throws Exception {
		log.info("=====================================================================================================================");
		// Logs the buy code posted to this endpoint.
		log.info("BUYCODE : " + buyInfoVO.getBuyCode());
		log.info("=====================================================================================================================");
	}
	@RequestMapping("/cms/mall/changeStatus.sko")
	public String changeStatus(@ModelAttribute("BuyInfoVO") BuyInfoVO buyInfoVO, 
			HttpServletRequest request,
			HttpServletResponse response, ModelMap model) throws Exception {
		if(RFConstants.PROGRAM.indexOf("mall") < 0)  throw new ProbeException( egovMessageSource.getMessage("cms.isnot.compmall")); 
		// The requested status is taken before the bound VO is replaced by the stored order.
		String status = buyInfoVO.getChangeStatus();	
		
		buyInfoVO.setFirstIndex(0);
		buyInfoVO.setRecordCountPerPage(1);
		buyInfoVO = goodsService.getBuyInfo(buyInfoVO);
		
		if(buyInfoVO != null) {
			buyInfoVO.setBuyStatus(status);
			// Statuses "C", "P" and "E" keep an existing fixed date, or set it to now if absent.
			// Any other status clears it. For example, moving a "C" order to "R" erases its fixed
			// date.
			if(status.equals("C") || status.equals("P") || status.equals("E")) {
				if(buyInfoVO.getFixed_dt() == null) buyInfoVO.setFixed_dt(new Date());
			} else buyInfoVO.setFixed_dt(null);
			goodsService.updateBuyInfo(buyInfoVO);
			ResultVO resultVO = new ResultVO();
			resultVO.setCommand("action");
			resultVO.setTarget("parent");
			resultVO.setAction("submit");
			resultVO.setMessage(egovMessageSource.getMessage("cms.change.ok"));
			model.addAttribute("resultVO", resultVO);
		}
		// The view is returned even when the order is not found. In that case no resultVO is in
		// the model.
		return "rfc3/cms/mall/goods/result";
	}
	
	@RequestMapping("/cms/mall/deleteBuyinfo.sko")
	public String deleteBuyinfo(@ModelAttribute("BuyInfoVO") BuyInfoVO buyInfoVO, 
			HttpServletRequest request,
			HttpServletResponse response, ModelMap model) throws Exception {
		if(RFConstants.PROGRAM.indexOf("mall") < 0)  throw new ProbeException( egovMessageSource.getMessage("cms.isnot.compmall")); 
		// Detail rows are deleted before the order header they belong to.
		goodsService.deleteBuyGodsDetail(buyInfoVO);
		goodsService.deleteBuyInfo(buyInfoVO);
		
		if(buyInfoVO != null) {
			ResultVO resultVO = new ResultVO();
			resultVO.setCommand("delete");
			resultVO.setTarget("parent");
			resultVO.setAction("submit");
			resultVO.setMessage("해당주문을 삭제 하였습니다.");
			model.addAttribute("resultVO", resultVO);
		}
		return "rfc3/cms/mall/goods/result";
	}
	
	@RequestMapping("/cms/mall/changeDetailStatus.sko")
	public String changeDetailStatus(@ModelAttribute("BuyGoodsDetailVO") BuyGoodsDetailVO buyGoodsDetailVO, 
			HttpServletRequest request,
			HttpServletResponse response, ModelMap model) throws Exception {
		if(RFConstants.PROGRAM.indexOf("mall") < 0)  throw new ProbeException( egovMessageSource.getMessage("cms.isnot.compmall")); 
		// The new status is read before the VO is replaced by the stored detail row.
		String status = buyGoodsDetailVO.getChangeStatus();	
		buyGoodsDetailVO = goodsService.getBuyDetail(buyGoodsDetailVO);
		if(buyGoodsDetailVO != null) {
			buyGoodsDetailVO.setDetailStatus(status);
			goodsService.updateBuyGoodsDetail(buyGoodsDetailVO);
			ResultVO resultVO = new ResultVO();
			resultVO.setCommand("action");
			resultVO.setTarget("parent");
			resultVO.setAction("submit");
			resultVO.setMessage(egovMessageSource.getMessage("cms.change.ok"));
			model.addAttribute("resultVO", resultVO);
		}
		return "rfc3/cms/mall/goods/result";
	}
	
	/**
	 * 구매 목록 (사용자 / 관리자)
	 *
	 * @param buyInfoVO
	 * @param mallSearchVO
	 * @param request
	 * @param response
	 * @param model
	 * @return String
	 * @exception Exception
	 */
	@RequestMapping( value = { "/mall/buylist", "/cms/mall/buylist.sko" })
	public String selectBuyList(@ModelAttribute("BuyInfoVO") BuyInfoVO buyInfoVO, 
			@ModelAttribute("mallSearchVO") MallSearchVO mallSearchVO, HttpServletRequest request,
			HttpServletResponse response, ModelMap model) throws Exception {
		if(RFConstants.PROGRAM.indexOf("mall") < 0)  throw new ProbeException( egovMessageSource.getMessage("cms.isnot.compmall")); 
		List<BuyInfoVO> buyInfoVOList = new ArrayList<BuyInfoVO>();
		List<BuyInfoVO> tempBuyInfoVOList = new ArrayList<BuyInfoVO>();
		// Shopper path: lists only the orders under the caller's owner key.
		if(request.getRequestURI().indexOf("cms") < 0) {
			if(EgovUserDetailsHelper.getId() != null && !"".equals(EgovUserDetailsHelper.getId())) {
				// 사용자 id가 존재하면
				buyInfoVO.setMberId(EgovUserDetailsHelper.getId());
			} else {
				buyInfoVO.setMberId(request.getSession().getId()); // 비회원일때
			}
		} else {
			// 관리자 일때..
			buyInfoVO.setManager(true);
			// Admin date filters take date strings and widen them to whole days, from 00:00:00 on
			// the start date to 23:59:59 on the end date. Timestamp.valueOf throws
			// IllegalArgumentException when the string is not a yyyy-mm-dd date.
			if(buyInfoVO.getStartDate() != null && !"".equals(buyInfoVO.getStartDate())) buyInfoVO.setStart_dt(Timestamp.valueOf(buyInfoVO.getStartDate() + " 00:00:00"));
			if(buyInfoVO.getEndDate() != null && !"".equals(buyInfoVO.getEndDate())) buyInfoVO.setEnd_dt(Timestamp.valueOf(buyInfoVO.getEndDate() + " 23:59:59"));
			GoodsVO goodsVO = new GoodsVO();
			// The goods count is used as the page size, so the admin filter list holds every
			// product.
			int totalPage = goodsService.selectGoodsTotal(goodsVO);
			goodsVO.setFirstIndex(0);
			goodsVO.setRecordCountPerPage(totalPage);
			List<GoodsVO> goodsVOList = new ArrayList<GoodsVO>();
			goodsVOList = goodsService.selectGoodsList(goodsVO);
			model.addAttribute("goodsVOList", goodsVOList);
		}
		
		isGranted(request,response,"mall",mallSearchVO.getMenuCd(), "ADMINISTRATION");
		
		// 목록 페이지 작업
		PaginationInfo paginationInfo = new PaginationInfo();
		// PaginationInfo gives firstRecordIndex = (page − 1) × unit and lastRecordIndex = page ×
		// unit. For example, page 3 with 10 per page gives 20 and 30.
		paginationInfo.setCurrentPageNo(buyInfoVO.getPageIndex());
		paginationInfo.setRecordCountPerPage(buyInfoVO.getPageUnit());
		paginationInfo.setPageSize(buyInfoVO.getPageSize());
		buyInfoVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		buyInfoVO.setLastIndex(paginationInfo.getLastRecordIndex());
		buyInfoVO.setRecordCountPerPage(paginationInfo.getRecordCountPerPage());
	    int totalPage = goodsService.selectBuyListTotal(buyInfoVO);
	    mallSearchVO.setGoodsCount(totalPage);
	    paginationInfo.setTotalRecordCount(totalPage);
		// A page past the end is pulled back to the last page. For example, 25 orders at 10 per
		// page is 3 pages, so a request for page 5 shows page 3 from index 20.
		if(paginationInfo.getCurrentPageNo() > paginationInfo.getTotalPageCount()) {
			buyInfoVO.setPageIndex(paginationInfo.getTotalPageCount());
			paginationInfo.setCurrentPageNo(paginationInfo.getTotalPageCount());
			buyInfoVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		}
		model.addAttribute("paginationInfo", paginationInfo);
		tempBuyInfoVOList = goodsService.selectBuyList(buyInfoVO);	
		// Each listed order gets its row count and a summary title.
		for(BuyInfoVO infoVO : tempBuyInfoVOList) {
			BuyGoodsVO buyGoodsVO = new BuyGoodsVO();
			buyGoodsVO.setBuyCode(infoVO.getBuyCode());
			// This VO has no owner id, only the buy code, and carries the manager flag the admin
			// detail lookups use.
			buyGoodsVO.setManager(true);
			List<BuyGoodsDetailVO> buyGoodsDetailVOList = goodsService.selectBuyDetailList(buyGoodsVO);
			infoVO.setGoodsCount(buyGoodsDetailVOList.size());
			if(buyGoodsDetailVOList.size() > 0) {
				String goodsTitle = buyGoodsDetailVOList.get(0).getGoodsTitle(); 
				// More than one row appends " 외 " and the number of other rows. For example, three
				// rows whose first title is "Apple" give "Apple 외 2".
				if(buyGoodsDetailVOList.size() > 1) goodsTitle += " 외 " + (buyGoodsDetailVOList.size() - 1);
				infoVO.setGoodsTitle(goodsTitle);
			}
			buyInfoVOList.add(infoVO);
		}
		
		model.addAttribute("buyInfoVOList", buyInfoVOList);
		model.addAttribute("mallSearchVO", mallSearchVO);
		model.addAttribute("buyInfoVO", buyInfoVO);
		CmsManager cm = new CmsManager(request);
		cm.setCMS(mallSearchVO.getMenuCd(), mallSearchVO.getContentsSid(), request, model);
		if(request.getRequestURI().indexOf("cms") < 0) {
			return "rfc3/user/mall/buy/buylist";
		}
		return "rfc3/cms/mall/buy/buylist";
	}
	/**
	 * 구매 상세 목록 (사용자 / 관리자)
	 *
	 * @param buyInfoVO
	 * @param mallSearchVO
	 * @param request
	 * @param response
	 * @param model
	 * @return String
	 * @exception Exception
	 */
	@RequestMapping( value = { "/mall/buydetaillist.*", "/cms/mall/buydetaillist.sko" })
	public String buydetaillist(@ModelAttribute("BuyInfoVO") BuyInfoVO buyInfoVO, 
			@ModelAttribute("mallSearchVO") MallSearchVO mallSearchVO, HttpServletRequest request,
			HttpServletResponse response, ModelMap model) throws Exception {
		if(RFConstants.PROGRAM.indexOf("mall") < 0)  throw new ProbeException( egovMessageSource.getMessage("cms.isnot.compmall")); 
		// The untouched search VO is kept so the detail view can return to the list with the same
		// filters.
		model.addAttribute("originalInfoVO", buyInfoVO); // view 에서 원래 검색 조건으로 돌아가기 위해 ...
		
		// A separate VO carries only the buy code and paging, plus status for admins, so other
		// bound search fields do not narrow the lookup.
		BuyInfoVO buyInfoVO1 = new BuyInfoVO();
		buyInfoVO1.setBuyCode(buyInfoVO.getBuyCode());
		buyInfoVO1.setFirstIndex(0);
	    buyInfoVO1.setRecordCountPerPage(1);
	    if(request.getRequestURI().indexOf("cms") >= 0)  {
	    	buyInfoVO1.setManager(true);
	    	if(buyInfoVO.getBuyStatus() != null) 	buyInfoVO1.setBuyStatus(buyInfoVO.getBuyStatus());
	    }
	    buyInfoVO1 = goodsService.getBuyInfo(buyInfoVO1);
	   
		BuyGoodsVO buyGoodsVO = new BuyGoodsVO();
		// When the order lookup finds nothing, the requested buy code is still used for the row
		// query.
		buyGoodsVO.setBuyCode(buyInfoVO1 != null ? buyInfoVO1.getBuyCode() : buyInfoVO.getBuyCode());
		
		if(EgovUserDetailsHelper.getId() != null && !"".equals(EgovUserDetailsHelper.getId())) {
			// 사용자 id가 존재하면
			if(request.getRequestURI().indexOf("cms") < 0) {
				buyGoodsVO.setMberId(EgovUserDetailsHelper.getId());
				buyGoodsVO.setSessionId(request.getSession().getId());
				// A shopper viewing an order that belongs to neither their user id nor their
				// session id gets an empty order VO. The row query then runs with blank owner ids.
				if(buyInfoVO1 != null && (!buyInfoVO1.getMberId().equals(EgovUserDetailsHelper.getId()) && !buyInfoVO1.getMberId().equals(request.getSession().getId()))) {
					buyInfoVO1 = new BuyInfoVO(); // 비어 있는 VO 로 변경....
					buyGoodsVO.setMberId("");
					buyGoodsVO.setSessionId("");
				}
			} else {
				// Admins query rows with the manager flag and no owner ids.
				buyGoodsVO.setManager(true);
			}
			List<BuyGoodsDetailVO> buyGoodsDetailVOList = goodsService.selectBuyDetailList(buyGoodsVO);
			String goodsCode = "";
			List<BuyGoodsVO> buyGoodsList = new ArrayList<BuyGoodsVO>();
			BuyGoodsVO buygoodsVO = new BuyGoodsVO();
			for(BuyGoodsDetailVO detailVO : buyGoodsDetailVOList) {
				if(!goodsCode.equals("") && !goodsCode.equals(detailVO.getGoodsCode())) {
					buyGoodsList.add(buygoodsVO);
					buygoodsVO = new BuyGoodsVO();
				}
				if(buygoodsVO.getGoodsVO() == null) {
					GoodsVO goodsVO =new GoodsVO();
					goodsVO.setGoodsCode(detailVO.getGoodsCode());
					goodsVO = goodsService.getGoods(goodsVO);
					if(goodsVO != null) {
						goodsVO.setGoodsFileVOList(goodsService.selectGoodsFileList(goodsVO));
						buygoodsVO.setGoodsVO(goodsVO);
					}
				}
				buygoodsVO.setGoodsCode(detailVO.getGoodsCode());
				List<DeliveryPlanVO> deliveryPlanVOList = null;
				// Delivery plans are fetched by the order's buy code and attached to every row. An
				// order VO without a buy code leaves the rows with a null plan list.
				if(buyInfoVO1 != null && buyInfoVO1.getBuyCode() != null && !"".equals(buyInfoVO1.getBuyCode())) {
					deliveryPlanVOList = erpService.selectDeliveryPlan(buyInfoVO1.getBuyCode());
				}
				detailVO.setDeliveryPlanVOList(deliveryPlanVOList);
				buygoodsVO.addBuyGoodsDetailVOList(detailVO);
				goodsCode = detailVO.getGoodsCode();
			}
			if(!goodsCode.equals("")) buyGoodsList.add(buygoodsVO);
			model.addAttribute("buyGoodsList", buyGoodsList);
			model.addAttribute("buyInfoVO", buyInfoVO1);
			if(request.getRequestURI().indexOf("cms") < 0) {
				CmsManager cm = new CmsManager(request);
				cm.setCMS(mallSearchVO.getMenuCd(), mallSearchVO.getContentsSid(), request, model);
				return "rfc3/user/mall/buy/detaillist";
			} else {
				return "rfc3/cms/mall/buy/detaillist";
			}
		} 
		String returnUrl = "/mall/step1." + egovMessageSource.getMessage("Globals.ext")  + "?detailSid=" + buyGoodsVO.getDetailSid(); // 되돌아 올 주소를 미리 적어두자
    	if(mallSearchVO.getMenuCd() != null && !mallSearchVO.getMenuCd().equals("")) returnUrl += "&menuCd=" + mallSearchVO.getMenuCd(); // menu값을 주어 로그인 페이지의 html 를 다르게 출력하기 위해..

    	returnUrl = URLEncoder.encode(returnUrl,"utf-8");
    	model.addAttribute("returnUrl", returnUrl);	
		return "redirect:" + getLoginUrl(request);
	}
	
	/**
	 * 구매관리 > 구매내역 보기에 배송계획 팝업 프로그램
	 *
	 * @param buyInfoVO
	 * @param request
	 * @param response
	 * @param model
	 * @return String
	 * @exception Exception
	 */
	@RequestMapping("/mall/deliveryPlan.*")
	public String deliveryPlan(@ModelAttribute("deliveryPlanVO")DeliveryPlanVO deliveryPlanVO,@ModelAttribute("BuyInfoVO")BuyInfoVO buyInfoVO, @ModelAttribute("planSubVO")PlanSubVO planSubVO,HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {
		deliveryPlanVO = erpService.getDeliveryPlan(deliveryPlanVO);
		// Plan pages are shown only when the plan's order belongs to the caller. Any other case,
		// including an unknown plan, goes to the site root.
		if(!isOwnPlan(deliveryPlanVO, request)) return "redirect:/";
		// When the plan already has edited sub-rows, those are shown. Otherwise the default pack
		// list is shown.
		int change = erpService.selectDeliveryPlanSubTotal(deliveryPlanVO);
		List<PlanSubVO> planSubVOList = new ArrayList<PlanSubVO>();
		List<PlanSubVO> changeSubVOList = new ArrayList<PlanSubVO>();
		if(change > 0){
			planSubVOList = erpService.selectDeliveryPlanSubList(deliveryPlanVO);
		}else{
			planSubVOList = erpService.selectDeliveryPlanPackList(deliveryPlanVO);
		}

		// The change list is loaded whichever source is shown.
		changeSubVOList = erpService.selectDeliveryPlanChangeList(deliveryPlanVO);
		model.addAttribute("planSubVOList",planSubVOList);
		model.addAttribute("changeSubVOList",changeSubVOList);
		model.addAttribute("deliveryPlanVO",deliveryPlanVO);
		return "rfc3/user/mall/buy/detailplan";
	}


	/**
	 * 구매관리 > 구매내역 보기에 배송계획 팝업 프로그램에서 교체 관련
	 *
	 * @param buyInfoVO
	 * @param request
	 * @param response
	 * @param model
	 * @return String
	 * @exception Exception
	 */
	@RequestMapping("/mall/changeplan.*")
	public String changeplan(@ModelAttribute("deliveryPlanVO")DeliveryPlanVO deliveryPlanVO,@ModelAttribute("BuyInfoVO")BuyInfoVO buyInfoVO, @ModelAttribute("planSubVO")PlanSubVO planSubVO,HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {
		deliveryPlanVO = erpService.getDeliveryPlan(deliveryPlanVO);
		// Same ownership check as deliveryPlan.
		if(!isOwnPlan(deliveryPlanVO, request)) return "redirect:/";
		List<PlanSubVO> changeSubVOList = new ArrayList<PlanSubVO>();
		changeSubVOList = erpService.selectDeliveryPlanChangeList(deliveryPlanVO);
		model.addAttribute("changeSubVOList",changeSubVOList);
		model.addAttribute("deliveryPlanVO",deliveryPlanVO);
		return "rfc3/user/mall/buy/changeplan";
	}
	/**
	 * 구매관리 > 구매내역 보기에 배송계획 팝업 프로그램에서 실주문 수정 관련
	 *
	 * @param buyInfoVO
	 * @param request
	 * @param response
	 * @param model
	 * @return String
	 * @exception Exception
	 */
	@RequestMapping("/mall/modofyplansub.*")
	public String modofyplansub(@ModelAttribute("deliveryPlanVO")DeliveryPlanVO deliveryPlanVO,@ModelAttribute("BuyInfoVO")BuyInfoVO buyInfoVO, @ModelAttribute("planSubVO")PlanSubVO planSubVO,HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {
		deliveryPlanVO = erpService.getDeliveryPlan(deliveryPlanVO);
		if(!isOwnPlan(deliveryPlanVO, request)) return "redirect:/";
		// All existing sub-rows are deleted first and then rebuilt from the posted lists. The
		// prod, amount, unit and price lists must be at least as long as the pack-number list, or
		// the loop throws after the delete.
		erpService.deleteDeliveryPlanSub(deliveryPlanVO);

		// Each index i makes one sub-row from the i-th entry of every parallel list.
		for(int i=0;i<planSubVO.getPacknoList().size();i++){
			PlanSubVO planSubVOTemp = new PlanSubVO();
			planSubVOTemp.setDeliSid(deliveryPlanVO.getDeliSid());
			planSubVOTemp.setPackNo(planSubVO.getPacknoList().get(i));
			planSubVOTemp.setProdCd(planSubVO.getProdcdList().get(i));
			planSubVOTemp.setPackunitamt(planSubVO.getPackunitamtList().get(i));
			planSubVOTemp.setPackunitcd(planSubVO.getPackunitcdList().get(i));
			planSubVOTemp.setUnitprice(planSubVO.getUnitpriceList().get(i));

			erpService.insertDeliveryPlanSub(planSubVOTemp);
		}


		// Returns to the plan popup for the same order, plan sid and plan date.
		return "redirect:/mall/deliveryPlan." + egovMessageSource.getMessage("Globals.ext") + "?orderNo=" + deliveryPlanVO.getOrderNo() + "&deliSid=" + deliveryPlanVO.getDeliSid() + "&deliPlanDate=" + deliveryPlanVO.getDeliPlanDate();
	}


	/**
	 * 구매관리 > 구매내역 보기에 배송계획 팝업 프로그램에서 거래명세서 관련
	 *
	 * @param buyInfoVO
	 * @param request
	 * @param response
	 * @param model
	 * @return String
	 * @exception Exception
	 */
	@RequestMapping("/mall/tradeinfo.*")
	public String tradeinfo(@ModelAttribute("deliveryPlanVO")DeliveryPlanVO deliveryPlanVO,@ModelAttribute("BuyInfoVO")BuyInfoVO buyInfoVO, @ModelAttribute("planSubVO")PlanSubVO planSubVO,HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {
		deliveryPlanVO = erpService.getDeliveryPlan(deliveryPlanVO);
		if(!isOwnPlan(deliveryPlanVO, request)) return "redirect:/";
		// As in deliveryPlan, edited sub-rows decide which trade-statement query runs.
		int change = erpService.selectDeliveryPlanSubTotal(deliveryPlanVO);
		List<PlanSubVO> planSubVOList = new ArrayList<PlanSubVO>();
		List<PlanSubVO> changeSubVOList = new ArrayList<PlanSubVO>();
		if(change > 0){
			changeSubVOList = erpService.selectDeliverySubTradeInfo(deliveryPlanVO);
		}else{
			changeSubVOList = erpService.selectDeliveryTradeInfo(deliveryPlanVO);
		}

		model.addAttribute("changeSubVOList",changeSubVOList);
		model.addAttribute("deliveryPlanVO",deliveryPlanVO);
		return "rfc3/user/mall/buy/tradeinfo";
	}




	@RequestMapping("/mall/buycancel.*")
	public String buycancel(@ModelAttribute("BuyInfoVO") BuyInfoVO buyInfoVO, 
			@ModelAttribute("mallSearchVO") MallSearchVO mallSearchVO, HttpServletRequest request,
			HttpServletResponse response, ModelMap model) throws Exception {
		if(RFConstants.PROGRAM.indexOf("mall") < 0)  throw new ProbeException( egovMessageSource.getMessage("cms.isnot.compmall")); 
		buyInfoVO.setFirstIndex(0);
        buyInfoVO.setRecordCountPerPage(1);
        // The order is looked up under the caller's owner key, so only the caller's own orders can
        // be cancelled.
        buyInfoVO.setMberId(EgovUserDetailsHelper.getId() != null && !"".equals(EgovUserDetailsHelper.getId()) ? EgovUserDetailsHelper.getId() : request.getSession().getId());
        buyInfoVO = goodsService.getBuyInfo(buyInfoVO);
        if(buyInfoVO != null) {
        	// Sets the order to "R", which buycancellist uses by default, and sends the
        	// cancellation SMS.
        	buyInfoVO.setBuyStatus("R");
        	goodsService.updateBuyInfo(buyInfoVO);
        	sendSms(buyInfoVO.getBuyCode(), "취소가 요청되었습니다.", request); // sms 전송...
        }
        // The menu code is kept in the redirect only when one was given.
        if(mallSearchVO.getMenuCd() != null && !"".equals(mallSearchVO.getMenuCd())) return "redirect:/index." + egovMessageSource.getMessage("Globals.ext") + "?menuCd=" + mallSearchVO.getMenuCd();
        return "redirect:/index." + egovMessageSource.getMessage("Globals.ext");
	}
	@RequestMapping("/cms/mall/buyinfoUpdate.sko")
	public String buyinfoUpdate(@ModelAttribute("BuyInfoVO") BuyInfoVO buyInfoVO, 
			HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {
		// Loads the stored order by buy code and overwrites only the receiver, memo and
		// non-payment fields with the posted values.
		BuyInfoVO buyInfoVO1 = new BuyInfoVO();
		buyInfoVO1.setFirstIndex(0);
        buyInfoVO1.setRecordCountPerPage(1);
        buyInfoVO1.setBuyCode(buyInfoVO.getBuyCode());
        buyInfoVO1 = goodsService.getBuyInfo(buyInfoVO1);
        if(buyInfoVO1 != null) {
        	buyInfoVO1.setReceiveName(buyInfoVO.getReceiveName());
        	buyInfoVO1.setReceiveAddress(buyInfoVO.getReceiveAddress());
        	buyInfoVO1.setReceiveDetailAddress(buyInfoVO.getReceiveDetailAddress());
        	buyInfoVO1.setReceiveZipcode(buyInfoVO.getReceiveZipcode());
        	buyInfoVO1.setReceiveTel(buyInfoVO.getReceiveTel());
        	buyInfoVO1.setReceiveCel(buyInfoVO.getReceiveCel());
        	buyInfoVO1.setDeliveryMemo(buyInfoVO.getDeliveryMemo());
        	buyInfoVO1.setManagerMemo(buyInfoVO.getManagerMemo());
        	buyInfoVO1.setNonPayment(buyInfoVO.getNonPayment());
        	buyInfoVO1.setManager(true);
        	goodsService.updateBuyInfo(buyInfoVO1);
        }
        // The success message is returned even when the buy code matched no order.
        ResultVO resultVO = new ResultVO();
		resultVO.setCommand("action");
		resultVO.setTarget("parent");
		resultVO.setAction("submit");
		resultVO.setMessage(egovMessageSource.getMessage("cms.change.ok"));
		model.addAttribute("resultVO", resultVO);
		return "rfc3/cms/mall/goods/result";
	}
	@RequestMapping( value = { "/mall/buycancellist.*", "/cms/mall/cancellist.sko" })
	public String buycancellist(@ModelAttribute("BuyInfoVO") BuyInfoVO buyInfoVO, 
			@ModelAttribute("mallSearchVO") MallSearchVO mallSearchVO, HttpServletRequest request,
			HttpServletResponse response, ModelMap model) throws Exception {
		// An empty status filter defaults to "R", so the list shows cancel requests unless another
		// status is asked for.
		if(buyInfoVO.getBuyStatus() == null || "".equals(buyInfoVO.getBuyStatus())) buyInfoVO.setBuyStatus("R"); // 기본 값을 취소 요청으로 준다.
		// 목록 페이지 작업
		PaginationInfo paginationInfo = new PaginationInfo();
		paginationInfo.setCurrentPageNo(buyInfoVO.getPageIndex());
		paginationInfo.setRecordCountPerPage(buyInfoVO.getPageUnit());
		paginationInfo.setPageSize(buyInfoVO.getPageSize());
		buyInfoVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		buyInfoVO.setLastIndex(paginationInfo.getLastRecordIndex());
		buyInfoVO.setRecordCountPerPage(paginationInfo.getRecordCountPerPage());
	    int totalPage = goodsService.selectBuyListTotal(buyInfoVO);
	    mallSearchVO.setGoodsCount(totalPage);
	    paginationInfo.setTotalRecordCount(totalPage);
		// The same page clamp as in selectBuyList.
		if(paginationInfo.getCurrentPageNo() > paginationInfo.getTotalPageCount()) {
			buyInfoVO.setPageIndex(paginationInfo.getTotalPageCount());
			paginationInfo.setCurrentPageNo(paginationInfo.getTotalPageCount());
			buyInfoVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		}
		model.addAttribute("paginationInfo", paginationInfo);
		List<BuyInfoVO> buyInfoVOList = goodsService.selectBuyList(buyInfoVO);
		
		model.addAttribute("buyInfoVOList", buyInfoVOList);
		model.addAttribute("buyInfoVO", buyInfoVO);
		if(request.getRequestURI().indexOf("cms") < 0) {
			CmsManager cm = new CmsManager(request);
			cm.setCMS(mallSearchVO.getMenuCd(), mallSearchVO.getContentsSid(), request, model);
			return "rfc3/user/mall/buy/cancellist";
		}
		return "rfc3/cms/mall/buy/cancellist";
	}
	
	@RequestMapping("/mall/guestlogin.*")
	public String guestlogin(@ModelAttribute("BuyInfoVO") BuyInfoVO buyInfoVO, 
			@ModelAttribute("mallSearchVO") MallSearchVO mallSearchVO, HttpServletRequest request,
			HttpServletResponse response, ModelMap model) throws Exception {
		// Pads guest numbers to 11 digits. For example, 42 becomes "00000000042".
		DecimalFormat df = new DecimalFormat("00000000000");
		String guestId = "";
		// A buyer returning with a buy code gets that order's member id back, but only if the name
		// matches exactly and the non-empty phone equals the order's phone or mobile.
		if(buyInfoVO.getBuyCode() != null && !"".equals(buyInfoVO.getBuyCode())) {
			// Posted phone parts are joined with dashes, the same way step2 stores them.
			String name = buyInfoVO.getName(), tel = buyInfoVO.getTel() == null ? "" : buyInfoVO.getTel().replace(",", "-"); // 주문자 이름과 전화번호가 주문과 맞아야 한다
			buyInfoVO.setFirstIndex(0);
	        buyInfoVO.setRecordCountPerPage(1);
	        buyInfoVO = goodsService.getBuyInfo(buyInfoVO);
	        if(buyInfoVO != null && buyInfoVO.getName() != null && buyInfoVO.getName().equals(name) && !"".equals(tel) && (tel.equals(buyInfoVO.getTel()) || tel.equals(buyInfoVO.getCel()))) guestId = buyInfoVO.getMberId();
		}
		// Without a matching order, a fresh guest id is made, for example "USR_00000000042".
		if(guestId.equals(""))
			guestId = "USR_" + df.format(egovIdgenMallGuestService.getNextLongId());  // 게스트 사용자 겹치지안게 아이디 생성
		userLogin(guestId, request, response);
		// The return URL is followed only when it is a path on this host.
		if(isLocalUrl(mallSearchVO.getReturnUrl())) return "redirect:" + mallSearchVO.getReturnUrl();
		return "redirect:/";
	}
	
	@RequestMapping("/mall/buyguestlogin.*")
	public String buyguestlogin(@ModelAttribute("BuyInfoVO") BuyInfoVO buyInfoVO, 
			@ModelAttribute("mallSearchVO") MallSearchVO mallSearchVO, HttpServletRequest request,
			HttpServletResponse response, ModelMap model) throws Exception {
		// A phone value must be posted, because it is used without a null check.
		String tel = buyInfoVO.getTel().replace(",", "-");
		// phoneType "tel" searches by receiver phone, and any other value by receiver mobile.
		// Without phoneType, no lookup or login happens.
		if(buyInfoVO.getPhoneType() != null) {
			if(buyInfoVO.getPhoneType().equals("tel")) {
				buyInfoVO.setReceiveTel(tel);
				buyInfoVO.setReceiveCel(null);
			} else {
				buyInfoVO.setReceiveCel(tel);
				buyInfoVO.setReceiveTel(null);
			}
			buyInfoVO = goodsService.getBuyGuestInfo(buyInfoVO);
			if(buyInfoVO != null) {
				String guestId = buyInfoVO.getMberId();
				userLogin(guestId, request, response);
			}
		}
		if(mallSearchVO.getReturnUrl() != null && !"".equals(mallSearchVO.getReturnUrl())) {
			// This return URL arrives encoded, so it is decoded before the local-path check.
			String returnUrl = URLDecoder.decode(mallSearchVO.getReturnUrl(), "utf-8");
			if(isLocalUrl(returnUrl)) return "redirect:" + returnUrl;
		}
		return "redirect:/";
	}
	
	@RequestMapping("/cms/mall/deliveryList.sko")
	public String deliveryList(@ModelAttribute("BuyInfoVO") BuyInfoVO buyInfoVO, 
			HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {
		// Loads the product list and order rows for the admin delivery sheet.
		List<GoodsVO> goodsVOList = goodsService.selectBuyGoodsXlsList(new GoodsVO());
		List<BuyInfoVO> buyInfoVOList = goodsService.selectBuyXlsList(buyInfoVO);
		model.addAttribute("buyInfoVOList", buyInfoVOList);
		model.addAttribute("goodsVOList", goodsVOList);
		return "rfc3/cms/mall/buy/deliveryList";
	}
	
	@RequestMapping("/cms/mall/deliveryXlsDown.sko")
	public String deliveryXlsDown(@ModelAttribute("BuyInfoVO") BuyInfoVO buyInfoVO, 
			HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {
		List<BuyInfoVO> buyInfoVOList = goodsService.selectBuyXlsList(buyInfoVO);
		model.addAttribute("buyInfoVOList", buyInfoVOList);
		return "rfc3/cms/mall/buy/deliverydownload";
	}
	
	@RequestMapping("/cms/mall/deliveryAct.sko")
	public String deliveryAct(@ModelAttribute("BuyInfoVO") BuyInfoVO buyInfoVO, 
			HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {
		// Needs at least one detail sid. An optional delivery date string is turned into a
		// midnight Timestamp before the status update.
		if(buyInfoVO.getDetailSid() != null && !"".equals(buyInfoVO.getDetailSid())) {
			if(buyInfoVO.getDelDate() != null && !"".equals(buyInfoVO.getDelDate()))  buyInfoVO.setDeliveryDate(Timestamp.valueOf(buyInfoVO.getDelDate() + " 00:00:00"));
			goodsService.updateDetailStatus(buyInfoVO);
			ResultVO resultVO = new ResultVO();
			resultVO.setCommand("update");
			resultVO.setTarget("parent");
			resultVO.setAction("reload");
			resultVO.setMessage("배송상태가 변경 되었습니다.");
			model.addAttribute("resultVO", resultVO);
			return "rfc3/cms/mall/goods/result";
		}
		ResultVO resultVO = new ResultVO();
		resultVO.setCommand("update");
		resultVO.setTarget("parent");
		resultVO.setAction("reload");
		resultVO.setMessage("변경할 배송 정보가 없습니다.");
		model.addAttribute("resultVO", resultVO);
		return "rfc3/cms/mall/goods/result";
	}
	
	/**
	 * Logs the session in as the given id without a password check against stored credentials. The
	 * id also serves as the password, and the user type is "RNR".
	 */
	private void userLogin(String guestId, HttpServletRequest request, HttpServletResponse response) {
		LoginVO loginVO = new LoginVO();
		loginVO.setId(guestId);
		loginVO.setPassword(guestId);
		loginVO.setName("비회원구매");
		loginVO.setUserSe("RNR");
		
		EgovUserDetails egovUserDetails = new EgovUserDetails(guestId, guestId, true, loginVO);

		UserAttribute userAttribute = new UserAttribute();

		List<GrantedAuthority> authorities = new ArrayList<GrantedAuthority>();
		// The session gets ROLE_ANONYMOUS as its only authority.
		authorities.add(new GrantedAuthorityImpl("ROLE_ANONYMOUS"));

		userAttribute.setAuthorities(authorities);
		userAttribute.setPassword(guestId);
		
		String key = "REALNAME_AUTH_KEY_PLACEHOLDER";
		AuthenticationDetailsSource authenticationDetailsSource = new WebAuthenticationDetailsSource();
		SessionAuthenticationStrategy sessionStrategy = new NullAuthenticatedSessionStrategy();
		
		// Builds a real-name token from the fixed key, the user details and the single authority.
		RealNameAuthenticationToken realAuthToken = new RealNameAuthenticationToken(key, egovUserDetails, userAttribute.getAuthorities());
		// WebAuthenticationDetails records the client's remote address and session id on the
		// token.
		realAuthToken.setDetails(authenticationDetailsSource.buildDetails(request));
		// NullAuthenticatedSessionStrategy leaves the session as it is.
		sessionStrategy.onAuthentication(realAuthToken, request, response);
		
		if (this.eventPublisher != null) {
			eventPublisher.publishEvent(new InteractiveAuthenticationSuccessEvent(realAuthToken, this.getClass()));
		}
		
		// The authentication manager must accept the token. A rejection propagates as an exception
		// before anything is stored.
		Authentication authentication = authenticationManager.authenticate(realAuthToken);

		// The authenticated result, not the raw token, is what gets stored.
		this.persistRealNameAuthentication(authentication, request.getSession());
		
		// Lets the remember-me service issue its persistent login token for this id.
		rememberMeServices.loginSuccess(request, response, realAuthToken);
	}
	
    /**
     * 요청 URL을 기반으로 권한을 처리한다.
     * @param request
     * @param response
     * @param resourceName
     * @param menuCd
     * @param resourceValue
     * @throws Exception
     */
    public boolean isGranted(HttpServletRequest request,HttpServletResponse response,String resourceName, String menuCd,String resourceValue) throws Exception {
    	
    	// Null names become "" so the permission checks below always get strings.
    	if(resourceName == null) resourceName = "";
    	if(menuCd == null) menuCd = "";
        // The ViewManager is built from the first request and response that reach here, then kept
        // in the field and reused by later calls on this bean.
        if(vm == null) vm = new ViewManager(request, response);
        // Access is granted when either the resource name or the menu code grants resourceValue.
        if((vm.isGranted(request, resourceName, resourceValue) || vm.isGranted(request, menuCd, resourceValue))) {
        	return true;
        } else {
        	return false;
        }
        
    }

	/**
     * Authentication 개체를 세션에 SPRING_SECURITY_CONTEXT 키값으로 저장한다.
     * @param authentication
     * @param session
     */
    private void persistRealNameAuthentication(Authentication authentication, HttpSession session) {
        // A new context holding the authentication is placed on the current thread and in the
        // session under "SPRING_SECURITY_CONTEXT", where later requests of this session can find
        // it.
        SecurityContext securityContext = new SecurityContextImpl();
        securityContext.setAuthentication(authentication);
        SecurityContextHolder.setContext(securityContext);
        session.setAttribute("SPRING_SECURITY_CONTEXT", securityContext);
    }
	
    private String getLoginUrl(HttpServletRequest request) throws Exception {
    	// Chooses the login page by the domain row for this host and port. When SSO is "true", the
    	// domain's own login page is used, falling back to Globals.ssoLoginUrl when that is empty.
    	// When SSO is "false", the own page is used. Any other value returns "".
    	String ssoLoginUrl = "";
    	DomainVO domainVO = new DomainVO();
    	domainVO.setDomain(request.getServerName());
		domainVO.setPort(Integer.toString(request.getServerPort()));
		domainVO = domainService.selectDomainSgroupId(domainVO);
		String selfLoginUrl = ssoManager.getSelfLoginPage(domainVO, request);
    	if("true".equals(domainVO.getIsSsoLogin())) {
    		if(selfLoginUrl != null && !"".equals(selfLoginUrl)) {
    			ssoLoginUrl = selfLoginUrl;
    		} else {
    			ssoLoginUrl = egovMessageSource.getMessage("Globals.ssoLoginUrl");
    		}
    	} else if("false".equals(domainVO.getIsSsoLogin())) {
    		ssoLoginUrl = selfLoginUrl;
    	}
    	return ssoLoginUrl;
    }
    
    /**
     * 배송계획의 주문(ORDER_NO = 주문번호)이 로그인한 사용자(비회원은 세션)의 주문인지 확인한다.
     * @param deliveryPlanVO
     * @param request
     * @throws Exception
     */
    private boolean isOwnPlan(DeliveryPlanVO deliveryPlanVO, HttpServletRequest request) throws Exception {
    	// A missing plan never counts as owned.
    	if(deliveryPlanVO == null) return false;
    	BuyInfoVO buyInfoVO = new BuyInfoVO();
    	// The plan's order number is used as the buy code, and the owner is matched with the same
    	// owner key the shopper pages use.
    	buyInfoVO.setBuyCode(deliveryPlanVO.getOrderNo());
    	buyInfoVO.setFirstIndex(0);
    	buyInfoVO.setRecordCountPerPage(1);
    	buyInfoVO.setMberId(EgovUserDetailsHelper.getId() != null && !"".equals(EgovUserDetailsHelper.getId()) ? EgovUserDetailsHelper.getId() : request.getSession().getId());
    	// Owned exactly when the scoped order lookup finds a row.
    	return goodsService.getBuyInfo(buyInfoVO) != null;
    }
    
    private boolean isLocalUrl(String url) {
    	return url != null && url.startsWith("/") && !url.startsWith("//") && !url.startsWith("/\\");
    }
    
}
