package egovframework.rfc3.board.web;

import egovframework.rfc3.board.vo.BoardDataVO;
import egovframework.rfc3.board.vo.BoardFileVO;
import egovframework.rfc3.board.vo.BoardSearchVO;
import egovframework.rfc3.contents.vo.ContentsVO;
import egovframework.rfc3.iam.vo.DomainVO;
import egovframework.rfc3.menu.vo.MenuVO;
import egovframework.rte.ptl.mvc.tags.ui.pagination.AbstractPaginationRenderer;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import javax.servlet.http.HttpServletRequest;

/**
 * Builds HTML fragments and query-string tails for board pages from per-request state held in
 * these fields. Every "&" separator is written as "&amp;" because the output goes into HTML
 * attributes.
 */
public class BoardManager extends AbstractPaginationRenderer {

	private HttpServletRequest request;
	private MenuVO menuVO;
	private ContentsVO contentsVO;
	private BoardSearchVO boardSearchVO;
	private DomainVO domainVO;
	private BoardDataVO boardDataVO;
	/**
	 * Only the exact string "true" turns keyword re-encoding on. getDefaultParam2 calls equals on
	 * this field, so it must be set before that method runs.
	 */
	private String getEncoding;
	/**
	 * Used as the first path segment of both the download and the delete link.
	 */
	private String boardContext = "board";
	private boolean isManager = false;

    public String getFileList(BoardFileVO file, String pattern, boolean isMobile) throws Exception {
        
        // Non-managers get an empty list for posts whose delete status is "Y" or "D". boardDataVO
        // must be set unless isManager() is true, because this check runs before the null-file
        // check.
        if(!isManager() && boardDataVO.getDeleteStatus() != null && ("Y".equals(boardDataVO.getDeleteStatus()) || "D".equals(boardDataVO.getDeleteStatus()))) return "";
        
        String str = "";
        // Default pattern, used when none is given. The void tag becomes "<br/>" only when the
        // domain's end-tag setting is exactly "true", so domainVO is needed here.
        if(pattern == null || "".equals(pattern)) pattern = "<span title=\"첨부파일:{fileName}\"><a href=\"{fileDown}\">{fileMemo} {fileName} ({fileSize}) </a></span><br"+(domainVO.getEndTagUse().equals("true")? "/" : "")+">";
        
        // A null file yields an empty string, even with a caller-supplied pattern.
        if(file == null) return "";
        
        String tmp = "";
        tmp += pattern;
        
        String deny_str = "";
        // Files with status "F" still render, but with a marker after the size. The marker is
        // literal HTML and is not escaped.
        if(file.getFileStatus() != null && file.getFileStatus().equals("F")) {
            deny_str = " <font color='red'><strong>차단됨</strong></font>";
        }
        
        tmp = tmp.replace("{fileName}", file.getFileName() == null? "" : escapeHtml(file.getFileName()) );
        // The " : " separator is added whenever the memo is non-null, including an empty memo.
        tmp = tmp.replace("{fileMemo}", file.getFileMemo() == null? "" : escapeHtml(file.getFileMemo())+" : ");
        // The size is inserted unescaped. The blocked marker rides on this placeholder, so a
        // pattern without {fileSize} never shows it.
        tmp = tmp.replace("{fileSize}", file.getFileSize() + deny_str );
        
        // Files stored locally are served through the download action; external ones link directly
        if(file.getFileMask() == null || !file.getFileMask().startsWith("http://"))
        	tmp = tmp.replace("{fileDown}", request.getContextPath()+"/"+boardContext+"/download."+getUrlExt()+"?boardId="+getBoardId()+getToUpdateParam()+"&amp;fileSid="+file.getFileSid() );
        else
        	tmp = tmp.replace("{fileDown}", file.getFileMask() == null? "" : escapeHtml(file.getFileMask()) );
        
        // Filled for any pattern that contains {fileDelete}. Nothing in this method limits it to
        // managers.
        tmp = tmp.replace("{fileDelete}", request.getContextPath()+"/"+boardContext+"/deleteFile."+getUrlExt()+"?boardId="+getBoardId()+getToUpdateParam()+"&amp;fileSid="+file.getFileSid() );
        
        str += tmp;
        
        return str;
    }
    
    /**
     * Returns "" or a string starting with "&amp;", ready to append after an existing parameter.
     * menuCd wins. contentsSid is added only when there is no menuCd and the sid is positive.
     */
    public String getDefaultParam1(){
        
        String param  ="";
        
        param += menuVO != null && menuVO.getMenuCd() != null && !"".equals(menuVO.getMenuCd())? "&amp;menuCd="+menuVO.getMenuCd() : "";
        
        param += (menuVO == null || menuVO.getMenuCd() == null || menuVO.getMenuCd().equals("")) && contentsVO != null && contentsVO.getContentsSid()>0 ? "&amp;contentsSid="+contentsVO.getContentsSid() : "";
        
        // orderBy is HTML-escaped but not URL-encoded.
        param += (getOrderBy() != null && !getOrderBy().equals(""))? "&amp;orderBy="+escapeHtml(getOrderBy()) : "";
        
        return param;
    }
    
    /**
     * Needs boardSearchVO, request and getEncoding to be non-null. With getEncoding "true", each
     * keyword is URL-encoded exactly once, because the GET and non-GET branches exclude each
     * other. Otherwise keywords go out raw and are only HTML-escaped.
     */
    public String getDefaultParam2(){
        
        String keyword = (boardSearchVO.getKeyword() != null)? boardSearchVO.getKeyword() : "";
        // On GET the query string arrives decoded as ISO-8859-1. Getting those bytes back and
        // reading them as UTF-8 recovers the text. For example, "가" arrives as the three chars of
        // bytes EA B0 80, is rebuilt as "가", and then encodes to "%EA%B0%80".
        if(keyword != null && request.getMethod().equalsIgnoreCase("GET") && getEncoding.equals("true")){
            try {
                keyword = new String(keyword.getBytes("8859_1"), "UTF-8");
                keyword = URLEncoder.encode(keyword, "utf-8");
            } catch (UnsupportedEncodingException e) {
                
            }
        }
        if(keyword != null && !request.getMethod().equalsIgnoreCase("GET") && getEncoding.equals("true")){
            try {
                keyword = URLEncoder.encode(keyword, "utf-8");
            } catch (UnsupportedEncodingException e) {
                
            }
        }
        // Each of keywordEtc1 to keywordEtc10 goes through the same two-branch handling as
        // keyword.
        String keyword1 = (boardSearchVO.getKeywordEtc1() != null)? boardSearchVO.getKeywordEtc1() : "";
        if(keyword1 != null && request.getMethod().equalsIgnoreCase("GET") && getEncoding.equals("true")){
            try {
                keyword1 = new String(keyword1.getBytes("8859_1"), "UTF-8");
                keyword1 = URLEncoder.encode(keyword1, "utf-8");
            } catch (UnsupportedEncodingException e) {
                
            }
        }
        if(keyword1 != null && !request.getMethod().equalsIgnoreCase("GET") && getEncoding.equals("true")){
            try {
                keyword1 = URLEncoder.encode(keyword1, "utf-8");
            } catch (UnsupportedEncodingException e) {
                
            }
        }
        String keyword2 = (boardSearchVO.getKeywordEtc2() != null)? boardSearchVO.getKeywordEtc2() : "";
        if(keyword2 != null && request.getMethod().equalsIgnoreCase("GET") && getEncoding.equals("true")){
            try {
                keyword2 = new String(keyword2.getBytes("8859_1"), "UTF-8");
                keyword2 = URLEncoder.encode(keyword2, "utf-8");
            } catch (UnsupportedEncodingException e) {
                
            }
        }
        if(keyword2 != null && !request.getMethod().equalsIgnoreCase("GET") && getEncoding.equals("true")){
            try {
                keyword2 = URLEncoder.encode(keyword2, "utf-8");
            } catch (UnsupportedEncodingException e) {
                
            }
        }
        String keyword3 = (boardSearchVO.getKeywordEtc3() != null)? boardSearchVO.getKeywordEtc3() : "";
        if(keyword3 != null && request.getMethod().equalsIgnoreCase("GET") && getEncoding.equals("true")){
            try {
                keyword3 = new String(keyword3.getBytes("8859_1"), "UTF-8");
                keyword3 = URLEncoder.encode(keyword3, "utf-8");
            } catch (UnsupportedEncodingException e) {
                
            }
        }
        if(keyword3 != null && !request.getMethod().equalsIgnoreCase("GET") && getEncoding.equals("true")){
            try {
                keyword3 = URLEncoder.encode(keyword3, "utf-8");
            } catch (UnsupportedEncodingException e) {
                
            }
        }
        String keyword4 = (boardSearchVO.getKeywordEtc4() != null)? boardSearchVO.getKeywordEtc4() : "";
        if(keyword4 != null && request.getMethod().equalsIgnoreCase("GET") && getEncoding.equals("true")){
            try {
                keyword4 = new String(keyword4.getBytes("8859_1"), "UTF-8");
                keyword4 = URLEncoder.encode(keyword4, "utf-8");
            } catch (UnsupportedEncodingException e) {
                
            }
        }
        if(keyword4 != null && !request.getMethod().equalsIgnoreCase("GET") && getEncoding.equals("true")){
            try {
                keyword4 = URLEncoder.encode(keyword4, "utf-8");
            } catch (UnsupportedEncodingException e) {
                
            }
        }
        String keyword5 = (boardSearchVO.getKeywordEtc5() != null)? boardSearchVO.getKeywordEtc5() : "";
        if(keyword5 != null && request.getMethod().equalsIgnoreCase("GET") && getEncoding.equals("true")){
            try {
                keyword5 = new String(keyword5.getBytes("8859_1"), "UTF-8");
                keyword5 = URLEncoder.encode(keyword5, "utf-8");
            } catch (UnsupportedEncodingException e) {
                
            }
        }
        if(keyword5 != null && !request.getMethod().equalsIgnoreCase("GET") && getEncoding.equals("true")){
            try {
                keyword5 = URLEncoder.encode(keyword5, "utf-8");
            } catch (UnsupportedEncodingException e) {
                
            }
        }
        String keyword6 = (boardSearchVO.getKeywordEtc6() != null)? boardSearchVO.getKeywordEtc6() : "";
        if(keyword6 != null && request.getMethod().equalsIgnoreCase("GET") && getEncoding.equals("true")){
            try {
                keyword6 = new String(keyword6.getBytes("8859_1"), "UTF-8");
                keyword6 = URLEncoder.encode(keyword6, "utf-8");
            } catch (UnsupportedEncodingException e) {
                
            }
        }
        if(keyword6 != null && !request.getMethod().equalsIgnoreCase("GET") && getEncoding.equals("true")){
            try {
                keyword6 = URLEncoder.encode(keyword6, "utf-8");
            } catch (UnsupportedEncodingException e) {
                
            }
        }
        String keyword7 = (boardSearchVO.getKeywordEtc7() != null)? boardSearchVO.getKeywordEtc7() : "";
        if(keyword7 != null && request.getMethod().equalsIgnoreCase("GET") && getEncoding.equals("true")){
            try {
                keyword7 = new String(keyword7.getBytes("8859_1"), "UTF-8");
                keyword7 = URLEncoder.encode(keyword7, "utf-8");
            } catch (UnsupportedEncodingException e) {
                
            }
        }
        if(keyword7 != null && !request.getMethod().equalsIgnoreCase("GET") && getEncoding.equals("true")){
            try {
                keyword7 = URLEncoder.encode(keyword7, "utf-8");
            } catch (UnsupportedEncodingException e) {
                
            }
        }
        String keyword8 = (boardSearchVO.getKeywordEtc8() != null)? boardSearchVO.getKeywordEtc8() : "";
        if(keyword8 != null && request.getMethod().equalsIgnoreCase("GET") && getEncoding.equals("true")){
            try {
                keyword8 = new String(keyword8.getBytes("8859_1"), "UTF-8");
                keyword8 = URLEncoder.encode(keyword8, "utf-8");
            } catch (UnsupportedEncodingException e) {
                
            }
        }
        if(keyword8 != null && !request.getMethod().equalsIgnoreCase("GET") && getEncoding.equals("true")){
            try {
                keyword8 = URLEncoder.encode(keyword8, "utf-8");
            } catch (UnsupportedEncodingException e) {
                
            }
        }
        String keyword9 = (boardSearchVO.getKeywordEtc9() != null)? boardSearchVO.getKeywordEtc9() : "";
        if(keyword9 != null && request.getMethod().equalsIgnoreCase("GET") && getEncoding.equals("true")){
            try {
                keyword9 = new String(keyword9.getBytes("8859_1"), "UTF-8");
                keyword9 = URLEncoder.encode(keyword9, "utf-8");
            } catch (UnsupportedEncodingException e) {
                
            }
        }
        if(keyword9 != null && !request.getMethod().equalsIgnoreCase("GET") && getEncoding.equals("true")){
            try {
                keyword9 = URLEncoder.encode(keyword9, "utf-8");
            } catch (UnsupportedEncodingException e) {
                
            }
        }
        String keyword10 = (boardSearchVO.getKeywordEtc10() != null)? boardSearchVO.getKeywordEtc10() : "";
        if(keyword10 != null && request.getMethod().equalsIgnoreCase("GET") && getEncoding.equals("true")){
            try {
                keyword10 = new String(keyword10.getBytes("8859_1"), "UTF-8");
                keyword10 = URLEncoder.encode(keyword10, "utf-8");
            } catch (UnsupportedEncodingException e) {
                
            }
        }
        if(keyword10 != null && !request.getMethod().equalsIgnoreCase("GET") && getEncoding.equals("true")){
            try {
                keyword10 = URLEncoder.encode(keyword10, "utf-8");
            } catch (UnsupportedEncodingException e) {
                
            }
        }
        
        String param  ="";
        
        // startPage is emitted only for positive page numbers.
        param += (getPageNum() > 0)? "&amp;startPage="+getPageNum() : "";
        
        // For each slot the order is searchType, searchOperation, keyword, and this fixes the
        // parameter order in the output.
        param += (getSearchType() != null && !getSearchType().equals(""))? "&amp;searchType="+escapeHtml(getSearchType()) : "";
        param += (getSearchOperation() != null && !"".equals(getSearchOperation()))? "&amp;searchOperation="+escapeHtml(getSearchOperation()) : "";
        // URL encoding runs before HTML escaping. "%" and "+" are untouched by escapeHtml, so "a
        // b&c" becomes "a+b%26c" when encoding is on. When it is off, it becomes "a b&amp;c".
        param += (keyword != null && !keyword.equals(""))? "&amp;keyword="+escapeHtml(keyword) : "";
        param += (getSearchTypeEtc1() != null && !getSearchTypeEtc1().equals(""))? "&amp;searchTypeEtc1="+escapeHtml(getSearchTypeEtc1()) : "";
        param += (getSearchOperationEtc1() != null && !"".equals(getSearchOperationEtc1()))? "&amp;searchOperationEtc1="+escapeHtml(getSearchOperationEtc1()) : "";
        param += (keyword1 != null && !keyword1.equals(""))? "&amp;keywordEtc1="+escapeHtml(keyword1) : "";
        param += (getSearchTypeEtc2() != null && !getSearchTypeEtc2().equals(""))? "&amp;searchTypeEtc2="+escapeHtml(getSearchTypeEtc2()) : "";
        param += (getSearchOperationEtc2() != null && !"".equals(getSearchOperationEtc2()))? "&amp;searchOperationEtc2="+escapeHtml(getSearchOperationEtc2()) : "";
        param += (keyword2 != null && !keyword2.equals(""))? "&amp;keywordEtc2="+escapeHtml(keyword2) : "";
        param += (getSearchTypeEtc3() != null && !getSearchTypeEtc3().equals(""))? "&amp;searchTypeEtc3="+escapeHtml(getSearchTypeEtc3()) : "";
        param += (getSearchOperationEtc3() != null && !"".equals(getSearchOperationEtc3()))? "&amp;searchOperationEtc3="+escapeHtml(getSearchOperationEtc3()) : "";
        param += (keyword3 != null && !keyword3.equals(""))? "&amp;keywordEtc3="+escapeHtml(keyword3) : "";
        param += (getSearchTypeEtc4() != null && !getSearchTypeEtc4().equals(""))? "&amp;searchTypeEtc4="+escapeHtml(getSearchTypeEtc4()) : "";
        param += (getSearchOperationEtc4() != null && !"".equals(getSearchOperationEtc4()))? "&amp;searchOperationEtc4="+escapeHtml(getSearchOperationEtc4()) : "";
        param += (keyword4 != null && !keyword4.equals(""))? "&amp;keywordEtc4="+escapeHtml(keyword4) : "";
        param += (getSearchTypeEtc5() != null && !getSearchTypeEtc5().equals(""))? "&amp;searchTypeEtc5="+escapeHtml(getSearchTypeEtc5()) : "";
        param += (getSearchOperationEtc5() != null && !"".equals(getSearchOperationEtc5()))? "&amp;searchOperationEtc5="+escapeHtml(getSearchOperationEtc5()) : "";
        param += (keyword5 != null && !keyword5.equals(""))? "&amp;keywordEtc5="+escapeHtml(keyword5) : "";
        param += (getSearchTypeEtc6() != null && !getSearchTypeEtc6().equals(""))? "&amp;searchTypeEtc6="+escapeHtml(getSearchTypeEtc6()) : "";
        param += (getSearchOperationEtc6() != null && !"".equals(getSearchOperationEtc6()))? "&amp;searchOperationEtc6="+escapeHtml(getSearchOperationEtc6()) : "";
        param += (keyword6 != null && !keyword6.equals(""))? "&amp;keywordEtc6="+escapeHtml(keyword6) : "";
        param += (getSearchTypeEtc7() != null && !getSearchTypeEtc7().equals(""))? "&amp;searchTypeEtc7="+escapeHtml(getSearchTypeEtc7()) : "";
        param += (getSearchOperationEtc7() != null && !"".equals(getSearchOperationEtc7()))? "&amp;searchOperationEtc7="+escapeHtml(getSearchOperationEtc7()) : "";
        param += (keyword7 != null && !keyword7.equals(""))? "&amp;keywordEtc7="+escapeHtml(keyword7) : "";
        param += (getSearchTypeEtc8() != null && !getSearchTypeEtc8().equals(""))? "&amp;searchTypeEtc8="+escapeHtml(getSearchTypeEtc8()) : "";
        param += (getSearchOperationEtc8() != null && !"".equals(getSearchOperationEtc8()))? "&amp;searchOperationEtc8="+escapeHtml(getSearchOperationEtc8()) : "";
        param += (keyword8 != null && !keyword8.equals(""))? "&amp;keywordEtc8="+escapeHtml(keyword8) : "";
        param += (getSearchTypeEtc9() != null && !getSearchTypeEtc9().equals(""))? "&amp;searchTypeEtc9="+escapeHtml(getSearchTypeEtc9()) : "";
        param += (getSearchOperationEtc9() != null && !"".equals(getSearchOperationEtc9()))? "&amp;searchOperationEtc9="+escapeHtml(getSearchOperationEtc9()) : "";
        param += (keyword9 != null && !keyword9.equals(""))? "&amp;keywordEtc9="+escapeHtml(keyword9) : "";
        param += (getSearchTypeEtc10() != null && !getSearchTypeEtc10().equals(""))? "&amp;searchTypeEtc10="+escapeHtml(getSearchTypeEtc10()) : "";
        param += (getSearchOperationEtc10() != null && !"".equals(getSearchOperationEtc10()))? "&amp;searchOperationEtc10="+escapeHtml(getSearchOperationEtc10()) : "";
        param += (keyword10 != null && !keyword10.equals(""))? "&amp;keywordEtc10="+escapeHtml(keyword10) : "";
        
        // The "All" type and operation have no keyword parameter of their own in this string.
        param += (getSearchTypeAll() != null && !getSearchTypeAll().equals(""))? "&amp;searchTypeAll="+escapeHtml(getSearchTypeAll()) : "";
        param += (getSearchOperationAll() != null && !"".equals(getSearchOperationAll()))? "&amp;searchOperationAll="+escapeHtml(getSearchOperationAll()) : "";
        
        param += (getSearchStartDt() != null && !getSearchStartDt().equals(""))? "&amp;searchStartDt="+escapeHtml(getSearchStartDt()) : "";
        param += (getSearchEndDt() != null && !getSearchEndDt().equals(""))? "&amp;searchEndDt="+escapeHtml(getSearchEndDt()) : "";
        
        return param;
    }
    
    /**
     * Null becomes "". It replaces & < > " and ' so the value can sit in text or in an attribute
     * with either quote style. For example, a<b & "c" becomes a&lt;b &amp; &quot;c&quot;.
     */
    private static String escapeHtml(String value) {
        if(value == null) return "";
        StringBuilder sb = new StringBuilder(value.length());
        for(int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch(c) {
                // "&" must map to "&amp;" so that existing entities in the input are shown
                // literally rather than interpreted.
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
}
