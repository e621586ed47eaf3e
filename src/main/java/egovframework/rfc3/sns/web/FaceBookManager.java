/*
 * Reads the Facebook access token stored in the HTTP session under faceBookAccesstoken and uses it
 * to query or post to the Facebook Graph API. The constructor reads the token once, so each method
 * works with the token present when the manager was built. Without a token, each method returns
 * null or an empty SnsCommentVO, or does nothing. getLoginUser and getLoginUserInfo go through
 * RestFB's DefaultFacebookClient and swallow errors, while getJsonLoginUser calls the Graph
 * endpoint over HttpClient and lets I/O and JSON errors reach the caller.
 */
package egovframework.rfc3.sns.web;

import com.restfb.BinaryAttachment;
import com.restfb.DefaultFacebookClient;
import com.restfb.Parameter;
import com.restfb.types.FacebookType;
import com.restfb.types.User;

import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.sns.vo.FqlUser;
import egovframework.rfc3.sns.vo.SnsCommentVO;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

public class FaceBookManager {

	@SuppressWarnings("unused")
	private HttpServletRequest request;

	private EgovMessageSource egovMessageSource;

	private WebApplicationContext context;

	private String faceBookAccesstoken;

	/**
	 * FaceBookManager 클래스의 생성자
	 * 
	 * @param request
	 */
	public FaceBookManager(HttpServletRequest request) {
		// getSession(false) reads the token without creating a session, but the context lookup
		// below calls getSession() without an argument, which creates a session if none exists.
		HttpSession session = request.getSession(false);
		this.request = request;
		context = WebApplicationContextUtils.getWebApplicationContext(request.getSession().getServletContext());
		egovMessageSource = (EgovMessageSource) context.getBean("egovMessageSource");

		// Logs only whether a token exists and masks its value as ****.
		System.out.println("faceBookAccesstoken :::: " + (session != null && session.getAttribute("faceBookAccesstoken") != null ? "****" : null));
		// Captured once; a token stored in the session later is not seen by this instance.
		this.faceBookAccesstoken = session != null ? (String) session.getAttribute("faceBookAccesstoken") : null;
	}

	/**
	 * FaceBook(페이스북) 로그인 정보를 조회한다.
	 * 
	 * @throws Exception
	 */
	public FqlUser getLoginUser() throws Exception {

		// Stays null unless the query returns at least one row; any exception also leaves it null.
		FqlUser FqlUser = null;
		String query = "";
		if (this.faceBookAccesstoken != null) {
			try {
				DefaultFacebookClient facebookClient = new DefaultFacebookClient(this.faceBookAccesstoken);
				System.out.println("error :: 1");
				// Fetches the token owner's profile first so that its id can be placed in the FQL
				// query.
				User user = facebookClient.fetchObject("me", User.class);
				System.out.println("error :: 2");
				System.out.println("user.getId() :: " + user.getId());

				// The query selects only uid, so on the returned FqlUser only uid is filled and
				// name, pictures and the other fields stay null.
				query = "SELECT   uid    FROM   user   WHERE   uid=" + user.getId() + " ";
				List<FqlUser> FqlUserList = facebookClient.executeFqlQuery(query, FqlUser.class);
				System.out.println("users.size() :: " + FqlUserList.size());
				if (FqlUserList.size() > 0) {
					FqlUser = FqlUserList.get(0);
				}
			} catch (Exception ex) {
				// Logs the query text and the exception, then swallows it, so the caller gets null
				// both without a token and after a failed call.
				System.out.println("ex1 :: " + query);
				System.out.println("ex2 :: " + ex);
			}
		}
		return FqlUser;

	}

	/**
	 * FaceBook(페이스북) 로그인한 사용자 정보를 조회한다.
	 * 
	 * @throws Exception
	 */
	public SnsCommentVO getLoginUserInfo() throws Exception {

		// This instance is always returned; its fields stay null when there is no token, when the
		// call fails, or when the id is missing.
		SnsCommentVO FqlUser = new SnsCommentVO();
		if (this.faceBookAccesstoken != null) {
			try {
				DefaultFacebookClient facebookClient = new DefaultFacebookClient(this.faceBookAccesstoken);
				// Requests id, name and email, but only id and name are copied into the result.
				User user = facebookClient.fetchObject("me", User.class, Parameter.with("fields", "id, name, email"));
				System.out.println("user.getId() :: " + user.getId());
				if (user != null) {
					if (user.getId() != null) {
						// The Facebook id goes into user_id here, not into snsUserId as in
						// getJsonLoginUser.
						FqlUser.setUser_id(user.getId());
						FqlUser.setSnsUserNickNm(user.getName());
					}
				}
			} catch (Exception ex) {
				System.out.println("ex2 :: " + ex);
			}
		}
		return FqlUser;
	}

	/**
	 * FaceBook(페이스북) JSON 콜 방식 로그인한 사용자 정보를 조회한다.
	 * 
	 * @throws Exception
	 */
	public SnsCommentVO getJsonLoginUser() throws Exception {

		SnsCommentVO jsonSnsCommentVO = new SnsCommentVO();
		if (this.faceBookAccesstoken != null) {
			StringBuilder sb = null;
			BufferedReader br = null;
			// A new client is made for each call, and its connection manager is shut down in the
			// finally block.
			HttpClient client = new DefaultHttpClient();
			HttpPost get = new HttpPost();
			String fUrls = "https://graph.facebook.com/v2.3/me?access_token=";
			String fImgUrls = "https://graph.facebook.com/v2.3/me/picture?access_token=";
			// The token and format options travel in the query string of the URL; the form entity
			// is built from an empty list and adds no fields to the body.
			get.setURI(new URI(fUrls + this.faceBookAccesstoken + "&debug=all&format=json&method=get&pretty=0&suppress_http_code=1"));
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(params, "UTF-8");

			// 세팅
			get.setEntity(entity);

			try {
				// 실행
				HttpResponse resp = client.execute(get);
				// 전송결과를 출력하기 위해 문자열 처리함.
				br = new BufferedReader(new InputStreamReader(resp.getEntity().getContent(), "UTF8"));
				sb = new StringBuilder();

				String str = null;
				// Reads the body line by line and appends a newline after each, so sb holds the
				// whole response.
				while ((str = br.readLine()) != null) {
					sb.append(str).append("\n");
				}
			} finally {
				// br is still null if execute or getContent threw, hence the check; the client is
				// shut down in either case.
				if (br != null) {
					br.close();
				}
				client.getConnectionManager().shutdown();
			}
			// パース
			JSONObject jsonObject = null;
			// A failed request leaves the method before this point, so sb is never null here.
			jsonObject = new JSONObject(sb.toString());

			// getString throws JSONException when a key is missing, for example an error body
			// without id, name or link, so the method fails instead of returning a partly filled
			// object.
			jsonSnsCommentVO.setSnsUserId(jsonObject.getString("id"));
			jsonSnsCommentVO.setSnsUserNickNm(jsonObject.getString("name"));
			// Built from the picture endpoint with the token appended, not read from the response.
			jsonSnsCommentVO.setSnsProfileImgUrl(fImgUrls + this.faceBookAccesstoken);
			jsonSnsCommentVO.setSnsProfileUrl(jsonObject.getString("link"));
			return jsonSnsCommentVO;
		}
		// Reached only without a token, and returns an empty object.
		return jsonSnsCommentVO;

	}

	/**
	 * FaceBook(페이스북) 게시물을 등록한다.
	 * 
	 * @throws Exception
	 */
	public void updatePost(String message, String fileMask, String filePath) throws Exception {
		System.out.println("::: faceBookAccesstoken ::::::" + (this.faceBookAccesstoken != null ? "****" : null));
		if (this.faceBookAccesstoken != null) {

			DefaultFacebookClient facebookClient = new DefaultFacebookClient(this.faceBookAccesstoken);
			// When a file exists at filePath, it is published to me/photos with fileMask as the
			// attachment's file name and the message as caption; otherwise only the message is
			// published to me/feed. filePath must not be null, since new File(null) throws
			// NullPointerException.
			if (new File(filePath).exists()) {
				FacebookType publishPhotoResponse = facebookClient.publish("me/photos", FacebookType.class,
				BinaryAttachment.with(fileMask, new FileInputStream(new File(filePath))), Parameter.with("message", message));

			} else {
				FacebookType publishMessageResponse = facebookClient.publish("me/feed", FacebookType.class, Parameter.with("message", message));
			}
		}

	}

}
