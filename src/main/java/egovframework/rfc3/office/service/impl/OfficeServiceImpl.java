/*
 * Serves department (office) records for the rest of the program. Nearly every method builds a
 * CommonUtil, asks iamServer() on each call, and hands the whole call to the "OfficeServicesp"
 * OfficeService when that returns false, or to OfficeDAO when it returns true. On the DAO branch
 * some methods first shape a search OfficeVO: they cut a code down to a parent-level prefix, clear
 * a field, or set the use flag. The remaining methods read department data from a URL taken from
 * the message source, as XML or JSON. They parse it into six-key maps, rename stored offices, or
 * rebuild the eminwon department rows inside the current transaction. The last three methods call
 * the DAO directly with no branch.
 */
package egovframework.rfc3.office.service.impl;

import egovframework.rfc3.common.util.CommonUtil;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.office.dao.OfficeDAO;
import egovframework.rfc3.office.service.OfficePartService;
import egovframework.rfc3.office.service.OfficeService;
import egovframework.rfc3.office.vo.EminwonOfficeVO;
import egovframework.rfc3.office.vo.OfficeVO;
import egovframework.rte.fdl.cmmn.EgovAbstractServiceImpl;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.annotation.Resource;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.json.JSONArray;
import org.json.JSONObject;
import org.springframework.stereotype.Service;
import org.springframework.transaction.interceptor.TransactionAspectSupport;
import org.springframework.ui.ModelMap;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

/**
 * 부서(기관) 정보를 처리하는 비즈니스 구현 클래스
 */


@Service("OfficeService")
public class OfficeServiceImpl extends EgovAbstractServiceImpl implements OfficeService {

	/**
	 * Data access used only on the branch where iamServer() returns true.
	 */
	@Resource(name="OfficeDAO")
	private OfficeDAO officeDAO;
	
	/**
	 * OfficeService registered under "OfficeServicesp"; every branching method passes its
	 * unchanged arguments to it when iamServer() returns false and returns its result as is.
	 */
	@Resource(name="OfficeServicesp")
	private OfficeService officeDAOsp;
	
	/** log */
	protected Log log = LogFactory.getLog(this.getClass());

	/**
	 * Injected by the same bean name this class is registered under, so saeolSaengjeongSync's
	 * lookups and updates through this field re-enter this service's methods, each repeating the
	 * iamServer() branch.
	 */
	@Resource(name = "OfficeService")
	private OfficeService officeService;

	@Resource(name = "OfficePartService")
	private OfficePartService officePartService;
	
	/**
	 * 메시지소스(messageSource)
	 */
	@Resource(name = "egovMessageSource")
	EgovMessageSource egovMessageSource;

	@Override
	public int selectOfficeListTotCnt(OfficeVO searchVO) throws Exception {
		// The branch is decided anew on every call from a fresh CommonUtil, so nothing about the
		// chosen back end is cached; the same pattern repeats in each branching method below.
		CommonUtil commonUtil= new CommonUtil();
		
		if(!commonUtil.iamServer()){
			return officeDAOsp.selectOfficeListTotCnt(searchVO);
		}else{
			return officeDAO.selectOfficeListTotCnt(searchVO);	
		}
		 
	}

	@Override
	public List<OfficeVO> selectOfficeList(OfficeVO searchVO) throws Exception {
		CommonUtil commonUtil= new CommonUtil();
		
		if(!commonUtil.iamServer()){
			return officeDAOsp.selectOfficeList(searchVO);
		}else{
			return officeDAO.selectOfficeList(searchVO);	
		}
	}

	@Override
	public int selectOfficeListTotCntSaeol(OfficeVO searchVO) throws Exception {
		CommonUtil commonUtil= new CommonUtil();
		
		if(!commonUtil.iamServer()){
			return officeDAOsp.selectOfficeListTotCntSaeol(searchVO);
		}else{
			return officeDAO.selectOfficeListTotCntSaeol(searchVO);	
		}
	}

	@Override
	public List<OfficeVO> selectOfficeListSaeol(OfficeVO searchVO) throws Exception {
		CommonUtil commonUtil= new CommonUtil();
		
		if(!commonUtil.iamServer()){
			return officeDAOsp.selectOfficeListSaeol(searchVO);
		}else{
			return officeDAO.selectOfficeListSaeol(searchVO);	
		}
	}
	
	@Override
	public int selectOfficeListTotCntSaeol2(OfficeVO searchVO) throws Exception {
		CommonUtil commonUtil= new CommonUtil();
		
		if(!commonUtil.iamServer()){
			return officeDAOsp.selectOfficeListTotCntSaeol2(searchVO);
		}else{
			return officeDAO.selectOfficeListTotCntSaeol2(searchVO);	
		}
	}

	@Override
	public List selectOfficeListSaeol2(OfficeVO searchVO) throws Exception {
		CommonUtil commonUtil= new CommonUtil();
		
		if(!commonUtil.iamServer()){
			return officeDAOsp.selectOfficeListSaeol2(searchVO);
		}else{
			return officeDAO.selectOfficeListSaeol2(searchVO);	
		}
	}
	
	@Override
	public List<OfficeVO> selectOfficeVoList(OfficeVO searchVO)
			throws Exception {
		CommonUtil commonUtil= new CommonUtil();
		
		if(!commonUtil.iamServer()){
			return officeDAOsp.selectOfficeVoList(searchVO);
		}else{
			// The DAO method is spelled selectOfficeVOList, with a capital VO, unlike the service
			// method it serves.
			return officeDAO.selectOfficeVOList(searchVO);	
		}
		
	}
	
	@Override
	public int insertOffice(OfficeVO vo) throws Exception {
		CommonUtil commonUtil= new CommonUtil();
		
		if(!commonUtil.iamServer()){
			return officeDAOsp.insertOffice(vo);
		}else{
			return officeDAO.insertOffice(vo);
		}
	}
	
	@Override
	public void deleteOffice(OfficeVO vo) throws Exception {
		CommonUtil commonUtil= new CommonUtil();
		
		if(!commonUtil.iamServer()){
			officeDAOsp.deleteOffice(vo);
		}else{
			officeDAO.deleteOffice(vo);
		}
		
	}

	@Override
	public int selectOfficeDpCnt(String officeCd) throws Exception {
		
		CommonUtil commonUtil= new CommonUtil();
		
		if(!commonUtil.iamServer()){
			return officeDAOsp.selectOfficeDpCnt(officeCd);
		}else{
			// On the DAO branch the count comes from selectOfficeDwrCnt, while the delegate branch
			// calls selectOfficeDpCnt.
			return officeDAO.selectOfficeDwrCnt(officeCd);
		}
	}

	@Override
	public List<OfficeVO> selectOfficeDpList(OfficeVO officeVO) throws Exception {
		
		CommonUtil commonUtil= new CommonUtil();
		
		if(!commonUtil.iamServer()){
			return officeDAOsp.selectOfficeDpList(officeVO);
		}else{
			return officeDAO.selectOfficeDpList(officeVO);
		}
	}

	@Override
	public List<OfficeVO> selectOfficeDpAllList(OfficeVO officeVO) throws Exception {
		
		CommonUtil commonUtil= new CommonUtil();
		
		if(!commonUtil.iamServer()){
			return officeDAOsp.selectOfficeDpAllList(officeVO);
		}else{		
			return officeDAO.selectOfficeDpAllList(officeVO);
		}
	}
	
	@Override
	public List<OfficeVO> selectOfficeAllList(String officeCd) throws Exception {
		
		CommonUtil commonUtil= new CommonUtil();
		
		if(!commonUtil.iamServer()){
			return officeDAOsp.selectOfficeAllList(officeCd);
		}else{	
			return officeDAO.selectOfficeAllList(officeCd);
		}
	}

	@Override
	public List<OfficeVO> officeDwrDpList(int officeDp, String officeCd) throws Exception {
		
		CommonUtil commonUtil= new CommonUtil();
		
		if(!commonUtil.iamServer()){
			return officeDAOsp.officeDwrDpList(officeDp,officeCd);
		}else{	
		
			// Derives the code of the ancestor at the given depth by keeping a prefix and padding
			// with zeros to 13 characters. Depth 2 keeps 4 characters, 3 keeps 7 and 4 keeps 10.
			// For example "1234567890123" at depth 3 becomes "1234567" + "000000" =
			// "1234567000000". Any other depth leaves the code unchanged. A null or too-short code
			// throws inside substring and falls back to thirteen zeros.
			try
			{
				if (officeDp == 2)
				{
					// 상위부서 행정행 코드
					officeCd = officeCd.substring(0,4) + "000000000";
				}
				else if (officeDp == 3)
				{
					// 상위부서 행정행 코드
					officeCd = officeCd.substring(0,7) + "000000";
				}
				else if (officeDp == 4)
				{
					// 상위부서 행정행 코드
					officeCd = officeCd.substring(0,10) + "000";
				}
			}
			catch (Exception e)
			{
				// 상위부서 행정행 코드
				officeCd = "0000000000000";
			}
			
			// Logs the depth and the derived code, not the code the caller passed.
			log.debug("코드  ::(" + officeDp + ") officeCd :: " + officeCd);
			
			OfficeVO searchVO = new OfficeVO();
			searchVO.setOfficeCd(officeCd);
			// The use flag is false here and true in notOfficeDwrDpList; apart from logging, the
			// two methods differ only in this flag, and the DAO query decides what it filters.
			searchVO.setOfficeIsUse(false);
			
			return officeDAO.officeDwrDpList(searchVO);
		}
	}

	@Override
	public OfficeVO selectOfficeListVO(String officeCd) throws Exception {
		// Logged before the branch, so it appears for both back ends.
		log.debug("officeCd ::::::::::::::::::::" + officeCd);
		
		CommonUtil commonUtil= new CommonUtil();
		
		if(!commonUtil.iamServer()){
			return officeDAOsp.selectOfficeListVO(officeCd);
		}else{	
			return officeDAO.selectOfficeListVO(officeCd);
		}
	}

	@Override
	public OfficeVO getOfficeListVO(OfficeVO officeVO) throws Exception {
		
		CommonUtil commonUtil= new CommonUtil();
		
		if(!commonUtil.iamServer()){
			return officeDAOsp.getOfficeListVO(officeVO);
		}else{	
			return officeDAO.getOfficeListVO(officeVO);
		}
		
	}
	
	@Override
	public void updateOffice(OfficeVO vo) throws Exception {

		CommonUtil commonUtil= new CommonUtil();
		
		if(!commonUtil.iamServer()){
			officeDAOsp.updateOffice(vo);
		}else{	
		
			String officeCd = vo.getOfficeCd();
			log.debug("officeCd ::::::::::::::::::::" + vo.getOfficeCd());
			officeDAO.updateOffice(vo);
		}
	}
	
	@Override
	public void updateOfficeReplace(OfficeVO vo) throws Exception {
		
		CommonUtil commonUtil= new CommonUtil();
		
		if(!commonUtil.iamServer()){
			officeDAOsp.updateOfficeReplace(vo);
		}else{	
		
			String officeCd = vo.getOfficeCd();
			log.debug("officeCd ::::::::::::::::::::" + vo.getOfficeCd());
			officeDAO.updateOfficeReplace(vo);
		}
	}

	@Override
	public void updateOfficeIsUse(OfficeVO vo) throws Exception {

		CommonUtil commonUtil= new CommonUtil();
		
		if(!commonUtil.iamServer()){
			officeDAOsp.updateOfficeIsUse(vo);
		}else{	
			
			String officeCd = vo.getOfficeCd();
			log.debug("officeCd ::::::::::::::::::::" + vo.getOfficeCd());
			officeDAO.updateOfficeIsUse(vo);
		}
	}

	@Override
	public void updateOfficeSaeolSaengjeongSync(OfficeVO vo) throws Exception {

		
		CommonUtil commonUtil= new CommonUtil();
		
		if(!commonUtil.iamServer()){
			officeDAOsp.updateOfficeSaeolSaengjeongSync(vo);
		}else{	
		
			officeDAO.updateOfficeSaeolSaengjeongSync(vo);
		}
	}

	@Override
	public List<OfficeVO> selectOfficeDpGroupList(OfficeVO searchVO) throws Exception {

		
		CommonUtil commonUtil= new CommonUtil();
		
		if(!commonUtil.iamServer()){
			return officeDAOsp.selectOfficeDpGroupList(searchVO);
		}else{	
			// Overwrites the caller's officeCd with an empty string and reuses selectOfficeDpList;
			// the caller's VO keeps the empty code after the call returns.
			searchVO.setOfficeCd("");
			return officeDAO.selectOfficeDpList(searchVO);
		}
	}
	
	@Override
	public List<OfficeVO> selectOfficeSgroupList(int officeDp, String sgroup) throws Exception {
		
		CommonUtil commonUtil= new CommonUtil();
		
		if(!commonUtil.iamServer()){
			return officeDAOsp.selectOfficeSgroupList(officeDp,sgroup);
		}else{	
			// Packs the depth and sgroup into a fresh VO with the use flag false;
			// selectNotOfficeSgroupList builds the same VO with the flag true and runs the same
			// DAO query.
			OfficeVO officeVO = new OfficeVO();
			officeVO.setOfficeDp(officeDp);
			officeVO.setSgroupId(sgroup);
			officeVO.setOfficeIsUse(false);
			return officeDAO.selectOfficeSgroupList(officeVO);
		}
	}
	
	@Override
	public List<OfficeVO> selectOfficeSgroupListAsc(String sgroupId)throws Exception{
		
		CommonUtil commonUtil= new CommonUtil();
		
		if(!commonUtil.iamServer()){
			return officeDAOsp.selectOfficeSgroupListAsc(sgroupId);
		}else{	
			return officeDAO.selectOfficeSgroupListAsc(sgroupId);
		}
	}

	@Override
	public List<String> selectOfficeParentOfficeCdList(String officeCd) throws Exception {
		
		CommonUtil commonUtil= new CommonUtil();
		
		if(!commonUtil.iamServer()){
			return officeDAOsp.selectOfficeParentOfficeCdList(officeCd);
		}else{	
			return officeDAO.selectOfficeParentOfficeCdList(officeCd);
		}
	}
	
	@Override
	public List<OfficeVO> selectNotOfficeSgroupList(int officeDp, String sgroup) throws Exception {
		
		
		CommonUtil commonUtil= new CommonUtil();
		
		if(!commonUtil.iamServer()){
			return officeDAOsp.selectNotOfficeSgroupList(officeDp,sgroup);
		}else{	
			OfficeVO officeVO = new OfficeVO();
			officeVO.setOfficeDp(officeDp);
			officeVO.setSgroupId(sgroup);
			// The only difference from selectOfficeSgroupList on this branch is this true flag.
			officeVO.setOfficeIsUse(true);
			return officeDAO.selectOfficeSgroupList(officeVO);
		}
	}
	
	@Override
	public List<OfficeVO> notOfficeDwrDpList(int officeDp, String officeCd) throws Exception {
		
		CommonUtil commonUtil= new CommonUtil();
		
		if(!commonUtil.iamServer()){
			return officeDAOsp.notOfficeDwrDpList(officeDp,officeCd);
		}else{	
		
			log.debug("차수 ::  " + officeDp);
			log.debug("코드  :: " + officeCd);
			
			//        상위부서 행정행 코드
			
			try
			{
				// Same prefix derivation and thirteen-zero fallback as officeDwrDpList, e.g. depth
				// 4 turns "1234567890123" into "1234567890000".
				if (officeDp == 2)
				{
					// 상위부서 행정행 코드
					officeCd = officeCd.substring(0,4) + "000000000";
				}
				else if (officeDp == 3)
				{
					// 상위부서 행정행 코드
					officeCd = officeCd.substring(0,7) + "000000";
				}
				else if (officeDp == 4)
				{
					// 상위부서 행정행 코드
					officeCd = officeCd.substring(0,10) + "000";
				}
			}
			catch (Exception e)
			{
				// 상위부서 행정행 코드
				officeCd = "0000000000000";
			}
			
			OfficeVO searchVO = new OfficeVO();
			searchVO.setOfficeCd(officeCd);
			// True here against false in officeDwrDpList, with the same DAO query.
			searchVO.setOfficeIsUse(true);
			
			return officeDAO.officeDwrDpList(searchVO);
		}
	}

	@Override
	public List<OfficeVO> selectOfficeMessengerList(OfficeVO searchVO) throws Exception {
		
		CommonUtil commonUtil= new CommonUtil();
		
		if(!commonUtil.iamServer()){
			return officeDAOsp.selectOfficeMessengerList(searchVO);
		}else{	
			return officeDAO.selectOfficeMessengerList(searchVO);
		}
	}
	
	@Override
	public List<OfficeVO> selectOfficeJsonList(OfficeVO searchVO) throws Exception {
		
		CommonUtil commonUtil= new CommonUtil();
		
		if(!commonUtil.iamServer()){
			return officeDAOsp.selectOfficeJsonList(searchVO);
		}else{	
			return officeDAO.selectOfficeJsonList(searchVO);
		}
	}

	@Override
	public List<OfficeVO> selectOfficeSingleList(OfficeVO searchVO) throws Exception {
		CommonUtil commonUtil= new CommonUtil();
		
		if(!commonUtil.iamServer()){
			return officeDAOsp.selectOfficeSingleList(searchVO);
		}else{
			return officeDAO.selectOfficeSingleList(searchVO);	
		}
	}
	
	@Override
	public List<OfficeVO> selectOfficeListAll(OfficeVO searchVO)	throws Exception {
		CommonUtil commonUtil= new CommonUtil();
		
		if(!commonUtil.iamServer()){
			return officeDAOsp.selectOfficeListAll(searchVO);
		}else{
			return officeDAO.selectOfficeListAll(searchVO);	
		}
	}
	
	@Override
	public List<OfficeVO> selectDpOfficeList(OfficeVO searchVO)	throws Exception {
		CommonUtil commonUtil= new CommonUtil();
		
		if(!commonUtil.iamServer()){
			return officeDAOsp.selectDpOfficeList(searchVO);
		}else{
			return officeDAO.selectDpOfficeList(searchVO);	
		}
	}

	@Override
	public List<OfficeVO> selectNotOfficeSgroupListJson(int officeDp, String sgroup, String officeCd) throws Exception {

		CommonUtil commonUtil= new CommonUtil();
		
		if(!commonUtil.iamServer()){
			return officeDAOsp.selectNotOfficeSgroupListJson(officeDp,sgroup,officeCd);
		}else{	
			// Like selectNotOfficeSgroupList, but also passes the office code and uses the
			// JSON-specific DAO query.
			OfficeVO officeVO = new OfficeVO();
			officeVO.setOfficeDp(officeDp);
			officeVO.setSgroupId(sgroup);
			officeVO.setOfficeCd(officeCd);
			officeVO.setOfficeIsUse(true);
			return officeDAO.selectOfficeSgroupListJson(officeVO);
		}
	}
	
	@Override
	public ArrayList<HashMap<String, String>> saeolSaengjeongData(OfficeVO vo, ModelMap model) throws Exception {
		// Stays empty until the DAO branch fills it; the delegate branch returns the delegate's
		// list instead.
		ArrayList<HashMap<String, String>> listMap = new ArrayList<HashMap<String, String>>();
		
		CommonUtil commonUtil= new CommonUtil();
		
		if(!commonUtil.iamServer()){
			return officeDAOsp.saeolSaengjeongData(vo,model);
		}else{	
			// The default is used when the message key cannot be read; the catch resets to the
			// same default because the lookup throws on a missing key.
			String api = "http://www.city.example/saeolXml.jsp";
			
			try{
				api = egovMessageSource.getMessage("Globals.Saeol.xml.Url");
			} catch (Exception e) {
				api = "http://www.city.example/saeolXml.jsp";
			}

			System.out.println("api ::: "+ api);
			
            // Opens the configured URL and reads the whole response as UTF-8; a connection or read
            // failure is thrown to the caller.
            URL url = new URL(api);
            URLConnection conn = url.openConnection();
            conn.setDoOutput(true);
            BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
            String inputLine;
            String data = "";
            try {
            // readLine drops line terminators, so the lines are joined with no separator, e.g.
            // "<a>" and "<b>" become "<a><b>". The finally closes the reader even when reading
            // fails.
            while ((inputLine = in.readLine()) != null) {          	           	
                data += inputLine;
            }
            } finally {
                in.close();
            }

            // Parse errors are caught inside saeolDataList, so a malformed response yields an
            // empty or partial list rather than an exception.
            listMap = this.saeolDataList(data);
		}
		
		return listMap;

	}
	
	@Override
	public ArrayList<HashMap<String, String>> saeolSaengjeongFileData(OfficeVO vo, ModelMap model) throws Exception {

		CommonUtil commonUtil= new CommonUtil();
		
		if(!commonUtil.iamServer()){
			return officeDAOsp.saeolSaengjeongFileData(vo,model);
		}else{	
		
			// Builds the same six-key map shape as saeolDataList, but from stored eminwon rows
			// rather than the remote feed.
			ArrayList<HashMap<String, String>> listMap = new ArrayList<HashMap<String, String>>();
			
			// Any exception from the DAO is thrown to the caller.
				List<EminwonOfficeVO> EminwonOfficeList = officeDAO.selectOfficeContentsList(vo);
				
				for (EminwonOfficeVO eminwonOfficeVO : EminwonOfficeList) {
					 HashMap<String, String> map = new HashMap<String, String>();
					 String depcode = eminwonOfficeVO.getEminwonOpDeptId();
					 String depcodenm = eminwonOfficeVO.getEminwonOpDeptName();
					 String uprcode = eminwonOfficeVO.getEminwonOpParId();
					 // The stored rows supply no modification date or use flag, so these two keys
					 // are always empty strings in this list.
					 String moddt = "";
					 String deptrank = eminwonOfficeVO.getEminwonOpSeq();
					 String useyn = "";
					 
					 map.put("depcode", depcode);
					 map.put("depcodenm", depcodenm);
					 map.put("uprcode", uprcode);
					 map.put("moddt", moddt);
					 map.put("deptrank", deptrank);
					 map.put("useyn", useyn);
					 
					 listMap.add(map);
				}
				
			
			return listMap;
		}
		    
	}
	
	@Override
	public String saeolSaengjeongSync(OfficeVO vo, ModelMap model) throws Exception {
		
		CommonUtil commonUtil= new CommonUtil();
		
		if(!commonUtil.iamServer()){
			return officeDAOsp.saeolSaengjeongSync(vo,model);
		}else{	
				
				 // No fallback here: if the sync URL key cannot be read, the exception reaches the
				 // caller, unlike saeolSaengjeongData.
				 String api = egovMessageSource.getMessage("Globals.Saeol.sync.Url");
	
				    URL url = new URL(api);
		            URLConnection conn = url.openConnection();
		            conn.setDoOutput(true);
		            BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
		            String inputLine;
		            String data = "";
		            try {
		            while ((inputLine = in.readLine()) != null) {          	           	
		                data += inputLine;
		            }
		            } finally {
		                in.close();
		            }
		            
			    	// Re-encodes the joined response as UTF-8 bytes so the DOM parser can read it
			    	// from a stream.
			    	InputStream is = new ByteArrayInputStream(data.getBytes("utf-8"));
			    	
			    	// 외부 엔티티/DTD 로딩 차단
			    	DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
			    	// setFeature throws ParserConfigurationException when the parser does not
			    	// recognise a feature. Here it reaches the caller.
			    	docFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			    	// These three features turn off external general entities, external parameter
			    	// entities and external DTD loading.
			    	docFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			    	docFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			    	// Entity references are kept as nodes rather than expanded into the tree.
			    	docFactory.setExpandEntityReferences(false);
			    	DocumentBuilder 	docBuilder 	= docFactory.newDocumentBuilder();
		     		Document       		doc    		= docBuilder.parse(is);
		     		
		     		
		     		// Each tag is collected into its own list across the whole document, and the
		     		// loop below pairs them by position, so the i-th entry of every list is taken
		     		// to belong to the same department.
		     		NodeList 	upr_dept_code			= doc.getDocumentElement().getElementsByTagName("upr_dept_code");		//상위 부서 코드
		     		NodeList 	mod_dt					= doc.getDocumentElement().getElementsByTagName("mod_dt");				//수정일자
		     		NodeList 	dep_code_nm           	= doc.getDocumentElement().getElementsByTagName("dep_code_nm");         //부서명
		     		NodeList 	dep_code           		= doc.getDocumentElement().getElementsByTagName("dep_code");         	//현재부서코드
		     		NodeList 	dept_rank           	= doc.getDocumentElement().getElementsByTagName("dept_rank");         	//부서서열
		     		NodeList 	use_yn           		= doc.getDocumentElement().getElementsByTagName("use_yn");         		//사용여부
		     		
		     		
		     		
		     		// The loop length comes from upr_dept_code alone. If any other tag occurs
		     		// fewer times, item(i) returns null, the next call throws, and the exception
		     		// leaves the method.
		     		for (int i = 0; i < upr_dept_code.getLength(); i++)
		     		{
		     			String depcode = dep_code.item(i).getFirstChild() == null ? "" : dep_code.item(i).getFirstChild().getTextContent();
		     			String depcodenm = dep_code_nm.item(i).getFirstChild() == null ? "" : dep_code_nm.item(i).getFirstChild().getTextContent();
		     			// An upr_dept_code with no text becomes a single space rather than "", so
		     			// it passes the non-empty check below. That space is then compared with
		     			// the stored parent's real code.
		     			String uprcode = upr_dept_code.item(i).getFirstChild() == null ? " " : upr_dept_code.item(i).getFirstChild().getTextContent();
		     			String moddt = mod_dt.item(i).getFirstChild() == null ? "" :  mod_dt.item(i).getFirstChild().getTextContent();
		     			String deptrank = dept_rank.item(i).getFirstChild() == null ? "" :dept_rank.item(i).getFirstChild().getTextContent();
		     			String useyn = use_yn.item(i).getFirstChild() == null ? "" :use_yn.item(i).getFirstChild().getTextContent();
		     			
		     			//사용여부가 활성("1")이고 부서코드와 상위부서코드가 있을 때만 처리
		     			if(useyn!=null && !useyn.equals("") && useyn.equals("1") && depcode!=null && !depcode.equals("") && uprcode!=null && !uprcode.equals(""))
		     			{
		     				
		     				// Finds the stored office whose real code equals the feed's department
		     				// code; a department missing from the database is skipped.
		     				OfficeVO officeVO0 = new OfficeVO();
		     				officeVO0.setOfficeRealCode(depcode);
		     				OfficeVO row0 = officeService.getOfficeListVO(officeVO0);

		     				
		     				if(row0!=null)
		     				{

		     					
		     					String officeCd = row0.getOfficeCd();
		     					String officeParentCd = row0.getOfficeParentCd();
		     					String officeRealCode = row0.getOfficeRealCode();
		     					int  officeDp= row0.getOfficeDp();
		     					
		     					// Skips the row unless the stored office code, parent code and
		     					// real code are all present, since each is needed to reach the
		     					// parent and to target the update.
		     					if(officeParentCd!=null && !officeParentCd.equals("") && officeCd!=null && !officeCd.equals("") && officeRealCode!=null && !officeRealCode.equals(""))
		     					{
		     						// Loads the stored parent by its office code so its real code
		     						// can be compared with the feed's parent code.
		     						OfficeVO OfficeVO1 = officeService.selectOfficeListVO(officeParentCd);
		     						
		     						if(OfficeVO1!=null && OfficeVO1.getOfficeRealCode()!=null && !OfficeVO1.getOfficeRealCode().equals(""))
		     						{
		     							
		     							//기관BOT데이터베이스에 상위부서코드와 API에서의 상위부서코드가 같을 시 UPDATE
		     							if(uprcode.equals(OfficeVO1.getOfficeRealCode().trim()))
		     							{
		     								// The stored parent's real code, trimmed, matches the
		     								// feed's upr_dept_code. Only the name is sent, keyed
		     								// by office code; e.g. feed "1234567"/"General
		     								// Affairs" under a matching parent renames that office
		     								// only.
		     								OfficeVO OfficeVO2 = new OfficeVO();
		     								OfficeVO2.setOfficeCd(officeCd);
		     								OfficeVO2.setOfficeNm(depcodenm);
		     								
		     								officeService.updateOfficeSaeolSaengjeongSync(OfficeVO2);
		     							}
		     							else // 상위부서코드가 다를 때 API의 상위부서 조회
		     							{
		     								// The parents differ, so this looks up the stored
		     								// office whose real code is the feed's parent code.
		     								OfficeVO OfficeService2 = new OfficeVO();
		     								OfficeService2.setOfficeRealCode(uprcode);
		     								
		     								//상위부서
		     								OfficeVO OfficeVO3 = officeService.getOfficeListVO(OfficeService2);
		     								
		     								if(OfficeVO3!=null)
		     								{
		     									OfficeVO3.getOfficeCd();
		     									OfficeVO3.getOfficeParentCd();
		     									OfficeVO3.getOfficeDp();
		     									OfficeVO3.getOfficeRealCode();
		     								}
		     							}
		     						}
		     					}
		     				}
		     			}
		     		}
		     		    
				// The success path returns "". Any exception reaches the caller.
				return "";
		}
	}
	
	@Override
	public List<OfficeVO> selectOfficeEminwonList(String officeCd) throws Exception {
		
		CommonUtil commonUtil= new CommonUtil();
		
		if(!commonUtil.iamServer()){
			return officeDAOsp.selectOfficeEminwonList(officeCd);
		}else{	
			return officeDAO.selectOfficeEminwonList(officeCd);	
		}
	
	}

	@Override
	public List<OfficeVO> getOfficeTopList(OfficeVO vo) throws Exception {
		
		CommonUtil commonUtil= new CommonUtil();
		
		if(!commonUtil.iamServer()){
			return officeDAOsp.getOfficeTopList(vo);
		}else{	
			return officeDAO.getOfficeTopList(vo);
		}
	}

	@Override
	public String selectOfficeRealCode(String officeCd) throws Exception {
		
		CommonUtil commonUtil= new CommonUtil();
		
		if(!commonUtil.iamServer()){
			return officeDAOsp.selectOfficeRealCode(officeCd);
		}else{	
			return officeDAO.selectOfficeRealCode(officeCd);
		}
	}

	@Override
	public List<OfficeVO> getOfficeRealList(String realCode) throws Exception {
		
		CommonUtil commonUtil= new CommonUtil();
		
		if(!commonUtil.iamServer()){
			return officeDAOsp.getOfficeRealList(realCode);
		}else{	
			// On the server branch the realCode argument is passed on to the DAO.
			return officeDAO.getOfficeRealList(realCode);
		}
	}

	@Override
	public List<EminwonOfficeVO> selectOfficeContentsList(OfficeVO vo) throws Exception {
		
		CommonUtil commonUtil= new CommonUtil();
		
		if(!commonUtil.iamServer()){
			return officeDAOsp.selectOfficeContentsList(vo);
		}else{	
			return officeDAO.selectOfficeContentsList(vo);
		}

	}

	/**
	 * Parses the XML feed into six-key maps. Every exception is caught and printed, and the maps
	 * built before the failure are returned; a document that does not parse yields an empty list.
	 */
	public ArrayList<HashMap<String, String>> saeolDataList(String data) {
		
		
		ArrayList<HashMap<String, String>> listMap = new ArrayList<HashMap<String, String>>();
		try {
		
			InputStream is = new ByteArrayInputStream(data.getBytes("utf-8"));
			// 외부 엔티티/DTD 로딩 차단
			DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
			docFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			docFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			docFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			docFactory.setExpandEntityReferences(false);
     		DocumentBuilder 	docBuilder 	= docFactory.newDocumentBuilder();
     		Document       		doc    		= docBuilder.parse(is);
     		
     		NodeList 	upr_dept_code			= doc.getDocumentElement().getElementsByTagName("upr_dept_code");		//상위 부서 코드
     		NodeList 	mod_dt					= doc.getDocumentElement().getElementsByTagName("mod_dt");				//수정일자
     		NodeList 	dep_code_nm           	= doc.getDocumentElement().getElementsByTagName("dep_code_nm");         //부서명
     		NodeList 	dep_code           		= doc.getDocumentElement().getElementsByTagName("dep_code");         	//현재부서코드
     		NodeList 	dept_rank           	= doc.getDocumentElement().getElementsByTagName("dept_rank");         	//부서서열
     		NodeList 	use_yn           		= doc.getDocumentElement().getElementsByTagName("use_yn");         		//사용여부
     		
     		
     		// The loop length comes from upr_dept_code. dep_code and dep_code_nm are read without
     		// their own try, so a shortfall there jumps to the outer catch and ends the loop.
     		// mod_dt, dept_rank and use_yn each have a catch that turns a missing entry into "".
     		for (int i = 0; i < upr_dept_code.getLength(); i++)
     		{
     			HashMap<String, String> map = new HashMap<String, String>();

     			String depcode = dep_code.item(i).getFirstChild() == null ? "" : dep_code.item(i).getFirstChild().getTextContent();
     			String depcodenm = dep_code_nm.item(i).getFirstChild() == null ? "" : dep_code_nm.item(i).getFirstChild().getTextContent();
     			// A missing upper code becomes a single space, as in saeolSaengjeongSync.
     			String uprcode = upr_dept_code.item(i).getFirstChild() == null ? " " : upr_dept_code.item(i).getFirstChild().getTextContent();
     			String moddt = "";
     			String deptrank = "";
     			String useyn = "";
     			
     			try {
     				moddt = mod_dt.item(i).getFirstChild() == null ? "" :  mod_dt.item(i).getFirstChild().getTextContent();
				} catch (Exception e) {
					System.out.println("moddtError :: " + e);
					moddt = "";
				}
     			
     			try {
     				deptrank = dept_rank.item(i).getFirstChild() == null ? "" :dept_rank.item(i).getFirstChild().getTextContent();
    				} catch (Exception e) {
    					System.out.println("deptrankError :: " + e);
    					deptrank = "";
    				}
     			
     			try {
     				useyn = use_yn.item(i).getFirstChild() == null ? "" :use_yn.item(i).getFirstChild().getTextContent();
    				} catch (Exception e) {
    					System.out.println("useynError :: " + e);
    					useyn = "";
    				}
     			
     			try {
     				useyn = use_yn.item(i).getFirstChild() == null ? "" :use_yn.item(i).getFirstChild().getTextContent();
    				} catch (Exception e) {
    					System.out.println("useynError :: " + e);
    					useyn = "";
    				}
     			
         		// These key names match the maps built by saeolSaengjeongFileData, so callers can
         		// treat both lists alike.
         		map.put("depcode", depcode);
         		map.put("depcodenm", depcodenm);
         		map.put("uprcode", uprcode);
         		map.put("moddt", moddt);
         		map.put("deptrank", deptrank);
         		map.put("useyn", useyn);
         		
         		listMap.add(map);

         		
     		}
		}
		catch (Exception e) {
			e.printStackTrace();
			System.out.println("error :: " + e);
		}
		
		System.out.println("size() :: " + listMap.size());
		
		System.out.println("size = " + listMap.size());
		
		return listMap;
	}
	
	@Override
	public int onnaraDataList(OfficeVO vo, ModelMap model) throws Exception {
		ArrayList<HashMap<String, String>> listMap = new ArrayList<HashMap<String, String>>();
		
		// Same fallback as saeolSaengjeongData: the default URL is used when the message key
		// cannot be read.
		String api = "http://www.city.example/saeolXml.jsp";
		
		try{
			api = egovMessageSource.getMessage("Globals.Saeol.xml.Url");
		} catch (Exception e) {
			api = "http://www.city.example/saeolXml.jsp";
		}

		System.out.println("api ::: "+ api);
		
        // Fetch and read failures happen before the try below, so they are thrown to the caller
        // without the rollback and return of 0.
        URL url = new URL(api);
        URLConnection conn = url.openConnection();
        conn.setDoOutput(true);
        BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
        String inputLine;
        String data = "";
        try {
        while ((inputLine = in.readLine()) != null) {          	           	
            data += inputLine;
        }
        } finally {
            in.close();
        }
		System.out.println("초기값 :: " + data);
        // Wraps the raw body so that a top-level JSON array can be read as the "office" member.
        // For example "[{...}]" becomes {"office" : [{...}]}. A body that is not an array makes
        // getJSONArray throw, which returns 0 below.
        String datas = "{\"office\" : ";
        datas += data;
        datas += "}";
        
        System.out.println("가공값 :: " + datas);
        
        JSONObject jsonObject = null;
        String jsons = null;
        int sql = 0;
        String line = null;
        String saeolQid = "";
        
        try {
        	// The top row's department id comes from this key, with "0000000" when the key cannot
        	// be read.
        	saeolQid =  egovMessageSource.getMessage("Globals.Saeol.Qid");
		} catch (Exception e) {
			saeolQid = "0000000";
		}
        
        
        try {
			jsonObject = new JSONObject(datas);

			JSONArray array = new JSONArray();
			 
			 array = jsonObject.getJSONArray("office");
			 // Existing rows are deleted only when the array is non-empty. With an empty array
			 // nothing is deleted and no row is inserted.
			 if(array.length()>0)
			 {
				 // All existing eminwon rows are removed before the new set is inserted, so a
				 // successful run replaces the table's contents; a failure later in the block
				 // rolls this delete back.
				 officeDAO.deleteEminwonFileList(new EminwonOfficeVO());
			 
			 	// Sid 1 is taken by the fixed top row, so array elements get sids starting at 2:
			 	// element 0 gets 2, element 1 gets 3, and so on.
			 	sql = 2;
				
				 // 최상위 기관 행 (순번 1)
				 EminwonOfficeVO eminwonOfficeVO2 = new EminwonOfficeVO();
				 eminwonOfficeVO2.setEminwonOpSid(1);
				 eminwonOfficeVO2.setEminwonOpDeptId(saeolQid);
				 eminwonOfficeVO2.setEminwonOpDeptName("온나라행정");
				 // The fixed top row has parent id "0000000" and sequence "0", placing it above
				 // every department from the feed.
				 eminwonOfficeVO2.setEminwonOpParId("0000000");
				 eminwonOfficeVO2.setEminwonOpSeq("0");
				 
				 officeDAO.insertEminwonFileList(eminwonOfficeVO2);
			 }
				 
				for (int i = 0; i < array.length(); i++) 
				{
					HashMap<String, String> map = new HashMap<String, String>();
					
		            // Each element must be a JSON object carrying deptId, parentId, name, isValid,
		            // idate, udate and num. A missing key throws JSONException even for keys that
		            // are only printed, and that triggers the rollback.
		            JSONObject jsonDatas = (JSONObject)array.get(i);

		            System.out.println("코드길이" + jsonDatas.getString("deptId").length());
		            System.out.println(jsonDatas.getString("parentId"));
		            System.out.println(jsonDatas.getString("name"));
		            System.out.println(jsonDatas.getString("isValid"));
		            System.out.println(jsonDatas.getString("idate"));
		            System.out.println(jsonDatas.getString("udate"));
		            System.out.println(jsonDatas.getString("num"));
		            
		            // The map uses the same six keys as saeolDataList. Only depcode, depcodenm,
		            // uprcode and deptrank are copied into the stored row; moddt and useyn are not
		            // stored.
		            map.put("depcode", jsonDatas.getString("deptId"));
		            map.put("depcodenm", jsonDatas.getString("name"));
		            map.put("uprcode", jsonDatas.getString("parentId"));
		            map.put("moddt", jsonDatas.getString("udate"));
		            map.put("deptrank", jsonDatas.getString("num"));
		            map.put("useyn", jsonDatas.getString("isValid"));
		
		            EminwonOfficeVO eminwonOfficeVO = new EminwonOfficeVO();
		            eminwonOfficeVO.setEminwonOpSid(sql);
		            eminwonOfficeVO.setEminwonOpDeptId(map.get("depcode"));
		            eminwonOfficeVO.setEminwonOpDeptName(map.get("depcodenm"));
		            eminwonOfficeVO.setEminwonOpParId(map.get("uprcode"));
		            eminwonOfficeVO.setEminwonOpSeq(map.get("deptrank"));
		            
		            officeDAO.insertEminwonFileList(eminwonOfficeVO);
		            
		            // Advanced after each insert so sids stay consecutive in array order.
		            sql++;
				}
		} catch (Exception e) {
			// Any exception inside this block rolls back the rows deleted and inserted so far and
			// returns 0. Failures while fetching the response happen before it and are thrown to
			// the caller instead.
			TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
			return 0;
		}
       
		
		System.out.println("size() :: " + listMap.size());
		
		System.out.println("size = " + listMap.size());
		
		// Returns 1 after a parse that succeeds, including an empty array, where nothing was
		// deleted or inserted.
		return 1;
		
	}

	@Override
	public void deleteEminwonFileList(EminwonOfficeVO eminwonOfficeList) throws Exception {
		// This method and the two after it call the DAO directly, with no iamServer() branch, so
		// they always use OfficeDAO.
		officeDAO.deleteEminwonFileList(eminwonOfficeList);
	}

	@Override
	public OfficeVO selectOnnaraOfficeList(String officeRealCode) throws Exception {
		return officeDAO.selectOnnaraOfficeList(officeRealCode);
	}

	@Override
	public void updatePortalOffice(OfficeVO onnaraOfficeList) throws Exception {
		officeDAO.updatePortalOffice(onnaraOfficeList);
	}
}
