/*
 * Handles the scrap and scrap-directory screens and actions, each gated on the signed-in user id
 * from EgovUserDetailsHelper. Screen handlers load data into the model and return a view, or
 * redirect to an actionUrl when isLocalUrl accepts it. Action handlers fill in ids, site group,
 * domain and owner on the bound VO, call ScrapService, then redirect to resultPage with a command
 * parameter of write, update, delete or error. Every action stamps the session user id onto the
 * VO, so a user id sent with the request is overwritten.
 */
package egovframework.rfc3.scrap.web;

import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.iam.security.userdetails.util.EgovUserDetailsHelper;
import egovframework.rfc3.iam.service.DomainService;
import egovframework.rfc3.iam.service.SiteGroupService;
import egovframework.rfc3.iam.vo.DomainVO;
import egovframework.rfc3.login.vo.SessionVO;
import egovframework.rfc3.scrap.service.ScrapService;
import egovframework.rfc3.scrap.vo.ScrapDirectoryVO;
import egovframework.rfc3.scrap.vo.ScrapVO;
import egovframework.rte.fdl.idgnr.EgovIdGnrService;

import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.SessionAttributes;

/**
 * SessionVO instances put in the model are kept in the HTTP session between requests through
 * Spring's SessionAttributes.
 */
@Controller
@SessionAttributes(types=SessionVO.class)
public class ScrapController {
	
	protected Log log = LogFactory.getLog(this.getClass());
	
	@Resource(name="egovMessageSource")
	EgovMessageSource egovMessageSource;
	
	@Resource(name="SiteGroupService")
	private SiteGroupService siteGroupService;
	
	@Resource(name="DomainService")
	private DomainService domainService;
	
	@Resource(name="ScrapService")
	private ScrapService scrapService;
	
	/**
	 * Separate generators supply the next long key for scraps and for scrap directories;
	 * writeScrapAct and writeScrapDirectoryAct each draw from their own.
	 */
	@Resource(name="RFCScrapIdGnrService")
	private EgovIdGnrService egovScrapIdgenService;
	
	@Resource(name="RFCScrapDirIdGnrService")
	private EgovIdGnrService egovScrapDirIdgenService;
	
	/**
	 * 연동 URL이 현재 사이트 내의 주소인지 확인
	 * @param url
	 * @param request
	 * @return
	 */
	public static boolean isLocalUrl(String url, HttpServletRequest request) {
		// Decides whether url points inside this site before any handler redirects to it. A path
		// starting with a single slash, such as /a/b, counts as local. Paths starting with // or
		// /\ are rejected, since a browser can read them as a link to another host. url must be
		// non-null, and every caller checks for null and empty first.
		if (url.startsWith("/")) {
			return !url.startsWith("//") && !url.startsWith("/\\");
		}
		// Anything else is parsed as a URI. A value with no scheme and no authority, such as
		// page.do?x=1, is a relative reference and counts as local.
		try {
			URI uri = new URI(url);
			String scheme = uri.getScheme();
			if (scheme == null) {
				return uri.getRawAuthority() == null;
			}
			// With a scheme, only http or https passes, and only when the host equals the
			// request's server name, ignoring case. mailto: fails, and so does an opaque http:foo,
			// whose host is null.
			return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
					&& request.getServerName().equalsIgnoreCase(uri.getHost());
		} catch (URISyntaxException e) {
			// Text that java.net.URI cannot parse, such as text containing a space, is treated as
			// not local.
			return false;
		}
	}
	
	
	/**
	 * 스크랩저장 화면
	 * @param comDefaultVO
	 * @param request
	 * @param response
	 * @param model
	 * @return
	 * @throws Exception
	 */
	@RequestMapping(value="/scrap/write.*")
	public String writeScrap(@ModelAttribute("scrapVO") ScrapVO comDefaultVO, HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {
		String currentReturn="";
		
		String userId = EgovUserDetailsHelper.getId();
		// An empty id means no one is signed in, and the user is sent to the result page with
		// command=error, which shows a login message; the same check opens every handler below.
		if (userId.equals("")) {
			currentReturn="redirect:/scrap/result."+egovMessageSource.getMessage("Globals.ext")+"?command=error";
			return currentReturn;
		}
		
		// A local actionUrl hands the scrap off to that page instead of the write form. The
		// scrapUrl is URL-encoded in UTF-8 and appended after &, so actionUrl is expected to carry
		// a query string already.
		if (comDefaultVO.getActionUrl()!= null && !"".equals(comDefaultVO.getActionUrl()) && isLocalUrl(comDefaultVO.getActionUrl(), request)) {
			currentReturn="redirect:"+comDefaultVO.getActionUrl()+"&scrapUrl="+URLEncoder.encode(comDefaultVO.getScrapUrl(), "utf-8");
			return currentReturn;
		}
		
		// urlExt lets the view build links with the same extension taken from Globals.ext.
		model.addAttribute("urlExt",egovMessageSource.getMessage("Globals.ext"));
		
		// The lookup VO carries only the signed-in user's id; the resulting directory list is
		// offered on the form.
		ScrapDirectoryVO scrapDirectoryVO = new ScrapDirectoryVO();
		scrapDirectoryVO.setUserId(userId);
		
		List<ScrapDirectoryVO> scrapDirectoryVOList = scrapService.selectScrapDirectory(scrapDirectoryVO); 
		model.addAttribute("scrapDirectoryVOList",scrapDirectoryVOList);

		currentReturn = "rfc3/user/scrap/write";
		return currentReturn;

	}//END METHOD
	
	/**
	 * 스크랩저장 액션
	 * @param comDefaultVO
	 * @param request
	 * @param response
	 * @param model
	 * @return
	 * @throws Exception
	 */
	@RequestMapping(value="/scrap/writeAct.*")
	public String writeScrapAct(@ModelAttribute("scrapVO") ScrapVO comDefaultVO, HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {
		String currentReturn="";
		
		String userId = EgovUserDetailsHelper.getId();
		if (userId.equals("")) {
			currentReturn="redirect:/scrap/result."+egovMessageSource.getMessage("Globals.ext")+"?command=error";
			return currentReturn;
		}
		
		// The site group and domain are looked up from the host name and port this request arrived
		// on; port 8080, for example, is passed as the string 8080.
		DomainVO tmpDVO = new DomainVO();
		tmpDVO.setDomain(request.getServerName());
		tmpDVO.setPort(Integer.toString(request.getServerPort()));
		DomainVO siteDomainVO = domainService.selectDomainSgroupId(tmpDVO);
		
		// A fresh scrapSid comes from the scrap id generator, replacing any bound value;
		// register_dt is stamped later by the service.
		comDefaultVO.setScrapSid(egovScrapIdgenService.getNextLongId());
		comDefaultVO.setSgroupId(siteDomainVO.getSgroupId());
		comDefaultVO.setDomainId(siteDomainVO.getDomainId());
		// scrapUrl is decoded from UTF-8 percent-encoding, matching the encoding writeScrap
		// applies when it redirects. For example, a%2Fb becomes a/b and + becomes a space.
		comDefaultVO.setScrapUrl(URLDecoder.decode(comDefaultVO.getScrapUrl(), "utf-8"));
		comDefaultVO.setUserId(userId);
		
		//등록
		scrapService.insertScrap(comDefaultVO);
		
		currentReturn="redirect:/scrap/result."+egovMessageSource.getMessage("Globals.ext")+"?command=write";
		return currentReturn;
	}//END METHOD
	
	/**
	 * 스크랩수정 화면
	 * @param comDefaultVO
	 * @param request
	 * @param response
	 * @param model
	 * @return
	 * @throws Exception
	 */
	@RequestMapping(value="/scrap/update.*")
	public String updateScrap(@ModelAttribute("scrapVO") ScrapVO comDefaultVO, HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {
		String currentReturn="";
		
		String userId = EgovUserDetailsHelper.getId();
		if (userId.equals("")) {
			currentReturn="redirect:/scrap/result."+egovMessageSource.getMessage("Globals.ext")+"?command=error";
			return currentReturn;
		}
		
		// The user id goes into the lookup along with the submitted key, and the loaded record
		// then replaces the bound VO for the rest of the method.
		comDefaultVO.setUserId(userId);
		comDefaultVO = scrapService.getScrap(comDefaultVO);
		// command=update tells the write view, which writeScrap also uses, that it is editing an
		// existing scrap.
		comDefaultVO.setCommand("update");
		model.addAttribute("scrapVO", comDefaultVO);
		
		// Unlike writeScrap, the actionUrl checked here is the one stored on the loaded record,
		// not a request value.
		if (comDefaultVO.getActionUrl()!= null && !"".equals(comDefaultVO.getActionUrl()) && isLocalUrl(comDefaultVO.getActionUrl(), request)) {
			currentReturn="redirect:"+comDefaultVO.getActionUrl()+"&scrapUrl="+URLEncoder.encode(comDefaultVO.getScrapUrl(), "utf-8");
			return currentReturn;
		}
		
		model.addAttribute("urlExt",egovMessageSource.getMessage("Globals.ext"));
		
		ScrapDirectoryVO scrapDirectoryVO = new ScrapDirectoryVO();
		scrapDirectoryVO.setUserId(userId);
		
		List<ScrapDirectoryVO> scrapDirectoryVOList = scrapService.selectScrapDirectory(scrapDirectoryVO); 
		model.addAttribute("scrapDirectoryVOList",scrapDirectoryVOList);
		
		currentReturn = "rfc3/user/scrap/write";
		return currentReturn;

	}//END METHOD
	
	/**
	 * 스크랩수정 액션
	 * @param comDefaultVO
	 * @param request
	 * @param response
	 * @param model
	 * @return
	 * @throws Exception
	 */
	@RequestMapping(value="/scrap/updateAct.*")
	public String updateScrapAct(@ModelAttribute("scrapVO") ScrapVO comDefaultVO, HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {
		String currentReturn="";
		
		String userId = EgovUserDetailsHelper.getId();
		if (userId.equals("")) {
			currentReturn="redirect:/scrap/result."+egovMessageSource.getMessage("Globals.ext")+"?command=error";
			return currentReturn;
		}
		
		comDefaultVO.setUserId(userId);
		
		//수정
		scrapService.updateScrap(comDefaultVO);
		
		currentReturn="redirect:/scrap/result."+egovMessageSource.getMessage("Globals.ext")+"?command=update";
		return currentReturn;
	}//END METHOD
	
	/**
	 * 스크랩삭제 액션
	 * @param comDefaultVO
	 * @param request
	 * @param response
	 * @param model
	 * @return
	 * @throws Exception
	 */
	@RequestMapping(value="/scrap/deleteAct.*")
	public String deleteScrapAct(@ModelAttribute("scrapVO") ScrapVO comDefaultVO, HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {
		String currentReturn="";
		
		String userId = EgovUserDetailsHelper.getId();
		if (userId.equals("")) {
			currentReturn="redirect:/scrap/result."+egovMessageSource.getMessage("Globals.ext")+"?command=error";
			return currentReturn;
		}
		
		comDefaultVO.setUserId(userId);
		
		//삭제
		scrapService.deleteScrap(comDefaultVO);
		
		currentReturn="redirect:/scrap/result."+egovMessageSource.getMessage("Globals.ext")+"?command=delete";
		return currentReturn;
	}//END METHOD
	
	
	/**
	 * 스크랩디렉토리등록 화면
	 * @param comDefaultVO
	 * @param request
	 * @param response
	 * @param model
	 * @return
	 * @throws Exception
	 */
	@RequestMapping(value="/scrap/writeDirectory.*")
	public String writeScrapDirectory(@ModelAttribute("scrapDirectoryVO") ScrapDirectoryVO comDefaultVO, HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {
		String currentReturn="";
		
		String userId = EgovUserDetailsHelper.getId();
		if (userId.equals("")) {
			currentReturn="redirect:/scrap/result."+egovMessageSource.getMessage("Globals.ext")+"?command=error";
			return currentReturn;
		}
		
		// A local actionUrl is redirected to unchanged, with no scrapUrl appended, unlike the
		// scrap form.
		if (comDefaultVO.getActionUrl()!= null && !"".equals(comDefaultVO.getActionUrl()) && isLocalUrl(comDefaultVO.getActionUrl(), request)) {
			currentReturn="redirect:"+comDefaultVO.getActionUrl();
			return currentReturn;
		}
		
		model.addAttribute("urlExt",egovMessageSource.getMessage("Globals.ext"));
		
		currentReturn = "rfc3/user/scrap/writeDirectory";
		return currentReturn;

	}//END METHOD
	
	/**
	 * 스크랩디렉토리저장 액션
	 * @param comDefaultVO
	 * @param request
	 * @param response
	 * @param model
	 * @return
	 * @throws Exception
	 */
	@RequestMapping(value="/scrap/writeDirectoryAct.*")
	public String writeScrapDirectoryAct(@ModelAttribute("scrapDirectoryVO") ScrapDirectoryVO comDefaultVO, HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {
		String currentReturn="";
		
		String userId = EgovUserDetailsHelper.getId();
		if (userId.equals("")) {
			currentReturn="redirect:/scrap/result."+egovMessageSource.getMessage("Globals.ext")+"?command=error";
			return currentReturn;
		}
		
		// Site group and domain come from the request's host and port, as in writeScrapAct.
		DomainVO tmpDVO = new DomainVO();
		tmpDVO.setDomain(request.getServerName());
		tmpDVO.setPort(Integer.toString(request.getServerPort()));
		DomainVO siteDomainVO = domainService.selectDomainSgroupId(tmpDVO);
		
		// The key comes from the directory generator, not the scrap one.
		comDefaultVO.setScrapDirSid(egovScrapDirIdgenService.getNextLongId());
		comDefaultVO.setSgroupId(siteDomainVO.getSgroupId());
		comDefaultVO.setDomainId(siteDomainVO.getDomainId());
		comDefaultVO.setUserId(userId);
		
		//등록
		scrapService.insertScrapDirectory(comDefaultVO);
		
		currentReturn="redirect:/scrap/result."+egovMessageSource.getMessage("Globals.ext")+"?command=write";
		return currentReturn;
	}//END METHOD
	
	/**
	 * 스크랩디렉토리수정 화면
	 * @param comDefaultVO
	 * @param request
	 * @param response
	 * @param model
	 * @return
	 * @throws Exception
	 */
	@RequestMapping(value="/scrap/updateDirectory.*")
	public String updateScrapDirectory(@ModelAttribute("scrapDirectoryVO") ScrapDirectoryVO comDefaultVO, HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {
		String currentReturn="";
		
		String userId = EgovUserDetailsHelper.getId();
		if (userId.equals("")) {
			currentReturn="redirect:/scrap/result."+egovMessageSource.getMessage("Globals.ext")+"?command=error";
			return currentReturn;
		}
		
		comDefaultVO.setUserId(userId);
		// The directory is loaded by its submitted key together with the user id, and the loaded
		// record replaces the bound VO.
		comDefaultVO = scrapService.getScrapDirectory(comDefaultVO);
		// command=update marks the writeDirectory view, which writeScrapDirectory also uses, as
		// editing an existing directory.
		comDefaultVO.setCommand("update");
		model.addAttribute("scrapDirectoryVO", comDefaultVO);
		
		// The stored actionUrl of the loaded directory, not a request value, decides the redirect.
		if (comDefaultVO.getActionUrl()!= null && !"".equals(comDefaultVO.getActionUrl()) && isLocalUrl(comDefaultVO.getActionUrl(), request)) {
			currentReturn="redirect:"+comDefaultVO.getActionUrl();
			return currentReturn;
		}
		
		model.addAttribute("urlExt",egovMessageSource.getMessage("Globals.ext"));
		
		currentReturn = "rfc3/user/scrap/writeDirectory";
		return currentReturn;

	}//END METHOD
	
	/**
	 * 스크랩디렉토리수정 액션
	 * @param comDefaultVO
	 * @param request
	 * @param response
	 * @param model
	 * @return
	 * @throws Exception
	 */
	@RequestMapping(value="/scrap/updateDirectoryAct.*")
	public String updateScrapDirectoryAct(@ModelAttribute("scrapDirectoryVO") ScrapDirectoryVO comDefaultVO, HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {
		String currentReturn="";
		
		String userId = EgovUserDetailsHelper.getId();
		if (userId.equals("")) {
			currentReturn="redirect:/scrap/result."+egovMessageSource.getMessage("Globals.ext")+"?command=error";
			return currentReturn;
		}
		
		comDefaultVO.setUserId(userId);
		
		//수정
		scrapService.updateScrapDirectory(comDefaultVO);
		
		currentReturn="redirect:/scrap/result."+egovMessageSource.getMessage("Globals.ext")+"?command=update";
		return currentReturn;
	}//END METHOD
	
	/**
	 * 스크랩디렉토리삭제 액션
	 * @param comDefaultVO
	 * @param request
	 * @param response
	 * @param model
	 * @return
	 * @throws Exception
	 */
	@RequestMapping(value="/scrap/deleteDirectoryAct.*")
	public String deleteScrapDirectoryAct(@ModelAttribute("scrapDirectoryVO") ScrapDirectoryVO comDefaultVO, HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {
		String currentReturn="";
		
		String userId = EgovUserDetailsHelper.getId();
		if (userId.equals("")) {
			currentReturn="redirect:/scrap/result."+egovMessageSource.getMessage("Globals.ext")+"?command=error";
			return currentReturn;
		}
		
		//디렉토리 삭제시 관련 스크랩 먼저 삭제
		ScrapVO scrapVO = new ScrapVO();
		// The scrap delete VO is given only the user id and this directory's sid as criteria.
		scrapVO.setUserId(userId);
		scrapVO.setScrapDirSid(comDefaultVO.getScrapDirSid());
		// If this call throws, the directory delete below is never reached.
		scrapService.deleteScrap(scrapVO);
		
		//디렉토리 삭제
		comDefaultVO.setUserId(userId);
		scrapService.deleteScrapDirectory(comDefaultVO);
		
		currentReturn="redirect:/scrap/result."+egovMessageSource.getMessage("Globals.ext")+"?command=delete";
		return currentReturn;
	}//END METHOD
	
	
	/**
	 * 처리결과화면
	 * @param comDefaultVO
	 * @param model
	 * @return
	 * @throws Exception
	 */
	@RequestMapping(value="/scrap/result.*")
	public String resultPage(@ModelAttribute("scrapVO") ScrapVO comDefaultVO, ModelMap model) throws Exception {
		// command arrives as a request parameter from the redirects above (write, update, delete
		// or error) and is passed to the view as is; when it is absent the value is null.
		model.addAttribute("command", comDefaultVO.getCommand());
		// Only error adds a message, and the null check comes first so a request without command
		// does not throw.
		if (comDefaultVO.getCommand() != null && comDefaultVO.getCommand().equals("error")) {
			model.addAttribute("messageStr", "로그인후 사용하시기 바랍니다.");
		}
		
		// isContinueInsert is passed through unchanged for the result view.
		model.addAttribute("isContinueInsert", comDefaultVO.getIsContinueInsert());
		
		return "rfc3/user/scrap/result";
	}//END METHOD

	
}//END CONTROLLER
