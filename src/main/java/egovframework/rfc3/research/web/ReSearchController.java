/*
 * Serves the survey admin pages under /cms/research: a paged list, the create and edit form,
 * insert, update and delete actions, single-file delete, a statistics view, a shared result page
 * and attachment download. Bound ReSearchVO and ReSearchFileVO objects are handed to
 * ReSearchService. Attachments live on disk under RootPath + UploadPath + "/research/" + reUniqId,
 * so the survey id doubles as the directory name. Every mutating action ends by redirecting to
 * result.sko with a command and a message key, and resultPage turns that key into text through
 * egovMessageSource.
 */
package egovframework.rfc3.research.web;

import com.ibatis.common.beans.ProbeException;

import egovframework.rfc3.common.util.CommonUtil;
import egovframework.rfc3.common.util.EgovFileTool;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.common.util.FileInfoVO;
import egovframework.rfc3.common.util.UploadFile;
import egovframework.rfc3.login.vo.SessionVO;
import egovframework.rfc3.research.service.ReSearchService;
import egovframework.rfc3.research.vo.ReSearchFileVO;
import egovframework.rfc3.research.vo.ReSearchVO;
import egovframework.rte.fdl.idgnr.EgovIdGnrService;
import egovframework.rte.ptl.mvc.tags.ui.pagination.PaginationInfo;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.util.Assert;
import org.springframework.util.FileCopyUtils;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.SessionAttributes;
import org.springframework.web.bind.support.SessionStatus;
import org.springframework.web.multipart.MultipartHttpServletRequest;
import org.springmodules.validation.commons.DefaultBeanValidator;

@Controller
@SessionAttributes(types = SessionVO.class)
public class ReSearchController {
	@Resource(name = "egovMessageSource")
	EgovMessageSource egovMessageSource;

	// 설문조사 서비스
	@Resource(name = "ReSearchService")
	private ReSearchService reSearchService;

	// 설문조사 Id Generation
	@Resource(name = "RFCReSearchGnrService")
	private EgovIdGnrService reSearchGnrService;

	// 설문조사 File Id Generation Service
	@Resource(name = "RFCReSearchFileGnrService")
	private EgovIdGnrService reSearchFileGnrService;

	// 강사 Id Generation Service
	@Resource(name = "RFCReSearchLectureGnrService")
	private EgovIdGnrService reSearchLectureGnrService;

	@Autowired
	private DefaultBeanValidator beanValidator;

	protected Log log = LogFactory.getLog(getClass());

	// 설문조사 목록 조회
	@RequestMapping("/cms/research/list.sko")
	public String selectReSearchList(
			@ModelAttribute("reSearchVO") ReSearchVO reSearchVO, ModelMap model)
			throws Exception {

		/** SQL Injection check */
		reSearchVO.setSearchCondition(CommonUtil.checkSQLinjectionAttack(reSearchVO.getSearchCondition()));
		reSearchVO.setSearchKeyword(CommonUtil.checkSQLinjectionAttack(reSearchVO.getSearchKeyword()));
		/** EndSQL Injection check */

		// pagination
		PaginationInfo paginationInfo = new PaginationInfo();
		// PaginationInfo derives the record window from the page index and rows per page; for
		// example, page 3 at 10 rows per page gives a first record index of 20.
		paginationInfo.setCurrentPageNo(reSearchVO.getPageIndex());
		paginationInfo.setRecordCountPerPage(reSearchVO.getPageUnit());
		paginationInfo.setPageSize(reSearchVO.getPageSize());

		reSearchVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		reSearchVO.setLastIndex(paginationInfo.getLastRecordIndex());
		reSearchVO.setRecordCountPerPage(paginationInfo.getRecordCountPerPage());

		// 설문 조사 목록 조회
		int totCnt = reSearchService.selectReSearchListTotal(reSearchVO);
		// The total must be set before the page-count comparison below, because the total page
		// count is derived from it.
		paginationInfo.setTotalRecordCount(totCnt);

		// A requested page past the end is pulled back to the last page and the first index is
		// recomputed. For example, 23 rows at 10 per page give 3 pages, so a request for page 5
		// shows page 3.
		if (paginationInfo.getCurrentPageNo() > paginationInfo
				.getTotalPageCount()) {
			reSearchVO.setPageIndex(paginationInfo.getTotalPageCount());
			paginationInfo.setCurrentPageNo(paginationInfo.getTotalPageCount());
			reSearchVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		}

		model.addAttribute("paginationInfo", paginationInfo);

		// The list is always ordered by RE_SDATE descending, whatever ordering the request
		// carried.
		reSearchVO.setOrderField("RE_SDATE");
		reSearchVO.setOrderSort("desc");
		reSearchVO.setNotPaging(1);
		List<ReSearchVO> reSearchList = reSearchService.selectReSearchList(reSearchVO);

		// 현재상태를 붙임
		List<ReSearchVO> reSearchTmpList = new ArrayList<ReSearchVO>();
		// Each listed row is replaced by the object getReSearchStatus returns for its reUniqId, so
		// the view receives status-bearing objects; this costs one extra service call per row.
		for (ReSearchVO viewVO : reSearchList) {
			viewVO = reSearchService.getReSearchStatus(viewVO.getReUniqId());
			reSearchTmpList.add(viewVO);
		}
		model.addAttribute("reSearchList", reSearchTmpList);

		return "rfc3/cms/research/list";
	}

	// 설문조사 등록 및 수정 페이지
	@RequestMapping("/cms/research/write.sko")
	public String writeReSearch(
			@ModelAttribute("reSearchVO") ReSearchVO reSearchVO,
			@ModelAttribute("searchVO") ReSearchVO searchVO, ModelMap model)
			throws Exception {
		// Only the command "update" loads the stored survey, which replaces the bound reSearchVO
		// in the model, along with its attachments. A null or any other command prepares a blank
		// form whose prefix ends with the current four-digit year.
		if (searchVO.getCommand() != null
				&& searchVO.getCommand().equals("update")) { // 수정
			model.addAttribute("reSearchVO", reSearchService
					.getReSearchInfo(reSearchVO.getReUniqId()));

			// 첨부파일 목록 추출
			List<ReSearchFileVO> fileList = reSearchService
					.selectReSearchFileList(reSearchVO.getReUniqId());
			model.addAttribute("fileList", fileList);
		} else { // 신규
			String curYear = CommonUtil.getDate(new Date(), "yyyy");
			reSearchVO.setRePrefixStr("경유원-교-직무-" + curYear);
		}
		return "rfc3/cms/research/write";
	}

	// 설문조사 등록 실행
	@RequestMapping("/cms/research/writeAct.sko")
	public String writeReSearchAct(
			@ModelAttribute("reSearchVO") ReSearchVO reSearchVO,
			HttpServletRequest request, HttpServletResponse response,
			ModelMap model) throws Exception {
		// The generated id is assigned before the insert and is reused as the upload directory
		// name and as the owner key of every file row, so the survey row exists before any file
		// row points at it.
		String nextUniqId = reSearchGnrService.getNextStringId();
		reSearchVO.setReUniqId(nextUniqId);
		reSearchVO.setCreateDate(new Date());

		reSearchService.insertReSearch(reSearchVO);

		String rootPath = egovMessageSource.getMessage("Globals.RootPath");
		String uploadPath = egovMessageSource.getMessage("Globals.UploadPath");
		// 파일 등록
		UploadFile uploadFile = new UploadFile();
		// Assert.state throws IllegalStateException for a non-multipart request, so the form must
		// be posted as multipart.
		Assert.state(request instanceof MultipartHttpServletRequest,
				"request !instanceof MultipartHttpServletRequest");
		MultipartHttpServletRequest multiRequest = (MultipartHttpServletRequest) request;
		List<FileInfoVO> fileInfoList = new ArrayList<FileInfoVO>();
		if (multiRequest.getFileMap() != null
				&& multiRequest.getFileMap().size() > 0) {

			fileInfoList = uploadFile.uploadFile(multiRequest, rootPath
					+ uploadPath + "/research/" + nextUniqId + "/");
			for (int i = 0; i < fileInfoList.size(); i++) {
				FileInfoVO fileInfoVO = fileInfoList.get(i);
				// Entries with an empty file name, such as file inputs left blank, produce no file
				// row.
				if (!fileInfoVO.getFileNm().equals("")) {
					ReSearchFileVO reSearchFileVO = new ReSearchFileVO();
					reSearchFileVO.setReFileSid(reSearchFileGnrService
							.getNextLongId());
					reSearchFileVO.setReFileMask(fileInfoVO.getFileMaskNm());
					reSearchFileVO.setReFileName(fileInfoVO.getFileNm());
					// The size is stored as text in whole kilobytes, truncated by integer
					// division: 1500 bytes becomes "1 kb" and anything under 1024 bytes becomes "0
					// kb".
					reSearchFileVO.setReFileSize(Long.toString(fileInfoVO
							.getFileSize() / 1024)
							+ " kb");
					reSearchFileVO.setCreateDate(new Date());
					reSearchFileVO.setReUniqId(nextUniqId);

					reSearchService.insertReSearchFile(reSearchFileVO);
				}

			}
		}

		return "redirect:/cms/research/result.sko?command=write&message=success.common.insert";
	}

	// 설문조사 수정 실행
	@RequestMapping("/cms/research/updateAct.sko")
	public String updateReSearchAct(
			@ModelAttribute("reSearchVO") ReSearchVO reSearchVO,
			HttpServletRequest request, HttpServletResponse response,
			ModelMap model) throws Exception {
		// The update keeps the reUniqId sent by the form, so new files are filed under the
		// existing survey's directory and id.
		reSearchVO.setModifyDate(new Date());

		reSearchService.updateReSearch(reSearchVO);

		String rootPath = egovMessageSource.getMessage("Globals.RootPath");
		String uploadPath = egovMessageSource.getMessage("Globals.UploadPath");
		// 파일 등록
		UploadFile uploadFile = new UploadFile();
		Assert.state(request instanceof MultipartHttpServletRequest,
				"request !instanceof MultipartHttpServletRequest");
		MultipartHttpServletRequest multiRequest = (MultipartHttpServletRequest) request;
		List<FileInfoVO> fileInfoList = new ArrayList<FileInfoVO>();
		if (multiRequest.getFileMap() != null
				&& multiRequest.getFileMap().size() > 0) {

			String reUploadDir = rootPath + uploadPath + "/research/"
					+ reSearchVO.getReUniqId() + "/";
			// The id comes from the request, so the directory is canonicalized and must resolve
			// inside the research folder. An id such as "../x" aborts with
			// IllegalArgumentException before any upload, although the row update above has
			// already run.
			if (!isUnderFolder(rootPath + uploadPath + "/research", reUploadDir)) {
				throw new IllegalArgumentException("reUniqId");
			}
			fileInfoList = uploadFile.uploadFile(multiRequest, reUploadDir);
			for (int i = 0; i < fileInfoList.size(); i++) {
				FileInfoVO fileInfoVO = fileInfoList.get(i);
				if (!fileInfoVO.getFileNm().equals("")) {
					ReSearchFileVO reSearchFileVO = new ReSearchFileVO();
					reSearchFileVO.setReFileSid(reSearchFileGnrService
							.getNextLongId());
					reSearchFileVO.setReFileMask(fileInfoVO.getFileMaskNm());
					reSearchFileVO.setReFileName(fileInfoVO.getFileNm());
					reSearchFileVO.setReFileSize(Long.toString(fileInfoVO
							.getFileSize() / 1024)
							+ " kb");
					reSearchFileVO.setCreateDate(new Date());
					reSearchFileVO.setReUniqId(reSearchVO.getReUniqId());

					reSearchService.insertReSearchFile(reSearchFileVO);
				}
			}
		}
		return "redirect:/cms/research/result.sko?command=update&message=success.common.update";
	}

	// 설문조사 삭제 실행
	@RequestMapping("/cms/research/deleteAct.sko")
	public String deleteReSearchAct(
			@ModelAttribute("reSearchVO") ReSearchVO reSearchVO,
			SessionStatus status, ModelMap model) throws Exception {
		String rootPath = egovMessageSource.getMessage("Globals.RootPath");
		String uploadPath = egovMessageSource.getMessage("Globals.UploadPath");

		// Removal order is the survey row, its applicants, its file rows, its upload directory and
		// finally its lecturers, all keyed by the same reUniqId.
		reSearchService.deleteReSearch(reSearchVO.getReUniqId());

		// 신청자 자료 삭제
		reSearchService.deleteApplyerForReUniqId(reSearchVO.getReUniqId());

		// 첨부파일 정보 삭제
		reSearchService.deleteReSearchFileAll(reSearchVO.getReUniqId());

		// 파일자료 삭제
		String reUploadPath = rootPath + uploadPath + "/research/"
				+ reSearchVO.getReUniqId();
		// The directory is deleted only when it resolves strictly inside the research folder. An
		// empty id resolves to the research folder itself, fails the check and is skipped.
		if (isUnderFolder(rootPath + uploadPath + "/research", reUploadPath)) {
			EgovFileTool.deleteDirectory(reUploadPath);
		}

		// 강사 정보 삭제
		reSearchService.deleteReSearchLectureAll(reSearchVO.getReUniqId());
		
		// Marks the handler's session processing complete, which lets Spring drop the SessionVO
		// attributes declared in @SessionAttributes.
		status.setComplete();
		return "redirect:/cms/research/result.sko?command=delete&message=success.common.delete";
	}	

	// 설문자료 파일 삭제
	@RequestMapping("/cms/research/deleteFileAct.sko")
	public String deleteReSearchFileAct(
			@ModelAttribute("reSearchFileVO") ReSearchFileVO reSearchFileVO,
			SessionStatus status, ModelMap model) throws Exception {
		String rootPath = egovMessageSource.getMessage("Globals.RootPath");
		String uploadPath = egovMessageSource.getMessage("Globals.UploadPath");

		// The stored row supplies the owning survey id and the masked on-disk name. The disk file
		// is removed only if it exists, and the row is deleted either way.
		ReSearchFileVO fileVO = reSearchService
				.getReSearchFileInfo(reSearchFileVO.getReFileSid());
		String reUploadFile = rootPath + uploadPath + "/research/"
				+ fileVO.getReUniqId() + "/" + fileVO.getReFileMask();

		if (new File(reUploadFile).exists()) {
			new File(reUploadFile).delete();
		}
		reSearchService.deleteReSearchFile(reSearchFileVO.getReFileSid());

		status.setComplete();
		return "redirect:/cms/research/result.sko?command=deleteFile&message=success.common.delete";
	}

	// 설문통계
	@RequestMapping("/cms/research/surveyStat.sko")
	public String surveyStat(
			@ModelAttribute("reSearchVO") ReSearchVO reSearchVO,
			HttpServletRequest request, ModelMap model) throws Exception {
		// The root path is passed to the statistics view along with the freshly loaded survey.
		String rootPath = egovMessageSource.getMessage("Globals.RootPath");
		model.addAttribute("rootPath", rootPath);

		reSearchVO = reSearchService.getReSearchInfo(reSearchVO.getReUniqId());
		model.addAttribute("reSearchVO", reSearchVO);

		return "rfc3/cms/research/survey_stat";
	}

	// 설문조사 결과 페이지
	@RequestMapping("/cms/research/result.sko")
	public String resultPage(
			@ModelAttribute("reSearchVO") ReSearchVO reSearchVO, ModelMap model)
			throws Exception {
		model.addAttribute("command", reSearchVO.getCommand());
		// A message key is resolved only when it is non-empty; otherwise messageStr stays out of
		// the model.
		if (reSearchVO.getMessage() != null
				&& (!reSearchVO.getMessage().equals(""))) {
			model.addAttribute("messageStr", egovMessageSource
					.getMessage(reSearchVO.getMessage()));
		}
		model.addAttribute("isContinueInsert",reSearchVO.getIsContinueInsert());
		return "rfc3/cms/research/result";
	}

	// 첨부파일 다운로드
	@RequestMapping("/cms/research/researchFileDown.sko")
	public void fileDownLoad(
			@ModelAttribute("reSearchFileVO") ReSearchFileVO reSearchFileVO,
			HttpServletRequest request, HttpServletResponse response,
			ModelMap model) throws Exception {

		String rootPath = egovMessageSource.getMessage("Globals.RootPath");
		String uploadPath = egovMessageSource.getMessage("Globals.UploadPath");

		reSearchFileVO = reSearchService.getReSearchFileInfo(reSearchFileVO
				.getReFileSid());

		// The file is found on disk by its masked name, while the original name is what the client
		// sees in the Content-Disposition header.
		File uFile = new File(rootPath + uploadPath + "/research/"
				+ reSearchFileVO.getReUniqId() + "/", reSearchFileVO
				.getReFileMask());
		if (uFile.exists()) {
			int fSize = (int) uFile.length();

			String mimetype = "application/x-msdownload";
			// The response buffer and Content-Length are both set to the file length, so the whole
			// file fits in one buffer.
			response.setBufferSize(fSize);
			response.setContentType(mimetype);
			setDisposition(reSearchFileVO.getReFileName(), request, response);
			response.setContentLength(fSize);

			BufferedInputStream in = null;
			BufferedOutputStream out = null;

			try {
				in = new BufferedInputStream(new FileInputStream(uFile));
				out = new BufferedOutputStream(response.getOutputStream());

				FileCopyUtils.copy(in, out);
				out.flush();
			} catch (Exception ex) {
				log.debug("IGNORED: " + ex.getMessage());
			} finally {
				if (in != null) {
					try {
						in.close();
					} catch (Exception ignore) {
						log.debug("IGNORED: " + ignore.getMessage());
					}
				}
				if (out != null) {
					try {
						out.close();
					} catch (Exception ignore) {
						log.debug("IGNORED: " + ignore.getMessage());
					}
				}

			}

		} else {
			// A missing disk file raises ProbeException carrying the text of the "bbs.isNotFile"
			// message.
			throw new ProbeException(egovMessageSource
					.getMessage("bbs.isNotFile"));
		}
	}

	/**
	 * 다운로드 파일명을 설정된 방식으로 인코딩하여 Content-Disposition 헤더를 설정한다.
	 * 
	 * @param filename
	 * @param request
	 * @param response
	 * @throws Exception
	 */
	private void setDisposition(String filename, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		// The mode comes from the Globals.FILE_DOWNLOAD_ENCODING message. "en" reinterprets the
		// name's KSC5601 bytes as ISO-8859-1 characters, "ko" does the reverse, "no" sends the
		// name unchanged, and any other value URL-encodes it as UTF-8, where a space becomes "+".
		String filenameEncoding = egovMessageSource
				.getMessage("Globals.FILE_DOWNLOAD_ENCODING");

		String browser = getBrowser(request);
		String dispositionPrefix = "attachment; filename=";
		String encodedFilename = null;

		if (filenameEncoding.equals("en")) {
			encodedFilename = new String(filename.getBytes("KSC5601"),
					"8859_1");
		} else if (filenameEncoding.equals("ko")) {
			encodedFilename = new String(filename.getBytes("8859_1"), "KSC5601");
		} else if (filenameEncoding.equals("no")) {
			encodedFilename = filename;
		} else {
			encodedFilename = URLEncoder.encode(filename, "UTF-8");
		}

		response.setHeader("Content-Disposition", dispositionPrefix
				+ encodedFilename);
		// Only Opera gets this octet-stream content type, replacing the one set by the caller.
		if ("Opera".equals(browser)) {
			response.setContentType("application/octet-stream;charset=UTF-8");
		}
	}

	/**
	 * Both paths are canonicalized, which resolves ".." and symbolic links, and the target must
	 * start with the base plus a separator. So the base itself fails, and so does a sibling:
	 * "/up/research2" does not start with "/up/research/".
	 */
	private boolean isUnderFolder(String baseDir, String targetPath)
			throws IOException {
		String base = new File(baseDir).getCanonicalPath();
		String target = new File(targetPath).getCanonicalPath();
		return target.startsWith(base + File.separator);
	}

	/**
	 * 브라우저 구분 얻기.
	 * 
	 * @param request
	 * @return
	 */
	private String getBrowser(HttpServletRequest request) {
		// A missing User-Agent, or one that matches none of the checks, is reported as "Firefox".
		// Chrome is tested before Opera, so a header containing both words yields "Chrome".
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
}
