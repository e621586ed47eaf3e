package egovframework.rfc3.board.web;

import egovframework.rfc3.board.service.BoardService;
import egovframework.rfc3.board.vo.BoardDataVO;
import egovframework.rfc3.board.vo.BoardExtensionDataVO;
import egovframework.rfc3.board.vo.BoardExtensionVO;
import egovframework.rfc3.board.vo.BoardSearchVO;
import egovframework.rfc3.board.vo.BoardVO;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.iam.vo.DomainVO;
import egovframework.rte.ptl.mvc.tags.ui.pagination.AbstractPaginationRenderer;

import java.io.UnsupportedEncodingException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BoardManager extends AbstractPaginationRenderer {

	private String getEncoding;				//get방식으로 전달 받은 한글을 디코딩 처리할지 여부


	private BoardService boardService;

	private EgovMessageSource egovMessageSource;

	private HttpServletRequest request;
	private HttpServletResponse response;

	private BoardVO boardVO;
	private BoardSearchVO boardSearchVO;	// 사용자 목록 검색을 위한
	private DomainVO domainVO;
	private HashMap<String, BoardExtensionVO> itemViewMap;
	private List<BoardExtensionVO> extensionList;
	private BoardExtensionVO boardExtensionVO;
	private List<BoardDataVO> boardDataList;
	private BoardDataVO boardDataVO;
	private HashMap<String, BoardExtensionVO> extensionMap;
	private int row = 0;
	private int cel = 0;
	private boolean isManager = false;
	private boolean isAdminBoardlist = true;
	private String pattern = "yyyy-MM-dd";
	protected Log log = LogFactory.getLog(this.getClass());

	public List<BoardDataVO> getBoardWeekDataListEtc( String  boardSid, int rowCount, String strartDt, String endDt, String orderByQuery ) throws Exception {
		return this.getBoardWeekDataListEtc(boardSid, null, null, null, null, null, rowCount, strartDt, endDt, orderByQuery);
	}

	/**
	 *
	 * 0. boardSidList : 게시판 SID 목록
	 * 1. searchType : 검색유형
	 * 2. keyword : 검색 키워드
	 * 3. cat1 : 분류(1차)
	 * 4. cat2 : 분류(2차)
	 * 5. cat3 : 분류(3차)
	 * 6. rowCount : 가져올 게시물 갯수 지정
	 */
	public List<BoardDataVO> getBoardWeekDataListEtc( String  boardSidList, String searchType, String keyword, String cat1, String cat2, String cat3, int rowCount, String strartDt, String endDt, String orderByQuery ) throws Exception {

		// 1. SearchVO 생성 및 기본 값 설정
		BoardSearchVO boardSearchVO = new BoardSearchVO();

		boardSearchVO.setBoardSidList( boardSidList );
		boardSearchVO.setSearchType( searchType );
		boardSearchVO.setSearchKeyword( keyword );
		boardSearchVO.setCategoryCode1( cat1 );
		boardSearchVO.setCategoryCode2( cat2 );
		boardSearchVO.setCategoryCode3( cat3 );

		boardSearchVO = initBoardDataCategoryQuery( boardSearchVO );

		boardSearchVO.setStartPage( 1 );
		boardSearchVO.setPageIndex( 0 );
		boardSearchVO.setPageSize( rowCount );

		// 기간 설정
		if( strartDt != null && !strartDt.equals("") ){
			boardSearchVO.setStartTs( Timestamp.valueOf( strartDt + " 00:00:00" ));
		}

		if( endDt != null && !endDt.equals("") ){
			boardSearchVO.setEndTs( Timestamp.valueOf( endDt + " 23:59:59" ));
		}

		if( orderByQuery != null ){
			String orderby = orderByQuery;
			orderby = orderby.replace(":", " ");
			orderby = orderby.replace(";", ",");
			boardSearchVO.setOrderBy( orderby );
		}

		boardSearchVO.setDataDep( 1 );

		boardSearchVO.setDataDeleteFl( false );

		boardVO = null;

		List<BoardDataVO> boardDataListTemp = boardService.selectBoardDataList( boardSearchVO );

		boardDataList = new ArrayList<BoardDataVO>();

		for( BoardDataVO boardDataVO : boardDataListTemp ){
			List<BoardExtensionDataVO> extensionDataList = boardService.selectBoardExtensionDataList( boardDataVO );
			for( BoardExtensionDataVO extDataVO : extensionDataList ){
				boardDataVO.setExtensionValue( extDataVO.getExtensionKey(), extDataVO.getExtensionValue() );
			}
			boardDataVO.setExtensionDataList( extensionDataList );
			boardDataVO.setFileList( boardService.selectBoardFile( boardDataVO ) );

			String dbType = egovMessageSource.getMessage("Globals.DbType");
			if( dbType != null && !dbType.equals("mysql") ){
				String dataContent = boardService.getDataContent( boardDataVO );
				boardDataVO.setDataContent( dataContent );
			}
			boardDataList.add( boardDataVO );
		}

		return boardDataList;
	}


	/**
	 * getBoardWeekDataListEtc 와 거의 동일 하지만.. Raw 쿼리(whereSql)를 사용 가능함
	 */
	public List<BoardDataVO> getBoardDataUserList( String boardId, String whereSql, String orderByQuery, int count ) throws Exception {

		// 1. SearchVO 생성 및 기본 값 설정
		BoardSearchVO boardSearchVO = new BoardSearchVO();
		boardSearchVO.setBoardId( boardId );
		boardSearchVO.setStartPage( 1 );
		boardSearchVO.setPageIndex( 0 );
		if(count > 100){
			count = 100;
		}
		boardSearchVO.setPageSize( count );
		if( orderByQuery != null ){
			String orderby = orderByQuery;
			orderby = orderby.replace(":", " ");
			orderby = orderby.replace(";", ",");
			boardSearchVO.setOrderBy( orderby );
		}

		boardSearchVO.setDataDep( 1 );

		boardSearchVO.setDataDeleteFl( false );
		boardSearchVO.setUserWhereSql( whereSql );

		boardVO = null;

		List<BoardDataVO> boardDataListTemp = boardService.selectBoardDataList( boardSearchVO );

		boardDataList = new ArrayList<BoardDataVO>();

		for( BoardDataVO boardDataVO : boardDataListTemp ){
			List<BoardExtensionDataVO> extensionDataList = boardService.selectBoardExtensionDataList( boardDataVO );
			for( BoardExtensionDataVO extDataVO : extensionDataList ){
				boardDataVO.setExtensionValue( extDataVO.getExtensionKey(), extDataVO.getExtensionValue() );
			}
			boardDataVO.setExtensionDataList( extensionDataList );
			boardDataVO.setFileList( boardService.selectBoardFile( boardDataVO ) );

			String dbType = egovMessageSource.getMessage("Globals.DbType");
			if( dbType != null && !dbType.equals("mysql") ){
				String dataContent = boardService.getDataContent( boardDataVO );
				boardDataVO.setDataContent( dataContent );
			}
			boardDataList.add( boardDataVO );
		}

		initCategoryList( boardId );

		return boardDataList;
	}

	private HashMap<String, List<BoardDataVO>> scheduleMap;

	public List<BoardDataVO> getScheduleList(String date) {
		if( scheduleMap.get(date) != null ){
			return scheduleMap.get(date);
		}
		return new ArrayList<BoardDataVO>();
	}

	public void initViewItem( ) {
		String itemListStr = boardVO.getItemView();
		itemViewMap = new HashMap<String, BoardExtensionVO>();
		if ( itemListStr != null && !itemListStr.equals("") ) {
			String[] itemList = itemListStr.split( "," );
			for ( int i=0; i < itemList.length; i++ ){
				String[] itemNode = itemList[i].split("[:]");
				log.debug("ITEM NODE COUNT : " + itemNode.length);
				if ( itemNode.length >= 4 ) {
					BoardExtensionVO tempVO = new BoardExtensionVO();
					tempVO.setExtensionDescVar( itemNode[0] );
					tempVO.setExtensionKey( itemNode[1] );
					tempVO.setExtensionMethod( itemNode[2] );
					tempVO.setExtensionFieldWidth( itemNode[3] );

					tempVO.setExtensionDesc( itemNode[0] );

					itemViewMap.put( itemNode[3], tempVO );
				}
			}
		}
	}

	public boolean isViewItem(String fieldKey) {
		if( itemViewMap == null ){
			initViewItem();
		}


		if( itemViewMap.get(fieldKey) != null ){
			return true;
		}

		return false;
	}

	private HashMap<String, BoardExtensionVO> itemWriteMap;

	public void initWriteItem( ) {
		String itemListStr = boardVO.getItemWrite();
		itemWriteMap = new HashMap<String, BoardExtensionVO>();
		if ( itemListStr != null && !itemListStr.equals("") ) {
			String[] itemList = itemListStr.split( "," );
			for ( int i=0; i < itemList.length; i++ ){
				String[] itemNode = itemList[i].split("[:]");
				log.debug("ITEM NODE COUNT : " + itemNode.length);
				if ( itemNode.length >= 4 ) {
					BoardExtensionVO tempVO = new BoardExtensionVO();
					tempVO.setExtensionDescVar( itemNode[0] );
					tempVO.setExtensionKey( itemNode[1] );
					tempVO.setExtensionMethod( itemNode[2] );
					tempVO.setExtensionFieldWidth( itemNode[3] );

					tempVO.setExtensionDesc( itemNode[0] );

					itemWriteMap.put( itemNode[3], tempVO );
				}
			}
		}
	}

	public boolean isWriteItem(String fieldKey) {
		if( itemWriteMap == null ){
			initWriteItem();
		}


		if( itemWriteMap.get(fieldKey) != null ){
			return true;
		}

		return false;
	}

	private List<BoardExtensionVO> itemListArr;

	public int listItemCount() throws Exception{

		try{
			String itemListStr = boardVO.getItemList();

			itemListArr = new ArrayList<BoardExtensionVO>();

			if ( itemListStr != null && !itemListStr.equals("") ) {
				String[] itemList = itemListStr.split( "," );
				for ( int i=0; i < itemList.length; i++ ){
					String[] itemNode = itemList[i].split("[:]");
					log.debug("ITEM NODE COUNT : " + itemNode.length);
					if ( itemNode.length >= 5 ) {
						BoardExtensionVO tempVO = new BoardExtensionVO();
						tempVO.setExtensionDescVar( itemNode[0] );
						tempVO.setExtensionKey( itemNode[1] );
						tempVO.setExtensionMethod( itemNode[2] );
						tempVO.setExtensionFieldWidth( itemNode[3] );

						tempVO.setExtensionDesc( itemNode[4] );
						log.debug("ITEM DESC VAR : " + itemNode[0]);
						itemListArr.add(tempVO);
					}
				}
			}

			if( isManager() && isAdminBoardlist ) {
				{
					BoardExtensionVO tempVO = new BoardExtensionVO();
					tempVO.setExtensionDescVar( "삭제" );
					tempVO.setExtensionKey( "" );
					tempVO.setExtensionMethod( "getDeleteStatus" );
					tempVO.setExtensionFieldWidth( "5" );

					tempVO.setExtensionDesc( "" );

					itemListArr.add( 0, tempVO );
				}

				{
					BoardExtensionVO tempVO = new BoardExtensionVO();
					tempVO.setExtensionDescVar( "상태" );
					tempVO.setExtensionKey( "" );
					tempVO.setExtensionMethod( "getDataStatus" );
					tempVO.setExtensionFieldWidth( "5" );

					tempVO.setExtensionDesc( "" );

					itemListArr.add( 0, tempVO );
				}

				{
					BoardExtensionVO tempVO = new BoardExtensionVO();
					tempVO.setExtensionDescVar( "<input type=\"checkbox\" onclick=\"checkAll(this);\" title=\"게시물 전체선택\"/>" );
					tempVO.setExtensionKey( "" );
					tempVO.setExtensionMethod( "getCheckBox" );
					tempVO.setExtensionFieldWidth( "5" );

					tempVO.setExtensionDesc( "" );

					itemListArr.add( 0, tempVO );
				}
			}
		} catch (Exception e) {
			return 0;
		}
		return itemListArr.size();
	}

	public String getCheckBox() throws Exception {
		if( !isGranted(request, response, getBoardId(), boardSearchVO.getMenuCd(), "ADMINISTRATION") ) {
			return "";
		}
		return "<input type=\"checkbox\" name=\"sidList\" value=\"" + boardDataVO.getDataSid() + "\" title=\"" + boardDataVO.getDataSid() +" 선택\" " + (domainVO.getEndTagUse().equals("true") ? "/" : "") + ">";
	}

	public String getItemName( int index ) {
		if ( index >= itemListArr.size() ) {
			return "";
		} else {
			return itemListArr.get(index).getExtensionDescVar();
		}
	}

	public String getItemMethod( int index ) {
		if ( index >= itemListArr.size() ) {
			return "";
		} else {
			return itemListArr.get(index).getExtensionMethod();
		}
	}

	public String getItemField( int index ) {
		if ( index >= itemListArr.size() ) {
			return "";
		} else {
			return itemListArr.get(index).getExtensionKey();
		}
	}

	public String getItemWidth( int index ) {
		if ( index >= itemListArr.size() ) {
			return "";
		} else {
			return itemListArr.get(index).getExtensionFieldWidth();
		}
	}

	public int extensionCount() {
		if( extensionList == null ){
			return 0;
		}
		return extensionList.size();
	}

	public void setExtensionVO( int index ) {
		if( extensionList.size() <= index ){
			boardExtensionVO = new BoardExtensionVO();
		} else {
			boardExtensionVO = extensionList.get(index);
		}
	}

	public BoardExtensionVO getExtensionVO( int index ) {
		if( extensionList.size() <= index ){
			return new BoardExtensionVO();
		}
		return extensionList.get(index);
	}

	public BoardExtensionVO getExtensionVO( String extensionKey ) {
		return extensionMap.get(extensionKey);
	}

	public void setExtensionVO( BoardExtensionVO boardExtensionVO ) {
		this.boardExtensionVO = boardExtensionVO;
	}

	public String getExtensionDesc() {
		return boardExtensionVO.getExtensionDesc();
	}

	public String getExtensionKey() {
		return boardExtensionVO.getExtensionKey();
	}

	public String getExtensionType() {
		return boardExtensionVO.getExtensionType();
	}

	/** 확장 항목 유형(I/P/T/C/R/S)에 따라 입력 태그를 생성 */
	public String getExtensionTag( String classNmStr, String styleStr, String etcAttribute ) {
		String tagStr = "";
		String paramStr = "";

		if( classNmStr != null ){
			paramStr = paramStr + " class=\"" + classNmStr + "\" ";
		}
		if( styleStr != null ){
			paramStr = paramStr + " style=\"" + styleStr + "\" ";
		}
		if( etcAttribute != null ){
			paramStr = paramStr + " " + etcAttribute;
		}

		if( boardDataVO != null && boardDataVO.getDataSid() > 0L ){
			if( boardDataVO.getExtensionValue( boardExtensionVO.getExtensionKey() ) != null ){
				boardExtensionVO.setExtensionDefault( boardDataVO.getExtensionValue( boardExtensionVO.getExtensionKey() ) );
			} else {
				boardExtensionVO.setExtensionDefault( "" );
			}
		} else {
			boardExtensionVO.setExtensionDefault( "" );
		}

		if( boardExtensionVO.getExtensionType() != null ){
			if( "I".equals( boardExtensionVO.getExtensionType() ) ){
				tagStr = "<input type=\"text\" name=\"" + boardExtensionVO.getExtensionKey() + "\" id=\"" + boardExtensionVO.getExtensionKey() + "\"";
				tagStr = tagStr + " value=\"" + (boardExtensionVO.getExtensionDefault() == null ? "" : boardExtensionVO.getExtensionDefault()) + "\" ";
				tagStr = tagStr + " {paramStr} " + (domainVO.getEndTagUse().equals("true") ? "/" : "") + ">";
			} else if( "P".equals( boardExtensionVO.getExtensionType() ) ){
				tagStr = "<input type=\"password\" name=\"" + boardExtensionVO.getExtensionKey() + "\" id=\"" + boardExtensionVO.getExtensionKey() + "\"";
				tagStr = tagStr + " value=\"" + (boardExtensionVO.getExtensionDefault() == null ? "" : boardExtensionVO.getExtensionDefault()) + "\" ";
				tagStr = tagStr + " {paramStr} " + (domainVO.getEndTagUse().equals("true") ? "/" : "") + ">";
			} else if( "T".equals( boardExtensionVO.getExtensionType() ) ){
				tagStr = "<textarea name=\"" + boardExtensionVO.getExtensionKey() + "\" id=\"" + boardExtensionVO.getExtensionKey() + "\" {paramStr}>";
				tagStr = tagStr + (boardExtensionVO.getExtensionDefault() == null ? "" : boardExtensionVO.getExtensionDefault());
				tagStr = tagStr + "</textarea>";
			} else if( "C".equals( boardExtensionVO.getExtensionType() ) ){
				String pattern = boardExtensionVO.getExtensionPattern();
				if( pattern != null ){
					String[] patternArr = pattern.split("[,]");
					for( int i = 0; i < patternArr.length; i++ ){
						String[] valueArr = patternArr[i].split("[|]");
						if( valueArr.length > 1 ){
							String tempTagStr = "<input type=\"checkbox\" name=\"" + boardExtensionVO.getExtensionKey() + "\" id=\"" + boardExtensionVO.getExtensionKey() + (i + 1) + "\" {paramStr} ";
							tempTagStr = tempTagStr + " value=\"" + valueArr[0] + "\"";
							if( boardExtensionVO.getExtensionDefault().indexOf( valueArr[0] ) >= 0 ){
								tempTagStr = tempTagStr + " checked ";
							}
							tempTagStr = tempTagStr + (domainVO.getEndTagUse().equals("true") ? "/" : "") + ">";
							tempTagStr = tempTagStr + " " + valueArr[1];
							tagStr = tagStr + tempTagStr;
						}
					}
				}
			} else if( "R".equals( boardExtensionVO.getExtensionType() ) ){
				String pattern = boardExtensionVO.getExtensionPattern();
				String[] patternArr = pattern.split("[,]");
				for( int i = 0; i < patternArr.length; i++ ){
					String[] valueArr = patternArr[i].split("[|]");
					if( valueArr.length > 1 ){
						String tempTagStr = "<input type=\"radio\" name=\"" + boardExtensionVO.getExtensionKey() + "\" id=\"" + boardExtensionVO.getExtensionKey() + (i + 1) + "\" {paramStr} ";
						tempTagStr = tempTagStr + " value=\"" + valueArr[0] + "\"";
						if( valueArr[0].equals( boardExtensionVO.getExtensionDefault() ) ){
							tempTagStr = tempTagStr + " checked ";
						}
						tempTagStr = tempTagStr + (domainVO.getEndTagUse().equals("true") ? "/" : "") + ">";
						tempTagStr = tempTagStr + " " + valueArr[1];
						tagStr = tagStr + tempTagStr;
					}
				}
			} else if( "S".equals( boardExtensionVO.getExtensionType() ) ){
				tagStr = "<select name=\"" + boardExtensionVO.getExtensionKey() + "\" id=\"" + boardExtensionVO.getExtensionKey() + "\" {paramStr} />";
				String pattern = boardExtensionVO.getExtensionPattern();
				String[] patternArr = pattern.split("[,]");
				for( int i = 0; i < patternArr.length; i++ ){
					String[] valueArr = patternArr[i].split("[|]");
					if( valueArr.length > 1 ){
						if( valueArr[0].equals( boardExtensionVO.getExtensionDefault() ) ){
							tagStr = tagStr + "<option value=\"" + valueArr[0] + "\" selected>" + valueArr[1] + "</option>";
						} else {
							tagStr = tagStr + "<option value=\"" + valueArr[0] + "\">" + valueArr[1] + "</option>";
						}
					}
				}
				tagStr = tagStr + "</select>";
			}
			tagStr = tagStr.replace( "{paramStr}", paramStr );
		}

		return tagStr;
	}

	public String getServerName() {
		String server = request.getServerName();
		if( server == null ){
			server = "";
		}
		return server;
	}

	public String getOrderBy() {
		return boardSearchVO.getOrderBy();
	}

	public int getListCel()
	{
		return cel;
	}

	public void setListCel( int cel )
	{
		this.cel = cel;
	}
	public int getListRow()
	{
		return row;
	}

	public void setListRow( int row )
	{
		this.row = row;
	}

	/** 검색조건 처리 메소드 */
	public String getSearchType() {
		return boardSearchVO.getSearchType();
	}

	public String getSearchOperation(){
		return boardSearchVO.getSearchOperation();
	}

	public String getKeyword() {
		String keyword = boardSearchVO.getKeyword();

		// GET 방식으로 전달된 한글 깨짐 현상 수정
		if ( keyword != null && request.getMethod().equalsIgnoreCase("GET") && getEncoding.equals("true")) {
			try{
				keyword = new String( keyword.getBytes("8859_1"), "UTF-8" );
			} catch (UnsupportedEncodingException e){}
		}

		return keyword;
	}

	/* 다중 분류 검색을 위함 */
	public String getSearchTypeEtc1() {
		return boardSearchVO.getSearchTypeEtc1();
	}

	public String getSearchTypeEtc2() {
		return boardSearchVO.getSearchTypeEtc2();
	}
	public String getSearchTypeEtc3() {
		return boardSearchVO.getSearchTypeEtc3();
	}
	public String getSearchTypeEtc4() {
		return boardSearchVO.getSearchTypeEtc4();
	}

}
