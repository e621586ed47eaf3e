package egovframework.rfc3.board.web;

import egovframework.rfc3.board.service.BoardService;
import egovframework.rfc3.board.vo.BoardDataVO;
import egovframework.rfc3.board.vo.BoardExtensionDataVO;
import egovframework.rfc3.board.vo.BoardSearchVO;
import egovframework.rfc3.board.vo.BoardSkinEtcVO;
import egovframework.rfc3.board.vo.BoardVO;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.iam.manager.ViewManager;
import egovframework.rfc3.iam.security.userdetails.util.EgovUserDetailsHelper;
import egovframework.rfc3.menu.vo.MenuVO;
import egovframework.rte.ptl.mvc.tags.ui.pagination.AbstractPaginationRenderer;
import egovframework.rte.ptl.mvc.tags.ui.pagination.PaginationInfo;

import java.io.UnsupportedEncodingException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BoardManager extends AbstractPaginationRenderer {

	private HttpServletRequest request;

	private HttpServletResponse response;

	private EgovMessageSource egovMessageSource;

	private MenuVO menuVO;

	private BoardVO boardVO;

	private BoardSearchVO boardSearchVO;

	private BoardSkinEtcVO boardSkinEtcVO;

	private List<BoardDataVO> boardDataList;

	private BoardDataVO boardDataVO;

	private PaginationInfo paginationInfo;

	private String getEncoding;

	private BoardService boardService;

	private ViewManager vm;

	private int row = 0;
	private int cel = 0;
	private int perPage = 0;
	private boolean isManager = false;

	protected Log log = LogFactory.getLog(this.getClass());

	public void selectDataList() throws Exception {
		boolean isSelectFl = true;
		boardSearchVO.setDataDeleteFl(boardVO.getDataDeleteFl());
		if (isGranted(request, response, getBoardId(), boardSearchVO
				.getMenuCd(), "LIST")) {
			if ((boardSearchVO.getSearchType() != null && !boardSearchVO
					.getSearchType().equals(""))
					|| (boardSearchVO.getSearchTypeAll() != null && !boardSearchVO
							.getSearchTypeAll().equals(""))) {

				String tempKeyword = boardSearchVO.getKeyword();

				log.debug("URL KEYWORD : " + tempKeyword);

				// GET parameters arrive decoded as ISO-8859-1; re-decode them as UTF-8 when configured
				String getEncoding = egovMessageSource
						.getMessage("Globals.IS_GET_ENCODING");
				if (tempKeyword != null && !"".equals(tempKeyword)
						&& request.getMethod().equalsIgnoreCase("GET")
						&& getEncoding.equals("true")) {
					try {
						tempKeyword = new String(
								tempKeyword.getBytes("8859_1"), "UTF-8");

						log.debug("ECD KEYWORD : " + tempKeyword);
					} catch (UnsupportedEncodingException e) {
					}
				}

				boardSearchVO.setSearchKeyword(tempKeyword);
			}

			if ((boardSearchVO.getSearchTypeEtc1() != null && !boardSearchVO
					.getSearchTypeEtc1().equals(""))) {

				String tempKeyword = boardSearchVO.getKeywordEtc1();

				log.debug("URL KEYWORD1 : " + tempKeyword);

				String getEncoding = egovMessageSource
						.getMessage("Globals.IS_GET_ENCODING");
				if (tempKeyword != null && !"".equals(tempKeyword)
						&& request.getMethod().equalsIgnoreCase("GET")
						&& getEncoding.equals("true")) {
					try {
						tempKeyword = new String(
								tempKeyword.getBytes("8859_1"), "UTF-8");
						log.debug("ECD KEYWORD1 : " + tempKeyword);
					} catch (UnsupportedEncodingException e) {
					}
				}

				boardSearchVO.setSearchKeywordEtc1(tempKeyword);
			}

			if (boardSearchVO.getSearchTypeEtc2() != null
					&& !boardSearchVO.getSearchTypeEtc2().equals("")) {

				String tempKeyword = boardSearchVO.getKeywordEtc2();

				log.debug("URL KEYWORD2 : " + tempKeyword);

				String getEncoding = egovMessageSource
						.getMessage("Globals.IS_GET_ENCODING");
				if (tempKeyword != null && !"".equals(tempKeyword)
						&& request.getMethod().equalsIgnoreCase("GET")
						&& getEncoding.equals("true")) {
					try {
						tempKeyword = new String(
								tempKeyword.getBytes("8859_1"), "UTF-8");
						log.debug("ECD KEYWORD2 : " + tempKeyword);
					} catch (UnsupportedEncodingException e) {
					}
				}

				boardSearchVO.setSearchKeywordEtc2(tempKeyword);
			}

			if (boardSearchVO.getSearchTypeEtc3() != null
					&& !boardSearchVO.getSearchTypeEtc3().equals("")) {

				String tempKeyword = boardSearchVO.getKeywordEtc3();

				log.debug("URL KEYWORD3 : " + tempKeyword);

				String getEncoding = egovMessageSource
						.getMessage("Globals.IS_GET_ENCODING");
				if (tempKeyword != null && !"".equals(tempKeyword)
						&& request.getMethod().equalsIgnoreCase("GET")
						&& getEncoding.equals("true")) {
					try {
						tempKeyword = new String(
								tempKeyword.getBytes("8859_1"), "UTF-8");
						log.debug("ECD KEYWORD3 : " + tempKeyword);
					} catch (UnsupportedEncodingException e) {
					}
				}

				boardSearchVO.setSearchKeywordEtc3(tempKeyword);
			}

			if (boardSearchVO.getSearchTypeEtc4() != null
					&& !boardSearchVO.getSearchTypeEtc4().equals("")) {

				String tempKeyword = boardSearchVO.getKeywordEtc4();

				log.debug("URL KEYWORD4 : " + tempKeyword);

				String getEncoding = egovMessageSource
						.getMessage("Globals.IS_GET_ENCODING");
				if (tempKeyword != null && !"".equals(tempKeyword)
						&& request.getMethod().equalsIgnoreCase("GET")
						&& getEncoding.equals("true")) {
					try {
						tempKeyword = new String(
								tempKeyword.getBytes("8859_1"), "UTF-8");
						log.debug("ECD KEYWORD4 : " + tempKeyword);
					} catch (UnsupportedEncodingException e) {
					}
				}

				boardSearchVO.setSearchKeywordEtc4(tempKeyword);
			}

			if (boardSearchVO.getSearchTypeEtc5() != null
					&& !boardSearchVO.getSearchTypeEtc5().equals("")) {

				String tempKeyword = boardSearchVO.getKeywordEtc5();

				log.debug("URL KEYWORD5 : " + tempKeyword);
				String getEncoding = egovMessageSource
						.getMessage("Globals.IS_GET_ENCODING");
				if (tempKeyword != null && !"".equals(tempKeyword)
						&& request.getMethod().equalsIgnoreCase("GET")
						&& getEncoding.equals("true")) {
					try {
						tempKeyword = new String(
								tempKeyword.getBytes("8859_1"), "UTF-8");
						log.debug("ECD KEYWORD5 : " + tempKeyword);
					} catch (UnsupportedEncodingException e) {
					}
				}

				boardSearchVO.setSearchKeywordEtc5(tempKeyword);
			}

			if (boardSearchVO.getSearchTypeEtc6() != null
					&& !boardSearchVO.getSearchTypeEtc6().equals("")) {

				String tempKeyword = boardSearchVO.getKeywordEtc6();

				log.debug("URL KEYWORD6 : " + tempKeyword);

				String getEncoding = egovMessageSource
						.getMessage("Globals.IS_GET_ENCODING");
				if (tempKeyword != null && !"".equals(tempKeyword)
						&& request.getMethod().equalsIgnoreCase("GET")
						&& getEncoding.equals("true")) {
					try {
						tempKeyword = new String(
								tempKeyword.getBytes("8859_1"), "UTF-8");
						log.debug("ECD KEYWORD6 : " + tempKeyword);
					} catch (UnsupportedEncodingException e) {
					}
				}

				boardSearchVO.setSearchKeywordEtc6(tempKeyword);
			}

			if (boardSearchVO.getSearchTypeEtc7() != null
					&& !boardSearchVO.getSearchTypeEtc7().equals("")) {

				String tempKeyword = boardSearchVO.getKeywordEtc7();

				log.debug("URL KEYWORD7 : " + tempKeyword);

				String getEncoding = egovMessageSource
						.getMessage("Globals.IS_GET_ENCODING");
				if (tempKeyword != null && !"".equals(tempKeyword)
						&& request.getMethod().equalsIgnoreCase("GET")
						&& getEncoding.equals("true")) {
					try {
						tempKeyword = new String(
								tempKeyword.getBytes("8859_1"), "UTF-8");
						log.debug("ECD KEYWORD7 : " + tempKeyword);
					} catch (UnsupportedEncodingException e) {
					}
				}

				boardSearchVO.setSearchKeywordEtc7(tempKeyword);
			}

			if (boardSearchVO.getSearchTypeEtc8() != null
					&& !boardSearchVO.getSearchTypeEtc8().equals("")) {

				String tempKeyword = boardSearchVO.getKeywordEtc8();

				log.debug("URL KEYWORD8 : " + tempKeyword);

				String getEncoding = egovMessageSource
						.getMessage("Globals.IS_GET_ENCODING");
				if (tempKeyword != null && !"".equals(tempKeyword)
						&& request.getMethod().equalsIgnoreCase("GET")
						&& getEncoding.equals("true")) {
					try {
						tempKeyword = new String(
								tempKeyword.getBytes("8859_1"), "UTF-8");
						log.debug("ECD KEYWORD8 : " + tempKeyword);
					} catch (UnsupportedEncodingException e) {
					}
				}

				boardSearchVO.setSearchKeywordEtc8(tempKeyword);
			}

			if (boardSearchVO.getSearchTypeEtc9() != null
					&& !boardSearchVO.getSearchTypeEtc9().equals("")) {

				String tempKeyword = boardSearchVO.getKeywordEtc9();

				log.debug("URL KEYWORD9 : " + tempKeyword);

				String getEncoding = egovMessageSource
						.getMessage("Globals.IS_GET_ENCODING");
				if (tempKeyword != null && !"".equals(tempKeyword)
						&& request.getMethod().equalsIgnoreCase("GET")
						&& getEncoding.equals("true")) {
					try {
						tempKeyword = new String(
								tempKeyword.getBytes("8859_1"), "UTF-8");
						log.debug("ECD KEYWORD9 : " + tempKeyword);
					} catch (UnsupportedEncodingException e) {
					}
				}

				boardSearchVO.setSearchKeywordEtc9(tempKeyword);
			}

			if (boardSearchVO.getSearchTypeEtc10() != null
					&& !boardSearchVO.getSearchTypeEtc10().equals("")) {

				String tempKeyword = boardSearchVO.getKeywordEtc10();

				log.debug("URL KEYWORD10 : " + tempKeyword);

				String getEncoding = egovMessageSource
						.getMessage("Globals.IS_GET_ENCODING");
				if (tempKeyword != null && !"".equals(tempKeyword)
						&& request.getMethod().equalsIgnoreCase("GET")
						&& getEncoding.equals("true")) {
					try {
						tempKeyword = new String(
								tempKeyword.getBytes("8859_1"), "UTF-8");
						log.debug("ECD KEYWORD10 : " + tempKeyword);
					} catch (UnsupportedEncodingException e) {
					}
				}

				boardSearchVO.setSearchKeywordEtc10(tempKeyword);
			}

			Pattern datePattern = Pattern
					.compile("\\d{4}-?\\d{2}-?\\d{2}");
			Matcher m = datePattern.matcher(boardSearchVO.getSearchStartDt());
			if (m.matches()) {
				if (boardSearchVO.getSearchStartDt() != null
						&& !boardSearchVO.getSearchStartDt().equals("")) {
					boardSearchVO.setStartTs(Timestamp.valueOf(boardSearchVO
							.getSearchStartDt()
							+ " 00:00:00"));
				}
			}
			m = datePattern.matcher(boardSearchVO.getSearchEndDt());
			if (m.matches()) {
				if (boardSearchVO.getSearchEndDt() != null
						&& !boardSearchVO.getSearchEndDt().equals("")) {
					boardSearchVO.setEndTs(Timestamp.valueOf(boardSearchVO
							.getSearchEndDt()
							+ " 23:59:59"));
				}
			}
			if (menuVO != null) {
				boardSearchVO.setOrderBy(menuVO.getMenuOrderField());
				if (menuVO.getMenuBoardGb() != null
						&& "cate".equals(menuVO.getMenuBoardGb()
								.toLowerCase())) {
					if (menuVO.getCategoryCode1() != null
							&& !"".equals(menuVO.getCategoryCode1())) {
						boardSearchVO.setCategoryCode1(menuVO
								.getCategoryCode1());
					}
					if (menuVO.getCategoryCode2() != null
							&& !"".equals(menuVO.getCategoryCode2())) {
						boardSearchVO.setCategoryCode2(menuVO
								.getCategoryCode2());
					}
					if (menuVO.getCategoryCode3() != null
							&& !"".equals(menuVO.getCategoryCode3())) {
						boardSearchVO.setCategoryCode3(menuVO
								.getCategoryCode3());
					}
				} else if (menuVO.getMenuBoardGb() != null
						&& "catecommon".equals(menuVO
								.getMenuBoardGb().toLowerCase())) {
					if (menuVO.getCate1Cd() != null
							&& !"".equals(menuVO.getCate1Cd())) {
						boardSearchVO
								.setCategoryCode1(menuVO.getCate1Cd());
					}
					if (menuVO.getCate2Cd() != null
							&& !"".equals(menuVO.getCate2Cd())) {
						boardSearchVO
								.setCategoryCode2(menuVO.getCate2Cd());
					}
					if (menuVO.getCate3Cd() != null
							&& !"".equals(menuVO.getCate3Cd())) {
						boardSearchVO
								.setCategoryCode3(menuVO.getCate3Cd());
					}

				} else if (menuVO.getMenuBoardGb() != null
						&& "pcode".equals(menuVO.getMenuBoardGb().toLowerCase())) {
					if (menuVO.getBoardPcode() != null && !"".equals(menuVO.getBoardPcode())) {
						boardSearchVO.setPcode(menuVO.getBoardPcode());
					}
				}
			}

			if (boardSearchVO.getOrderBy() != null
					&& !"".equals(boardSearchVO.getOrderBy())
					&& isOrderByList(boardSearchVO.getOrderBy())) {
				String orderby = boardSearchVO.getOrderBy();
				orderby = orderby.replace(":", " ");
				orderby = orderby.replace(";", ",");
				boardSearchVO.setOrderBy(orderby);
			} else {
				boardSearchVO
						.setOrderBy(boardVO.getOrderByString());
			}

			if (!boardVO.getListReplyFl()) {
				boardSearchVO.setDataDep(1);
			} else {
				boardSearchVO.setDataDep(0);
			}

			if (boardVO.getListOfficeFl()
					&& (boardSearchVO.getPcode() == null || "".equals(boardSearchVO.getPcode()))) {
				boardSearchVO.setPcode(EgovUserDetailsHelper.getOrgnztId());
			}

			if (boardVO.getListPrivateFl() != null
					&& "U"
					.equals(boardVO.getListPrivateFl())
					&& !isManager()) {
				boardSearchVO.setListPrivateFl(true);
				if (EgovUserDetailsHelper.getId().equals("")) {
					isSelectFl = true;
				} else {
					boardSearchVO.setUserId(EgovUserDetailsHelper
							.getId());
				}
			}

			int dataCount = 0;
			if (isSelectFl) {
				boardSearchVO = initBoardDataCategoryQuery(boardSearchVO);
				dataCount = boardService
						.selectBoardDataListTotal(boardSearchVO);
				log.debug("BOARD DATA COUNT : " + dataCount);
			}

			int pageCount = 0;
			if (dataCount != 0) {
				pageCount = dataCount / (row * cel);
				pageCount += (dataCount % (row * cel) > 0 ? 1 : 0);
				boardVO.setDataCount(dataCount);
				boardVO.setPageCount(pageCount);
				boardSearchVO.setPageSize(row * cel);

				if (boardVO.getPageIndex() > boardVO
						.getPageCount()) {
					boardSearchVO.setStartPage(boardVO
							.getPageCount());
				}
			} else {
				boardVO.setDataCount(dataCount);
				boardVO.setPageCount(0);
			}

			List<BoardDataVO> boardDataList = new ArrayList<BoardDataVO>();
			List<BoardDataVO> boardDataListTemp = new ArrayList<BoardDataVO>();
			List<BoardDataVO> boardNoticeDataList = boardService
					.selectBoardNoticeDataList(boardSearchVO);
			boardVO.setNoticeDataCount(boardNoticeDataList
					.size());
			log.debug("NOTICE DATA COUNT : "
					+ boardVO.getNoticeDataCount());

			if (isSelectFl) {
				List<BoardDataVO> boardDataTempList = boardService
						.selectBoardDataList(boardSearchVO);
				boardDataListTemp.addAll(boardNoticeDataList);
				boardDataListTemp.addAll(boardDataTempList);
				for (BoardDataVO boardDataVO : boardDataListTemp) {
					List<BoardExtensionDataVO> extensionDataList = boardService
							.selectBoardExtensionDataList(boardDataVO);
					for (BoardExtensionDataVO extDataVO : extensionDataList) {
						boardDataVO.setExtensionValue(extDataVO
								.getExtensionKey(), extDataVO.getExtensionValue());
					}
					boardDataVO.setFileList(boardService
							.selectBoardFile(boardDataVO));
					String dbType = egovMessageSource
							.getMessage("Globals.DbType");
					if (dbType != null && !dbType.equals("mysql")) {
						//						  TEXT 처리
						String dataContent = boardService.getDataContent(boardDataVO);
						boardDataVO.setDataContent(dataContent);
					}
					boardDataList.add(boardDataVO);
				}
			}

			this.boardDataList = boardDataList;

			PaginationInfo paginationInfo = new PaginationInfo();
			paginationInfo
					.setCurrentPageNo(boardVO.getPageIndex());
			paginationInfo
					.setRecordCountPerPage(row * cel);
			paginationInfo.setPageSize(perPage);
			paginationInfo.setTotalRecordCount(dataCount);

			if (paginationInfo.getCurrentPageNo() > paginationInfo
					.getTotalPageCount()) {
				paginationInfo.setCurrentPageNo(paginationInfo.getTotalPageCount());
			}

			this.paginationInfo = paginationInfo;
		}
	}

	private static boolean isOrderByList(String orderBy) {
		String item = "\\s*[A-Za-z_][A-Za-z0-9_.]*\\s*(:\\s*(?i:asc|desc)\\s*)?";
		return Pattern.matches(item + "(;" + item + ")*", orderBy);
	}

	public String getPasswordUrl() {
		return request.getContextPath()
				+ boardSkinEtcVO.getPasswordUrl() + "?boardId="
				+ getBoardId() + "&amp;dataSid="
				+ getDataSid();
	}

	public String getPasswordTarget() {
		return boardSkinEtcVO.getPasswordTarget();
	}

	public int getPasswordWidth() {
		return boardSkinEtcVO.getPasswordWidth();
	}

	public int getPasswordHeight() {
		return boardSkinEtcVO.getPasswordHeight();
	}

	private boolean isGranted(HttpServletRequest request,
			HttpServletResponse response, String resouceName, String menuCd, String resouceValue)
			throws Exception {
		if (resouceName == null) {
			resouceName = "";
		}
		if(menuCd == null) {
			menuCd = "";
		}
		if (vm == null) {
			vm = new ViewManager(request, response);
		}
		if (vm == null) {
			return false;
		}

		if (!vm.isGranted(request, resouceName, resouceValue)
				&& !vm.isGranted(request, menuCd, resouceValue)) {
			return false;
		}
		return true;
	}

	private String IsSecret(BoardVO boardVO, BoardDataVO boardDataVO)
			throws Exception {
		if (isManager()) {
			return "SUCCESS";
		}

		if (EgovUserDetailsHelper.getId() != null
				&& !"".equals(EgovUserDetailsHelper.getId())) {
			if (boardDataVO.getUserId() != null
					&& EgovUserDetailsHelper.getId()
							.equals(boardDataVO.getUserId())) {
				return "SUCCESS";
			} else if (boardDataVO.getUserId() != null
					&& !"".equals(boardDataVO.getUserId())) {
				return "ERROR";
			} else {
				return "PASSWORD";
			}

		} else {
			if (boardDataVO.isDataSecret()) {
				if (boardDataVO.getUserId() != null
						&& !"".equals(boardDataVO.getUserId())) {
					return "LOGIN";
				} else {
					return "PASSWORD";
				}
			} else {
				return "SUCCESS";
			}
		}

	}

}
