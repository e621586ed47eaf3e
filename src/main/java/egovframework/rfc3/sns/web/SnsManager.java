/*
 * A per-request helper over the current user's stored SNS account records. The constructor
 * resolves beans from the web application context and seeds the current record from the request
 * attribute "snsInfoVO". getSnsInfo, getSnsInfoList, getSnsInfoVO(index) and setSnsInfoVO each
 * replace that shared current record. The field getters read whichever record was selected last,
 * so a selection must come before them. sendTwitterMsg loads the user's stored twitter record,
 * requires id type KEY, and posts a status with the key and secret as OAuth consumer credentials,
 * using token values cached in the session. The returned results are message codes, which
 * getResultMsg turns into text.
 */
package egovframework.rfc3.sns.web;

import egovframework.rfc3.common.crypt.DESede;
import egovframework.rfc3.common.util.EgovDateUtil;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.iam.security.userdetails.util.EgovUserDetailsHelper;
import egovframework.rfc3.sns.service.SnsInfoService;
import egovframework.rfc3.sns.vo.SnsInfoVO;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

import twitter4j.Twitter;
import twitter4j.TwitterFactory;
import twitter4j.auth.AccessToken;
import twitter4j.auth.RequestToken;

/**
 * SNS Manager 생성 클래스<br/>
 */
public class SnsManager {
	
	private HttpServletRequest		request;
	private EgovMessageSource		egovMessageSource;
	private WebApplicationContext	context;
	
	private SnsInfoService snsInfoService;
	private SnsInfoVO snsInfoVO;
	private List<SnsInfoVO> snsInfoVOList;
	/**
	 * One DESede instance per manager, reused by getSnsId and getSnsPw.
	 */
	private DESede desede = new DESede();
	
	
	public SnsManager(HttpServletRequest request) {
		this.request	= request;
		context			= WebApplicationContextUtils.getWebApplicationContext(request.getSession().getServletContext());
		egovMessageSource	= (EgovMessageSource)context.getBean("egovMessageSource");
		snsInfoService = (SnsInfoService)context.getBean("SnsInfoService");
		// May be null if the request has no such attribute; the field getters need a non-null
		// record.
		snsInfoVO  = (SnsInfoVO) request.getAttribute("snsInfoVO");		
	}
	
	public SnsInfoVO getSnsInfo(long snsSid) {
		
		snsInfoVO = new SnsInfoVO();
		snsInfoVO.setSnsSid(snsSid);
		snsInfoVO.setUserId(EgovUserDetailsHelper.getId());
		// The service result replaces the current record and may be null.
		snsInfoVO = snsInfoService.getSnsInfo(snsInfoVO);
		return snsInfoVO;
	}
	public SnsInfoVO getSnsInfo(String snsType) {
		
		snsInfoVO = new SnsInfoVO();
		snsInfoVO.setSnsType(snsType);
		snsInfoVO.setUserId(EgovUserDetailsHelper.getId());
		snsInfoVO = snsInfoService.getSnsInfo(snsInfoVO);
		return snsInfoVO;
	}
	
	public List<SnsInfoVO> getSnsInfoList(){
		snsInfoVO = new SnsInfoVO();
		snsInfoVO.setUserId(EgovUserDetailsHelper.getId());
		// The list is cached so that getSnsInfoVO and snsInfoCount can use it; before this call
		// they return null and 0.
		snsInfoVOList = snsInfoService.selectSnsInfoList(snsInfoVO);
		return snsInfoVOList;
	}
	public SnsInfoVO getSnsInfoVO(int index) {
		// An index past the end returns null and leaves the current record unchanged.
		if(snsInfoVOList != null && snsInfoVOList.size() >index) {
			snsInfoVO = snsInfoVOList.get(index);
			return snsInfoVOList.get(index);
		}else {
			return null;
		}
		
	}
	
	public String sendTwitterMsg(String message){
		SnsInfoVO snsInfoVO = new SnsInfoVO();
		snsInfoVO.setSnsType("twitter");
		snsInfoVO.setUserId(EgovUserDetailsHelper.getId());
		// The lookup runs before the authentication check, but its result is used only once the
		// caller is known to be logged in.
		snsInfoVO = snsInfoService.getSnsInfo(snsInfoVO);
		if( !EgovUserDetailsHelper.isAuthenticated() ) {
			return "cms.isnot.login";
		}else if(snsInfoVO == null){
			return "sns.error.notid";
		}else if(!snsInfoVO.getSnsIdType().equals("KEY")){
			return "sns.error.typekey";
		}else{
			return sendTwitterMsg(snsInfoVO.getSnsId(),snsInfoVO.getSnsPw(),message);
		}
	}
	public String sendTwitterMsg(String key,String secret,String message){
		// Removes the javax.net.ssl.trustStore system property, a JVM-wide setting.
		System.getProperties().remove("javax.net.ssl.trustStore");
		HttpSession session = request.getSession(false);
		// A request token is fetched only once per session. Later calls reuse the token and secret
		// stored here.
		if(session.getAttribute("token") == null){
			try{
				Twitter twitter = new TwitterFactory().getInstance();
				twitter.setOAuthConsumer(key, secret);
				RequestToken requestToken = null;
				requestToken = twitter.getOAuthRequestToken();
				if(requestToken != null){
					session.setAttribute("token", requestToken.getToken());
					session.setAttribute("secrettoken", requestToken.getTokenSecret());
				}
			}catch(Exception e){
				e.printStackTrace();
				return "sns.error.tokenconnect";
			}
		}
		
		try{
			TwitterFactory factory = new TwitterFactory(); 
			Twitter twitter = factory.getInstance();
			twitter.setOAuthConsumer(key, secret);
			// Builds the AccessToken from the token and secret values cached in the session.
			AccessToken accessToken = new AccessToken((String)session.getAttribute("token"), (String)session.getAttribute("secrettoken"));
			twitter.setOAuthAccessToken(accessToken);
			twitter.updateStatus(message);
			// Returns "sns.complet" on success, and "sns.error.write" if any step throws.
			return "sns.complet";
		}catch(Exception e){
			return "sns.error.write";
		}
		
	}
	
	public int snsInfoCount() {
		// Returns 0 until getSnsInfoList has loaded the list.
		if(this.snsInfoVOList == null) return 0;
		return this.snsInfoVOList.size();
	}
	
	public void setSnsInfoVO(SnsInfoVO snsInfoVO){
		this.snsInfoVO = snsInfoVO;
	}

	public long getSnsSid() {
		return snsInfoVO.getSnsSid();
	}

	public String getUserId() {
		return snsInfoVO.getUserId();
	}
	public String getSnsType() {
		return snsInfoVO.getSnsType();
	}
	public String getSnsIdType() {
		return snsInfoVO.getSnsIdType();
	}
	
	/**
	 * Values of id type "ID" are stored encrypted and are decrypted here; other types are returned
	 * as stored. A decryption failure propagates to the caller.
	 */
	public String getSnsId() throws Exception{
		if(snsInfoVO.getSnsIdType() != null && snsInfoVO.getSnsIdType().equals("ID") ){
			return desede.decrypt(snsInfoVO.getSnsId(), "HEX");
		}
		return snsInfoVO.getSnsId();
	}
	public String getSnsPw() throws Exception{
		if(snsInfoVO.getSnsIdType() != null && snsInfoVO.getSnsIdType().equals("ID") ){
			return desede.decrypt(snsInfoVO.getSnsPw(), "HEX");
		}
		return snsInfoVO.getSnsPw();
	}
	public String getSnsNote() {
		return snsInfoVO.getSnsNote();
	}
	/**
	 * Defaults to the year-month-day pattern passed to EgovDateUtil.getDate.
	 */
	public String getRegister_dt(){
		return getRegister_dt("yyyy-MM-dd");
	}
	public String getRegister_dt(String pattern){
		return EgovDateUtil.getDate(snsInfoVO.getRegister_dt(),pattern);
	}
	public String getModify_dt(){
		return getModify_dt("yyyy-MM-dd");
	}
	public String getModify_dt(String pattern){
		return EgovDateUtil.getDate(snsInfoVO.getModify_dt(),pattern);
	}
	public String getResultMsg(String msgCode){
		return egovMessageSource.getMessage(msgCode);
	}
}
