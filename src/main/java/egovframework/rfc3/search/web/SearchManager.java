/*
 * Builds, maintains and queries Lucene full-text indexes of site content pages, board posts and
 * attached files, and also counts and pages contact search results from OfficePartService. Each
 * index type lives in its own folder under the configured search path; when the setting
 * Globals.Search.By.Domain.is is exactly "true", a folder per domain sits in between. initDocItem
 * turns a database record into a SearchVO, and addIndex passes it through createDocument into the
 * index, replacing any earlier document with the same id. getIndexReaders opens the matching
 * folder or folders, which searchIndexMax counts and getSearchList pages into searchVOList.
 * setSearchVO then picks one hit for the getter methods. Settings come from egovMessageSource when
 * the request constructor was used, and otherwise from the two property maps.
 */
package egovframework.rfc3.search.web;

import egovframework.rfc3.common.util.CommonUtil;
import egovframework.rfc3.common.util.EgovDateUtil;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.iam.service.DomainService;
import egovframework.rfc3.iam.vo.DomainVO;
import egovframework.rfc3.menu.service.MenuService;
import egovframework.rfc3.menu.vo.MenuVO;
import egovframework.rfc3.office.service.OfficePartService;
import egovframework.rfc3.office.service.OfficeService;
import egovframework.rfc3.office.vo.OfficePartVO;
import egovframework.rfc3.search.vo.SearchResultVO;
import egovframework.rfc3.search.vo.SearchVO;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.io.FileUtils;
import org.apache.lucene.analysis.kr.KoreanAnalyzer;
import org.apache.lucene.document.DateTools;
import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.index.IndexWriterConfig;
import org.apache.lucene.index.MultiReader;
import org.apache.lucene.index.Term;
import org.apache.lucene.search.BooleanClause.Occur;
import org.apache.lucene.search.BooleanQuery;
import org.apache.lucene.search.FieldCacheTermsFilter;
import org.apache.lucene.search.Filter;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.MatchAllDocsQuery;
import org.apache.lucene.search.ScoreDoc;
import org.apache.lucene.search.TermQuery;
import org.apache.lucene.search.TopDocs;
import org.apache.lucene.store.Directory;
import org.apache.lucene.store.FSDirectory;
import org.apache.lucene.store.RAMDirectory;
import org.apache.lucene.util.Version;
import org.jfree.util.Log;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

/**
 * 검색엔진 핸들러
 */
public class SearchManager {

	private HttpServletRequest request;
	private EgovMessageSource egovMessageSource;
	/**
	 * Spring context found through the session's servlet context. It stays null with the
	 * no-argument constructor, and so do all four service fields.
	 */
	private WebApplicationContext context;
	/**
	 * Index directory of the current write. addDomainIndex, modifyIndex and clearDocument each
	 * reassign it, and getWriter opens its writer on it, so it must be set before getWriter is
	 * called. Each of those methods closes it in its finally block.
	 */
	private Directory directory; 
	/**
	 * Fallback property map for Globals.* keys. It is read only while egovMessageSource is null.
	 */
	private HashMap keyCommon;
	/**
	 * Second fallback map, read by getPropertie when the type argument is "etc", for example the
	 * file extension lists used to classify attachments.
	 */
	private HashMap etcCommon;
	/**
	 * Set by every getWriter call. The write methods keep the same writer in a local variable of
	 * the same name and close it there.
	 */
	private IndexWriter indexWriter = null;
	private DomainService domainService;
	private OfficePartService partService;
	private OfficeService officeService;
	private MenuService menuService;
	
	/**
	 * Hit exposed by getId, getTitle and the other getters. One of the setSearchVO overloads must
	 * run before any getter, or the getters dereference null.
	 */
	private SearchVO searchVO;
	/**
	 * Current page of hits, replaced by each getSearchList call. setSearchVO(int) indexes into it.
	 */
	private List<SearchVO> searchVOList;

	/**
	 * 생성자
	 */
	public SearchManager() {
		// No request means no Spring lookups. Configuration comes from keyCommon and etcCommon,
		// and the service fields keep their default null.
		keyCommon = CommonUtil.messageProperties("");
		etcCommon = CommonUtil.messageProperties("egovframework.message.etc-common");
		this.request = null;
		this.context = null;
		this.egovMessageSource = null;
	}

	/**
	 * 생성자
	 */
	public SearchManager(HttpServletRequest request) {
		// Beans are fetched by name. Because egovMessageSource is then non-null, getUrlExt,
		// getSearchPath, getSearchDomainis and getPropertie all read from it instead of the maps.
		this.request = request;
		this.context = WebApplicationContextUtils
				.getWebApplicationContext(request.getSession().getServletContext());
		this.egovMessageSource = (EgovMessageSource)context.getBean("egovMessageSource");
		this.domainService = (DomainService)context.getBean("DomainService");
		this.menuService = (MenuService)context.getBean("MenuService");
		this.partService = (OfficePartService)context.getBean("OfficePartService");
		this.officeService = (OfficeService)context.getBean("OfficeService");
	}

	/**
	 * 도메인ID로 "도메인.포트" 문자열 획득
	 * 
	 * @param domainId
	 * @throws Exception
	 */
	public String getDomain(String domainId) throws Exception{
		
		//현재 접속된 도메인ID로 해당 도메인 정보를 구한다.
		DomainVO domainVO = this.domainService.getDomainInfoForDomainId(domainId);
		// Domain and port are joined with a dot, so domain "host" with port 80 gives "host.80".
		if(domainVO != null){
			return domainVO.getDomain()+"."+domainVO.getPort();
		}
		// An unknown domainId gives an empty string rather than null.
		return "";
	}

	/**
	 * 색인 라이터 설정
	 */
	private IndexWriter getWriter() throws IOException { 
		// 분석기나 version 같은 여러 속성을 가질 수 있는 설정값을 담는다. 
		IndexWriterConfig conf = 
				new IndexWriterConfig(Version.LUCENE_34, new KoreanAnalyzer(Version.LUCENE_34)); 
		// The config selects Lucene 3.4 behaviour and the Korean analyzer, which tokenizes the
		// ANALYZED fields. The writer holds the index write lock until it is closed.
		indexWriter = new IndexWriter(directory, conf); 
		return indexWriter; 
	} 
	/**
	 * 색인 디렉토리 설정
	 */
	public Directory getDirectory(String dirPath, String type) throws IOException { 

		// Any type other than "RAM", including the empty string that every caller here passes,
		// opens an on-disk directory and creates the folder first if it is missing.
		if(!type.equals("RAM")){
			File path = new File(dirPath);
			
			if(!path.exists()){
				FileUtils.forceMkdir(path);
			}

			return FSDirectory.open(new File(dirPath));        // 인덱스를 파일로 생성
		}
		else{
			// The RAM branch copies the existing on-disk index into memory, so nothing written to
			// the returned directory reaches the disk.
			Directory dir = FSDirectory.open(new File(dirPath));
			return new RAMDirectory(dir);        // 인덱스를 메모리로 생성
		}
	} 

	/**
	 * 색인 추가
	 * @param indexType		색인 타입
	 * @param domain		도메인
	 * @param searchVO		색인객체
	 * @throws IOException 
	 */
	public boolean addIndex(String indexType, String domain, SearchVO searchVO)throws IOException {

		//통합검색
		boolean isDomainIndex = addDomainIndex(indexType, domain, searchVO);
		// The result is simply the result of addDomainIndex.
		if(!isDomainIndex){
			return false;
		}
		
		return true;
	}
	
	/**
	 * 도메인 색인 추가
	 * @param indexType		색인 타입
	 * @param domain		도메인
	 * @param searchVO		색인객체
	 * @throws IOException 
	 */
	public boolean addDomainIndex(String indexType, String domain, SearchVO searchVO)throws IOException {

		//색인여부
		String searchDomainis = "false";
		// If reading the setting fails, the shared single-index layout is used.
		try {
			searchDomainis = this.getSearchDomainis();
		} catch (Exception e) {
			searchDomainis = "false";
		}

		String dirPath = "";
		
		IndexWriter indexWriter = null;
		try {
			//시간확인
			long begin = System.currentTimeMillis();
            
			// Only the exact value "true" selects per-domain folders. For example, search path
			// "/idx", domain "d1" and type "data" give "/idx/d1/data/". An empty domain falls back
			// to the shared "/idx/data/".
			if(searchDomainis != null && !searchDomainis.equals("") && searchDomainis.equals("true")){
				
				if(domain != null && !domain.equals("")){

					//색인경로
		            dirPath = this.getSearchPath()+"/"+domain+"/"+indexType+"/";
				}else{

					//색인경로
		            dirPath = this.getSearchPath()+"/"+indexType+"/";
				}
			}else{
				//색인경로
	            dirPath = this.getSearchPath()+"/"+indexType+"/";
			}
			
			//색인 경로 생성
            File path = new File(dirPath);
			
			if(!path.exists()){
				FileUtils.forceMkdir(path);
			}
            
			//시간확인
			long end = System.currentTimeMillis();
			// Every timing line measures from begin, so the printed values are cumulative rather
			// than per step.
			System.out.println("- 익덱스 파일 체크 : "+((end-begin)/1000.0));
			
			// 1) index 디렉토리 오픈 
			directory = getDirectory(dirPath,"");
			
			//시간확인
			end = System.currentTimeMillis();
			System.out.println("- 익덱스 경로 오픈 : "+((end-begin)/1000.0));
			
			// 2) IndexWriter 생성 
			indexWriter = getWriter();
			
			//시간확인
			end = System.currentTimeMillis();
			System.out.println("- 익덱스 라이터 생성 : "+((end-begin)/1000.0));
			
			// 3) Document 생성 
			Document doc = createDocument(indexType, searchVO);
			
			//시간확인
			end = System.currentTimeMillis();
			System.out.println("- 익덱스 문서 생성 : "+((end-begin)/1000.0));
			
			// 4) 이미 색인된 경우 삭제 
			if(searchIndexMax(indexType,domain,isNullString(searchVO.getId())) > 0){
				TermQuery idQuery = new TermQuery(new Term("id",  isNullString(searchVO.getId())));
				BooleanQuery boolQuery = new BooleanQuery();
				boolQuery.add(idQuery, Occur.MUST);
				// A BooleanQuery holding one MUST clause deletes exactly the documents the id term
				// matches. The id field is NOT_ANALYZED, so the match is on the exact id string.
				indexWriter.deleteDocuments(boolQuery);
			}
			
			// 5) 색인 추가  
	        indexWriter.addDocument(doc); 
			end = System.currentTimeMillis();
			System.out.println("- 익덱스 라이터 문서추가 : "+((end-begin)/1000.0));
	        
			end = System.currentTimeMillis();
			System.out.println("- 익덱스 라이터 정료 : "+((end-begin)/1000.0));
				       
			end = System.currentTimeMillis();
			System.out.println("- 익덱스 파일 작성 시간 : "+((end-begin)/1000.0));
		} catch (Exception e) {
			// Any failure, including a null field value rejected by Lucene in createDocument, is
			// printed and reported as false. The finally block still runs.
			System.out.println(e);
			return false;
		} finally{
			if(indexWriter != null) try { 
				// Closing commits the buffered delete and add and releases the write lock. Until
				// then, readers do not see the change.
				indexWriter.close(); 
			} catch (Exception e) {
				// ignore
			} 
	        if(directory != null) try { 
	        	// The directory is closed after the writer that uses it.
	        	directory.close(); 
	        } catch (Exception e) {
				// ignore
			} 
		}
        
		return true;
	}

	/**
	 * 색인 문서 항목 생성
	 * @param indexType			색인 타입(contents, data, file)
	 * @param searchResultVO	색인 대상 정보
	 * @param domain			도메인
	 * @param url				검색 문서의 도메인 URL
	 * @param menuService		메뉴 서비스(네비게이션 생성)
	 * @throws Exception 
	 */
	public SearchVO initDocItem(
			String indexType,
			SearchResultVO searchResultVO,
			String domain,
			String url,
			MenuService menuService
			)throws IOException, Exception{

		//색인여부
		String searchDomainis = "false";
		try {
			// Same fallback as in addDomainIndex: an unreadable setting means the shared layout.
			searchDomainis = this.getSearchDomainis();
		} catch (Exception e) {
			searchDomainis = "false";
		}

		// An indexType other than "contents", "data" or "file" skips all three branches, leaving
		// id, title, url and the dates unset. createDocument needs those fields to be non-null.
		SearchVO tempSearchVO = new SearchVO();
		
		//콘텐츠
		if(indexType.equals("contents")){
			
			//색인여부
			if(searchDomainis != null && !searchDomainis.equals("") && searchDomainis.equals("true")){
				// In per-domain mode, a page whose menuCd is already indexed makes the method
				// return null, which tells the caller to skip the record. In shared mode the item
				// is always built, and addDomainIndex later replaces the old copy.
				if(searchIndexMax(indexType,domain,isNullString(searchResultVO.getMenuCd())) > 0){
					return null;
				}
			}
			
			//아이디
			tempSearchVO.setId(isNullString(searchResultVO.getMenuCd()));
			//제목
			tempSearchVO.setTitle(isNullString(searchResultVO.getMenuNm()));
			//내용
			tempSearchVO.setContent(isNullString(searchResultVO.getContentsContent()));
			//Url
			tempSearchVO.setUrl(url+"/index."+this.getUrlExt()+"?menuCd="+searchResultVO.getMenuCd());
			//타입
			tempSearchVO.setType("");
			//그룹
			tempSearchVO.setGroup(isNullString(searchResultVO.getDomainId()));
			//썸네일이미지
			tempSearchVO.setThumb("");
			//파일명
			tempSearchVO.setFileName(isNullString(searchResultVO.getFileName()));
			//등록일
			tempSearchVO.setRegDate(DateTools.dateToString(searchResultVO.getRegister_dt() != null ? searchResultVO.getRegister_dt() : new Date(), DateTools.Resolution.MINUTE));
			//수정일
			tempSearchVO.setModDate(DateTools.dateToString(searchResultVO.getModofy_dt() != null ? searchResultVO.getModofy_dt() : new Date(), DateTools.Resolution.MINUTE));
		}

		//게시판 
		else if(indexType.equals("data")){
			
			//색인여부
			if(searchDomainis != null && !searchDomainis.equals("") && searchDomainis.equals("true")){
				// Board posts use dataSid as their id. Long.toString never yields null or empty,
				// so isNullString changes nothing here.
				if(searchIndexMax(indexType,domain,isNullString(Long.toString(searchResultVO.getDataSid()))) > 0){
					return null;
				}
			}
			
			tempSearchVO.setId(isNullString(Long.toString(searchResultVO.getDataSid())));
			//제목
			tempSearchVO.setTitle(isNullString(searchResultVO.getDataTitle()));
			//내용
			tempSearchVO.setContent(isNullString(searchResultVO.getDataContent()));
			//Url
			tempSearchVO.setUrl(url+"/board/view."+this.getUrlExt()+"?menuCd="+searchResultVO.getMenuCd()+"&boardId="+searchResultVO.getBoardId()+"&dataSid="+searchResultVO.getDataSid());
			//타입
			tempSearchVO.setType("");
			//그룹
			tempSearchVO.setGroup(isNullString(searchResultVO.getDomainId()));
			//썸네일이미지
			tempSearchVO.setThumb("");
			//파일명
			tempSearchVO.setFileName(isNullString(searchResultVO.getFileName()));
			//등록일
			tempSearchVO.setRegDate(DateTools.dateToString(searchResultVO.getRegister_dt() != null ? searchResultVO.getRegister_dt() : new Date(), DateTools.Resolution.MINUTE));
			//수정일
			tempSearchVO.setModDate(DateTools.dateToString(searchResultVO.getModofy_dt() != null ? searchResultVO.getModofy_dt() : new Date(), DateTools.Resolution.MINUTE));

		}
		
		//파일
		else if(indexType.equals("file")){
			
			//색인여부
			if(searchDomainis != null && !searchDomainis.equals("") && searchDomainis.equals("true")){
				// Attachments use fileSid as their id, but they inherit the post's title, content
				// and view URL, so a hit on a file opens its post.
				if(searchIndexMax(indexType,domain,isNullString(Long.toString(searchResultVO.getFileSid()))) > 0){
					return null;
				}
			}
			
			//아이디
			tempSearchVO.setId(isNullString(Long.toString(searchResultVO.getFileSid())));
			//제목
			tempSearchVO.setTitle(isNullString(searchResultVO.getDataTitle()));
			//내용
			tempSearchVO.setContent(isNullString(searchResultVO.getDataContent()));
			//Url
			tempSearchVO.setUrl(url+"/board/view."+this.getUrlExt()+"?menuCd="+searchResultVO.getMenuCd()+"&boardId="+searchResultVO.getBoardId()+"&dataSid="+searchResultVO.getDataSid());
			//타입
			String[] tempExts = isNullString(searchResultVO.getFileName()).split("[.]");
			// The extension is the text after the last dot, lower-cased. "report.final.PDF" gives
			// "pdf", and a name without a dot gives "".
			String fileExt = "";
			if(tempExts.length > 1){
				fileExt = tempExts[tempExts.length - 1];
			}
			fileExt = fileExt.toLowerCase();
			
			//업로드 타입 
			String fileType = "file";
			
			//파일 형식
			String docExt = this.getPropertie("Globals.File.DocExt", "etc").toLowerCase();
			// These extension lists come from etcCommon when no message source exists. The code
			// needs each of them to be non-null, because toLowerCase is called on the result.
			String imgExt = this.getPropertie("Globals.File.ImgExt", "etc").toLowerCase();
			String movExt = this.getPropertie("Globals.File.MovExt", "etc").toLowerCase();
			
			// The checks test for a substring of the configured list, in the order doc, img, mov,
			// and the first match wins. indexOf("") is 0, so a file without an extension is
			// classed as "doc". An extension found in none of the lists keeps the type "file".
			if(docExt.indexOf(fileExt) >= 0){
				fileType = "doc";
			}
			else if(imgExt.indexOf(fileExt) >= 0){
				fileType = "img";
			}
			else if(movExt.indexOf(fileExt) >= 0){
				fileType = "mov";
			}
			
			// The type value is what FieldCacheTermsFilter later compares against the fileType
			// argument of the searches.
			tempSearchVO.setType(fileType);
			//그룹
			tempSearchVO.setGroup(isNullString(searchResultVO.getDomainId()));
			//썸네일이미지
			tempSearchVO.setThumb(url+this.getPropertie("Globals.UploadPath", "")+"/board_data/"+searchResultVO.getBoardId()+"/"+"thumbnail"+"/"+isNullString(searchResultVO.getFileMask()));
			//파일명
			tempSearchVO.setFileName(isNullString(searchResultVO.getFileName()));
			//등록일
			tempSearchVO.setRegDate(DateTools.dateToString(searchResultVO.getRegister_dt() != null ? searchResultVO.getRegister_dt() : new Date(), DateTools.Resolution.MINUTE));
			//수정일
			tempSearchVO.setModDate(DateTools.dateToString(searchResultVO.getModofy_dt() != null ? searchResultVO.getModofy_dt() : new Date(), DateTools.Resolution.MINUTE));

		}
		
		//색인일
		tempSearchVO.setIndexDate(EgovDateUtil.getDate(new Date(), "yyyyMMdd"));
		
		//도메인URL
		tempSearchVO.setDomainUrl(url);
		
		//도메인id
		tempSearchVO.setDomainId(searchResultVO.getDomainId());

		//네비게이션
		String menuParentCD = searchResultVO.getMenuParentCd();
		// The breadcrumb walks up the menu tree, doing menuDp-1 lookups. Each iteration fetches
		// the menu for the current parent code, puts its name in front, and moves to that menu's
		// parent.
		String history = "";
		// Example: menuDp 3, with parent "B" whose parent is "A". k=1 gives "B", k=2 gives "A >
		// B", and the lines after the loop append " > " plus the page's own name. At depth 1 only
		// the page's own name is used.
		for(int k = 1; k < searchResultVO.getMenuDp(); k++){

			MenuVO tempVO = new MenuVO();

			tempVO.setMenuParentCd(menuParentCD);
	 		
	 		tempVO = menuService.selectMenuHistory(tempVO);

	 		// A missing ancestor makes the whole item null, just as an already-indexed record
	 		// does.
	 		if(tempVO == null) return null;
	 		
	 		if(k > 1) history = " > " + history;
	 		history = tempVO.getMenuNm() + history;

			menuParentCD = tempVO.getMenuParentCd();
		}
		// The separator is needed only when ancestors were prepended, which means depth greater
		// than 1.
		if(searchResultVO != null && searchResultVO.getMenuDp() > 1) {history += " > ";};
		if(searchResultVO != null) {history += searchResultVO.getMenuNm();};
		
		tempSearchVO.setLocation(history);

		return tempSearchVO;
	}
	
	/**
	 * 문서아이템 생성
	 */
	public SearchVO initDocItem(String indexType, SearchResultVO searchResultVO, String domain, String url)throws IOException, Exception{
		// Uses the MenuService taken from the Spring context, which only the request constructor
		// sets.
		return initDocItem(indexType, searchResultVO, domain, url, this.menuService);
	}
	
	
	/**
	 * 색인 문서 생성
	 */
	public Document createDocument(String indexType, SearchVO searchVO){

        // Every field is stored so that getSearchList can rebuild a SearchVO. The NOT_ANALYZED
        // fields are indexed as one exact term, which the id delete and the type filter depend on.
        // title, content and fileName go through the Korean analyzer; title and content have their
        // HTML stripped by parseHtml first. Lucene rejects a null field value, so every SearchVO
        // getter used here must return non-null.
        Document doc = new Document(); 
        //아이디
        doc.add(new Field("id", searchVO.getId(), Field.Store.YES,Field.Index.NOT_ANALYZED)); 
        //도메인id
        doc.add(new Field("domainId", searchVO.getDomainId(), Field.Store.YES,Field.Index.NOT_ANALYZED)); 
        //도메인URL
        doc.add(new Field("domainUrl", searchVO.getDomainUrl(), Field.Store.YES,Field.Index.NOT_ANALYZED)); 
        //네비게이션
        doc.add(new Field("location", searchVO.getLocation(), Field.Store.YES,Field.Index.NOT_ANALYZED)); 
        //제목
        doc.add(new Field("title", CommonUtil.parseHtml(searchVO.getTitle()), Field.Store.YES,Field.Index.ANALYZED)); 
        //컨텐츠
        doc.add(new Field("content", CommonUtil.parseHtml(searchVO.getContent()), Field.Store.YES,Field.Index.ANALYZED)); 
        //연결 URL
        doc.add(new Field("url", searchVO.getUrl(), Field.Store.YES,Field.Index.NOT_ANALYZED)); 
        //파일형식
        doc.add(new Field("type", searchVO.getType(), Field.Store.YES,Field.Index.NOT_ANALYZED)); 
        //그룹
        doc.add(new Field("group", searchVO.getGroup(), Field.Store.YES,Field.Index.NOT_ANALYZED)); 
        //썸네일 이미지
        doc.add(new Field("thumb", searchVO.getThumb(), Field.Store.YES,Field.Index.NOT_ANALYZED)); 
        //파일명 - 첨부파일이 있는 경우 파일명
        doc.add(new Field("fileName", searchVO.getFileName(), Field.Store.YES,Field.Index.ANALYZED)); 
        //등록일(yyyyMMddHHmm)
        doc.add(new Field("regDate", searchVO.getRegDate(), Field.Store.YES,Field.Index.NOT_ANALYZED)); 
        //수정일(yyyyMMddHHmm)
        doc.add(new Field("modDate", searchVO.getModDate(), Field.Store.YES,Field.Index.NOT_ANALYZED)); 
        //색인일
        doc.add(new Field("indexDate", searchVO.getIndexDate(), Field.Store.YES,Field.Index.NOT_ANALYZED)); 
        return doc;
    }
	/**
	 *	색인 리스트 획득 
	 */
	private List<IndexReader> getIndexReaders(String domain, String indexType)throws IOException {
		// The list may be empty. Any failure to open an index is swallowed, and the search methods
		// then see a reader with no documents.
		List<IndexReader> indexReaders = new ArrayList<IndexReader>();

		String searchPath = this.getSearchPath();
		
		try {
			//색인여부
			String searchDomainis = "false";
			try {
				searchDomainis = this.getSearchDomainis();
			} catch (Exception e) {
				searchDomainis = "false";
			}

			//색인추가
			if(searchDomainis != null && !searchDomainis.equals("") && searchDomainis.equals("true")){
				if(domain != null && !domain.equals("")){

		            // Per-domain mode with a domain reads only that domain's folder for the given
		            // type.
		            IndexReader indexReader = IndexReader.open(getDirectory(searchPath+"/"+domain+"/"+indexType+"/", ""));
		            indexReaders.add(indexReader);
				}
				
				//통합검색
				else{
					// Integrated search treats every entry under the search path as a domain
					// folder. getDirectory creates the type folder if it is missing. A folder
					// whose index cannot be opened, for example a freshly created empty one, is
					// skipped.
					File file = new File(searchPath);  
					if (file.listFiles() != null){
						File [] arr = file.listFiles(); 
						for (int cnt = 0 ; cnt < arr.length ; cnt++) { 
							try {
								IndexReader indexReader = IndexReader.open(getDirectory(searchPath+"/"+arr[cnt].getName()+"/"+indexType+"/", ""));
								indexReaders.add(indexReader);
							} catch (Exception e) {
								// ignore
							}
						}
					}
				}
			}
			else{
	            // Shared mode reads the single folder for the type, whatever domain was passed.
	            IndexReader indexReader = IndexReader.open(getDirectory(searchPath+"/"+indexType+"/", ""));
	            indexReaders.add(indexReader);
			}

		} catch (Exception e) {
			// ignore
		}
		return indexReaders;
	}
	/**
	 * 색인 문서 갯수 획득
	 */
	public int searchIndexMax(String indexType, String domain, String id){

		// With an id, the method returns 1 if a document with that exact id exists and 0
		// otherwise, because at most one hit is requested. Without an id it returns maxDoc, which
		// in Lucene also counts deleted documents that have not yet been merged away.
		int count = 0;
		MultiReader multiReader = null; 
        IndexSearcher searcher = null;

		try {
			//색인
			List<IndexReader> indexReaders = getIndexReaders(domain, indexType);
			multiReader = new MultiReader(indexReaders.toArray(new IndexReader[] {}));
            searcher = new IndexSearcher(multiReader);

            //아이디
            if(id != null && !"".equals(id)){
	            TermQuery idQuery = new TermQuery(new Term("id",  id));
	            BooleanQuery boolQuery = new BooleanQuery();
	            boolQuery.add(idQuery, Occur.SHOULD);

	            //검색 
	            TopDocs docs = searcher.search(boolQuery, 1);
	            ScoreDoc[] hits = docs.scoreDocs;
				
	            // Returning from inside the try still runs the finally block, which closes the
	            // searcher and readers.
	            return hits.length; 
            }
            
			count = searcher.maxDoc();
		} catch (Exception e) {
			System.out.println(e);
			return 0;
		} finally{
			if(searcher != null) try { 
				searcher.close(); 
			} catch (Exception e) { 
				// ignore 
			} 
			if(multiReader != null) try { 
				// A MultiReader built this way closes its sub-readers when it is closed, so the
				// readers from getIndexReaders are released here.
				multiReader.close(); 
			} catch (Exception e) { 
				// ignore 
			} 
		}

		return count;
	}

	/**
	 * 연락처 검색 결과 갯수 획득
	 * 
	 * @param keyword		검색어
	 * @param sgroupId		그룹 ID
	 */
	public int getSearchOfficeMax(String keyword, String sgroupId) throws Exception{

		//연락처 
		OfficePartVO searchPartVO = new OfficePartVO();
		// The same keyword is set as name, memo, telephone and fax criteria. How they are combined
		// is up to searchOfficePart.
		searchPartVO.setSgroupId(sgroupId);
		searchPartVO.setUserNm(keyword);
		searchPartVO.setOfficePtMemo(keyword);
		searchPartVO.setOfficeTel(keyword);
		searchPartVO.setOfficeFax(keyword);

		List<OfficePartVO> tempPartVOList = this.partService.searchOfficePart(searchPartVO);

		if(tempPartVOList != null && tempPartVOList.size() > 0){
			// The count is the size of the full result list, so the whole list is fetched just to
			// count it.
			return tempPartVOList.size();
		}
		
		return 0;
	}
	
	/**
	 * 색인 문서 갯수 획득
	 * 
	 * @param indexType		색인 타입
	 * @param keyword		색인 검색어
	 * @param fileType		색인 타입
	 * @param domain		검색 도메인
	 */
	public int searchIndexMax(String indexType, String keyword, String fileType, String domain){

		// Counts the hits that getSearchList would page through for the same arguments, except
		// that with no keyword and no fileType it returns maxDoc.
		int count = 0;
		MultiReader multiReader = null; 
        IndexSearcher searcher = null;

		try {
			//색인
			List<IndexReader> indexReaders = getIndexReaders(domain, indexType);
			multiReader = new MultiReader(indexReaders.toArray(new IndexReader[] {}));
            searcher = new IndexSearcher(multiReader);

            BooleanQuery boolQuery = new BooleanQuery();
			
			TopDocs docs = null;
            int whereCnt = 0;
            if(keyword != null){
	            // The keyword is lower-cased and used as one unanalyzed term, so it matches only
	            // documents where the analyzer produced exactly that token in the title, content
	            // or fileName field. The three SHOULD clauses act as OR.
	            TermQuery titleQuery = new TermQuery(new Term("title",  keyword.toLowerCase()));
	            TermQuery contentQuery = new TermQuery(new Term("content",  keyword.toLowerCase()));
	            TermQuery fileNameQuery = new TermQuery(new Term("fileName",  keyword.toLowerCase()));
	            boolQuery.add(titleQuery, Occur.SHOULD); //OR
	            boolQuery.add(contentQuery, Occur.SHOULD); //OR
	            boolQuery.add(fileNameQuery, Occur.SHOULD); //OR
	            whereCnt++;
            }
			
            if(fileType != null && !"".equals(fileType)){
				
	            //검색
				TermQuery typeQuery = new TermQuery(new Term("type",  fileType));
				// Without a keyword the BooleanQuery would be empty and match nothing, so a
				// MatchAllDocs clause lets the type filter alone choose the documents.
				if(keyword == null) boolQuery.add(new MatchAllDocsQuery(), Occur.MUST);
				// Keeps only documents whose single indexed "type" term equals fileType, such as
				// "doc", "img" or "mov".
				Filter typeFilter = new FieldCacheTermsFilter("type", new String[]{fileType});
				
				// Asking for maxDoc hits returns every match, so the length of the hit array is
				// the full count.
				docs = searcher.search(boolQuery, typeFilter,searcher.maxDoc());
				whereCnt++;
            }
            
			//검색 
			if(whereCnt > 0){
				
				//docs가 없는경우는 검색조건으로 검색
				if(docs == null){
					docs = searcher.search(boolQuery, searcher.maxDoc());
				    ScoreDoc[] hits = docs.scoreDocs;
					
	                count = hits.length; 
				}
				//docs에서 획득
				else{
				    ScoreDoc[] hits = docs.scoreDocs;
		            count = hits.length; 
				}
			}
			else{
                // No criteria at all means the whole index size is counted.
                count = searcher.maxDoc();  
			}
		} catch (Exception e) {
			System.out.println(e);
			return 0;
		} finally{
			if(searcher != null) try { 
				searcher.close(); 
			} catch (Exception e) { 
				// ignore 
			} 
			if(multiReader != null) try { 
				multiReader.close(); 
			} catch (Exception e) { 
				// ignore 
			} 
		}

		return count;
	}
	
	/**
	 * 연락처 검색 결과 리스트 획득
	 * 
	 * @param keyword		검색어
	 * @param sgroupId		그룹 ID
	 * @param beginRow		시작 행
	 * @param rowCount		행 수
	 */
	public List<OfficePartVO> getSearchOfficeList(String keyword, String sgroupId, int beginRow, int rowCount) throws Exception{

		// Slices the full result list in memory. With beginRow 0-based and a list of 25 items,
		// beginRow 20 and rowCount 10 return items 20 to 24. A beginRow past the end returns an
		// empty list.
		OfficePartVO searchPartVO = new OfficePartVO();
		searchPartVO.setSgroupId(sgroupId);
		searchPartVO.setUserNm(keyword);
		searchPartVO.setOfficePtMemo(keyword);
		searchPartVO.setOfficeTel(keyword);
		searchPartVO.setOfficeFax(keyword);

		//연락처
		List<OfficePartVO> tempPartVOList = this.partService.searchOfficePart(searchPartVO);

		if(tempPartVOList != null && tempPartVOList.size() > 0){

			List<OfficePartVO> partVOList = new ArrayList<OfficePartVO>();

			if(beginRow <= tempPartVOList.size()){
				for(int i = beginRow; i < beginRow + rowCount; i++){
					if(i < tempPartVOList.size()){
						OfficePartVO partVO = tempPartVOList.get(i);

						partVOList.add(partVO);
					}else{
						break;
					}
				}
			}



			return partVOList;
		}

		return new ArrayList<OfficePartVO>();
	}
	
	/**
	 * 색인 리스트 획득
	 * 
	 * @param	indexType	  색인 타입
	 * @param	keyword		  검색어
	 * @param	fileType	  파일 형식
	 * @param	domain		  검색도메인
	 * @param	beginRow	  시작 행
	 * @param	rowCount	  행 수
	 */
	public List<SearchVO> getSearchList(String indexType, String keyword, String fileType, String domain, int beginRow, int rowCount) throws IOException{

		List<IndexReader> indexReaders = getIndexReaders(domain, indexType);
		MultiReader multiReader = new MultiReader(indexReaders.toArray(new IndexReader[] {}));

        // Reset on every call so that setSearchVO(int) sees only this page.
        searchVOList=new ArrayList<SearchVO>();
        
        IndexSearcher searcher = new IndexSearcher(multiReader);
        try {
            BooleanQuery boolQuery = new BooleanQuery();
			
			TopDocs docs = null;

            // Query building matches searchIndexMax. A null keyword without a fileType leaves an
            // empty BooleanQuery, which matches no documents, so the page comes back empty.
            if(keyword != null){
	            TermQuery titleQuery = new TermQuery(new Term("title",  keyword.toLowerCase()));
	            TermQuery contentQuery = new TermQuery(new Term("content",  keyword.toLowerCase()));
	            TermQuery fileNameQuery = new TermQuery(new Term("fileName",  keyword.toLowerCase()));
	            boolQuery.add(titleQuery, Occur.SHOULD); //OR
	            boolQuery.add(contentQuery, Occur.SHOULD); //OR
	            boolQuery.add(fileNameQuery, Occur.SHOULD); //OR
            }
			
            if(fileType != null && !"".equals(fileType)){

				//타입검색
				TermQuery typeQuery = new TermQuery(new Term("type",  fileType));
				if(keyword == null) boolQuery.add(new MatchAllDocsQuery(), Occur.MUST);
				Filter typeFilter = new FieldCacheTermsFilter("type", new String[]{fileType});
				
                docs = searcher.search(boolQuery, typeFilter,searcher.maxDoc());
            }
            
			//검색 
			if(docs == null){
				// Reached when no fileType was given. All matches are fetched in score order and
				// then sliced.
				docs = searcher.search(boolQuery,searcher.maxDoc());
			}
			
            ScoreDoc[] hits = docs.scoreDocs;
			

            // beginRow is a 0-based position in the ranked hits. With 15 hits, beginRow 10 and
            // rowCount 10 give hits 10 to 14.
            if(beginRow <= hits.length){
                for(int i = beginRow; i < beginRow + rowCount; i++){
                	if(i < hits.length){
                        // Loads the stored fields. The content returned is the stored text with
                        // its HTML already stripped at indexing.
                        Document doc = searcher.doc(hits[i].doc); 

                        SearchVO tempSearchVO = new SearchVO();
                        tempSearchVO.setId(doc.get("id"));
                        tempSearchVO.setDomainId(doc.get("domainId"));
                        tempSearchVO.setDomainUrl(doc.get("domainUrl"));
                        tempSearchVO.setLocation(doc.get("location"));
                        tempSearchVO.setTitle(doc.get("title"));
                        tempSearchVO.setContent(doc.get("content"));
                        tempSearchVO.setUrl(doc.get("url"));
                        tempSearchVO.setType(doc.get("type"));
                        tempSearchVO.setGroup(doc.get("group"));
                        tempSearchVO.setThumb(doc.get("thumb"));
                        tempSearchVO.setFileName(doc.get("fileName"));
                        tempSearchVO.setRegDate(doc.get("regDate"));
                        tempSearchVO.setModDate(doc.get("modDate"));
                        tempSearchVO.setIndexDate(doc.get("indexDate"));
                        
                        searchVOList.add(tempSearchVO); 
                	}else{
                		break;
                	}
                }
            } 
		} catch (Exception e) {
			System.out.println(e);
			// On failure the caller gets a fresh empty list, while searchVOList keeps any hits
			// added before the error.
			return new ArrayList<SearchVO>();
		} finally{
			if(multiReader != null) try { 
				multiReader.close(); 
			} catch (Exception e) { 
				// ignore 
			} 
			if(searcher != null) try { 
				searcher.close(); 
			} catch (Exception e) { 
				// ignore 
			} 
		}

		return searchVOList;
	}
	/**
	 * 기간 색인 수정
	 * 
	 * @param	indexType 	카테고리
	 * @throws IOException 
	 */
	public void modifyIndex(String indexType)throws IOException {
		
		// Works only on the shared folder for the type, never on per-domain folders. It deletes
		// every document whose indexDate is not today's yyyyMMdd, so run it after re-adding all
		// current records on the same day. A re-index started on one day and pruned after midnight
		// would lose every record dated the earlier day.
		IndexWriter indexWriter = null;
		try {
			// 1) index 디렉토리 오픈 
			
			//색인경로
            String dirPath = this.getSearchPath()+"/"+indexType+"/";
            
            //색인 경로 생성
            File path = new File(dirPath);
			
			if(!path.exists()){
				FileUtils.forceMkdir(path);
			}

			directory = getDirectory(dirPath,"");
			
			// 2) IndexWriter 생성 
			indexWriter = getWriter();
			
			// 3) 오늘 색인되지 않은 문서 삭제 
			BooleanQuery boolQuery = new BooleanQuery();
			
            TermQuery indexDateQuery = new TermQuery(new Term("indexDate", EgovDateUtil.getDate(new Date(), "yyyyMMdd")));
            // The MatchAllDocs MUST clause is needed because a BooleanQuery holding only a
            // MUST_NOT clause matches nothing.
            boolQuery.add(new MatchAllDocsQuery(), Occur.MUST);
            boolQuery.add(indexDateQuery, Occur.MUST_NOT);

            Log.debug(boolQuery.toString());        
            indexWriter.deleteDocuments(boolQuery);
            
		} catch (Exception e) {
			System.out.println(e);
		} finally{
			if(indexWriter != null) try { 
				// Closing commits the deletions.
				indexWriter.close(); 
			} catch (Exception e) {
				// ignore
			} 
	        if(directory != null) try { 
	        	directory.close(); 
	        } catch (Exception e) {
				// ignore
			} 
		}
	}
	
	/**
	 * 색인 초기화
	 * 
	 * @param	indexType 	카테고리
	 * @throws IOException 
	 */
	public void clearDocument(String indexType)throws IOException {
		
		// Removes every document from the shared folder for the type. The change is committed when
		// the writer is closed in finally.
		IndexWriter indexWriter = null; 
		try {
			// 1) index 디렉토리 오픈 
			
			//색인경로
            String dirPath = this.getSearchPath()+"/"+indexType+"/";
            
            //색인 경로 생성
            File path = new File(dirPath);
			
			if(!path.exists()){
				FileUtils.forceMkdir(path);
			}

			directory = getDirectory(dirPath,"");
			
			// 2) IndexWriter 생성 
			indexWriter = getWriter();
			
			// 3) 초기화 
			indexWriter.deleteAll();  
		} catch (Exception e) {
			System.out.println(e);
		} finally{
			if(indexWriter != null) try { 
				indexWriter.close(); 
			} catch (Exception e) {
				// ignore
			} 
	        if(directory != null) try { 
	        	directory.close(); 
	        } catch (Exception e) {
				// ignore
			} 
		}
	}
	
	/**
	 * egovMessageSource - getUrlExt
	 */
	public String getUrlExt(){
		
		// File extension used when building content and board URLs in initDocItem.
		if(this.egovMessageSource != null){
			return this.egovMessageSource.getMessage("Globals.ext");
		}else{
			return (String)this.keyCommon.get("Globals.ext");
		}
	}
	
	/**
	 * egovMessageSource - getSearchDomainis
	 */
	public String getSearchDomainis(){
		
		// Returns the raw setting text. Callers treat only "true" as enabling per-domain folders.
		if(this.egovMessageSource != null){
			return this.egovMessageSource.getMessage("Globals.Search.By.Domain.is");
		}else{
			return (String)this.keyCommon.get("Globals.Search.By.Domain.is");
		}
	}
	
	/**
	 * 문자열 nulls 처리
	 */
	public String isNullString(String inputStr){
		// Used so that stored and indexed values are "" instead of null, because Lucene fields
		// reject null.
		if(inputStr == null){
			return "";
		}
		return inputStr;
	}
	
	/**
	 * 인덱스 경로 획득
	 */
	public String getSearchPath(){
		
		if(this.egovMessageSource != null){
			// RootPath and SearchPath are joined with no separator, so one of them must supply it.
			// For example, "/data/" and "search" give "/data/search".
			return this.egovMessageSource.getMessage("Globals.RootPath")+this.egovMessageSource.getMessage("Globals.SearchPath");
		}else{
			return (String)this.keyCommon.get("Globals.RootPath")+(String)this.keyCommon.get("Globals.SearchPath");
		}
	}
	
	/**
	 * 프로퍼티 값 획득
	 */
	public String getPropertie(String key, String type){
		
		// type is consulted only without a message source: "etc" reads etcCommon, and anything
		// else reads keyCommon.
		if(this.egovMessageSource != null){
			return this.egovMessageSource.getMessage(key);
		}else{
			if(type.equals("etc")) return (String)this.etcCommon.get(key);
			else return (String)this.keyCommon.get(key);
		}
	}
	
	public void setSearchVO(int index) {
		// index is relative to the current page, not to the overall hit position.
		this.searchVO = searchVOList.get(index);
	}
	
	public void setSearchVO(SearchVO searchVO) {
		this.searchVO = searchVO;
	}
	
	/**
	 * RFC 패턴({CSS|JS|CNT:번호}) 제거
	 */
	public String checkRfcPattren(String strContent) {
		
		// Matches tokens such as {CSS:12}, {JS:} or {CNT:3}, where the digits may be empty.
		Pattern regex = Pattern.compile("\\{(CSS|JS|CNT):([0-9]*)\\}");
		Matcher regexMatcher = regex.matcher(strContent);
		String incStr = "";
			
		// The matcher keeps scanning the original text while the removals are applied to
		// strContent. String.replace drops every occurrence of the matched token, so
		// "a{JS:1}b{JS:1}" becomes "ab".
		while (regexMatcher.find()) {

			incStr = regexMatcher.group();
			// The braces are stripped here and added back when building the replacement target.
			incStr = incStr.substring(1, incStr.length()-1);
			
			StringTokenizer st = new StringTokenizer(incStr,":");
			ArrayList tokens = new ArrayList();

			while(st.hasMoreTokens()){
				tokens.add(st.nextToken());
			}
			
			System.out.println("{"+incStr+"}");
			
			strContent = strContent.replace("{"+incStr+"}", "");
		}
		
		return strContent;
	}
	
	/**
	 * id 문자열
	 */
	public String getId() {
		// Like every getter below, this one reads the SearchVO chosen by setSearchVO.
		return searchVO.getId();
	}

	/**
	 * title 문자열
	 */
	public String getTitle() {
		return searchVO.getTitle();
	}

	/**
	 * location 문자열
	 */
	public String getLocation() {
		return searchVO.getLocation();
	}
	
	/**
	 * domainUrl 문자열
	 */
	public String getDomainUrl() {
		return searchVO.getDomainUrl();
	}

	/**
	 * content 문자열
	 */
	public String getContent() {
		// RFC tokens are removed first and HTML tags second.
		return CommonUtil.removeTag(checkRfcPattren(searchVO.getContent()));
	}

	/**
	 * url 문자열
	 */
	public String getUrl() {
		return searchVO.getUrl();
	}

	/**
	 * type 문자열
	 */
	public String getType() {
		return searchVO.getType();
	}

	/**
	 * group 문자열
	 */
	public String getGroup() {
		return searchVO.getGroup();
	}

	/**
	 * thumb 문자열
	 */
	public String getThumb() {
		return searchVO.getThumb();
	}

	/**
	 * fileName 문자열
	 */
	public String getFileName() {
		return searchVO.getFileName();
	}

	/**
	 * regDate 문자열
	 */
	public String getRegDate() {
		return searchVO.getRegDate();
	}

	/**
	 * modDate 문자열
	 */
	public String getModDate() {
		return searchVO.getModDate();
	}
}
