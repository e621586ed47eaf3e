/*
 * Builds a per-request helper for the SNS comment area. The constructor takes Spring beans from
 * the web application context and copies the Twitter, Facebook and Kakao session attributes into
 * fields, so every login check reflects the session as it was when the object was built.
 * selectSnsCommentList loads a category's comments and stamps each one with a relative age label,
 * the current user's id and the manager flag from isSnsManager. The Twitter helpers call the
 * session's TwitterManager only when isLoginTwitter returns true.
 */
package egovframework.rfc3.sns.web;

import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.iam.security.userdetails.util.EgovUserDetailsHelper;
import egovframework.rfc3.iam.service.DomainService;
import egovframework.rfc3.iam.vo.DomainVO;
import egovframework.rfc3.sns.service.SnsCommentService;
import egovframework.rfc3.sns.vo.SnsCommentVO;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

import twitter4j.User;
import twitter4j.auth.AccessToken;

public class SnsCommentManager {
	
	private HttpServletRequest		request;
	private EgovMessageSource		egovMessageSource;
	private WebApplicationContext	context;
	
	private SnsCommentService snsCommentService;
	private TwitterManager tw;
	private AccessToken accessToken;
	private String faceBookAccesstoken;
	private String kakaotalkAccesstoken;
	
	private DomainVO				boardDomainVO;
	
	private DomainService domainService;
	
	
	public SnsCommentManager(HttpServletRequest request) {
		HttpSession session	= request.getSession();
		this.request	= request;
		// The no-argument request.getSession() creates a session if none exists, so the
		// constructor always has a servlet context to resolve beans from.
		context			= WebApplicationContextUtils.getWebApplicationContext(request.getSession().getServletContext());
		egovMessageSource	= (EgovMessageSource)context.getBean("egovMessageSource");
		snsCommentService = (SnsCommentService)context.getBean("SnsCommentService");
		// These fields are read once here; later changes to the session are not seen by this
		// instance.
		tw=(TwitterManager)session.getAttribute("tw");
		accessToken=(AccessToken)session.getAttribute("accessToken");
		faceBookAccesstoken=(String)session.getAttribute("faceBookAccesstoken");
		kakaotalkAccesstoken=(String)session.getAttribute("kakaotalkAccesstoken");
		
		domainService		= (DomainService)context.getBean("DomainService");
	}
	

	/**
	 * Delegates with a null menu code; the category id alone selects the comments.
	 */
	public List<SnsCommentVO> selectSnsCommentList(String categoryId) throws Exception {
		return selectSnsCommentList(categoryId,null);
	}
	
	public List<SnsCommentVO> selectSnsCommentList(String categoryId, String menuCd) throws Exception {
		
		List<SnsCommentVO> selectSnsCommentListTmp = new java.util.ArrayList<SnsCommentVO>();
		List<SnsCommentVO> selectSnsCommentList = new java.util.ArrayList<SnsCommentVO>();
		selectSnsCommentList = snsCommentService.selectSnsCommentList(categoryId);
		
		// Computed once before the loop, so the role checks and domain query run once per call
		// rather than once per comment.
		boolean isSnsManager = isSnsManager();
		
		// 글 작성시간이 있다는 전제하에 경과 시간을 표시한다.
		DecimalFormat formatter = new DecimalFormat("0");      
		// Both now and the registration time are truncated to whole seconds, so iSet is the
		// elapsed whole seconds.
		long iNow = System.currentTimeMillis() / 1000; 
		long regTime;
		long iSet;
		for (SnsCommentVO vo:selectSnsCommentList){
			regTime = vo.getSnsRegDate().getTime() / 1000l ;
			iSet=iNow-regTime;
				   
				// Age buckets are: under 60 s, under an hour, under a day, and under five days,
				// each shown as a count plus a unit suffix. Five days or more falls back to the
				// formatted date. For example, a post 7,500 s old fails the first two tests,
				// passes the third, and 7500 / 3600 = 2 gives a label of 2 hours. A registration
				// time later than now makes iSet negative, which lands in the first branch.
				if(iSet < 60l)
				{
					vo.setPostRegDate(String.valueOf(iSet) + "초");
				}
				else if(iSet >= 60l && iSet < 60l * 60l)
				{
					vo.setPostRegDate(String.valueOf(iSet / 60l) + "분");
				}
				else if(iSet >= 60l * 60l && iSet < 60l * 60l * 24l)
				{
					vo.setPostRegDate(String.valueOf(iSet / (60l * 60l)) + "시간");
				}
				else if(iSet >= (60l * 60l * 24l) && iSet < (60l * 60l * 24l) * 5l)
				{
					vo.setPostRegDate(String.valueOf(iSet / (60l * 60l * 24l)) + "일");
				}else if(iSet >= (60l * 60l * 24l) * 5l )
				{
					vo.setPostRegDate(vo.getSimpleSnsRegDate());
				}
					
				// Sets the id returned by EgovUserDetailsHelper.getId(), the same value on every
				// comment.
				vo.setUser_id(EgovUserDetailsHelper.getId());
				vo.setSnsManager(isSnsManager);
				// The returned list holds the service's own VO objects, changed in place.
				selectSnsCommentListTmp.add(vo);
		}

	
		return selectSnsCommentListTmp ;
	}

	/**
	 * Admin and sym roles are managers outright. A ROLE_RESTRICTED user is a manager only if
	 * selectDomainUserAdminList returns at least one domain for their group and id. Every other
	 * role gets false.
	 */
	public boolean isSnsManager() throws Exception {
		List<DomainVO> domainList = null;
		
		boolean isSnsManager = false;
		if(EgovUserDetailsHelper.isRoleAdmin()) {
			isSnsManager = true;
		}else if(EgovUserDetailsHelper.isRoleSym()) {
			isSnsManager = true;
		}else if(EgovUserDetailsHelper.isRole("ROLE_RESTRICTED")) {
			System.out.println("SNS -----"+EgovUserDetailsHelper.getSgroupId());
			System.out.println("SNS -----"+EgovUserDetailsHelper.getId());
			System.out.println("SNS -----"+domainService.selectDomainUserAdminList(EgovUserDetailsHelper.getSgroupId(), EgovUserDetailsHelper.getId()).size());
			domainList = domainService.selectDomainUserAdminList(EgovUserDetailsHelper.getSgroupId(), EgovUserDetailsHelper.getId());
			String myDomainList = "";
			
			// Builds a quoted, comma-separated id list. For domains d1 and d2 it yields " 'd1',
			// 'd2' ". Only its length is tested below, so any non-empty result list grants manager
			// status.
			if(domainList != null) {
				for(int i = 0 ; i < domainList.size(); i++) {
					DomainVO tmpVO = domainList.get(i);
					if((i+1) == domainList.size()) {
						myDomainList += " '" + tmpVO.getDomainId() + "' ";
					}else {
						myDomainList += " '" + tmpVO.getDomainId() + "', ";
					}
				}
			}

			System.out.println("LLLLLLLLLLLLLLLL:::::::::::::::::::::"+myDomainList.length());
			if(myDomainList.length() > 0) {
				isSnsManager = true;
			}
		}
		return isSnsManager;
	}

	/**
	 * Splits the session's Kakao token string on commas. Type 1 maps to field 0, and types 2 to 5
	 * map to fields 5 to 8. Any other type, or no token in the session, returns an empty string.
	 */
	public String kakaotalk(int type) throws Exception {
		String kakaotalk = "";
		
		if(kakaotalkAccesstoken != null) {
			String kakaotalksession[] = kakaotalkAccesstoken.split(",");
			
			if(type == 1) {
				kakaotalk = kakaotalksession[0];
			}else if(type == 2) {
				kakaotalk = kakaotalksession[5];
			}else if(type == 3) {
				kakaotalk = kakaotalksession[6];
			}else if(type == 4) {
				kakaotalk = kakaotalksession[7];
			}else if(type == 5) {
				kakaotalk = kakaotalksession[8];
			}
		}
		
		return kakaotalk;
	}
	
	/**
	 * Any exception from the service yields 0, the same value as an empty category.
	 */
	public int selectSnsComentCount(String categoryId) throws Exception {
		int count = 0;
		try{
			count = snsCommentService.selectSnsComentCount(categoryId);
		}catch(Exception e){
		}
		
		
		return count;
	}
	
	
	
	/**
	 * Needs both the TwitterManager and the AccessToken to have been in the session when this
	 * object was built.
	 */
	public boolean isLoginTwitter() throws Exception {
		boolean result = false;
		if(tw != null && accessToken != null){
			result = true;
		}else{
			result = false;
		}
		return result;
	}
	
	public boolean isLoginFaceBook() throws Exception {
		boolean result = false;
		if(faceBookAccesstoken == null){
			result = false;
		}else{
			result = true;
		}
		return result;
	}
	
	public boolean isLoginkakaotalk() throws Exception {
		boolean result = false;
		if(kakaotalkAccesstoken == null){
			result = false;
		}else{
			result = true;
		}
		return result;
	}
	public boolean isLoginMe2day() throws Exception {
		return false;
	}
	
	/**
	 * Returns null when isLoginTwitter is false.
	 */
	public User getLoginTwitterUser() throws Exception {
		User user = null;
		if(isLoginTwitter()){
			user = tw.getLoginTwUser();
		}
		return user;
	}
	
	/**
	 * Does nothing when isLoginTwitter is false, so the caller gets no signal that nothing was
	 * posted.
	 */
	public void updateTwitterFile(File file,String msg) throws Exception {

		if(isLoginTwitter()){
			tw.updateFileStatus(file,msg);
		}
	}
}
