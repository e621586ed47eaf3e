/*
 * Sends board attachments to an external document conversion service and returns the file id it
 * assigns, and can also ask that service for a converted file's status or delete it. The
 * constructor reads the message source bean from the web application context and reads the on/off
 * flag from it. Every public method returns an empty string unless that flag equals "use",
 * ignoring case. Files reach the service in one of two ways: this server uploads them, or the
 * service fetches them from this server by URL. The XML replies are parsed with JDOM2 with DOCTYPE
 * declarations refused.
 */
package egovframework.rfc3.common.module;

import egovframework.rfc3.board.vo.BoardDataVO;
import egovframework.rfc3.board.vo.BoardFileVO;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.common.util.HttpSkoConnection;
import egovframework.rfc3.iam.vo.DomainVO;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.input.SAXBuilder;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;
import org.xml.sax.InputSource;

public class DocStream {
	private WebApplicationContext context;
	
	private EgovMessageSource egovMessageSource;
	
	/**
	 * Feature switch compared case-insensitively against "use"; stays "NONE" when the message key
	 * resolves to null, which turns every method into a no-op returning "".
	 */
	private String isUse = "NONE";

	/**
	 * request.getSession() creates a session if none exists, so this can be built from any
	 * request; all endpoint URLs and paths are then read through egovMessageSource on each call,
	 * not cached here.
	 */
	public DocStream(HttpServletRequest request){
		context = WebApplicationContextUtils.getWebApplicationContext(request.getSession().getServletContext());
		egovMessageSource = (EgovMessageSource)context.getBean("egovMessageSource");
		
		isUse = egovMessageSource.getMessage("Globals.DocStream.IsUse");
		if(isUse == null) isUse = "NONE";
	}	
	
	/*************************************************
	파일 업로드 방식 변환 요청
	변환호출 : ConvertFile
	결    과 : 변환된 FILE_ID 리턴, 실패 시 빈 문자열
	*************************************************/
	public String convertFileAct(DomainVO domainVO, BoardDataVO boardDataVO, BoardFileVO boardFileVO) throws Exception{
		// Both gates must pass (global flag and the domain's own doc-service switch), otherwise ""
		// is returned before any I/O.
		if(!isUse.toLowerCase().equals("use")) return "";
		if(!domainVO.getDocServiceUse()) return "";
		
		String fileId = "";

		String convertUrl = egovMessageSource.getMessage("Globals.DocStream.ConvertFile");
		String serviceId = domainVO.getDocServiceId();
		egovMessageSource.getMessage("Globals.DocStream.OrgFileDelete");
		String rootPath = egovMessageSource.getMessage("Globals.RootPath");		
		// Local disk path is RootPath + UploadPath + "/board_data/" + boardId + "/" + fileMask,
		// e.g. "/srv" + "/upload" + ... + "B1" + "/" + "a1b2" gives
		// "/srv/upload/board_data/B1/a1b2"; String.valueOf turns a null root into the text "null".
		String filePath = new StringBuilder(String.valueOf(rootPath)).append(egovMessageSource.getMessage("Globals.UploadPath"))
								    			.append("/board_data/").append(boardDataVO.getBoardId())
								    			.append("/").append(boardFileVO.getFileMask()).toString();				

		HttpSkoConnection httpConnection = new HttpSkoConnection(convertUrl);
		
		httpConnection.addFile("file", new File(filePath));
		httpConnection.addParameter("FILE_NAME", boardFileVO.getFileName());
		
		filePath = URLEncoder.encode(filePath, "utf-8");

		httpConnection.addParameter("SERVICE_ID", serviceId);
		// The service-side id is board id and file sid joined with no separator, e.g. "B1" and "7"
		// give "B17".
		httpConnection.addParameter("SERVICE_FILE_ID", new StringBuilder().append(boardFileVO.getBoardId()).append(boardFileVO.getFileSid()).toString());

		String result = "";
		// A non-empty Globals.MULTIPART_CHARSET selects the charset overload of sendMultipartPost;
		// null or "" falls back to the no-argument form.
		String multipartCharset = egovMessageSource.getMessage("Globals.MULTIPART_CHARSET") != null && !egovMessageSource.getMessage("Globals.MULTIPART_CHARSET").equals("") ? egovMessageSource.getMessage("Globals.MULTIPART_CHARSET") : "";

		if(multipartCharset.equals("")){
			result = httpConnection.sendMultipartPost();
		}else{
			result = httpConnection.sendMultipartPost(multipartCharset);
		}

				
		// Expects a root element whose first "data" child holds FILE_ID; a malformed reply, a
		// DOCTYPE (refused by the parser feature), no "data" child (index error) or no FILE_ID
		// (null pointer) all end in the catch and give "".
		try{
			StringReader sr = new StringReader(result);
			InputSource is = new InputSource(sr);
			SAXBuilder parser = new SAXBuilder();
			parser.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			
			Document doc = parser.build(is);
			Element root = doc.getRootElement();						
			
			List<Element> el = root.getChildren("data");	
			Element fileNode = el.get(0).getChild("FILE_ID");
			fileId = fileNode.getText();			
		} catch(Exception e){
			fileId = "";
		}
		
		return  fileId;
	}

	/*************************************************
	파일 업로드 방식 변환 요청, 기타첨부파일 용
	변환호출 : ConvertFile
	board_title 이 있으면 파일명 앞에 [board_title] 을 붙임
	결    과 : 변환된 FILE_ID 리턴, 전송 실패 시 null
	*************************************************/	

	public String convertFileEtcAct(DomainVO domainVO, BoardDataVO boardDataVO, BoardFileVO boardFileVO) throws Exception{
		// Passing a null title leaves the file name unprefixed.
		return convertFileEtcAct(domainVO, boardDataVO, boardFileVO, null); 
	}
	
	public String convertFileEtcAct(DomainVO domainVO, BoardDataVO boardDataVO, BoardFileVO boardFileVO, String board_title) throws Exception{
		if(!isUse.toLowerCase().equals("use")) return "";
		if(!domainVO.getDocServiceUse()) return "";
		
		String fileId = "";

		String convertUrl = egovMessageSource.getMessage("Globals.DocStream.ConvertFile");
		String serviceId = domainVO.getDocServiceId();
		egovMessageSource.getMessage("Globals.DocStream.OrgFileDelete");
		String rootPath = egovMessageSource.getMessage("Globals.RootPath");		
		String filePath = new StringBuilder(String.valueOf(rootPath)).append(egovMessageSource.getMessage("Globals.UploadPath"))
								    			.append("/board_data/").append(boardDataVO.getBoardId())
								    			.append("/").append(boardFileVO.getFileMask()).toString();

		String fileNameEnc = egovMessageSource.getMessage("Globals.DocStream.ConvertUrl.FileNameEnc");
		String fileNameEncType = egovMessageSource.getMessage("Globals.DocStream.ConvertUrl.FileNameEnc.Type");
		String file_name = boardFileVO.getFileName();

		// The prefix is also written back into boardFileVO, so the caller's object keeps the
		// changed name, e.g. title "Minutes" and "a.hwp" become "[Minutes]a.hwp".
		if(board_title != null){
			file_name = "[" + board_title + "]" + file_name;
			boardFileVO.setFileName(file_name);
		}

		if(fileNameEnc != null && fileNameEnc.toLowerCase().equals("true")){
			serviceId += "&encode=" + fileNameEncType;
			file_name = URLEncoder.encode(boardFileVO.getFileName(), "utf-8");
		}

		System.out.println("**************************33"+file_name);
		
		InputStream result = null;
		URL conn_url = null;		
		// The query string is joined by plain concatenation; serviceId is not encoded here, so any
		// '&' in it adds parameters.
		conn_url = new URL(convertUrl + "?SERVICE_ID=" + serviceId);

		// The same boundary text must appear in the Content-Type header and in every separator
		// line of the body, or the service cannot split the parts.
		String delimeter = "---------------------------7d115d2a20060c";
		byte[] newLineBytes = "\r\n".getBytes();
		byte[] delimeterBytes = delimeter.getBytes();
		byte[] dispositionBytes = "Content-Disposition: form-data; name=".getBytes();
		byte[] quotationBytes = "\"".getBytes();		
		byte[] contentTypeBytes = "Content-Type: application/octet-stream".getBytes();		
		byte []fileNameBytes = "; filename=".getBytes();		
		byte[] twoDashBytes = "--".getBytes();
		
		HttpURLConnection conn = (HttpURLConnection)conn_url.openConnection();
		conn.setRequestMethod("POST");

		conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + delimeter);
		conn.setDoInput(true);
		conn.setDoOutput(true);
		conn.setUseCaches(false);

		// Opened before the try, so a missing file throws FileNotFoundException to the caller
		// instead of returning null.
		FileInputStream is = new FileInputStream(filePath);
		BufferedOutputStream out = null;
		
		try {
			out = new BufferedOutputStream(conn.getOutputStream());

			// Body layout: "--boundary" CRLF, a Content-Disposition line for field "file" with the
			// filename, the octet-stream Content-Type line, a blank line, the raw file bytes,
			// CRLF, then the closing "--boundary--" CRLF.
			out.write(twoDashBytes);
			out.write(delimeterBytes);
			out.write(newLineBytes);

			out.write(dispositionBytes);
			out.write(quotationBytes);
			out.write("file".getBytes());
			out.write(quotationBytes);
			out.write(fileNameBytes);
			out.write(quotationBytes);
			// getBytes() with no argument uses the platform default charset, so an unencoded
			// non-ASCII name is sent in that charset.
			out.write(file_name.getBytes());
			out.write(quotationBytes);			
			out.write(newLineBytes);

			out.write(contentTypeBytes);
			out.write(newLineBytes);
			out.write(newLineBytes);

			try {

				byte[] fileBuffer = new byte[8192];
				int len = -1;

				while((len=is.read(fileBuffer)) != -1){
					out.write(fileBuffer, 0, len);
				}
			} finally {

				if(is != null){
					try {
						is.close();
					} catch (IOException e) {
					}
				}
			}

			out.write(newLineBytes);
			out.write(twoDashBytes);
			out.write(delimeterBytes);
			out.write(twoDashBytes);
			out.write(newLineBytes);
			out.flush();
		} catch(Exception e){
			e.printStackTrace();
			// A failure while writing the body yields null, unlike the "" returned when the
			// service is switched off or the reply cannot be parsed, so callers must handle both.
			return null;
		} finally {
			is.close();
			if(out != null) out.close();
		}
		
		// HttpURLConnection throws IOException here for HTTP error statuses, and that exception is
		// not caught in this method.
		result = conn.getInputStream();
		ByteArrayOutputStream outbuf = new ByteArrayOutputStream();
		byte[] b = new byte[4096];
		int n;
		
		try {
			while((n = result.read(b)) != -1){
				outbuf.write(b, 0, n);
			}
		} finally {
			result.close();
			conn.disconnect();
		}
		
		// The reply is decoded as UTF-8 whatever charset the response declares, then parsed the
		// same way as in convertFileAct.
		String resultStr = outbuf.toString("UTF-8");

		try{
			StringReader sr = new StringReader(resultStr);
			InputSource iss = new InputSource(sr);
			SAXBuilder parser = new SAXBuilder();
			parser.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			
			Document doc = parser.build(iss);
			Element root = doc.getRootElement();						
			
			List<Element> el = root.getChildren("data");	
			Element fileNode = el.get(0).getChild("FILE_ID");
			fileId = fileNode.getText();			
		} catch(Exception e){
			fileId = "";
		}
		
		return fileId;
	}	

	/*************************************************
	URL 방식 변환 요청
	변환호출 : ConvertUrl
	사 용 법 : url에서 접근 가능한 파일일경우 사용
	결    과 : 변환된 FILE_ID 리턴, 실패 시 빈 문자열
	*************************************************/
	public String convertUrlAct(HttpServletRequest request, DomainVO domainVO, BoardDataVO boardDataVO, BoardFileVO boardFileVO) throws Exception{
		if(!isUse.toLowerCase().equals("use")) return "";
		if(!domainVO.getDocServiceUse()) return "";
		
		String fileId = "";

		String convertUrl = egovMessageSource.getMessage("Globals.DocStream.ConvertUrl");
		String serviceId = domainVO.getDocServiceId();
		String fileDelete = egovMessageSource.getMessage("Globals.DocStream.OrgFileDelete");
		String pathEnc = egovMessageSource.getMessage("Globals.DocStream.ConvertUrl.PathEnc");
		String fileNameEnc = egovMessageSource.getMessage("Globals.DocStream.ConvertUrl.FileNameEnc");
		String fileNameEncType = egovMessageSource.getMessage("Globals.DocStream.ConvertUrl.FileNameEnc.Type");
		
		String filePath = new StringBuilder().append("http://").append(request.getServerName())
				 							 .append(egovMessageSource.getMessage("Globals.UploadPath"))
				 							 .append("/board_data/").append(boardDataVO.getBoardId())
				 							 .append("/").append(boardFileVO.getFileMask()).toString();

		//경로 인코딩 설정 시 url을 UTF-8로 인코딩
		if(pathEnc != null && "true".equals(pathEnc.toLowerCase())){
			filePath = URLEncoder.encode(filePath, "utf-8");
		}
		
		HttpSkoConnection httpConnection = new HttpSkoConnection(convertUrl);

		httpConnection.addParameter("SERVICE_ID", serviceId);
		httpConnection.addParameter("FILE_PATH", filePath);		

		if(fileNameEnc != null && fileNameEnc.toLowerCase().equals("true")){		
			httpConnection.addParameter("encode", fileNameEncType);
		}
		// The name is URL-encoded whatever FileNameEnc says; that flag only decides whether the
		// "encode" parameter is added.
		httpConnection.addParameter("FILE_NAME", URLEncoder.encode(boardFileVO.getFileName(), "utf-8"));
		
		// ORG_DELETE_YN passes the configured Globals.DocStream.OrgFileDelete value through
		// unchanged.
		httpConnection.addParameter("ORG_DELETE_YN", fileDelete);
		httpConnection.addParameter("FILE_URL", filePath);

		String result = httpConnection.sendGet();
		
		try{
			StringReader sr = new StringReader(result);
			InputSource is = new InputSource(sr);
			SAXBuilder parser = new SAXBuilder();
			parser.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			
			Document doc = parser.build(is);
			Element root = doc.getRootElement();						
			
			List<Element> el = root.getChildren("data");	
			Element fileNode = el.get(0).getChild("FILE_ID");
			fileId = fileNode.getText();
		} catch(Exception e){
			fileId = "";
		}
		
		return fileId;
	}

	/*************************************************
	URL 방식 변환 요청, 기타첨부파일 용
	변환호출 : ConvertUrl
	FileMask 에 http 가 포함되면 그 주소를 그대로 사용
	결    과 : 변환된 FILE_ID 리턴, 실패 시 빈 문자열
	*************************************************/
	public String convertUrlEtcAct(HttpServletRequest request, DomainVO domainVO, BoardDataVO boardDataVO, BoardFileVO boardFileVO) throws Exception{
		if(!isUse.toLowerCase().equals("use")) return "";
		if(!domainVO.getDocServiceUse()) return "";
		
		String fileId = "";

		String convertUrl = egovMessageSource.getMessage("Globals.DocStream.ConvertUrl");
		String serviceId = domainVO.getDocServiceId();
		String fileDelete = egovMessageSource.getMessage("Globals.DocStream.OrgFileDelete");
		String pathEnc = egovMessageSource.getMessage("Globals.DocStream.ConvertUrl.PathEnc");
		String fileNameEnc = egovMessageSource.getMessage("Globals.DocStream.ConvertUrl.FileNameEnc");
		String fileNameEncType = egovMessageSource.getMessage("Globals.DocStream.ConvertUrl.FileNameEnc.Type");
		
		String filePath = new StringBuilder().append("http://").append(request.getServerName())
				 							 .append(egovMessageSource.getMessage("Globals.UploadPath"))
				 							 .append("/board_data/").append(boardDataVO.getBoardId())
				 							 .append("/").append(boardFileVO.getFileMask()).toString();

		String file_name = URLEncoder.encode(boardFileVO.getFileName(), "utf-8");
		
		if(fileNameEnc != null && fileNameEnc.toLowerCase().equals("true")){
			serviceId += "&encode=" + fileNameEncType;
		}
		
		if(boardFileVO.getFileMask().indexOf("http") >= 0) filePath = boardFileVO.getFileMask();
		
		//경로 인코딩 설정 시 url을 UTF-8로 인코딩
		if(pathEnc != null && "true".equals(pathEnc.toLowerCase())){
			// Without PathEnc the path goes into the query string raw, so a '&' or '?' in it
			// changes the parameters the service receives.
			filePath = URLEncoder.encode(filePath, "utf-8");
		}		
		
		InputStream result = null;
		URL conn_url = null;		
		conn_url = new URL(convertUrl + "?SERVICE_ID=" + serviceId + "&FILE_URL=" + filePath + "&FILE_PATH=" + filePath + "&ORG_DELETE_YN=" + fileDelete + "&FILE_NAME=" + file_name);
		
		HttpURLConnection conn = (HttpURLConnection)conn_url.openConnection();
		conn.setRequestMethod("GET");
		conn.setDoOutput(true);
		conn.setUseCaches(false);
		
		// The GET is sent when the response stream is requested; HTTP error statuses surface here
		// as IOException to the caller.
		result = conn.getInputStream();
		ByteArrayOutputStream outbuf = new ByteArrayOutputStream();
		byte[] b = new byte[4096];
		
		int n;
		
		try {
			while((n = result.read(b)) != -1){
				outbuf.write(b, 0, n);
			}
		} finally {
			result.close();
		}

		// Same decoding and data/FILE_ID extraction as convertFileEtcAct; any parse failure gives
		// "".
		String resultStr = outbuf.toString("UTF-8");

		try{
			StringReader sr = new StringReader(resultStr);
			InputSource iss = new InputSource(sr);
			SAXBuilder parser = new SAXBuilder();
			parser.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			
			Document doc = parser.build(iss);
			Element root = doc.getRootElement();						
			
			List<Element> el = root.getChildren("data");	
			Element fileNode = el.get(0).getChild("FILE_ID");
			fileId = fileNode.getText();
		} catch(Exception e){
			fileId = "";
		}
		
		return fileId;
	}
	
	/*************************************************
	파일상세정보 가져오기
	변환호출 : InfoUrl
	결    과 : 결과코드가 0000이 아니면 결과코드와 내용을 리턴, 그 외에는 빈 문자열
	*************************************************/
	
	public String convertFileInfo(BoardFileVO boardFileVO) throws Exception{
		// Only the global flag is checked; no domain is involved, so this runs for any file id.
		if(!isUse.toLowerCase().equals("use")) return "";
		
	 	String resultStr = "";

		String convertUrl = egovMessageSource.getMessage("Globals.DocStream.InfoUrl");
		
		HttpSkoConnection httpConnection = new HttpSkoConnection(convertUrl);
		
		httpConnection.addParameter("FILE_ID", boardFileVO.getFileId());

		// An exception thrown by the request itself is outside the try and reaches the caller;
		// only parsing errors are turned into text.
		String result = httpConnection.sendGet("UTF-8");

		try{
			StringReader sr = new StringReader(result);
			InputSource is = new InputSource(sr);
			SAXBuilder parser = new SAXBuilder();
			parser.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			
			Document doc = parser.build(is);
			Element root = doc.getRootElement();						
			
			Element resCode = root.getChild("resCode");
			Element resMessage = root.getChild("resMessage");

			// "" means success (resCode "0000"); any other code returns a message holding the code
			// and resMessage, e.g. code "9001" gives "결과코드 : 9001, 내용 : ..." with the service's
			// text.
			if(resCode.getText() != null && "0000".equals(resCode.getText())){
			}else{
				resultStr = "결과코드 : " + resCode.getText() + ", 내용 : " + resMessage.getText();
			}

		} catch(Exception e){
			// A missing resCode or resMessage element causes a null pointer error, which is
			// returned as its toString text instead of being thrown.
			resultStr = e.toString();
		}
		
		return resultStr;
	}	

	/*************************************************
	변환파일 삭제
	변환호출 : ConvertFileDel
	결    과 : 결과코드가 0000이 아니면 결과코드와 내용을 리턴, 그 외에는 빈 문자열
	*************************************************/
	
	public String convertFileDel(DomainVO domainVO, BoardFileVO boardFileVO) throws Exception{
		if(!isUse.toLowerCase().equals("use")) return "";
		
	 	String resultStr = "";

		String delUrl = egovMessageSource.getMessage("Globals.DocStream.ConvertFileDel");
		String serviceId = domainVO.getDocServiceId();
		
		// A null or empty service id returns the same "" that a successful delete returns, without
		// contacting the service.
		if(serviceId == null || "".equals(serviceId)) return "";
		
		// Unlike convertFileInfo, the request is inside the try, so network and parse exceptions
		// are both returned as their toString text rather than thrown.
		try{
			HttpSkoConnection httpConnection = new HttpSkoConnection(delUrl);
			
			httpConnection.addParameter("FILE_ID", boardFileVO.getFileId());
			httpConnection.addParameter("SERVICE_ID", serviceId);

			String result = httpConnection.sendGet("UTF-8");

			StringReader sr = new StringReader(result);
			InputSource is = new InputSource(sr);
			SAXBuilder parser = new SAXBuilder();
			parser.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			
			Document doc = parser.build(is);
			Element root = doc.getRootElement();						
			
			Element resCode = root.getChild("resCode");
			Element resMessage = root.getChild("resMessage");

			// Same rule as convertFileInfo: "0000" leaves the result empty, any other code returns
			// the code and resMessage text.
			if(resCode.getText() != null && "0000".equals(resCode.getText())){
			}else{
				resultStr = "결과코드 : " + resCode.getText() + ", 내용 : " + resMessage.getText();
			}			
		} catch(Exception e){
			resultStr = e.toString();
		}		
		
	 	return resultStr;
	}	
	
}
