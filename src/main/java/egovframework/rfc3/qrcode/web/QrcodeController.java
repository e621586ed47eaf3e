/*
 * Spring MVC controller for a QR-code management area. It lists and edits QR records, their
 * uploaded files, reusable skin images and draft history rows. It also renders the public landing
 * pages that log each scan, and it reports scan counts. Most handlers first narrow the bound query
 * object by the caller's role (every group, the caller's own group, or a quoted list of
 * administered domains), then page through a service call and add group and domain names to each
 * row. Creating a code runs a fixed chain: allocate an id, store uploads with thumbnails, build
 * the landing URL, draw a 150-pixel image framed by a skin, derive 400- and 630-pixel variants
 * prefixed "A" and "B", then insert the record. Files sit under the configured upload root in
 * per-domain folders named host.port.
 */
package egovframework.rfc3.qrcode.web;

import com.sun.jimi.core.Jimi;
import com.sun.jimi.core.JimiException;
import com.sun.jimi.core.JimiUtils;
import com.swetake.util.Qrcode;

import egovframework.rfc3.common.util.DateUtils;
import egovframework.rfc3.common.util.EgovDateUtil;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.common.util.FileInfoVO;
import egovframework.rfc3.common.util.UploadFile;
import egovframework.rfc3.counter.service.impl.CounterService;
import egovframework.rfc3.counter.vo.CounterVO;
import egovframework.rfc3.iam.security.userdetails.util.EgovUserDetailsHelper;
import egovframework.rfc3.iam.service.DomainService;
import egovframework.rfc3.iam.service.SiteGroupService;
import egovframework.rfc3.iam.vo.DomainVO;
import egovframework.rfc3.iam.vo.SiteGroupVO;
import egovframework.rfc3.login.vo.SessionVO;
import egovframework.rfc3.office.service.OfficeService;
import egovframework.rfc3.office.vo.OfficePartVO;
import egovframework.rfc3.office.vo.OfficeVO;
import egovframework.rfc3.qrcode.service.QrcodeService;
import egovframework.rfc3.qrcode.vo.QrcodeFileVO;
import egovframework.rfc3.qrcode.vo.QrcodeHistoryVO;
import egovframework.rfc3.qrcode.vo.QrcodeSkinVO;
import egovframework.rfc3.qrcode.vo.QrcodeVO;
import egovframework.rfc3.sso.web.SsoManager;
import egovframework.rfc3.user.service.MberManageService;
import egovframework.rfc3.user.vo.MberManageVO;
import egovframework.rte.fdl.idgnr.EgovIdGnrService;
import egovframework.rte.ptl.mvc.tags.ui.pagination.PaginationInfo;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.PrintWriter;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;
import javax.imageio.ImageIO;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.io.FileUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.util.Assert;
import org.springframework.util.FileCopyUtils;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.SessionAttributes;
import org.springframework.web.bind.support.SessionStatus;
import org.springframework.web.multipart.MultipartHttpServletRequest;
import org.springmodules.validation.commons.DefaultBeanValidator;

/**
 * Spring keeps model attributes of type SessionVO in the HTTP session between requests. The
 * controller itself is one shared instance, so its instance fields act as fixed configuration for
 * every request, and no handler shown here assigns to them.
 */
@Controller
@SessionAttributes(types = {SessionVO.class})
public class QrcodeController {
 
    @Resource(name = "SiteGroupService")            
    private SiteGroupService siteGroupService; 
    
    @Resource(name = "egovMessageSource")
    EgovMessageSource egovMessageSource;
    
    @Resource(name = "OfficeService")            
    private OfficeService officeService; 
    
    /*QR code서비스 */
    @Resource(name = "QrcodeService")            
    private QrcodeService qrcodeService; 
    
    /*counter서비스 */
    @Resource(name = "CounterService")            
    private CounterService counterService;
    
    /*도메인서비스 */
    @Resource(name = "DomainService")            
    private DomainService domainService;
    
    // Key generators for new rows. Each handler that creates a QR record, an uploaded-file row, a
    // skin or a scan-counter row draws the next long id from the matching generator just before
    // the insert. History rows get their key back from insertQrcodeCommonHistory instead.
    @Resource(name = "RFCQrcodeSidGnrService")
    private EgovIdGnrService egovIdgenQrcodeService;

    @Resource(name = "RFCQrcodeHistorySidGnrService")
    private EgovIdGnrService egovIdgenQrcodeHistoryService;
    
    @Resource(name = "RFCQrcodeFileSidGnrService")
    private EgovIdGnrService egovIdgenQrcodeFileService;

    @Resource(name = "RFCQrcodeSkinSidGnrService")
    private EgovIdGnrService egovIdgenQrcodeSkinService;
    
    @Resource(name = "RFCCounterSidGnrService")
    private EgovIdGnrService egovIdgenCounterService;
    
    @Resource(name = "MberManageService")
    private MberManageService mberManageService;
    
    protected Log log = LogFactory.getLog(this.getClass());
    
    @Autowired
    private DefaultBeanValidator beanValidator;
    
    private SessionVO sessionVO;
    
    /** QR code 생성 계산 */
    private String qrUrl ="county-portal.example";
    private String contentsSid;
    private String groupCd;
    private String qrImgPath;
    // Output format switch used only by qrCodeCreateAct: 1 gives "PNG" and 2 gives "JPG". Any
    // other value leaves the format name empty.
    private int types = 1;
    private int qrsize;
    private int qrimage =1;
    
    /** SSO 매니저 */
    @Resource(name = "ssoManager")
    private SsoManager ssoManager;
    
    // Pixel width of one QR module. At version 5 a symbol has 37 modules per side, so a code spans
    // 37 × 3 = 111 pixels. That fits the 112-pixel canvases drawn in qrCodeResize and
    // qrcodeReSizeCreate, and it leaves room for the 20-pixel offset inside the 150-pixel images.
    // Error level 'M' and mode 'B' (8-bit bytes) below apply to every generated code.
    private int scale =3;
    /** QR code 레벨 ...7  15  25  30 */
    private final char errorlevel = 'M';
    /** QR code 기본코드 */
    private final char encodingConf = 'B';    
    /** QR code 버전코드 */
    private int qrcodeVersion = 5;
    
    // Builds the QR main frame. It applies the caller's role scope to the bound QrcodeVO and flags
    // whether the client address is on the configured allow list. It then loads the most-scanned
    // codes and points the frame's "index" attribute at the content page.
    @RequestMapping("/cms/qrcode/index.*")
    public String qrCodemain(@ModelAttribute("QrcodeVO") QrcodeVO qrcodeVO, ModelMap model, HttpServletRequest request) throws Exception {
        /*
         * URL LINK
         */
        String urlExt="";
        String Iplist = "";
        int bestCnt = 0;
        urlExt = egovMessageSource.getMessage("Globals.ext");
        
        Iplist = egovMessageSource.getMessage("Globals.security.EA_IPLIST");
        // Globals.main.counting must be an integer text, otherwise parseInt throws
        // NumberFormatException before any data is loaded. A value of 0 is replaced by the default
        // further down.
        bestCnt = Integer.parseInt(egovMessageSource.getMessage("Globals.main.counting"));
        
        /** sgroupId 및 domainId set */
        List<SiteGroupVO> sgroupList = null;
        List<DomainVO> domainList = null;
        // Role scope. Administrators get every group and the domains of the group chosen in the
        // request. System-role users are pinned to their own group. Restricted users are pinned to
        // their group, flagged as domain admins, and limited to the domains they administer. Any
        // other role leaves the VO as it was bound from the request.
        if (EgovUserDetailsHelper.isRoleAdmin()){
            sgroupList = siteGroupService.selectAllSiteGroupList("");
            domainList =  domainService.selectDomainListForSgroupId(qrcodeVO.getSgroupId());
        } else if (EgovUserDetailsHelper.isRoleSym()) {
            sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
            domainList =  domainService.selectDomainListForSgroupId(EgovUserDetailsHelper.getSgroupId());
            qrcodeVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
        } else if (EgovUserDetailsHelper.isRole("ROLE_RESTRICTED")) {
            sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
            domainList =  domainService.selectDomainUserAdminList(EgovUserDetailsHelper.getSgroupId(), EgovUserDetailsHelper.getId());
            qrcodeVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
            qrcodeVO.setIsDomainAdmin(true);
            // The domain ids are built into a quoted, comma-separated list: for domain ids A and B
            // the loop yields " 'A',  'B' ", and only the last element drops the trailing comma.
            // When no domain is found the text becomes 'UNKNOWN', so the list handed on is never
            // empty.
            String myDomainList = "";
            if (domainList != null) {
                for (int i=0; i<domainList.size(); i++) {
                    DomainVO tmpVO = domainList.get(i);
                    if (i+1 == domainList.size()) {
                        myDomainList = myDomainList+" '"+tmpVO.getDomainId()+"' ";
                    } else {
                        myDomainList = myDomainList+" '"+tmpVO.getDomainId()+"', ";
                    }
                }
            }
            if (myDomainList.length() == 0) {
                myDomainList = "'UNKNOWN'";
            }
            qrcodeVO.setMyDomainList(myDomainList);
    }
      /*    
       * 접근 IP 제한
       */
      if((Iplist != null) && (!Iplist.equals(""))) {
          String[] arrayIpList = Iplist.split(",");
          log.info("--arrayIpList::"+arrayIpList.length);
          log.info("--user IP::"+request.getRemoteAddr());
          for(int cnt=0; cnt<arrayIpList.length; cnt++){
              log.info("arrayIpList[cnt] :: "+arrayIpList[cnt]);
              if( request.getRemoteAddr().equals(arrayIpList[cnt]) || request.getRemoteAddr()==arrayIpList[cnt] ){
                  log.info("user IP::"+request.getRemoteAddr());
                  log.info("arrayIpList[cnt] :: "+arrayIpList[cnt]);
                  qrcodeVO.setIpCheck(true);
              }
          }
      }else{
          qrcodeVO.setIpCheck(true);
      }
     
      // A configured count of zero means "use the default", so the popular list then shows 6
      // entries.
      if(bestCnt==0){
          bestCnt=6;
      }
      
      // The popular list is ranked by scan count, highest first, and capped through the paging
      // field. A setting of 10 returns the ten most-scanned codes visible under the role scope set
      // above.
      qrcodeVO.setOrderField("SCANCNT");
      qrcodeVO.setOrderSort("DESC");
      qrcodeVO.setRecordCountPerPage(bestCnt);
      List<QrcodeVO> bestList = qrcodeService.selectBestQrcodeList(qrcodeVO);
      log.info("인기QRCODE ::"+bestList);
      for(int i=0; i<bestList.size(); i++){
    	  log.info("=="+bestList.get(i).getDomainId());
    	  log.info("=="+bestList.get(i).getSgroupId());
    	  log.info("=="+bestList.get(i).getScanCnt());
    	  log.info("=="+bestList.get(i).getQrCdTitle());
      }
      
      model.addAttribute("bestList",bestList);
      model.addAttribute("qrcodeVO",qrcodeVO);
      // The frame's content area loads main.<ext>. urlExt comes from Globals.ext, so the link
      // carries the same extension that the ".*" request mappings accept.
      model.addAttribute("index", "/cms/qrcode/main/main."+urlExt);
     
      return "rfc3/cms/qrcode/main/index";
    }
    
    // Static information page; no model data is prepared.
    @RequestMapping("/cms/qrcode/info.*")
    public String qrCodeinfo()throws Exception {
	return "rfc3/cms/qrcode/qrcode/info";
    }
    
   // Static sub-information page with no model data. Unlike the other handlers, its mapping has no
   // ".*" suffix.
   @RequestMapping("/cms/qrcode/subinfo")
   public String qrCodeSubInfo()throws Exception {
	   return "rfc3/cms/qrcode/qrcode/subinfo";
   }
   
    
    
    // Public landing page reached by scanning a code. Generated codes point at
    // ".../qrcode/index.<ext>?landingurl=<sid>", so qrCdSid is usually 0 and the sid comes from
    // landingurl. Each request inserts one scan-counter row, loads the record and its files, turns
    // video links into thumbnail URLs and chooses a view by the record's settings.
    @RequestMapping("/qrcode/index.*")
    public String qrCodeLanDing(@ModelAttribute("QrcodeVO") QrcodeVO qrcodeVO, ModelMap model, HttpServletRequest request)throws Exception {
        /*
         * URL LINK
         */
        boolean landingUrl = false;
        // A zero sid marks a scan through the generated link. The landingurl value becomes the
        // sid, and landingUrl remembers the case for the write-back near the end.
        if (qrcodeVO == null || qrcodeVO.getQrCdSid() == 0 ) {
            qrcodeVO.setQrCdSid(qrcodeVO.getLandingurl());
            landingUrl = true;
        }
        
        /** 인코딩 설정 */
        String  isGetEncoding  = egovMessageSource.getMessage("Globals.IS_GET_ENCODING");
        // A missing or empty Globals.IS_GET_ENCODING is treated as "true" before it is passed to
        // the SSO manager.
        if (isGetEncoding == null || "".equals(isGetEncoding)) {
            isGetEncoding = "true";
        }
    
        /* 리턴 URL */
        if (qrcodeVO.getReturnUrl() == null || "".equals(qrcodeVO.getReturnUrl())) {
            qrcodeVO.setReturnUrl(ssoManager.getReturnUrl(request, isGetEncoding));
        }
        
        model.addAttribute("returnUrl", qrcodeVO.getReturnUrl());
        QrcodeVO tempVO = new QrcodeVO();
        // This first read supplies the owner, group, domain and type stamped on the counter row.
        // The sid used must exist, because the result is dereferenced right away.
        tempVO = qrcodeService.selectQrcodeCommonVOList(qrcodeVO);
        
                //랜딩페이지 카운터 횟수 추가
                long countersid = egovIdgenCounterService.getNextLongId();
                CounterVO counterVO = new CounterVO();
                counterVO.setCounterSid(countersid);
                counterVO.setQrcodeSid(tempVO.getQrCdSid());//QR코드ID아이디 CODE
                counterVO.setAccessDate(DateUtils.getCurrentDate()); //QR코드 접속 날짜 
                counterVO.setSgroupId(tempVO.getSgroupId());//군구정보
                counterVO.setDomainId(tempVO.getDomainId());//도메인ID
                counterVO.setAccessTime(DateUtils.getCurrentDate("HHmmss")); //QR코드 접속 시간
                counterVO.setDayOfWeek(new Integer(Calendar.getInstance().get(Calendar.DAY_OF_WEEK)));//요일
                counterVO.setUserId(tempVO.getUserId());
                counterVO.setQrType(tempVO.getQrCdType());
                log.info("~~~~~~~~~!~!!~!~!~!~!~!~!~!"+qrcodeVO.getQrCdType());
                counterService.insertcounterCommon(counterVO);
        
        QrcodeFileVO qrcodeFileVO = new QrcodeFileVO();
        List<QrcodeFileVO> qrcodeFileList = new ArrayList<QrcodeFileVO>();
        
        // Attachments are matched by dataSid, which holds the sid of the QR record they belong to.
        qrcodeFileVO.setDataSid(qrcodeVO.getQrCdSid());
        
        qrcodeFileList = qrcodeService.selectQrcodeFileCommonList(qrcodeFileVO);
        
        log.info(" 랜딩페이번호\t::: ~~~~~~~~~~~~"+qrcodeVO.getQrCdSid());
        // The record is read again and replaces the bound VO, so from here on qrcodeVO carries
        // stored values, not request parameters.
        qrcodeVO = qrcodeService.selectQrcodeCommonVOList(qrcodeVO);
        
        log.info(" 랜딩페이번호\t::: ~~~~~~~~~~~~"+qrcodeVO.getQrCdSid());
        log.info("카운터수 :::  ~~~~~~~~~~~~~~~~"+qrcodeVO.getScanCnt());
        
        // Each non-empty video link (slots 1 to 5, handled the same way) becomes a thumbnail URL
        // built from its last path segment. A link ending "/abc123" gives ".../vi/abc123/1.jpg".
        // Because split drops trailing empty strings, a link ending in "/" uses the segment before
        // that slash.
        if(qrcodeVO.getMovieUrl1()!=null && qrcodeVO.getMovieUrl1().length()>0)
        {
        	String[] movieIMG = qrcodeVO.getMovieUrl1().split("/");
        	qrcodeVO.setMovieUrlImg1("http://img.youtube.com/vi/"+movieIMG[movieIMG.length-1]+"/1.jpg");
        }
        
        if(qrcodeVO.getMovieUrl2()!=null  && qrcodeVO.getMovieUrl2().length()>0)
        {
        	String[] movieIMG = qrcodeVO.getMovieUrl2().split("/");
        	qrcodeVO.setMovieUrlImg2("http://img.youtube.com/vi/"+movieIMG[movieIMG.length-1]+"/1.jpg");
        }
        
        if(qrcodeVO.getMovieUrl3()!=null  && qrcodeVO.getMovieUrl3().length()>0)
        {
        	String[] movieIMG = qrcodeVO.getMovieUrl3().split("/");
        	qrcodeVO.setMovieUrlImg3("http://img.youtube.com/vi/"+movieIMG[movieIMG.length-1]+"/1.jpg");
        }
        
        if(qrcodeVO.getMovieUrl4()!=null  && qrcodeVO.getMovieUrl4().length()>0)
        {
        	String[] movieIMG = qrcodeVO.getMovieUrl4().split("/");
        	qrcodeVO.setMovieUrlImg4("http://img.youtube.com/vi/"+movieIMG[movieIMG.length-1]+"/1.jpg");
        }
        
        if(qrcodeVO.getMovieUrl5()!=null  && qrcodeVO.getMovieUrl5().length()>0)
        {
        	String[] movieIMG = qrcodeVO.getMovieUrl5().split("/");
        	qrcodeVO.setMovieUrlImg5("http://img.youtube.com/vi/"+movieIMG[movieIMG.length-1]+"/1.jpg");
        }
        
        DomainVO tmpDVO = new DomainVO();    
        tmpDVO = domainService.getDomainInfoForDomainId(qrcodeVO.getDomainId());
        // The domain name joins host and port with a dot: host h and port 8080 give "h.8080". The
        // same host.port string names the upload folders used by the file and image methods.
        String domainNm = tmpDVO.getDomain()+"."+tmpDVO.getPort();
        
        
        model.addAttribute("domainNm", domainNm);
        model.addAttribute("qrcodeFileList", qrcodeFileList);
        model.addAttribute("qrcodeVO",qrcodeVO);
        // Content and the file count are also set as plain request attributes, next to the model
        // entries.
        request.setAttribute("contents",qrcodeVO.getQrCdContent());
        request.setAttribute("qrcodeFileListSize",qrcodeFileList.size());
        // Only scans that arrived through landingurl write the reloaded record back through
        // updateQrcodeCommon. Opening a page by qrCdSid does not.
        if(landingUrl){
            log.info(" 랜딩페이번호\t~~~~~~~~~~~~"+qrcodeVO.getQrCdSid());
            log.info("카운터수  ~~~~~~~~~~~~~~~~"+qrcodeVO.getScanCnt());
            qrcodeService.updateQrcodeCommon(qrcodeVO);
        }
        
        // View choice. A record whose qrCdInfo is false gets the generic landing page. Otherwise
        // the type picks "business", "promote" or the default page, so the type must be non-null
        // when qrCdInfo is true.
        if (qrcodeVO != null && !qrcodeVO.getQrCdInfo()) {
            return "rfc3/cms/qrcode/landing/landingpage";
        } else if (qrcodeVO != null && qrcodeVO.getQrCdType().equals("business")) {
            return "rfc3/cms/qrcode/landing/business";
        } else if (qrcodeVO != null && qrcodeVO.getQrCdType().equals("promote")) {
            return "rfc3/cms/qrcode/landing/promote";
        } else {
            return "rfc3/cms/qrcode/landing/default";
        }
    }
    
    @RequestMapping("/cms/qrcode/main/left.*")
    public String mainLeftPage(ModelMap model, HttpServletRequest request)throws Exception {

    	// Left menu frame; returns the view with no model data.
    	return "rfc3/cms/qrcode/main/left";
    }
    
    // Content pane of the main frame. It repeats qrCodemain's role scope and allow-list check, and
    // it also supplies the SSO return URL, an optional message code and the popular list. Every
    // popular entry is re-pointed at the host serving this request.
    @RequestMapping("/cms/qrcode/main/main.*")
    public String mainCenterPage(@ModelAttribute("QrcodeVO") QrcodeVO qrcodeVO, ModelMap model, HttpServletRequest request)throws Exception {
    	String Iplist = "";
    	String urlExt="";
    	int bestCnt = 0;
	String isGetEncoding = egovMessageSource.getMessage("Globals.IS_GET_ENCODING");
		Iplist = egovMessageSource.getMessage("Globals.security.EA_IPLIST");
		urlExt = egovMessageSource.getMessage("Globals.ext");
	    // As in qrCodemain, a non-numeric Globals.main.counting makes parseInt throw before
	    // anything is loaded.
	    bestCnt = Integer.parseInt(egovMessageSource.getMessage("Globals.main.counting"));
	    
	    log.info("인기QRCODE ==111== ::"+qrcodeVO.getDomainId());
	    /** sgroupId 및 domainId set */
	    List<SiteGroupVO> sgroupList = null;
	    List<DomainVO> domainList = null;
	    // Same role scope as qrCodemain. Only the VO's group id, domain-admin flag and quoted
	    // domain list matter further down; the group and domain lists are not added to the model
	    // here.
	    if (EgovUserDetailsHelper.isRoleAdmin()){
	        sgroupList = siteGroupService.selectAllSiteGroupList("");
	        domainList =  domainService.selectDomainListForSgroupId(qrcodeVO.getSgroupId());
	    } else if (EgovUserDetailsHelper.isRoleSym()) {
	        sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
	        domainList =  domainService.selectDomainListForSgroupId(EgovUserDetailsHelper.getSgroupId());
	        qrcodeVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
	    } else if (EgovUserDetailsHelper.isRole("ROLE_RESTRICTED")) {
	        sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
	        domainList =  domainService.selectDomainUserAdminList(EgovUserDetailsHelper.getSgroupId(), EgovUserDetailsHelper.getId());
	        qrcodeVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
	        qrcodeVO.setIsDomainAdmin(true);
	        String myDomainList = "";
	        if (domainList != null) {
	            for (int i=0; i<domainList.size(); i++) {
	                DomainVO tmpVO = domainList.get(i);
	                if (i+1 == domainList.size()) {
	                    myDomainList = myDomainList+" '"+tmpVO.getDomainId()+"' ";
	                } else {
	                    myDomainList = myDomainList+" '"+tmpVO.getDomainId()+"', ";
	                }
	            }
	        }
	        if (myDomainList.length() == 0) {
	            myDomainList = "'UNKNOWN'";
	        }
	        qrcodeVO.setMyDomainList(myDomainList);
	    }
	    log.info("인기QRCODE ==222== ::"+qrcodeVO.getDomainId());
        /** 리턴 URL */
         
        model.addAttribute("returnUrl", ssoManager.getQrcodeReturnUrl(request, isGetEncoding));
        List<QrcodeVO> bestList = null;
        
        /* 에러메시지 처리 */
        if (qrcodeVO.getMsgCode() != null && qrcodeVO.getMsgCode().length() > 0) {
            model.addAttribute("msgCode", qrcodeVO.getMsgCode());
        }
        
      // Same allow-list rule as in qrCodemain: an empty list lets everyone through, otherwise the
      // remote address must equal one untrimmed entry.
      if((Iplist != null) && (!Iplist.equals(""))) {
          String[] arrayIpList = Iplist.split(",");
          log.info("arrayIpList::"+arrayIpList.length);
          log.info("user IP::"+request.getRemoteAddr());
          for(int cnt=0; cnt<arrayIpList.length; cnt++){
              log.info("arrayIpList[cnt] :: "+arrayIpList[cnt]);
              if( request.getRemoteAddr().equals(arrayIpList[cnt]) || request.getRemoteAddr()==arrayIpList[cnt] ){
                  log.info("user IP::"+request.getRemoteAddr());
                  log.info("arrayIpList[cnt] :: "+arrayIpList[cnt]);
                  qrcodeVO.setIpCheck(true);
              }
          }
      }else{
          qrcodeVO.setIpCheck(true);
      }
      // Zero from configuration again falls back to 6 popular entries.
      if(bestCnt==0){
		  bestCnt=6;
	  }
      qrcodeVO.setOrderField("SCANCNT");
      qrcodeVO.setOrderSort("DESC");
      qrcodeVO.setRecordCountPerPage(bestCnt);
      
    
      bestList = qrcodeService.selectBestQrcodeList(qrcodeVO);
      log.info("인기QRCODE ::"+bestList);
      for(int i=0; i<bestList.size(); i++){
    	  
    	  // Stored domain and port of every popular entry are overwritten with the request's
    	  // server name and port. Links built from them therefore point back at the host the user
    	  // is on, for example port 8080 becomes the text "8080".
    	  bestList.get(i).setDomain(request.getServerName());
    	  bestList.get(i).setPort(Integer.toString(request.getServerPort()));
    	  
    	  log.info("=="+bestList.get(i).getDomainId());
    	  log.info("=="+bestList.get(i).getSgroupId());
    	  log.info("=="+bestList.get(i).getScanCnt());
    	  log.info("=="+bestList.get(i).getQrCdTitle());
    	  log.info("=="+bestList.get(i).getDomain());
    	  log.info("=="+bestList.get(i).getPort());
      }
    	    
    	    
      model.addAttribute("bestList",bestList);
      model.addAttribute("qrcodeVO",qrcodeVO);
          
    	return "rfc3/cms/qrcode/main/main";
    }
    
      // Bottom frame; returns the view with no model data.
      @RequestMapping("/cms/qrcode/main/bottom.*")
      public String qrCodeConf()throws Exception {
  
          return "rfc3/cms/qrcode/main/bottom";
      }
    
    
    
    /**
     * 회원관리 회원가입으로 이동한다.
     * 
     * @param model
     * @param request
     * @return
     * @throws Exception
     */
    @RequestMapping("/cms/qrcode/user/write.*")
    public String userWrite(ModelMap model, HttpServletRequest request) throws Exception {
        // The site domain is resolved from the request's host name and port, with the port passed
        // as text. When a user is logged in, that user's member record is loaded by unique id and
        // added to the model so the form can show it.
        DomainVO tmpDVO = new DomainVO();    
        tmpDVO.setDomain(request.getServerName());
        tmpDVO.setPort(Integer.toString(request.getServerPort()));
        DomainVO siteDomainVO = domainService.selectDomainSgroupId(tmpDVO);
        model.addAttribute("siteDomainVO", siteDomainVO);
        MberManageVO mberManageVO = new MberManageVO();
        if (EgovUserDetailsHelper.getId() != null && EgovUserDetailsHelper.getId().length() > 0) {
            mberManageVO = mberManageService.getUserInfoUnique(EgovUserDetailsHelper.getUniqId());
            model.addAttribute("mberManageVO", mberManageVO);
        }
        return "rfc3/cms/qrcode/user/write";
    }
    
    /**
     * 아이디 안내 화면으로 이동한다.
     * 
     * @param model
     * @param request
     * @return
     * @throws Exception
     */
    @RequestMapping("/cms/qrcode/user/idinfo.*")
    public String userIdInfo(ModelMap model, HttpServletRequest request) throws Exception {
        // Same lookup as userWrite: the site domain by request host and port, plus the logged-in
        // member's record when an id is present.
        DomainVO tmpDVO = new DomainVO();    
        tmpDVO.setDomain(request.getServerName());
        tmpDVO.setPort(Integer.toString(request.getServerPort()));
        DomainVO siteDomainVO = domainService.selectDomainSgroupId(tmpDVO);
        model.addAttribute("siteDomainVO", siteDomainVO);
        MberManageVO mberManageVO = new MberManageVO();
        if (EgovUserDetailsHelper.getId() != null && EgovUserDetailsHelper.getId().length() > 0) {
            mberManageVO = mberManageService.getUserInfoUnique(EgovUserDetailsHelper.getUniqId());
            model.addAttribute("mberManageVO", mberManageVO);
        }
        return "rfc3/cms/qrcode/user/idinfo";
    }
    
    /**
     * 비밀번호 안내 화면으로 이동한다.
     * 
     * @param model
     * @param request
     * @return
     * @throws Exception
     */
    @RequestMapping("/cms/qrcode/user/pwinfo.*")
    public String userPwInfo(ModelMap model, HttpServletRequest request) throws Exception {
        // Same lookup as userWrite. Only the view name differs, and it is "passwordinfo" rather
        // than the mapping name.
        DomainVO tmpDVO = new DomainVO();    
        tmpDVO.setDomain(request.getServerName());
        tmpDVO.setPort(Integer.toString(request.getServerPort()));
        DomainVO siteDomainVO = domainService.selectDomainSgroupId(tmpDVO);
        model.addAttribute("siteDomainVO", siteDomainVO);
        MberManageVO mberManageVO = new MberManageVO();
        if (EgovUserDetailsHelper.getId() != null && EgovUserDetailsHelper.getId().length() > 0) {
            mberManageVO = mberManageService.getUserInfoUnique(EgovUserDetailsHelper.getUniqId());
            model.addAttribute("mberManageVO", mberManageVO);
        }
        return "rfc3/cms/qrcode/user/passwordinfo";
    }
    
    // Paged list of skins. It applies the role scope to the bound QrcodeSkinVO, counts and fetches
    // a page, and adds group and domain details to every row. The group and domain lists go to the
    // model for the search filters.
    @RequestMapping("/cms/qrcode/skin/skinlist.*")
    public String skinQrcodeList(@ModelAttribute("QrcodeSkinVO") QrcodeSkinVO qrcodeSkinVO, ModelMap model, HttpServletRequest request)throws Exception {

        /** sgroupId 및 domainId set */
        List<SiteGroupVO> sgroupList = null;
        List<DomainVO> domainList = null;
        if (EgovUserDetailsHelper.isRoleAdmin()){
            sgroupList = siteGroupService.selectAllSiteGroupList("");
            domainList =  domainService.selectDomainListForSgroupId(qrcodeSkinVO.getSgroupId());
        } else if (EgovUserDetailsHelper.isRoleSym()) {
            sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
            domainList =  domainService.selectDomainListForSgroupId(EgovUserDetailsHelper.getSgroupId());
            qrcodeSkinVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
        } else if (EgovUserDetailsHelper.isRole("ROLE_RESTRICTED")) {
            sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
            domainList =  domainService.selectDomainUserAdminList(EgovUserDetailsHelper.getSgroupId(), EgovUserDetailsHelper.getId());
            qrcodeSkinVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
            qrcodeSkinVO.setIsDomainAdmin(true);
            String myDomainList = "";
            if (domainList != null) {
                for (int i=0; i<domainList.size(); i++) {
                    DomainVO tmpVO = domainList.get(i);
                    if (i+1 == domainList.size()) {
                        myDomainList = myDomainList+" '"+tmpVO.getDomainId()+"' ";
                    } else {
                        myDomainList = myDomainList+" '"+tmpVO.getDomainId()+"', ";
                    }
                }
            }
            if (myDomainList.length() == 0) {
                myDomainList = "'UNKNOWN'";
            }
            qrcodeSkinVO.setMyDomainList(myDomainList);
        }
        
        /** 페이징 처리   */
        int totCnt = qrcodeService.selectQrcodeSkinTotCnt(qrcodeSkinVO);
        PaginationInfo paginationInfo = new PaginationInfo();
        
        paginationInfo.setCurrentPageNo(qrcodeSkinVO.getPageIndex());
        paginationInfo.setRecordCountPerPage(qrcodeSkinVO.getPageUnit());
        log.debug("~```~"+qrcodeSkinVO.getPageUnit());
        paginationInfo.setPageSize(qrcodeSkinVO.getPageSize());
        
        qrcodeSkinVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
        qrcodeSkinVO.setLastIndex(paginationInfo.getLastRecordIndex());
        qrcodeSkinVO.setRecordCountPerPage(paginationInfo.getRecordCountPerPage());
        paginationInfo.setTotalRecordCount(totCnt);
        
        // A page past the end is moved to the last page. With 25 rows at 10 per page there are 3
        // pages, so a request for page 5 becomes page 3 with firstIndex 20.
        if (paginationInfo.getCurrentPageNo() > paginationInfo.getTotalPageCount()) {
            qrcodeSkinVO.setPageIndex(paginationInfo.getTotalPageCount());
            paginationInfo.setCurrentPageNo(paginationInfo.getTotalPageCount());
            qrcodeSkinVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
        }
        
        List<QrcodeSkinVO> qrcodeSkinList = null;
        qrcodeSkinList = qrcodeService.selectQrcodeSkinCommonList(qrcodeSkinVO);
        
        List<QrcodeSkinVO> qrcodeSkinSetVOList = new ArrayList<QrcodeSkinVO>();
        
        // Each row gets its group name, or "" when the group lookup returns null, plus domain
        // host, name, port and context path. The domain result is used directly, so every skin
        // must reference a domain that getDomainInfoForDomainId resolves.
        if (qrcodeSkinList != null && qrcodeSkinList.size() > 0) {
            for (int i=0; i<qrcodeSkinList.size(); i++) {
                QrcodeSkinVO qrcodeSkinSetVO = new QrcodeSkinVO();
                qrcodeSkinSetVO = qrcodeSkinList.get(i);
                
                /** 사이트 그룹명             */
                SiteGroupVO siteVO = null;
                siteVO = siteGroupService.siteGroupInfo(qrcodeSkinSetVO.getSgroupId());
                if (siteVO != null) {
                    qrcodeSkinSetVO.setSgroupNm(siteVO.getSgroupNm());
                } else {
                    qrcodeSkinSetVO.setSgroupNm("");
                }
                
                /** 도메인명             */
                DomainVO domVO = null;
                domVO = domainService.getDomainInfoForDomainId(qrcodeSkinSetVO.getDomainId());
                qrcodeSkinSetVO.setDomain(domVO.getDomain());
                qrcodeSkinSetVO.setDomainNm(domVO.getDomainNm());
                qrcodeSkinSetVO.setPort(domVO.getPort());
                qrcodeSkinSetVO.setContextpath(domVO.getContextPath());
                
                qrcodeSkinSetVOList.add(qrcodeSkinSetVO);    
            }
        }
        
        model.addAttribute("paginationInfo", paginationInfo);
        model.addAttribute("qrcodeSkinVO",qrcodeSkinVO);
        model.addAttribute("qrcodeSkinList",qrcodeSkinSetVOList);
        model.addAttribute("domainList",domainList);
        model.addAttribute("sgroupList",sgroupList);
    
        return "rfc3/cms/qrcode/skin/list";
    }
    
    // Shows the skin form, for a new skin or, when command is "update", for a stored one. The
    // command must be non-null because it is compared directly.
    @RequestMapping("/cms/qrcode/skin/write.*")
    public String qrcodeSkinWrite(@ModelAttribute("QrcodeSkinVO") QrcodeSkinVO qrcodeSkinVO, ModelMap model, HttpServletRequest request)throws Exception {
        List<SiteGroupVO> sgroupList = null;
        List<DomainVO> domainList = null;
        // In update mode the stored skin replaces the bound VO, and that replacement carries no
        // command. The command is therefore set back to "update" so the form posts to the right
        // action.
        if (qrcodeSkinVO.getCommand().equals("update")) {
            qrcodeSkinVO = qrcodeService.selectQrcodeSkinVODwr(qrcodeSkinVO.getQrskinSid());
            qrcodeSkinVO.setCommand("update");
        }
        
        /** sgroupId 및 domainId set */
        if (EgovUserDetailsHelper.isRoleAdmin()){
            sgroupList = siteGroupService.selectAllSiteGroupList("");
            domainList =  domainService.selectDomainListForSgroupId(qrcodeSkinVO.getSgroupId());
        } else if (EgovUserDetailsHelper.isRoleSym()) {
            sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
            domainList =  domainService.selectDomainListForSgroupId(EgovUserDetailsHelper.getSgroupId());
            qrcodeSkinVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
        } else if (EgovUserDetailsHelper.isRole("ROLE_RESTRICTED")) {
            sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
            domainList =  domainService.selectDomainUserAdminList(EgovUserDetailsHelper.getSgroupId(), EgovUserDetailsHelper.getId());
            qrcodeSkinVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
            qrcodeSkinVO.setIsDomainAdmin(true);
            String myDomainList = "";
            if (domainList != null) {
                for (int i=0; i<domainList.size(); i++) {
                    DomainVO tmpVO = domainList.get(i);
                    if (i+1 == domainList.size()) {
                        myDomainList = myDomainList+" '"+tmpVO.getDomainId()+"' ";
                    } else {
                        myDomainList = myDomainList+" '"+tmpVO.getDomainId()+"', ";
                    }
                }
            }
            if (myDomainList.length() == 0) {
                myDomainList = "'UNKNOWN'";
            }
            qrcodeSkinVO.setMyDomainList(myDomainList);
        }
        
        model.addAttribute("qrcodeSkinVO", qrcodeSkinVO);
        model.addAttribute("domainList",domainList);
        model.addAttribute("sgroupList",sgroupList);
        
        return "rfc3/cms/qrcode/skin/write";
    }
    
    // Saves a new skin. Uploaded files go to <upload root>/<host.port>/skin/ of the domain chosen
    // in the form, and each form field fills its matching image slot. A new sid is then drawn, the
    // row is inserted, and the handler redirects to the skin result page.
    @RequestMapping("/cms/qrcode/skin/writeAct.*")
    public String qrcodeSkinWriteAct(@ModelAttribute("QrcodeSkinVO") QrcodeSkinVO qrcodeSkinVO, ModelMap model, HttpServletRequest request)throws Exception {
        
        /*
         * URL LINK
         */
        String urlExt = egovMessageSource.getMessage("Globals.ext");
        DomainVO tmpDVO = new DomainVO();    
        tmpDVO.setDomain(request.getServerName());
        tmpDVO.setPort(Integer.toString(request.getServerPort()));
        DomainVO domVO = null;
        DomainVO siteDomainVO = domainService.getDomainInfoForDomainId(qrcodeSkinVO.getDomainId());
        // The folder name comes from the domain selected in the form, not from the request host.
        // The domain id must therefore resolve, or the concatenation fails on a null result.
        String domainNm = siteDomainVO.getDomain()+"."+siteDomainVO.getPort();
        /*
         * 업로드할 파일위치 
         */
        String qruploadPath = egovMessageSource.getMessage("Globals.QrUploadPath");
        
        
        //업로드할 임시 파일 
        UploadFile uploadFile = new UploadFile();                
        // Assert.state throws IllegalStateException when the request is not multipart, so the form
        // must post multipart data even if no file is chosen.
        Assert.state(request instanceof MultipartHttpServletRequest, "request !instanceof MultipartHttpServletRequest");

        MultipartHttpServletRequest multiRequest = (MultipartHttpServletRequest)request;                
        List<FileInfoVO> fileInfoList   = new ArrayList<FileInfoVO>();
        if(multiRequest.getFileMap()!=null && multiRequest.getFileMap().size()>0){
            // The upload helper stores the files and returns one entry per file field. Entries
            // with an empty file name, meaning a field left blank, are skipped.
            fileInfoList = uploadFile.uploadFile(multiRequest,  qruploadPath+"/"+domainNm+"/skin/");
            for(int i=0; i<fileInfoList.size(); i++){
                FileInfoVO fileInfoVO = fileInfoList.get(i);
                if(!(fileInfoVO.getFileNm()).equals("")){
                            /**
                             * 기본형 
                             * */
                            if(fileInfoVO.getInputfileNm().equals("skinImg150") && fileInfoVO.getInputfileNm()!=null && fileInfoVO.getInputfileNm().length()>0){
                                    qrcodeSkinVO.setQrskinImg150(fileInfoVO.getFileNm());
                                    qrcodeSkinVO.setQrskinImgMask150(fileInfoVO.getFileMaskNm());
                            }else if(fileInfoVO.getInputfileNm().equals("skinImg400") && fileInfoVO.getInputfileNm()!=null && fileInfoVO.getInputfileNm().length()>0){
                                    qrcodeSkinVO.setQrskinImg400(fileInfoVO.getFileNm());
                                    qrcodeSkinVO.setQrskinImgMask400(fileInfoVO.getFileMaskNm());
                            }else if(fileInfoVO.getInputfileNm().equals("skinImg630") && fileInfoVO.getInputfileNm()!=null && fileInfoVO.getInputfileNm().length()>0){
                                    qrcodeSkinVO.setQrskinImg630(fileInfoVO.getFileNm());
                                    qrcodeSkinVO.setQrskinImgMask630(fileInfoVO.getFileMaskNm());
                            }
                            
                            
                            /**
                             * 상단
                             * */
                            if(fileInfoVO.getInputfileNm().equals("skinTopLogImg150") && fileInfoVO.getInputfileNm()!=null && fileInfoVO.getInputfileNm().length()>0){
                                    qrcodeSkinVO.setQrskinTopLogImg150(fileInfoVO.getFileNm());
                                    qrcodeSkinVO.setQrskinTopLogImgMask150(fileInfoVO.getFileMaskNm());
                            }else if(fileInfoVO.getInputfileNm().equals("skinTopLogImg400") && fileInfoVO.getInputfileNm()!=null && fileInfoVO.getInputfileNm().length()>0){
                                    qrcodeSkinVO.setQrskinTopLogImg400(fileInfoVO.getFileNm());
                                    qrcodeSkinVO.setQrskinTopLogImgMask400(fileInfoVO.getFileMaskNm());
                            }else if(fileInfoVO.getInputfileNm().equals("skinTopLogImg630") && fileInfoVO.getInputfileNm()!=null && fileInfoVO.getInputfileNm().length()>0){
                                    qrcodeSkinVO.setQrskinTopLogImg630(fileInfoVO.getFileNm());
                                    qrcodeSkinVO.setQrskinTopLogImgMask630(fileInfoVO.getFileMaskNm());
                            }
                            
                            /**
                             * 하단
                             * */
                            if(fileInfoVO.getInputfileNm().equals("skinBottomLogImg150") && fileInfoVO.getInputfileNm()!=null && fileInfoVO.getInputfileNm().length()>0){
                                    qrcodeSkinVO.setQrskinBottomLogImg150(fileInfoVO.getFileNm());
                                    qrcodeSkinVO.setQrskinBottomLogImgMask150(fileInfoVO.getFileMaskNm());
                            }else if(fileInfoVO.getInputfileNm().equals("skinBottomLogImg400") && fileInfoVO.getInputfileNm()!=null && fileInfoVO.getInputfileNm().length()>0){
                                    qrcodeSkinVO.setQrskinBottomLogImg400(fileInfoVO.getFileNm());
                                    qrcodeSkinVO.setQrskinBottomLogImgMask400(fileInfoVO.getFileMaskNm());
                            }else if(fileInfoVO.getInputfileNm().equals("skinBottomLogImg630") && fileInfoVO.getInputfileNm()!=null && fileInfoVO.getInputfileNm().length()>0){
                                    qrcodeSkinVO.setQrskinBottomLogImg630(fileInfoVO.getFileNm());
                                    qrcodeSkinVO.setQrskinBottomLogImgMask630(fileInfoVO.getFileMaskNm());
                            }
                            
                }
            }            
        }
                
            
        /** SKIN 번호 생성             */
        long qrcodeSkinSid = egovIdgenQrcodeSkinService.getNextLongId();
        qrcodeSkinVO.setQrskinSid(qrcodeSkinSid);
                
        qrcodeService.insertQrcodeSkinCommon(qrcodeSkinVO);
        
        model.addAttribute("qrcodeSkinVO",qrcodeSkinVO);
        // isContinueInsert is carried in the redirect, and the skin result handler puts it into
        // the model.
        return "redirect:/cms/qrcode/skin/result."+urlExt+"?command=write&message=success.common.insert&isContinueInsert="+qrcodeSkinVO.getIsContinueInsert();
    }
    
    // Updates a skin. The stored row is read first, so image slots that receive no new upload can
    // keep their earlier file and mask names.
    @RequestMapping("/cms/qrcode/skin/updateAct.*")
    public String qrcodeSkinUpdateAct(@ModelAttribute("QrcodeSkinVO") QrcodeSkinVO qrcodeSkinVO, ModelMap model, HttpServletRequest request)throws Exception {
    	QrcodeSkinVO tempSkinVO = qrcodeService.selectQrcodeSkinVODwr(qrcodeSkinVO.getQrskinSid());
        /*
         * URL LINK
         */
        String urlExt = egovMessageSource.getMessage("Globals.ext");
        DomainVO tmpDVO = new DomainVO();    
        tmpDVO.setDomain(request.getServerName());
        tmpDVO.setPort(Integer.toString(request.getServerPort()));
        DomainVO domVO = null;
        DomainVO siteDomainVO = domainService.getDomainInfoForDomainId(qrcodeSkinVO.getDomainId());
        String domainNm = siteDomainVO.getDomain()+"."+siteDomainVO.getPort();
        /*
         * 업로드할 파일위치 
         */
        String qruploadPath = egovMessageSource.getMessage("Globals.QrUploadPath");
        
        
        //업로드할 임시 파일 
        UploadFile uploadFile = new UploadFile();                
        Assert.state(request instanceof MultipartHttpServletRequest, "request !instanceof MultipartHttpServletRequest");

        MultipartHttpServletRequest multiRequest = (MultipartHttpServletRequest)request;                
        List<FileInfoVO> fileInfoList = new ArrayList<FileInfoVO>();
        if(multiRequest.getFileMap()!=null && multiRequest.getFileMap().size()>0){
            // Uploads land in the same host.port skin folder as on insert. In this method each
            // field is tested on its own, so a field name can set at most its one matching slot.
            fileInfoList = uploadFile.uploadFile(multiRequest,  qruploadPath+"/"+domainNm+"/skin/");
            for(int i=0; i<fileInfoList.size(); i++){
                FileInfoVO fileInfoVO = fileInfoList.get(i);
                if(!(fileInfoVO.getFileNm()).equals("")){
                    /**
                     * 기본형 
                     * */
                    if(fileInfoVO.getInputfileNm().equals("skinImg150") && fileInfoVO.getInputfileNm()!=null && fileInfoVO.getInputfileNm().length()>0){
                            qrcodeSkinVO.setQrskinImg150(fileInfoVO.getFileNm());
                            qrcodeSkinVO.setQrskinImgMask150(fileInfoVO.getFileMaskNm());
                    }
                    if(fileInfoVO.getInputfileNm().equals("skinImg400") && fileInfoVO.getInputfileNm()!=null && fileInfoVO.getInputfileNm().length()>0){
                            qrcodeSkinVO.setQrskinImg400(fileInfoVO.getFileNm());
                            qrcodeSkinVO.setQrskinImgMask400(fileInfoVO.getFileMaskNm());
                    }
                    if(fileInfoVO.getInputfileNm().equals("skinImg630") && fileInfoVO.getInputfileNm()!=null && fileInfoVO.getInputfileNm().length()>0){
                            qrcodeSkinVO.setQrskinImg630(fileInfoVO.getFileNm());
                            qrcodeSkinVO.setQrskinImgMask630(fileInfoVO.getFileMaskNm());
                    }
                    
                    
                    /**
                     * 상단
                     * */
                    if(fileInfoVO.getInputfileNm().equals("skinTopLogImg150") && fileInfoVO.getInputfileNm()!=null && fileInfoVO.getInputfileNm().length()>0){
                            qrcodeSkinVO.setQrskinTopLogImg150(fileInfoVO.getFileNm());
                            qrcodeSkinVO.setQrskinTopLogImgMask150(fileInfoVO.getFileMaskNm());
                    }
                    if(fileInfoVO.getInputfileNm().equals("skinTopLogImg400") && fileInfoVO.getInputfileNm()!=null && fileInfoVO.getInputfileNm().length()>0){
                            qrcodeSkinVO.setQrskinTopLogImg400(fileInfoVO.getFileNm());
                            qrcodeSkinVO.setQrskinTopLogImgMask400(fileInfoVO.getFileMaskNm());
                    }
                    if(fileInfoVO.getInputfileNm().equals("skinTopLogImg630") && fileInfoVO.getInputfileNm()!=null && fileInfoVO.getInputfileNm().length()>0){
                            qrcodeSkinVO.setQrskinTopLogImg630(fileInfoVO.getFileNm());
                            qrcodeSkinVO.setQrskinTopLogImgMask630(fileInfoVO.getFileMaskNm());
                    }
                    
                    /**
                     * 하단
                     * */
                    if(fileInfoVO.getInputfileNm().equals("skinBottomLogImg150") && fileInfoVO.getInputfileNm()!=null && fileInfoVO.getInputfileNm().length()>0){
                            qrcodeSkinVO.setQrskinBottomLogImg150(fileInfoVO.getFileNm());
                            qrcodeSkinVO.setQrskinBottomLogImgMask150(fileInfoVO.getFileMaskNm());
                    }
                    if(fileInfoVO.getInputfileNm().equals("skinBottomLogImg400") && fileInfoVO.getInputfileNm()!=null && fileInfoVO.getInputfileNm().length()>0){
                            qrcodeSkinVO.setQrskinBottomLogImg400(fileInfoVO.getFileNm());
                            qrcodeSkinVO.setQrskinBottomLogImgMask400(fileInfoVO.getFileMaskNm());
                    }
                    if(fileInfoVO.getInputfileNm().equals("skinBottomLogImg630") && fileInfoVO.getInputfileNm()!=null && fileInfoVO.getInputfileNm().length()>0){
                            qrcodeSkinVO.setQrskinBottomLogImg630(fileInfoVO.getFileNm());
                            qrcodeSkinVO.setQrskinBottomLogImgMask630(fileInfoVO.getFileMaskNm());
                    }
                }
                
                // For each of the nine slots, a name still null after the uploads is filled from
                // the stored skin read at the start. This fill-in sits inside the loop over
                // returned uploads, so it runs only when the upload step returned at least one
                // entry.
                if(qrcodeSkinVO.getQrskinImg150()==null){
                	qrcodeSkinVO.setQrskinImg150(tempSkinVO.getQrskinImg150());
                	qrcodeSkinVO.setQrskinImgMask150(tempSkinVO.getQrskinImgMask150());
                }
                
                
                if(qrcodeSkinVO.getQrskinImg400()==null){
                	qrcodeSkinVO.setQrskinImg400(tempSkinVO.getQrskinImg400());
                	qrcodeSkinVO.setQrskinImgMask400(tempSkinVO.getQrskinImgMask400());
                }
                
                
                if(qrcodeSkinVO.getQrskinImg630()==null){
                	qrcodeSkinVO.setQrskinImg630(tempSkinVO.getQrskinImg630());
                	qrcodeSkinVO.setQrskinImgMask630(tempSkinVO.getQrskinImgMask630());
                }
                
                if(qrcodeSkinVO.getQrskinTopLogImg150()==null){
                	qrcodeSkinVO.setQrskinTopLogImg150(tempSkinVO.getQrskinTopLogImg150());
                	qrcodeSkinVO.setQrskinTopLogImgMask150(tempSkinVO.getQrskinTopLogImgMask150());
                }
                
                if(qrcodeSkinVO.getQrskinTopLogImg400()==null){
                	qrcodeSkinVO.setQrskinTopLogImg400(tempSkinVO.getQrskinTopLogImg400());
                	qrcodeSkinVO.setQrskinTopLogImgMask400(tempSkinVO.getQrskinTopLogImgMask400());
                }
                
                if(qrcodeSkinVO.getQrskinTopLogImg630()==null){
                	qrcodeSkinVO.setQrskinTopLogImg630(tempSkinVO.getQrskinTopLogImg630());
                	qrcodeSkinVO.setQrskinTopLogImgMask630(tempSkinVO.getQrskinTopLogImgMask630());
                }
                
                if(qrcodeSkinVO.getQrskinBottomLogImg150()==null){
                	qrcodeSkinVO.setQrskinBottomLogImg150(tempSkinVO.getQrskinBottomLogImg150());
                	qrcodeSkinVO.setQrskinBottomLogImgMask150(tempSkinVO.getQrskinBottomLogImgMask150());
                }
                
                
                if(qrcodeSkinVO.getQrskinBottomLogImg400()==null){
                	qrcodeSkinVO.setQrskinBottomLogImg400(tempSkinVO.getQrskinBottomLogImg400());
                	qrcodeSkinVO.setQrskinBottomLogImgMask400(tempSkinVO.getQrskinBottomLogImgMask400());
                }
                
                
                if(qrcodeSkinVO.getQrskinBottomLogImg630()==null){
                	qrcodeSkinVO.setQrskinBottomLogImg630(tempSkinVO.getQrskinBottomLogImg630());
                	qrcodeSkinVO.setQrskinBottomLogImgMask630(tempSkinVO.getQrskinBottomLogImgMask630());
                }
            }
        }
        
        // The update is applied only after all slots are settled.
        qrcodeService.updateQrcodeSkinCommon(qrcodeSkinVO);
        
        
        model.addAttribute("qrcodeSkinVO",qrcodeSkinVO);
        return "redirect:/cms/qrcode/skin/result."+urlExt+"?command=write&message=success.common.update";
    }
    
    // Deletes a skin. It removes the nine image files (three layouts × three sizes) from <upload
    // root>/<host.port>/skin/ and then the row. The row is read first because the mask names and
    // the domain come from the stored data.
    @RequestMapping("/cms/qrcode/skin/skindelete.*")
    public String qrcodeSkinDelete(@ModelAttribute("QrcodeSkinVO") QrcodeSkinVO qrcodeSkinVO, ModelMap model, HttpServletRequest request)throws Exception {
        /*
         * URL LINK
         */
        String urlExt = egovMessageSource.getMessage("Globals.ext");
        
        qrcodeSkinVO = qrcodeService.selectQrcodeSkinCommonVOList(qrcodeSkinVO);
        
        DomainVO siteDomainVO = domainService.getDomainInfoForDomainId(qrcodeSkinVO.getDomainId());
        String domainNm = siteDomainVO.getDomain()+"."+siteDomainVO.getPort();
        
        String qruploadPath = egovMessageSource.getMessage("Globals.QrUploadPath");
        String partpath = qruploadPath+"/"+domainNm+"/skin/";
        
        /**기본형  */
        File origFile = new File(partpath+qrcodeSkinVO.getQrskinImgMask150());
        if (origFile.exists()) {
            FileUtils.forceDelete(origFile);
        }
        File origFile1 = new File(partpath+qrcodeSkinVO.getQrskinImgMask400());
        if (origFile1.exists()) {
            FileUtils.forceDelete(origFile1);
        }
        File origFile2 = new File(partpath+qrcodeSkinVO.getQrskinImgMask630());
        if (origFile2.exists()) {
            FileUtils.forceDelete(origFile2);
        }
        
        /** 상단  */
        File origFile3 = new File(partpath+qrcodeSkinVO.getQrskinTopLogImgMask150());
        if (origFile3.exists()) {
            FileUtils.forceDelete(origFile3);
        }
        File origFile4 = new File(partpath+qrcodeSkinVO.getQrskinTopLogImgMask400());
        if (origFile4.exists()) {
            FileUtils.forceDelete(origFile4);
        }
        File origFile5 = new File(partpath+qrcodeSkinVO.getQrskinTopLogImgMask630());
        if (origFile5.exists()) {
            FileUtils.forceDelete(origFile5);
        }
        
        
        /** 하단  */
        File origFile6 = new File(partpath+qrcodeSkinVO.getQrskinBottomLogImgMask150());
        if (origFile6.exists()) {
            FileUtils.forceDelete(origFile6);
        }
        File origFile7 = new File(partpath+qrcodeSkinVO.getQrskinBottomLogImgMask400());
        if (origFile7.exists()) {
            FileUtils.forceDelete(origFile7);
        }
        File origFile8 = new File(partpath+qrcodeSkinVO.getQrskinBottomLogImgMask630());
        if (origFile8.exists()) {
            FileUtils.forceDelete(origFile8);
        }
        
        /** 내용 정보 삭제             */
        qrcodeService.deleteQrcodeSkinCommon(qrcodeSkinVO);
        
        model.addAttribute("qrcodeSkinVO",qrcodeSkinVO);
              
        return "redirect:/cms/qrcode/skin/result."+urlExt+"?command=delete&message=success.common.delete";
        
    }
    
    // Opens the creation form. It builds a skin filter from the caller's role, loads the usable
    // skins and their count, and, for command "updateHistory", fills the form from a saved draft.
    @RequestMapping("/cms/qrcode/qrcodeconf.*")
    public String qrcodeCreateForm(@ModelAttribute("QrcodeVO") QrcodeVO qrcodeVO,@ModelAttribute("qrcodeHistoryVO") QrcodeHistoryVO qrcodeHistoryVO, ModelMap model, HttpServletRequest request)throws Exception {
        
        List<SiteGroupVO> sgroupList = null;
        List<DomainVO> domainList = null;
       
        List<QrcodeSkinVO> qrcodeSkinlist = new ArrayList<QrcodeSkinVO>();
        QrcodeSkinVO qrcodeSkinVO = new QrcodeSkinVO();
        
        /** sgroupId 및 domainId set */
        if (EgovUserDetailsHelper.isRoleAdmin()){
            sgroupList = siteGroupService.selectAllSiteGroupList("");
            domainList =  domainService.selectDomainListForSgroupId(qrcodeSkinVO.getSgroupId());
        } else if (EgovUserDetailsHelper.isRoleSym()) {
            sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
            domainList =  domainService.selectDomainListForSgroupId(EgovUserDetailsHelper.getSgroupId());
            qrcodeSkinVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
        } else if (EgovUserDetailsHelper.isRole("ROLE_RESTRICTED")) {
            sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
            domainList =  domainService.selectDomainUserAdminList(EgovUserDetailsHelper.getSgroupId(), EgovUserDetailsHelper.getId());
            qrcodeSkinVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
            qrcodeSkinVO.setIsDomainAdmin(true);
            String myDomainList = "";
            if (domainList != null) {
                for (int i=0; i<domainList.size(); i++) {
                    DomainVO tmpVO = domainList.get(i);
                    if (i+1 == domainList.size()) {
                        myDomainList = myDomainList+" '"+tmpVO.getDomainId()+"' ";
                    } else {
                        myDomainList = myDomainList+" '"+tmpVO.getDomainId()+"', ";
                    }
                }
            }
            if (myDomainList.length() == 0) {
                myDomainList = "'UNKNOWN'";
            }
            qrcodeSkinVO.setMyDomainList(myDomainList);
        } else {
            // Callers with none of the three roles are limited to their session group and to the
            // domain registered for the request's host and port. For example, a request to host h
            // on port 8080 picks the domain stored for h and "8080".
            qrcodeSkinVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
            DomainVO tmpDVO = new DomainVO();    
            tmpDVO.setDomain(request.getServerName());
            tmpDVO.setPort(Integer.toString(request.getServerPort()));
            DomainVO siteDomainVO = domainService.selectDomainSgroupId(tmpDVO);
            qrcodeSkinVO.setDomainId(siteDomainVO.getDomainId());
        }
        
        /** SKIN  읽어 오기             */
        log.fatal("qrcodeSkinVO::"+qrcodeSkinVO);
        qrcodeSkinlist  = qrcodeService.selectQrcodeSkinList(qrcodeSkinVO);
        log.fatal("qrcodeSkinlist::"+qrcodeSkinlist);
        /** 총갯수             */
        int totCnt = qrcodeService.selectQrcodeSkinTotCnt(qrcodeSkinVO);
        List<QrcodeSkinVO> qrcodeSkinSetVOList = new ArrayList<QrcodeSkinVO>();
        // Rows are filled in place. qrcodeSkinSetVO is the same object as the list element, so the
        // group and domain fields set here also appear in qrcodeSkinlist, which is the list the
        // model receives.
        if (qrcodeSkinlist != null && qrcodeSkinlist.size() > 0) {
            for (int i=0; i<qrcodeSkinlist.size(); i++) {
                QrcodeSkinVO qrcodeSkinSetVO = new QrcodeSkinVO();
                qrcodeSkinSetVO = qrcodeSkinlist.get(i);
                
                /** 사이트 그룹명             */
                SiteGroupVO siteVO = null;
                siteVO = siteGroupService.siteGroupInfo(qrcodeSkinSetVO.getSgroupId());
                if (siteVO != null) {
                    qrcodeSkinSetVO.setSgroupNm(siteVO.getSgroupNm());
                } else {
                    qrcodeSkinSetVO.setSgroupNm("");
                }
                
                /** 도메인명             */
                DomainVO domVO = null;
                domVO = domainService.getDomainInfoForDomainId(qrcodeSkinSetVO.getDomainId());
                qrcodeSkinSetVO.setDomain(domVO.getDomain());
                qrcodeSkinSetVO.setDomainNm(domVO.getDomainNm());
                qrcodeSkinSetVO.setPort(domVO.getPort());
                qrcodeSkinSetVO.setContextpath(domVO.getContextPath());
                
                qrcodeSkinSetVOList.add(qrcodeSkinSetVO);    
            }
        }
        
        model.addAttribute("totCnt",totCnt);
        model.addAttribute("qrcodeSkinlist",qrcodeSkinlist);
        // A draft is restored only for a positive history sid with command "updateHistory".
        // BeanUtils.copyProperties takes the destination first, so the draft's matching properties
        // are copied into qrcodeVO.
        if(qrcodeHistoryVO.getQrCdHistorySid()>0 && qrcodeHistoryVO.getCommand() != null && !qrcodeHistoryVO.getCommand().equals("") && qrcodeHistoryVO.getCommand().equals("updateHistory")){
            QrcodeHistoryVO obj = qrcodeService.selectQrcodeCommonVOListHistory(qrcodeHistoryVO);
            if(obj!=null){
                model.addAttribute("qrcodeHistoryVO",obj);
                BeanUtils.copyProperties(qrcodeVO,obj);
                model.addAttribute("updateHistory","updateHistory");
                if(qrcodeVO!=null && (qrcodeVO.getQrskinSid()>0 ||qrcodeVO.getQrCdSkinSid()>0)){
                    // A draft may hold its skin only in qrCdSkinSid, and then that value is copied
                    // into qrskinSid: qrskinSid 0 with qrCdSkinSid 12 gives 12 for both. The
                    // skin's domain and its 150-pixel plain mask are then attached for the
                    // preview.
                    if(qrcodeVO.getQrskinSid()<=0 && qrcodeVO.getQrCdSkinSid()>0){
                        qrcodeVO.setQrskinSid(qrcodeVO.getQrCdSkinSid());
                    }
                    QrcodeSkinVO qrcodeSkinVO2 = new QrcodeSkinVO();
                    qrcodeSkinVO2.setQrskinSid(qrcodeVO.getQrskinSid()>0?qrcodeVO.getQrskinSid():qrcodeVO.getQrCdSkinSid());
                    QrcodeSkinVO obj2 = qrcodeService.selectQrcodeSkinCommonVOList(qrcodeSkinVO2);
                    if(obj2!=null){
                        if(obj2.getDomainId()!=null && !obj2.getDomainId().equals("")){
                            DomainVO domainVO = domainService.getDomainInfoForDomainId(obj2.getDomainId());
                            if(domainVO!=null){
                                qrcodeVO.setDomainVO(domainVO);
                            }
                        }
                        if(obj2.getQrskinImgMask150() !=null && !obj2.getQrskinImgMask150().equals("")){
                            qrcodeVO.setQrskinImgMask150(obj2.getQrskinImgMask150());
                        }
                    }
                }
            }
        }
        model.addAttribute("qrcodeVO",qrcodeVO);
        model.addAttribute("smId",EgovUserDetailsHelper.getId());
        return "rfc3/cms/qrcode/qrcode/qrcodeconf";
    }
    
    // Second creation step, or the edit form when command is "update". In create mode a titled
    // submission is saved as a draft history row, and "updateHistory" reloads a draft into the
    // form. Both views receive the level-1 office list for the group that owns the request host.
    @RequestMapping("/cms/qrcode/write.*")
    public String qrcodeWrite(@ModelAttribute("qrcodeVO") QrcodeVO qrcodeVO,@ModelAttribute("qrcodeHistoryVO") QrcodeHistoryVO qrcodeHistoryVO, ModelMap model, HttpServletRequest request)throws Exception {
        QrcodeFileVO qrcodeFileVO = new QrcodeFileVO();
        List<QrcodeFileVO> qrcodeFileVOList = null;
        List<OfficeVO> officeList1 = new ArrayList<OfficeVO>();
        List<OfficeVO> officeList2 = new ArrayList<OfficeVO>();
        DomainVO domainVO = new DomainVO();
        String sgroupId="";
        domainVO.setDomain(request.getServerName());
        domainVO.setPort(Integer.toString(request.getServerPort()));
        // A request host with no registered domain gets an empty DomainVO, so sgroupId falls back
        // to "" instead of failing.
        domainVO = domainService.selectDomainSgroupId(domainVO);
        if(domainVO == null){
            domainVO = new DomainVO();
        }
        
        sgroupId = (domainVO.getSgroupId()==null)?"":domainVO.getSgroupId();
        
        List<OfficePartVO> officePartList = new ArrayList<OfficePartVO>();
        officeList1 = officeService.selectNotOfficeSgroupList(1,sgroupId);//시도
        // Update mode returns early with its own view. The command must be non-null because it is
        // compared directly.
        if(qrcodeVO.getCommand().equals("update")){
            qrcodeVO = qrcodeService.selectQrcodeCommonVOList(qrcodeVO);
            qrcodeFileVO.setDataSid(qrcodeVO.getQrCdSid());
            qrcodeFileVOList = qrcodeService.selectQrcodeFileCommonList(qrcodeFileVO);
            qrcodeVO.setCommand("update");
            // When the record has an office code, the level-2 list is loaded for it. The level-1
            // code is the first four characters padded with nine zeros, so "4113512345678" gives
            // "4113000000000". Any exception here, such as from substring on a code shorter than
            // four characters, is swallowed and the form opens without the derived codes.
            try {
                if( qrcodeVO.getOfficeCd() != null && !qrcodeVO.getOfficeCd().equals("")){
                    officeList2 = officeService.notOfficeDwrDpList(2,qrcodeVO.getOfficeCd());//시군
                    qrcodeVO.setTempOfficeCd2(qrcodeVO.getOfficeCd());
                    qrcodeVO.setTempOfficeCd(qrcodeVO.getOfficeCd().substring(0,4)+"000000000");
                }
            } catch (Exception e) {}
            
            model.addAttribute("qrcodeFileVOList",qrcodeFileVOList);
            model.addAttribute("qrcodeVO",qrcodeVO);
            // The content goes through removeTag so entity-encoded markup is restored and line
            // breaks are dropped before it is set as a request attribute.
            request.setAttribute("contents",removeTag(qrcodeVO.getQrCdContent()));
            model.addAttribute("officePartList",officePartList);
            model.addAttribute("officeList1",officeList1);
            model.addAttribute("officeList2",officeList2);
            return "rfc3/cms/qrcode/qrcode/qrcodeinfoupdate";        
        }
        // Draft saving. A submission with a title is stored as history. With a positive sid it is
        // inserted only when no row with that sid exists yet; with a sid of 0 or less it is always
        // inserted. The returned sid is written back so the restore below and the view refer to
        // the saved draft.
        if(qrcodeHistoryVO !=null && qrcodeHistoryVO.getQrCdTitle()!=null && !qrcodeHistoryVO.getQrCdTitle().equals("")){
            if(qrcodeHistoryVO.getQrCdHistorySid()>0){
                QrcodeHistoryVO qrcodeHistoryVOTmp = new QrcodeHistoryVO();
                qrcodeHistoryVOTmp.setQrCdHistorySid(qrcodeHistoryVO.getQrCdHistorySid());
                QrcodeHistoryVO qrcodeHistoryVO2= qrcodeService.selectQrcodeCommonVOListHistory(qrcodeHistoryVOTmp);
                if(qrcodeHistoryVO2==null){
                    long qrCdHistorySid = qrcodeService.insertQrcodeCommonHistory(qrcodeHistoryVO);
                    qrcodeHistoryVO.setQrCdHistorySid(qrCdHistorySid);
                }
            }else{
                long qrCdHistorySid = qrcodeService.insertQrcodeCommonHistory(qrcodeHistoryVO);
                qrcodeHistoryVO.setQrCdHistorySid(qrCdHistorySid);
            }
        }
        // Same draft restore as in qrcodeCreateForm. Here the skin is taken only from qrCdSkinSid,
        // and the office codes are derived from the restored record.
        if(qrcodeHistoryVO.getQrCdHistorySid()>0 && qrcodeHistoryVO.getCommand() != null && !qrcodeHistoryVO.getCommand().equals("") && qrcodeHistoryVO.getCommand().equals("updateHistory")){
            QrcodeHistoryVO obj = qrcodeService.selectQrcodeCommonVOListHistory(qrcodeHistoryVO);
            if(obj!=null){
                BeanUtils.copyProperties(qrcodeVO,obj);
                model.addAttribute("updateHistory","updateHistory");
                if(qrcodeVO!=null && qrcodeVO.getQrCdSkinSid()>0){
                    qrcodeVO.setQrskinSid(qrcodeVO.getQrCdSkinSid());
                    QrcodeSkinVO qrcodeSkinVO2 = new QrcodeSkinVO();
                    qrcodeSkinVO2.setQrskinSid(qrcodeVO.getQrCdSkinSid());
                    QrcodeSkinVO obj2 = qrcodeService.selectQrcodeSkinCommonVOList(qrcodeSkinVO2);
                    if(obj2!=null){
                        if(obj2.getDomainId()!=null && !obj2.getDomainId().equals("")){
                            DomainVO domainVO2 = domainService.getDomainInfoForDomainId(obj2.getDomainId());
                            if(domainVO2!=null){
                                qrcodeVO.setDomainVO(domainVO2);
                            }
                        }
                    }
                }
                try {
                    if(qrcodeVO!=null && qrcodeVO.getOfficeCd() != null && !qrcodeVO.getOfficeCd().equals("")){
                         officeList2 = officeService.notOfficeDwrDpList(2,qrcodeVO.getOfficeCd());//시군
                        qrcodeVO.setTempOfficeCd2(qrcodeVO.getOfficeCd());
                        qrcodeVO.setTempOfficeCd(qrcodeVO.getOfficeCd().substring(0,4)+"000000000");  
                    }
                } catch (Exception e) {}
                
            }
        }
        model.addAttribute("officePartList",officePartList);
        model.addAttribute("officeList1",officeList1);
        model.addAttribute("officeList2",officeList2);
        model.addAttribute("qrcodeFileVOList",qrcodeFileVOList);
        model.addAttribute("qrcodeVO",qrcodeVO);
        return "rfc3/cms/qrcode/qrcode/write";
    }
    
    // Reverses a fixed set of HTML entities (&quot;, &lt;, &gt;, &middot;, &lsquo;, &rsquo;) and
    // deletes CR and LF; null becomes "". For example "&lt;b&gt;x\r\ny" becomes "<b>xy".
    // replaceAll treats each pattern as a regular expression, but none of these patterns contain
    // special characters. Other entities such as &amp; stay encoded.
    public  String removeTag(String s)
    {
        if(s == null) return "";        
        String result = s;
        result = result.replaceAll("&quot;","\"");
        result = result.replaceAll("&lt;","<");
        result = result.replaceAll("&gt;",">");
        result = result.replaceAll("&middot;","·");
        result = result.replaceAll("&lsquo;","‘");
        result = result.replaceAll("&rsquo;","’");
        result = result.replaceAll("\n","");
        result = result.replaceAll("\r","");
        return result;
    }
    
    
    
    @RequestMapping("/cms/qrcode/userphoto.*")
    public String qrcodePhotoWrite(@ModelAttribute("QrcodeVO") QrcodeVO qrcodeVO, ModelMap model, HttpServletRequest request)throws Exception {
        // Opens the photo upload view with the bound VO unchanged.
        model.addAttribute("qrcodeVO",qrcodeVO);
        return "rfc3/cms/qrcode/qrcode/userphoto";
    }
    
    // Creates a QR record end to end, then redirects to its view page. The order matters. The skin
    // must be read first because its domain picks every folder. qrCdCreateUrl must be set before
    // qrCodeCreate and qrCodeResize, because both encode it. The three image names must be set
    // before the insert, and the source draft is deleted only after a successful insert.
    @RequestMapping("/cms/qrcode/writeAct.*")
    public String qrcodeWriteAct(@ModelAttribute("QrcodeVO") QrcodeVO qrcodeVO,@ModelAttribute("qrcodeHistoryVO") QrcodeHistoryVO qrcodeHistoryVO, ModelMap model, HttpServletRequest request)throws Exception {
        
        /*
         * 업로드할 파일위치 
         */
        String qruploadPath = egovMessageSource.getMessage("Globals.QrUploadPath");
        String urlExt = egovMessageSource.getMessage("Globals.ext");
        QrcodeSkinVO qrcodeSkinVO = null;
        QrcodeSkinVO tempSkinVO = null;
        String filePath = "";
        String thumbnailPath = "";
        int insertCnt = 0;
        /*
         * QR 코드 생성        
         */
        
        /** QRCODE 번호            */
        long qrcodeSid = egovIdgenQrcodeService.getNextLongId();
        // The new sid is assigned before the uploads so that each file row can point at it through
        // dataSid.
        qrcodeVO.setQrCdSid(qrcodeSid);
        qrcodeVO.setUserId(EgovUserDetailsHelper.getId());
        qrcodeVO.setRegisterDt(new Date());
        qrcodeVO.setModifyDt(new Date());
        
        // The chosen skin must exist. Its domain, not the request host, decides the host.port
        // folder for the uploads and the generated images.
        tempSkinVO = qrcodeService.selectQrcodeSkinVODwr(qrcodeVO.getQrskinSid());
        
        /** 도메인 체크             */
        DomainVO siteDomainVO = domainService.getDomainInfoForDomainId(tempSkinVO.getDomainId());
        String domainNm = siteDomainVO.getDomain()+"."+siteDomainVO.getPort();
        
        //업로드할 임시 파일 
        UploadFile uploadFile = new UploadFile();                
        Assert.state(request instanceof MultipartHttpServletRequest, "request !instanceof MultipartHttpServletRequest");

        MultipartHttpServletRequest multiRequest = (MultipartHttpServletRequest)request;                
        List<FileInfoVO> fileInfoList   = new ArrayList<FileInfoVO>();
        List fileNo = new ArrayList();
                
        // Attachments go to a per-user folder under the skin's domain, with thumbnails in its
        // "thumbnail" subfolder. The delete handler rebuilds the same paths from the stored owner
        // id.
        filePath = qruploadPath+"/"+domainNm+"/"+EgovUserDetailsHelper.getId()+"/";
        thumbnailPath = qruploadPath+"/"+domainNm+"/"+EgovUserDetailsHelper.getId()+"/thumbnail/";
        
        if(multiRequest.getFileMap()!=null && multiRequest.getFileMap().size()>0){
            fileInfoList = uploadFile.uploadFile(multiRequest,  filePath);
            for(int i=0; i<fileInfoList.size(); i++){
                FileInfoVO fileInfoVO = fileInfoList.get(i);
                // Every non-empty upload becomes one file row linked to the new record through
                // dataSid, with its own sid from the file generator.
                if(!(fileInfoVO.getFileNm()).equals("")){
                    /** 업로드된 파일 정보를 저장한다. */
                    long qrcodeFileSid = egovIdgenQrcodeFileService.getNextLongId();
                            
                    QrcodeFileVO qrcodeFileVO = new QrcodeFileVO();
                    qrcodeFileVO.setQrfileSid(qrcodeFileSid);//파일번호지정
                    qrcodeFileVO.setDataSid(qrcodeSid);//QR코드번호
                    qrcodeFileVO.setFileNm(fileInfoVO.getFileNm());//파일명
                    qrcodeFileVO.setFileMask(fileInfoVO.getFileMaskNm());//파일마스크명
                    // The size is stored as whole kilobytes rounded down: 1500 bytes give "1 kb"
                    // and 2048 give "2 kb".
                    qrcodeFileVO.setFileSize(Long.toString((fileInfoVO.getFileSize())/(long)1024)+" kb");//파일용량
                    qrcodeFileVO.setFileType(qrcodeVO.getQrCdType());//파일형식
                    qrcodeFileVO.setRegisterDt(new Date());//등록일자
                    qrcodeFileVO.setModifyDt(new Date());//수정일자
                    
                    // The order number is read from the form's fileNo list at the same index i. A
                    // missing list, a missing index or non-numeric text falls back to 0. i counts
                    // every returned entry, including skipped blank ones, so positions line up
                    // with the form's file fields.
                    try {
                    	
                    	qrcodeFileVO.setFileNo(Integer.parseInt(qrcodeVO.getFileNo().get(i)));
                    	
                    	
                    	log.info("순번:::"+qrcodeVO.getFileNo().get(i));
					} catch (Exception e) {
						qrcodeFileVO.setFileNo(0);
						log.info("error :: 순번:::"+i);
					}
                    
                    
                    log.info("파일명 ::: "+ qrcodeFileVO.getFileNm());
                    log.info("파일순서 ::: "+ qrcodeFileVO.getFileNo());
                    log.info(":::"+(qrcodeVO.getFileNo() == null ? 0 : qrcodeVO.getFileNo().size()));
                    //JimiUtils를 이용하여 Image의 ratio를 계산하여 width와 height의 pixel 사이즈를 고려하여 변환한다.
                    Image image = JimiUtils.getThumbnail(filePath+qrcodeFileVO.getFileMask(), 320, 450, 4, false);
                    
                    /*
                     * 썸네일 이미지 폴더 생성
                     * */
                    File saveFolder = new File(thumbnailPath);
                    
                    // The thumbnail folder is created on demand; mkdirs also creates any missing
                    // parent folders.
                    if(!saveFolder.exists() || saveFolder.isFile()){
                        saveFolder.mkdirs();
                    }
                    
                    //JimiUtils를 이용하여 Thumbnail이미지를 생성한다.
                    try {
                            
                        // Thumbnail naming. Non-GIF files are written under the mask name with its
                        // extension replaced by "jpg", so "171.png" becomes "171.jpg". Files
                        // ending "gif" or "GIF" keep their mask name. A JimiException is printed
                        // and leaves the thumbnail unset, but the file row is still inserted.
                        String[] thumbnailFileExt = {"gif","GIF"};
                        //파일 Mask에서 확장자를 구한다.
                        int pos = qrcodeFileVO.getFileMask().lastIndexOf(".");
                        String fileExt = qrcodeFileVO.getFileMask().substring(pos+1);

                        //확장자를 jpg로 바꾼 대표이미지 파일명
                        String fileNm = qrcodeFileVO.getFileMask().substring(0,pos + 1)+"jpg";
                        if(!fileExt.equals(thumbnailFileExt[0]) && !fileExt.equals(thumbnailFileExt[1])){
                                Jimi.putImage(image,thumbnailPath+fileNm);
                                qrcodeFileVO.setThumbnail(fileNm); //대표이미지를 저장한다.
                        }else{
                                //대표이미지의 파일mask명으로 저장한다.
                                Jimi.putImage(image,thumbnailPath+qrcodeFileVO.getFileMask());
                                qrcodeFileVO.setThumbnail(qrcodeFileVO.getFileMask()); //대표이미지를 저장한다. - 파일mask명으로 저장한다.
                        }
                        
                        }catch (JimiException e) {
                            e.printStackTrace(); 
                    }

                    qrcodeService.insertQrcodeFileCommon(qrcodeFileVO);
                }
            }            
        }

        /** 랜딩페이지 상용 QR             */
        String qrcodeUrl = "";
        if (siteDomainVO.getPort().equals("") || siteDomainVO.getPort().equals("80") || siteDomainVO.getPort().equals(null)) {
            qrcodeUrl = siteDomainVO.getDomain()+request.getContextPath()+"/qrcode/index."+urlExt+"?landingurl="+qrcodeVO.getQrCdSid();      
        } else {
            qrcodeUrl = siteDomainVO.getDomain()+":"+siteDomainVO.getPort()+request.getContextPath()+"/qrcode/index."+urlExt+"?landingurl="+qrcodeVO.getQrCdSid();  
        }
        qrcodeVO.setQrCdCreateUrl(qrcodeUrl);
        qrcodeVO.setDomain(siteDomainVO.getDomain());
        qrcodeVO.setPort(siteDomainVO.getPort());

        
        /** QRCODE 이미지 생성             */
        String fileNm = EgovDateUtil.getDate(new Date(), "yyyyMMddHHmmss")+".PNG";
        
        // The base image name is a 14-digit second-resolution timestamp plus ".PNG", set just
        // above. The skin lookup here repeats the one made earlier.
        QrcodeSkinVO qrSkinVO = new QrcodeSkinVO();
        qrSkinVO = qrcodeService.selectQrcodeSkinVODwr(qrcodeVO.getQrskinSid());
        
        domainService.getDomainInfoForDomainId(qrSkinVO.getDomainId());
        
        // qrCodeCreate writes the framed 150-pixel image as fileNm and returns the skin.
        // qrCodeResize draws into "temp_"+fileNm and produces "A"+fileNm at 400 pixels and
        // "B"+fileNm at 630 pixels, the same names stored on the record below.
        qrcodeSkinVO = this.qrCodeCreate(qrcodeVO, fileNm);
        
        this.qrCodeResize(qrcodeVO, "temp_"+fileNm, fileNm);
        
      
       // The record's group and domain are taken from the skin, so the stored domain matches the
       // folder holding the images.
       if (qrcodeSkinVO != null) {
            qrcodeVO.setSgroupId(qrcodeSkinVO.getSgroupId());
            qrcodeVO.setDomainId(qrcodeSkinVO.getDomainId());
        }
        qrcodeVO.setQrCdImg150(fileNm);
        qrcodeVO.setQrCdImg400("A"+fileNm);
        qrcodeVO.setQrCdImg630("B"+fileNm);
      
        qrcodeVO.setQrCdLandIngUrl(qrcodeVO.getQrCdLandIngUrl());
        
        // A chosen level-2 office code replaces the level-1 code before the insert.
        if(qrcodeVO.getOfficeCd2()!=null&&!qrcodeVO.getOfficeCd2().equals("")){
            qrcodeVO.setOfficeCd(qrcodeVO.getOfficeCd2());
        }
        
        insertCnt = qrcodeService.insertQrcodeCommon(qrcodeVO);
        
        // After a successful insert, the draft this record came from is deleted, but only when
        // that draft still exists.
        if(insertCnt > 0 && qrcodeHistoryVO.getQrCdHistorySid() > 0){
            QrcodeHistoryVO obj = qrcodeService.selectQrcodeCommonVOListHistory(qrcodeHistoryVO);
            if(obj!=null){
                qrcodeService.deleteQrcodeCommonHistory(qrcodeHistoryVO);
            }
        }
        
        model.addAttribute("qrcodeVO",qrcodeVO);
        
        /** QR CODE 생성 결과 처리 */
        return "redirect:/cms/qrcode/view."+urlExt+"?qrCdSid="+qrcodeVO.getQrCdSid();
    }
    
    // Saves edits to an existing record. New uploads are added as extra file rows with thumbnails,
    // and existing rows are left alone. The office code is resolved from the form's temporary
    // fields, then the record is updated and the handler redirects to the result page.
    @RequestMapping("/cms/qrcode/updateAct.*")
    public String qrcodeUpdateAct(@ModelAttribute("QrcodeVO") QrcodeVO qrcodeVO, ModelMap model, HttpServletRequest request)throws Exception {
        /*
         * URL LINK
         */
        String urlExt = egovMessageSource.getMessage("Globals.ext");
        /*
         * 업로드할 파일위치 
         */
        String qruploadPath = egovMessageSource.getMessage("Globals.QrUploadPath");
        QrcodeSkinVO qrcodeSkinVO = null;
        String filePath = "";
        String thumbnailPath = "";
        log.info("~~~~~~~~~~~~~~~~~ t~~~~~"+qrcodeVO.getQrCdTitle());
        qrcodeVO.setModifyDt(new Date());
        /** 도메인 체크             */
        DomainVO tmpDVO = new DomainVO();
        // The folder host.port is found in two steps: the record's domain id gives a domain, and
        // that domain's host and port are then matched again through selectDomainSgroupId.
        tmpDVO = domainService.getDomainInfoForDomainId(qrcodeVO.getDomainId());
        DomainVO siteDomainVO = domainService.selectDomainSgroupId(tmpDVO);
        String domainNm = siteDomainVO.getDomain()+"."+siteDomainVO.getPort();
        
        //업로드할 임시 파일 
        UploadFile uploadFile = new UploadFile();                
        Assert.state(request instanceof MultipartHttpServletRequest, "request !instanceof MultipartHttpServletRequest");

        MultipartHttpServletRequest multiRequest = (MultipartHttpServletRequest)request;                
        List<FileInfoVO> fileInfoList   = new ArrayList<FileInfoVO>();
        List fileNo = new ArrayList();
        
        // Uploads go to the current user's folder, which is the same layout qrcodeWriteAct uses
        // for the owner.
        filePath = qruploadPath+"/"+domainNm+"/"+EgovUserDetailsHelper.getId()+"/";
        thumbnailPath = qruploadPath+"/"+domainNm+"/"+EgovUserDetailsHelper.getId()+"/thumbnail/";
        
        if(multiRequest.getFileMap()!=null && multiRequest.getFileMap().size()>0){
            fileInfoList = uploadFile.uploadFile(multiRequest,  filePath);
            for(int i=0; i<fileInfoList.size(); i++){
                FileInfoVO fileInfoVO = fileInfoList.get(i);
                // Same per-file handling as on create (new sid, size in whole kilobytes, thumbnail
                // named from the mask), except that no order number is set.
                if(!(fileInfoVO.getFileNm()).equals("")){
                    /** 업로드된 파일 정보를 저장한다. */
                    long qrcodeFileSid = egovIdgenQrcodeFileService.getNextLongId();
                    
                    QrcodeFileVO qrcodeFileVO = new QrcodeFileVO();
                    qrcodeFileVO.setQrfileSid(qrcodeFileSid);//파일번호지정
                    qrcodeFileVO.setDataSid(qrcodeVO.getQrCdSid());//QR코드번호
                    qrcodeFileVO.setFileNm(fileInfoVO.getFileNm());//파일명
                    qrcodeFileVO.setFileMask(fileInfoVO.getFileMaskNm());//파일마스크명
                    qrcodeFileVO.setFileSize(Long.toString((fileInfoVO.getFileSize())/(long)1024)+" kb");//파일용량
                    qrcodeFileVO.setFileType(qrcodeVO.getQrCdType());//파일형식
                    qrcodeFileVO.setRegisterDt(new Date());//등록일자
                    qrcodeFileVO.setModifyDt(new Date());//수정일자
                    
                    //JimiUtils를 이용하여 Image의 ratio를 계산하여 width와 height의 pixel 사이즈를 고려하여 변환한다.
                    Image image = JimiUtils.getThumbnail(filePath+qrcodeFileVO.getFileMask(), 320, 450, 4, false);
                    
                    /*
                     * 썸네일 이미지 폴더 생성
                     * */
                    File saveFolder = new File(thumbnailPath);
                    
                    if(!saveFolder.exists() || saveFolder.isFile()){
                        saveFolder.mkdirs();
                    }
                    
                    //JimiUtils를 이용하여 Thumbnail이미지를 생성한다.
                    try {
                            
                        String[] thumbnailFileExt = {"gif","GIF"};
                        //파일 Mask에서 확장자를 구한다.
                        int pos = qrcodeFileVO.getFileMask().lastIndexOf(".");
                        String fileExt = qrcodeFileVO.getFileMask().substring(pos+1);

                        //확장자를 jpg로 바꾼 대표이미지 파일명
                        String fileNm = qrcodeFileVO.getFileMask().substring(0,pos + 1)+"jpg";
                        if(!fileExt.equals(thumbnailFileExt[0]) && !fileExt.equals(thumbnailFileExt[1])){
                                Jimi.putImage(image,thumbnailPath+fileNm);
                                qrcodeFileVO.setThumbnail(fileNm); //대표이미지를 저장한다.
                        }else{
                                //대표이미지의 파일mask명으로 저장한다.
                                Jimi.putImage(image,thumbnailPath+qrcodeFileVO.getFileMask());
                                qrcodeFileVO.setThumbnail(qrcodeFileVO.getFileMask()); //대표이미지를 저장한다. - 파일mask명으로 저장한다.
                        }
                        
                        }catch (JimiException e) {
                            e.printStackTrace(); 
                    }

                    qrcodeService.insertQrcodeFileCommon(qrcodeFileVO);
                }
            }            
        }

        // A level-2 code in tempOfficeCd2 wins. Otherwise tempOfficeCd is used, even when it is
        // empty, so the stored office code always follows the edit form.
        if(qrcodeVO.getTempOfficeCd2()!=null&&!qrcodeVO.getTempOfficeCd2().equals("")){
            qrcodeVO.setOfficeCd(qrcodeVO.getTempOfficeCd2());
        }else{
            qrcodeVO.setOfficeCd(qrcodeVO.getTempOfficeCd());
        }
        
        /** 수정된 데이타 처리 */
        qrcodeService.updateQrcode(qrcodeVO);
        
        
        log.info("~~~~~~~~~~~~~~~~~ t~~~~~"+qrcodeVO.getQrCdTitle());
        model.addAttribute("qrcodeVO",qrcodeVO);
        request.setAttribute("contents",qrcodeVO.getQrCdContent());
        return "redirect:/cms/qrcode/result."+urlExt+"?command=update&message=success.common.update";
    }
    
    @RequestMapping("/cms/qrcode/view.*")
    public String qrcodeView(@ModelAttribute("QrcodeVO") QrcodeVO qrcodeVO, ModelMap model, HttpServletRequest request)throws Exception {
        // Shows one record. The stored record replaces the bound VO, and its domain and port are
        // filled from its domain id so the view can build image links.
        String domain = qrcodeVO.getDomain();
        String port = qrcodeVO.getPort();
        
        qrcodeVO = qrcodeService.selectQrcodeCommonVOList(qrcodeVO);
        
        DomainVO siteDomainVO = domainService.getDomainInfoForDomainId(qrcodeVO.getDomainId());
        qrcodeVO.setDomain(siteDomainVO.getDomain());
        qrcodeVO.setPort(siteDomainVO.getPort());
        
        model.addAttribute("qrcodeVO",qrcodeVO);
        return "rfc3/cms/qrcode/qrcode/view";
    }
    
    // Stores an uploaded user photo under <upload root>/userImg/ and returns to the photo view.
    // With several files, the last entry's mask name wins. The owner is set to the current user,
    // and nothing is written to the record here.
    @RequestMapping("/cms/qrcode/userphotoact.*")
    public String qrcodePhotoWriteAct(@ModelAttribute("QrcodeVO") QrcodeVO qrcodeVO, ModelMap model, HttpServletRequest request)throws Exception {
        /*
         * 업로드할 파일위치 
         */
        String qruploadPath = egovMessageSource.getMessage("Globals.QrUploadPath");
        
        
        //업로드할 임시 파일 
        UploadFile uploadFile = new UploadFile();                
        Assert.state(request instanceof MultipartHttpServletRequest, "request !instanceof MultipartHttpServletRequest");

        MultipartHttpServletRequest multiRequest = (MultipartHttpServletRequest)request;                
        List<FileInfoVO> fileInfoList   = new ArrayList<FileInfoVO>();
        List fileNo = new ArrayList();
        log.info("----------userID::: "+EgovUserDetailsHelper.getId());
        log.info("----------userID::: "+qrcodeVO.getUserId());
        if(multiRequest.getFileMap()!=null && multiRequest.getFileMap().size()>0){
            fileInfoList = uploadFile.uploadFile(multiRequest,  qruploadPath+"/userImg/");
            for(int i=0; i<fileInfoList.size(); i++){
                FileInfoVO fileInfoVO = fileInfoList.get(i);
                qrcodeVO.setUserphoto(fileInfoVO.getFileMaskNm()); //사용자 사진을 파일mask명으로 저장한다.
                qrcodeVO.setUserId(EgovUserDetailsHelper.getId());
            }
        }
        
        model.addAttribute("qrcodeVO",qrcodeVO);
        return "rfc3/cms/qrcode/qrcode/userphoto";
    }
    
    // Paged list of QR records. Administrators, system-role and restricted users see codes within
    // their role scope. Any other user sees only their own codes on the domain of the request
    // host. Rows come highest sid first and get group and domain details.
    @RequestMapping("/cms/qrcode/qrcode/qrcodelist.*")
    public String myQrCodeList(@ModelAttribute("QrcodeVO") QrcodeVO qrcodeVO, ModelMap model, HttpServletRequest request)throws Exception {
        /** sgroupId 및 domainId set */
        List<SiteGroupVO> sgroupList = null;
        List<DomainVO> domainList = null;
        if (EgovUserDetailsHelper.isRoleAdmin()){
            sgroupList = siteGroupService.selectAllSiteGroupList("");
            domainList =  domainService.selectDomainListForSgroupId(qrcodeVO.getSgroupId());
        } else if (EgovUserDetailsHelper.isRoleSym()) {
            sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
            domainList =  domainService.selectDomainListForSgroupId(EgovUserDetailsHelper.getSgroupId());
            qrcodeVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
        } else if (EgovUserDetailsHelper.isRole("ROLE_RESTRICTED")) {
            sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
            domainList =  domainService.selectDomainUserAdminList(EgovUserDetailsHelper.getSgroupId(), EgovUserDetailsHelper.getId());
            qrcodeVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
            qrcodeVO.setIsDomainAdmin(true);
            String myDomainList = "";
            if (domainList != null) {
                for (int i=0; i<domainList.size(); i++) {
                    DomainVO tmpVO = domainList.get(i);
                    if (i+1 == domainList.size()) {
                        myDomainList = myDomainList+" '"+tmpVO.getDomainId()+"' ";
                    } else {
                        myDomainList = myDomainList+" '"+tmpVO.getDomainId()+"', ";
                    }
                }
            }
            if (myDomainList.length() == 0) {
                myDomainList = "'UNKNOWN'";
            }
            qrcodeVO.setMyDomainList(myDomainList);
        } else {
            // Plain users are narrowed three ways: session group, the domain registered for the
            // request host and port, and their own user id.
            qrcodeVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
            DomainVO tmpDVO = new DomainVO();    
            tmpDVO.setDomain(request.getServerName());
            tmpDVO.setPort(Integer.toString(request.getServerPort()));
            DomainVO siteDomainVO = domainService.selectDomainSgroupId(tmpDVO);
            qrcodeVO.setDomainId(siteDomainVO.getDomainId());
            
            qrcodeVO.setUserId(EgovUserDetailsHelper.getId());
        }
        
        /** 페이징 처리*/
        int totCnt = qrcodeService.selectQrcodeTotCnt(qrcodeVO);
        PaginationInfo paginationInfo = new PaginationInfo();
        
        paginationInfo.setCurrentPageNo(qrcodeVO.getPageIndex());
        paginationInfo.setRecordCountPerPage(qrcodeVO.getPageUnit());
        log.debug("~```~"+qrcodeVO.getPageUnit());
        paginationInfo.setPageSize(qrcodeVO.getPageSize());
        
        qrcodeVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
        qrcodeVO.setLastIndex(paginationInfo.getLastRecordIndex());
        qrcodeVO.setRecordCountPerPage(paginationInfo.getRecordCountPerPage());
        paginationInfo.setTotalRecordCount(totCnt);
        
        if (paginationInfo.getCurrentPageNo() > paginationInfo.getTotalPageCount()) {
            qrcodeVO.setPageIndex(paginationInfo.getTotalPageCount());
            paginationInfo.setCurrentPageNo(paginationInfo.getTotalPageCount());
            qrcodeVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
        }
        qrcodeVO.setOrderField("QRCD_SID");
        qrcodeVO.setOrderSort("DESC");
        
        List<QrcodeVO> qrcodeList = null;
        qrcodeList = qrcodeService.selectQrcodeCommonList(qrcodeVO);
        
        List<QrcodeVO> qrcodeSetVOList = new ArrayList<QrcodeVO>();
        
        if (qrcodeList != null && qrcodeList.size() > 0) {
            // Each row gets its group name, or "" when the group is not found, plus domain host,
            // name, port and context path. The domain result is used directly, so the domain id
            // must resolve.
            for (int i=0; i<qrcodeList.size(); i++) {
                QrcodeVO qrcodeSetVO = new QrcodeVO();
                qrcodeSetVO = qrcodeList.get(i);
                
                /** 사이트 그룹명             */
                SiteGroupVO siteVO = null;
                siteVO = siteGroupService.siteGroupInfo(qrcodeSetVO.getSgroupId());
                if (siteVO != null) {
                    qrcodeSetVO.setSgroupNm(siteVO.getSgroupNm());
                } else {
                    qrcodeSetVO.setSgroupNm("");
                }
                
                /** 도메인명             */
                DomainVO domVO = null;
                domVO = domainService.getDomainInfoForDomainId(qrcodeSetVO.getDomainId());
                qrcodeSetVO.setDomain(domVO.getDomain());
                qrcodeSetVO.setDomainNm(domVO.getDomainNm());
                qrcodeSetVO.setPort(domVO.getPort());
                qrcodeSetVO.setContextPath(domVO.getContextPath());
                
                qrcodeSetVOList.add(qrcodeSetVO);    
            }
        }
        
        model.addAttribute("paginationInfo", paginationInfo);
        model.addAttribute("qrcodeVO",qrcodeVO);
        model.addAttribute("qrcodeList",qrcodeSetVOList);
        model.addAttribute("domainList",domainList);
        model.addAttribute("sgroupList",sgroupList);
        
        return "rfc3/cms/qrcode/qrcode/mycodelist";
    }
    // Paged list of draft history rows, newest modification first. It uses the same role scope and
    // paging as the record list, and it attaches the skin to each draft that refers to one.
    @RequestMapping("/cms/qrcode/qrcodehistory.*")
    public String qrcodehistory(@ModelAttribute("qrcodeHistoryVO") QrcodeHistoryVO qrcodeHistoryVO, ModelMap model, HttpServletRequest request)throws Exception {
        /** sgroupId 및 domainId set */
        List<SiteGroupVO> sgroupList = null;
        List<DomainVO> domainList = null;
        if (EgovUserDetailsHelper.isRoleAdmin()){
            sgroupList = siteGroupService.selectAllSiteGroupList("");
            domainList =  domainService.selectDomainListForSgroupId(qrcodeHistoryVO.getSgroupId());
        } else if (EgovUserDetailsHelper.isRoleSym()) {
            sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
            domainList =  domainService.selectDomainListForSgroupId(EgovUserDetailsHelper.getSgroupId());
            qrcodeHistoryVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
        } else if (EgovUserDetailsHelper.isRole("ROLE_RESTRICTED")) {
            sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
            domainList =  domainService.selectDomainUserAdminList(EgovUserDetailsHelper.getSgroupId(), EgovUserDetailsHelper.getId());
            qrcodeHistoryVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
            qrcodeHistoryVO.setIsDomainAdmin(true);
            String myDomainList = "";
            if (domainList != null) {
                for (int i=0; i<domainList.size(); i++) {
                    DomainVO tmpVO = domainList.get(i);
                    if (i+1 == domainList.size()) {
                        myDomainList = myDomainList+" '"+tmpVO.getDomainId()+"' ";
                    } else {
                        myDomainList = myDomainList+" '"+tmpVO.getDomainId()+"', ";
                    }
                }
            }
            if (myDomainList.length() == 0) {
                myDomainList = "'UNKNOWN'";
            }
            qrcodeHistoryVO.setMyDomainList(myDomainList);
        } else {
            qrcodeHistoryVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
            DomainVO tmpDVO = new DomainVO();    
            tmpDVO.setDomain(request.getServerName());
            tmpDVO.setPort(Integer.toString(request.getServerPort()));
            DomainVO siteDomainVO = domainService.selectDomainSgroupId(tmpDVO);
            qrcodeHistoryVO.setDomainId(siteDomainVO.getDomainId());
            qrcodeHistoryVO.setUserId(EgovUserDetailsHelper.getId());
        }
        /** 페이징 처리*/
        int totCnt = qrcodeService.selectQrcodeTotCntHistory(qrcodeHistoryVO);
        PaginationInfo paginationInfo = new PaginationInfo();
        
        paginationInfo.setCurrentPageNo(qrcodeHistoryVO.getPageIndex());
        paginationInfo.setRecordCountPerPage(qrcodeHistoryVO.getPageUnit());
        log.debug("~```~"+qrcodeHistoryVO.getPageUnit());
        paginationInfo.setPageSize(qrcodeHistoryVO.getPageSize());
        
        qrcodeHistoryVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
        qrcodeHistoryVO.setLastIndex(paginationInfo.getLastRecordIndex());
        qrcodeHistoryVO.setRecordCountPerPage(paginationInfo.getRecordCountPerPage());
        paginationInfo.setTotalRecordCount(totCnt);
        
        if (paginationInfo.getCurrentPageNo() > paginationInfo.getTotalPageCount()) {
            qrcodeHistoryVO.setPageIndex(paginationInfo.getTotalPageCount());
            paginationInfo.setCurrentPageNo(paginationInfo.getTotalPageCount());
            qrcodeHistoryVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
        }
        qrcodeHistoryVO.setOrderField("MODIFY_DT");
        qrcodeHistoryVO.setOrderSort("DESC");
        List<QrcodeHistoryVO> qrcodeList = null;
        qrcodeList = qrcodeService.selectQrcodeCommonListHistory(qrcodeHistoryVO);
        List<QrcodeHistoryVO> qrcodeSetVOList = new ArrayList<QrcodeHistoryVO>();
        
        if (qrcodeList != null && qrcodeList.size() > 0) {
            for (int i=0; i<qrcodeList.size(); i++) {
            	QrcodeHistoryVO qrcodeSetVO = new QrcodeHistoryVO();
                qrcodeSetVO = qrcodeList.get(i);
                
                /** 사이트 그룹명             */
                SiteGroupVO siteVO = null;
                siteVO = siteGroupService.siteGroupInfo(qrcodeSetVO.getSgroupId());
                if (siteVO != null) {
                    qrcodeSetVO.setSgroupNm(siteVO.getSgroupNm());
                } else {
                    qrcodeSetVO.setSgroupNm("");
                }
                
                /** 도메인명             */
                DomainVO domVO = null;
                domVO = domainService.getDomainInfoForDomainId(qrcodeSetVO.getDomainId());
                qrcodeSetVO.setDomain(domVO.getDomain());
                qrcodeSetVO.setDomainNm(domVO.getDomainNm());
                qrcodeSetVO.setPort(domVO.getPort());
                qrcodeSetVO.setContextPath(domVO.getContextPath());
                
                
                // The skin is looked up only for a positive qrCdSkinSid, and it is attached only
                // when the lookup returns a row.
                if(qrcodeSetVO.getQrCdSkinSid()>0){
                	QrcodeSkinVO tmp = new QrcodeSkinVO();
                	tmp.setQrskinSid(qrcodeSetVO.getQrCdSkinSid());
                	QrcodeSkinVO qrcodeSkinVO = qrcodeService.selectQrcodeSkinCommonVOList(tmp);
                	if(qrcodeSkinVO!=null){
                		qrcodeSetVO.setQrcodeSkinVO(qrcodeSkinVO);
                	}
                }
                qrcodeSetVOList.add(qrcodeSetVO);    
            }
        }
        
        model.addAttribute("paginationInfo", paginationInfo);
        model.addAttribute("qrcodeHistoryVO",qrcodeHistoryVO);
        model.addAttribute("qrcodeList",qrcodeSetVOList);
        model.addAttribute("domainList",domainList);
        model.addAttribute("sgroupList",sgroupList);
        
        return "rfc3/cms/qrcode/qrcode/mycodeHistorylist";
    }
    // Deletes a QR record with its attachments and images. The record is read first, because
    // ownership, the domain folder and the image names all come from the stored data.
    @RequestMapping("cms/qrcode/qrdelete.*")
    public String qrCodeImg(@ModelAttribute("QrcodeVO") QrcodeVO qrcodeVO, ModelMap model, HttpServletRequest request)throws Exception {
        /*
         * URL LINK
         */
        String urlExt = egovMessageSource.getMessage("Globals.ext");
        
        QrcodeVO deleteTempVO = null;
        List<QrcodeFileVO> deletefileVOList = null;
        QrcodeFileVO qrcodeFileVO = new QrcodeFileVO();
        qrcodeFileVO.setDataSid(qrcodeVO.getQrCdSid());
        deleteTempVO = qrcodeService.selectQrcodeCommonVOList(qrcodeVO);
        // Administrators, system-role and restricted users may delete any code. Anyone else must
        // match the stored owner, and String.valueOf turns a missing id into "null", which then
        // does not match a real owner. A failed check throws IllegalStateException before anything
        // is deleted.
        if (!EgovUserDetailsHelper.isRoleAdmin() && !EgovUserDetailsHelper.isRoleSym() && !EgovUserDetailsHelper.isRole("ROLE_RESTRICTED")
                && !String.valueOf(EgovUserDetailsHelper.getId()).equals(deleteTempVO.getUserId())) {
            throw new IllegalStateException("QR code does not belong to the current user");
        }
        // The file list is read before the rows are removed, because its mask and thumbnail names
        // are needed for the disk cleanup that follows.
        deletefileVOList = qrcodeService.selectQrcodeFileCommonList(qrcodeFileVO);
        
        // Rows are deleted before files. An IOException from forceDelete later stops the cleanup,
        // but the rows are already gone.
        qrcodeService.deleteQrcodeCommon(qrcodeVO);
        qrcodeService.deleteAllQrcodeFileCommon(qrcodeFileVO);
        DomainVO siteDomainVO = domainService.getDomainInfoForDomainId(deleteTempVO.getDomainId());
        String domainNm = siteDomainVO.getDomain()+"."+siteDomainVO.getPort();
        
        String qruploadPath = egovMessageSource.getMessage("Globals.QrUploadPath");
        String partpath = qruploadPath+"/"+domainNm+"/"+deleteTempVO.getUserId()+"/";
        String thumbnailpath = qruploadPath+"/"+domainNm+"/"+deleteTempVO.getUserId()+"/thumbnail/";
        String qrcodepath = qruploadPath+"/"+domainNm+"/"+deleteTempVO.getUserId()+"/";
        String photo = qruploadPath+"/userImg/"+deleteTempVO.getUserId()+"/";
        
        // Each attachment and its thumbnail are removed from the owner's folder, and missing files
        // are skipped.
        for (QrcodeFileVO qrcodeFileListVO : deletefileVOList) {
            
            File imgFile = new File(partpath+qrcodeFileListVO.getFileMask());
            if (imgFile.exists()) {
                FileUtils.forceDelete(imgFile);
            }
            
            File thumbnailFile = new File(thumbnailpath+qrcodeFileListVO.getThumbnail());
            if (thumbnailFile.exists()) {
                FileUtils.forceDelete(thumbnailFile);
            }
        }
        
        // The three generated images (150, "A" 400 and "B" 630) sit in the owner's folder under
        // the names stored on the record.
        File qrcode150File = new File(qrcodepath+deleteTempVO.getQrCdImg150());
        File qrcode400File = new File(qrcodepath+deleteTempVO.getQrCdImg400());
        File qrcode630File = new File(qrcodepath+deleteTempVO.getQrCdImg630());
        
        if(qrcode150File.exists()){
            FileUtils.forceDelete(qrcode150File);
        }
        
        if(qrcode400File.exists()){
            FileUtils.forceDelete(qrcode400File);
        }
        
        if(qrcode630File.exists()){
            FileUtils.forceDelete(qrcode630File);
        }
        
        // 요청값의 경로 부분은 버리고 파일명만 사용한다.
        File userphoto = new File(photo+new File(String.valueOf(qrcodeVO.getUserphoto())).getName());
        
        /** 사용자 사진 삭제             */
        if(userphoto.exists()){
            // Only the final name part of the submitted photo name is used, so "../x.png" becomes
            // "x.png". A missing value becomes the name "null" and matches nothing in the owner's
            // photo folder.
            FileUtils.forceDelete(userphoto);
        }
        return "redirect:/cms/qrcode/result."+urlExt+"?command=delete&message=success.common.delete";
    }
    @RequestMapping("cms/qrcode/qrHistoryDelete.*")
    public String qrHistoryDelete(@ModelAttribute("qrcodeHistoryVO") QrcodeHistoryVO qrcodeHistoryVO, ModelMap model, HttpServletRequest request)throws Exception {
        /*
         * URL LINK
         */
        String urlExt = egovMessageSource.getMessage("Globals.ext");
        // A draft is deleted only for a positive sid. The redirect reports success either way.
        if(qrcodeHistoryVO.getQrCdHistorySid()>0){
        	qrcodeService.deleteQrcodeCommonHistory(qrcodeHistoryVO);
        }
        return "redirect:/cms/qrcode/result."+urlExt+"?command=delete&message=success.common.delete";
    }
    
    @RequestMapping("/cms/qrcode/qrcodeimg.*")
    public String qrCodeDelete(@ModelAttribute("QrcodeFileVO") QrcodeFileVO qrcodeFileVO, ModelMap model, HttpServletRequest request)throws Exception {
        DomainVO tmpDVO = new DomainVO(); 
        // Shows one stored file. The file row is reloaded, and its domain's host.port name is
        // attached so the view can build the path into the upload folder.
        qrcodeFileVO =    qrcodeService.selectQrcodeFileCommonVO(qrcodeFileVO);
        tmpDVO = domainService.getDomainInfoForDomainId(qrcodeFileVO.getDomainId());
        String domainNm = tmpDVO.getDomain()+"."+tmpDVO.getPort();
        qrcodeFileVO.setDomainNm(domainNm);
        model.addAttribute("qrcodeFileVO",qrcodeFileVO);
        return "rfc3/cms/qrcode/landing/qrcodeimg";
    }
    
    /**
     * 결과페이지
     * 
     * @param qrcodeVO
     * @param model
     * @return
     * @throws Exception
     */
    @RequestMapping("/cms/qrcode/result.*")
    public String resultPage(@ModelAttribute("QrcodeVO") QrcodeVO qrcodeVO, ModelMap model) throws Exception {
        // The message parameter is a message key, resolved through the message source before
        // display.
        model.addAttribute("command", qrcodeVO.getCommand());
        model.addAttribute("messageStr", egovMessageSource.getMessage(qrcodeVO.getMessage()));
        model.addAttribute("isContinueInsert", qrcodeVO.getIsContinueInsert());
        
        return "rfc3/cms/qrcode/qrcode/result";
    }
    
    @RequestMapping("/cms/qrcode/skin/result.*")
    public String resultPage(@ModelAttribute("QrcodeSkinVO") QrcodeSkinVO qrcodeSkinVO, ModelMap model) throws Exception {
        // Same result handling as for QR records, but the values come from a skin VO and the skin
        // result view is shown.
        model.addAttribute("command", qrcodeSkinVO.getCommand());
        model.addAttribute("messageStr", egovMessageSource.getMessage(qrcodeSkinVO.getMessage()));
        model.addAttribute("isContinueInsert", qrcodeSkinVO.getIsContinueInsert());
        
        return "rfc3/cms/qrcode/skin/result";
    }
    
    //QR code Create
        @RequestMapping("/cms/qrcode/qrcodecreateAct")
        public String qrCodeCreateAct(@ModelAttribute("QrcodeVO") QrcodeVO qrcodeVO, ModelMap model, HttpServletRequest request)throws Exception {    
            String cmsRootPath = egovMessageSource.getMessage("Globals.QrUploadPath");
            log.debug("~~~~~~~~~QRCODE 생성 ~~~~~~~~~~");
            int qrcodeSize = 0;
            String imageType ="";
            String str ="";
            if(types==1){
                imageType = "PNG";
            }else if(types==2){
                imageType = "JPG";
            }
            
            Qrcode qrcode = new Qrcode();
            qrcode.setQrcodeErrorCorrect(errorlevel);//ERROR 설정 ...7  15  25  30 L=7 M=15 .........다큰 숫자로 갈수록 스캔속도가 느려진다.
            qrcode.setQrcodeEncodeMode(encodingConf);//NUMBER->N    ALPHA->A   8BITBYTE->B
             
            BufferedImage bi = null;
            Graphics2D g = null;
            
            str="http://"+qrUrl;
            
            // Version 5 gives 37 modules per side; with 3-pixel modules and a 20-pixel offset the
            // code ends at 20 + 111 = 131 pixels, inside the 150-pixel canvas.
            qrcode.setQrcodeVersion(5);//5=37 6=41 7=45 8=49 9~10=54 11~12=62
            qrcodeSize = 150;
            
            bi = new BufferedImage(qrcodeSize,qrcodeSize,BufferedImage.TYPE_INT_RGB);
            g = tpaint(bi);    
            
            
            byte[] d = null;
            boolean[][] b = null;    
                         
            // The text is encoded as UTF-8 bytes, which matches encoding mode 'B'. calQrcode
            // returns a square boolean matrix in which true marks a dark module.
            d = str.getBytes("UTF-8");
             b = qrcode.calQrcode(d);            
            
             // The outer loop walks rows and the inner loop walks columns, and the matrix is
             // indexed column first as b[x][y].
             for(int i=0; i<b.length; i++) {//Y
                    for(int j=0; j<b.length; j++) {//X
                        if(b[j][i]) {//x , y            
                            System.out.println("1j :: ~"+b[j][i]);
                            if(j < 8 && i < 8){
                            	g.setColor(Color.red);
                            }else if(i > 25 && j < 8 ){
                            	g.setColor(Color.red);
                            }else if(j > 25 && i < 8 ){
                            	g.setColor(Color.red);
                            }else{
                                g.setColor(Color.black);
                            }
                           g.setColor(Color.red);
                            g.fillRect(j*scale+20,i*scale+20, scale, scale);                            
                        }
                    }
                }            
            
            g.dispose();
            bi.flush();
            
            String qrcodeNM = "QR.png";

            File outFile = new File(cmsRootPath+"/"+qrcodeNM);
            
            if(!outFile.mkdirs()){
                log.info("- Create directory fail!="+outFile);        
            }
        try {
            ImageIO.write(bi,imageType,outFile);
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        model.addAttribute("qrcodeVO",qrcodeVO);
        
        return "rfc3/cms/qrcode/qrcode/qrcodeconf";
    }
    
    // Draws the 150-pixel framed image for a record. It reads the skin by qrskinSid, makes sure
    // the owner's folder exists under the skin's domain, and picks that skin's 150-pixel image for
    // the layout. It then hands the landing URL to qrcodeReSizeCreate and returns the skin to the
    // caller.
    public QrcodeSkinVO qrCodeCreate(QrcodeVO qrcodeVO, String qrcodeNM)throws Exception {
        
        QrcodeSkinVO qrcodeSkinVO = new QrcodeSkinVO();
        
        String cmsRootPath = egovMessageSource.getMessage("Globals.QrUploadPath");
        int qrcodeSize = 0;
        String imageType ="";
        String str ="";
        
        /** Skin 설정값 읽어오기             */
        qrcodeSkinVO = qrcodeService.selectQrcodeSkinVODwr(qrcodeVO.getQrskinSid());
        
        str = "http://"+qrcodeVO.getQrCdCreateUrl();
        
        DomainVO tmpDVO = new DomainVO();    
        DomainVO siteDomainVO = domainService.getDomainInfoForDomainId(qrcodeSkinVO.getDomainId());
        String domainNm = siteDomainVO.getDomain()+"."+siteDomainVO.getPort();
        
        
        
        log.info("******************************코드 생성 경로*****************************************");
        log.info(cmsRootPath+"/"+domainNm+"/"+qrcodeVO.getUserId()+"/");
        
        // The folder is created first because ImageIO.write cannot create missing parent folders.
        File fileFolder = new File(cmsRootPath+"/"+domainNm+"/"+qrcodeVO.getUserId()+"/");
        if(!fileFolder.exists() || fileFolder.isFile()){
            fileFolder.mkdirs();
        }
        
        log.info("******************************코드 생성 경로*****************************************");
        
        String rootpath = "";
        
        // skinType must be "default", "top" or "bottom"; each one selects the matching 150-pixel
        // mask in the skin folder.
        if(qrcodeVO.getSkinType().equals("default")){
            rootpath = "/"+domainNm+"/skin/"+qrcodeSkinVO.getQrskinImgMask150();
        }else if(qrcodeVO.getSkinType().equals("top")){
            rootpath = "/"+domainNm+"/skin/"+qrcodeSkinVO.getQrskinTopLogImgMask150();
        }else if(qrcodeVO.getSkinType().equals("bottom")){
            rootpath = "/"+domainNm+"/skin/"+qrcodeSkinVO.getQrskinBottomLogImgMask150();
        }
        qrcodeReSizeCreate(str, cmsRootPath+"/"+domainNm+"/"+qrcodeVO.getUserId()+"/"+qrcodeNM, rootpath ,qrcodeVO.getColorRGB()); 
      
        return  qrcodeSkinVO;
    }
    
    // Renders the code at 112 pixels into a temporary file. It scales that file to 270 and 430
    // pixels, deletes it, and asks qrcodeComplete to frame the two sizes. The results are written
    // as "A"+fileNm and "B"+fileNm.
    public void qrCodeResize(QrcodeVO qrcodeVO, String qrcodeNM, String fileNm)throws Exception {
    	
    	int colorR =0;
    	int colorG =0;
    	int colorB =0;
    	// The color code picks the fill of the three corner finder areas: "r" gives 237,28,36, "g"
    	// gives 76,160,27 and "b" gives 0,114,188. Anything else, including null, gives black. All
    	// other dark modules stay black.
    	if(qrcodeVO.getColorRGB()!=null&&qrcodeVO.getColorRGB().equals("r")) //빨강         R=237 G=28   B=36
    	{
    		colorR = 237;
    		colorG = 28;
    		colorB = 36;
    	}else if(qrcodeVO.getColorRGB()!=null&&qrcodeVO.getColorRGB().equals("g"))//녹색        R= 76 G=160 B=27
    	{
    		colorR = 76;
    		colorG = 160;
    		colorB = 27;
    	}else  if(qrcodeVO.getColorRGB()!=null&&qrcodeVO.getColorRGB().equals("b"))//파랑     	R=0   G= 114 B=188
    	{
    		colorR = 0;
    		colorG = 114;
    		colorB = 188;
    	}else{
               colorR = 0;
               colorG = 0;
               colorB = 0;
    	}
    	
        QrcodeSkinVO qrcodeSkinVO = new QrcodeSkinVO();
        
        String cmsRootPath = egovMessageSource.getMessage("Globals.QrUploadPath");
        int qrcodeSize = 0;
        String imageType ="";
        String str ="";
        
        /** Skin 설정값 읽어오기             */
        qrcodeSkinVO = qrcodeService.selectQrcodeSkinVODwr(qrcodeVO.getQrskinSid());
        
        imageType = "PNG";
        
        Qrcode qrcode = new Qrcode();
        qrcode.setQrcodeErrorCorrect(errorlevel);//ERROR 설정 ...7  15  25  30 L=7 M=15 .........다큰 숫자로 갈수록 스캔속도가 느려진다.
        qrcode.setQrcodeEncodeMode(encodingConf);//NUMBER->N    ALPHA->A   8BITBYTE->B
         
        
        BufferedImage bi = null;
        Graphics2D g = null;
        BufferedImage bigbi = null;
        Graphics2D bigg = null;
        
        str="http://"+qrcodeVO.getQrCdCreateUrl();
        
        // At version 5 (37 modules) the corner tests cover the 8×8 blocks of each finder pattern
        // with its separator. The block is top-left for j<8 and i<8, bottom-left for rows 29 to 36
        // (i>28), and top-right for columns 29 to 36 (j>28), since 37 − 8 = 29.
        qrcode.setQrcodeVersion(qrcodeVersion);//5=37 6=41 7=45 8=49 9~10=54 11~12=62
        qrcodeSize = 112;
        bi = new BufferedImage(qrcodeSize,qrcodeSize,BufferedImage.TYPE_INT_RGB);
        g = bi.createGraphics();
                
        g.setBackground(Color.white);
        g.clearRect(0, 0, qrcodeSize, qrcodeSize);
               
        DomainVO tmpDVO= new DomainVO();    
        DomainVO siteDomainVO = domainService.getDomainInfoForDomainId(qrcodeSkinVO.getDomainId());
        String domainNm = siteDomainVO.getDomain()+"."+siteDomainVO.getPort();
        String rootpath = "";
        
        byte[] d = null;
        boolean[][] b = null;    
                     
        d = str.getBytes("UTF-8");
         b = qrcode.calQrcode(d);            
        
         for(int i=0; i<b.length; i++) {//Y
                for(int j=0; j<b.length; j++) {//X
                    if(b[j][i]) {//x , y            
                        System.out.println("2j :: ~"+b[j][i]);
                        if(j < 8 && i < 8){
                        	g.setColor(new Color(colorR,colorG,colorB));
                        }else if(i > 28 && j < 8){
                        	g.setColor(new Color(colorR,colorG,colorB));
                        }else if(j > 28 && i < 8){
                        	g.setColor(new Color(colorR,colorG,colorB));
                        }else{
                            g.setColor(Color.black);
                        }
                        
                        // There is no offset here: 37 modules × 3 pixels = 111 pixels fill the
                        // 112-pixel canvas from the top-left.
                        g.fillRect(j*scale,i*scale, scale, scale); 
                    }
                }
            }            
        
        g.dispose();
        bi.flush();
        
        File outFile = new File(cmsRootPath+"/"+domainNm+"/"+qrcodeVO.getUserId()+"/"+qrcodeNM);
        
        if(!outFile.mkdirs()){
            log.info("- Create directory fail!="+outFile);        
        }
        
    try {
        ImageIO.write(bi,imageType,outFile);
        
        // tempNm is a fresh second-resolution timestamp; it names the intermediate "A" and "B"
        // scaled images.
        String tempNm = EgovDateUtil.getDate(new Date(), "yyyyMMddHHmmss")+".PNG";
        /** 스킨 이미지 리사이징             */
        Image image400 = JimiUtils.getThumbnail(cmsRootPath+"/"+domainNm+"/"+qrcodeVO.getUserId()+"/"+qrcodeNM, 270, 270, 4, false);
        // JimiUtils.getThumbnail fits the image into the given box while keeping its ratio, so the
        // square code becomes 270×270 and 430×430. The unscaled temporary file is deleted once
        // both are written.
        Image image630 = JimiUtils.getThumbnail(cmsRootPath+"/"+domainNm+"/"+qrcodeVO.getUserId()+"/"+qrcodeNM, 430, 430, 4, false);
        
        Jimi.putImage(image400,cmsRootPath+"/"+domainNm+"/"+qrcodeVO.getUserId()+"/A"+tempNm);
        Jimi.putImage(image630,cmsRootPath+"/"+domainNm+"/"+qrcodeVO.getUserId()+"/B"+tempNm);
        
        File origFile = new File(cmsRootPath+"/"+domainNm+"/"+qrcodeVO.getUserId()+"/"+qrcodeNM);
        if (origFile.exists()) {
            FileUtils.forceDelete(origFile);
        }
        // Plug 1 frames the 270-pixel image in a 400-pixel skin and plug 2 frames the 430-pixel
        // image in a 630-pixel skin. Exceptions are printed and rethrown, so qrcodeWriteAct stops
        // before inserting the record.
        qrcodeComplete(qrcodeVO, qrcodeSkinVO, siteDomainVO, "A"+tempNm, 1,"A"+fileNm);
        qrcodeComplete(qrcodeVO, qrcodeSkinVO, siteDomainVO, "B"+tempNm,2,"B"+fileNm);
        
    } catch (Exception e) {
        e.printStackTrace();
        throw e;
    }
        
    }
    
    // Draws the matrix for str with a default Qrcode setup onto the given graphics, in black
    // 3-pixel squares offset by 25 pixels, and returns the same graphics object. Errors are
    // printed and the graphics are still returned.
    public Graphics2D paint(Graphics2D graphics,String str) {
        
        Graphics2D g = null;
        
        g = graphics;
        
        Qrcode qrcode = new Qrcode();
        byte[] d = null;
        boolean[][] b = null;    
        try {             
            d = str.getBytes("UTF-8");
             b = qrcode.calQrcode(d);
            
            int qrsize1 = 0; 
            int qrsize2 = 0; 
            int qrsize3 = 0; 
            int qrsize4 = 0;
             

             for(int i=0; i<b.length; i++) {//Y
                    for(int j=0; j<b.length; j++) {//X
                        if(b[j][i]) {//x , y            
                            System.out.println("j ::~ "+b[j][i]);
                            if(j < 8 && i < 8){
                                g.setColor(Color.red);
                            }else if(i > 25 && j < 8 ){
                                g.setColor(Color.red);
                            }else if(j > 25 && i < 8 ){
                                g.setColor(Color.red);
                            
                            g.setColor(Color.black);
                            }
                            
                   
                            graphics.setColor(Color.black);
                            graphics.fillRect(j*scale + 25, i*scale + 25, scale, scale);    
                        }
                    }
                }            
             return g;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return g;
    }

    // Draws the matrix for str onto the given graphics with no offset, filling the corner finder
    // areas in red and the rest in black, and returns the same graphics. Errors are printed and
    // swallowed.
    public Graphics2D paint(Graphics2D graphics,String str ,int size) {
        
        Graphics2D g = null;
        
        g = graphics;
        
        Qrcode qrcode = new Qrcode();
        byte[] d = null;
        boolean[][] b = null;    
        
        try {             
            d = str.getBytes("UTF-8");
             b = qrcode.calQrcode(d);
             
             for(int i=0; i<b.length; i++) {//Y
                    for(int j=0; j<b.length; j++) {//X
                        if(b[j][i]) {//x , y            
                            System.out.println("3j :: ~"+b[j][i]);
                            if(j < 8 && i < 8){
                                g.setColor(Color.red);
                            }else if(i > 25 && j < 8){
                                g.setColor(Color.red);
                            }else if(j > 25 && i < 8){
                                g.setColor(Color.red);
                            }else{
                                g.setColor(Color.black);
                            }
                            
                   
                            graphics.fillRect(j*scale, i*scale, scale, scale);    
                        }
                    }
                }            
                
                return g;
        
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return g;
    }
    
    
    // Prepares the background for qrCodeCreateAct. It clears a 150×150 area to white and draws one
    // fixed skin file from the upload root stretched to 150×150. The returned graphics stay open
    // for the module drawing.
    public Graphics2D tpaint(BufferedImage bi) {
        
        Graphics2D g = null;
        
        g = bi.createGraphics();
                
        g.setBackground(Color.white);
        g.clearRect(0, 0, 150, 150);
        
        String cmsRootPath =egovMessageSource.getMessage("Globals.QrUploadPath");
        String skinImagePath = "/www.skin-host.example.8080/skin/131069420298437.png";
        
        Image image = Toolkit.getDefaultToolkit().getImage(cmsRootPath+"/"+skinImagePath);

        g.drawImage(image, 0, 0, 150, 150, null);
       
        return g;
    }
    // Draws the skin image for a layout stretched to a square of qrcodeSize pixels and writes it
    // as a PNG into the owner's folder. Sizes 400 and 630 pick those masks, and any other size
    // picks the 150-pixel mask.
    public void qrcodeResizeComplete(QrcodeVO qrcodeVO, QrcodeSkinVO qrcodeSkinVO, String qrcodeNM, String domainNm, int qrcodeSize) {
        String cmsRootPath = egovMessageSource.getMessage("Globals.QrUploadPath");
        
        BufferedImage bi = null;
        Graphics2D g = null;
        bi = new BufferedImage(qrcodeSize,qrcodeSize,BufferedImage.TYPE_INT_RGB);
        g = bi.createGraphics();        
        g.setBackground(Color.white);
        g.clearRect(0, 0, qrcodeSize, qrcodeSize);
        String rootpath = "";

        if(qrcodeVO.getSkinType().equals("default")){
            if(qrcodeSize==400){
                rootpath = "/"+domainNm+"/skin/"+qrcodeSkinVO.getQrskinImgMask400();
            }else if(qrcodeSize==630){
                rootpath = "/"+domainNm+"/skin/"+qrcodeSkinVO.getQrskinImgMask630();
            }else{
                rootpath = "/"+domainNm+"/skin/"+qrcodeSkinVO.getQrskinImgMask150();
            }
        }else if(qrcodeVO.getSkinType().equals("top")){
            if(qrcodeSize==400){
                rootpath = "/"+domainNm+"/skin/"+qrcodeSkinVO.getQrskinTopLogImgMask400();
            }else if(qrcodeSize==630){
                rootpath = "/"+domainNm+"/skin/"+qrcodeSkinVO.getQrskinTopLogImgMask630();
            }else{                
                rootpath = "/"+domainNm+"/skin/"+qrcodeSkinVO.getQrskinTopLogImgMask150();
            }
        }else if(qrcodeVO.getSkinType().equals("bottom")){
            if(qrcodeSize==400){
                rootpath = "/"+domainNm+"/skin/"+qrcodeSkinVO.getQrskinBottomLogImgMask400();
            }else if(qrcodeSize==630){
                rootpath = "/"+domainNm+"/skin/"+qrcodeSkinVO.getQrskinBottomLogImgMask630();
            }else{
                rootpath = "/"+domainNm+"/skin/"+qrcodeSkinVO.getQrskinBottomLogImgMask150();
            }
        }
        Image image = Toolkit.getDefaultToolkit().getImage(cmsRootPath+rootpath);

        g.drawImage(image, 0, 0, qrcodeSize, qrcodeSize, null);
        
        g.dispose();
        bi.flush();
        
        File outFile = new File(cmsRootPath+"/"+domainNm+"/"+qrcodeVO.getUserId()+"/"+qrcodeNM);
        
        if(!outFile.mkdirs()){
            log.info("- Create directory fail!="+outFile);        
        }
        
        try {
            ImageIO.write(bi,"PNG",outFile);
        } catch (Exception e) {
            e.printStackTrace();
        }
        
    }
    // Frames a scaled code in a skin. The skin is drawn at its own size from the origin, then the
    // code is drawn at (68,68) sized 270 for plug 1 (400-pixel canvas) or at (106,106) sized 430
    // for plug 2 (630-pixel canvas). Callers pass plug 1 or 2. Read and write errors are printed,
    // and complete is never changed, so the method returns true.
    public boolean qrcodeComplete(QrcodeVO qrcodeVO, QrcodeSkinVO qrcodeSkinVO, DomainVO siteDomainVO, String qrcodeNM, int Imageplug, String fileNm) {
        
        String cmsRootPath = egovMessageSource.getMessage("Globals.QrUploadPath");
        
        boolean complete = true;
        
        int qrcodeSize = 0;
        int qrcodereSize = 0;
        String imageType ="";
        
        imageType = "PNG";
        
        Qrcode qrcode = new Qrcode();
        if(Imageplug == 1){
            qrcodeSize = 400;
        }else if( Imageplug == 2){
            qrcodeSize = 630;
        }
        
        qrcode.setQrcodeErrorCorrect(errorlevel);//ERROR 설정 ...7  15  25  30 L=7 M=15 .........다큰 숫자로 갈수록 스캔속도가 느려진다.
        qrcode.setQrcodeEncodeMode(encodingConf);//NUMBER->N    ALPHA->A   8BITBYTE->B
        
        qrcode.setQrcodeVersion(20);//5=37 6=41 7=45 8=49 9~10=54 11~12=62

        BufferedImage bi = null;
        Graphics2D g = null;
        
        String domainNm = siteDomainVO.getDomain()+"."+siteDomainVO.getPort() ;
        String rootpath = "";
        
        
        if(qrcodeVO.getSkinType().equals("default")){
            if(Imageplug == 1){
                
                rootpath = "/"+domainNm+"/skin/"+qrcodeSkinVO.getQrskinImgMask400();
            }else if(Imageplug == 2){
                
                rootpath = "/"+domainNm+"/skin/"+qrcodeSkinVO.getQrskinImgMask630();
            }
        }else if(qrcodeVO.getSkinType().equals("top")){
            if(Imageplug == 1){
                
                rootpath = "/"+domainNm+"/skin/"+qrcodeSkinVO.getQrskinTopLogImgMask400();
            }else if(Imageplug == 2){
                
                rootpath = "/"+domainNm+"/skin/"+qrcodeSkinVO.getQrskinTopLogImgMask630();
            }
        }else if(qrcodeVO.getSkinType().equals("bottom")){
            if(Imageplug == 1){
                
                rootpath = "/"+domainNm+"/skin/"+qrcodeSkinVO.getQrskinBottomLogImgMask400();
            }else if(Imageplug == 2){
                
                rootpath = "/"+domainNm+"/skin/"+qrcodeSkinVO.getQrskinBottomLogImgMask630();
            }
        }
        
        try {
                
            bi = new BufferedImage(qrcodeSize,qrcodeSize,BufferedImage.TYPE_INT_RGB);            
            g = (Graphics2D) bi.getGraphics();          
            g.setBackground(Color.white);
            g.clearRect(0, 0, qrcodeSize, qrcodeSize);
            

            // image1 is the skin for this size and layout, and image2 is the scaled code written
            // by qrCodeResize under qrcodeNM in the owner's folder.
            BufferedImage image1 = ImageIO.read(new File(cmsRootPath+rootpath));
            BufferedImage image2 = ImageIO.read(new File(cmsRootPath+"/"+domainNm+"/"+qrcodeVO.getUserId()+"/"+qrcodeNM));
            
            g.drawImage(image1, 0, 0, null);
            
            if(Imageplug == 1){
                g.drawImage(image2, 68, 68, 270, 270, null);//400
            }else if(Imageplug == 2){
                g.drawImage(image2, 106, 106, 430, 430, null);//630
            }
            
        }catch(Exception e) {
            e.printStackTrace(); 
        }
        
        g.dispose();
        bi.flush();
        
            File outFile = new File(cmsRootPath+"/"+domainNm+"/"+qrcodeVO.getUserId()+"/"+fileNm);
            
            if(!outFile.mkdirs()){
                log.info("- Create directory fail!="+outFile);        
            }
      
        try {
            ImageIO.write(bi,imageType,outFile);
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return complete;
    }

    // Sends one generated image as a file download. downloadImg "400" or "630" picks those
    // variants, and any other value sends the 150-pixel image. The path is rebuilt from the stored
    // record as <root>/<host.port>/<owner>/<name>. If the file is missing, a small HTML page says
    // so.
    @RequestMapping(value="/cms/qrcode/downloadQrcode.*")                
    public void commentDataFileDownload(@ModelAttribute("QrcodeVO") QrcodeVO qrcodeVO, BindingResult bindingResult, SessionStatus status, HttpServletRequest request, HttpServletResponse response, ModelMap model)throws Exception {
                                 
        
        log.debug("==============================================================================================");
        log.debug("FILE DOWNLOAD START");
        
        String qruploadPath = egovMessageSource.getMessage("Globals.QrUploadPath");
        
        String qrImgpath = "";
        
        String downloadImg = qrcodeVO.getDownloadImg();
        String qrfileNm = "";
        
        qrcodeVO = qrcodeService.selectQrcodeCommonVOList(qrcodeVO);
        /** 도메인 체크             */
        DomainVO siteDomainVO = domainService.getDomainInfoForDomainId(qrcodeVO.getDomainId());
        qrcodeVO.setDomain(siteDomainVO.getDomain());
        qrcodeVO.setPort(siteDomainVO.getPort());
        
        if(downloadImg.equals("150")){
            qrImgpath = qruploadPath+"/"+qrcodeVO.getDomain()+"."+qrcodeVO.getPort()+"/"+qrcodeVO.getUserId()+"/"+qrcodeVO.getQrCdImg150();
            qrfileNm      = qrcodeVO.getQrCdImg150();
        }else if(downloadImg.equals("400")){
            qrImgpath = qruploadPath+"/"+qrcodeVO.getDomain()+"."+qrcodeVO.getPort()+"/"+qrcodeVO.getUserId()+"/"+qrcodeVO.getQrCdImg400();
            qrfileNm      = qrcodeVO.getQrCdImg400();
        }else if(downloadImg.equals("630")){
            qrImgpath = qruploadPath+"/"+qrcodeVO.getDomain()+"."+qrcodeVO.getPort()+"/"+qrcodeVO.getUserId()+"/"+qrcodeVO.getQrCdImg630();
            qrfileNm      = qrcodeVO.getQrCdImg630();
        }else{
            qrImgpath = qruploadPath+"/"+qrcodeVO.getDomain()+"."+qrcodeVO.getPort()+"/"+qrcodeVO.getUserId()+"/"+qrcodeVO.getQrCdImg150();
            qrfileNm      = qrcodeVO.getQrCdImg150();
        }
        
        File uFile = new File(qrImgpath); 
 
        if (uFile.exists()) { 
            
            // The file length is cast to int for the buffer size and the Content-Length header.
            int fSize = (int)uFile.length();
            
                    String mimetype = "application/x-msdownload";
            
            response.setBufferSize(fSize); 
            response.setContentType(mimetype); 
            
            // Headers must be set before the body is written, so the disposition and content
            // length go in before the copy starts.
            setDisposition(qrfileNm, request, response); 
 
            response.setContentLength(fSize); 
            BufferedInputStream in = null; 
            BufferedOutputStream out = null; 
            
            try { 
                    in = new BufferedInputStream(new FileInputStream(uFile)); 
                    out = new BufferedOutputStream(response.getOutputStream()); 
                    
                    // Spring's FileCopyUtils.copy closes both streams when it finishes. The closes
                    // in the finally block then only matter if opening the streams failed. Copy
                    // errors are logged at debug level and not reported to the client.
                    FileCopyUtils.copy(in, out); 
                    out.flush(); 
            } catch (Exception ex) { 
                log.debug("IGNORED: "+ex.getMessage());
            } finally { 
                if (in != null) { 
                    try { in.close(); } catch (Exception ignore) { 
                        log.debug("IGNORED: "+ignore.getMessage());
                    } 
                } 
                
                if (out != null) { 
                    try { out.close(); } catch (Exception ignore) { 
                        log.debug("IGNORED: "+ignore.getMessage());
                    } 
                } 
            } 
    } else { 
            // The not-found page is written as UTF-8 HTML, so the response still completes
            // normally without a file.
            response.setContentType("text/html; charset=UTF-8"); 
            PrintWriter printwriter = response.getWriter(); 
            printwriter.println("<html>"); 
            printwriter.println("\t<head>"); 
            printwriter.println("\t<title>파일이 존재하지 않습니다.</title>"); 
            printwriter.println("\t</head>"); 
            printwriter.println("\t<body>"); 
            printwriter.println("\t\t파일이 존재하지 않습니다."); 
            printwriter.println("\t</body>"); 
            printwriter.println("</html>"); 
            
            printwriter.flush(); 
            printwriter.close(); 
    }
    
    log.debug("FILE DOWNLOAD END");
    log.debug("==============================================================================================");
    }
    
    // Writes Content-Disposition according to Globals.FILE_DOWNLOAD_ENCODING. "en" re-reads the
    // name's KSC5601 bytes as ISO-8859-1, "ko" does the reverse, and "no" leaves the name as is.
    // Any other value URL-encodes it as UTF-8, so "a b.png" becomes "a+b.png". Opera clients also
    // get an octet-stream content type.
    private void setDisposition(String filename, HttpServletRequest request, HttpServletResponse response) throws Exception { 
        String filenameEncoding = egovMessageSource.getMessage("Globals.FILE_DOWNLOAD_ENCODING");
        String browser = getBrowser(request); 
        
        String dispositionPrefix = "attachment; filename="; 
        String encodedFilename = null; 
        
        if(filenameEncoding.equals("en")){
            encodedFilename = new String(filename.getBytes("KSC5601"), "8859_1"); 
        }else if(filenameEncoding.equals("ko")){
            encodedFilename = new String(filename.getBytes("8859_1"), "KSC5601"); 
        }else if(filenameEncoding.equals("no")){
            encodedFilename = filename; 
        }else{
            encodedFilename = URLEncoder.encode(filename,"UTF-8"); 
        }
        
        response.setHeader("Content-Disposition", dispositionPrefix + encodedFilename); 
        
        if("Opera".equals(browser)){ 
            response.setContentType("application/octet-stream;charset=UTF-8"); 
        } 
    } 
    
    // Classifies the client by the first match in this order: MSIE, Chrome, Opera, otherwise
    // "Firefox". A header containing both "Chrome" and "Opera" therefore yields "Chrome". The
    // User-Agent header must be present because its value is searched directly. Only the "Opera"
    // result changes behavior, in setDisposition.
    private String getBrowser(HttpServletRequest request) { 
        String header = request.getHeader("User-Agent"); 
        
        if (header.indexOf("MSIE") > -1) { 
            return "MSIE"; 
        } else if (header.indexOf("Chrome") > -1) { 
            return "Chrome"; 
        } else if (header.indexOf("Opera") > -1) { 
            return "Opera"; 
        } 
        
        return "Firefox"; 
    } 
    
    // Scan totals. Non-administrators are limited to counters of their own codes by user id. A
    // missing QR type becomes "" before the query, so the service always receives a non-null type.
    @RequestMapping("/cms/qrcode/qrcodetot.*")
    public String qrcodeTot(@ModelAttribute("counterVO") CounterVO counterVO, ModelMap model, HttpServletRequest request)throws Exception {
        
        List<CounterVO> counterVOList = null;

        if(!EgovUserDetailsHelper.isRoleAdmin()){
            counterVO.setUserId(EgovUserDetailsHelper.getId());	
        }
        
        if(counterVO.getQrType() ==  null){
        	counterVO.setQrType("");
        }
                
        counterVOList= counterService.selectcounterCommonList(counterVO);
        model.addAttribute("counterVOList", counterVOList);
        
    return "rfc3/cms/qrcode/qrcode/qrcodetot";
    }
    
    // Monthly scan totals for one year. A missing or empty year becomes the current year, which is
    // copied into currentyyyy for the view. The user and type rules are the same as in qrcodeTot.
    @RequestMapping("/cms/qrcode/qrcodemonthtot.*")
    public String qrcodemonthTot(@ModelAttribute("counterVO") CounterVO counterVO, ModelMap model, HttpServletRequest request)throws Exception {
        
        List<CounterVO> counterVOList = null;  
        
        //만약 년도가 넘어오지 않으면 현재 년도로 값을 넘긴다.
        if(counterVO.getYyyy() != null && counterVO.getYyyy().length() != 0){
            counterVO.setCurrentyyyy(counterVO.getYyyy());
        }else{
        
         //년도 형식(형식:yyyy)
         counterVO.setYyyy(DateUtils.getCurrentDate("yyyy"));
        
         counterVO.setCurrentyyyy(counterVO.getYyyy());         
 
        }
        
        if(!EgovUserDetailsHelper.isRoleAdmin()){
            counterVO.setUserId(EgovUserDetailsHelper.getId());	
        }
        
        if(counterVO.getQrType() ==  null){
        	counterVO.setQrType("");
        }
         
        counterVOList= counterService.selectcountermonthList(counterVO);
        
        model.addAttribute("counterVOList", counterVOList);
        
    return "rfc3/cms/qrcode/qrcode/qrcodemonthtot";
    }
    
    

    // Daily scan totals for one month. The year defaults as in the monthly view. An empty yyyymm
    // becomes the current yyyyMM, and the month is its characters 4 and 5. A value longer than two
    // characters is read the same way, and a value of one or two characters is taken as the month
    // itself. yyyymm must be non-null.
    @RequestMapping("/cms/qrcode/qrcodedaytot.*")
    public String qrcodedayTot(@ModelAttribute("counterVO") CounterVO counterVO, ModelMap model, HttpServletRequest request)throws Exception {
        
        List<CounterVO> counterVOList = null;
        
        //만약 년도가 넘어오지 않으면 현재 년도로 값을 넘긴다.
       if(counterVO.getYyyy() != null && counterVO.getYyyy().length() != 0){
            counterVO.setCurrentyyyy(counterVO.getYyyy());
       }else{
            //년도 형식(형식:yyyy)
            counterVO.setYyyy(DateUtils.getCurrentDate("yyyy"));
            log.info("~~~~3"+counterVO.getYyyy()); 
            counterVO.setCurrentyyyy(counterVO.getYyyy());         
       }
        
       //만약 월이 넘어오지 않으면 현재 월로 값을 넘긴다.
       if(counterVO.getYyyymm().length() == 0){
            //날짜 형식(형식:Month)
            counterVO.setYyyymm(DateUtils.getCurrentDate("yyyyMM"));
            log.info("~~~~4"+counterVO.getYyyymm()); 
            counterVO.setCurrentmm(counterVO.getYyyymm().substring(4, 6));
       }else if(counterVO.getYyyymm().length() > 2 ){
            log.info("~~~~5"+counterVO.getYyyymm()); 
            counterVO.setCurrentmm(counterVO.getYyyymm().substring(4, 6));
       }else{
            log.info("~~~~6"+counterVO.getYyyymm()); 
            counterVO.setCurrentmm(counterVO.getYyyymm());       	
       }
       
        if(!EgovUserDetailsHelper.isRoleAdmin()){
            counterVO.setUserId(EgovUserDetailsHelper.getId());	
        }
        
        if(counterVO.getQrType() ==  null){
        	counterVO.setQrType("");
        }
         
        counterVOList= counterService.selectcounterdayList(counterVO);
        model.addAttribute("counterVOList", counterVOList);
        
    return "rfc3/cms/qrcode/qrcode/qrcodedaytot";
    }

    
    // Convenience overload that passes no color, so the corner finder areas come out black.
    void qrcodeReSizeCreate(String qrURL, String orImg, String reImgPath){qrcodeReSizeCreate(qrURL,  orImg,  reImgPath, null);}
    
    // Renders a code and frames it in two passes on the same file. First it draws the plain
    // 112-pixel code to orImg, then it overwrites orImg with a 150-pixel image of the skin found
    // at upload root + reImgPath with the code placed on top.
    void qrcodeReSizeCreate(String qrURL, String orImg, String reImgPath, String colorRGB){
    	
    	int colorR =0;
    	int colorG =0;
    	int colorB =0;
    	if(colorRGB!=null&&colorRGB.equals("r")) //빨강         R=237 G=28   B=36
    	{
    		colorR = 237;
    		colorG = 28;
    		colorB = 36;
    	}else if(colorRGB!=null&&colorRGB.equals("g"))//녹색        R= 76 G=160 B=27
    	{
    		colorR = 76;
    		colorG = 160;
    		colorB = 27;
    	}else if(colorRGB!=null&&colorRGB.equals("b"))//파랑     	R=0   G= 114 B=188
    	{
    		colorR = 0;
    		colorG = 114;
    		colorB = 188;
    	}else{
               colorR = 0;
               colorG = 0;
               colorB = 0;
    	}
            String cmsRootPath = egovMessageSource.getMessage("Globals.QrUploadPath");
            
            // With version 5 and 3-pixel modules the code needs 111 pixels, which fits the
            // 112-pixel canvas; the corner tests use 28 as the last index before the right and
            // bottom finder areas.
            int qrCodeSize = 112;
            
            Qrcode qrcode = new Qrcode();
            qrcode.setQrcodeErrorCorrect(errorlevel);//ERROR 설정 ...7  15  25  30 L=7 M=15 .........다큰 숫자로 갈수록 스캔속도가 느려진다.
            qrcode.setQrcodeEncodeMode(encodingConf);//NUMBER->N    ALPHA->A   8BITBYTE->B
            
            qrcode.setQrcodeVersion(qrcodeVersion);//5=37 6=41 7=45 8=49 9~10=54 11~12=62
            BufferedImage bi = null;
            Graphics2D g = null;            
            
//          QR코드 기본 레이아웃 생성
            
            bi = new BufferedImage(qrCodeSize,qrCodeSize,BufferedImage.TYPE_INT_RGB);            
            g = bi.createGraphics();          
            g.setBackground(Color.white);
            g.clearRect(0, 0, qrCodeSize, qrCodeSize);
           
    try {               
            byte[] d = null;
            boolean[][] b = null;    
                    
            d = qrURL.getBytes("UTF-8");
            b = qrcode.calQrcode(d);
            
            for(int i=0; i<b.length; i++) {
                for(int j=0; j<b.length; j++) {
                    if(b[j][i]) {
                        System.out.println("4j :: ~"+b[j][i]);
                        
                        if(j < 8 && i < 8){
                        	g.setColor(new Color(colorR,colorG,colorB));
                        }else if(i > 28 && j < 8 ){
                        	g.setColor(new Color(colorR,colorG,colorB));
                        }else if(j > 28 && i < 8 ){
                        	g.setColor(new Color(colorR,colorG,colorB));
                        }else{
                            g.setColor(Color.black);
                        }                            
                            g.fillRect(j*scale,i*scale,scale,scale);
                    }
                }
            }
            
            g.dispose();
            bi.flush();
            
            // The plain code is saved first because the second pass reads it back from disk as
            // image2.
            File outFile = new File(orImg);
            ImageIO.write(bi,"PNG",outFile);
        
            /**150×150 이미지 생성*/                
            bi = new BufferedImage(150,150,BufferedImage.TYPE_INT_RGB);            
            // Second pass: a white 150×150 canvas, the skin drawn at its own size from the origin,
            // and the code scaled to 112 pixels at (20,20), covering 20 to 131. A skin larger than
            // 150 pixels is clipped.
            g = (Graphics2D) bi.getGraphics();          
            g.setBackground(Color.white);
            g.clearRect(0, 0, 150, 150);
            
            BufferedImage image1 = ImageIO.read(new File(cmsRootPath+reImgPath));
            BufferedImage image2 = ImageIO.read(new File(orImg));
            
            g.drawImage(image1, 0, 0, null);
            g.drawImage(image2, 20,20, 112, 112, null);
            
            g.dispose();
            bi.flush();
            
            File renFile = new File(orImg);
            ImageIO.write(bi,"PNG",renFile);
                    
    } catch (Exception e) {
        // Errors are printed, not rethrown, so qrCodeCreate and qrcodeWriteAct continue even when
        // the framed image could not be written.
        e.printStackTrace(); 
    }
  
    }
    
    @RequestMapping("/cms/qrcode/user/registers.*")
    public String qrCodregisters()throws Exception {

    	// Static registration page; no model data is prepared.
    	return "rfc3/cms/qrcode/user/registers";
    }
    
    // Scan totals per office. For command "search" with a code, the query matches on the code's
    // first four characters, so "4113512345678" is searched as "4113". The full code is restored
    // afterwards so the form keeps the selection. The level-1 office list comes from the group of
    // the request host.
    @RequestMapping("/cms/qrcode/officetot.*")
    public String qrcodeOfficeTot(@ModelAttribute("QrcodeVO") QrcodeVO qrcodeVO, @ModelAttribute("officeVO") OfficeVO officeVO, ModelMap model, HttpServletRequest request)throws Exception {        
        List<OfficeVO> selectOfficeQrcodeTot           = null;  
        String tempOfficeCd  ="";
        tempOfficeCd  = officeVO.getOfficeCd();
        log.debug("검색 검색" + officeVO.getCommand());
        // The command must be non-null because it is compared directly before the other checks
        // run.
        if(officeVO.getCommand().equals("search") && officeVO!=null && officeVO.getOfficeCd()!=null && !officeVO.getOfficeCd().equals("")){
            officeVO.setOfficeCd(officeVO.getOfficeCd().substring(0,4));
        }
        selectOfficeQrcodeTot = counterService.selectOfficeQrcodeTot(officeVO);
        officeVO.setOfficeCd(tempOfficeCd);
        
        List<OfficeVO> officeList1 = new ArrayList<OfficeVO>();
        DomainVO domainVO = new DomainVO();
        String sgroupId ="";
        domainVO.setDomain(request.getServerName()); 
        domainVO.setPort(Integer.toString(request.getServerPort()));
        // A request host with no registered domain gets an empty DomainVO, so the group id falls
        // back to "" and the level-1 office list is still queried.
        domainVO = domainService.selectDomainSgroupId(domainVO);
        if(domainVO == null){
            domainVO = new DomainVO();
        }
        sgroupId = (domainVO.getSgroupId()==null)?"":domainVO.getSgroupId();
        officeList1 = officeService.selectNotOfficeSgroupList(1,sgroupId);
        model.addAttribute("officeList1",officeList1);
        model.addAttribute("officeVO",officeVO);
                
        request.setAttribute("selectOfficeQrcodeTot",selectOfficeQrcodeTot);
        return "rfc3/cms/qrcode/qrcode/officeTot";
    }
}
