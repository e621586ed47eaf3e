/*
 * Wraps a twitter4j client for the OAuth sign-in flow and for posting, using the consumer key,
 * secret and callback URL given at construction. The expected order is getRequestToken, then
 * sending the user to the token's authorization URL, then getAccessToken with the returned
 * oauth_token, the verifier and that same request token. Each of the two token methods replaces
 * the twitter field with a new client, and getAccessToken leaves it authorized as the user.
 * printStatuses, getLoginTwUser and both update methods act through that field, so they need
 * getAccessToken to have succeeded first.
 */
package egovframework.rfc3.sns.web;

import egovframework.rfc3.common.util.EgovMessageSource;

import java.io.File;

import javax.servlet.http.HttpServletRequest;

import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

import twitter4j.Paging;
import twitter4j.ResponseList;
import twitter4j.Status;
import twitter4j.StatusUpdate;
import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.User;
import twitter4j.auth.AccessToken;
import twitter4j.auth.RequestToken;

/* Twitter Acess */
public class TwitterManager {
	private HttpServletRequest	request;
	private EgovMessageSource		    egovMessageSource;
	private WebApplicationContext			context;
	private Twitter twitter;
	private RequestToken requestToken= null;
	private AccessToken accessToken = null;
	private String key = "";
	private String secret = "";
	private String callbackUrl="";

	public TwitterManager(HttpServletRequest request, String key, String secret, String callbackUrl) {
		this.request = request;
		// getSession() without an argument creates a session when none exists, and the web
		// application context is found through it.
		context = WebApplicationContextUtils.getWebApplicationContext(request.getSession().getServletContext());
		egovMessageSource = (EgovMessageSource) context.getBean("egovMessageSource");
		
		this.callbackUrl = callbackUrl;
		this.key = key;
		this.secret = secret;

	}


	/**
	 * 트위터 request token 구하기
	 * @return request token
	 * @throws TwitterException
	 */
	public RequestToken getRequestToken() throws TwitterException {

		this.twitter = new  TwitterFactory().getInstance();
		twitter.setOAuthConsumer(this.key, this.secret);
		requestToken= null;
		// Passing callbackUrl tells Twitter where to send the user after authorization; the token
		// and authorization URL are printed to standard output.
		requestToken = twitter.getOAuthRequestToken(callbackUrl);
		System.out.print("TwitterClient.getRequestToken: ");
		System.out.print(requestToken.getToken() + " ");
		System.out.println(requestToken.getAuthorizationURL());
		return requestToken;
	}

	/**
	 * 트위터 access token 구하기
	 * @param oauthToken
	 * @param oauthVerifier
	 * @param requestToken
	 * @return access token
	 * @throws TwitterException
	 */
	public AccessToken getAccessToken(String oauthToken, String oauthVerifier, RequestToken requestToken) throws TwitterException {
		// A null request token is rejected before any network call.
		if (requestToken == null) {
			System.out.print("requestToken == null");
			throw new TwitterException("requestToken == null");
		}

		// A null oauthToken is only printed here; the equality test below then fails and throws
		// "oauth_token error".
		if (oauthToken == null) {
			System.out.print("oauthToken == null");
		}

		this.twitter = new  TwitterFactory().getInstance();
		twitter.setOAuthConsumer(key, secret);

		//Access Token 구하기.....
		System.out.println("TwitterClient.getAccessToken: ");

		// The oauth_token returned on the callback must match the request token; a mismatch clears
		// accessToken and throws.
		if (requestToken.getToken().equals(oauthToken)) {
			System.out.print("requestToken: ");
			System.out.print(requestToken.getToken() + " ");
			System.out.println("****");
			// The verifier is exchanged for the access token, which is set on the new client so
			// later calls act as that user.
			accessToken = twitter.getOAuthAccessToken(requestToken, oauthVerifier); 
			twitter.setOAuthAccessToken(accessToken);

			System.out.print("accessToken: ");
			System.out.print(accessToken.getToken() + " ");
			System.out.println("****");

		} else {
			System.out.println("oauth_token error");
			accessToken = null;
			throw new TwitterException("oauth_token error");
		}		
		return accessToken;
	}


	//트위터 상태 출력
	public void printStatuses() throws TwitterException {

		// Asks for the first page of 20 statuses from the home timeline.
		Paging page = new Paging();
		page.count(20);
		page.setPage(1);

		//로그인 계정의 트위터 출력
		ResponseList<Status> statuses = twitter.getHomeTimeline(page);
		for (Status status : statuses) {
			System.out.println(status.getUser().getScreenName() + ":" + status.getText());
		}
	}

	public User getLoginTwUser() throws TwitterException{
		return twitter.verifyCredentials();
	}

	
	public void updateFileStatus(File file ,String msg) throws TwitterException {
		StatusUpdate status = new StatusUpdate(msg);
		// The media file is attached only when it is non-null and exists; otherwise a text-only
		// status is posted.
		if (file != null && file.exists()) { 
			status.setMedia(file);
		}
		twitter.updateStatus(status);
	}
	
	public void updateStatus(String msg) throws TwitterException {
		StatusUpdate status = new StatusUpdate(msg);		
		twitter.updateStatus(status);
	}
	
}
