/*
 * Maps each category operation onto a named iBATIS statement in the CategoryCommonDAO namespace.
 * Every operation has four overloads, for CategoryVO, CategoryCode1VO, CategoryCode2VO and
 * CategoryCode3VO, and Java picks one from the argument's static type at compile time. Each
 * overload passes its argument unchanged as the statement parameter. Counts go straight through
 * the SqlMapClientTemplate, while lists, inserts, single-row reads, updates and deletes go through
 * helpers inherited from RfcIAMAbstractDAO. No state is kept between calls, so they may come in
 * any order.
 */
package egovframework.rfc3.category.dao;

import egovframework.rfc3.category.vo.CategoryCode1VO;
import egovframework.rfc3.category.vo.CategoryCode2VO;
import egovframework.rfc3.category.vo.CategoryCode3VO;
import egovframework.rfc3.category.vo.CategoryVO;
import egovframework.rfc3.common.dao.RfcIAMAbstractDAO;

import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * The bean is registered under the name "CategoryDAO", so any lookup or injection by name must use
 * exactly that string.
 */
@Repository("CategoryDAO")
public class CategoryDAO extends RfcIAMAbstractDAO {

	/**
	 * 카테고리 전체 카운트
	 * 
	 * @param categoryVO
	 * @return int 
	 * @exception Exception
	 */

	public int selectCategoryCommonTotCnt(CategoryVO categoryVO) throws Exception {
		// queryForObject returns an Object, which the cast unboxes to int; if the statement yields
		// null, the unboxing throws NullPointerException, and a result that is not an Integer
		// throws ClassCastException.
		return (Integer) getSqlMapClientTemplate().queryForObject("CategoryCommonDAO.selectCategoryCommonTotCnt", categoryVO);
	}

	/**
	 * The statement id differs from the method name: the CategoryCode1VO, CategoryCode2VO and
	 * CategoryCode3VO overloads use selectCategory1TotCnt, selectCategory2TotCnt and
	 * selectCategory3TotCnt, so the digit in the id matches the digit in the VO type name.
	 */
	public int selectCategoryCommonTotCnt(CategoryCode1VO categoryCode1VO) throws Exception {
		return (Integer) getSqlMapClientTemplate().queryForObject("CategoryCommonDAO.selectCategory1TotCnt", categoryCode1VO);
	}

	public int selectCategoryCommonTotCnt(CategoryCode2VO categoryCode2VO) throws Exception {
		return (Integer) getSqlMapClientTemplate().queryForObject("CategoryCommonDAO.selectCategory2TotCnt", categoryCode2VO);
	}

	public int selectCategoryCommonTotCnt(CategoryCode3VO categoryCode3VO) throws Exception {
		return (Integer) getSqlMapClientTemplate().queryForObject("CategoryCommonDAO.selectCategory3TotCnt", categoryCode3VO);
	}

	/**
	 * 카테고리 등록된 리스트 가져오기
	 * 
	 * @param CategoryVO,CategoryCode2VO
	 * @return List 
	 * @exception Exception
	 */

	public List<CategoryVO> selectCategoryCommonList(CategoryVO categoryVO) throws Exception {
		// Only the CategoryVO overload uses the "Common" statement name; the other three use
		// selectCategory1List to selectCategory3List, and renaming a statement in the SQL map
		// means changing its matching string here.
		return list("CategoryCommonDAO.selectCategoryCommonList", categoryVO);
	}

	public List<CategoryCode1VO> selectCategoryCommonList(CategoryCode1VO categoryCode1VO) throws Exception {
		return list("CategoryCommonDAO.selectCategory1List", categoryCode1VO);
	}

	public List<CategoryCode2VO> selectCategoryCommonList(CategoryCode2VO categoryCode2VO) throws Exception {
		return list("CategoryCommonDAO.selectCategory2List", categoryCode2VO);
	}

	public List<CategoryCode3VO> selectCategoryCommonList(CategoryCode3VO categoryCode3VO) throws Exception {
		return list("CategoryCommonDAO.selectCategory3List", categoryCode3VO);
	}

	/**
	 * 카테고리 등록
	 * 
	 * @param CategoryVO,CategoryCode2VO
	 * @return void
	 * @exception Exception
	 */

	public void insertCategorysList(CategoryVO categoryVO) throws Exception {
		// Nothing is returned to the caller, so a caller that needs the stored row must read it
		// back, for example through selectCategoryCommonVO.
		insert("CategoryCommonDAO.insertCategorysList", categoryVO);
	}

	public void insertCategorysList(CategoryCode1VO categoryCode1VO) throws Exception {
		insert("CategoryCommonDAO.insertCategory1List", categoryCode1VO);
	}

	public void insertCategorysList(CategoryCode2VO categoryCode2VO) throws Exception {
		insert("CategoryCommonDAO.insertCategory2List", categoryCode2VO);
	}

	public void insertCategorysList(CategoryCode3VO categoryCode3VO) throws Exception {
		insert("CategoryCommonDAO.insertCategory3List", categoryCode3VO);
	}

	/**
	 * 카테고리 VO
	 * 
	 * @param CategoryVO,CategoryCode2VO
	 * @return CategoryVO 
	 * @exception Exception
	 */

	public CategoryVO selectCategoryCommonVO(CategoryVO categoryVO) throws Exception {
		// The cast narrows the inherited helper's result, so the statement's result mapping has to
		// build a CategoryVO or a ClassCastException is thrown here; the same holds for the three
		// overloads below and their types.
		return (CategoryVO) selectByPk("CategoryCommonDAO.selectCategoryCommonVO", categoryVO);
	}

	public CategoryCode1VO selectCategoryCommonVO(CategoryCode1VO categoryCode1VO) throws Exception {
		return (CategoryCode1VO) selectByPk("CategoryCommonDAO.selectCategory1VO", categoryCode1VO);
	}

	public CategoryCode2VO selectCategoryCommonVO(CategoryCode2VO categoryCode2VO) throws Exception {
		return (CategoryCode2VO) selectByPk("CategoryCommonDAO.selectCategory2VO", categoryCode2VO);
	}

	public CategoryCode3VO selectCategoryCommonVO(CategoryCode3VO categoryCode3VO) throws Exception {
		return (CategoryCode3VO) selectByPk("CategoryCommonDAO.selectCategory3VO", categoryCode3VO);
	}

	/**
	 * 카테고리 리스트
	 * 
	 * @param categoryVO
	 * @return List 
	 * @exception Exception
	 */

	public List<CategoryVO> selectCategoryCommonListVO(CategoryVO categoryVO) throws Exception {
		// These use the ...VOList statements, which are separate from the statements behind
		// selectCategoryCommonList, so the two list methods can return different rows or columns
		// for the same VO.
		return list("CategoryCommonDAO.selectCategoryCommonVOList", categoryVO);
	}

	public List<CategoryCode1VO> selectCategoryCommonListVO(CategoryCode1VO categoryCode1VO) throws Exception {
		return list("CategoryCommonDAO.selectCategory1VOList", categoryCode1VO);
	}

	public List<CategoryCode2VO> selectCategoryCommonListVO(CategoryCode2VO categoryCode2VO) throws Exception {
		return list("CategoryCommonDAO.selectCategory2VOList", categoryCode2VO);
	}

	public List<CategoryCode3VO> selectCategoryCommonListVO(CategoryCode3VO categoryCode3VO) throws Exception {
		return list("CategoryCommonDAO.selectCategory3VOList", categoryCode3VO);
	}

	/**
	 * 카테고리 수정
	 * 
	 * @param CategoryVO,CategoryCode2VO
	 * @return void
	 * @exception Exception
	 */

	public void updateCommon(CategoryVO categoryVO) throws Exception {
		update("CategoryCommonDAO.updateCommon", categoryVO);
	}

	public void updateCommon(CategoryCode1VO CategoryCode1VO) throws Exception {
		update("CategoryCommonDAO.updateCategory1", CategoryCode1VO);
	}

	public void updateCommon(CategoryCode2VO CategoryCode2VO) throws Exception {
		update("CategoryCommonDAO.updateCategory2", CategoryCode2VO);
	}

	public void updateCommon(CategoryCode3VO CategoryCode3VO) throws Exception {
		update("CategoryCommonDAO.updateCategory3", CategoryCode3VO);
	}

	/**
	 * 카테고리 삭제
	 * 
	 * @param CategoryVO,CategoryCode2VO
	 * @return void
	 * @exception Exception
	 */

	public void deleteCommon(CategoryVO categoryVO) throws Exception {
		// The whole VO is the delete parameter, so the SQL statement, not this class, decides
		// which of its fields choose the rows to remove.
		delete("CategoryCommonDAO.deleteCommon", categoryVO);
	}

	public void deleteCommon(CategoryCode1VO categoryCode1VO) throws Exception {
		delete("CategoryCommonDAO.deleteCategory1", categoryCode1VO);
	}

	public void deleteCommon(CategoryCode2VO categoryCode2VO) throws Exception {
		delete("CategoryCommonDAO.deleteCategory2", categoryCode2VO);
	}

	public void deleteCommon(CategoryCode3VO categoryCode3VO) throws Exception {
		delete("CategoryCommonDAO.deleteCategory3", categoryCode3VO);
	}
}
