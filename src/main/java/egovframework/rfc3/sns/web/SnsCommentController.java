/*
 * Handles posting and deleting SNS comments through Spring MVC. Each path returns the same
 * comment_result view and reports its outcome through the command field of snsCommentVO. Posting
 * runs in this order: filter the text, check login for the chosen network, upload an image, fill
 * author fields from that network, place the comment in the reply tree, insert it under a
 * generated id, then optionally cross-post it. Deletion loads the stored comment, checks login and
 * authorship, refuses when replies exist, and removes both the image file and the row. Both paths
 * build the image path from Globals.RootPath plus Globals.UploadPath plus /sns_data/<categoryId>/,
 * so those pieces must stay in step.
 */
package egovframework.rfc3.sns.web;

import egovframework.rfc3.board.filter.DataFilter;
import egovframework.rfc3.board.vo.BoardEtcVO;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.common.util.FileInfoVO;
import egovframework.rfc3.common.util.UploadFile;
import egovframework.rfc3.iam.security.userdetails.util.EgovUserDetailsHelper;
import egovframework.rfc3.login.vo.SessionVO;
import egovframework.rfc3.sns.service.SnsCommentService;
import egovframework.rfc3.sns.vo.SnsCommentVO;
import egovframework.rte.fdl.idgnr.EgovIdGnrService;

import java.io.File;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.util.Assert;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.SessionAttributes;
import org.springframework.web.multipart.MultipartHttpServletRequest;
import org.springframework.web.servlet.ModelAndView;

/**
 * SessionVO model attributes are kept in the HTTP session between requests to this controller.
 */
@Controller
@SessionAttributes(types = SessionVO.class)
public class SnsCommentController {
	
	/**
	 * Shared logger used by showException for escaped errors and by filterData for filter
	 * failures.
	 */
	protected Log log = LogFactory.getLog(this.getClass());
	
	/**
	 * Supplies configuration values by key: root and upload paths, allowed image extensions, and
	 * the profile image for CMS users.
	 */
	@Resource(name="egovMessageSource")
	EgovMessageSource  egovMessageSource;
	
    /** snsCommnetGnrService */
	@Resource(name="RFCSnsCommentGnrService")
	private EgovIdGnrService snsCommentGnrService;
	
	/** snsCommentService */
	@Resource(name="SnsCommentService")
	private SnsCommentService snsCommentService;
	

	
	/** SNS댓글 등록
	 *
	 * @param snsCommentVO
	 * @param model
	 * @return
	 * @throws Exception
	 */
	@RequestMapping(value="/sns/commentWriteAct.*")
	public String commentWriteAct(@ModelAttribute("snsCommentVO") SnsCommentVO snsCommentVO,
			HttpServletRequest request, HttpServletResponse response, ModelMap model)
    	throws Exception {
			// 본문 필터
			String filterStr = filterData(snsCommentVO, request);
			// Any non-empty filter result blocks the post before any upload, login check or
			// insert. The joined hit list is passed to the view as filterStr.
			if (filterStr.length() > 0) {
				snsCommentVO.setCommand("block");
				model.addAttribute("filterStr", filterStr);
				return "rfc3/user/sns/comment_result";
			}
			
			String rootPath = egovMessageSource.getMessage("Globals.RootPath");
    		String uploadPath = egovMessageSource.getMessage("Globals.UploadPath");
    		
    		UploadFile uploadFile = new UploadFile();
    		
    		// A non-multipart request fails here with IllegalStateException, which showException
    		// turns into an "error" command.
    		Assert.state(request instanceof MultipartHttpServletRequest, "request !instanceof MultipartHttpServletRequest");
    		MultipartHttpServletRequest multiRequest = (MultipartHttpServletRequest) request;
			
			System.out.println("request ::: "+request);
			
    		// sns관련 클래스 선언
			SnsCommentManager scm = new SnsCommentManager(multiRequest);
			// The Facebook and KakaoTalk managers are built up front, even when the comment uses
			// neither network.
			FaceBookManager fbm = new FaceBookManager(multiRequest);
			KakaotalkManager kakao = new KakaotalkManager(multiRequest);
			// SNS 타입이 있으면 로그인 체크
			if (snsCommentVO != null && snsCommentVO.getRegSnsType() != null && snsCommentVO.getRegSnsType().length()!=0) {	
				// 트위터 
				if (snsCommentVO.getRegSnsType().equals("twitter")) {
					// Each network has its own not-logged-in command code, and each returns before
					// anything is uploaded or stored.
					if (!scm.isLoginTwitter()) {
						snsCommentVO.setCommand("not_login_tw");
						return "rfc3/user/sns/comment_result";
					}
					
				// 페이스북
				} else if (snsCommentVO.getRegSnsType().equals("facebook")) {
					if (!scm.isLoginFaceBook()) {
						snsCommentVO.setCommand("not_login_fa");
						return "rfc3/user/sns/comment_result";
					}
				
				// 미투데이
				} else if (snsCommentVO.getRegSnsType().equals("me2day")) {
					if (!scm.isLoginMe2day()) {
						snsCommentVO.setCommand("not_login_m2");
						return "rfc3/user/sns/comment_result";
					}
				// 카카오톡	
				} else if (snsCommentVO.getRegSnsType().equals("kakaotalk")){
					if (!scm.isLoginkakaotalk()) {
						snsCommentVO.setCommand("kakaotalkAccesstoken");
						return "rfc3/user/sns/comment_result";
					}
				// CMS	
				} else if (snsCommentVO.getRegSnsType().equals("cms")){
					
					// The empty branch lets an authenticated CMS user continue to the upload step.
					if(EgovUserDetailsHelper.isAuthenticated()){
					}else{
						snsCommentVO.setCommand("not_login_cms");
						return "rfc3/user/sns/comment_result";
					}
				// 비로그인 댓글
				} else {
					// Any unrecognised non-empty type is treated like a missing login.
					snsCommentVO.setCommand("not_login");
					return "rfc3/user/sns/comment_result";
				}
				System.out.println("request ::: 필터 패스");
				// 이미지 업로드
				 
				List<FileInfoVO> fileInfoList = new ArrayList<FileInfoVO>();
				List<String> GalleryImgNoList = new ArrayList<String>();
			  
				 
				try {

					// Upload runs only when the multipart carries files. The allowed extensions
					// come from Globals.imagesExt with '|' replaced by ','; for example "jpg|png"
					// becomes "jpg,png".
					if (multiRequest.getFileMap() != null && multiRequest.getFileMap().size() > 0) {
						fileInfoList = uploadFile.uploadFile(multiRequest, rootPath + uploadPath +"/sns_data/"+ snsCommentVO.getCategoryId() +"/", egovMessageSource.getMessage("Globals.imagesExt").replace('|', ','));
						if (fileInfoList != null && fileInfoList.size() > 0) {
							// Only the first uploaded file is recorded on the comment.
							FileInfoVO fileInfoVO = fileInfoList.get(0);
							snsCommentVO.setImgFileMask(fileInfoVO.getFileMaskNm());
							snsCommentVO.setImgFileName(fileInfoVO.getFileNm());
							// Integer division rounds down, so 2047 bytes gives "1 kb" and
							// anything under 1024 bytes gives "0 kb".
							snsCommentVO.setImgFileSize(Long.toString(fileInfoVO.getFileSize()/1024) + " kb");
						}
					}
					
				} catch (Exception e) {
					  
					System.out.println("multiRequest file : "+ e);
					// Upload failures are rethrown and end in the "error" result.
					throw e;
				}
				
				System.out.println("답변_원본 필터");
				System.out.println("답변_원본 필터 :: " + snsCommentVO.getRegSnsType());
				// SNS 사용자 정보
				// 트위터
				
				
				if (snsCommentVO.getRegSnsType().equals("twitter")) {
					// The author id stored here is the screen name, which commentDeleteAct later
					// compares against the logged-in screen name.
					snsCommentVO.setSnsUserId(scm.getLoginTwitterUser().getScreenName());
					snsCommentVO.setSnsUserNickNm(scm.getLoginTwitterUser().getName());
					snsCommentVO.setSnsProfileImgUrl(scm.getLoginTwitterUser().getProfileImageURL());
					snsCommentVO.setSnsProfileUrl("https://twitter.com/"+scm.getLoginTwitterUser().getScreenName());
					
					// 페이스북	
				} else if (snsCommentVO.getRegSnsType().equals("facebook")) {
					/** fbm.getLoginUser로 구현함 */
					try{
						SnsCommentVO SnsCommentVOs;
						System.out.println("request ::: 페이스북 정보설정1");
						// The return value of getLoginUser is not used; the author data comes from
						// getLoginUserInfo on the next line.
						fbm.getLoginUser();
						
						SnsCommentVOs = fbm.getLoginUserInfo();
						// A null user_id is turned into an exception on purpose, so the catch
						// block retries through getJsonLoginUser. If that retry also fails, its
						// exception is rethrown.
						if (SnsCommentVOs.getUser_id() == null) throw new Exception("facebook user_id == null");
						snsCommentVO.setSnsUserId(SnsCommentVOs.getUser_id());
						snsCommentVO.setSnsUserNickNm(SnsCommentVOs.getSnsUserNickNm());
						snsCommentVO.setSnsProfileImgUrl(SnsCommentVOs.getSnsProfileImgUrl());
						snsCommentVO.setSnsProfileUrl(SnsCommentVOs.getSnsProfileUrl());
						System.out.println("request ::: 페이스북 정보설정"+SnsCommentVOs.getSnsUserId());
						System.out.println("request ::: 페이스북 정보설정"+ snsCommentVO.getSnsUserId());
						System.out.println("request ::: 페이스북 정보설정");
					}catch(Exception e){
						
						try{
							SnsCommentVO JsonsnsCommentVO = new SnsCommentVO();
							JsonsnsCommentVO = fbm.getJsonLoginUser();
							snsCommentVO.setSnsUserId(JsonsnsCommentVO.getSnsUserId());
							snsCommentVO.setSnsUserNickNm(JsonsnsCommentVO.getSnsUserNickNm());
							snsCommentVO.setSnsProfileImgUrl(JsonsnsCommentVO.getSnsProfileImgUrl());
							snsCommentVO.setSnsProfileUrl(JsonsnsCommentVO.getSnsProfileUrl());
						}catch(Exception E){
							System.out.println("오류"+E);
							throw E;
						}
					}
					// 카카오톡
				} else if (snsCommentVO.getRegSnsType().equals("kakaotalk")) {
					try{
						// The three values returned by the KakaoTalk manager become the id,
						// nickname and profile image. Any failure is rethrown.
						snsCommentVO.setSnsUserId(kakao.kakaotalk(2));
						snsCommentVO.setSnsUserNickNm(kakao.kakaotalk(3));
						snsCommentVO.setSnsProfileImgUrl(kakao.kakaotalk(5));
					} catch (Exception e) {
						System.out.println("!!!!!"+e);
						throw e;
					}
					// CMS 로그인
				} else if (snsCommentVO.getRegSnsType().equals("cms")) {
					try{
						// For CMS users, exceptions are only printed, and the insert below still
						// runs.
						String cmsImg = egovMessageSource.getMessage("Globals.snsCms");	//패치요망 이미지를 어디다두지?
						snsCommentVO.setSnsUserId(EgovUserDetailsHelper.getId());
						snsCommentVO.setSnsUserNickNm(EgovUserDetailsHelper.getName());
						snsCommentVO.setSnsProfileImgUrl(cmsImg);
					} catch (Exception e) {
						System.out.println("!!!!!"+e);
					}
				}
				// 원글 checl
				if (snsCommentVO.getSnsCmtSid() > 0) {
					SnsCommentVO originalComment = new SnsCommentVO();
					originalComment = snsCommentService.getSnsCommentInfo(snsCommentVO.getSnsCmtSid());
					
					snsCommentVO.setDataIdx(originalComment.getDataIdx());
					// A reply shares its parent's dataIdx, takes dataRef one lower and dataDep one
					// higher. For example, a parent with ref 10 and dep 0 gives a reply with ref 9
					// and dep 1.
					snsCommentVO.setDataRef(originalComment.getDataRef() - 1);
					snsCommentVO.setDataDep(originalComment.getDataDep() + 1);
					
					//답변_원본 업데이트
					snsCommentService.updateSnsCommentReply(snsCommentVO);
				} else {
					
					// A top-level comment gets a new dataIdx from the service for its category.
					int dataIdx = snsCommentService.getSnsCommentIdx(snsCommentVO.getCategoryId());
					snsCommentVO.setDataIdx(dataIdx);
				}
				// 입력값 설정
				snsCommentVO.setSnsType(snsCommentVO.getRegSnsType());
				// This overwrites the parent id read above, so the reply lookup must come before
				// this line.
				snsCommentVO.setSnsCmtSid(snsCommentGnrService.getNextLongId());
				// The client address is stored as seen by the servlet container.
				snsCommentVO.setSnsUserIp(request.getRemoteAddr());
				snsCommentVO.setSnsRegDate(new Date());
				
				// Insert
				snsCommentService.insertSnsComment(snsCommentVO);
				
				snsCommentVO.setCommand("insert");

				// SNS등록
				try {
					// The file path is the same one the upload step wrote to, so cross-posting
					// reuses the stored image.
					File uploadImg = new File(rootPath + uploadPath +"/sns_data/"+ snsCommentVO.getCategoryId() +"/"+snsCommentVO.getImgFileMask());
					// checkedSnsType lists the networks chosen for cross-posting. Each value is
					// tested with separate ifs rather than else-if.
					String checkedSnsType[] = multiRequest.getParameterValues("checkedSnsType");
					// Converts HTML line breaks back to newlines for plain-text posts.
					String msg = snsCommentVO.getSnsContent().replace("<br>", "\n");
					// 전송하기 체크박스 체크시
					if(checkedSnsType != null){
						for(int i=0; i < checkedSnsType.length; i++){
							String snsType = checkedSnsType[i];
							// 트위터
							if(snsType.equals("twitter")){
								if (snsCommentVO.getSnslinkUrl() != null && !snsCommentVO.getSnslinkUrl().equals("")) {
									// The link is URL-decoded as UTF-8 and appended to msg.
									// Because msg is reused, a Facebook entry later in the same
									// loop also carries the link.
									String  snsUrl = URLDecoder.decode(snsCommentVO.getSnslinkUrl(),"UTF-8");
									msg = msg + "\n" + snsUrl;
								}
								
								scm.updateTwitterFile(uploadImg, msg);
							// 페이스북
							}if(snsType.equals("facebook")){
								System.out.println("request ::: "+"페이스북 전송 전");
								System.out.println("1111 ::: "+msg);
								System.out.println("2222 ::: "+snsCommentVO.getImgFileMask());
								System.out.println("3333 ::: "+rootPath + uploadPath +"/sns_data/"+ snsCommentVO.getCategoryId() +"/"+snsCommentVO.getImgFileMask());
								fbm.updatePost(msg, snsCommentVO.getImgFileMask(), rootPath + uploadPath +"/sns_data/"+ snsCommentVO.getCategoryId() +"/"+snsCommentVO.getImgFileMask());
								System.out.println("request ::: "+"페이스북 전송 후");
							// 카카오톡
							} if(snsType.equals("kakaotalk")){
								// The KakaoTalk choice only writes two log lines, and the me2day
								// choice does nothing.
								log.info("카카오톡 푸시-시작");
								log.info("카카오톡 푸시-완료");
							// me2day	
							}if(snsType.equals("me2day")){
							}

						}
						// Both branches return the same view with command left as "insert".
						return "rfc3/user/sns/comment_result";
					} else {
						return "rfc3/user/sns/comment_result"; 
					}
					 
				} catch(Exception e) {
					// Cross-posting errors are printed and control falls to the final return. The
					// comment is already stored and the command still reads "insert".
					System.out.println(e);
				}
		} else {
			// A missing or empty regSnsType stores nothing and reports "not_login".
			snsCommentVO.setCommand("not_login");
		} 
		return "rfc3/user/sns/comment_result";
	}



	
	/** SNS 삭제
	 *
	 * @param snsCommentVO
	 * @param model
	 * @return
	 * @throws Exception
	 */
	@RequestMapping(value="/sns/commentDeleteAct.*")
	public String commentDeleteAct(@ModelAttribute("snsCommentVO") SnsCommentVO snsCommentVO,
			HttpServletRequest request, HttpServletResponse response, ModelMap model)
    	throws Exception {
			SnsCommentVO originalComment = new SnsCommentVO();
			// Checks use the stored comment's snsType and author, not values from the request
			// form.
			originalComment = snsCommentService.getSnsCommentInfo(snsCommentVO.getSnsCmtSid());
			SnsCommentManager scm = new SnsCommentManager(request);
			FaceBookManager fbm = new FaceBookManager(request);
			
			// SNS 로그인 체크
			// 트위터
			if (originalComment.getSnsType().equals("twitter")) { 
				// Uses the same not-logged-in codes as commentWriteAct.
				if (!scm.isLoginTwitter()) {
					snsCommentVO.setCommand("not_login_tw");
					return "rfc3/user/sns/comment_result";
				}
			// 페이스북
			} else if (originalComment.getSnsType().equals("facebook")) {
				if (!scm.isLoginFaceBook()) {
					snsCommentVO.setCommand("not_login_fa");
					return "rfc3/user/sns/comment_result";
				}
				
			// 미투데이
			} else if (originalComment.getSnsType().equals("me2day")) {
				if (!scm.isLoginMe2day()) {
					snsCommentVO.setCommand("not_login_m2");
					return "rfc3/user/sns/comment_result";
				}
			}
				
			// 작성자 아이디 체크	
			// 트위터	
			if (originalComment.getSnsType().equals("twitter")) { 
				// Authorship for Twitter is decided by matching the logged-in screen name to the
				// stored snsUserId.
				if (!scm.getLoginTwitterUser().getScreenName().equals(originalComment.getSnsUserId())) {
					snsCommentVO.setCommand("not_eq_id");
					return "rfc3/user/sns/comment_result";
				}
			// 페이스북	
			} else if (originalComment.getSnsType().equals("facebook")) {
				SnsCommentVO snsCommentVOs = fbm.getLoginUserInfo();
				// For Facebook, user_id is compared, which is the field commentWriteAct stores
				// when getLoginUserInfo succeeds.
				if (!snsCommentVOs.getUser_id().equals(originalComment.getSnsUserId())) {
					snsCommentVO.setCommand("not_eq_id");
					return "rfc3/user/sns/comment_result";
				}
				
			// 미투데이
			} else if (originalComment.getSnsType().equals("me2day")) {

			}
	
			// 카카오톡, CMS 로그인 및 작성자 아이디 체크
			if (originalComment.getSnsType().equals("kakaotalk") && !scm.isSnsManager()) {
				// When scm.isSnsManager() is true, the KakaoTalk and CMS login and author checks
				// are skipped. The Twitter and Facebook checks above still apply.
				if (!scm.isLoginkakaotalk()) {
					snsCommentVO.setCommand("kakaotalkAccesstoken");
					return "rfc3/user/sns/comment_result";
				}
				KakaotalkManager kakao = new KakaotalkManager(request);
				// String.valueOf makes the comparison against the stored id a string comparison.
				if (!String.valueOf(kakao.kakaotalk(2)).equals(originalComment.getSnsUserId())) {
					snsCommentVO.setCommand("not_eq_id");
					return "rfc3/user/sns/comment_result";
				}
			} else if (originalComment.getSnsType().equals("cms") && !scm.isSnsManager()) {
				if (!EgovUserDetailsHelper.isAuthenticated()) {
					snsCommentVO.setCommand("not_login_cms");
					return "rfc3/user/sns/comment_result";
				}
				if (!EgovUserDetailsHelper.getId().equals(originalComment.getSnsUserId())) {
					snsCommentVO.setCommand("not_eq_id");
					return "rfc3/user/sns/comment_result";
				}
			}

			// 답변 체크
			SnsCommentVO checkVO = new SnsCommentVO();
			// The parent's category, idx, ref and dep are copied so the service can count replies
			// under this comment.
			checkVO.setCategoryId(originalComment.getCategoryId());
			checkVO.setDataIdx(originalComment.getDataIdx());
			checkVO.setDataRef(originalComment.getDataRef());
			checkVO.setDataDep(originalComment.getDataDep());
			
			int replyCnt = snsCommentService.selectSnsComentReplyCount(checkVO);
			// Any reply blocks deletion and leaves the comment and its image untouched.
			if (replyCnt > 0) {
				snsCommentVO.setCommand("exist_reply");
				return "rfc3/user/sns/comment_result";
			}
			
			String rootPath = egovMessageSource.getMessage("Globals.RootPath");
    		String uploadPath = egovMessageSource.getMessage("Globals.UploadPath");
			
			// The path is built the same way as on upload, from the stored category and mask name.
			String fileName = rootPath + uploadPath +"/sns_data/"+ originalComment.getCategoryId() +"/"+originalComment.getImgFileMask();
			// 이미지 존재하면 삭제
			if (new File(fileName).exists()) { 
				// The boolean result of delete is ignored; the row below is removed either way.
				new File(fileName).delete(); 
			}
			
			// Deletes by the request's id, which is the same id used to load originalComment.
			snsCommentService.deleteSnsComment(snsCommentVO.getSnsCmtSid());

			snsCommentVO.setCommand("delete");
		
		return "rfc3/user/sns/comment_result";
	}
	
	
	
	/** 예외처리
	 *
	 * @param ex
	 * @return
	 */
	@ExceptionHandler(Exception.class)
	public ModelAndView showException(Exception ex) {
		
		// Any exception from a handler in this controller ends here and renders comment_result.
		ModelAndView ModelAndView = new ModelAndView("rfc3/user/sns/comment_result");
		
		// A fresh VO replaces the request's form data, so the view sees only the "error" command
		// and the exception message, which may be null.
		SnsCommentVO snsCommentVO = new SnsCommentVO();
		snsCommentVO.setCommand("error");
		snsCommentVO.setErrorMsg(ex.getMessage());
		
		ModelAndView.addObject("snsCommentVO", snsCommentVO);

		log.error("sns error : " + ex);
		
		return ModelAndView;
	}
	
	
	/** 필터처리
	 *
	 * @param snsCommentVO
	 * @param request
	 */
	public String filterData(SnsCommentVO snsCommentVO, HttpServletRequest request) throws Exception
	{
		// Returns an empty string when the content passes the filter, or when it is null or empty.
		// Otherwise it returns the text that blocks the comment.
		String  filterContent = "";
		List<String> result = new ArrayList<String>();
		BoardEtcVO boardEtcVO = new BoardEtcVO();
		// Turns on the filter flag named for jumin numbers; which rules DataFilter applies is
		// decided inside DataFilter.
		boardEtcVO.setJuminFilterFl(true);
		
		try {
			if (snsCommentVO != null && snsCommentVO.getSnsContent() != null && !"".equals(snsCommentVO.getSnsContent())) {
				
				result = DataFilter.filter(new ArrayList<String>(), boardEtcVO, snsCommentVO.getSnsContent());
				// 본문
				for( int i= 0; i < result.size(); i++) {
					// Each hit is wrapped as "(본문)hit<br>"; for example, hits A and B give
					// "(본문)A<br>(본문)B<br>".
					filterContent = filterContent + "(본문)" + result.get(i) + "<br>";
				}
			}
					
		} catch (Exception e) {
			log.error(e);
			// A filter failure also yields a non-empty string, so commentWriteAct blocks the post
			// instead of saving unfiltered text.
			filterContent = "차단중 에러가 발생하였습니다--." + e;
		}

		return filterContent;
	}
}
