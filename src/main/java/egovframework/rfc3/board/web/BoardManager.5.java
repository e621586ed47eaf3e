package egovframework.rfc3.board.web;

import egovframework.rfc3.board.service.BoardService;
import egovframework.rfc3.board.vo.BoardDataVO;
import egovframework.rfc3.board.vo.BoardEtcVO;
import egovframework.rfc3.board.vo.BoardExtensionDataVO;
import egovframework.rfc3.board.vo.BoardSearchVO;
import egovframework.rfc3.board.vo.BoardSkinEtcVO;
import egovframework.rfc3.board.vo.BoardVO;
import egovframework.rfc3.common.util.EgovStringUtil;
import egovframework.rfc3.iam.vo.DomainVO;
import egovframework.rte.ptl.mvc.tags.ui.pagination.AbstractPaginationRenderer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import mirotix.rfc.common.util.HtmlUtil;

public class BoardManager extends AbstractPaginationRenderer {
	// * **** 필드부 시작 **** */
	private HttpServletRequest request;
	private HttpServletResponse response;
	/** 게시판 기본설정 VO */
	private BoardVO boardVO;
	/** 게시판 관련 VO */
	private BoardEtcVO boardEtcVO;
	
	private BoardSearchVO boardSearchVO;
	/** 게시판스킨 관련 VO */
	private BoardSkinEtcVO boardSkinEtcVO;
	/** 도메인 정보 VO **/
	private DomainVO domainVO;
	/** 데이터 VO 목록 */
	private List<BoardDataVO> boardDataList;
	/** 데이터 VO */
	private BoardDataVO boardDataVO;
	private String urlExt = "";
	private HashMap<String, String> categoryCode1Map;
	private HashMap<String, String> categoryCode2Map;
	private HashMap<String, String> categoryCode3Map;
	/** boardService **/
	private BoardService boardService;
	
	private String boardContext = "board";
	private int row = 0;
	private int cel = 0;
	private boolean isManager = false;
	private int index;
	private String pattern = "yyyy-MM-dd";
	protected Log log = LogFactory.getLog(this.getClass());
	/**
	 * 게시물번호로 게시물 객체를 조회하여 반환한다.
	 * @param dataSid
	 */
	public BoardDataVO getBoardDataVO(long dataSid) throws Exception{
		BoardDataVO boardDataVO = new BoardDataVO();
		boardDataVO.setDataSid(dataSid);
		boardDataVO = this.boardService.getBoardData(boardDataVO);
		
		List<BoardExtensionDataVO> extensionDataList = this.boardService.selectBoardExtensionDataList(boardDataVO);
		for(BoardExtensionDataVO extDataVO : extensionDataList){
			boardDataVO.setExtensionValue(extDataVO.getExtensionKey(), extDataVO.getExtensionValue());
		}
		boardDataVO.setFileList(this.boardService.selectBoardFile(boardDataVO));
		

		return boardDataVO;
	}
	/**
	 * 현재 게시물 객체를 등록한다.
	 * @param boardDataVO
	 */
	public void setDataVO(BoardDataVO boardDataVO){
		this.boardDataVO = boardDataVO;
	}
	/**
	 * 게시물 번호로 원글 목록을 확장값과 첨부파일을 포함하여 반환한다.
	 * @param dataIdx
	 */
	public List<BoardDataVO> getBoardOrginDataList(int dataIdx) throws Exception{
		BoardDataVO boardDataVO = new BoardDataVO();
		boardDataVO.setDataIdx(dataIdx);
		boardDataVO.setBoardId(this.getBoardId());
		boardDataVO.setBoardSid(this.boardVO.getBoardSid());
		List<BoardDataVO> tempList = this.boardService.selectBoardDataOriginal(boardDataVO);
		List<BoardDataVO> replyList=  new ArrayList<BoardDataVO>();
		for(BoardDataVO dataVO : tempList){
			List<BoardExtensionDataVO> extensionDataList = this.boardService.selectBoardExtensionDataList(dataVO);
			for(BoardExtensionDataVO extDataVO : extensionDataList){
				dataVO.setExtensionValue(extDataVO.getExtensionKey(), extDataVO.getExtensionValue());
			}
			dataVO.setFileList(this.boardService.selectBoardFile(dataVO));
			replyList.add(dataVO);
		}
		
		return replyList;
	}

	/**
	 * 현재 클래스의 게시물 객체와 그 게시판 객체를 등록한다.
	 * @param boardDataVO
	 */
	public void setBoardDataVO(BoardDataVO boardDataVO) throws Exception{

		this.boardVO = new BoardVO();
		this.boardVO.setBoardId(boardDataVO.getBoardId());
		this.boardVO.setBoardSid(boardDataVO.getBoardSid());
		
		this.boardVO = boardService.getBoardBasic(this.boardVO);
		
		this.boardDataVO = boardDataVO;
	}
	/**
	 * 목록의 index 번째 게시물과 그 게시판 객체를 현재 객체로 등록한다.
	 * @param index
	 */
	public void setBoardDataVO(int index) throws Exception{
		if(this.boardDataList!=null && this.boardDataList.size() > index ){
			this.index = index;
			this.boardDataVO = boardDataList.get(index);
			
			this.boardVO = new BoardVO();
			this.boardVO.setBoardId(this.boardDataVO.getBoardId());
			this.boardVO.setBoardSid(this.boardDataVO.getBoardSid());
			
			this.boardVO = boardService.getBoardBasic(this.boardVO);
		}
		this.boardDataVO = boardDataVO;
	}
	
	public BoardVO getBoardVO(){
		return this.boardVO;
	}
	
	public BoardEtcVO getBoardEtcVO(){
		return this.boardEtcVO;
	}
	
	public BoardEtcVO getBoardEtcVO(String boardId) throws Exception{
		BoardEtcVO boardEtcVO = new BoardEtcVO();
		boardEtcVO.setBoardId(boardId);
		boardEtcVO = boardService.getBoardEtc(boardEtcVO);
		
		return boardEtcVO;
	}
	
	public BoardVO getBoardVO(String boardId) throws Exception{
		BoardVO boardVO = new BoardVO();
		boardVO.setBoardId(boardId);
		return boardVO = boardService.getBoardBasic(boardVO);
	}
	
	public void setBoardVO(long boardSid) throws Exception{
		final BoardVO boardVO = new BoardVO();
		boardVO.setBoardSid(boardSid);
		this.boardVO = this.boardService.getBoardBasic(boardVO);
	}
	
	

	/*
	 * 전체 데이터의 갯수를 반환한다.
	 * @return
	 */
	public int getDataCount(){
		return this.boardVO.getDataCount()+this.boardVO.getNoticeDataCount()+this.boardVO.getStandByDataCount()+this.boardVO.getStandByDataCount();
	}
	/**
	 * 현재 데이터의 일련번호를 반환한다.
	 * @return
	 */
	public int getDataNum(){
		return this.boardVO.getDataCount() - (this.getPageNum()-1)*(cel*row) - index+this.boardVO.getNoticeDataCount()+this.boardVO.getStandByDataCount();
	}
	public int getRowNum(){
		return this.getDataNum();
	}
	public int getRow(){
		
		return index;
	}
	
	/**
	 * 글 삭제 상태값을 반환합니다.
	 * @return
	 */
	public String getDeleteStatus(){
		return this.boardDataVO.getDeleteStatus();
	}
	/**
	 * 글의 Depth 만큼 공백(&nbsp;)을 반환한다.
	 * @return
	 */
	public String getReplyDepth(){
		String str = "";
		for (int i=0; i < this.getDataDep();i++){
			str+="&nbsp;";
		}
		return str;
	}
	
	/**
	 * DataSid 반환
	 * @return
	 */
	public long getDataSid(){
		return this.boardDataVO.getDataSid();
	}
	/**
	 * 현재 데이터의 일련번호를 반환한다.
	 * @return
	 */
	public int getDataIdx(){
		return this.boardDataVO!=null?this.boardDataVO.getDataIdx():0;
	}
	/**
	 * 현재 데이터의 제목을 반환한다.
	 * @return
	 */
	public String getDataTitle(){
		
		return this.boardDataVO.getDataTitle();
	}
	/**
	 * 현재 데이터의 제목을 반환한다.
	 * @return
	 */
	public String getDataTitle(int length){
		return EgovStringUtil.cutString(this.boardDataVO.getDataTitle() != null && !this.boardDataVO.getDataTitle().equals("")? this.boardDataVO.getDataTitle() : "[No Subject]","..", length);
	}
	/**
	 * 현재 데이터의 제목을 보여줄 수 있도록 제목을 ".." 처리한 후 반환한다.
	 * @return
	 */
	public String getViewTitle() throws Exception{
		return this.getViewTitle(this.boardVO.getDataTitleLength());
	}
	/**
	 * 현재 데이터의 제목을 보여줄 수 있도록 제목을 ".." 처리한 후 반환한다.
	 * @param length
	 * @return
	 */
	public String getViewTitle(int length) throws Exception{
		if(length ==0){
			length = this.boardDataVO.getDataTitle().length();
		}
		String replyIcon = "";
		if(this.boardDataVO.getDataDep() > 1){
			replyIcon = "<img src=\"" + request.getContextPath() + this.boardSkinEtcVO.getIconReply() + "\" alt=\"답변\" "+(domainVO.getEndTagUse().equals("true")?"/":"")+">";
		}
		String statusStr = "";
		if(this.boardDataVO.getDataStatus() != null && this.boardDataVO.getDataStatus().equals("T") ){
			statusStr = "<font color=\"red\">[대기]</font>";
		}

		return  replyIcon+
		"<a href=\""+request.getContextPath()+"/"+boardContext+"/"+"view."+this.urlExt+"?boardId="+this.getBoardId()+this.getToViewParam()+"\" title=\""+escapeHtml(this.getDataTitle())+"\">"+
		statusStr+escapeHtml(this.getDataTitle(length))+
		"</a>";
	}

	private static String escapeHtml(String value){
		if(value==null){
			return value;
		}
		StringBuilder sb = new StringBuilder(value.length());
		for(int i=0; i<value.length(); i++){
			char c = value.charAt(i);
			switch(c){
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * 답변 아이콘 이미지 태그를 반환한다.
	 * @return
	 */
	public String printReplyIcon(){
		if(this.boardSkinEtcVO==null){
			return "";
		}
		return "<img src=\"" + request.getContextPath() + this.boardSkinEtcVO.getIconReply() + "\" alt=\"답변\" "+(domainVO.getEndTagUse().equals("true")?"/":"")+">";
	}
	/**
	 * 현재 데이터의 제목을 보여줄 수 있도록 제목을 ".." 처리한 후 반환한다.
	 * @param length
	 * @return
	 */
	public String printTitle(int length, boolean html, boolean reply, String menuCd){
		String result = "";
		if(reply)result=printReplyIcon();
		
		
		String statusStr = "";
		if(this.boardDataVO.getDataStatus() != null && this.boardDataVO.getDataStatus().equals("T") ){
			statusStr = "<font color=\"red\">[대기]</font>";
		}
		if(html)
		return  
		"<a href=\""+request.getContextPath()+"/"+boardContext+"/"+"view."+this.getUrlExt() +"?dataSid="+this.getDataSid()+"&amp;boardId="+this.getBoardId()+"&amp;menuCd="+menuCd+"\" title=\""+escapeHtml(this.getDataTitle())+"\">"+
		statusStr+escapeHtml(EgovStringUtil.cutString(HtmlUtil.removeTag(this.getDataTitle()),".." , length))+
		"</a>";
		else
		return  
		"<a href=\""+request.getContextPath()+"/"+boardContext+"/"+"view."+this.getUrlExt() +"?dataSid="+this.getDataSid()+"&amp;boardId="+this.getBoardId()+"&amp;menuCd="+menuCd+"\" title=\""+escapeHtml(this.getDataTitle())+"\">"+
		statusStr+escapeHtml(EgovStringUtil.cutString(this.getDataTitle(), ".." , length))+
		"</a>";
	}
	/**
	 * 작성자 정보는 관리자가 아니면 삭제 상태(Y, D)인 글에서 감춘다.
	 */
	public String getUserId() throws Exception{
		if(this.isManager()){
			return this.boardDataVO.getUserId();
		}
		if(this.boardDataVO.getDeleteStatus()!= null && ("Y".equals(this.boardDataVO.getDeleteStatus())||"D".equals(this.boardDataVO.getDeleteStatus()))) {
			return "";
			
		}else{
			return this.boardDataVO.getUserId();
		}
	}
	public String getUserPw() throws Exception{
		if(this.isManager()){
			return this.boardDataVO.getUserPw();
		}
		if(this.boardDataVO.getDeleteStatus()!= null && ("Y".equals(this.boardDataVO.getDeleteStatus())||"D".equals(this.boardDataVO.getDeleteStatus()))) {
			return "";
			
		}else{
			return this.boardDataVO.getUserPw();
		}
	}
	public String getUserIcon() throws Exception{
		if(this.isManager()){
			return this.boardDataVO.getUserIcon();
		}
		if(this.boardDataVO.getDeleteStatus()!= null && ("Y".equals(this.boardDataVO.getDeleteStatus())||"D".equals(this.boardDataVO.getDeleteStatus()))) {
			return "";
			
		}else{
			return this.boardDataVO.getUserIcon();
		}
	}
	public String getScheduleIterate(){
		return this.boardDataVO.getScheduleIterate();
		
	}
	public String getUserIp() throws Exception{
		if(this.isManager()){
			return this.boardDataVO.getUserIp();
		}
		if(this.boardDataVO.getDeleteStatus()!= null && ("Y".equals(this.boardDataVO.getDeleteStatus())||"D".equals(this.boardDataVO.getDeleteStatus()))) {
			return "";
			
		}else{
			return this.boardDataVO.getUserIp();
		}
	}
	public String getUserEmail() throws Exception{
		if(this.isManager()){
			return this.boardDataVO.getUserEmail();
		}
		if(this.boardDataVO.getDeleteStatus()!= null && ("Y".equals(this.boardDataVO.getDeleteStatus())||"D".equals(this.boardDataVO.getDeleteStatus()))) {
			return "";
			
		}else{
			return this.boardDataVO.getUserEmail();
		}
	}
	public String getUserHomepage() throws Exception{
		if(this.isManager()){
			return this.boardDataVO.getUserHomepage();
		}
		if(this.boardDataVO.getDeleteStatus()!= null && ("Y".equals(this.boardDataVO.getDeleteStatus())||"D".equals(this.boardDataVO.getDeleteStatus()))) {
			return "";
			
		}else{
			return this.boardDataVO.getUserHomepage();
		}
	}
	public String getUserTel() throws Exception{
		if(this.isManager()){
			return this.boardDataVO.getUserTel();
		}
		if(this.boardDataVO.getDeleteStatus()!= null && ("Y".equals(this.boardDataVO.getDeleteStatus())||"D".equals(this.boardDataVO.getDeleteStatus()))) {
			return "";
			
		}else{
			return this.boardDataVO.getUserTel();
		}
	}
	public String getUserCel() throws Exception{
		if(this.isManager()){
			return this.boardDataVO.getUserCel();
		}
		if(this.boardDataVO.getDeleteStatus()!= null && ("Y".equals(this.boardDataVO.getDeleteStatus())||"D".equals(this.boardDataVO.getDeleteStatus()))) {
			return "";
			
		}else{
			return this.boardDataVO.getUserCel();
		}
	}
	public String getUserZipcode() throws Exception{
		if(this.isManager()){
			return this.boardDataVO.getUserZipcode();
		}
		if(this.boardDataVO.getDeleteStatus()!= null && ("Y".equals(this.boardDataVO.getDeleteStatus())||"D".equals(this.boardDataVO.getDeleteStatus()))) {
			return "";
			
		}else{
			return this.boardDataVO.getUserZipcode();
		}
	}
	public String getUserAddress() throws Exception{
		if(this.isManager()){
			return this.boardDataVO.getUserAddress();
		}
		if(this.boardDataVO.getDeleteStatus()!= null && ("Y".equals(this.boardDataVO.getDeleteStatus())||"D".equals(this.boardDataVO.getDeleteStatus()))) {
			return "";
			
		}else{
			return this.boardDataVO.getUserAddress();
		}
	}
	public String getUserDetailAddr() throws Exception{
		if(this.isManager()){
			return this.boardDataVO.getUserDetailAddr();
		}
		if(this.boardDataVO.getDeleteStatus()!= null && ("Y".equals(this.boardDataVO.getDeleteStatus())||"D".equals(this.boardDataVO.getDeleteStatus()))) {
			return "";
			
		}else{
			return this.boardDataVO.getUserDetailAddr();
		}
	}
	public String getUserJumin1() throws Exception{
		if(this.isManager()){
			return this.boardDataVO.getUserJumin1();
		}
		if(this.boardDataVO.getDeleteStatus()!= null && ("Y".equals(this.boardDataVO.getDeleteStatus())||"D".equals(this.boardDataVO.getDeleteStatus()))) {
			return "";
			
		}else{
			return this.boardDataVO.getUserJumin1();
		}
	}
	public String getUserJumin2() throws Exception{
		if(this.isManager()){
			return this.boardDataVO.getUserJumin2();
		}
		if(this.boardDataVO.getDeleteStatus()!= null && ("Y".equals(this.boardDataVO.getDeleteStatus())||"D".equals(this.boardDataVO.getDeleteStatus()))) {
			return "";
			
		}else{
			return this.boardDataVO.getUserJumin2();
		}
	}
	
	public String getBackupDataTitle(){
		return this.boardDataVO.getBackupDataTitle();
	}
	public String getBackupDataContent(){
		return this.boardDataVO.getBackupDataContent();
	}
	public String getBackupUserNick(){
		return this.boardDataVO.getBackupUserNick();
	}
	public boolean isNotice(){
		return this.boardDataVO.isDataNotice();
	}
	public boolean isSecret(){
		return this.boardDataVO.isDataSecret();
	}
	public boolean isCclIsWriter(){
		return this.boardDataVO.isCclIsWriter();
	}
	public boolean isCclIsPay(){
		return this.boardDataVO.isCclIsPay();
	}
	public boolean isCclIsModify(){
		return this.boardDataVO.isCclIsModify();
	}
	
	public String getFilterContent(){
		return this.boardDataVO.getFilterContent()!=null?this.boardDataVO.getFilterContent():"";		
	}
	public String getTagName() throws Exception{
		if(this.isManager()){
			return this.boardDataVO.getTagName();
		}
		if(this.boardDataVO.getDeleteStatus()!= null && ("Y".equals(this.boardDataVO.getDeleteStatus())||"D".equals(this.boardDataVO.getDeleteStatus()))) {
			return "";
			
		}else{
			return this.boardDataVO.getTagName();
		}
	}
	public String getTagId() throws Exception{
		if(this.isManager()){
			return this.boardDataVO.getTagId();
		}
		if(this.boardDataVO.getDeleteStatus()!= null && ("Y".equals(this.boardDataVO.getDeleteStatus())||"D".equals(this.boardDataVO.getDeleteStatus()))) {
			return "";
			
		}else{
			return this.boardDataVO.getTagId();
		}
	}
	
	public String getStart_dt() throws Exception{
		return this.getStart_dt(this.pattern);
	}
	public String getStart_dt(String pattern) throws Exception{
		if(this.isManager()){
			if(this.boardDataVO.getStart_dt()==null){
				return "";
			}
			else	return this.boardDataVO.getStart_dt(pattern);
		}
		if(this.boardDataVO.getDeleteStatus()!= null && ("Y".equals(this.boardDataVO.getDeleteStatus())||"D".equals(this.boardDataVO.getDeleteStatus()))) {
			return "";
			
		}else{
			if(this.boardDataVO.getStart_dt()==null){
				return "";
			}
			else	return this.boardDataVO.getStart_dt(pattern);
		}
	}
	public String getEnd_dt() throws Exception{
		return this.getEnd_dt(this.pattern);
	}
	public String getEnd_dt(String pattern) throws Exception{
		if(this.isManager()){

			if(this.boardDataVO.getEnd_dt()==null){
				return "";
			}
			else	return this.boardDataVO.getEnd_dt(pattern);

		}
		if(this.boardDataVO.getDeleteStatus()!= null && ("Y".equals(this.boardDataVO.getDeleteStatus())||"D".equals(this.boardDataVO.getDeleteStatus()))) {
			return "";
			
		}else{
			if(this.boardDataVO.getEnd_dt()==null){
				return "";
			}
			else	return this.boardDataVO.getEnd_dt(pattern);
		}
	}
	/**
	 * 사용자 닉네임을 반환한다.
	 * @return
	 */
	public String getUserNick() throws Exception{
		if(this.isManager()){
			return this.boardDataVO.getUserNick();
		}
		return this.boardDataVO.getDeleteStatus()!= null && ("D".equals(this.boardDataVO.getDeleteStatus()))?"":this.boardDataVO.getUserNick();
	}
	/**
	 * 카테고리1값을 반환한다.
	 * @return
	 */
	public String getCategoryCodeValue1() throws Exception{
		return getCategoryCodeValue1(this.boardDataVO.getCategoryCode1());
	}
	/**
	 * 카테고리1값을 반환한다.
	 * @return
	 */
	public String getCategoryCodeValue1(String categoryCode1) throws Exception{
		if(this.isManager()){
			return categoryCode1Map.get(categoryCode1)==null?"":categoryCode1Map.get(categoryCode1);
		}
		if(this.boardDataVO.getDeleteStatus()!= null && ("Y".equals(this.boardDataVO.getDeleteStatus())||"D".equals(this.boardDataVO.getDeleteStatus()))) {
			return "";
			
		}else{
			return categoryCode1Map.get(categoryCode1)==null?"":categoryCode1Map.get(categoryCode1);
		}
	}
	/**
	 * 카테고리2값을 반환한다.
	 * @return
	 */
	public String getCategoryCodeValue2() throws Exception{
		return getCategoryCodeValue2(this.boardDataVO.getCategoryCode2());
	}

	public String getCategoryCodeValue2(String categoryCode2) throws Exception{
		if(this.isManager()){
			return categoryCode2Map.get(categoryCode2)==null?"":categoryCode2Map.get(categoryCode2);
		}
		if(this.boardDataVO.getDeleteStatus()!= null && ("Y".equals(this.boardDataVO.getDeleteStatus())||"D".equals(this.boardDataVO.getDeleteStatus()))) {
			return "";
			
		}else{
				return categoryCode2Map.get(categoryCode2)==null?"":categoryCode2Map.get(categoryCode2);
		}
	}
	/**
	 * 카테고리3값을 반환한다.
	 * @return
	 */
	public String getCategoryCodeValue3() throws Exception{
		return getCategoryCodeValue3(this.boardDataVO.getCategoryCode3());
	}
	/**
	 * 카테고리3값을 반환한다.
	 * @return
	 */
	public String getCategoryCodeValue3(String categoryCode3)  throws Exception{
		if(this.isManager()){
		return categoryCode3Map.get(categoryCode3)==null?"":categoryCode3Map.get(categoryCode3);
		}
		if(this.boardDataVO.getDeleteStatus()!= null && ("Y".equals(this.boardDataVO.getDeleteStatus())||"D".equals(this.boardDataVO.getDeleteStatus()))) {
			return "";
			
		}else{
			return categoryCode3Map.get(categoryCode3)==null?"":categoryCode3Map.get(categoryCode3);
		}
	}
	/**
	 * 공통 버튼 -----------------------------------------
	 */
	/**
	 * 목록이동 버튼을 반환한다
	 * @return
	 */
	public String getListBtn(){
		return getListBtn(null);
	}
	/**
	 * 목록이동 버튼을 반환한다
	 * @return
	 */
	public String getListBtn(String listText){
		if( listText==null){
			return "<a href=\""+request.getContextPath()+"/"+boardContext+"/"+"list."+urlExt+"?boardId="+this.getBoardId()+this.getToListParam() + "\"><img src=\"" + request.getContextPath() + boardSkinEtcVO.getBtnList() + "\" alt=\"목록\" "+(domainVO.getEndTagUse().equals("true")?"/":"")+"></a>";
		}
		else{
			return "<a href=\""+request.getContextPath()+"/"+boardContext+"/"+"list."+urlExt+"?boardId="+this.getBoardId()+this.getToListParam() + "\">"+listText+"</a>";
		}
		
	}
	/**
	 * 글쓰기 버튼을 반환한다.
	 * @return
	 */
	public String getWriteBtn() throws Exception{
		return getWriteBtn(null);
	}
	/**
	 * 글쓰기 버튼을 반환한다.
	 * @return
	 */
	public String getWriteBtn(String writeText) throws Exception{
		log.fatal("##############################################################################################################################getWriteBtn s");

		if (boardVO.getWriteBtnViewFl().equals("A"))
			;
		 else if (boardVO.getWriteBtnViewFl().equals("N"))
			 return "";
		 else if (!this.isGranted(this.request, this.response, this.getBoardId(), boardSearchVO.getMenuCd(), "WRITE")){
			 log.fatal("##############################################################################################################################getWriteBtn e1");

			 return "";
		 }
log.fatal("##############################################################################################################################getWriteBtn e2");

		if( writeText==null){
			return "<a href=\""+request.getContextPath()+"/"+boardContext+"/"+"write."+urlExt+"?boardId="+this.getBoardId()+this.getToListParam() + "\"><img src=\"" + request.getContextPath() + boardSkinEtcVO.getBtnWrite() + "\" alt=\"글쓰기\" "+(domainVO.getEndTagUse().equals("true")?"/":"")+"></a>";
		}
		else{
			return "<a href=\""+request.getContextPath()+"/"+boardContext+"/"+"write."+urlExt+"?boardId="+this.getBoardId()+this.getToListParam() + "\">"+writeText+"</a>";
		}
		
	}
	/**
	 * 수정하기 버튼을 반환한다.
	 * @return
	 */
	public String getModifyBtn() throws Exception{

		return getModifyBtn(null);
	}
	
}
