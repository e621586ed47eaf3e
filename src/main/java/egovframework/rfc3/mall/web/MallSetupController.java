/*
 * Serves the CMS screens that list, create, edit and delete mall setup entries, and passes every
 * read and write to the GoodsService bean. The list handler turns the bound paging fields into row
 * bounds, counts the matching rows, moves the page back if it is past the end, and then fetches
 * that page. Create and edit share one form view, told apart by the command value. Their submit
 * handlers can store the first uploaded file under the configured upload directory before saving.
 * Each submit handler then renders a shared result view from a ResultVO that carries the target
 * frame, the command, a message and the continue flag.
 */
package egovframework.rfc3.mall.web;

import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.common.util.FileInfoVO;
import egovframework.rfc3.common.util.UploadFile;
import egovframework.rfc3.login.vo.SessionVO;
import egovframework.rfc3.mall.service.GoodsService;
import egovframework.rfc3.mall.vo.MallSetupVO;
import egovframework.rfc3.mall.vo.ResultVO;
import egovframework.rte.ptl.mvc.tags.ui.pagination.PaginationInfo;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.util.Assert;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.SessionAttributes;
import org.springframework.web.multipart.MultipartHttpServletRequest;

@Controller
@SessionAttributes(types = SessionVO.class)
public class MallSetupController {

	/**
	 * All setup reads, counts, inserts, updates and deletes go through this service, so the
	 * controller keeps no data of its own.
	 */
	@Resource(name = "GoodsService")
	private GoodsService goodsService;
	

	protected Log log = LogFactory.getLog(this.getClass()); 
	
	/**
	 * Used here only as a configuration lookup, for Globals.RootPath and Globals.UploadPath, which
	 * give the disk location for uploads.
	 */
	@Resource(name="egovMessageSource")
	private EgovMessageSource egovMessageSource;
	
	@RequestMapping("/cms/mall/setup/list.sko")
	public String selectMallSetupList( @ModelAttribute("MallSetupVO") MallSetupVO mallSetupVO,  HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {
        
		// PaginationInfo derives row bounds from the page number and page unit: with pageIndex 2
		// and pageUnit 10, firstIndex is 10 and lastIndex is 20, and both are copied into the VO
		// for the list query.
		PaginationInfo paginationInfo = new PaginationInfo();
		paginationInfo.setCurrentPageNo(mallSetupVO.getPageIndex());
		paginationInfo.setRecordCountPerPage(mallSetupVO.getPageUnit());
		paginationInfo.setPageSize(mallSetupVO.getPageSize());

		mallSetupVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		mallSetupVO.setLastIndex(paginationInfo.getLastRecordIndex());
		mallSetupVO.setRecordCountPerPage(paginationInfo.getRecordCountPerPage());

		// Despite its name, this holds the number of matching records, not pages; the total page
		// count is derived from it once it is set on paginationInfo.
		int totalPage = goodsService.selectMallSetupTotal(mallSetupVO); 
		paginationInfo.setTotalRecordCount(totalPage);

		//현재 페이지가 마지막 페이지보다 크면 마지막 페이지로..
			if (paginationInfo.getCurrentPageNo() > paginationInfo.getTotalPageCount()) {
				// Example: pageIndex 5, 10 rows per page and 23 records give 3 pages, so the page
				// drops to 3 and firstIndex is recomputed as 20.
				mallSetupVO.setPageIndex(paginationInfo.getTotalPageCount());
				paginationInfo.setCurrentPageNo(paginationInfo.getTotalPageCount());				
				mallSetupVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
			}        

		model.addAttribute("paginationInfo", paginationInfo);
		
		
		// Runs after the page adjustment, so the query uses the corrected firstIndex.
		List<MallSetupVO> mallSetupVOList = goodsService.selectMallSetupList(mallSetupVO);		
		model.addAttribute("mallSetupVOList", mallSetupVOList);
	
		model.addAttribute("mallSetupVO", mallSetupVO);				
			
		return "rfc3/cms/mall/setup/list";
	}
	

	@RequestMapping("/cms/mall/setup/write.sko")
	public String mallSetupWrite( @ModelAttribute("MallSetupVO") MallSetupVO mallSetupVO, HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {
		
		
		// The write view is shared with update; the command value tells it to act as a new-entry
		// form.
		mallSetupVO.setCommand("write");
		model.addAttribute("mallSetupVO", mallSetupVO);
		
		return "rfc3/cms/mall/setup/write";
	}

	@RequestMapping("/cms/mall/setup/writeAct.sko")
	public String mallSetupWriteAct( @ModelAttribute("MallSetupVO") MallSetupVO mallSetupVO, HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {
		
		// When no key was chosen, the value from setupKeyEtc becomes the key, and this final key
		// is the one checked for duplicates below.
		if(mallSetupVO.getSetupKey().equals("")){
			mallSetupVO.setSetupKey(mallSetupVO.getSetupKeyEtc());
		}
		
		// A separate VO searches by SETUP_KEY, so the count covers only rows with this key; the
		// upload and insert run only when that count is zero or less.
		MallSetupVO searchSetupVO = new MallSetupVO();
		searchSetupVO.setSearchCondition("SETUP_KEY");
		searchSetupVO.setSearchKeyword(mallSetupVO.getSetupKey());
		int totalPage = goodsService.selectMallSetupTotal(searchSetupVO);		

		ResultVO resultVO = new ResultVO();
		resultVO.setTarget("parent.opener");
		resultVO.setCommand("write");
		
		if(totalPage<=0){
		
		// Files are written under RootPath plus UploadPath, but the path saved on the entry leaves
		// out RootPath.
		String rootPath =  egovMessageSource.getMessage("Globals.RootPath");
		String uploadPath =  egovMessageSource.getMessage("Globals.UploadPath");
		UploadFile uploadFile = new UploadFile();
		List<FileInfoVO> fileInfoList = new ArrayList<FileInfoVO>();
		
		// Assert.state throws IllegalStateException if the request is not multipart, so the form
		// must be posted as multipart even when no file is attached.
		Assert.state(request instanceof MultipartHttpServletRequest, "request !instanceof MultipartHttpServletRequest");
		MultipartHttpServletRequest multiRequest = (MultipartHttpServletRequest) request;
		if (multiRequest.getFileMap() != null && multiRequest.getFileMap().size() > 0) {		
			fileInfoList = uploadFile.uploadFile(multiRequest, rootPath+uploadPath+ "/mall_data/setup/", "");
			if (fileInfoList != null && fileInfoList.size() > 0) {				
				// Only the first uploaded file is used, and setupFilePath is replaced only if its
				// original name is non-empty; otherwise the value bound from the request stays.
				FileInfoVO fileInfoVO = fileInfoList.get(0);
				if (!fileInfoVO.getFileNm().equals("")) {
					mallSetupVO.setSetupFilePath(uploadPath+ "/mall_data/setup/"+fileInfoVO.getFileMaskNm());					
				} 							
			}			
		}	
		
		goodsService.insertMallSetup(mallSetupVO);
		resultVO.setMessage("저장되었습니다.");
		}else{
			// On a duplicate key, nothing is uploaded or inserted, and only the duplicate message
			// goes back.
			resultVO.setMessage("중복되는 설정이 존재합니다.");
		}
		// Set outside the branch, so the result view gets the continue flag whether or not the
		// insert happened.
		resultVO.setIsContinueInsert(mallSetupVO.getIsContinueInsert());
		model.addAttribute("resultVO", resultVO);
		
		return "rfc3/cms/mall/setup/result";
	}

	@RequestMapping("/cms/mall/setup/update.sko")
	public String mallSetupUpdate( @ModelAttribute("MallSetupVO") MallSetupVO mallSetupVO,  HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {
		
		
		// Replaces the request-bound VO with the stored record, so the form shows saved values
		// rather than request parameters.
		mallSetupVO = goodsService.selectMallSetup(mallSetupVO);
		
		mallSetupVO.setCommand("update");
		model.addAttribute("mallSetupVO",  mallSetupVO);
		
		return "rfc3/cms/mall/setup/write";
	}

	@RequestMapping("/cms/mall/setup/updateAct.sko")
	public String mallSetupUpdateAct( @ModelAttribute("MallSetupVO") MallSetupVO mallSetupVO,  HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {
		
		
				
		ResultVO resultVO = new ResultVO();
		resultVO.setTarget("parent.opener");
		resultVO.setCommand("update");
		resultVO.setMessage("정보가 수정되었습니다.");
		
		
		
		// Same upload steps as the insert handler, but there is no duplicate-key check: the update
		// always runs.
		String rootPath =  egovMessageSource.getMessage("Globals.RootPath");
		String uploadPath =  egovMessageSource.getMessage("Globals.UploadPath");
		UploadFile uploadFile = new UploadFile();
		List<FileInfoVO> fileInfoList = new ArrayList<FileInfoVO>();
		
		Assert.state(request instanceof MultipartHttpServletRequest, "request !instanceof MultipartHttpServletRequest");
		MultipartHttpServletRequest multiRequest = (MultipartHttpServletRequest) request;
		if (multiRequest.getFileMap() != null && multiRequest.getFileMap().size() > 0) {		
			fileInfoList = uploadFile.uploadFile(multiRequest, rootPath+uploadPath+ "/mall_data/setup/", "");
			if (fileInfoList != null && fileInfoList.size() > 0) {				
				FileInfoVO fileInfoVO = fileInfoList.get(0);
				if (!fileInfoVO.getFileNm().equals("")) {
					mallSetupVO.setSetupFilePath(uploadPath+ "/mall_data/setup/"+fileInfoVO.getFileMaskNm());					
				} 							
			}			
		}	
		
		// The success message is put in the model before the update; if the update throws, the
		// exception leaves the method and this view is not returned.
		model.addAttribute("resultVO",  resultVO);
		goodsService.updateMallSetup(mallSetupVO);
		
		return "rfc3/cms/mall/setup/result";	
				
	}

	
	@RequestMapping("/cms/mall/setup/deleteAct.sko")
	public String mallSetupDeleteAct( @ModelAttribute("MallSetupVO") MallSetupVO mallSetupVO,  HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {
		

				
		ResultVO resultVO = new ResultVO();
		// Unlike write and update, which aim at parent.opener, the delete result targets parent.
		resultVO.setTarget("parent");
		resultVO.setCommand("delete");
		resultVO.setMessage("설정 정보가 삭제 되었습니다.");
		model.addAttribute("resultVO",  resultVO);
	
			
		goodsService.deleteMallSetup(mallSetupVO);
		
		return "rfc3/cms/mall/setup/result";	
				
	}
	
	
	
}
