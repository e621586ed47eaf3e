/*
 * Spring MVC controller for the admin pages that list, create, edit and delete teaching tools,
 * plus a per-tool order history and a statistics page. The list and statistics handlers each serve
 * two URLs and pick an HTML or Excel view from the request URI. The create and update handlers
 * store an uploaded file under the tools upload folder and write a same-named thumbnail into its
 * thumbnail subfolder. They record the file's masked and original names on the tool, then redirect
 * to the result page, which resolves the message key passed in the query string. The delete
 * handler does the same redirect after removing the files and the record.
 */
package egovframework.rfc3.teachingtool.web;

import egovframework.rfc3.category.service.CategoryService;
import egovframework.rfc3.category.vo.CategoryCode1VO;
import egovframework.rfc3.category.vo.CategoryCode2VO;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.common.util.FileInfoVO;
import egovframework.rfc3.common.util.ImageUtil;
import egovframework.rfc3.common.util.UploadFile;
import egovframework.rfc3.login.vo.SessionVO;
import egovframework.rfc3.teachingtool.service.TeachingService;
import egovframework.rfc3.teachingtool.vo.ToolsOrder;
import egovframework.rfc3.teachingtool.vo.ToolsVO;
import egovframework.rte.fdl.idgnr.EgovIdGnrService;
import egovframework.rte.ptl.mvc.tags.ui.pagination.PaginationInfo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.FileUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.util.Assert;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.SessionAttributes;
import org.springframework.web.multipart.MultipartHttpServletRequest;
import org.springmodules.validation.commons.DefaultBeanValidator;

/**
 * 교수학습도구 클래스
 */
@Controller
@SessionAttributes(types = { SessionVO.class })
public class ToolsController {
	// Serves two roles: it reads configuration values (root path, upload path, thumbnail size) and
	// resolves the message keys that the result page shows.
	@Resource(name = "egovMessageSource")
	EgovMessageSource egovMessageSource;
	
	@Resource(name="CategoryService")
	private CategoryService	categoryService;
	
	@Resource(name="TeachingService")
	private TeachingService teachingService;
	 
	/** Validator */
	@Autowired
	private DefaultBeanValidator beanValidator;
	
	// Supplies the toolsSid for each new record in writeToolsAct.
	@Resource(name = "RFCTeachingToolsGnrService")
	private EgovIdGnrService	teachingToolsGnrService;

	protected Log log = LogFactory.getLog(this.getClass());
	
	/**
	 * 교수학습도구 리스트
	 * @param ToolsVO 검색조건
	 * @param ModelMap
	 * @return 교수학습도구목록
	 * @throws Exception
	 */
    @RequestMapping(value = {"/cms/teaching/tools/list.sko",
			"/cms/teaching/tools/toolsAllExcel.sko" })
	public String selectToolsList(@ModelAttribute("toolsVO") ToolsVO toolsVO, HttpServletRequest request, ModelMap model)
			throws Exception {
    	// The mode parameter is handed to the view unchanged.
    	String mode = request.getParameter("mode");
    	model.addAttribute("mode", mode);
    	
    	PaginationInfo paginationInfo = new PaginationInfo();
		
    	boolean isExcel = false;
		
    	// One handler serves both mappings, and the URI alone chooses Excel mode.
    	if (request.getRequestURI().indexOf("/cms/teaching/tools/toolsAllExcel") > -1) {
    		isExcel = true;
    	}
				
		// The count comes first so that the Excel export can be sized to the whole result set.
		int totCnt = teachingService.selectToolsListTotCnt(toolsVO);
		
		if (isExcel) {
			
			// With no matches the value is raised to 1 so that the page number, page length and
			// page size are never zero.
			if(totCnt == 0){
				totCnt = 1;
			}
			
			// Setting the page number, the page length and the page size to the total makes one
			// page hold every row. For example, 37 rows give page 37 of 37 rows, which is 1 page
			// in total, so the clamp below resets the page to 1 and the first index to 0.
			paginationInfo.setCurrentPageNo(totCnt);
			paginationInfo.setRecordCountPerPage(totCnt);
			paginationInfo.setPageSize(totCnt);
		} else {
			paginationInfo.setCurrentPageNo(toolsVO.getPageIndex());
			paginationInfo.setRecordCountPerPage(toolsVO.getPageUnit());
			paginationInfo.setPageSize(toolsVO.getPageSize());
		}

		// First and last indices follow from the page number and page length alone, so they can be
		// set before the total is known.
		toolsVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		toolsVO.setLastIndex(paginationInfo.getLastRecordIndex());
		toolsVO.setRecordCountPerPage(paginationInfo.getRecordCountPerPage());
		paginationInfo.setTotalRecordCount(totCnt);

		// A request past the last page is pulled back to the last page. For example, 25 rows at 10
		// per page with pageIndex 5 give 3 pages, so the page becomes 3 and the first index 20.
		if (paginationInfo.getCurrentPageNo() > paginationInfo.getTotalPageCount()) {
			toolsVO.setPageIndex(paginationInfo.getTotalPageCount());
			paginationInfo.setCurrentPageNo(paginationInfo.getTotalPageCount());
			toolsVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		}

		model.addAttribute("paginationInfo", paginationInfo);
		
		CategoryCode1VO categoryCode1VO = new CategoryCode1VO();
		// Loads the in-use first-level categories of group AB, sorted by CATE1_IDX, for the view.
		categoryCode1VO.setCateCd("AB");
		categoryCode1VO.setOrderField("CATE1_IDX"); // 불러오는 순서
		categoryCode1VO.setOrderSort("asc");
		categoryCode1VO.setCate1IsUse(true); // 사용중인 카테고리만
		List<CategoryCode1VO> cateList1 = categoryService.selectCategoryCommonListVO(categoryCode1VO);
		model.addAttribute("cateList1", cateList1);
		
		List<ToolsVO> toolsTmpList = teachingService.selectToolsList(toolsVO);
		List<ToolsVO> toolsList = new ArrayList<ToolsVO>();
		for (ToolsVO viewVO : toolsTmpList) {
			CategoryCode1VO cate1VO = new CategoryCode1VO();
			cate1VO.setCateCd("AB");
			// A null or empty category id is replaced by a placeholder code so the lookup never
			// uses a blank key. A missing match gives a null category name.
			cate1VO.setCate1Cd(
				((viewVO.getCategoryId() != null) && (!viewVO.getCategoryId().equals("")))
					? viewVO.getCategoryId()
					: "--novalue--"
			);
			CategoryCode1VO tmpCate1VO = categoryService.selectCategoryCommonVO(cate1VO);
			viewVO.setCategoryNm(tmpCate1VO != null ? tmpCate1VO.getCate1Nm() : null);
			
			// The rent total is the basket count plus the order count for the tool, so each row
			// costs three service calls beyond the list query.
			int basketCnt = teachingService.selectToolsBasketCntForToolsSid(viewVO.getToolsSid());
			int orderBoxCnt = teachingService.selectOrderGoodsCntForToolsSid(viewVO.getToolsSid());
			viewVO.setRentTotCnt(basketCnt + orderBoxCnt);
			
			toolsList.add(viewVO);
		}
		model.addAttribute("toolsList", toolsList);

		// Both views get the same model attributes and differ only in the template.
		if (isExcel) {

			return "rfc3/cms/teaching/tools/list_excel";
		} else {

			return "rfc3/cms/teaching/tools/list";
		}
	}

    /**
     * 교수학습도구 작성/수정페이지
     * @param ToolsVO
     * @param searchVO
     * @param model
     * @return
     * @throws Exception
     */
    @RequestMapping(value = "/cms/teaching/tools/write.sko")
    public String writeTools(
    		@ModelAttribute("toolsVO") ToolsVO toolsVO,
    		@ModelAttribute("searchVO") ToolsVO searchVO,
    		ModelMap model)
			throws Exception {

		// Only command "update" replaces the bound toolsVO in the model with the stored record.
		// Otherwise the form shows whatever was bound from the request.
		if ((searchVO.getCommand() != null) && (searchVO.getCommand().equals("update"))) {
				
			model.addAttribute("toolsVO", teachingService.getToolsInfo(searchVO.getToolsSid()));
		}
		
		// 카테고리
		CategoryCode1VO categoryCode1VO = new CategoryCode1VO();
		categoryCode1VO.setCateCd("AB");
		categoryCode1VO.setOrderField("CATE1_IDX"); // 불러오는 순서
		categoryCode1VO.setOrderSort("asc");
		categoryCode1VO.setCate1IsUse(true); // 사용중인 카테고리만
		List<CategoryCode1VO> cateList1 = categoryService.selectCategoryCommonListVO(categoryCode1VO);
		model.addAttribute("cateList1", cateList1);

		return "rfc3/cms/teaching/tools/write";
	}
    
    /**
     * 교수학습도구 등록 처리
     * @param ToolsVO
     * @param request
     * @param response
     * @param model
     * @return
     * @throws Exception
     */
    @RequestMapping(value = "/cms/teaching/tools/writeAct.sko")
	public String writeToolsAct(@ModelAttribute("toolsVO") ToolsVO toolsVO, HttpServletRequest request, HttpServletResponse response, ModelMap model)
			throws Exception {
		
		// Configuration is read on every request. Integer.parseInt throws NumberFormatException if
		// a thumbnail size is not numeric.
		String rootPath = egovMessageSource.getMessage("Globals.RootPath");
		String uploadPath = egovMessageSource.getMessage("Globals.UploadPath");
		UploadFile uploadFile = new UploadFile();
		int thumbnailWidth = Integer.parseInt(egovMessageSource.getMessage("Globals.Tools.thumb.Width"));
		int thumbnailHeight = Integer.parseInt(egovMessageSource.getMessage("Globals.Tools.thumb.Height"));
		
		// Throws IllegalStateException when the request was not sent as multipart.
		Assert.state((request instanceof MultipartHttpServletRequest), "request !instanceof MultipartHttpServletRequest");
		MultipartHttpServletRequest multiRequest = (MultipartHttpServletRequest)request;
		
		List<FileInfoVO> fileInfoList = new ArrayList<FileInfoVO>();
		
		if ((multiRequest.getFileMap() != null) && (multiRequest.getFileMap().size() > 0)) {
			
			// Only the first entry of the returned list sets the mask and name. The thumbnail
			// keeps the masked name, and forceMkdir creates the thumbnail folder, parents
			// included, when it is missing.
			fileInfoList = uploadFile.uploadFile(multiRequest, rootPath + uploadPath+ "/tools/");
			if ((fileInfoList != null) && (fileInfoList.size() > 0)) {
				FileInfoVO fileInfoVO = fileInfoList.get(0);
				toolsVO.setFileMask(fileInfoVO.getFileMaskNm());
				toolsVO.setFileName(fileInfoVO.getFileNm());
				//섬네일 만들기
				FileUtils.forceMkdir(new File(rootPath + uploadPath+ "/tools/thumbnail/"));
				String srcFile = rootPath + uploadPath + "/tools/" + fileInfoVO.getFileMaskNm();
				String targetFile = rootPath + uploadPath + "/tools/thumbnail/" + fileInfoVO.getFileMaskNm();
				ImageUtil.createImage(srcFile, targetFile, thumbnailWidth, thumbnailHeight, false, "ffffff");
			}
		}
		
		// The id is drawn from the generator and the creation date is set on the server before the
		// insert.
		long nextToolsSid = teachingToolsGnrService.getNextLongId();
		toolsVO.setToolsSid(nextToolsSid);
		toolsVO.setCreateDate(new Date());
		teachingService.insertTools(toolsVO);

		// After the POST, the browser is redirected to the result page, which carries the command
		// and the message key.
		return "redirect:/cms/teaching/tools/result.sko?command=write&message=success.common.insert";
	}
    
    /**
     * 교수학습도구 수정 처리
     * @param ToolsVO
     * @param request
     * @param response
     * @param model
     * @return
     * @throws Exception
     */
     @RequestMapping(value = "/cms/teaching/tools/updateAct.sko")
	public String updateToolsAct(@ModelAttribute("toolsVO") ToolsVO toolsVO, HttpServletRequest request, HttpServletResponse response, ModelMap model)
			throws Exception {

		String rootPath = egovMessageSource.getMessage("Globals.RootPath");
		String uploadPath = egovMessageSource.getMessage("Globals.UploadPath");
		int thumbnailWidth = Integer.parseInt(egovMessageSource.getMessage("Globals.Tools.thumb.Width"));
		int thumbnailHeight = Integer.parseInt(egovMessageSource.getMessage("Globals.Tools.thumb.Height"));
		UploadFile uploadFile = new UploadFile();
		
		// deletedFileMask names a stored file to drop. Each file is removed only when its
		// canonical path lies inside its own folder, and the thumbnail is considered only when the
		// main file existed.
		if ((toolsVO.getDeletedFileMask() != null) && (!toolsVO.getDeletedFileMask().equals(""))) { 
			//기존 파일 삭제
			File toolsDir = new File(rootPath + uploadPath + "/tools/");
			File thumbnailDir = new File(rootPath + uploadPath + "/tools/thumbnail/");
			File deletedFile = new File(rootPath + uploadPath + "/tools/" + toolsVO.getDeletedFileMask());
			File deletedThumbnail = new File(rootPath + uploadPath + "/tools/thumbnail/" + toolsVO.getDeletedFileMask());
			log.info("ootPath+uploadPath--------:" + deletedFile.exists());
			if (isInsideDir(toolsDir, deletedFile) && deletedFile.exists()) {
				deletedFile.delete();
				if (isInsideDir(thumbnailDir, deletedThumbnail)) {
					deletedThumbnail.delete();
				}
			}
			
			// Empty strings rather than null mark the file as removed, so the carry-over at the
			// null check below is skipped and the record ends with no file unless a new one is
			// uploaded.
			toolsVO.setFileMask("");
			toolsVO.setFileName("");
		}
	
		Assert.state((request instanceof MultipartHttpServletRequest), "request !instanceof MultipartHttpServletRequest");
		MultipartHttpServletRequest multiRequest = (MultipartHttpServletRequest)request;
		
		//파일 업로드 처리
		List<FileInfoVO> fileInfoList = new ArrayList<FileInfoVO>();
		
		if ((multiRequest.getFileMap() != null) && (multiRequest.getFileMap().size() > 0)) {
			
			// A new upload overrides both the bound mask and the one just cleared.
			fileInfoList = uploadFile.uploadFile(multiRequest, rootPath + uploadPath+ "/tools/");
			if ((fileInfoList != null) && (fileInfoList.size() > 0)) {
				FileInfoVO fileInfoVO = fileInfoList.get(0);
				toolsVO.setFileMask(fileInfoVO.getFileMaskNm());
				toolsVO.setFileName(fileInfoVO.getFileNm());
				//섬네일 만들기
				FileUtils.forceMkdir(new File(rootPath + uploadPath+ "/tools/thumbnail/"));
				String srcFile = rootPath + uploadPath + "/tools/" + fileInfoVO.getFileMaskNm();
				String targetFile = rootPath + uploadPath + "/tools/thumbnail/" + fileInfoVO.getFileMaskNm();
				ImageUtil.createImage(srcFile, targetFile, thumbnailWidth, thumbnailHeight, false, "ffffff");
			}
		}
		
		// 파일이 없을 경우 
		if (toolsVO.getFileMask() == null) {
			ToolsVO viewVO = teachingService.getToolsInfo(toolsVO.getToolsSid());
			toolsVO.setFileMask((viewVO.getFileMask()));
			toolsVO.setFileName((viewVO.getFileName()));
		}
		teachingService.updateTools(toolsVO);
		
		return "redirect:/cms/teaching/tools/result.sko?command=update&message=success.common.update";
	}

	// Canonical paths resolve ".." and links before the prefix test, and the appended separator
	// stops a sibling such as "tools2" from matching "tools". For example, base /up/tools and file
	// /up/tools/../x resolve to /up/x, which fails. The base folder itself also fails, because it
	// lacks the trailing separator.
	private static boolean isInsideDir(File baseDir, File file) throws IOException {
		String base = baseDir.getCanonicalPath();
		String path = file.getCanonicalPath();
		return path.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
	}

     /**
      * 교수학습도구 삭제
      * @param ToolsVO
      * @param request
      * @return
      * @throws Exception
      */
     @RequestMapping(value = "/cms/teaching/tools/deleteAct.sko")
	public String deleteToolsAct(@ModelAttribute("toolsVO") ToolsVO toolsVO, HttpServletRequest request)
			throws Exception {

		// The stored record supplies the file mask. Files are removed before the database row, and
		// the thumbnail is deleted only when the main file exists.
		ToolsVO viewVO = teachingService.getToolsInfo(toolsVO.getToolsSid());
		String rootPath = egovMessageSource.getMessage("Globals.RootPath");
		String uploadPath = egovMessageSource.getMessage("Globals.UploadPath");
		//기존 파일 삭제
		if (new File(rootPath + uploadPath+ "/tools/" + viewVO.getFileMask()).exists()) {
			new File(rootPath + uploadPath+ "/tools/" + viewVO.getFileMask()).delete();
			new File(rootPath + uploadPath+ "/tools/thumbnail/" + viewVO.getFileMask()).delete();
		}

		teachingService.deleteTools(toolsVO.getToolsSid());

		return "redirect:/cms/teaching/tools/result.sko?command=deleteFile&message=success.common.delete";
	}
    
	/**
	 * 교수학습도구 처리 완료 페이지
	 * @param ToolsVO 처리값
	 * @param model
	 * @return
	 * @throws Exception
	 */
	@RequestMapping(value = "/cms/teaching/tools/result.sko")
	public String resultPage(@ModelAttribute("toolsVO") ToolsVO toolsVO, ModelMap model) throws Exception {

		// The command is passed through as given, and the message key is resolved only when it is
		// non-empty.
		model.addAttribute("command", toolsVO.getCommand());
		if ((toolsVO.getMessage() != null) && (!toolsVO.getMessage().equals(""))) {
			model.addAttribute("messageStr", egovMessageSource.getMessage(toolsVO.getMessage()));
		}

		return "rfc3/cms/teaching/tools/result";
	}
	
	/**
	 * 교수학습도구 예약자 리스트 
	 * @param toolsVO 검색조건
	 * @param model
	 * @return
	 * @throws Exception
	 */
	@RequestMapping(value = "/cms/teaching/tools/orderHistory.sko")
	public String orderGoodList(@ModelAttribute("toolsVO") ToolsVO toolsVO, ModelMap model)
			throws Exception {

		// Fetches the orders for a single tool and enriches each one with region and school names
		// and a rent total.
		ToolsOrder toolsOrder = new ToolsOrder();
		toolsOrder.setToolsSid(toolsVO.getToolsSid());
		
		List<ToolsOrder> toolsOrderTmpList = teachingService.selectToolsOrderList2(toolsOrder);
		List<ToolsOrder> toolsOrderList = new ArrayList<ToolsOrder>();
		
		for (ToolsOrder viewVO : toolsOrderTmpList) {
			// 대분류 카테고리 이름 
			CategoryCode1VO cate1VO = new CategoryCode1VO();
			// Region names come from category group AA, keyed by the order's area code, with the
			// placeholder "--no--" used when the code is blank.
			cate1VO.setCateCd("AA");
			cate1VO.setCate1Cd(
					((viewVO.getAplyAreaCd() != null) && (!viewVO.getAplyAreaCd().equals("")))
						? viewVO.getAplyAreaCd()
						: "--no--"
			);
			
			// The lookup runs twice when it finds a row. An empty VO stands in for no match, so
			// the name is left unset instead of failing on null.
			CategoryCode1VO tmpCate1VO = categoryService.selectCategoryCommonVO(cate1VO) == null 
					? new CategoryCode1VO() 
					: categoryService.selectCategoryCommonVO(cate1VO);
			viewVO.setAplyAreaStr(tmpCate1VO.getCate1Nm());
			
			// 소분류 카테고리 이름
			CategoryCode2VO cate2VO = new CategoryCode2VO();
			cate2VO.setCateCd("AA");
			// A second-level lookup needs both the area code and the school code, and each falls
			// back to the same placeholder.
			cate2VO.setCate1Cd(
					((viewVO.getAplyAreaCd() != null) && (!viewVO.getAplyAreaCd().equals("")))
						? viewVO.getAplyAreaCd()
						: "--no--"
			);
			cate2VO.setCate2Cd(
					((viewVO.getAplySchoolCd() != null) && (!viewVO.getAplySchoolCd().equals("")))
						? viewVO.getAplySchoolCd()
						: "--no--"
			);
			
			CategoryCode2VO tmpCate2VO = categoryService.selectCategoryCommonVO(cate2VO) == null 
					? new CategoryCode2VO() 
					: categoryService.selectCategoryCommonVO(cate2VO);
			viewVO.setAplySchoolStr(tmpCate2VO.getCate2Nm());
			// The school-type text is taken from the second-level category's cate2Content1 field.
			viewVO.setSchoolGubunStr(tmpCate2VO.getCate2Content1());
			
			// Same rent total as the list page, keyed by the order's toolsSid.
			int basketCnt = teachingService.selectToolsBasketCntForToolsSid(viewVO.getToolsSid());
			int orderBoxCnt = teachingService.selectOrderGoodsCntForToolsSid(viewVO.getToolsSid());
			viewVO.setRentTotCnt(basketCnt + orderBoxCnt);
			
			toolsOrderList.add(viewVO);
		}
		
		model.addAttribute("toolsOrderList", toolsOrderList);
		
		return "rfc3/cms/teaching/tools/order_history";
	}
	
	/**
	 * 교수학습도구별 통계 및 엑셀파일 다운로드
	 * @param ToolsVO 검색조건
	 * @param request
	 * @param model
	 * @return
	 * @throws Exception
	 */
	@RequestMapping(value = { "/cms/teaching/tools/statisTools.sko",
			"/cms/teaching/tools/statisToolsExcel.sko" })
	public String writeToolsOrderAct(@ModelAttribute("toolsVO") ToolsVO toolsVO, HttpServletRequest request, ModelMap model)
			throws Exception {
		
		
		// 대분류 
		CategoryCode1VO categoryCode1VO = new CategoryCode1VO();
		// Only the in-use AB categories go into the model. The statistics themselves are not
		// computed by this handler.
		categoryCode1VO.setCateCd("AB");
		categoryCode1VO.setOrderField("CATE1_IDX"); // 불러오는 순서
		categoryCode1VO.setOrderSort("asc");
		categoryCode1VO.setCate1IsUse(true); // 사용중인 카테고리만
		List<CategoryCode1VO> cateList1 = categoryService.selectCategoryCommonListVO(categoryCode1VO);
		model.addAttribute("cateList1", cateList1);
		
		// As in the list handler, the URI chooses between the Excel view and the HTML view.
		if (request.getRequestURI().indexOf("/cms/teaching/tools/statisToolsExcel") >= 0) {
			return "rfc3/cms/teaching/tools/statis_tools_excel";
		} else {
			return "rfc3/cms/teaching/tools/statis_tools";
		}
	}
}
