/*
 * Spring MVC handlers for a shop module. Admin pages under /cms/mall list, create, edit and
 * soft-delete goods, and browse three levels of category tables. Public /mall pages list goods,
 * show one item with its paged reviews, open a purchase popup, and let buyers add or remove a
 * review. Create and edit store the multipart upload under
 * <RootPath><UploadPath>/mall_data/<goodsCode>/, write a file row for each stored file, then call
 * insertDataFile to write a fixed-size thumbnail into its thumbnail/ subfolder. The only shared
 * state is the injected services, id generators and message source; each request fills its own VOs
 * and puts them into the ModelMap for the named view.
 */
package egovframework.rfc3.mall.web;

import com.ibatis.common.beans.ProbeException;
import com.sun.media.jai.codec.FileSeekableStream;
import com.sun.media.jai.codec.ImageCodec;
import com.sun.media.jai.codec.SeekableStream;

import egovframework.rfc3.category.service.CategoryService;
import egovframework.rfc3.category.vo.CategoryCode1VO;
import egovframework.rfc3.category.vo.CategoryCode2VO;
import egovframework.rfc3.category.vo.CategoryCode3VO;
import egovframework.rfc3.category.vo.CategoryVO;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.common.util.FileInfoVO;
import egovframework.rfc3.common.util.RFConstants;
import egovframework.rfc3.common.util.UploadFile;
import egovframework.rfc3.iam.security.userdetails.util.EgovUserDetailsHelper;
import egovframework.rfc3.login.vo.SessionVO;
import egovframework.rfc3.mall.service.GoodsService;
import egovframework.rfc3.mall.vo.BuyInfoVO;
import egovframework.rfc3.mall.vo.GoodsFileVO;
import egovframework.rfc3.mall.vo.GoodsNoteVO;
import egovframework.rfc3.mall.vo.GoodsVO;
import egovframework.rfc3.mall.vo.MallSearchVO;
import egovframework.rfc3.mall.vo.ResultVO;
import egovframework.rfc3.menu.web.CmsManager;
import egovframework.rte.fdl.idgnr.EgovIdGnrService;
import egovframework.rte.ptl.mvc.tags.ui.pagination.PaginationInfo;

import java.awt.Graphics2D;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;
import javax.imageio.ImageIO;
import javax.media.jai.JAI;
import javax.media.jai.RenderedOp;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.stereotype.Service;
import org.springframework.ui.ModelMap;
import org.springframework.util.Assert;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.SessionAttributes;
import org.springframework.web.multipart.MultipartHttpServletRequest;
import org.springmodules.validation.commons.DefaultBeanValidator;

/**
 * Registered both as an MVC controller and as a bean named "GoodsController". Model attributes of
 * type SessionVO are kept in the HTTP session between requests.
 */
@Controller
@Service("GoodsController")
@SessionAttributes(types = SessionVO.class)
public class GoodsController {

	/**
	 * Supplies user-facing messages and the Globals.* settings (root and upload paths, allowed
	 * image extensions, thumbnail size) that the upload and thumbnail code reads.
	 */
	@Resource(name = "egovMessageSource")
    EgovMessageSource egovMessageSource;
	
	/** goodsService */
    @Resource(name = "GoodsService")
    private GoodsService goodsService;
    
    /**
     * Issues the string goods code in goodswriteAct. That code is both the record key and the name
     * of the goods' upload folder.
     */
    @Resource(name = "RFCGoodsIdGnrService")
	private EgovIdGnrService	egovIdgenGoodsService;

    /**
     * Issues the long file sid for each newly inserted goods file row, in both goodswriteAct and
     * goodsUpdateAct.
     */
    @Resource(name = "RFCGoodsFileIdGnrService")
	private EgovIdGnrService	egovIdgenFileService;

    /**
     * Issues the long note sid for each review that noteWriteAct inserts.
     */
    @Resource(name = "RFCGoodsNoteGnrService")
	private EgovIdGnrService	egovIdgenNoteService;

	/** categoryService */
    @Resource(name = "CategoryService")
	private CategoryService categoryService;

    /**
     * Commons-validator rules are applied through it only in goodswriteAct; goodsUpdateAct saves
     * without this check.
     */
    @Autowired
	private DefaultBeanValidator beanValidator;
    
    /**
     * Logger keyed to the runtime class. It is used for the category-list trace and for thumbnail
     * failures.
     */
    protected Log log = LogFactory.getLog(this.getClass());

	/**
	 * 상품 조회
	 * @param goodsVO
	 * @param mallSearchVO
	 * @param request
	 * @param response
	 * @param model
	 * @return
	 * @throws Exception
	 */
    @RequestMapping(value={"/cms/mall/goods/list.sko","/mall/list.*"})
    public String goodsList(@ModelAttribute("goodsVO") GoodsVO goodsVO, @ModelAttribute("mallSearchVO") MallSearchVO mallSearchVO, HttpServletRequest request,HttpServletResponse response, ModelMap model) throws Exception {

    	// Both the admin list and the public list stop with a ProbeException carrying the
    	// cms.isnot.compmall message when isUseComponent reports the mall module as off.
    	if (!this.isUseComponent())
    		throw new ProbeException(this.egovMessageSource.getMessage("cms.isnot.compmall"));
    	
        /** pageing */
        PaginationInfo paginationInfo = new PaginationInfo();
        // Paging is set up before the count so the first and last record indexes can be copied
        // into the query VO. With page 3 and 12 records per page, the first index is (3-1)*12 = 24
        // and the last index is 3*12 = 36.
        paginationInfo.setCurrentPageNo(goodsVO.getPageIndex());
        //cms모드가 아니면 수동적용
    	if(request.getRequestURI().indexOf("cms")>=0)
        	paginationInfo.setRecordCountPerPage(goodsVO.getPageUnit());
    	else
    		paginationInfo.setRecordCountPerPage(12);
        
        // Page size is the number of page links in the pager, taken from the request in both
        // modes.
        paginationInfo.setPageSize(goodsVO.getPageSize());

		goodsVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		goodsVO.setLastIndex(paginationInfo.getLastRecordIndex());
		// The record count per page is copied back so the list query uses 12 on public pages, even
		// when the request sent a different page unit.
		goodsVO.setRecordCountPerPage(paginationInfo.getRecordCountPerPage());

		// The count is stored on mallSearchVO, which the public branch puts back into the model.
		// It is also given to the pager, which derives the total page count from it.
		int totalPage = this.goodsService.selectGoodsTotal(goodsVO);
		mallSearchVO.setGoodsCount(totalPage);
		
		paginationInfo.setTotalRecordCount(totalPage);

		/** last page no setting */
		if (paginationInfo.getCurrentPageNo() > paginationInfo.getTotalPageCount()) {
			// A page past the end is pulled back to the last page and its first index is
			// recomputed, so the list query returns that last page. For example, 30 goods at 12
			// per page make 3 pages, so page 5 becomes page 3 with first index 24.
			goodsVO.setPageIndex(paginationInfo.getTotalPageCount());
			paginationInfo.setCurrentPageNo(paginationInfo.getTotalPageCount());
			goodsVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		}
		
		/** result paging */
		model.addAttribute("paginationInfo",paginationInfo);
		
		/** model dataset */
		List<GoodsVO> tempVOList = new ArrayList<GoodsVO>();
		List<GoodsVO> goodsVOList = new ArrayList<GoodsVO>();
		
		tempVOList = this.goodsService.selectGoodsList(goodsVO);
		
		// Each goods row gets its file list through a separate selectGoodsFileList call, so a page
		// of 12 goods issues 12 more queries.
		for(GoodsVO tempGoodsVO:tempVOList)	{
			tempGoodsVO.setGoodsFileVOList(this.goodsService.selectGoodsFileList(tempGoodsVO));
			goodsVOList.add(tempGoodsVO);
		}
		
		model.addAttribute("goodsVOList",goodsVOList);

		// A URI that contains "cms" anywhere selects the admin view. Any other URI renders the
		// public list, with CMS content loaded into the model first.
		if(request.getRequestURI().indexOf("cms")>=0)
			return "rfc3/cms/mall/goods/list";
		else
		{
	        /** CMS 내용을 가져온다. */
	        CmsManager cm = new CmsManager(request);
	        // Loads CMS content for the menu code and contents sid bound into mallSearchVO;
	        // goodsView makes the same call for the item page.
	        cm.setCMS(mallSearchVO.getMenuCd(), mallSearchVO.getContentsSid(),request, model);

	        model.addAttribute("mallSearchVO", mallSearchVO);
			return "rfc3/user/mall/goods/list";
		}
    }
    
	/**
	 * 상품 업로드 화면 호출
	 * @param goodsVO
	 * @param request
	 * @param response
	 * @param model
	 * @return
	 * @throws Exception
	 */
    @RequestMapping(value="/cms/mall/goods/write.sko")
    public String goodswrite(@ModelAttribute("goodsVO") GoodsVO goodsVO, HttpServletRequest request,HttpServletResponse response, ModelMap model) throws Exception {

    	if (!this.isUseComponent())
    		throw new ProbeException(this.egovMessageSource.getMessage("cms.isnot.compmall"));
    	
        // The write view is shared with goodsUpdate, which sets "update" instead; the command
        // value is what tells the two uses apart.
        goodsVO.setCommand("write");
        return "rfc3/cms/mall/goods/write";
    }

	/**
	 * 상품 업로드 처리
	 * @param goodsVO
	 * @param bindingResult
	 * @param request
	 * @param response
	 * @param model
	 * @return
	 * @throws Exception
	 */
    @RequestMapping(value="/cms/mall/goods/writeAct.sko")
    public String goodswriteAct(@ModelAttribute("goodsVO") GoodsVO goodsVO, BindingResult bindingResult, HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {
    	
    	if (!this.isUseComponent())
    		throw new ProbeException(this.egovMessageSource.getMessage("cms.isnot.compmall"));

    	// Validation errors on any field abort with a ProbeException before a goods code is drawn
    	// or anything is stored.
    	beanValidator.validate(goodsVO, bindingResult);
		
        if (bindingResult.hasFieldErrors())
        	throw new ProbeException(this.egovMessageSource.getMessage("cms.isnot.binddata"));
    	
       	/** 업무 코드 생성 */
        goodsVO.setGoodsCode(this.egovIdgenGoodsService.getNextStringId());
        
        // The goods code set just before this is drawn ahead of the insert because it also names
        // this item's file folder. Content and note then have every "&lt" replaced by "<" and
        // every "&gt" by ">" before saving. A null content or note ends in a NullPointerException
        // here.
        String note1 = goodsVO.getGoodsContent();
        note1 = note1.replace("&lt", "<");
        note1 = note1.replace("&gt", ">");
        goodsVO.setGoodsContent(note1);

        String note2 = goodsVO.getGoodsNote();
        note2 = note2.replace("&lt", "<");
        note2 = note2.replace("&gt", ">");
        goodsVO.setGoodsNote(note2);
        
     	// The goods row is inserted before any file work. A later failure in the upload part still
     	// leaves the goods saved.
     	this.goodsService.goodsInsert(goodsVO);

     	
     	/** 파일정보가 전송되면 등록 */
        String rootPath = egovMessageSource.getMessage("Globals.RootPath");
    	String uploadPath =  egovMessageSource.getMessage("Globals.UploadPath");
    	UploadFile uploadFile = new UploadFile();
			// A request that is not multipart fails here with IllegalStateException, after the
			// goods row has already been inserted.
			Assert.state(request instanceof MultipartHttpServletRequest, "request !instanceof MultipartHttpServletRequest");
			MultipartHttpServletRequest multiRequest = (MultipartHttpServletRequest) request;

			GoodsFileVO goodsFileVO;
			List<FileInfoVO> fileInfoList = new ArrayList<FileInfoVO>();
			List<FileInfoVO> refFileInfoList = new ArrayList<FileInfoVO>();
			FileInfoVO fileInfoVO;
			
			// The thumbnail folder is created even when no file is sent. If a plain file already
			// holds that path, mkdirs returns false and nothing changes. insertDataFile checks the
			// folder again on its own.
			File dirTemp = new File(rootPath + uploadPath +"/mall_data/"+goodsVO.getGoodsCode()+"/thumbnail/");
			if(!dirTemp.exists() || dirTemp.isFile()){
				dirTemp.mkdirs();
			}
			
			// UploadFile stores the parts under the goods folder, and its returned list drives the
			// records. fileMask gets the stored mask name, fileName the file name, and fileMemo
			// the value of getInputfileNm. insertDataFile later uses fileMask to find the stored
			// file and to name the thumbnail.
			if ((multiRequest.getFileMap() != null) && (multiRequest.getFileMap().size() > 0)) {
				fileInfoList = uploadFile.uploadFile(multiRequest, rootPath+uploadPath+"/mall_data/"+goodsVO.getGoodsCode()+"/", "");
				for (int i = 0; i < fileInfoList.size(); i++) {
					fileInfoVO = fileInfoList.get(i);
					if (!fileInfoVO.getFileNm().equals("")) { // 실제 파일이 등록된경우.
						goodsFileVO = new GoodsFileVO();
						// Each kept file gets a fresh sid. The row is inserted before the
						// thumbnail, so a failed resize, which insertDataFile only logs, still
						// leaves the file recorded.
						goodsFileVO.setFileSid(this.egovIdgenFileService.getNextLongId());
						goodsFileVO.setGoodsCode(goodsVO.getGoodsCode());
						goodsFileVO.setFileMask(fileInfoVO.getFileMaskNm());
						goodsFileVO.setFileName(fileInfoVO.getFileNm());
						goodsFileVO.setFileMemo(fileInfoVO.getInputfileNm());
						
						this.goodsService.goodsFileInsert(goodsFileVO);
						this.insertDataFile(goodsVO,goodsFileVO);
						
					}
				}
			}
     	
     	// The result view gets command write, target opener and action submit. isContinueInsert is
     	// copied unchanged from the submitted form.
     	ResultVO resultVO = new ResultVO();
        resultVO.setCommand("write");
        resultVO.setTarget("opener");
     	resultVO.setAction("submit");
     	resultVO.setMessage(this.egovMessageSource.getMessage("cms.goods.insert"));
     	resultVO.setIsContinueInsert(goodsVO.getIsContinueInsert());
     	
     	model.addAttribute("resultVO", resultVO);
     	
     	return "rfc3/cms/mall/goods/result";
    }
    
	/**
	 * 상품 정보 수정을 위한 데이타 가져오기
	 * @param goodsVO
	 * @param request
	 * @param response
	 * @param model
	 * @return
	 * @throws Exception
	 */
    @RequestMapping(value="/cms/mall/goods/update.sko")
    public String goodsUpdate(@ModelAttribute("goodsVO") GoodsVO goodsVO, HttpServletRequest request,HttpServletResponse response, ModelMap model) throws Exception {

    	if (!this.isUseComponent())
    		throw new ProbeException(this.egovMessageSource.getMessage("cms.isnot.compmall"));
    	
    	// From here on the handler works on the loaded record, not the request-bound one. If
    	// nothing is found, goodsVO becomes null and the category block is skipped.
    	goodsVO = this.goodsService.getGoods(goodsVO);
    	
    	if (goodsVO != null) {

    		// Each category level is resolved to a display name separately. The top level uses
    		// cateCd. Each deeper level sends its own code plus all parent codes; level 2, for
    		// example, sends cateCd, cate1Cd and cate2Cd. A level whose code is null or empty, or
    		// whose lookup returns null, leaves that name unset.
    		if (goodsVO.getGoodsCate() != null && !goodsVO.getGoodsCate().equals("")) {

        		CategoryVO cateVO = new CategoryVO();
    					
    			cateVO.setCateCd(goodsVO.getGoodsCate());
    			
    			cateVO = this.categoryService.selectCategoryCommonVO(cateVO);
   
    			if ( cateVO != null ) {
    				goodsVO.setGoodsCateNm(cateVO.getCateNm());
    			}
    		}
    		
    		if (goodsVO.getGoodsCate1() != null && !goodsVO.getGoodsCate1().equals("")) {

        		CategoryCode1VO cateVO = new CategoryCode1VO();
    			
    			cateVO.setCateCd(goodsVO.getGoodsCate());
    			cateVO.setCate1Cd(goodsVO.getGoodsCate1());
    			
    			cateVO = this.categoryService.selectCategoryCommonVO(cateVO);
   
    			if ( cateVO != null )
    				goodsVO.setGoodsCate1Nm(cateVO.getCate1Nm());
    			
    		}
    		
    		if (goodsVO.getGoodsCate2() != null && !goodsVO.getGoodsCate2().equals("")) {

        		CategoryCode2VO cateVO = new CategoryCode2VO();
    			
    			cateVO.setCateCd(goodsVO.getGoodsCate());
    			cateVO.setCate1Cd(goodsVO.getGoodsCate1());
    			cateVO.setCate2Cd(goodsVO.getGoodsCate2());
    			
    			cateVO = this.categoryService.selectCategoryCommonVO(cateVO);
   
    			if ( cateVO != null )
    				goodsVO.setGoodsCate2Nm(cateVO.getCate2Nm());
    			
    		}

    		if (goodsVO.getGoodsCate3() != null && !goodsVO.getGoodsCate3().equals("")) {

        		CategoryCode3VO cateVO = new CategoryCode3VO();
    			
    			cateVO.setCateCd(goodsVO.getGoodsCate());
    			cateVO.setCate1Cd(goodsVO.getGoodsCate1());
    			cateVO.setCate2Cd(goodsVO.getGoodsCate2());
    			cateVO.setCate3Cd(goodsVO.getGoodsCate3());
    			
    			cateVO = this.categoryService.selectCategoryCommonVO(cateVO);
   
    			if ( cateVO != null )
    				goodsVO.setGoodsCate3Nm(cateVO.getCate3Nm());
    			
    		}
    		
    	}
        // A missing goods record is rejected only here, after the null check skipped the category
        // lookups.
        if (goodsVO == null)
        	throw new ProbeException(this.egovMessageSource.getMessage("cms.isnot.binddata"));
        goodsVO.setCommand("update");
        // The edit form also gets the current file list, so the view can show existing
        // attachments.
        goodsVO.setGoodsFileVOList(this.goodsService.selectGoodsFileList(goodsVO));

        model.addAttribute("goodsVO", goodsVO);
            
        return "rfc3/cms/mall/goods/write";
    }

	/**
	 * 구매등록을 위한 상품 조회
	 * @param goodsVO
	 * @param mallSearchVO
	 * @param goodsNoteVO
	 * @param request
	 * @param response
	 * @param model
	 * @return
	 * @throws Exception
	 */
    @RequestMapping(value = "/mall/view.*")
    public String goodsView(@ModelAttribute("goodsVO") GoodsVO goodsVO, @ModelAttribute("mallSearchVO") MallSearchVO mallSearchVO, @ModelAttribute("GoodsNoteVO") GoodsNoteVO goodsNoteVO, HttpServletRequest request,HttpServletResponse response, ModelMap model) throws Exception {

    	if (!this.isUseComponent())
    		throw new ProbeException(this.egovMessageSource.getMessage("cms.isnot.compmall"));
    	
    	// Same load and category-name steps as goodsUpdate, except that the top-level lookup also
    	// carries the goods category as searchKeyword.
    	goodsVO = this.goodsService.getGoods(goodsVO);
    	
    	if (goodsVO != null) {

    		if (goodsVO.getGoodsCate() != null && !goodsVO.getGoodsCate().equals("")) {

        		CategoryVO cateVO = new CategoryVO();
    					
    			cateVO.setCateCd(goodsVO.getGoodsCate());
    			cateVO.setSearchKeyword(goodsVO.getGoodsCate());
    			
    			cateVO = this.categoryService.selectCategoryCommonVO(cateVO);
   
    			if ( cateVO != null ) {
    				goodsVO.setGoodsCateNm(cateVO.getCateNm());
    			}
    		}
    		
    		if (goodsVO.getGoodsCate1() != null && !goodsVO.getGoodsCate1().equals("")) {

        		CategoryCode1VO cateVO = new CategoryCode1VO();
    			
    			cateVO.setCateCd(goodsVO.getGoodsCate());
    			cateVO.setCate1Cd(goodsVO.getGoodsCate1());
    			
    			cateVO = this.categoryService.selectCategoryCommonVO(cateVO);
   
    			if ( cateVO != null )
    				goodsVO.setGoodsCate1Nm(cateVO.getCate1Nm());
    			
    		}

    		if (goodsVO.getGoodsCate2() != null && !goodsVO.getGoodsCate2().equals("")) {

        		CategoryCode2VO cateVO = new CategoryCode2VO();
    			
    			cateVO.setCateCd(goodsVO.getGoodsCate());
    			cateVO.setCate1Cd(goodsVO.getGoodsCate1());
    			cateVO.setCate2Cd(goodsVO.getGoodsCate2());
    			
    			cateVO = this.categoryService.selectCategoryCommonVO(cateVO);
   
    			if ( cateVO != null )
    				goodsVO.setGoodsCate2Nm(cateVO.getCate2Nm());
    			
    		}

    		if (goodsVO.getGoodsCate3() != null && !goodsVO.getGoodsCate3().equals("")) {

        		CategoryCode3VO cateVO = new CategoryCode3VO();
    			
    			cateVO.setCateCd(goodsVO.getGoodsCate());
    			cateVO.setCate1Cd(goodsVO.getGoodsCate1());
    			cateVO.setCate2Cd(goodsVO.getGoodsCate2());
    			cateVO.setCate3Cd(goodsVO.getGoodsCate3());
    			
    			cateVO = this.categoryService.selectCategoryCommonVO(cateVO);
   
    			if ( cateVO != null )
    				goodsVO.setGoodsCate3Nm(cateVO.getCate3Nm());
    			
    		}
    		
    	}
    	
    	if (goodsVO == null)
    		throw new ProbeException(this.egovMessageSource.getMessage("cms.isnot.binddata"));

    	/** 로그인이 되어 있는 경우 해당상품의 후기 정보를 등록하고자 할 경우 구매를 했는지, 이전에 등록이 되어 있는 지를 확인해야 한다. */
    	goodsNoteVO.setMberId(EgovUserDetailsHelper.getId());
    	// The member id set just before this ties the review queries and the write check to the
    	// logged-in user. A positive startPage becomes a zero-based start row: page 3 with 5 rows
    	// per page gives (3-1)*5 = 10. Zero or a negative value keeps the bound startRow.
    	if ( goodsNoteVO.getStartPage() > 0 )
    		goodsNoteVO.setStartRow((goodsNoteVO.getStartPage() - 1) * goodsNoteVO.getPageRow());

        List<GoodsNoteVO> goodsNoteVOList = this.goodsService.selectGoodsNoteList(goodsNoteVO);

        /** pageing */
        PaginationInfo paginationInfo = new PaginationInfo();
        // The pager uses a fixed 5 reviews per page and 10 page links. The review list was already
        // fetched, so clamping the page below only changes the pager, not the rows shown.
        paginationInfo.setCurrentPageNo(goodsNoteVO.getStartPage());
        paginationInfo.setRecordCountPerPage(5);
        paginationInfo.setPageSize(10);

        int totalPage = this.goodsService.selectGoodsNoteListTotal(goodsNoteVO);
		
		paginationInfo.setTotalRecordCount(totalPage);

		/** last page no setting */
		if (paginationInfo.getCurrentPageNo() > paginationInfo.getTotalPageCount()) {
			paginationInfo.setCurrentPageNo(paginationInfo.getTotalPageCount());
		}
		
		/** result paging */
		model.addAttribute("paginationInfo",paginationInfo);
        
        model.addAttribute("goodsNoteVOList",goodsNoteVOList);
    	
    	BuyInfoVO buyInfoVO = new BuyInfoVO();
    	
    	// The purchase check uses the goods code bound to goodsNoteVO, not the loaded goodsVO, so
    	// the request must send it as a review field.
    	buyInfoVO.setGoodsCode(goodsNoteVO.getGoodsCode());
    	buyInfoVO.setMberId(EgovUserDetailsHelper.getId());
    	
    	int buyGoodsCnt = this.goodsService.isGoodsBuyUser(buyInfoVO);
    	// The write flag is set only when the purchase count is above zero and the review count is
    	// zero or less. noteWriteAct repeats both checks before it inserts anything.
    	if ( buyGoodsCnt > 0 ) {
    		int writeCnt = this.goodsService.isGoodsNoteWrite(goodsNoteVO);
    		if ( writeCnt <= 0 ) {
    			goodsVO.setWrite(true);
    		}
    	}
    	
    	goodsVO.setCommand("update");
    	goodsVO.setGoodsFileVOList(this.goodsService.selectGoodsFileList(goodsVO));

        model.addAttribute("goodsVO", goodsVO);
    	
        /** CMS 내용을 가져온다. */
        CmsManager cm = new CmsManager(request);
        cm.setCMS(mallSearchVO.getMenuCd(), mallSearchVO.getContentsSid(),request, model);
        
        model.addAttribute("mallSearchVO", mallSearchVO);
    	
        return "rfc3/user/mall/goods/view";
    }
    
    @RequestMapping(value="/cms/mall/goods/updateAct.sko")
    public String goodsUpdateAct(@ModelAttribute("goodsVO") GoodsVO goodsVO, HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {
    	// Unlike goodswriteAct, there is no validation step. The bound goods code both keys the
    	// update and names the upload folder.
    	if (!this.isUseComponent())
    		throw new ProbeException(this.egovMessageSource.getMessage("cms.isnot.compmall"));

        String note1 = goodsVO.getGoodsContent();
        note1 = note1.replace("&lt", "<");
        note1 = note1.replace("&gt", ">");
        goodsVO.setGoodsContent(note1);

        String note2 = goodsVO.getGoodsNote();
        note2 = note2.replace("&lt", "<");
        note2 = note2.replace("&gt", ">");
        goodsVO.setGoodsNote(note2);
	    
        // The goods row is updated before the files. A non-multipart request or an upload failure
        // after this still leaves the new field values saved.
        this.goodsService.goodsUpdate(goodsVO);
        
     	/** 파일정보가 전송되면 등록 */
        String rootPath = egovMessageSource.getMessage("Globals.RootPath");
    	String uploadPath =  egovMessageSource.getMessage("Globals.UploadPath");
    	UploadFile uploadFile = new UploadFile();
			Assert.state(request instanceof MultipartHttpServletRequest, "request !instanceof MultipartHttpServletRequest");
			MultipartHttpServletRequest multiRequest = (MultipartHttpServletRequest) request;

			GoodsFileVO goodsFileVO, tempVO;
			List<FileInfoVO> fileInfoList = new ArrayList<FileInfoVO>();
			List<FileInfoVO> refFileInfoList = new ArrayList<FileInfoVO>();
			FileInfoVO fileInfoVO;
			
			File dirTemp = new File(rootPath + uploadPath +"/mall_data/"+goodsVO.getGoodsCode()+"/thumbnail/");
			if(!dirTemp.exists() || dirTemp.isFile()){
				dirTemp.mkdirs();
			}
			
			if ((multiRequest.getFileMap() != null) && (multiRequest.getFileMap().size() > 0)) {
				fileInfoList = uploadFile.uploadFile(multiRequest, rootPath+uploadPath+"/mall_data/"+goodsVO.getGoodsCode()+"/", "");
				for (int i = 0; i < fileInfoList.size(); i++) {
					fileInfoVO = fileInfoList.get(i);
					if (!fileInfoVO.getFileNm().equals("")) { // 실제 파일이 등록된경우.
						goodsFileVO = new GoodsFileVO();
						goodsFileVO.setGoodsCode(goodsVO.getGoodsCode());
						goodsFileVO.setFileMask(fileInfoVO.getFileMaskNm());
						goodsFileVO.setFileName(fileInfoVO.getFileNm());
						goodsFileVO.setFileMemo(fileInfoVO.getInputfileNm());
						
						// An existing file record is looked up with the newly filled VO. On a
						// match, its sid is kept and the row is updated in place; otherwise a new
						// sid is drawn and a row is inserted. In both cases the thumbnail is
						// written again.
						tempVO = this.goodsService.getGoodsFile(goodsFileVO);

						if ( tempVO != null ) {
							goodsFileVO.setFileSid(tempVO.getFileSid());

							this.goodsService.goodsFileUpdate(goodsFileVO);
						} else { 
							goodsFileVO.setFileSid(this.egovIdgenFileService.getNextLongId());
						
							this.goodsService.goodsFileInsert(goodsFileVO);
						}
						
						this.insertDataFile(goodsVO,goodsFileVO);
						
					}
				}
			}

        // The result carries command update, target opener and action submit. Unlike
        // goodswriteAct, no isContinueInsert is passed on.
        ResultVO resultVO = new ResultVO();
        resultVO.setCommand("update");
        resultVO.setTarget("opener");
     	resultVO.setAction("submit");
     	resultVO.setMessage(this.egovMessageSource.getMessage("cms.goods.update"));
     	model.addAttribute("resultVO", resultVO);
        
        return "rfc3/cms/mall/goods/result";
    }
    
    @RequestMapping(value="/cms/mall/goods/deleteAct.sko")
    public String goodsDeleteAct(@ModelAttribute("goodsVO") GoodsVO goodsVO, HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {

    	if (!this.isUseComponent())
    		throw new ProbeException(this.egovMessageSource.getMessage("cms.isnot.compmall"));

    	// Deletion is a status change to "D" through goodsChangeStatus. The goods row and its
    	// files stay stored.
    	goodsVO.setSaleStatus("D");
    	this.goodsService.goodsChangeStatus(goodsVO);
        
        ResultVO resultVO = new ResultVO();
        resultVO.setCommand("delete");
        resultVO.setTarget("parent");
     	resultVO.setAction("submit");
     	resultVO.setMessage("상품평이 삭제 되었습니다.");
     	model.addAttribute("resultVO", resultVO);
        
        return "rfc3/cms/mall/goods/result";
    }
    
    @RequestMapping(value="/cms/mall/goods/fileDeleteAct.sko")
    public String goodsDeleteAct(@ModelAttribute("goodsFileVO") GoodsFileVO goodsFileVO, HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {

    	if (!this.isUseComponent())
    		throw new ProbeException(this.egovMessageSource.getMessage("cms.isnot.compmall"));

    	// Same method name as the goods delete handler, but with a GoodsFileVO model and its own
    	// URL. Only the file record is removed through the service; nothing here deletes the
    	// stored file or its thumbnail from disk. The result reloads the parent page instead of
    	// submitting it.
    	this.goodsService.goodsFileDelete(goodsFileVO);
        
        ResultVO resultVO = new ResultVO();
        resultVO.setCommand("delete");
        resultVO.setTarget("parent");
     	resultVO.setAction("reload");
     	resultVO.setMessage(this.egovMessageSource.getMessage("cms.goods.delete"));
     	model.addAttribute("resultVO", resultVO);
        
        return "rfc3/cms/mall/goods/result";
    }


    
    /**
     * Four overloads of selectCategoryList serve the top-level category table and the level 1 to 3
     * tables. They differ in VO type, default sort and view, and none of them calls
     * isUseComponent.
     */
    @RequestMapping(value = "/cms/mall/category/list.sko")
	public String selectCategoryList(@ModelAttribute("CategoryVO") CategoryVO categoryVO, ModelMap model) throws Exception {
		
		log.info("menuSearch ::: " + categoryVO.getMenuMode());

		categoryVO.setMenuMode(categoryVO.getMenuMode());
		
		int totCnt = this.categoryService.selectCategoryCommonTotCnt(categoryVO);

		/** pageing */
        PaginationInfo paginationInfo = new PaginationInfo();
        paginationInfo.setCurrentPageNo(categoryVO.getPageIndex());
        paginationInfo.setRecordCountPerPage(categoryVO.getPageUnit());
        paginationInfo.setPageSize(categoryVO.getPageSize());

		categoryVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		categoryVO.setLastIndex(paginationInfo.getLastRecordIndex());
		categoryVO.setRecordCountPerPage(paginationInfo.getRecordCountPerPage());
		
		/** 정렬기본값 '' */
		if ( categoryVO.getOrderField() == null || categoryVO.getOrderField().length() == 0 ) {
			// When no sort field is given, the top level sends an empty order field and sort. The
			// level 1 to 3 lists default to CATE1_IDX, CATE2_IDX or CATE3_IDX ascending instead.
			categoryVO.setOrderField("");
			categoryVO.setOrderSort("");
		}
		
		paginationInfo.setTotalRecordCount(totCnt);

		/** last page no setting */
		if (paginationInfo.getCurrentPageNo() > paginationInfo.getTotalPageCount()) {
			// Same clamp as goodsList: a page past the last becomes the last page, and its first
			// index is recomputed before the list query.
			categoryVO.setPageIndex(paginationInfo.getTotalPageCount());
			paginationInfo.setCurrentPageNo(paginationInfo.getTotalPageCount());
			categoryVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		}
		
		/** result paging */
		model.addAttribute("paginationInfo",paginationInfo);
		
		model.addAttribute("categoryVO", categoryVO);
		
		List<CategoryVO> categoryList = null;

		categoryList = this.categoryService.selectCategoryCommonList(categoryVO);
		
		model.addAttribute("categoryList",categoryList);
		
		return "rfc3/cms/mall/category/list";
	}
    
    @RequestMapping(value = "/cms/mall/category/list1.sko")
	public String selectCategoryList(@ModelAttribute("CategoryCode1VO") CategoryCode1VO categoryCode1VO, ModelMap model) throws Exception {
		
		// Level-1 table: the same count, paging and clamp steps as the top-level list, with a
		// level-1 VO passed to the shared service methods.
		int totCnt = this.categoryService.selectCategoryCommonTotCnt(categoryCode1VO);

		/** pageing */
        PaginationInfo paginationInfo = new PaginationInfo();
        paginationInfo.setCurrentPageNo(categoryCode1VO.getPageIndex());
        paginationInfo.setRecordCountPerPage(categoryCode1VO.getPageUnit());
        paginationInfo.setPageSize(categoryCode1VO.getPageSize());

		categoryCode1VO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		categoryCode1VO.setLastIndex(paginationInfo.getLastRecordIndex());
		categoryCode1VO.setRecordCountPerPage(paginationInfo.getRecordCountPerPage());
		
		/** 정렬기본값 CATE1_IDX ASC */
		if ( categoryCode1VO.getOrderField() == null || categoryCode1VO.getOrderField().length() == 0 ) {
			categoryCode1VO.setOrderField("CATE1_IDX");
			categoryCode1VO.setOrderSort("ASC");
		}
		
		paginationInfo.setTotalRecordCount(totCnt);

		/** last page no setting */
		if (paginationInfo.getCurrentPageNo() > paginationInfo.getTotalPageCount()) {
			categoryCode1VO.setPageIndex(paginationInfo.getTotalPageCount());
			paginationInfo.setCurrentPageNo(paginationInfo.getTotalPageCount());
			categoryCode1VO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		}
		
		/** result paging */
		model.addAttribute("paginationInfo",paginationInfo);
		
		model.addAttribute("categoryCode1VO", categoryCode1VO);
		
		List<CategoryCode1VO> categoryList = null;

		categoryList = this.categoryService.selectCategoryCommonList(categoryCode1VO);
		
		model.addAttribute("categoryList",categoryList);
		
		return "rfc3/cms/mall/category/list1";
	}
    
    @RequestMapping(value = "/cms/mall/category/list2.sko")
	public String selectCategoryList(@ModelAttribute("CategoryCode2VO") CategoryCode2VO categoryCode2VO, ModelMap model) throws Exception {
		
		// Level-2 table, built the same way, with CATE2_IDX ascending as the default order.
		int totCnt = this.categoryService.selectCategoryCommonTotCnt(categoryCode2VO);

		/** pageing */
        PaginationInfo paginationInfo = new PaginationInfo();
        paginationInfo.setCurrentPageNo(categoryCode2VO.getPageIndex());
        paginationInfo.setRecordCountPerPage(categoryCode2VO.getPageUnit());
        paginationInfo.setPageSize(categoryCode2VO.getPageSize());

		categoryCode2VO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		categoryCode2VO.setLastIndex(paginationInfo.getLastRecordIndex());
		categoryCode2VO.setRecordCountPerPage(paginationInfo.getRecordCountPerPage());
		
		/** 정렬기본값 CATE2_IDX ASC */
		if ( categoryCode2VO.getOrderField() == null || categoryCode2VO.getOrderField().length() == 0 ) {
			categoryCode2VO.setOrderField("CATE2_IDX");
			categoryCode2VO.setOrderSort("ASC");
		}
		
		paginationInfo.setTotalRecordCount(totCnt);

		/** last page no setting */
		if (paginationInfo.getCurrentPageNo() > paginationInfo.getTotalPageCount()) {
			categoryCode2VO.setPageIndex(paginationInfo.getTotalPageCount());
			paginationInfo.setCurrentPageNo(paginationInfo.getTotalPageCount());
			categoryCode2VO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		}
		
		/** result paging */
		model.addAttribute("paginationInfo",paginationInfo);
		
		model.addAttribute("categoryCode2VO", categoryCode2VO);
		
		List<CategoryCode2VO> categoryList = null;

		categoryList = this.categoryService.selectCategoryCommonList(categoryCode2VO);
		
		model.addAttribute("categoryList",categoryList);
		
		return "rfc3/cms/mall/category/list2";
	}

    @RequestMapping(value = "/cms/mall/category/list3.sko")
	public String selectCategoryList(@ModelAttribute("CategoryCode3VO") CategoryCode3VO categoryCode3VO, ModelMap model) throws Exception {
		
		// Level-3 table, built the same way, with CATE3_IDX ascending as the default order.
		int totCnt = this.categoryService.selectCategoryCommonTotCnt(categoryCode3VO);
		
		/** pageing */
        PaginationInfo paginationInfo = new PaginationInfo();
        paginationInfo.setCurrentPageNo(categoryCode3VO.getPageIndex());
        paginationInfo.setRecordCountPerPage(categoryCode3VO.getPageUnit());
        paginationInfo.setPageSize(categoryCode3VO.getPageSize());

		categoryCode3VO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		categoryCode3VO.setLastIndex(paginationInfo.getLastRecordIndex());
		categoryCode3VO.setRecordCountPerPage(paginationInfo.getRecordCountPerPage());
		
		/** 정렬기본값 CATE3_IDX ASC */
		if ( categoryCode3VO.getOrderField() == null || categoryCode3VO.getOrderField().length() == 0 ) {
			categoryCode3VO.setOrderField("CATE3_IDX");
			categoryCode3VO.setOrderSort("ASC");
		}
		
		paginationInfo.setTotalRecordCount(totCnt);

		/** last page no setting */
		if (paginationInfo.getCurrentPageNo() > paginationInfo.getTotalPageCount()) {
			categoryCode3VO.setPageIndex(paginationInfo.getTotalPageCount());
			paginationInfo.setCurrentPageNo(paginationInfo.getTotalPageCount());
			categoryCode3VO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		}
		
		/** result paging */
		model.addAttribute("paginationInfo",paginationInfo);
		
		model.addAttribute("categoryCode3VO", categoryCode3VO);
		
		List<CategoryCode3VO> categoryList = null;

		categoryList = this.categoryService.selectCategoryCommonList(categoryCode3VO);
		
		model.addAttribute("categoryList",categoryList);
		
		return "rfc3/cms/mall/category/list3";
	}

    private boolean isUseComponent() {
    	
    	// The mall module counts as enabled when the configured program string contains the
    	// substring "mall" anywhere in it.
    	if (RFConstants.PROGRAM.indexOf("mall") >= 0)
    		return true;
    	else
    		return false;
    }
    
    @RequestMapping(value="/mall/buypop.*")
    public String buypopup(@ModelAttribute("goodsVO") GoodsVO goodsVO, @ModelAttribute("mallSearchVO") MallSearchVO mallSearchVO, HttpServletRequest request,HttpServletResponse response, ModelMap model) throws Exception {
    	
    	// Runs without the isUseComponent check. The top-level category is looked up by
    	// searchCondition "CATE_CD" with the code as searchKeyword, not by cateCd; the deeper
    	// levels use the same lookups as goodsUpdate.
    	goodsVO = this.goodsService.getGoods(goodsVO);
    	
    	if (goodsVO != null) {
    		if (goodsVO.getGoodsCate() != null && !goodsVO.getGoodsCate().equals("")) {

        		CategoryVO cateVO = new CategoryVO();
    					
        		cateVO.setSearchCondition("CATE_CD");
        		cateVO.setSearchKeyword(goodsVO.getGoodsCate());
    			
    			cateVO = this.categoryService.selectCategoryCommonVO(cateVO);
   
    			if ( cateVO != null )
    				goodsVO.setGoodsCateNm(cateVO.getCateNm());
    			
    		}
    		
    		if (goodsVO.getGoodsCate1() != null && !goodsVO.getGoodsCate1().equals("")) {

        		CategoryCode1VO cateVO = new CategoryCode1VO();
    			
    			cateVO.setCateCd(goodsVO.getGoodsCate());
    			cateVO.setCate1Cd(goodsVO.getGoodsCate1());
    			
    			cateVO = this.categoryService.selectCategoryCommonVO(cateVO);
   
    			if ( cateVO != null )
    				goodsVO.setGoodsCate1Nm(cateVO.getCate1Nm());
    			
    		}

    		if (goodsVO.getGoodsCate2() != null && !goodsVO.getGoodsCate2().equals("")) {

        		CategoryCode2VO cateVO = new CategoryCode2VO();
    			
    			cateVO.setCateCd(goodsVO.getGoodsCate());
    			cateVO.setCate1Cd(goodsVO.getGoodsCate1());
    			cateVO.setCate2Cd(goodsVO.getGoodsCate2());
    			
    			cateVO = this.categoryService.selectCategoryCommonVO(cateVO);
   
    			if ( cateVO != null )
    				goodsVO.setGoodsCate2Nm(cateVO.getCate2Nm());
    			
    		}

    		if (goodsVO.getGoodsCate3() != null && !goodsVO.getGoodsCate3().equals("")) {

        		CategoryCode3VO cateVO = new CategoryCode3VO();
    			
    			cateVO.setCateCd(goodsVO.getGoodsCate());
    			cateVO.setCate1Cd(goodsVO.getGoodsCate1());
    			cateVO.setCate2Cd(goodsVO.getGoodsCate2());
    			cateVO.setCate3Cd(goodsVO.getGoodsCate3());
    			
    			cateVO = this.categoryService.selectCategoryCommonVO(cateVO);
   
    			if ( cateVO != null )
    				goodsVO.setGoodsCate3Nm(cateVO.getCate3Nm());
    			
    		}
    		
    	}
        // As in goodsUpdate, a missing goods record is rejected only after the category block was
        // skipped.
        if (goodsVO == null)
        	throw new ProbeException(this.egovMessageSource.getMessage("cms.isnot.binddata"));
        goodsVO.setCommand("update");
    	goodsVO.setGoodsFileVOList(this.goodsService.selectGoodsFileList(goodsVO));
    	
        model.addAttribute("goodsVO", goodsVO);
        
        return "rfc3/user/mall/goods/buypopup";
    }

    @RequestMapping(value="/mall/noteWriteAct.*")
    public String noteWriteAct(@ModelAttribute("GoodsNoteVO") GoodsNoteVO goodsNoteVO, HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {
    	
    	// The purchase and duplicate-review checks run again here, so a posted review is stored
    	// only for a member who bought the goods and has not reviewed it yet.
    	BuyInfoVO buyInfoVO = new BuyInfoVO();
    	
    	buyInfoVO.setGoodsCode(goodsNoteVO.getGoodsCode());
    	buyInfoVO.setMberId(EgovUserDetailsHelper.getId());
    	
    	goodsNoteVO.setMberId(EgovUserDetailsHelper.getId());
    	goodsNoteVO.setMberNm(EgovUserDetailsHelper.getName());
    	
    	int buyGoodsCnt = this.goodsService.isGoodsBuyUser(buyInfoVO);
    	
    	ResultVO resultVO = new ResultVO();
        resultVO.setCommand("write");
        resultVO.setTarget("parent");
     	resultVO.setAction("reload");
    	
    	// Three outcomes share one result that reloads the parent page: inserted with a new note
    	// sid, already reviewed, or not bought. Only the first writes anything.
    	if ( buyGoodsCnt > 0 ) {
    		int writeCnt = this.goodsService.isGoodsNoteWrite(goodsNoteVO);
    		if ( writeCnt <= 0 ) {
    			goodsNoteVO.setNoteSid(egovIdgenNoteService.getNextLongId());
    			
    			this.goodsService.goodsNoteInsert(goodsNoteVO);
    			resultVO.setMessage("상품후기가 등록되었습니다.");
    		} else {
    			resultVO.setMessage("후기를 이미 등록하였습니다.");
    		}
    	} else {
    		resultVO.setMessage("해당상품을 구매하지 않으셨습니다.");
    	}
     	model.addAttribute("resultVO", resultVO);
    	
    	return "rfc3/user/mall/goods/result";
    }

    @RequestMapping(value="/mall/noteDeleteAct.*")
    public String noteDeleteAct(@ModelAttribute("GoodsNoteVO") GoodsNoteVO goodsNoteVO, HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {
    	
    	// No purchase check is made here. The note fields bound from the request go to
    	// goodsNoteDelete together with the current member's id and name.
    	goodsNoteVO.setMberId(EgovUserDetailsHelper.getId());
    	goodsNoteVO.setMberNm(EgovUserDetailsHelper.getName());
    	
    	ResultVO resultVO = new ResultVO();
        resultVO.setCommand("delete");
        resultVO.setTarget("parent");
     	resultVO.setAction("reload");
    	
     	this.goodsService.goodsNoteDelete(goodsNoteVO);
     	model.addAttribute("resultVO", resultVO);
    	
    	return "rfc3/user/mall/goods/result";
    }
    
/**
 * Returns true when JAI reports, for the file's content, a decoder whose name contains one of the
 * listed substrings; "jpe", for instance, matches "jpeg". Any exception, such as a missing file,
 * returns false. The stream is closed in the finally block whenever it was opened.
 */
public static boolean getDecoderCheck(String filename) {
		
		SeekableStream ss = null;
		File file = null;
		String[] ext = null;
		String[] images = {"gif","jpe", "png","tiff", "bmp"};
		boolean check = false;
		
		try {
			file = new File(filename);
	        ss = new FileSeekableStream(file);
	        ext = ImageCodec.getDecoderNames(ss);
	        
	        for(int i=0; i<ext.length; i++) {
	        	for(int j=0; j<images.length; j++) {
	        		// break leaves only the inner loop, so the outer loop goes on. Once check is
	        		// true, nothing sets it back to false.
	        		if(ext[i].indexOf(images[j])>-1) {
	                	check = true;
	                	break;
	        		} 
	        	}
	        }
			
		} catch(Exception e) {
			return check;
		} finally {
			if (ss != null) {
				try {
					ss.close();
				} catch(Exception e) {
				}
			}
		}
		return check;
	}
	
	/**
	 * Called after each file record is written. The source is the stored file named by fileMask,
	 * and the thumbnail gets the same name under thumbnail/.
	 */
	public void insertDataFile(GoodsVO goodsVO,GoodsFileVO goodsFileVO) throws Exception {

		// Globals.imagesExt is matched by substring, so it works as one string holding the allowed
		// extensions. Globals.Mall.thumb.Width and Height set the fixed thumbnail size.
		String accessExt = egovMessageSource.getMessage("Globals.imagesExt");
		String rootPath = egovMessageSource.getMessage("Globals.RootPath");
		String uploadPath = egovMessageSource.getMessage("Globals.UploadPath");
		egovMessageSource.getMessage("Globals.IMAGE_MAGIC_IS_USE");
		egovMessageSource.getMessage("Globals.IMAGE_MAGIC_LOCATION");
		String thumbWidth = egovMessageSource.getMessage("Globals.Mall.thumb.Width");
		String thumbHeight = egovMessageSource.getMessage("Globals.Mall.thumb.Height");
		Toolkit.getDefaultToolkit();
		File dirTemp = new File(rootPath + uploadPath +"/mall_data/"+goodsVO.getGoodsCode()+"/thumbnail/");
		if(!dirTemp.exists() || dirTemp.isFile()){
			dirTemp.mkdirs();
		}
		String fromFile = rootPath+ uploadPath +"/mall_data/"+goodsVO.getGoodsCode()+"/"+goodsFileVO.getFileMask();
		String toFile = rootPath+ uploadPath +"/mall_data/"+goodsVO.getGoodsCode()+"/thumbnail/"+goodsFileVO.getFileMask();

		try {
			// The extension is the text after the last dot. "photo.v2.JPG" splits into three parts
			// and gives "JPG", which is lowercased to "jpg" for the allowed-extension check. A
			// name with no dot uses the whole name.
			String[] fileArray = goodsFileVO.getFileMask().split("[.]");
			String fileExt = "";
			if(fileArray.length>=1) {
				fileExt = fileArray[fileArray.length-1];
			} 	
			if(accessExt.indexOf(fileExt.toLowerCase())>=0) { // resize 파일만
				// Width and height are parsed inside the try, so a non-numeric setting is caught
				// below and only logged, and no thumbnail is written.
				int width = Integer.parseInt(thumbWidth);
				int height = Integer.parseInt(thumbHeight);
				// JAI loads the whole source image before the decoder check. getDecoderCheck then
				// confirms that JAI has a decoder for one of its listed image types.
				RenderedOp op = JAI.create("fileload", fromFile);
				BufferedImage im = op.getAsBufferedImage();
				egovMessageSource.getMessage("Globals.IMAGE_MAGIC_OPTION");
				log.debug("LOCAL SIZING START");
				if(getDecoderCheck(fromFile)) {
					File save =new File(toFile);
			        // The image is drawn scaled to exactly width by height on an RGB canvas, so
			        // the aspect ratio is not kept. The file is written with the original
			        // extension as the ImageIO format name.
			        BufferedImage thumb =new BufferedImage(width,height,BufferedImage.TYPE_INT_RGB );  

			        Graphics2D g2d = thumb.createGraphics();  
			        g2d.drawImage(im, 0, 0, width, height, null);  
					ImageIO.write(thumb,fileExt, save);
				}				
			}
		} catch(Exception e) {
			// Every failure in the resize ends here at debug level, so the caller's upload and
			// file record still succeed without a thumbnail.
			log.debug("썸네일 생성 오류 :"+e);
		}
	}
}
