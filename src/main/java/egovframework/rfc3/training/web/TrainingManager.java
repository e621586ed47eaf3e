/*
 * Builds data for training-facility pages: each method turns a few raw arguments into a value
 * object, passes it to BloomService, and returns the result. The request constructor looks up
 * BloomService, DomainService and the message source in the web application context, and reads the
 * extension and path settings. selectUserHoliArray turns a month's holiday rows into display flags
 * for one day. setReserveOrderList builds a reservation filter and paging state and keeps the
 * list, paging info and order VO in fields, so the three matching getters return null until it has
 * run.
 */
package egovframework.rfc3.training.web;

import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.iam.security.userdetails.util.EgovUserDetailsHelper;
import egovframework.rfc3.iam.service.DomainService;
import egovframework.rfc3.iam.service.SiteGroupService;
import egovframework.rfc3.iam.vo.DomainVO;
import egovframework.rfc3.training.service.BloomService;
import egovframework.rfc3.training.vo.BloomFileVO;
import egovframework.rfc3.training.vo.BloomHoliDayVO;
import egovframework.rfc3.training.vo.BloomOrderOptionVO;
import egovframework.rfc3.training.vo.BloomOrderVO;
import egovframework.rfc3.training.vo.BloomTimeVO;
import egovframework.rfc3.training.vo.BloomVO;
import egovframework.rte.ptl.mvc.tags.ui.pagination.PaginationInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.context.ContextLoader;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

/**
 * 연수기관 관리 매니저
 */
public class TrainingManager {
	
	/* context request, response */
    private HttpServletRequest      request;
    private HttpServletResponse     response;
    
    /** message binder */
    private EgovMessageSource	egovMessageSource;	/* 메시지 바인더 */
    /**
     * Set from Globals.ext by both constructors; uploadPath and rootPath below are filled only by
     * the request constructor and stay empty with the no-arg one.
     */
    private String urlExt = "";	/* 확장자 */
    private String uploadPath = "";
    private String rootPath = "";
    
    /** application context */
    private WebApplicationContext context;
    
    @Resource(name = "SiteGroupService")
    private SiteGroupService siteGroupService;
    
    /** 도메인 관리 객체 */
    private DomainVO                    domainVO;	/* 도메인 VO */
    
    
    /** 예약주문 리스트 */
    private List<BloomOrderVO> reserveOrderList;
    
    /** 예약주문 페이지 정보 */
    private PaginationInfo reservepaginationInfo;
    
    /** 예약주문 VO */
    private BloomOrderVO bloomOrderVO;
    
    @Resource(name = "DomainService")
	private DomainService domainService;
    
    /* 연수기관 서비스 */
	@Resource(name = "BloomService")
	private BloomService bloomService;
    
    /**
     * @throws Exception 
     * @function: TrainingManager 기본 생성자
     */
    public TrainingManager() throws Exception {
    	// With this constructor only the context, message source and urlExt are set, so
    	// bloomService depends on the container injecting the @Resource fields.
    	this.context = ContextLoader.getCurrentWebApplicationContext();
    	this.egovMessageSource = (EgovMessageSource) context.getBean("egovMessageSource");
    	this.urlExt = this.egovMessageSource.getMessage("Globals.ext");
	}
    
    /**
     * @throws Exception 
     * @function: TrainingManager 생성자
     */
    public TrainingManager(HttpServletRequest request) throws Exception {
    	this.request = request;
    	
    	// Falls back to an empty DomainVO when the request carries none, so later reads of
    	// domainVO do not hit null.
    	this.domainVO = (DomainVO) request.getAttribute("domainVO");
    	if(this.domainVO == null) {
    		this.domainVO = new DomainVO();
    	}
    	
    	// getSession() creates a session if the request has none; the beans are then fetched by
    	// name from that servlet context.
    	this.context = WebApplicationContextUtils.getWebApplicationContext(request.getSession().getServletContext());
    	this.bloomService = (BloomService) context.getBean("BloomService");
    	this.domainService = (DomainService) context.getBean("DomainService");
    	this.egovMessageSource = (EgovMessageSource) context.getBean("egovMessageSource");
    	this.urlExt = this.egovMessageSource.getMessage("Globals.ext");
    	this.uploadPath = this.egovMessageSource.getMessage("Globals.UploadPath");
    	this.rootPath = this.egovMessageSource.getMessage("Globals.RootPath");
    	
	}
    
    public List<BloomVO> getTrainingList(BloomVO bloomVO) throws Exception {
    	
    	return this.bloomService.viewRloomList(bloomVO);
    }
    
    public BloomVO getTrainingVO(long idexNo) throws Exception {
    	BloomVO bloomVO = new BloomVO();
    	bloomVO.setIdexNo(idexNo);

    	return this.bloomService.viewRloom(bloomVO);
    }
    
    public BloomVO getTrainingVO(BloomVO bloomVO) throws Exception {
    	
    	return this.bloomService.viewRloom(bloomVO);
    }
    
    public List<BloomFileVO> getTrainingFileVO(long fileSid) throws Exception {
    	BloomFileVO bloomFileVO = new BloomFileVO();
    	bloomFileVO.setFileSid(fileSid);
    	
    	return this.bloomService.selectRloomfile(bloomFileVO);
    }
    
    /**
     * The number is stored as the bloom sid, not the file sid, so this overload matches files of
     * one facility by file id.
     */
    public List<BloomFileVO> getTrainingFileVO(long fileSid,String fileId) throws Exception {
    	BloomFileVO bloomFileVO = new BloomFileVO();
    	bloomFileVO.setBloomSid(fileSid);
    	bloomFileVO.setFileId(fileId);
    	
    	return this.bloomService.selectRloomfile(bloomFileVO);
    }
    
    public List<BloomHoliDayVO> selectUserHoliDayList(String toYear,String strMM,String b_idx) throws Exception {
			
		BloomHoliDayVO bloomHoliDayVO = new BloomHoliDayVO();
		bloomHoliDayVO.setVcYear(toYear);
		bloomHoliDayVO.setVcMonth(strMM);
		bloomHoliDayVO.setVcBloomIdx(b_idx);
		
		return bloomService.selectUserHoliDayList(bloomHoliDayVO);
	}
    
    public List<BloomTimeVO> selectUserTbloomTime(String stp,String b_idx) throws Exception {
		
		BloomTimeVO bloomTimeVO = new BloomTimeVO();
		bloomTimeVO.setVcSessionTp(stp);
		// b_idx is parsed as an int and widened to long: "12" gives 12, while null, non-numeric
		// text or a value beyond int range makes parseInt throw, and the catch turns that into 0.
		long idx_No = 0;
		try{
			idx_No = Integer.parseInt(b_idx);
		}catch(Exception e){
			idx_No = 0;
		}
		
		bloomTimeVO.setIdexNo(idx_No);
		
		return bloomService.selectUserTbloomTime(bloomTimeVO);
	}
    
    public List<BloomOrderVO> userOrderList(String b_idx) throws Exception {
    	BloomOrderVO bloomOrderVO = new BloomOrderVO();
		long idx_No = 0;
		try{
			idx_No = Integer.parseInt(b_idx);
		}catch(Exception e){
			idx_No = 0;
		}
		
		bloomOrderVO.setIdexNo(idx_No);
		
		return bloomService.userOrderList(bloomOrderVO);
	}
    
	/**
	 * nextDATE is a yyyyMMdd integer. Rows are read in list order and each matching row overwrites
	 * the same keys, so the last match wins. An empty list returns an empty map.
	 */
	public Map<String,String> selectUserHoliArray(List<BloomHoliDayVO> selectUserHoliDayList,int nextDATE){
		Map<String,String> selectUserHoliMap = new HashMap<String,String>();
		
		for( BloomHoliDayVO holiDayVO : selectUserHoliDayList ){
			String holiday_time_idx = (holiDayVO.getVcHoliDayTimeIdx() == null ? "" : holiDayVO.getVcHoliDayTimeIdx());
			String holiday_day = (holiDayVO.getVcDay() == null ? "" : holiDayVO.getVcDay());
			String holiday_alt = (holiDayVO.getVcAlt() == null ? "" : holiDayVO.getVcAlt());
			String holiday_tp = (holiDayVO.getVcHoliDayTp() == null ? "" : holiDayVO.getVcHoliDayTp());
			String bloom_idx = (holiDayVO.getVcBloomIdx() == null ? "" : holiDayVO.getVcBloomIdx());
			String bloom_name = (holiDayVO.getVcBloomName() == null ? "" : holiDayVO.getVcBloomName());
			String s_date = (holiDayVO.getVcSDate() == null ? "" : holiDayVO.getVcSDate());
			String e_date = (holiDayVO.getVcEDate() == null ? "" : holiDayVO.getVcEDate());
			
			// Dashes are stripped from yyyy-MM-dd strings so they compare as yyyyMMdd integers
			// with nextDATE. A null or empty date becomes "" and parseInt throws
			// NumberFormatException, which leaves the method.
			int i_s_date	= Integer.parseInt(s_date.replaceAll("-", ""));
			int i_e_date	= Integer.parseInt(e_date.replaceAll("-", ""));
			
			// A time index of "A" marks a whole-day entry and fills holidayStr and huli. Any other
			// index is a per-time-slot entry and fills timeHolidayStr instead.
			if( holiday_time_idx.equals("A") ){ /* 하루전체 */
				if( holiday_tp.equals("H") ){ /* 휴일 */
					if( i_s_date <= nextDATE && i_e_date >= nextDATE ){
						selectUserHoliMap.put("holidayStr", "<font color='red'>["+holiday_alt+"]</font>");
						selectUserHoliMap.put("huli", "Y");
					}
				}else if( holiday_tp.equals("A") ){ /* 할증 */
					if( i_s_date <= nextDATE && i_e_date >= nextDATE ){
						selectUserHoliMap.put("holidayStr", "<font color='blue'>할증일</font>");
						selectUserHoliMap.put("huli", "N");
						selectUserHoliMap.put("addpricecheck", "Y");
					}
				}else if( holiday_tp.equals("F") ){ /* 행사일 */
					if( i_s_date <= nextDATE && i_e_date >= nextDATE ){
						selectUserHoliMap.put("holiday_alt", "행사");
					}
					if( i_s_date <= nextDATE && i_e_date >= nextDATE ){
						selectUserHoliMap.put("holidayStr", "<font color='green'>"+holiday_alt+"</font>");
						selectUserHoliMap.put("eventDay", "Y");
						selectUserHoliMap.put("huli", "Y");
					}
				}else if( holiday_tp.equals("") ){ /* 일반 */
					if( i_s_date <= nextDATE && i_e_date >= nextDATE ){
						selectUserHoliMap.put("holidayStr", "<font color='blue'>"+holiday_alt+"</font>");
						selectUserHoliMap.put("eventDay", "Y");
						selectUserHoliMap.put("huli", "Y");
					}
				}
				
			}else{
				// The slot index is stored with a trailing "||". It replaces, rather than appends
				// to, the value of an earlier matching row.
				if( i_s_date <= nextDATE && i_e_date >= nextDATE ){
					selectUserHoliMap.put("holiday_time_check", holiday_time_idx+"||");
				}
				if( holiday_tp.equals("H") ){ /* 휴일 */
					if( i_s_date <= nextDATE && i_e_date >= nextDATE ){
						selectUserHoliMap.put("timeHolidayStr", "<font color='red'>"+ holiday_alt +"</font><br />");
					}
				}else if( holiday_tp.equals("A") ){ /* 할증 */
					if( i_s_date <= nextDATE && i_e_date >= nextDATE ){
						selectUserHoliMap.put("timeHolidayStr", "<font color='blue'>할증일</font><br />");
						selectUserHoliMap.put("addpricechecktime", "Y");
					}
				}else if( holiday_tp.equals("F") ){ /* 행사일 */
					if( i_s_date <= nextDATE && i_e_date >= nextDATE ){
						selectUserHoliMap.put("timeHolidayStr", "<font color='green'>행사</font>");
					}
					if( i_s_date <= nextDATE && i_e_date >= nextDATE ){
						selectUserHoliMap.put("timeHolidayStr", "<font color='green'>"+holiday_alt+"</font><br />");
					}
				}else if( holiday_tp.equals("") ){ /* 일반 */
					if( i_s_date <= nextDATE && i_e_date >= nextDATE ){
						selectUserHoliMap.put("timeHolidayStr", "<font color='green'>"+holiday_alt+"</font><br />");
					}
				}
			}
			
		}
		
		return selectUserHoliMap;
	}
	
	/**
	 * o_state selects which vc_state codes to include, o_no narrows to order numbers, and
	 * pageIndex picks the page. Results land in reserveOrderList, reservepaginationInfo and
	 * bloomOrderVO instead of being returned.
	 */
	public void setReserveOrderList(int pageIndex,String o_state,String o_no) throws Exception {
		String str_o_state = "";
		// Each mapped value is the inside of a quoted SQL list with the quotes between codes
		// already in place. For example, "A" becomes A','AVB, which is wrapped below as
		// ('A','AVB').
		if(o_state.equals("C")) {
	    	str_o_state = "OC','OFC','AC','AFC','SC','TC','SCS','SVBC";
	    }else if(o_state.equals("AO")){
	    	str_o_state = "A";
	    }else if(o_state.equals("A")){
	    	str_o_state = "A','AVB";
	    }else if(o_state.equals("S")){
	    	str_o_state = "S','SVB";
	    }else if(o_state.equals("OFO")){
	    	str_o_state = "OF";
	    }else if(o_state.equals("HISTORY")){
	    	/* 예약기록 */
	    	str_o_state = "S','SVB";
	    }else{
	    	/* 작은따옴표 이스케이프 */
	    	str_o_state = o_state.replace("'", "''");
	    }
		int pageIndexs = 0;
		List<BloomOrderVO> reserveOrderList = new ArrayList<BloomOrderVO>();
		
		BloomOrderVO bloomOrderVO = new BloomOrderVO();
		// Limits the results to orders registered by the signed-in user.
		bloomOrderVO.setVcRegUser(EgovUserDetailsHelper.getId());
		
		Date thisDate = new Date();
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
		String nowDate = dateFormat.format(thisDate);
		
		String where = "";
		// Only "C" also matches rows whose admin state is C. Every other state requires
		// vc_admin_state to be null.
		if(o_state.equals("C")) {
			where += "(vc_state in ('"+str_o_state+"') or vc_admin_state = 'C' ) ";
		}else{
			where += "vc_state in ('"+str_o_state+"') and vc_admin_state is null ";
		}
		
		// An order number narrows the result only for the AO and OFO states and is ignored
		// otherwise.
		if( !o_no.equals("") ){
			if( o_state.equals("AO") || o_state.equals("OFO") ){
				where += " AND vc_order_no in ('"+o_no.replace("'", "''")+"')";
			}
		}
		
		// HISTORY keeps orders dated strictly before today. S, O, OF and A keep today and later,
		// compared as yyyyMMdd numbers.
		if( o_state.equals("HISTORY") ){
			where += " AND to_number(vc_order_date) < to_number('"+nowDate+"')";
		}
		
		if( o_state.equals("S") || o_state.equals("O") || o_state.equals("OF") || o_state.equals("A") ){
			where += " AND to_number(vc_order_date) >= to_number('"+nowDate+"')";
		}
		
		bloomOrderVO.setReserveWhere(where);
    	
    	PaginationInfo paginationInfo = new PaginationInfo();

    	// A pageIndex of zero or less keeps the VO's own default page index.
    	if (pageIndex > 0) {
    		bloomOrderVO.setPageIndex(pageIndex);
    	}
    	System.out.println(paginationInfo.getPageSize());
    	System.out.println(bloomOrderVO.getFirstIndex());
    	System.out.println(bloomOrderVO.getLastIndex());
    	System.out.println(bloomOrderVO.getRecordCountPerPage());
    	// Page number, page unit and page size come from the VO. The first and last record indexes
    	// are then derived by PaginationInfo and copied back for the query.
    	paginationInfo.setCurrentPageNo(bloomOrderVO.getPageIndex());
    	paginationInfo.setRecordCountPerPage(bloomOrderVO.getPageUnit());
    	paginationInfo.setPageSize(bloomOrderVO.getPageSize());

    	bloomOrderVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
    	bloomOrderVO.setLastIndex(paginationInfo.getLastRecordIndex());
    	bloomOrderVO.setRecordCountPerPage(paginationInfo.getRecordCountPerPage());

    	//Page Setting   
    	int totalPage = bloomService.reserveOrderListCnt(bloomOrderVO);
    	// The count must be set before getTotalPageCount is meaningful. For example, with 10
    	// records per page and 25 rows there are 3 pages, so a request for page 5 is moved to page
    	// 3 and its first index is recomputed.
    	paginationInfo.setTotalRecordCount(totalPage);
    	if( paginationInfo.getCurrentPageNo() > paginationInfo.getTotalPageCount() ){
    		bloomOrderVO.setPageIndex(paginationInfo.getTotalPageCount());
        	paginationInfo.setCurrentPageNo(paginationInfo.getTotalPageCount());
        	bloomOrderVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
    	}
    	
    	
    	// The list is queried with the possibly adjusted VO, so it matches the page stored in
    	// reservepaginationInfo.
    	this.reserveOrderList = bloomService.reserveOrderList(bloomOrderVO);
    	
    	/* 예약주문 페이지 정보 */
    	this.reservepaginationInfo = paginationInfo;
    	
    	/* 예약주문 VO */
    	this.bloomOrderVO = bloomOrderVO;
	}
	
	public List<BloomOrderOptionVO> selectOrderOption(String vcOrderNo) throws Exception {
		BloomOrderOptionVO bloomOrderOptionVO = new BloomOrderOptionVO();
		bloomOrderOptionVO.setVcOrderNo(vcOrderNo);
		return bloomService.selectOrderOption(bloomOrderOptionVO);
	}
    
    /**
     * Returns null until setReserveOrderList has been called on this instance.
     */
    public List<BloomOrderVO> getReserveOrderList(){
    	return reserveOrderList;
    }
    
    public PaginationInfo getReserveOrderListPINFO(){
    	return reservepaginationInfo;
    }
    
    public BloomOrderVO getBloomOrderVO(){
    	return bloomOrderVO;
    }
    
    public  List<BloomOrderVO> reserveOrderBank(String vcOrderNo) throws Exception {
    	BloomOrderVO BloomOrderUserVO = new BloomOrderVO();
    	
    	
    	// A null or empty order number returns null without calling the service, not an empty
    	// list.
    	if( null == vcOrderNo  || vcOrderNo.equals("") ){
    		return null;
    	}else{
    		BloomOrderUserVO.setVcOrderNo(vcOrderNo);
    		
    		return bloomService.reserveOrderBank(BloomOrderUserVO);
    	}
	}
    
    /**
     * The upload path read from Globals.UploadPath, or "" when the no-arg constructor was used.
     */
    public String filePath(){
    	return uploadPath;
    }
    
    public String fileRootPath(){
    	return rootPath;
    }
    
    public String urlExt(){
    	return urlExt;
    }
}
