package egovframework.rfc3.board.web;
import egovframework.rfc3.board.vo.BoardDataVO;
import egovframework.rfc3.board.vo.BoardFileVO;
import egovframework.rfc3.board.vo.BoardSkinEtcVO;
import egovframework.rfc3.board.vo.BoardVO;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.iam.vo.DomainVO;
import egovframework.rte.ptl.mvc.tags.ui.pagination.AbstractPaginationRenderer;
import java.util.ArrayList;
import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p><b>NAME</b> : BoardManager.java</p>
 * <p><b>DESC</b> : 각 게시판 스킨 인클루드 페이지에서 모델을 관리하고 있는 VO를 이용하여 게시판 스킨 인클루드 페이지 레이아웃을 구현하기 위한 메소드를 제공하는 클래스</p>
 */

public class BoardManager extends AbstractPaginationRenderer {

	private HttpServletRequest request;

	private EgovMessageSource egovMessageSource;

	private BoardVO boardVO;

	private BoardSkinEtcVO boardSkinEtcVO;

	private DomainVO domainVO;

	private DomainVO boardDomainVO;

	private BoardDataVO boardDataVO;

	private String urlExt = "";

	private String rootPath;

	private String uploadPath;

	private HashMap<String, String> categoryCode1Map;

	private HashMap<String, String> categoryCode2Map;

	private HashMap<String, String> categoryCode3Map;

	private HashMap<String, String> viewerFileExtMap;

	private String boardContext = "board";

	private boolean isManager = false;

	private String pattern = "yyyy-MM-dd";

	private String docStreamIsUse = "NONE";

	protected Log log = LogFactory.getLog(this.getClass());

	public String getCategoryValue1(String categoryCode) {
		// Codes without an entry map to an empty string.
		return categoryCode1Map.get(categoryCode) != null ? categoryCode1Map.get(categoryCode) : "";
	}

	public String getCategoryValue2(String categoryCode) {
		return categoryCode2Map.get(categoryCode) != null ? categoryCode2Map.get(categoryCode) : "";
	}

	public String getCategoryValue3(String categoryCode) {
		return categoryCode3Map.get(categoryCode) != null ? categoryCode3Map.get(categoryCode) : "";
	}

	public String getExtensionValue(String extensionKey) throws Exception {
		// For non-managers, extension values of posts marked deleted ("Y" or "D") read as empty.
		if (!isManager()) {
			if (this.boardDataVO.getDeleteStatus() != null && ("Y".equals(this.boardDataVO.getDeleteStatus()) || "D".equals((this.boardDataVO).getDeleteStatus()))) return "";
		} 
		return this.boardDataVO.getExtensionValue(extensionKey) == null ? "" : this.boardDataVO.getExtensionValue(extensionKey);
	}

	public String getTmpField1() throws Exception {
		return this.boardDataVO.getTmpField1();
	}

	public String getTmpField2() throws Exception {
		return this.boardDataVO.getTmpField2();
	}

	public String getTmpField3() throws Exception {
		return this.boardDataVO.getTmpField3();
	}

	public String getTmpField4() throws Exception {
		return this.boardDataVO.getTmpField4();
	}

	public String getTmpField5() throws Exception {
		return this.boardDataVO.getTmpField5();
	}

	public String getTmpField6() throws Exception {
		return this.boardDataVO.getTmpField6();
	}

	public String getTmpField7() throws Exception {
		return this.boardDataVO.getTmpField7();
	}

	public String getTmpField8() throws Exception {
		return this.boardDataVO.getTmpField8();
	}

	public String getTmpField9() throws Exception {
		return this.boardDataVO.getTmpField9();
	}

	public String getTmpField10() throws Exception {
		return this.boardDataVO.getTmpField10();
	}

	public String getTmpField11() throws Exception {
		return this.boardDataVO.getTmpField11();
	}

	public String getTmpField12() throws Exception {
		return this.boardDataVO.getTmpField12();
	}

	public String getTmpField13() throws Exception {
		return this.boardDataVO.getTmpField13();
	}

	public String getTmpField14() throws Exception {
		return this.boardDataVO.getTmpField14();
	}

	public String getTmpField15() throws Exception {
		return this.boardDataVO.getTmpField15();
	}

	public String getTmpField16() throws Exception {
		return this.boardDataVO.getTmpField16();
	}

	public String getTmpField17() throws Exception {
		return this.boardDataVO.getTmpField17();
	}

	public String getTmpField18() throws Exception {
		return this.boardDataVO.getTmpField18();
	}

	public String getTmpField19() throws Exception {
		return this.boardDataVO.getTmpField19();
	}

	public String getTmpField20() throws Exception {
		return this.boardDataVO.getTmpField20();
	}

	public String getPcode() {
		return this.boardDataVO.getPcode() == null ? "" : this.boardDataVO.getPcode();
	}

	public String getDataContent() {
		return this.boardDataVO.getDataContent();
	}

	public int getDataDep() {
		return this.boardDataVO.getDataDep();
	}

	public int getDataRef() {
		return this.boardDataVO.getDataRef();
	}

	public String getUrlExt() {
		return this.urlExt;
	}

	/**
	 * A null file list counts as zero attachments.
	 */
	public int getFileCount() {
		if (this.boardDataVO.getFileList() == null) return 0;

		return this.boardDataVO.getFileList().size();
	}

	public String printFileIcon() {
		if (getFileCount() > 0) {
			return new StringBuilder()
			.append("<img src=\"").append(this.request.getContextPath()).append(this.boardSkinEtcVO.getIconFile()).append("\" alt=\"첨부파일 있음\"/>")
			.toString();
		}
		return "";
	}

	/**
	 * Example: context "/ctx", root "/r", upload "/up", board 7 and mask "abc" give
	 * "/ctx/r/up/board_data/7/abc". An index past the end gives an empty string.
	 */
	public String getFilePath(int index) {
		if (this.boardDataVO.getFileList() != null && this.boardDataVO.getFileList().size() > index) {
			return new StringBuilder()
			.append(this.request.getContextPath()).append(this.rootPath).append(this.uploadPath).append("/board_data/")
			.append(this.boardDataVO.getBoardId()).append("/")
			.append(((BoardFileVO)this.boardDataVO.getFileList().get(index)).getFileMask())
			.toString();
		} 

		return "";
	}

	/**
	 * Same layout as getFilePath(int), with "/thumbnail/" between the board id and the mask.
	 */
	public String getThumbnailPath(int index) {
		if (this.boardDataVO.getFileList() != null && this.boardDataVO.getFileList().size() > index) {
			return new StringBuilder().append(this.request.getContextPath()).append(this.rootPath).append(this.uploadPath)
			.append("/board_data/")
			.append(this.boardDataVO.getBoardId()).append("/thumbnail/")
			.append(((BoardFileVO)this.boardDataVO.getFileList().get(index)).getFileMask())
			.toString();
		} 

		return "";
	}

	public String getFileUpload() {
		StringBuffer strFile = new StringBuffer();
		strFile.append("");
		if (this.boardVO.getBoardFileModuleFl()) {
			strFile.append("<div id='uploadfield'>");
			// One input is emitted per remaining free slot. With 5 allowed and 2 attached, 3
			// inputs are written, and none once attachments reach the limit.
			for (int i = 0; i < this.boardVO.getBoardFileCnt() - getFileCount(); i++) {
				this.log.info("~~~~ 버튼 유무" + this.boardVO.getBoardFileMemoFl());

				// Self-closing "/>" is written only when the domain's EndTagUse is exactly "true".
				if (!this.boardVO.getBoardFileMemoFl())
					strFile.append(new StringBuilder().append("<input type='file' name='upload' title='첨부파일' ").append((this.domainVO.getEndTagUse().equals("true")) ? "/" : "").append("><br/>").toString());
				else //첨부파일 설명 입력란 포함
					strFile.append(new StringBuilder().append("<input type='text' name='fileMemo' value='' id='fileMemo' title='첨부파일 설명' />&nbsp;")
							.append("<input type='file' name='upload' title='첨부파일' ").append((this.domainVO.getEndTagUse().equals("true")) ? "/" : "").append("><br/>")
							.toString());
			}
			strFile.append("</div>");
		}

		return strFile.toString();
	}

	public String getFilePath() {
		return new StringBuilder().append(this.request.getContextPath()).append(this.rootPath).append(this.uploadPath).append("/board_data/")
		.append(this.boardDataVO.getBoardId()).append("/")
		.toString();
	}

	public String getFileText(int index) {
		if (this.boardDataVO.getFileList() != null && this.boardDataVO.getFileList().size() > index)
			return ((BoardFileVO)this.boardDataVO.getFileList().get(index)).getFileMemo();

		return "";
	}

	public String getFileName(int index) {
		if (this.boardDataVO.getFileList() != null && this.boardDataVO.getFileList().size() > index)
			return ((BoardFileVO)this.boardDataVO.getFileList().get(index)).getFileName();

		return "";
	}

	public long getFileSid(int index) {
		if (this.boardDataVO.getFileList() != null && this.boardDataVO.getFileList().size() > index)
			return ((BoardFileVO)this.boardDataVO.getFileList().get(index)).getFileSid();

		// 0 stands for no file at that index.
		return 0L;
	}

	public String getFileSize(int index) {
		if (this.boardDataVO.getFileList() != null && this.boardDataVO.getFileList().size() > index)
			return ((BoardFileVO)this.boardDataVO.getFileList().get(index)).getFileSize();

		return "";
	}

	public int[] searchFileNameExt(String ext) throws Exception {
		// Non-managers get no matches for posts with delete status "Y" or "D".
		if (!isManager()) {
			if (this.boardDataVO.getDeleteStatus() != null && ("Y".equals(this.boardDataVO.getDeleteStatus()) || "D".equals((this.boardDataVO).getDeleteStatus()))) {
				return new int[0];
			}
		}
		// The brackets are needed because split takes a regex and a bare "|" would split between
		// every character; "hwp|PDF" gives ["hwp", "PDF"].
		String[] extList = ext.split("[|]");

		ArrayList<BoardFileVO> fileList = (ArrayList<BoardFileVO>)this.boardDataVO.getFileList();
		ArrayList<Integer> temp = new ArrayList<Integer>();
		if (fileList != null) {
			for (int i = 0; i < fileList.size(); i++) {
				BoardFileVO file = fileList.get(i);

				String fileName = file.getFileName() == null ? "" : file.getFileName();
				String[] tempExts = fileName.split("[.]");

				String fileExt = "";
				// String.split drops trailing empty parts, so "a." yields ["a"] and gets an empty
				// extension, while ".bashrc" yields ["", "bashrc"] and gets "bashrc".
				if (tempExts.length > 1) {
					fileExt = tempExts[tempExts.length - 1];
				}
				fileExt = fileExt.toLowerCase();
				// The file index is added once for each listed extension it equals, so "pdf|PDF"
				// reports a PDF file twice.
				for (int j = 0; j < extList.length; j++) {
					if (fileExt.equals(extList[j].toLowerCase())) {
						temp.add(Integer.valueOf(i));
					}
				}
			}
		}

		int[] result = new int[temp.size()];
		for (int i = 0; i < temp.size(); i++) {
			result[i] = temp.get(i).intValue();
		}
		return result;
	}

	public int[] searchFileText(String ext) {
		String[] extList = ext.split("[|]");

		ArrayList<BoardFileVO> fileList = (ArrayList<BoardFileVO>)this.boardDataVO.getFileList();
		ArrayList<Integer> temp = new ArrayList<Integer>();
		if (fileList != null) {
			for (int i = 0; i < fileList.size(); i++) {
				BoardFileVO file = fileList.get(i);

				String fileMemo = file.getFileMemo() == null ? "" : file
						.getFileMemo();

				for (int j = 0; j < extList.length; j++) {
					if (fileMemo.equals(extList[j])) {
						temp.add(Integer.valueOf(i));
					}
				}
			}
		}

		int[] result = new int[temp.size()];
		for (int i = 0; i < temp.size(); i++) {
			result[i] = temp.get(i).intValue();
		}

		return result;
	}

	public String getDownloadFileIconZero() throws Exception {
		return getDownloadFileIcon(0);
	}

	public String getDownloadFileIcon(int num) throws Exception {
		ArrayList<BoardFileVO> fileList = (ArrayList<BoardFileVO>)this.boardDataVO.getFileList();
		String fileStr = "";

		// An index past the end of the list, or a null list, gives an empty string.
		if (fileList != null && fileList.size() > num) {
			// {fileDown} and {fileName} are left as placeholders in the pattern handed to
			// getFileList.
			String pattern = new StringBuilder().append("<a href=\"{fileDown}\"><img src=\"").append(this.request.getContextPath()).append(this.boardSkinEtcVO.getIconFile())
			.append("\" alt=\"{fileName}\"/></a>").toString();

			fileStr = new StringBuilder().append(fileStr).append(getFileList((BoardFileVO)fileList.get(num), pattern)).toString();
		}
		return fileStr;
	}

	public BoardFileVO getBoardFileVO(int index) {
		if (index >= this.boardDataVO.getFileList().size()) {
			return null;
		}
		return (BoardFileVO)this.boardDataVO.getFileList().get(index);
	}

	public String getFileList(String pattern) throws Exception {
		ArrayList<BoardFileVO> fileList = (ArrayList<BoardFileVO>)this.boardDataVO.getFileList();

		// A null file list is treated as empty, so the result is an empty string.
		if (fileList == null) {
			fileList = new ArrayList<BoardFileVO>();
		}
		String fileStr = "";

		for (BoardFileVO file : fileList) {
			fileStr = new StringBuilder().append(fileStr).append(getFileList(file, pattern)).toString();
		}
		return fileStr;
	}	

	/*DocStream 아이콘 얻기*/
	public String getConvertIcon(BoardFileVO file,String pattern){
		// Returns the conversion link only when the extension matches, DocStream is "use" and the
		// domain allows the document service. A DocStreamFl of "url" links to fileConvertUrl,
		// "synap" to SynapConvertUrl, and any other value except null or "none" to
		// fileConvertFile. Null or "none" gives an empty string.
		boolean doc_init = false;

		String ext = this.egovMessageSource.getMessage("Globals.DocStream.Use.Ext");
		try{
			String fileName = file.getFileName() == null ? "" : file.getFileName();
			String[] tempFileExts = fileName.split("[.]");
			String[] tempExts = ext.split("[|]");
			for(int i=0;i<tempExts.length;i++){
				// The configured extension only has to occur inside the last dot-separated part of
				// the name. A name with no dot uses the whole name as that part.
				if(tempFileExts[tempFileExts.length-1].toLowerCase().indexOf(tempExts[i].toLowerCase())>-1){
					doc_init=true;
				};
			}
		}catch(Exception ex){
			this.log.info("doc_file Error : "+ex);
			doc_init=false;
		}
		if(doc_init){
			if(!this.docStreamIsUse.toLowerCase().equals("use")){
				return "";
			}
			if(!boardDomainVO.getDocServiceUse()){
				return "";
			}
			String convertIsUse = this.boardVO.getDocStreamFl();

			String defaultPattern = new StringBuilder().append("<a href=\"{fileConvert}\" title=\"").append(escapeHtmlAttribute(file.getFileName()))
					.append(" 문서변환 진행됩니다. ").append("\" target=\"_blank\"><img src=\"").append(this.boardSkinEtcVO.getConvertIcon()).append("\" alt=\"문서변환\"/></a>").toString();

			if ((pattern == null) || ("".equals(pattern))) {
				pattern = defaultPattern;
			}

			if ((convertIsUse != null) && (!"none".equals(convertIsUse.toLowerCase()))) {
				if ("url".equals(convertIsUse.toLowerCase())) {
					// The query separators are written as &amp; because the URL is placed inside
					// an HTML href attribute.
					pattern = pattern.replace("{fileConvert}", 
							new StringBuilder().append(this.request.getContextPath()).append("/").append(this.boardContext)
							.append("/fileConvertUrl.").append(getUrlExt()).append("?boardId=")
							.append(getBoardId()).append(getToUpdateParam()).append("&amp;fileSid=").append(file.getFileSid())
							.toString());
				}else if ((convertIsUse!= null) && ("synap".equals(convertIsUse.toLowerCase()))){
					pattern = pattern.replace("{fileConvert}",
							new StringBuilder().append(this.request.getContextPath()).append("/").append(this.boardContext)
							.append("/SynapConvertUrl.").append(getUrlExt()).append("?boardId=")
							.append(getBoardId()).append(getToUpdateParam()).append("&amp;fileSid=").append(file.getFileSid())
							.toString());					
				} else {
					pattern = pattern.replace("{fileConvert}",
							new StringBuilder().append(this.request.getContextPath()).append("/").append(this.boardContext)
							.append("/fileConvertFile.").append(getUrlExt()).append("?boardId=")
							.append(getBoardId()).append(getToUpdateParam()).append("&amp;fileSid=").append(file.getFileSid())
							.toString());
				}
			} else pattern = "";

			return pattern;
		}
		return "";
	}




	/*뷰어 확장자 설정*/
	public boolean initViewerFileExt(String ext){
		// Replaces any earlier setting. Keys are lower-cased so lookups ignore case, and empty
		// entries from "pdf||hwp" or a trailing "|" are skipped.
		viewerFileExtMap = null;
		viewerFileExtMap = new HashMap<String, String>();
		String[] extList = ext.split("[|]");
		for(int i=0;i<extList.length;i++){
			if(!extList[i].equals("")){
				viewerFileExtMap.put(extList[i].toLowerCase(),extList[i]);
			}
		}
		return true;
	}

	/*html viewer 아이콘 얻기*/
	public String getHtmlViewerIcon(BoardFileVO file,String pattern,boolean isHtml5Viewer) throws Exception {
		// Same deletion, DocStream and domain checks as the mobile icon, in that order, each
		// returning an empty string.
		if (!isManager()) {
			if (this.boardDataVO.getDeleteStatus() != null && ("Y".equals(this.boardDataVO.getDeleteStatus()) || "D".equals((this.boardDataVO).getDeleteStatus()))) return "";
		} 

		if(!this.docStreamIsUse.toLowerCase().equals("use")){
			return "";
		}
		if(!boardDomainVO.getDocServiceUse()){
			return "";
		}
		String convertIsUse = this.boardVO.getDocStreamFl();

		String defaultPattern = new StringBuilder()
		.append("<a href=\"{fileViewer}\" title=\"").append(escapeHtmlAttribute(file.getFileName()))
		.append(" 전용뷰어 새창으로 열립니다. ").append("\" {TARGET}><img src=\"")
		.append(this.boardSkinEtcVO.getHtmlViewer())
		.append("\" alt=\"전용뷰어\"/></a>").toString();

		if ((pattern == null) || ("".equals(pattern))) {
			pattern = defaultPattern;
		}
		if ((convertIsUse!= null) && ("synap".equals(convertIsUse.toLowerCase()))){	
			// For "synap" any pattern the caller passed is discarded and the default markup is
			// rebuilt, so custom patterns only apply to the other converter types.
			pattern = new StringBuilder()
			.append("<a href=\"{fileViewer}\" title=\"").append(escapeHtmlAttribute(file.getFileName()))
			.append(" 전용뷰어 새창으로 열립니다. ").append("\" {TARGET}><img src=\"")
			.append(this.boardSkinEtcVO.getHtmlViewer())
			.append("\" alt=\"전용뷰어\"/></a>").toString();
		}

		if ((convertIsUse != null) && (!"none".equals(convertIsUse.toLowerCase()))) {
			String fileName = file.getFileName() == null ? "" : file.getFileName();
			String[] tempExts = fileName.split("[.]");

			String fileExt = "";
			if (tempExts.length > 1) {
				fileExt = tempExts[tempExts.length - 1];
			}
			if (fileExt.equals("")) {
				return "";
			}
			if(this.viewerFileExtMap==null){
				// When initViewerFileExt has not been called, this instruction text is returned
				// instead of an empty string and ends up in the page.
				return "initViewerFileExt(String ext) 매서드를 통하여 확장자를 설정하시기 바랍니다.";
			}
			// The file's extension is lower-cased before the lookup, so it must also be listed in
			// initViewerFileExt.
			if(viewerFileExtMap.get(fileExt.toLowerCase()) == null){
				return "";
			}

			String viewerUrl = "";
			if ((convertIsUse!= null) && ("synap".equals(convertIsUse.toLowerCase()))){
				viewerUrl = new StringBuilder().append(this.request.getContextPath()).append("/").append(this.boardContext)
						.append("/SynapViewer.").append(getUrlExt()).append("?boardId=")
						.append(getBoardId()).append(getToUpdateParam()).append("&amp;fileSid=").append(file.getFileSid())
						.toString();
			}else{
				viewerUrl = new StringBuilder().append(this.request.getContextPath()).append("/").append(this.boardContext)
						.append("/fileViewer.").append(getUrlExt()).append("?boardId=")
						.append(getBoardId()).append(getToUpdateParam()).append("&amp;fileSid=").append(file.getFileSid())
						.toString();
			}


			// The HTML5 viewer opens in the same window, so {TARGET} is removed. Otherwise it
			// becomes target="_blank".
			if(isHtml5Viewer){
				viewerUrl = new StringBuilder().append(viewerUrl).append("&amp;isHtml5=true").toString();
				pattern = pattern.replace("{TARGET}", "");
			}else {
				pattern = pattern.replace("{TARGET}", "target=\"_blank\"");
			}
			pattern = pattern.replace("{fileViewer}",viewerUrl);	

		} else {
			pattern = "";
		}

		return pattern;
	}


	/*모바일 뷰어 아이콘 얻기*/
	public String getMobileViewerIcon(BoardFileVO file,String pattern,boolean isMobile) throws Exception {
		// Builds the mobile viewer link for a file whose extension is registered through
		// initViewerFileExt.
		if (!isManager()) {
			if (this.boardDataVO.getDeleteStatus() != null && ("Y".equals(this.boardDataVO.getDeleteStatus()) || "D".equals((this.boardDataVO).getDeleteStatus()))) return "";
		} 

		if(!this.docStreamIsUse.toLowerCase().equals("use")){
			return "";
		}
		if(!boardDomainVO.getDocServiceUse()){
			return "";
		}
		String convertIsUse = this.boardVO.getDocStreamFl();

		String mobileAct = this.egovMessageSource.getMessage("Globals.DocStream.mobileAct");

		String defaultPattern = new StringBuilder().append("<a href=\"#\" onclick=\"").append("{MOBILEACT}")
				.append("\"><img src=\"").append(this.boardSkinEtcVO.getMobileViewer()).append("\" alt=\"모바일 뷰어\"/></a>").toString();

		if ((pattern == null) || ("".equals(pattern))) {
			pattern = defaultPattern;
		}

		if ((convertIsUse != null) && (!"none".equals(convertIsUse.toLowerCase()))) { 
			String fileName = file.getFileName() == null ? "" : file.getFileName();
			String[] tempExts = fileName.split("[.]");

			String fileExt = "";
			if (tempExts.length > 1) {
				fileExt = tempExts[tempExts.length - 1];
			}
			if (fileExt.equals("")) {
				return "";
			}
			if(this.viewerFileExtMap==null){
				return "initViewerFileExt(String ext) 매서드를 통하여 확장자를 설정하시기 바랍니다.";
			}
			if(viewerFileExtMap.get(fileExt.toLowerCase()) == null){
				return "";
			}
			// {MOBILEACT} is filled first so that {FILEID} and {FILESID} written inside the
			// configured mobile action text are replaced as well. With the default pattern those
			// two placeholders come only from that text.
			pattern = pattern.replace("{MOBILEACT}", mobileAct);
			if(isMobile){
				pattern = pattern.replace("{FILEID}", file.getFileId());
				pattern = pattern.replace("{FILESID}", Long.toString(file.getFileSid())); // 뷰어 화면으로 이동하기 위한 FileSid값
			}else {
				// After every check passes, a non-mobile request still gets an empty string. This
				// icon is only ever produced for mobile.
				pattern="";
			}
		} else {
			pattern = "";
		}

		return pattern;
	}


	public String getFileList(String pattern,boolean isMobile) throws Exception
	{
		ArrayList<BoardFileVO> fileList = (ArrayList<BoardFileVO>)this.boardDataVO.getFileList();
		String fileStr = "";

		if (fileList == null) {
			return fileStr;
		}

		for (BoardFileVO file : fileList) {
			fileStr = new StringBuilder().append(fileStr).append(getFileList(file, pattern,isMobile)).toString();
		}
		return fileStr;
	}

	public String getFileList(BoardFileVO file, String pattern)
			throws Exception {
		return getFileList(file, pattern, false);
	}

	/**
	 * Escapes the five HTML-special characters so a file name fits inside a quoted attribute. For
	 * example a"b becomes a&quot;b. Null becomes an empty string.
	 */
	private static String escapeHtmlAttribute(String value) {
		if (value == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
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
