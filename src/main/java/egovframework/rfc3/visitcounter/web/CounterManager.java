/*
 * Records banner clicks. The constructor fetches the counter service and a banner id generator by
 * bean name from the web application context, reached through the request's session.
 * setBannerCounter builds a BannerCounterVO from its arguments, the logged-in user and the
 * request, then inserts it. The request is kept so the client address can be read at that later
 * call.
 */
package egovframework.rfc3.visitcounter.web;

import egovframework.rfc3.common.util.EgovDateUtil;
import egovframework.rfc3.iam.security.userdetails.util.EgovUserDetailsHelper;
import egovframework.rfc3.visitcounter.service.VisitCounterService;
import egovframework.rfc3.visitcounter.vo.BannerCounterVO;
import egovframework.rte.fdl.idgnr.EgovIdGnrService;

import java.util.Date;

import javax.servlet.http.HttpServletRequest;

import org.jfree.util.Log;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

/**
 * 카운터를 제공하기 위한 클래스.
 */
public class CounterManager {

	/** Spring IoC 컨테이너 */
	private WebApplicationContext context;
	
	/** 카운터 service */
	private VisitCounterService visitCounterService;
	
	/** 배너카운터용  idgen */
	private EgovIdGnrService egovIdgenBannerCounterService;
	
	/** HttpServletRequest */
	private HttpServletRequest request;
	
	/**
	 * 생성자
	 */
	public CounterManager(HttpServletRequest request) {
		
		this.request = request;
				
		// getSession() creates a session when none exists, so constructing this leaves the client
		// with a session.
		context = WebApplicationContextUtils.getWebApplicationContext(request.getSession().getServletContext());
	  
		// getBean throws if either name is undefined, so the constructor fails rather than leaving
		// a null service.
		egovIdgenBannerCounterService  = (EgovIdGnrService)context.getBean("RFCBannerCounterIdGnrService");
		visitCounterService = (VisitCounterService)context.getBean("VisitCounterService");		
	}

	/**
	 * 메소드 설명:setBannerCounter
	 * @param bannerType
	 * @param bannerTitle
	 * @param bannerUrl
	 * @param popupSid
	 * @return 저장 성공 여부
	 */
	public boolean setBannerCounter(String bannerType, String bannerTitle, String bannerUrl, long popupSid ) {
		
		BannerCounterVO bannerCounterVO = new BannerCounterVO();
		
		try {
			// The id is drawn before the insert, so a failed insert still consumes an id.
			bannerCounterVO.setBannerCountSid(egovIdgenBannerCounterService.getNextLongId());
			bannerCounterVO.setBannerType(bannerType);
			bannerCounterVO.setPopupSid(popupSid);
			bannerCounterVO.setBannerTitle(bannerTitle);
			bannerCounterVO.setBannerUrl(bannerUrl);
			bannerCounterVO.setUserName(EgovUserDetailsHelper.getName());
			bannerCounterVO.setUserId(EgovUserDetailsHelper.getId());
			bannerCounterVO.setConnectIp(request.getRemoteAddr());
			// One Date feeds both fields, so date and time describe the same instant, as an
			// 8-digit yyyyMMdd string and a 6-digit HHmmss string.
			Date accessDate = new Date();
			bannerCounterVO.setAccessDate(EgovDateUtil.getDate(accessDate, "yyyyMMdd"));
			bannerCounterVO.setAccessTime(EgovDateUtil.getDate(accessDate, "HHmmss")); 
			visitCounterService.insertBannerCounter(bannerCounterVO);
			
		} catch (Exception e) {
			// Any failure, from id generation through the insert, is logged and reported as false
			// instead of being thrown.
			Log.error("BANNER COUNTER INSERT ERROR : "+e);
			return false;
		}
		return true;
	}
}
