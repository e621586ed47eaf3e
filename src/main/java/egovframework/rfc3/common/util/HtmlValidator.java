package egovframework.rfc3.common.util;

import egovframework.rfc3.contents.vo.WSSVO;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.apache.commons.jxpath.Container;
import org.apache.commons.jxpath.JXPathContext;
import org.apache.commons.jxpath.XMLDocumentContainer;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom2.Attribute;
import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.input.SAXBuilder;
import org.xml.sax.InputSource;

/**
 * HTML 웹접근성 검사 유틸 클래스
 */
public class HtmlValidator {
	/** LOGGER - Logging */
	private static final Log log = LogFactory.getLog(HtmlValidator.class);

	/**
	 * 검사 프로그램을 실행하고 그 출력 결과를 반환
	 * @param runtimeDaemon String
	 * @param outFile String
	 * @return fileStr
	 * @see Exception 오류가 날 가능성이 있는 함수에서 "Exception" 을 상속한다.
	 * @exception ~~~~Exception 일반적으로 반드시 정의해야하는 오류는 "~~~~Exception" 의 양식으로 하여 Throw 하며 해당 Exception 이 보이는 함수에서 정의된 Exception들을 처리해야한다.
	 */
	public static String ProcessHtmlValidator(String runtimeDaemon, String outFile) throws Exception
	{
		Process p=null;
		InputStream is = null;
		String fileStr="";
		try {
			// This string is split on whitespace into the program and its arguments. Its
			// diagnostics go to the server's console, so a full error pipe cannot block it.
			p=new ProcessBuilder((runtimeDaemon+" "+outFile).split("\\s+")).redirectError(ProcessBuilder.Redirect.INHERIT).start();
			p.getOutputStream().close();
			log.info(runtimeDaemon+" "+outFile);
			// Only standard output is read, decoded with the platform default charset.
			BufferedReader br=new BufferedReader(new InputStreamReader(p.getInputStream()));
			String line=null;

			while((line=br.readLine())!=null)
			{
				log.info("line:"+line);
 				// Blank lines are dropped and every kept line ends in a newline, which
 				// WssResultList later turns into field separators.
 				if(!line.equals(""))
 				{
 					fileStr+=line+"\n";
 				}
			}
			br.close();
			log.info("fileStr:"+fileStr);
		} catch (Exception e) {
			log.error(e);
			// A run that failed part way is stopped rather than left running.
			if(p!=null) p.destroy();
			throw e;
		}
		 
		// Reinterprets the text as UTF-8. This only works when each char holds one byte, as it
		// does after reading with ISO-8859-1.
		fileStr = new String(fileStr.getBytes("8859_1"), "UTF-8"); // character setting
		fileStr = URLDecoder.decode(URLEncoder.encode(fileStr, "8859_1"),"UTF-8"); // 인코딩 변환
		return fileStr;
	}

	
	/**
	 * xml result validator 에서 totalTagCount 를 파싱
	 * @param String
	 * @return
	 * @exception Exception 일반적으로 반드시 정의해야하는 오류는 "Exception" 의 양식으로 하여 Throw 하며 해당 Exception 이 보이는 함수에서 정의된 Exception들을 처리해야한다.
	 */
	public static String totalTagCountXML(String result) throws Exception
	{
		String totalTagCount = "0";
		SAXBuilder parser = new SAXBuilder();

		parser.setValidation(false);
		parser.setIgnoringElementContentWhitespace(true);
		// 외부 엔티티 및 외부 DTD 로딩 차단
		parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
		// External entities and DTD loading are off, so parsing reads nothing beyond the given
		// string.
		parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		StringReader sr = new StringReader(result);
		log.debug("totalTagCountXMLSAXBuilder:"+result);
		InputSource wssSrc = new InputSource(sr);
		Document doc = parser.build(wssSrc);
		Element root = doc.getRootElement();
		// The root must carry a totalTag attribute; without it getAttribute returns null and the
		// next line throws.
		Attribute attribute = root.getAttribute("totalTag");
		totalTagCount = attribute.getValue();
		// An empty attribute value counts as zero.
		if(totalTagCount ==null || totalTagCount.equals(""))
			totalTagCount = "0";
		log.debug("totalTagCount:"+totalTagCount);
		return totalTagCount;
	}
	
	/**
	 * xml result validator 에서 오류 및  오류 메시지를 파싱
	 * @param String , httppath
	 * @return
	 * @exception Exception 일반적으로 반드시 정의해야하는 오류는 "Exception" 의 양식으로 하여 Throw 하며 해당 Exception 이 보이는 함수에서 정의된 Exception들을 처리해야한다.
	 */
	public static ArrayList<WSSVO> WssResultList(String result,String rootPath)	throws Exception {
		String sep = System.getProperty("file.separator");
		ArrayList<WSSVO> resultList = new ArrayList<WSSVO>();
		try {
			log.info("result1:"+result);
			// Strips the first tag and the result and rule markup, leaving newline-separated
			// fields. For example, <?xml?> <result totalTag = "12"> <rule id = "3" idline="5"
			// idcolumn="7"/> </result> becomes 12|3|5|7 after trimming. The replacements depend on
			// this exact spacing.
			result = result.replaceFirst("[<][^>]*[>]", "");
			result = result.replaceAll("[<]result totalTag = \"","");
			result = result.replaceAll("\">", "");
			result = result.replaceAll("[<]/result[>]", "");
			result = result.replaceAll("[<]rule id = \"", "");
			result = result.replaceAll("\"/[>]", "");
			result = result.replaceAll("\" idline=\"","|");
			result = result.replaceAll("\" idcolumn=\"","|");
			result = result.replaceAll("\n","|");
			result = result.replaceAll("\r", "");                                    
			// With fewer than three chars there is nothing to trim, and null is returned rather
			// than an empty list.
			if(result.length() < 3)
				return null;
			// Drops the leading and trailing separators left by the newline replacement.
			result = result.substring(1);
			result = result.substring(0,result.length()-1);
			log.info("WssResultList:"+result);
			String[] temp = result.split("[|]");
			if(temp.length < 1)
				return null;
			// Fields after the first come in groups of code, line and column; a trailing partial
			// group throws ArrayIndexOutOfBoundsException.
			for(int i=1;i<temp.length;i+=3)
			{
				WSSVO wssVO = new WSSVO();
				String errorMsg = "";
				// Every entry repeats the total tag count taken from the first field.
				wssVO.setTotalTagCount(Integer.valueOf(temp[0]));							//전체 태그 갯수
				wssVO.setErrorCode(Integer.valueOf(temp[i]));									//에러 코드
				wssVO.setErrorLine(Integer.valueOf(temp[i+1]));									//에러 라인
				wssVO.setErrorColumn(Integer.valueOf(temp[i+2]));								//에러 칼럼

				Container locations = null;
				JXPathContext context = null;
				Container container = null;
				/*
				 * WebAccessibilityHelp 라는 정보성값을 나타내는 내용중에 ResultHelp.xml 이라는 파일에서 XPath 로
				 * 3중 xml 태그의 트리 구조 하위에 있는 값을 추출
				 */
				String helpUrl = "";
				String ruleTile = "";
				String errWarn = "";
				// ResultHelp.xml must exist under rootPath in the WebAccessibilityHelp folder.
				URL hurl = new File(rootPath+sep+"WebAccessibilityHelp"+sep+"ResultHelp.xml").toURI().toURL();
				context = JXPathContext.newContext(new XMLDocumentContainer(hurl));
				// The rule title, help link and value are read from the help entry whose id
				// matches the error code.
				ruleTile = (String) context.getValue("ResultHelp/rule[@id='"+temp[i]+"']/ruletitle"); 			// rule title 값을 가져옴 
				helpUrl = (String) context.getValue("ResultHelp/rule[@id='"+temp[i]+"']/helphtml"); 					// 웹사이트 접근성 지침의 help url 값 구함
				errWarn = (String) context.getValue("ResultHelp/rule[@id='"+temp[i]+"']/value"); 					// wss 에러 값

				wssVO.setHelpUrl(helpUrl); 							//웹접근성 상세 설명 URL
				wssVO.setErrorMessage(ruleTile);		 						//에러 메시지
				wssVO.setErrWarn(errWarn);
				resultList.add(wssVO);
			}
			return resultList;
		} catch (Exception e) {
			log.error(e);
			throw e;
		}
	}
}
