/*
 * Handles listing, form display, insert, update, delete and result messages for a four-level
 * category hierarchy: a top-level category and three nested code levels, each with its own VO,
 * view folder and id generator. Each level's handlers are overloads told apart by VO type and
 * reached by their own URL. A list handler counts matching rows, builds paging indexes into the VO
 * and fetches one page. An action handler changes data and then redirects to the result page for
 * its level. That page turns a message key from the query string into display text, and the form
 * handlers load parent code lists for the dropdowns.
 */
package egovframework.rfc3.category.web;

import egovframework.rfc3.category.service.CategoryService;
import egovframework.rfc3.category.vo.CategoryCode1VO;
import egovframework.rfc3.category.vo.CategoryCode2VO;
import egovframework.rfc3.category.vo.CategoryCode3VO;
import egovframework.rfc3.category.vo.CategoryVO;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.login.vo.SessionVO;
import egovframework.rte.fdl.idgnr.EgovIdGnrService;
import egovframework.rte.ptl.mvc.tags.ui.pagination.PaginationInfo;

import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.SessionAttributes;
import org.springmodules.validation.commons.DefaultBeanValidator;

/**
 * Because SessionVO is declared as a session attribute type, any model attribute of that type is
 * kept in the HTTP session across requests handled here.
 */
@Controller
@SessionAttributes(types = SessionVO.class)
public class CategoryController {
	
		/**
		 * Turns the message key carried in a result URL, such as success.common.insert, into the
		 * text shown by the result view.
		 */
		@Resource(name="egovMessageSource")
		EgovMessageSource egovMessageSource;
		
		
		/**
		 * Written to only by the top-level list handler, which logs the requested menu mode.
		 */
		protected Log log = LogFactory.getLog(this.getClass());
		
		@Autowired
		private DefaultBeanValidator beanValidator;
		
		
		
		private SessionVO sessionVO;
		
		/**
		 * All reads and writes go through this service, which takes each of the four VO types
		 * through the same overloaded method names.
		 */
		@Resource(name = "CategoryService")
		private CategoryService categoryService;
	    
		/**
		 * This generator and the three below it each supply surrogate ids for one level, and only
		 * the matching writeAct handler calls it, once per successful insert.
		 */
		@Resource(name = "RFCCategoryCommonGnrService")
		private EgovIdGnrService egovIdgenCategoryCommonService;
		
		@Resource(name = "RFCCategoryCommon1GnrService")
		private EgovIdGnrService egovIdgenCategoryCommon1Service;
		
		@Resource(name = "RFCCategoryCommon2GnrService")
		private EgovIdGnrService egovIdgenCategoryCommon2Service;
		
		@Resource(name = "RFCCategoryCommon3GnrService")
		private EgovIdGnrService egovIdgenCategoryCommon3Service;
	    

		
		/**
		 * Lists top-level categories one page at a time: count the rows, derive the page window,
		 * clamp the page number, then fetch the page.
		 */
		@RequestMapping("/iam/category/list.sko")
		public String selectCategoryList(@ModelAttribute("CategoryVO") CategoryVO categoryVO, ModelMap model)
			throws Exception {
			
			log.info("menuSearch ::: " + categoryVO.getMenuMode());
			
			categoryVO.setMenuMode(categoryVO.getMenuMode());
			// The count uses the same VO filters as the page query that follows, so the total and
			// the page agree on which rows match.
			int totCnt = categoryService.selectCategoryCommonTotCnt(categoryVO);
			PaginationInfo paginationInfo = new PaginationInfo();
			
			// The VO's page index, page unit and page size drive PaginationInfo, whose first index
			// is (page - 1) * unit; page 3 with 10 rows per page gives first index 20 and last
			// index 30 for the query.
			paginationInfo.setCurrentPageNo(categoryVO.getPageIndex());
			paginationInfo.setRecordCountPerPage(categoryVO.getPageUnit());
			paginationInfo.setPageSize(categoryVO.getPageSize());
			categoryVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
			categoryVO.setLastIndex(paginationInfo.getLastRecordIndex());
			categoryVO.setRecordCountPerPage(paginationInfo.getRecordCountPerPage());
			
			// When no sort column is requested, the top level falls back to empty sort strings,
			// not to a default column as the code levels do.
			if(categoryVO.getOrderField() == null || categoryVO.getOrderField().length() == 0) {
				
				categoryVO.setOrderField("");
				categoryVO.setOrderSort("");
			}			
			
			paginationInfo.setTotalRecordCount(totCnt); // 이부분에 count변수로 구해진 totCnt가 들어오면서 계산이 다시 됨.
			
			// If the requested page lies past the last page, both the VO and the paginator move to
			// the last page and the first index is worked out again; with 23 rows at 10 per page
			// the last page is 3, so a request for page 5 becomes page 3 and first index 20.
			if(paginationInfo.getCurrentPageNo() > paginationInfo.getTotalPageCount()) {
				categoryVO.setPageIndex(paginationInfo.getTotalPageCount());
				paginationInfo.setCurrentPageNo(paginationInfo.getTotalPageCount());
				categoryVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
			}
			
			// The view needs paginationInfo, which now holds the total, to draw page links, and it
			// needs the VO to refill the search fields.
			model.addAttribute("paginationInfo", paginationInfo);
			model.addAttribute("categoryVO", categoryVO);
			
			
			List<CategoryVO> categoryList = null;
			
				// This runs only after the clamp, so the query uses the corrected first index.
				categoryList = categoryService.selectCategoryCommonList(categoryVO);
			
			model.addAttribute("categoryList", categoryList);
			
			return "rfc3/iam/category/list";
		}
		
		
		/**
		 * Same paging flow as the top-level list, but the default sort is CATE1_IDX ascending.
		 */
		@RequestMapping("/iam/category/list1.sko")
		public String selectCategoryList(@ModelAttribute("CategoryCode1VO") CategoryCode1VO categoryCode1VO, ModelMap model)
			throws Exception {
			
			int totCnt = categoryService.selectCategoryCommonTotCnt(categoryCode1VO);
			PaginationInfo paginationInfo = new PaginationInfo();
			
			paginationInfo.setCurrentPageNo(categoryCode1VO.getPageIndex());
			paginationInfo.setRecordCountPerPage(categoryCode1VO.getPageUnit());
			paginationInfo.setPageSize(categoryCode1VO.getPageSize());
			categoryCode1VO.setFirstIndex(paginationInfo.getFirstRecordIndex());
			categoryCode1VO.setLastIndex(paginationInfo.getLastRecordIndex());
			categoryCode1VO.setRecordCountPerPage(paginationInfo.getRecordCountPerPage());
			
			if(categoryCode1VO.getOrderField() == null || categoryCode1VO.getOrderField().length() == 0) {
				
				categoryCode1VO.setOrderField("CATE1_IDX");
				categoryCode1VO.setOrderSort("ASC");
			}			
			
			paginationInfo.setTotalRecordCount(totCnt); // 이부분에 count변수로 구해진 totCnt가 들어오면서 계산이 다시 됨.
			
			if(paginationInfo.getCurrentPageNo() > paginationInfo.getTotalPageCount()) {
				categoryCode1VO.setPageIndex(paginationInfo.getTotalPageCount());
				paginationInfo.setCurrentPageNo(paginationInfo.getTotalPageCount());
				categoryCode1VO.setFirstIndex(paginationInfo.getFirstRecordIndex());
			}
			
			model.addAttribute("paginationInfo", paginationInfo);
			model.addAttribute("categoryCode1VO", categoryCode1VO);
			
			
			List<CategoryCode1VO> categoryList = null;
			
				categoryList = categoryService.selectCategoryCommonList(categoryCode1VO);
			
			model.addAttribute("categoryList", categoryList);
			
			return "rfc3/iam/category/list1";
		}
		

		/**
		 * Same paging flow for the second code level, with CATE2_IDX ascending as the default
		 * sort.
		 */
		@RequestMapping("/iam/category/list2.sko")
		public String selectCategoryList(@ModelAttribute("CategoryCode2VO") CategoryCode2VO categoryCode2VO, ModelMap model)
			throws Exception {
			
			int totCnt = categoryService.selectCategoryCommonTotCnt(categoryCode2VO);
			PaginationInfo paginationInfo = new PaginationInfo();
			
			paginationInfo.setCurrentPageNo(categoryCode2VO.getPageIndex());
			paginationInfo.setRecordCountPerPage(categoryCode2VO.getPageUnit());
			paginationInfo.setPageSize(categoryCode2VO.getPageSize());
			categoryCode2VO.setFirstIndex(paginationInfo.getFirstRecordIndex());
			categoryCode2VO.setLastIndex(paginationInfo.getLastRecordIndex());
			categoryCode2VO.setRecordCountPerPage(paginationInfo.getRecordCountPerPage());
			
			if(categoryCode2VO.getOrderField() == null || categoryCode2VO.getOrderField().length() == 0) {
				
				categoryCode2VO.setOrderField("CATE2_IDX");
				categoryCode2VO.setOrderSort("ASC");
			}			
			
			paginationInfo.setTotalRecordCount(totCnt); // 이부분에 count변수로 구해진 totCnt가 들어오면서 계산이 다시 됨.
			
			if(paginationInfo.getCurrentPageNo() > paginationInfo.getTotalPageCount()) {
				categoryCode2VO.setPageIndex(paginationInfo.getTotalPageCount());
				paginationInfo.setCurrentPageNo(paginationInfo.getTotalPageCount());
				categoryCode2VO.setFirstIndex(paginationInfo.getFirstRecordIndex());
			}
			
			model.addAttribute("paginationInfo", paginationInfo);
			model.addAttribute("categoryCode2VO", categoryCode2VO);
			
			
			List<CategoryCode2VO> categoryList = null;
			
				categoryList = categoryService.selectCategoryCommonList(categoryCode2VO);
			
			model.addAttribute("categoryList", categoryList);
			
			return "rfc3/iam/category/list2";
		}
		

		/**
		 * Same paging flow for the third code level, with CATE3_IDX ascending as the default sort.
		 */
		@RequestMapping("/iam/category/list3.sko")
		public String selectCategoryList(@ModelAttribute("CategoryCode3VO") CategoryCode3VO categoryCode3VO, ModelMap model)
			throws Exception {
			
			int totCnt = categoryService.selectCategoryCommonTotCnt(categoryCode3VO);
			PaginationInfo paginationInfo = new PaginationInfo();
			
			paginationInfo.setCurrentPageNo(categoryCode3VO.getPageIndex());
			paginationInfo.setRecordCountPerPage(categoryCode3VO.getPageUnit());
			paginationInfo.setPageSize(categoryCode3VO.getPageSize());
			categoryCode3VO.setFirstIndex(paginationInfo.getFirstRecordIndex());
			categoryCode3VO.setLastIndex(paginationInfo.getLastRecordIndex());
			categoryCode3VO.setRecordCountPerPage(paginationInfo.getRecordCountPerPage());
			
			if(categoryCode3VO.getOrderField() == null || categoryCode3VO.getOrderField().length() == 0) {
				
				categoryCode3VO.setOrderField("CATE3_IDX");
				categoryCode3VO.setOrderSort("ASC");
			}			
			
			paginationInfo.setTotalRecordCount(totCnt); // 이부분에 count변수로 구해진 totCnt가 들어오면서 계산이 다시 됨.
			
			if(paginationInfo.getCurrentPageNo() > paginationInfo.getTotalPageCount()) {
				categoryCode3VO.setPageIndex(paginationInfo.getTotalPageCount());
				paginationInfo.setCurrentPageNo(paginationInfo.getTotalPageCount());
				categoryCode3VO.setFirstIndex(paginationInfo.getFirstRecordIndex());
			}
			
			model.addAttribute("paginationInfo", paginationInfo);
			model.addAttribute("categoryCode3VO", categoryCode3VO);
			
			
			List<CategoryCode3VO> categoryList = null;
			
				categoryList = categoryService.selectCategoryCommonList(categoryCode3VO);
			
			model.addAttribute("categoryList", categoryList);
			
			return "rfc3/iam/category/list3";
		}		
		
		
		/**
		 * Shows the top-level form, empty for a new entry or filled from the stored row when
		 * command is update.
		 */
		@RequestMapping("/iam/category/write.sko")
		public String selectCategoryWrite(@ModelAttribute("CategoryVO") CategoryVO categoryVO, ModelMap model)
			throws Exception {
			
			
			
			// The request must carry a command value, because equals is called on it directly; any
			// value other than update leaves the bound VO as it is.
			if(categoryVO.getCommand().equals("update")) {
				
				
				
				// The bound VO is swapped for the row the service loads from it, and the command
				// is set again so the view stays in update mode on the loaded object.
				categoryVO = categoryService.selectCategoryCommonVO(categoryVO);
				
				categoryVO.setCommand("update");
				
			}
			
			model.addAttribute("categoryVO", categoryVO);


			return "rfc3/iam/category/write";
		}
		
		
		/**
		 * The level-1 form also needs the list of top-level categories to choose a parent from.
		 */
		@RequestMapping("/iam/category/write1.sko")
		public String selectCategoryWrite(@ModelAttribute("CategoryCode1VO") CategoryCode1VO categoryCode1VO, ModelMap model)
			throws Exception {
			
			
			
			if(categoryCode1VO.getCommand().equals("update")) {
				
				
				
				categoryCode1VO = categoryService.selectCategoryCommonVO(categoryCode1VO);
				
				categoryCode1VO.setCommand("update");
				
			}

			// A CategoryVO with no fields set is passed as the filter for the top-level code list.
			CategoryVO categoryVO = new CategoryVO();

			List<CategoryVO> cateCodeList = null;

			

			cateCodeList = categoryService.selectCategoryCommonListVO(categoryVO);

			model.addAttribute("cateCodeList", cateCodeList);
			
			model.addAttribute("categoryCode1VO", categoryCode1VO);
			
			
			return "rfc3/iam/category/write1";
		}		


		/**
		 * The level-2 form loads the top-level list plus the level-1 codes under the category the
		 * edited record already belongs to.
		 */
		@RequestMapping("/iam/category/write2.sko")
		public String selectCategoryWrite(@ModelAttribute("CategoryCode2VO") CategoryCode2VO categoryCode2VO, ModelMap model)
			throws Exception {
			
			
			
			if(categoryCode2VO.getCommand().equals("update")) {
				
				
				
				categoryCode2VO = categoryService.selectCategoryCommonVO(categoryCode2VO);
				
				categoryCode2VO.setCommand("update");
				
			}

			CategoryVO categoryVO = new CategoryVO();
			CategoryCode1VO categoryCode1VO = new CategoryCode1VO();
			

			List<CategoryVO> cateCodeList = null;
			List<CategoryCode1VO> cateCodeList1 = null;
			
			

			cateCodeList = categoryService.selectCategoryCommonListVO(categoryVO);
			
			// The level-1 choices are filtered by the record's top-level code, so in update mode
			// they come from the loaded row and in create mode from the request.
			categoryCode1VO.setCateCd(categoryCode2VO.getCateCd());
			
			cateCodeList1 = categoryService.selectCategoryCommonListVO(categoryCode1VO);

			model.addAttribute("cateCodeList", cateCodeList);
			model.addAttribute("cateCodeList1", cateCodeList1);		

			model.addAttribute("categoryCode2VO", categoryCode2VO);
			
			
			
			
			return "rfc3/iam/category/write2";
		}		
		
		/**
		 * The level-3 form loads three dropdown lists, each narrowed by the codes already on the
		 * record being edited or created.
		 */
		@RequestMapping("/iam/category/write3.sko")
		public String selectCategoryWrite(@ModelAttribute("CategoryCode3VO") CategoryCode3VO categoryCode3VO, ModelMap model)
			throws Exception {
			
			
			
			if(categoryCode3VO.getCommand().equals("update")) {
				
				
				
				categoryCode3VO = categoryService.selectCategoryCommonVO(categoryCode3VO);
				
				categoryCode3VO.setCommand("update");
				
			}

			CategoryVO categoryVO = new CategoryVO();
			CategoryCode1VO categoryCode1VO = new CategoryCode1VO();
			CategoryCode2VO categoryCode2VO = new CategoryCode2VO();
			

			List<CategoryVO> cateCodeList = null;
			List<CategoryCode1VO> cateCodeList1 = null;
			List<CategoryCode2VO> cateCodeList2 = null;
			
			

			cateCodeList = categoryService.selectCategoryCommonListVO(categoryVO);
			
			// The level-1 filter carries both the category code and the level-1 code.
			categoryCode1VO.setCateCd(categoryCode3VO.getCateCd());
			categoryCode1VO.setCate1Cd(categoryCode3VO.getCate1Cd());
			
			cateCodeList1 = categoryService.selectCategoryCommonListVO(categoryCode1VO);

			// The level-2 filter copies all three parent codes from the level-3 record before the
			// query.
			categoryCode2VO.setCateCd(categoryCode3VO.getCateCd());
			categoryCode2VO.setCate1Cd(categoryCode3VO.getCate1Cd());
			categoryCode2VO.setCate2Cd(categoryCode3VO.getCate2Cd());
			
			cateCodeList2 = categoryService.selectCategoryCommonListVO(categoryCode2VO);

			model.addAttribute("cateCodeList", cateCodeList);
			model.addAttribute("cateCodeList1", cateCodeList1);
			model.addAttribute("cateCodeList2", cateCodeList2);		

			model.addAttribute("categoryCode3VO", categoryCode3VO);
			
			
			return "rfc3/iam/category/write3";
		}
		
		

		/**
		 * Inserts a top-level category unless a matching row already exists, then redirects so
		 * that a browser refresh does not repeat the insert.
		 */
		@RequestMapping("/iam/category/writeAct.sko")
		public String selectCategoryWriteAct(@ModelAttribute("CategoryVO") CategoryVO categoryVO, ModelMap model)
			throws Exception {
				
		
			// Any row matching the submitted VO counts as a duplicate, so even one hit stops the
			// insert.
			int catecnt = categoryService.selectCategoryCommonTotCnt(categoryVO);

			if(catecnt > 0){


				// In continue-insert mode a duplicate goes to the result page with a failure key;
				// otherwise the request is forwarded back to the form with the error key in the
				// model.
				if(categoryVO.getIsContinueInsert()!= null && categoryVO.getIsContinueInsert().equals("Y")){
				return "redirect:/iam/category/result.sko?command=write&message=fail.board.idDuplicate&isContinueInsert=" + categoryVO.getIsContinueInsert();
				}else {
				model.addAttribute("error", "fail.board.idDuplicate");
				// A forward keeps the same request, so the form handler sees the submitted fields
				// again and can show them with the error.
				return "forward:/iam/category/write.sko";
				}

			}

			// 고유 아이디 생성
				long cateSid = egovIdgenCategoryCommonService.getNextLongId();
				
				// The id comes from the generator only after the duplicate check has passed, so a
				// rejected insert uses no id.
				categoryVO.setCateSid(cateSid);
				
				// The creation date is set on the server from the current time, not taken from the
				// request.
				categoryVO.setCateDate(new Date());
				
				// insert 작업
				categoryService.insertCategorysList(categoryVO);
				
				
				model.addAttribute("categoryVO", categoryVO);	
				
				// String concatenation writes the text null into the query when isContinueInsert
				// was not sent.
				return "redirect:/iam/category/result.sko?command=write&message=success.common.insert&isContinueInsert=" + categoryVO.getIsContinueInsert();
					
		} 
		
		
		/**
		 * Level-1 insert, the same flow as the top level, using the level-1 generator and the
		 * result1 page.
		 */
		@RequestMapping("/iam/category/writeAct1.sko")
		public String selectCategoryWriteAct(@ModelAttribute("CategoryCode1VO") CategoryCode1VO categoryCode1VO, ModelMap model)
			throws Exception {
				
		
			int catecnt = categoryService.selectCategoryCommonTotCnt(categoryCode1VO);
			
			

			if(catecnt > 0){


				if(categoryCode1VO.getIsContinueInsert()!= null && categoryCode1VO.getIsContinueInsert().equals("Y")){
				return "redirect:/iam/category/result1.sko?command=write&message=fail.board.idDuplicate&isContinueInsert=" + categoryCode1VO.getIsContinueInsert();
				}else {
				model.addAttribute("error", "fail.board.idDuplicate");
				return "forward:/iam/category/write1.sko";
				}

			}

			// 고유 아이디 생성
				long cate1Sid = egovIdgenCategoryCommon1Service.getNextLongId();
				
				categoryCode1VO.setCate1Sid(cate1Sid);
				categoryCode1VO.setCate1Date(new Date());
				
				// insert 작업
				categoryService.insertCategorysList(categoryCode1VO);
				
				
				model.addAttribute("categoryCode1VO", categoryCode1VO);	
				
				return "redirect:/iam/category/result1.sko?command=write&message=success.common.insert&isContinueInsert=" + categoryCode1VO.getIsContinueInsert();
					
		} 
		

		/**
		 * Level-2 insert, the same flow, using the level-2 generator and the result2 page.
		 */
		@RequestMapping("/iam/category/writeAct2.sko")
		public String selectCategoryWriteAct(@ModelAttribute("CategoryCode2VO") CategoryCode2VO categoryCode2VO, ModelMap model)
			throws Exception {
				
		
			int catecnt = categoryService.selectCategoryCommonTotCnt(categoryCode2VO);
			
			

			if(catecnt > 0){


				if(categoryCode2VO.getIsContinueInsert()!= null && categoryCode2VO.getIsContinueInsert().equals("Y")){
				return "redirect:/iam/category/result2.sko?command=write&message=fail.board.idDuplicate&isContinueInsert=" + categoryCode2VO.getIsContinueInsert();
				}else {
				model.addAttribute("error", "fail.board.idDuplicate");
				return "forward:/iam/category/write2.sko";
				}

			}

			// 고유 아이디 생성
				long cate2Sid = egovIdgenCategoryCommon2Service.getNextLongId();
				
				categoryCode2VO.setCate2Sid(cate2Sid);
				categoryCode2VO.setCate2Date(new Date());
				
				// insert 작업
				categoryService.insertCategorysList(categoryCode2VO);
				
				
				model.addAttribute("categoryCode2VO", categoryCode2VO);	
				
				return "redirect:/iam/category/result2.sko?command=write&message=success.common.insert&isContinueInsert=" + categoryCode2VO.getIsContinueInsert();
					
		} 
		

		/**
		 * Level-3 insert, the same flow, using the level-3 generator and the result3 page.
		 */
		@RequestMapping("/iam/category/writeAct3.sko")
		public String selectCategoryWriteAct(@ModelAttribute("CategoryCode3VO") CategoryCode3VO categoryCode3VO, ModelMap model)
			throws Exception {
				
		
			int catecnt = categoryService.selectCategoryCommonTotCnt(categoryCode3VO);
			
			

			if(catecnt > 0){


				if(categoryCode3VO.getIsContinueInsert()!= null && categoryCode3VO.getIsContinueInsert().equals("Y")){
				return "redirect:/iam/category/result3.sko?command=write&message=fail.board.idDuplicate&isContinueInsert=" + categoryCode3VO.getIsContinueInsert();
				}else {
				model.addAttribute("error", "fail.board.idDuplicate");
				return "forward:/iam/category/write3.sko";
				}

			}

			// 고유 아이디 생성
				long cate3Sid = egovIdgenCategoryCommon3Service.getNextLongId();
				
				categoryCode3VO.setCate3Sid(cate3Sid);
				categoryCode3VO.setCate3Date(new Date());
				
				// insert 작업
				categoryService.insertCategorysList(categoryCode3VO);
				
				
				model.addAttribute("categoryCode3VO", categoryCode3VO);	
				
				return "redirect:/iam/category/result3.sko?command=write&message=success.common.insert&isContinueInsert=" + categoryCode3VO.getIsContinueInsert();
					
		} 
		
		
		
		
		/**
		 * Deletes whatever the service matches from the bound VO, then redirects with the delete
		 * success key and no isContinueInsert value.
		 */
		@RequestMapping("/iam/category/deleteAct.sko")
		public String selectCategorydelete(@ModelAttribute("CategoryVO") CategoryVO categoryVO, ModelMap model) 
			throws Exception {
			
			categoryService.deleteCommon(categoryVO);


			model.addAttribute("categoryVO", categoryVO);
			
			return "redirect:/iam/category/result.sko?command=delete&message=success.common.delete";
		}
		
		
		/**
		 * Level-1 delete, redirecting to the level-1 result page.
		 */
		@RequestMapping("/iam/category/deleteAct1.sko")
		public String selectCategorydelete(@ModelAttribute("CategoryCode1VO") CategoryCode1VO categoryCode1VO, ModelMap model) 
			throws Exception {
			
			categoryService.deleteCommon(categoryCode1VO);


			model.addAttribute("categoryCode1VO", categoryCode1VO);
			
			return "redirect:/iam/category/result1.sko?command=delete&message=success.common.delete";
		}
		

		/**
		 * Level-2 delete, redirecting to the level-2 result page.
		 */
		@RequestMapping("/iam/category/deleteAct2.sko")
		public String selectCategorydelete(@ModelAttribute("CategoryCode2VO") CategoryCode2VO categoryCode2VO, ModelMap model) 
			throws Exception {
			
			categoryService.deleteCommon(categoryCode2VO);


			model.addAttribute("categoryCode2VO", categoryCode2VO);
			
			return "redirect:/iam/category/result2.sko?command=delete&message=success.common.delete";
		}
		

		/**
		 * Level-3 delete, redirecting to the level-3 result page.
		 */
		@RequestMapping("/iam/category/deleteAct3.sko")
		public String selectCategorydelete(@ModelAttribute("CategoryCode3VO") CategoryCode3VO categoryCode3VO, ModelMap model) 
			throws Exception {
			
			categoryService.deleteCommon(categoryCode3VO);


			model.addAttribute("categoryCode3VO", categoryCode3VO);
			
			return "redirect:/iam/category/result3.sko?command=delete&message=success.common.delete";
		}		
		
		

		
		/**
		 * Saves the submitted top-level fields through the service and redirects with the update
		 * success key; no duplicate check runs here.
		 */
		@RequestMapping("/iam/category/updateAct.sko")
		public String selectCategoryUpdate(@ModelAttribute("CategoryVO") CategoryVO categoryVO, ModelMap model) 
			throws Exception {
			
			
				categoryService.updateCommon(categoryVO);

				model.addAttribute("categoryVO", categoryVO);	
			
			return "redirect:/iam/category/result.sko?command=update&message=success.common.update";						
		}


		/**
		 * The update handlers for the code levels put their VO in the model under a capitalised
		 * name, unlike the list and form handlers.
		 */
		@RequestMapping("/iam/category/updateAct1.sko")
		public String selectCategoryUpdate(@ModelAttribute("CategoryCode1VO") CategoryCode1VO CategoryCode1VO, ModelMap model) 
			throws Exception {
			
			
				categoryService.updateCommon(CategoryCode1VO);

				model.addAttribute("CategoryCode1VO", CategoryCode1VO);	
			
			return "redirect:/iam/category/result1.sko?command=update&message=success.common.update";						
		}
	

		/**
		 * Level-2 update, following the same pattern and redirecting to the result2 page.
		 */
		@RequestMapping("/iam/category/updateAct2.sko")
		public String selectCategoryUpdate(@ModelAttribute("CategoryCode2VO") CategoryCode2VO CategoryCode2VO, ModelMap model) 
			throws Exception {
			
			
				categoryService.updateCommon(CategoryCode2VO);

				model.addAttribute("CategoryCode2VO", CategoryCode2VO);	
			
			return "redirect:/iam/category/result2.sko?command=update&message=success.common.update";						
		}
		

		/**
		 * Level-3 update, following the same pattern and redirecting to the result3 page.
		 */
		@RequestMapping("/iam/category/updateAct3.sko")
		public String selectCategoryUpdate(@ModelAttribute("CategoryCode3VO") CategoryCode3VO CategoryCode3VO, ModelMap model) 
			throws Exception {
			
			
				categoryService.updateCommon(CategoryCode3VO);

				model.addAttribute("CategoryCode3VO", CategoryCode3VO);	
			
			return "redirect:/iam/category/result3.sko?command=update&message=success.common.update";						
		}		
		
		
		/**
		 * Reads command, message key and isContinueInsert from the redirect query string into the
		 * model for the shared result view.
		 */
		@RequestMapping("/iam/category/result.sko")
		public String resultPage(@ModelAttribute("CategoryVO") CategoryVO categoryVO, ModelMap model) 
			throws Exception {
			
			model.addAttribute("command", categoryVO.getCommand());
			// The message key is resolved here, so the view gets display text rather than the key.
			model.addAttribute("messageStr", egovMessageSource.getMessage(categoryVO.getMessage()));
			model.addAttribute("isContinueInsert", categoryVO.getIsContinueInsert());
			
			
			return "rfc3/iam/category/result";
		}
		
		/**
		 * All four result handlers render the same view and differ only in the VO type that binds
		 * the query.
		 */
		@RequestMapping("/iam/category/result1.sko")
		public String resultPage(@ModelAttribute("CategoryCode1VO") CategoryCode1VO categoryCode1VO, ModelMap model) 
			throws Exception {
			
			model.addAttribute("command", categoryCode1VO.getCommand());
			model.addAttribute("messageStr", egovMessageSource.getMessage(categoryCode1VO.getMessage()));
			model.addAttribute("isContinueInsert", categoryCode1VO.getIsContinueInsert());
			
			
			return "rfc3/iam/category/result";
		}
		
		
		@RequestMapping("/iam/category/result2.sko")
		public String resultPage(@ModelAttribute("CategoryCode2VO") CategoryCode2VO categoryCode2VO, ModelMap model) 
			throws Exception {
			
			model.addAttribute("command", categoryCode2VO.getCommand());
			model.addAttribute("messageStr", egovMessageSource.getMessage(categoryCode2VO.getMessage()));
			model.addAttribute("isContinueInsert", categoryCode2VO.getIsContinueInsert());
			
			
			return "rfc3/iam/category/result";
		}
		

		@RequestMapping("/iam/category/result3.sko")
		public String resultPage(@ModelAttribute("CategoryCode3VO") CategoryCode3VO categoryCode3VO, ModelMap model) 
			throws Exception {
			
			model.addAttribute("command", categoryCode3VO.getCommand());
			model.addAttribute("messageStr", egovMessageSource.getMessage(categoryCode3VO.getMessage()));
			model.addAttribute("isContinueInsert", categoryCode3VO.getIsContinueInsert());
			
			
			return "rfc3/iam/category/result";
		}		
		
}
