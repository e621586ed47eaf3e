/*
 * Posts a message to Twitter for the logged-in user, using the consumer key and secret stored in
 * that user's "twitter" account record. The handler looks up the record and makes sure the session
 * holds a token pair, fetching a request token when it does not. It then sends the status update
 * with the pair read from the session. Each outcome sets a flag ("ok" or "fail") and a message on
 * the record, adds it to the model and redirects to a return URL; a second mapping only logs
 * callback hits.
 */
package egovframework.rfc3.sns.web;

import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.iam.security.userdetails.util.EgovUserDetailsHelper;
import egovframework.rfc3.login.vo.SessionVO;
import egovframework.rfc3.sns.service.SnsInfoService;
import egovframework.rfc3.sns.vo.SnsInfoVO;
import egovframework.rfc3.sns.vo.SnsMessageVO;

import java.net.MalformedURLException;
import java.net.URL;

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

import twitter4j.Twitter;
import twitter4j.TwitterFactory;
import twitter4j.auth.AccessToken;
import twitter4j.auth.RequestToken;

@SuppressWarnings("deprecation")
@Controller
@SessionAttributes(types = SessionVO.class)
public class TwitterController {
	protected Log	log					= LogFactory.getLog(this.getClass());

	private EgovMessageSource				egovMessageSource;
	
	@Resource(name = "SnsInfoService")
	private SnsInfoService snsInfoService;
	
	@RequestMapping("/sns/twitterSendMsg.*")
	public String twitterSendMsg(@ModelAttribute("snsMessageVO") SnsMessageVO snsMessageVO,
								 @ModelAttribute("snsInfoVO") SnsInfoVO snsInfoVO,
								 HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {
		// Passing false returns the existing session, or null, and never creates one; the token
		// pair read below is kept in this session.
		HttpSession session = request.getSession(false);
		
		snsInfoVO.setSnsType("twitter");
		snsInfoVO.setUserId(EgovUserDetailsHelper.getId());
		// The lookup key is the fixed type "twitter" plus the id of the current user.
		SnsInfoVO storedInfoVO = snsInfoService.getSnsInfo(snsInfoVO);
		
		if(storedInfoVO == null) {
			snsInfoVO.setMessage("SNS 계정 정보가 없습니다.");
			snsInfoVO.setFlag("fail");
			model.addAttribute("snsInfoVO", snsInfoVO);
			// The return URL comes from the submitted form and is reduced by localRedirectUrl to a
			// same-host target or "/".
			return "redirect:" + localRedirectUrl(snsInfoVO.getReturnUrl(), request);	
		}
		// From here on, the stored record, not the form values, supplies the consumer key, the
		// secret and the return URL.
		snsInfoVO = storedInfoVO;

		//1. 현재 세션에 인증 결과가 있는가
		if(session.getAttribute("token") == null){
			// Only records whose id type is "KEY" hold a consumer key and secret this flow can
			// use; other types fail at once.
			if(!snsInfoVO.getSnsIdType().equals("KEY")) {
				snsInfoVO.setMessage("인증 정보가 개발자 KEY 인경우만 서비스가 가능합니다.");
				snsInfoVO.setFlag("fail");
				model.addAttribute("snsInfoVO", snsInfoVO);
				return "redirect:" + snsInfoVO.getReturnUrl();
			}
			
			try{
				Twitter twitter = new TwitterFactory().getInstance();
				
				twitter.setOAuthConsumer(snsInfoVO.getSnsId(), snsInfoVO.getSnsPw());  //Consume Key/Secret
				
				RequestToken requestToken = null;
				
				
				// The request token is fetched without a callback URL; its token and secret go
				// into the session under "token" and "secrettoken", the two names the posting step
				// reads.
				requestToken = twitter.getOAuthRequestToken();
	
				if(requestToken != null){
					session.setAttribute("token", requestToken.getToken());
					session.setAttribute("secrettoken", requestToken.getTokenSecret());
				}
			}catch(Exception e){
				snsInfoVO.setMessage("인증 통신중 오류가 발생하였습니다.");
				snsInfoVO.setFlag("fail");
				model.addAttribute("snsInfoVO", snsInfoVO);
				
				return "redirect:" + snsInfoVO.getReturnUrl();
			}
		}

		//글등록
		try{
			TwitterFactory factory = new TwitterFactory();
			Twitter twitter = factory.getInstance();
			
			twitter.setOAuthConsumer(snsInfoVO.getSnsId(), snsInfoVO.getSnsPw());  //Twitter의 Consume Key/Secret
				
			// The access token is built from the two session values, so on a first call it
			// receives the request token pair stored just above.
			AccessToken accessToken = new AccessToken((String)session.getAttribute("token"), (String)session.getAttribute("secrettoken"));
			
			twitter.setOAuthAccessToken(accessToken);
			// Any exception thrown in this block, whether while building the token or while
			// posting, ends in the "fail" redirect below.
			twitter.updateStatus(snsMessageVO.getSnsMessage());
		}catch(Exception e){
			snsInfoVO.setMessage("글 등록중 오류가 발생하였습니다.");
			snsInfoVO.setFlag("fail");
			model.addAttribute("snsInfoVO", snsInfoVO);
			
			return "redirect:" + snsInfoVO.getReturnUrl();
		}
		
		snsInfoVO.setMessage("정상 처리 되었습니다.");
		snsInfoVO.setFlag("ok");
		model.addAttribute("snsInfoVO", snsInfoVO);
		return "redirect:" + snsInfoVO.getReturnUrl();
	}

	private String localRedirectUrl(String url, HttpServletRequest request) {
		if (url == null || url.length() == 0) {
			return "/";
		}
		for (int i = 0; i < url.length(); i++) {
			char c = url.charAt(i);
			// Control characters, DEL and backslashes reject the URL outright.
			if (c < 0x20 || c == 0x7f || c == '\\') {
				return "/";
			}
		}
		if (url.startsWith("/")) {
			// A "//" prefix is a scheme-relative URL that can name another host, so it is not
			// treated as a local path.
			return url.startsWith("//") ? "/" : url;
		}
		try {
			URL parsed = new URL(url);
			String protocol = parsed.getProtocol();
			if (("http".equalsIgnoreCase(protocol) || "https".equalsIgnoreCase(protocol))
					&& parsed.getHost().equalsIgnoreCase(request.getServerName())
					&& parsed.getUserInfo() == null) {
				return url;
			}
		} catch (MalformedURLException e) {
			return "/";
		}
		return "/";
	}

	/**
	 * Only logs the hit; no token handling happens here.
	 */
	@RequestMapping("/sns/twirter/callback.*")
	public void twitterCallback(@ModelAttribute("snsMessageVO") SnsMessageVO snsMessageVO,
								 HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {
		log.info("TWITTER CALLBACK");
	}

}
