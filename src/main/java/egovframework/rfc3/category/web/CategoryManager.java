/*
 * Gives request-scoped code a short way to read the common category tree through CategoryService.
 * The constructor looks up the service in the root Spring context, reached through the request's
 * session. Each method then builds a fresh VO for the level it needs (CategoryVO, or
 * CategoryCode1VO to CategoryCode3VO) and fills in the parent codes that select that level. It
 * passes the VO to the matching overload of selectCategoryCommonListVO or selectCategoryCommonVO.
 * List methods filter on the level's in-use flag and by default order by that level's SID column,
 * ascending.
 */
package egovframework.rfc3.category.web;

import egovframework.rfc3.category.service.CategoryService;
import egovframework.rfc3.category.vo.CategoryCode1VO;
import egovframework.rfc3.category.vo.CategoryCode2VO;
import egovframework.rfc3.category.vo.CategoryCode3VO;
import egovframework.rfc3.category.vo.CategoryVO;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

public class CategoryManager  {

	private HttpServletRequest request;

	private HttpServletResponse response;

	private WebApplicationContext context;
	
	private CategoryService categoryService;
	
	/**
	 * 요청의 웹 애플리케이션 컨텍스트에서 CategoryService를 가져오는 생성자
	 * @param request
	 */
	public CategoryManager(HttpServletRequest request) {
		// getSession() creates a session if the request has none, so building a manager can start
		// one. The context must hold a bean named CategoryService, or getBean throws and
		// construction fails.
		this.request = request;
		context = WebApplicationContextUtils.getWebApplicationContext(this.request.getSession().getServletContext());
		categoryService = (CategoryService) context.getBean("CategoryService");
	}
	
	/**
	 * The default order is CATE_SID ascending; the two-argument form lets callers pick another
	 * column and direction.
	 */
	public List<CategoryVO> getCommonCategoryList() throws Exception {
		return getCommonCategoryList("CATE_SID", "ASC");
	}
	
	/**
	 * Java picks the service overload from the static type CategoryVO, which is also why the
	 * result is typed as List<CategoryVO>.
	 */
	public List<CategoryVO> getCommonCategoryList(String field, String sort) throws Exception {
		CategoryVO categoryVO = new CategoryVO();
		categoryVO.setOrderField(field);
		categoryVO.setOrderSort(sort);
		categoryVO.setCateIsUse(true);
		return categoryService.selectCategoryCommonListVO(categoryVO);
	}
	
	public List<CategoryCode1VO> getCommonCategory1List(String cateCd) throws Exception {
		return getCommonCategory1List(cateCd, "CATE1_SID", "ASC");
	}
	
	/**
	 * cateCd names the parent category; only the in-use level-1 rows under it are requested.
	 */
	public List<CategoryCode1VO> getCommonCategory1List(String cateCd, String field, String sort) throws Exception {
		CategoryCode1VO categoryVO = new CategoryCode1VO();
		categoryVO.setCateCd(cateCd);
		categoryVO.setOrderField(field);
		categoryVO.setOrderSort(sort);
		categoryVO.setCate1IsUse(true);
		return categoryService.selectCategoryCommonListVO(categoryVO);
	}

	public List<CategoryCode2VO> getCommonCategory2List(String cateCd, String cate1Cd) throws Exception {
		return getCommonCategory2List(cateCd, cate1Cd, "CATE2_SID", "ASC");
	}

	/**
	 * Example: getCommonCategory2List("A", "B") sends cateCd A, cate1Cd B, order CATE2_SID ASC and
	 * a level-2 in-use flag of true.
	 */
	public List<CategoryCode2VO> getCommonCategory2List(String cateCd, String cate1Cd, String field, String sort) throws Exception {
		CategoryCode2VO categoryVO = new CategoryCode2VO();
		categoryVO.setCateCd(cateCd);
		categoryVO.setCate1Cd(cate1Cd);
		categoryVO.setOrderField(field);
		categoryVO.setOrderSort(sort);
		categoryVO.setCate2IsUse(true);
		return categoryService.selectCategoryCommonListVO(categoryVO);
	}

	public List<CategoryCode3VO> getCommonCategory3List(String cateCd, String cate1Cd, String cate2Cd) throws Exception {
		return getCommonCategory3List(cateCd, cate1Cd, cate2Cd, "CATE3_SID", "ASC");
	}

	public List<CategoryCode3VO> getCommonCategory3List(String cateCd, String cate1Cd, String cate2Cd, String field, String sort) throws Exception {
		CategoryCode3VO categoryVO = new CategoryCode3VO();
		categoryVO.setCateCd(cateCd);
		categoryVO.setCate1Cd(cate1Cd);
		categoryVO.setCate2Cd(cate2Cd);
		categoryVO.setOrderField(field);
		categoryVO.setOrderSort(sort);
		categoryVO.setCate3IsUse(true);
		return categoryService.selectCategoryCommonListVO(categoryVO);
	}
	
	/**
	 * Only cateCd is set here, and cateIsUse keeps its CategoryVO default of true. The code-level
	 * lookups below leave their own flags as their VOs initialise them.
	 */
	public CategoryVO getCommonCategory(String cateCd) throws Exception {
		CategoryVO categoryVO = new CategoryVO();
		categoryVO.setCateCd(cateCd);
		return categoryService.selectCategoryCommonVO(categoryVO);
	}
	
	public CategoryCode1VO getCommonCategory(String cateCd, String cate1Cd) throws Exception {
		CategoryCode1VO categoryVO = new CategoryCode1VO();
		categoryVO.setCateCd(cateCd);
		categoryVO.setCate1Cd(cate1Cd);
		return categoryService.selectCategoryCommonVO(categoryVO);
	}
	
	public CategoryCode2VO getCommonCategory(String cateCd, String cate1Cd, String cate2Cd) throws Exception {
		CategoryCode2VO categoryVO = new CategoryCode2VO();
		categoryVO.setCateCd(cateCd);
		categoryVO.setCate1Cd(cate1Cd);
		categoryVO.setCate2Cd(cate2Cd);
		return categoryService.selectCategoryCommonVO(categoryVO);
	}
	
	/**
	 * The number of code arguments, from one to four, decides which VO type and service overload
	 * is used, and so which level is returned.
	 */
	public CategoryCode3VO getCommonCategory(String cateCd, String cate1Cd, String cate2Cd, String cate3Cd) throws Exception {
		CategoryCode3VO categoryVO = new CategoryCode3VO();
		categoryVO.setCateCd(cateCd);
		categoryVO.setCate1Cd(cate1Cd);
		categoryVO.setCate2Cd(cate2Cd);
		categoryVO.setCate3Cd(cate3Cd);
		return categoryService.selectCategoryCommonVO(categoryVO);
	}
	
}
