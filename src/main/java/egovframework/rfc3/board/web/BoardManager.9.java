package egovframework.rfc3.board.web;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import egovframework.rfc3.board.vo.BoardDataVO;
import egovframework.rfc3.board.vo.BoardSearchVO;
import egovframework.rfc3.board.vo.BoardVO;
import egovframework.rfc3.menu.vo.MenuVO;
import egovframework.rte.ptl.mvc.tags.ui.pagination.AbstractPaginationRenderer;

/**
 * Builds query-string fragments for board links. Every fragment starts with "&amp;", the
 * HTML-escaped ampersand, so the results go into HTML attributes after a base URL that already has
 * its own "?" part.
 */
public class BoardManager extends AbstractPaginationRenderer {

	/**
	 * menuVO and boardSearchVO must be set before any getTo...Param call. boardVO may be null, and
	 * boardDataVO is read only by getToViewParam.
	 */
	private MenuVO menuVO;
	private BoardVO boardVO;
	private BoardSearchVO boardSearchVO;
	private BoardDataVO boardDataVO;
	
	//defaultParam3 : categoryCode 관련(카테고리 사용시)
	public String getDefaultParam3(){
		String param = "";
		// A category level is sent only when the menu does not fix that level and the search value
		// is non-empty.
		if(!menuVO.getMenuIsFix1Cate() && boardSearchVO.getCategoryCode1()!=null && !boardSearchVO.getCategoryCode1().equals(""))
			param += (boardSearchVO.getCategoryCode1() != null)?"&amp;categoryCode1="+encodeParam(boardSearchVO.getCategoryCode1()):"";
		if(!menuVO.getMenuIsFix2Cate() && boardSearchVO.getCategoryCode2()!=null && !boardSearchVO.getCategoryCode2().equals(""))
			param += (boardSearchVO.getCategoryCode2() != null)?"&amp;categoryCode2="+encodeParam(boardSearchVO.getCategoryCode2()):"";
		if(!menuVO.getMenuIsFix3Cate() && boardSearchVO.getCategoryCode3()!=null && !boardSearchVO.getCategoryCode3().equals(""))
			param += (boardSearchVO.getCategoryCode3() != null)?"&amp;categoryCode3="+encodeParam(boardSearchVO.getCategoryCode3()):"";
		
		return param;
	}
	
	//defaultParam4 : 사용자정의 파라미터(userParam1~5)관련
	public String getDefaultParam4(){
		String param = "";
		// Only null is skipped here. An empty userParam still yields a bare key, for example
		// "&amp;userParam1=".
		param += (boardSearchVO.getUserParam1() != null)?"&amp;userParam1="+encodeParam(boardSearchVO.getUserParam1()):"";
		param += (boardSearchVO.getUserParam2() != null)?"&amp;userParam2="+encodeParam(boardSearchVO.getUserParam2()):"";
		param += (boardSearchVO.getUserParam3() != null)?"&amp;userParam3="+encodeParam(boardSearchVO.getUserParam3()):"";
		param += (boardSearchVO.getUserParam4() != null)?"&amp;userParam4="+encodeParam(boardSearchVO.getUserParam4()):"";
		param += (boardSearchVO.getUserParam5() != null)?"&amp;userParam5="+encodeParam(boardSearchVO.getUserParam5()):"";
		
		return param;
	}
	
	/**
	 * URL-encodes with UTF-8, so "a b&c" becomes "a+b%26c" and cannot split the query string.
	 */
	private String encodeParam(Object value){
		try {
			return URLEncoder.encode(String.valueOf(value), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// Java always supports UTF-8, so this branch is not reached in practice. If it were,
			// the key would be sent with an empty value.
			return "";
		}
	}
	
	public String getToViewParam(){
		String paramStr = "";
		//defaultParam1 : sid, boardCode, menuCode 관련
		paramStr += getDefaultParam1();
		//defaultParam2 : 목록이나 열람 후 다시 목록이나 열람으로 돌아가기 위해 존재하는 Param
		paramStr += getDefaultParam2();
		//defaultParam3 : categoryCode 관련(카테고리 사용시)
		paramStr += getDefaultParam3();
		//defaultParam4 : 사용자정의 파라미터(userParam1~5)관련
		paramStr += getDefaultParam4();
		// Appended even when dataSid is zero. The update, reply and delete links instead drop a
		// non-positive id from getDataSid().
		paramStr += "&amp;dataSid="+boardDataVO.getDataSid();	
		//마이오피스 LNB 생성시 필요한 파라미터 처리
		if(boardVO != null && boardVO.getListPrivateFl() != null){
			// pcode is added only when the list is flagged "M" and pcode is non-empty. Any other
			// flag value leaves it out.
			if(boardVO.getListPrivateFl().equals("M"))
				paramStr	+= (boardSearchVO.getPcode() != null && !"".equals(boardSearchVO.getPcode()))?"&amp;pcode="+encodeParam(boardSearchVO.getPcode()):"";
		}
		return paramStr;
	}
	
	public String getToListParam(){
		String param = "";
		//defaultParam1 : sid, boardCode, menuCode 관련
		param += getDefaultParam1();
		//defaultParam2 : 목록이나 열람 후 다시 목록이나 열람으로 돌아가기 위해 존재하는 Param
		param += getDefaultParam2();
		//defaultParam3 : categoryCode 관련(카테고리 사용시)
		param += getDefaultParam3();
		//defaultParam4 : 사용자정의 파라미터(userParam1~5)관련
		param += getDefaultParam4();
		//마이오피스 LNB 생성시 필요한 파라미터 처리
		if(boardVO != null && boardVO.getListPrivateFl() != null){
			if(boardVO.getListPrivateFl().equals("M"))
				param	+= (boardSearchVO.getPcode() != null && !"".equals(boardSearchVO.getPcode()))?"&amp;pcode="+encodeParam(boardSearchVO.getPcode()):"";
		}
		return param;
	}
	
	/**
	 * Same parameters as the list link, plus dataSid when positive and "&amp;command=update",
	 * which is always appended.
	 */
	public String getToUpdateParam(){
		String param = "";
		//defaultParam1 : sid, boardCode, menuCode 관련
		param += getDefaultParam1();
		//defaultParam2 : 목록이나 열람 후 다시 목록이나 열람으로 돌아가기 위해 존재하는 Param
		param += getDefaultParam2();
		//defaultParam3 : categoryCode 관련(카테고리 사용시)
		param += getDefaultParam3();
		//defaultParam4 : 사용자정의 파라미터(userParam1~5)관련
		param += getDefaultParam4();
		//defaultParam5 : 실제 데이터관련
		param += (getDataSid()>0)?"&amp;dataSid="+getDataSid():"";
		//defaultParam6 : 완료시 반환값 처리
		param += "&amp;command=update";
		//마이오피스 LNB 생성시 필요한 파라미터 처리
		if(boardVO != null && boardVO.getListPrivateFl() != null){
			if(boardVO.getListPrivateFl().equals("M"))
				param	+= (boardSearchVO.getPcode() != null && !"".equals(boardSearchVO.getPcode()))?"&amp;pcode="+encodeParam(boardSearchVO.getPcode()):"";
		}
		return param;
	}
	
	/**
	 * Leaves out defaultParam2. startPage is added only when getPageNum() is positive.
	 */
	public String getToSearchParam(){
		String param = "";
		//defaultParam1 : sid, boardCode, menuCode 관련
		param += getDefaultParam1();		
		//defaultParam3 : categoryCode 관련(카테고리 사용시)
		param += getDefaultParam3();
		//defaultParam4 : 사용자정의 파라미터(userParam1~5)관련
		param += getDefaultParam4();
		//현재 페이지번호
		param += (getPageNum()>0)?"&amp;startPage="+getPageNum():"";	
		//마이오피스 LNB 생성시 필요한 파라미터 처리
		if(boardVO != null && boardVO.getListPrivateFl() != null){
			if(boardVO.getListPrivateFl().equals("M"))
				param	+= (boardSearchVO.getPcode() != null && !"".equals(boardSearchVO.getPcode()))?"&amp;pcode="+encodeParam(boardSearchVO.getPcode()):"";
		}
		return param;
	}
	
	/**
	 * Carries neither category codes nor defaultParam2, only the base, user and pcode parameters.
	 */
	public String getToCompleteParam(){
		String param = "";
		//defaultParam1 : sid, boardCode, menuCode 관련
		param += getDefaultParam1();
		//defaultParam4 : 사용자정의 파라미터(userParam1~5)관련
		param += getDefaultParam4();
		//마이오피스 LNB 생성시 필요한 파라미터 처리
		if(boardVO != null && boardVO.getListPrivateFl() != null){
			if(boardVO.getListPrivateFl().equals("M"))
				param	+= (boardSearchVO.getPcode() != null && !"".equals(boardSearchVO.getPcode()))?"&amp;pcode="+encodeParam(boardSearchVO.getPcode()):"";
		}
		return param;
	}
	
	public String getToReplyParam(){
		String param = "";
		//defaultParam1 : sid, boardCode, menuCode 관련
		param += getDefaultParam1();
		//defaultParam2 : 목록이나 열람 후 다시 목록이나 열람으로 돌아가기 위해 존재하는 Param
		param += getDefaultParam2();
		//defaultParam3 : categoryCode 관련(카테고리 사용시)
		param += getDefaultParam3();
		//defaultParam4 : 사용자정의 파라미터(userParam1~5)관련
		param += getDefaultParam4();
		//defaultParam5 : 실제 데이터관련			
		param += (getDataSid()>0)?"&amp;dataSid="+getDataSid():"";
		//defaultParam6 : 완료시 반환값 처리
		param += "&amp;command=reply";
		//마이오피스 LNB 생성시 필요한 파라미터 처리
		if(boardVO != null && boardVO.getListPrivateFl() != null){
			if(boardVO.getListPrivateFl().equals("M"))
				param	+= (boardSearchVO.getPcode() != null && !"".equals(boardSearchVO.getPcode()))?"&amp;pcode="+encodeParam(boardSearchVO.getPcode()):"";
		}
		return param;
	}
	
	public String getToDeleteParam(){
		String param = "";
		//defaultParam1 : sid, boardCode, menuCode 관련
		param += getDefaultParam1();
		//defaultParam2 : 목록이나 열람 후 다시 목록이나 열람으로 돌아가기 위해 존재하는 Param
		param += getDefaultParam2();
		//defaultParam3 : categoryCode 관련(카테고리 사용시)
		param += getDefaultParam3();
		//defaultParam4 : 사용자정의 파라미터(userParam1~5)관련
		param += getDefaultParam4();
		//defaultParam5 : 실제 데이터관련			
		param += (getDataSid()>0)?"&amp;dataSid="+getDataSid():"";
		//마이오피스 LNB 생성시 필요한 파라미터 처리
		if(boardVO != null && boardVO.getListPrivateFl() != null){
			if(boardVO.getListPrivateFl().equals("M"))
				param	+= (boardSearchVO.getPcode() != null && !"".equals(boardSearchVO.getPcode()))?"&amp;pcode="+encodeParam(boardSearchVO.getPcode()):"";
		}
		return param;
	}
}
