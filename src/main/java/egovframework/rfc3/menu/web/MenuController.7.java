package egovframework.rfc3.menu.web;

import com.ibatis.common.beans.ProbeException;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.common.util.MenuQrCodeUtil;
import egovframework.rfc3.common.util.RFConstants;
import egovframework.rfc3.login.vo.SessionVO;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.util.FileCopyUtils;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.SessionAttributes;

/**
 * Menu controller: checks a web address with the W3C validator, creates and
 * serves menu QR code images, and sets the download headers for those images.
 */
@Controller
@SessionAttributes(types = SessionVO.class)
public class MenuController {

	@Resource(name = "egovMessageSource")
	EgovMessageSource egovMessageSource;

	protected Log log = LogFactory.getLog(this.getClass());

	/**
	 * WEB표준체크를 검사한다.
	 * @param request HttpServletRequest
	 * @param model ModelMap
	 * @return view 정보
	 * @throws Exception
	 */
	@RequestMapping(value="/cms/menu/w3Validator.sko")
	public String w3Validator(HttpServletRequest request, ModelMap model) throws Exception{
		String uri = request.getParameter("uri");
		log.info("w3Validator uri:" + uri);

		if(uri == null){
			uri = "";
		}

		String errorStr = "";
		String waringStr = "";
		BufferedReader reader = null;
		String sMatcherFind = "";
		int nLine = 0;

		// 사용자 입력 URL 존재 여부확인
		URL urlCheck = new URL(uri);
		urlCheck.openStream();

		// W3C 검사기 결과 확인
		URL url = new URL("http://validator.w3.org/check?uri=" + URLEncoder.encode(uri, "UTF-8"));
		URLConnection uc = url.openConnection();
		reader = new BufferedReader(new InputStreamReader(uc.getInputStream()));
		String line = null;

		if (!uri.equals("")) {
			while( (line=reader.readLine()) != null ){
				if(line != null){
					Pattern pattern = Pattern.compile("\\sErrors*|\\swarning*|Passed");
					Matcher matcher = pattern.matcher(line);
					if(matcher.find()){
						sMatcherFind = line;
						break;
					}
				}
				if(nLine>100){
					break;
				}
				++nLine;
			}
		}

		if (sMatcherFind.trim().equals("Passed")) {
			errorStr = "0 Errors";
			waringStr = "0 warning(s)";
		} else if (!sMatcherFind.equals("")) {
			if (sMatcherFind.indexOf(",") > -1) {
				String[] arrMatcherFind = sMatcherFind.split(",");
				errorStr = arrMatcherFind[0];
				waringStr = arrMatcherFind[1];
			}
		} else {
			if (sMatcherFind.indexOf("E") > -1) {
				errorStr = sMatcherFind;
				waringStr = "0 warning(s)";
			} else if(sMatcherFind.indexOf("s") > -1){
				errorStr = "0 Errors";
				waringStr = sMatcherFind;
			}
		}

		log.info("errorStr:" + errorStr);
		log.info("waringStr:" + waringStr);

		model.addAttribute("uri", uri);
		model.addAttribute("errorStr", errorStr);
		model.addAttribute("waringStr", waringStr);

		return "rfc3/cms/menu/w3validator";
	}

	/**
	 * QR코드 생성화면
	 * @param request HttpServletRequest
	 * @param model ModelMap
	 * @return view 정보
	 * @throws Exception
	 */
	@RequestMapping(value="/cms/menu/qrmake.sko")
	public String qrmake(HttpServletRequest request, ModelMap model) throws Exception{
		String uri = request.getParameter("uri");
		String menuCd = request.getParameter("menuCd");

		log.info("qrmake uri:" + uri);

		if(uri == null){
			uri = "";
		}
		if(menuCd == null){
			menuCd = "";
		}

		String rootPath = egovMessageSource.getMessage("Globals.RootPath");
		String uploadPath = egovMessageSource.getMessage("Globals.UploadPath");

		boolean isQrFileExist = false;
		String qrUploadPath = rootPath + uploadPath + "/menu_qrcode/" + menuCd;

		File qrIsFile = new File(qrUploadPath + "/" + menuCd + "_150" + ".PNG");
		if(isInsideFolder(new File(rootPath + uploadPath + "/menu_qrcode"), qrIsFile) && qrIsFile.exists()) {
			isQrFileExist = true;
		}

		model.addAttribute("qrCdLandIngUrl", uri);
		model.addAttribute("menuCd", menuCd);
		model.addAttribute("isQrFileExist", isQrFileExist);

		return "rfc3/cms/menu/qrmake";
	}

	/**
	 * QR코드를 생성한다.
	 * @param request HttpServletRequest
	 * @param model ModelMap
	 * @return view 정보
	 * @throws Exception if the QR code license is missing
	 */
	@RequestMapping(value="/cms/menu/qrCodeMakeAct.sko")
	public String qrCodeMakeAct(HttpServletRequest request, ModelMap model) throws Exception{
		if(RFConstants.PROGRAM.indexOf("qrcode") > -1){
			String skinId = request.getParameter("skinId");
			String skinType = request.getParameter("skinType");
			String menuCd = request.getParameter("menuCd");
			String qrCdLandIngUrl = request.getParameter("qrCdLandIngUrl");

			if(skinId == null){
				skinId = "blue";
			}
			if(skinType == null){
				skinType = "default";
			}
			if(menuCd == null){
				menuCd = "";
			}
			if(qrCdLandIngUrl == null){
				qrCdLandIngUrl = "";
			}

			String rootPath = egovMessageSource.getMessage("Globals.RootPath");
			String uploadPath = egovMessageSource.getMessage("Globals.UploadPath");

			String qrUploadPath = rootPath + uploadPath + "/menu_qrcode/" + menuCd;

			// 폴더가 없는 경우 생성
			File saveFolder = new File(qrUploadPath);
			File qrBaseFolder = new File(rootPath + uploadPath + "/menu_qrcode");
			if(!isInsideFolder(qrBaseFolder, saveFolder)
					|| !isInsideFolder(qrBaseFolder, new File(qrUploadPath + "/" + menuCd + "_150_src" + ".PNG"))){
				throw new IllegalArgumentException("menuCd");
			}
			if(!saveFolder.exists() || saveFolder.isFile()){
				saveFolder.mkdirs();
			}

			// 사용자의 랜딩페이지 URL 세팅
			String qrcodeUrl = qrCdLandIngUrl;

			// 생성할 QR 코드 파일명
			String fileNmSrc_150 = menuCd + "_150_src" + ".PNG";
			String fileNm_150 = menuCd + "_150" + ".PNG";
			String fileNm_400 = menuCd + "_400" + ".PNG";
			String fileNm_630 = menuCd + "_630" + ".PNG";
			String skinIdimg150Path = "";
			String skinIdimg400Path = "";
			String skinIdimg630Path = "";

			// 스킨 이미지 절대경로
			if(skinType.equals("default")){
				skinIdimg150Path =rootPath + "/images/egovframework/rfc3/qrcode/menu_qr_skin/" + skinId + "/qr_skin_blue_normal_150" + ".png";
				skinIdimg400Path =rootPath + "/images/egovframework/rfc3/qrcode/menu_qr_skin/" + skinId + "/qr_skin_blue_normal_400" + ".png";
				skinIdimg630Path =rootPath + "/images/egovframework/rfc3/qrcode/menu_qr_skin/" + skinId + "/qr_skin_blue_normal_630" + ".png";
			} else if(skinType.equals("top")){
				skinIdimg150Path =rootPath + "/images/egovframework/rfc3/qrcode/menu_qr_skin/" + skinId + "/qr_skin_blue_top_150" + ".png";
				skinIdimg400Path =rootPath + "/images/egovframework/rfc3/qrcode/menu_qr_skin/" + skinId + "/qr_skin_blue_top_400" + ".png";
				skinIdimg630Path =rootPath + "/images/egovframework/rfc3/qrcode/menu_qr_skin/" + skinId + "/qr_skin_blue_top_630" + ".png";
			} else if(skinType.equals("bottom")){
				skinIdimg150Path =rootPath + "/images/egovframework/rfc3/qrcode/menu_qr_skin/" + skinId + "/qr_skin_blue_bottom_150" + ".png";
				skinIdimg400Path =rootPath + "/images/egovframework/rfc3/qrcode/menu_qr_skin/" + skinId + "/qr_skin_blue_bottom_400" + ".png";
				skinIdimg630Path =rootPath + "/images/egovframework/rfc3/qrcode/menu_qr_skin/" + skinId + "/qr_skin_blue_bottom_630" + ".png";
			}

			MenuQrCodeUtil menuQrCodeUtil = new MenuQrCodeUtil();

			// 로고 중앙 삽입
			menuQrCodeUtil.qrCodeCreate(qrcodeUrl, qrUploadPath + "/" + fileNmSrc_150, qrUploadPath + "/" + fileNm_150, skinIdimg150Path, 112, 150);

			// 150 resize ->400 적용
			menuQrCodeUtil.qrCodeResize(qrUploadPath + "/" + fileNmSrc_150, qrUploadPath + "/" + fileNm_400, 270);

			// 150 resize ->630 적용
			menuQrCodeUtil.qrCodeResize(qrUploadPath + "/" + fileNmSrc_150, qrUploadPath + "/" + fileNm_630, 430);

			// 스킨삽입 400 사이즈
			menuQrCodeUtil.qrCodeComplete(skinIdimg400Path, qrUploadPath + "/" + fileNm_400, 68, 68, 400, 270);

			// 스킨삽입 630 사이즈
			menuQrCodeUtil.qrCodeComplete(skinIdimg630Path, qrUploadPath + "/" + fileNm_630, 106, 106, 630, 430);

			// 생성된 QR 코드파일을 확인해 본다. ex) 001_150.PNG
			boolean isQrFileExist = false;
			File qrIsFile = new File(qrUploadPath + "/" + menuCd + "_150" + ".PNG");
			if(qrIsFile.exists()) {
				isQrFileExist = true;
			}

			model.addAttribute("menuCd", menuCd);
			model.addAttribute("qrCdLandIngUrl", qrCdLandIngUrl);
			model.addAttribute("isQrFileExist", isQrFileExist);

			return "rfc3/cms/menu/qrmake";
		} else {
			throw new ProbeException("QR code 라이센스가 없습니다.");
		}
	}

	/**
	 * 파일 다운로드를 위해 사용
	 * @param request
	 * @param response
	 * @param model
	 * @throws Exception
	 */
	@RequestMapping(value="/cms/menu/qrDownLoad.sko")
	public void menuQrCodeDownLoad(HttpServletRequest request, HttpServletResponse response,  ModelMap model) throws Exception{
		String menuCd = request.getParameter("menuCd");
		String imgSize = request.getParameter("imgSize");

		String rootPath = egovMessageSource.getMessage("Globals.RootPath");
		String uploadPath = egovMessageSource.getMessage("Globals.UploadPath");

		if(menuCd == null){
			menuCd = "";
		}
		if(imgSize == null){
			imgSize = "";
		}

		String qrUploadPath = rootPath + uploadPath + "/menu_qrcode/" + menuCd;

		File uFile = new File(qrUploadPath + "/" + menuCd + "_" + imgSize + ".PNG");

		if(isInsideFolder(new File(rootPath + uploadPath + "/menu_qrcode"), uFile) && uFile.exists()){
			int fSize = (int)uFile.length();

			BufferedInputStream in = null;
			BufferedOutputStream out = null;

			String mimetype = "application/x-msdownload";

			response.setBufferSize(fSize);

			response.setContentType(mimetype);

			setDisposition(menuCd + "_" + imgSize + ".PNG", request, response);

			response.setContentLength(fSize);

			try {
				in = new BufferedInputStream(new FileInputStream(uFile));
				out = new BufferedOutputStream(response.getOutputStream());

				FileCopyUtils.copy(in, out);
				out.flush();
			}
			catch(Exception ex){
				log.debug("IGNORED: "+ ex.getMessage());
			}
			finally {
				if (in != null) {
					try {
						in.close();
					} catch (Exception ignore) {
						log.debug("IGNORED: "+ ignore.getMessage());
					}
				}
				if (out != null) {
					try {
						out.close();
					} catch (Exception ignore) {
						log.debug("IGNORED: "+ ignore.getMessage());
					}
				}
			}
		} else {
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
	}

	private boolean isInsideFolder(File baseFolder, File file) throws IOException {
		String basePath = baseFolder.getCanonicalPath();
		String filePath = file.getCanonicalPath();
		return filePath.equals(basePath) || filePath.startsWith(basePath + File.separator);
	}

	private String getBrowser(HttpServletRequest request) {
		String header = request.getHeader("User-Agent");
		if (header == null) {
			return "Firefox";
		}
		if (header.indexOf("MSIE") > -1) {
			return "MSIE";
		} else if (header.indexOf("Chrome") > -1) {
			return "Chrome";
		} else if (header.indexOf("Opera") > -1) {
			return "Opera";
		}
		return "Firefox";
	}

	private void setDisposition(String filename, HttpServletRequest request, HttpServletResponse response) throws Exception {
		String filenameEncoding = egovMessageSource.getMessage("Globals.FILE_DOWNLOAD_ENCODING");
		String browser = getBrowser(request);

		String dispositionPrefix = "attachment; filename=";
		String encodedFilename = null;

		if (filenameEncoding.equals("en")) {
			encodedFilename = new String(filename.getBytes("KSC5601"),"8859_1");
		}
		else if (filenameEncoding.equals("ko")) {
			encodedFilename = new String(filename.getBytes("8859_1"),"KSC5601");
		}
		else if (filenameEncoding.equals("no")) {
			encodedFilename = filename;
		}
		else {
			encodedFilename = URLEncoder.encode(filename,"UTF-8");
		}

		response.setHeader("Content-Disposition", dispositionPrefix + encodedFilename);

		if ("Opera".equals(browser)){
			response.setContentType("application/octet-stream;charset=UTF-8");
		}
	}

}
