/*
 * Sends every category operation for four value types (the category itself and its first-, second-
 * and third-level codes) to one of two backends. The backend is chosen on each call by
 * CommonUtil.iamServer(): the injected CategoryDAO when it returns true, otherwise the
 * CategoryService bean registered as "CategoryServicesp". Each public method builds a new
 * CommonUtil and asks again, so the choice is never cached in this object and can differ between
 * calls. Counts, lists, single rows and write calls pass the caller's object through and return
 * the backend's result untouched. The three Dwr helpers first build a level-specific query object
 * from plain code strings, then take the same route as the list-VO lookups.
 */
package egovframework.rfc3.category.service.impl;

import egovframework.rfc3.category.dao.CategoryDAO;
import egovframework.rfc3.category.service.CategoryService;
import egovframework.rfc3.category.vo.CategoryCode1VO;
import egovframework.rfc3.category.vo.CategoryCode2VO;
import egovframework.rfc3.category.vo.CategoryCode3VO;
import egovframework.rfc3.category.vo.CategoryVO;
import egovframework.rfc3.common.util.CommonUtil;
import egovframework.rte.fdl.cmmn.EgovAbstractServiceImpl;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * 카테고리를 처리하는 서비스 구현 <br>
 * 서버이면 CategoryDAO, 아니면 CategoryServicesp 로 위임한다.
 */
@Service("CategoryService")
public class CategoryServiceImpl extends EgovAbstractServiceImpl implements CategoryService {

	/**
	 * Backend used whenever iamServer() is true. The field has the same name as its type, and Java
	 * resolves the simple name CategoryDAO in the method bodies to this field, so every
	 * CategoryDAO.xxx call below is an instance call on the injected bean, not a static call.
	 */
	@Resource(name = "CategoryDAO")
	private CategoryDAO CategoryDAO;

	/**
	 * Backend used whenever iamServer() is false. It is typed as CategoryService, so each overload
	 * below forwards to the same-named method with the same argument and returns whatever that
	 * method returns.
	 */
	@Resource(name = "CategoryServicesp")
	private CategoryService CategoryDAOsp;

	/**
	 * Java picks among the four count overloads by the argument's static type. A CategoryCode2VO
	 * declared as such therefore reaches the second-level count on whichever backend is selected.
	 */
	public int selectCategoryCommonTotCnt(CategoryVO categoryVO) throws Exception {
		return new CommonUtil().iamServer() ? CategoryDAO.selectCategoryCommonTotCnt(categoryVO) : CategoryDAOsp.selectCategoryCommonTotCnt(categoryVO);
	}

	public int selectCategoryCommonTotCnt(CategoryCode1VO categoryCode1VO) throws Exception {
		return new CommonUtil().iamServer() ? CategoryDAO.selectCategoryCommonTotCnt(categoryCode1VO) : CategoryDAOsp.selectCategoryCommonTotCnt(categoryCode1VO);
	}

	public int selectCategoryCommonTotCnt(CategoryCode2VO categoryCode2VO) throws Exception {
		return new CommonUtil().iamServer() ? CategoryDAO.selectCategoryCommonTotCnt(categoryCode2VO) : CategoryDAOsp.selectCategoryCommonTotCnt(categoryCode2VO);
	}

	public int selectCategoryCommonTotCnt(CategoryCode3VO categoryCode3VO) throws Exception {
		return new CommonUtil().iamServer() ? CategoryDAO.selectCategoryCommonTotCnt(categoryCode3VO) : CategoryDAOsp.selectCategoryCommonTotCnt(categoryCode3VO);
	}

	/**
	 * The list overloads return the chosen backend's list as is, so an empty or null result
	 * reaches the caller unchanged.
	 */
	public List<CategoryVO> selectCategoryCommonList(CategoryVO categoryVO) throws Exception {
		return new CommonUtil().iamServer() ? CategoryDAO.selectCategoryCommonList(categoryVO) : CategoryDAOsp.selectCategoryCommonList(categoryVO);
	}

	public List<CategoryCode1VO> selectCategoryCommonList(CategoryCode1VO categoryCode1VO) throws Exception {
		return new CommonUtil().iamServer() ? CategoryDAO.selectCategoryCommonList(categoryCode1VO) : CategoryDAOsp.selectCategoryCommonList(categoryCode1VO);
	}

	public List<CategoryCode2VO> selectCategoryCommonList(CategoryCode2VO categoryCode2VO) throws Exception {
		return new CommonUtil().iamServer() ? CategoryDAO.selectCategoryCommonList(categoryCode2VO) : CategoryDAOsp.selectCategoryCommonList(categoryCode2VO);
	}

	public List<CategoryCode3VO> selectCategoryCommonList(CategoryCode3VO categoryCode3VO) throws Exception {
		return new CommonUtil().iamServer() ? CategoryDAO.selectCategoryCommonList(categoryCode3VO) : CategoryDAOsp.selectCategoryCommonList(categoryCode3VO);
	}

	/**
	 * Write calls return nothing and catch nothing. An exception from either backend reaches the
	 * caller, and the caller cannot tell which backend handled the insert.
	 */
	public void insertCategorysList(CategoryVO categoryVO) throws Exception {
		if (new CommonUtil().iamServer()) {
			CategoryDAO.insertCategorysList(categoryVO);
		} else {
			CategoryDAOsp.insertCategorysList(categoryVO);
		}
	}

	public void insertCategorysList(CategoryCode1VO categoryCode1VO) throws Exception {
		if (new CommonUtil().iamServer()) {
			CategoryDAO.insertCategorysList(categoryCode1VO);
		} else {
			CategoryDAOsp.insertCategorysList(categoryCode1VO);
		}
	}

	public void insertCategorysList(CategoryCode2VO categoryCode2VO) throws Exception {
		if (new CommonUtil().iamServer()) {
			CategoryDAO.insertCategorysList(categoryCode2VO);
		} else {
			CategoryDAOsp.insertCategorysList(categoryCode2VO);
		}
	}

	public void insertCategorysList(CategoryCode3VO categoryCode3VO) throws Exception {
		if (new CommonUtil().iamServer()) {
			CategoryDAO.insertCategorysList(categoryCode3VO);
		} else {
			CategoryDAOsp.insertCategorysList(categoryCode3VO);
		}
	}

	/**
	 * Single-row lookup that uses the argument object as the key. The chosen backend's result,
	 * null included, is returned as is.
	 */
	public CategoryVO selectCategoryCommonVO(CategoryVO categoryVO) throws Exception {
		return new CommonUtil().iamServer() ? CategoryDAO.selectCategoryCommonVO(categoryVO) : CategoryDAOsp.selectCategoryCommonVO(categoryVO);
	}

	public CategoryCode1VO selectCategoryCommonVO(CategoryCode1VO categoryCode1VO) throws Exception {
		return new CommonUtil().iamServer() ? CategoryDAO.selectCategoryCommonVO(categoryCode1VO) : CategoryDAOsp.selectCategoryCommonVO(categoryCode1VO);
	}

	public CategoryCode2VO selectCategoryCommonVO(CategoryCode2VO categoryCode2VO) throws Exception {
		return new CommonUtil().iamServer() ? CategoryDAO.selectCategoryCommonVO(categoryCode2VO) : CategoryDAOsp.selectCategoryCommonVO(categoryCode2VO);
	}

	public CategoryCode3VO selectCategoryCommonVO(CategoryCode3VO categoryCode3VO) throws Exception {
		return new CommonUtil().iamServer() ? CategoryDAO.selectCategoryCommonVO(categoryCode3VO) : CategoryDAOsp.selectCategoryCommonVO(categoryCode3VO);
	}

	/**
	 * This is a separate query from selectCategoryCommonList. The three Dwr helpers at the end
	 * route through the matching overload of this one.
	 */
	public List<CategoryVO> selectCategoryCommonListVO(CategoryVO categoryVO) throws Exception {
		return new CommonUtil().iamServer() ? CategoryDAO.selectCategoryCommonListVO(categoryVO) : CategoryDAOsp.selectCategoryCommonListVO(categoryVO);
	}

	public List<CategoryCode1VO> selectCategoryCommonListVO(CategoryCode1VO categoryCode1VO) throws Exception {
		return new CommonUtil().iamServer() ? CategoryDAO.selectCategoryCommonListVO(categoryCode1VO) : CategoryDAOsp.selectCategoryCommonListVO(categoryCode1VO);
	}

	public List<CategoryCode2VO> selectCategoryCommonListVO(CategoryCode2VO categoryCode2VO) throws Exception {
		return new CommonUtil().iamServer() ? CategoryDAO.selectCategoryCommonListVO(categoryCode2VO) : CategoryDAOsp.selectCategoryCommonListVO(categoryCode2VO);
	}

	public List<CategoryCode3VO> selectCategoryCommonListVO(CategoryCode3VO categoryCode3VO) throws Exception {
		return new CommonUtil().iamServer() ? CategoryDAO.selectCategoryCommonListVO(categoryCode3VO) : CategoryDAOsp.selectCategoryCommonListVO(categoryCode3VO);
	}

	/**
	 * Updates go to the same backend the check selects. No result is returned, and failures
	 * propagate.
	 */
	public void updateCommon(CategoryVO categoryVO) throws Exception {
		if (new CommonUtil().iamServer()) {
			CategoryDAO.updateCommon(categoryVO);
		} else {
			CategoryDAOsp.updateCommon(categoryVO);
		}
	}

	public void updateCommon(CategoryCode1VO categoryCode1VO) throws Exception {
		if (new CommonUtil().iamServer()) {
			CategoryDAO.updateCommon(categoryCode1VO);
		} else {
			CategoryDAOsp.updateCommon(categoryCode1VO);
		}
	}

	public void updateCommon(CategoryCode2VO categoryCode2VO) throws Exception {
		if (new CommonUtil().iamServer()) {
			CategoryDAO.updateCommon(categoryCode2VO);
		} else {
			CategoryDAOsp.updateCommon(categoryCode2VO);
		}
	}

	public void updateCommon(CategoryCode3VO categoryCode3VO) throws Exception {
		if (new CommonUtil().iamServer()) {
			CategoryDAO.updateCommon(categoryCode3VO);
		} else {
			CategoryDAOsp.updateCommon(categoryCode3VO);
		}
	}

	/**
	 * Deletes follow the same pattern as updates: they are forwarded unchanged, and any exception
	 * propagates.
	 */
	public void deleteCommon(CategoryVO categoryVO) throws Exception {
		if (new CommonUtil().iamServer()) {
			CategoryDAO.deleteCommon(categoryVO);
		} else {
			CategoryDAOsp.deleteCommon(categoryVO);
		}
	}

	public void deleteCommon(CategoryCode1VO categoryCode1VO) throws Exception {
		if (new CommonUtil().iamServer()) {
			CategoryDAO.deleteCommon(categoryCode1VO);
		} else {
			CategoryDAOsp.deleteCommon(categoryCode1VO);
		}
	}

	public void deleteCommon(CategoryCode2VO categoryCode2VO) throws Exception {
		if (new CommonUtil().iamServer()) {
			CategoryDAO.deleteCommon(categoryCode2VO);
		} else {
			CategoryDAOsp.deleteCommon(categoryCode2VO);
		}
	}

	public void deleteCommon(CategoryCode3VO categoryCode3VO) throws Exception {
		if (new CommonUtil().iamServer()) {
			CategoryDAO.deleteCommon(categoryCode3VO);
		} else {
			CategoryDAOsp.deleteCommon(categoryCode3VO);
		}
	}

	/**
	 * 3단계 카테고리 코드 리스트
	 * 
	 * @return List<CategoryCode3VO>
	 * @exception Exception
	 */
	public List<CategoryCode3VO> categoryCode3Dwr(String cateCd, String cate1Cd, String cate2Cd) throws Exception {
		// A fresh query object is made on each call, so nothing leaks in from an earlier request.
		// Fields not set here keep their defaults (cate3IsUse true, cate3Idx 10, menuMode 0) and
		// reach the query along with the codes.
		CategoryCode3VO categoryCode3VO;
		categoryCode3VO = new CategoryCode3VO();
		// Codes are stored exactly as passed, null included. For example, categoryCode3Dwr("A",
		// "B", "C") yields cateCd "A", cate1Cd "B", cate2Cd "C", with cate3Cd left null.
		categoryCode3VO.setCateCd(cateCd);
		categoryCode3VO.setCate1Cd(cate1Cd);
		categoryCode3VO.setCate2Cd(cate2Cd);
		return new CommonUtil().iamServer() ? CategoryDAO.selectCategoryCommonListVO(categoryCode3VO) : CategoryDAOsp.selectCategoryCommonListVO(categoryCode3VO);
	}

	/**
	 * 2단계 카테고리 코드 리스트
	 * 
	 * @return List<CategoryCode2VO>
	 * @exception Exception
	 */
	public List<CategoryCode2VO> categoryCode2Dwr(String cateCd, String cate1Cd) throws Exception {
		// Level-2 variant: only cateCd and cate1Cd are filled, so cate2Cd stays null on the object
		// sent to the backend.
		CategoryCode2VO categoryCode2VO;
		categoryCode2VO = new CategoryCode2VO();
		categoryCode2VO.setCateCd(cateCd);
		categoryCode2VO.setCate1Cd(cate1Cd);
		return new CommonUtil().iamServer() ? CategoryDAO.selectCategoryCommonListVO(categoryCode2VO) : CategoryDAOsp.selectCategoryCommonListVO(categoryCode2VO);
	}

	/**
	 * 1단계 카테고리 코드 리스트
	 * 
	 * @return List<CategoryCode1VO>
	 * @exception Exception
	 */
	public List<CategoryCode1VO> categoryCode1Dwr(String cateCd) throws Exception {
		// Level-1 variant: only cateCd is filled, while cate1Cd stays null and cate1IsUse and
		// cate1Idx keep their defaults of true and 10.
		CategoryCode1VO categoryCode1VO;
		categoryCode1VO = new CategoryCode1VO();
		categoryCode1VO.setCateCd(cateCd);
		return new CommonUtil().iamServer() ? CategoryDAO.selectCategoryCommonListVO(categoryCode1VO) : CategoryDAOsp.selectCategoryCommonListVO(categoryCode1VO);
	}

}
