package egovframework.rfc3.office.web;

import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.login.vo.SessionVO;
import egovframework.rfc3.office.service.OfficePartService;
import egovframework.rfc3.office.service.OfficeService;
import egovframework.rfc3.office.vo.EminwonOfficePortVO;
import egovframework.rfc3.office.vo.OfficeVO;
import egovframework.rfc3.user.service.UserManageService;
import egovframework.rfc3.user.vo.UserManageVO;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.SessionAttributes;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

@Controller
@SessionAttributes(types = SessionVO.class)
public class OfficeController {

	
	/*--사용자 부서이관(민원 연동)*/
	@Resource(name="OfficeService")
	private OfficeService officeService;
	
	@Resource(name="OfficePartService")
	private OfficePartService officePartService;
	
	@Resource(name = "egovMessageSource")
	EgovMessageSource egovMessageSource;
	
	protected Log log = LogFactory.getLog(this.getClass());
	
	@Resource(name = "UserManageService")
	private UserManageService userManageService;
	 /**
     * 민원제공기관부서 연동 해당기관 전체 찾기 
     * @param request
     * @param response
     * @param officeVO
     * @param model
     * @return
     * @throws Exception
    */
   @RequestMapping("/iam/office/eminwonUpdate.sko")
	public String selectEminwonUpdate(final HttpServletRequest request, final HttpServletResponse response, @ModelAttribute("OfficeVO") OfficeVO officeVO,final ModelMap model) throws Exception {
	   log.info("OfficeVO.getOfficeRealCode :: "+officeVO.getOfficeRealCode());
	  List<UserManageVO> userListVos = new ArrayList<UserManageVO>();
	  String realCode = officeVO.getOfficeRealCode();
	  // Without an office code nothing is fetched and the request ends on the error result page.
	  if(realCode == null)
		  return "redirect:/iam/eminwon/result.sko?command=error&message=no.common.eminwon";
	  
	  String eminwon_Url = egovMessageSource.getMessage("Globals.eminwon.Url");
	  
	  if(officeVO != null && officeVO.getOfficeRealCode() != null){
			// The office code must be at least 6 characters, or substring throws; its first 6
			// become the menu code, e.g. "1234567" gives "123456".
			officeVO.setMenuCd( officeVO.getOfficeRealCode().substring(0,6) );
			log.info("OfficeVO.officeVO.getMenuCd :: "+officeVO.getMenuCd());
			
	  }

	  List<OfficeVO> listVos = officeService.selectOfficeAllList(officeVO.getMenuCd());
	  if(listVos != null && listVos.size() > 0)
	  {
		  for (OfficeVO officeVOs : listVos) {
			  String eminwon_Urls = eminwon_Url;
			  // Adds cd with "&" when the configured URL already has a query, else with "?", e.g.
			  // "base?a=1" becomes "base?a=1&cd=CODE".
			  if (eminwon_Url.indexOf("?") > -1) {
				  eminwon_Urls += "&cd=" + officeVOs.getOfficeRealCode();
			  } else {
				  eminwon_Urls += "?cd=" + officeVOs.getOfficeRealCode();
			  }
		    userListVos = eminwonUpdates(eminwon_Urls, officeVOs); 
		    log.info(officeVOs.getOfficeRealCode()+"사용자 CNT :: "+userListVos.size());
		}
	  }

	  log.info("사용자가 몇명인가"+userListVos.size());
	  if(userListVos != null)
	  {
		  for (UserManageVO userManagerVO : userListVos) {
			  
			  int uCnt = 0;
			  // An id that already exists is updated; any other id is registered as a new user.
			  uCnt = userManageService.isExistUserId(userManagerVO.getEmplyrId());
			  if(uCnt > 0) {
				  log.info(" ----- 수정 ----- "+ userManagerVO.getEmplyrId());
				  eminwonUpdateAct(userManagerVO);
			  } else {                          
				  log.info(" ----- 등록 -----" + userManagerVO.getEmplyrId());
				  eminwonWriteAct(userManagerVO);
			  }
		}
		  return "redirect:/iam/eminwon/result.sko?command=eminwon&message=success.common.eminwon";
	  } else {
		  return "redirect:/iam/eminwon/result.sko?command=eminwon&message=success.common.eminwon";
	  }
	}
   
	/**
	 * Reads the user XML from the given URL and maps each record to a UserManageVO, skipping work
	 * codes DAA and ABA. If anything throws, the users collected before the failure are returned.
	 */
	public List<UserManageVO> eminwonUpdates(String eminwon_Url, OfficeVO officeVOs) throws Exception {
		List<UserManageVO> userListVos = new ArrayList<UserManageVO>();
		BufferedReader in = null;
		InputStream is = null;
		String messe_usrrank = "";
		
		try{
			// Fallback rank from configuration; empty when the key is missing or the lookup
			// throws.
			messe_usrrank = egovMessageSource.getMessage("Globals.eminwon.usr_rank") == null ? "" : egovMessageSource.getMessage("Globals.eminwon.usr_rank");  
		} catch(Exception e) {
			messe_usrrank = "";
		}
		try{
			System.out.println("********************eminwon URL ********************");
			System.out.println( "eminwon URL :: "+eminwon_Url);
			System.out.println("********************eminwon URL ********************");
			
			URL u = new URL(eminwon_Url);
			URLConnection conn = u.openConnection();

			conn.setDoOutput(true);

			in = new BufferedReader(new InputStreamReader(conn.getInputStream(),"UTF-8"));
			String inputLine;
			String data = "";
			// Lines are joined with no separator, so text that spans lines in one element is glued
			// together.
			while ((inputLine = in.readLine()) != null) {
				 data = data + inputLine;
			}
			in.close();
			
			is = new ByteArrayInputStream(data.getBytes("utf-8")); 
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// 외부 엔티티/DTD 로딩 차단
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			factory.setExpandEntityReferences(false);
			DocumentBuilder docBuilder = factory.newDocumentBuilder();
			Document doc = docBuilder.parse(is);
			
			// These lists are matched by index: the i-th element of each tag belongs to the same
			// user. The loop count comes from real_use_dep_code, so a tag with fewer occurrences
			// makes item(i) null and ends processing through the outer catch.
			NodeList tel_no = doc.getDocumentElement().getElementsByTagName("telno");//office_part_phone
			NodeList real_use_dep_code = doc.getDocumentElement().getElementsByTagName("real_use_dep_code");//office_part_deptid
			NodeList logon_id = doc.getDocumentElement().getElementsByTagName("logon_id");
			
			NodeList adi_info7 = doc.getDocumentElement().getElementsByTagName("adi_info7");//전공구분
	        doc.getDocumentElement().getElementsByTagName("mod_dt");
			NodeList usr_rank = doc.getDocumentElement().getElementsByTagName("usr_rank");
	        doc.getDocumentElement().getElementsByTagName("usr_id");
	        NodeList usr_nm = doc.getDocumentElement().getElementsByTagName("usr_nm");
	        NodeList home_telno = doc.getDocumentElement().getElementsByTagName("home_telno");//사무실전화번호
	        NodeList fax_no = doc.getDocumentElement().getElementsByTagName("fax_no");
	        NodeList posit_nm = doc.getDocumentElement().getElementsByTagName("posit_nm");//직책
	        doc.getDocumentElement().getElementsByTagName("use_yn");
	        NodeList email_addr = doc.getDocumentElement().getElementsByTagName("email_addr");//이메일
	        NodeList usr_work_code = doc.getDocumentElement().getElementsByTagName("usr_work_state_code");//재직한 구분에 대한 코드
	        NodeList usr_work_nm = doc.getDocumentElement().getElementsByTagName("usr_work_state_code_nm");//재적 구분값
	        NodeList engm_se = doc.getDocumentElement().getElementsByTagName("engm_se");//비정규 구분값
			
			for (int i = 0; i < real_use_dep_code.getLength(); i++) {
				 
				UserManageVO userVOs = new UserManageVO();
				OfficeVO ofVO = new OfficeVO();
				userVOs.setSgroupId(officeVOs.getSgroupId());
				
			    // An empty element has no child, so the field stays unset.
			    if(real_use_dep_code.item(i).getFirstChild() !=null){
				 	userVOs.setOfficerealcode(real_use_dep_code.item(i).getFirstChild().getTextContent());
			    	
				}
				// 실제부서코드(재직부서코드)로 부서정보 가져오기, 없으면 조회 기관 사용
			    ofVO.setOfficeRealCode(userVOs.getOfficerealcode());
			    ofVO = officeService.getOfficeListVO(ofVO);
			    
			    if(ofVO == null || ofVO.getOfficeCd() == null)
			    	ofVO = officeVOs;
			    
			    userVOs.setOrgnztId(ofVO.getOfficeCd());
			    
			    // The office found above sets orgnztId; the remaining fields come straight from
			    // the XML record.
			    if(tel_no.item(i).getFirstChild() !=null){
				 	userVOs.setOffmTelno(tel_no.item(i).getFirstChild().getTextContent());
				}
				if(logon_id.item(i).getFirstChild() !=null){
					userVOs.setEmplyrId(logon_id.item(i).getFirstChild().getTextContent());
				}
				if(adi_info7.item(i).getFirstChild() !=null){
					userVOs.setOfficePtMemo(adi_info7.item(i).getFirstChild().getTextContent());
				}
				// An empty usr_rank leaves the order unset. A value that does not parse falls back
				// to the configured rank, else 10; a non-numeric configured rank throws again and
				// ends processing.
				if(usr_rank.item(i).getFirstChild() !=null){
					try{
						String officePtIx = usr_rank.item(i).getFirstChild().getTextContent() == null ? messe_usrrank : usr_rank.item(i).getFirstChild().getTextContent();
						officePtIx = usr_rank.item(i).getFirstChild().getTextContent();
						userVOs.setOfficePtIx(Integer.parseInt( officePtIx.trim()));
						
					}catch(Exception ex){ 
						if(messe_usrrank != null && !messe_usrrank.equals(""))
							userVOs.setOfficePtIx(Integer.parseInt(messe_usrrank));
						else
							userVOs.setOfficePtIx(10);
					}
				}
				if(usr_nm.item(i).getFirstChild() !=null){
					userVOs.setEmplyrNm(usr_nm.item(i).getFirstChild().getTextContent());
				}
				if(home_telno.item(i).getFirstChild() !=null){
					String[] homeTelno = null;
					// Split on "-": "02-123-4567" gives area "02", middle "123", end "4567". A
					// value with no dash goes wholly into the area number.
					homeTelno =home_telno.item(i).getFirstChild().getTextContent().split("-");
					if(homeTelno != null && homeTelno.length > 0)
						userVOs.setAreaNo(homeTelno[0]);
					if(homeTelno != null && homeTelno.length > 1)
						userVOs.setMiddleTelno(homeTelno[1]);
					if(homeTelno != null && homeTelno.length > 2)
						userVOs.setEndTelno(homeTelno[2]);
				}
				if(fax_no.item(i).getFirstChild() !=null){
					userVOs.setFxnum(fax_no.item(i).getFirstChild().getTextContent());
					
				}
				if(posit_nm.item(i).getFirstChild() !=null){
					userVOs.setOfcpsNm(posit_nm.item(i).getFirstChild().getTextContent());
				}
				if(email_addr.item(i).getFirstChild() !=null){
					userVOs.setEmailAdres(email_addr.item(i).getFirstChild().getTextContent());
				}
				if(usr_work_code.item(i).getFirstChild() !=null){
					userVOs.setWorkCode(usr_work_code.item(i).getFirstChild().getTextContent());
				}
				
				if(usr_work_nm.item(i).getFirstChild() !=null){
					userVOs.setWorkNm(usr_work_nm.item(i).getFirstChild().getTextContent());
				}
				
				if(engm_se.item(i).getFirstChild() !=null){
					userVOs.setEngmSe(engm_se.item(i).getFirstChild().getTextContent());
				}
				
				//재직코드 DAA, ABA 는 제외하고 목록에 추가
				if(userVOs != null) {
					// Compared after trim and ignoring case, so " daa " is skipped as well.
					if(userVOs.getWorkCode().trim().equalsIgnoreCase("DAA") || userVOs.getWorkCode().trim().equalsIgnoreCase("ABA"))
						continue;

					userListVos.add(userVOs);
				}
			}
			
			return userListVos;
		}catch (Exception ex){
			System.out.println("ERROR :::: "+ex);
			ex.printStackTrace();
			if (in!=null) in.close();
	        if (is!=null) is.close();
		} finally {
			if (in!=null) in.close();
	        if (is!=null) is.close();
	    }
		return userListVos;
	}
	
	/**
	 * Builds the same user list from officePartService rows instead of the remote XML. Every user
	 * gets the passed office as orgnztId, and no work codes are skipped.
	 */
	public List<UserManageVO> eminwonUpdates(OfficeVO officeVOs) throws Exception {
		List<UserManageVO> userListVos = new ArrayList<UserManageVO>();
		BufferedReader in = null;
		InputStream is = null;
		
		try{
			System.out.println("********************eminwon officeRealCode ********************");
			System.out.println( "eminwon officeRealCode :: "+officeVOs.getOfficeRealCode());
			System.out.println("********************eminwon officeRealCode ********************");
			
			List<EminwonOfficePortVO> officeDataList = new ArrayList<EminwonOfficePortVO>();
			
			officeDataList = officePartService.selectOfficePartOnnaraList(officeVOs);
			
			for (EminwonOfficePortVO eminwonOfficePortVO : officeDataList) {
				 
				UserManageVO userVOs = new UserManageVO();
				userVOs.setOrgnztId(officeVOs.getOfficeCd());
				userVOs.setSgroupId(officeVOs.getSgroupId());
				
				userVOs.setOfficerealcode(eminwonOfficePortVO.getEminwonPartDeptid()); // 부서코드
				userVOs.setOffmTelno(eminwonOfficePortVO.getEminwonPartPhone()); //사용자전화번호
				userVOs.setEmplyrId(eminwonOfficePortVO.getEminwonPartUserID()); //아이디(포탈사용자아이디)
				
				userVOs.setOfficePtMemo(eminwonOfficePortVO.getEminwonPartBusiness()); //전공분야
				userVOs.setEmplyrNm(eminwonOfficePortVO.getEminwonPartName()); 			// 이름
				String[] homeTelno = null;
				String em_hp = eminwonOfficePortVO.getEminwonPartHp();
				try{
					// Mobile numbers: "010-1234-5678" splits on dashes, "01012345678" (11 chars)
					// gives 010/1234/5678, and "0111234567" (10 chars) gives 011/123/4567. Other
					// shapes leave the mobile fields unset.
					if(em_hp != null && !em_hp.trim().equals("")){
						String [] array_hp = em_hp.trim().split("-");
						if ( array_hp != null && array_hp.length == 3 ){
							userVOs.setMoblfristNo( array_hp[0] );
							userVOs.setMoblmiddleNo(array_hp[1] );
							userVOs.setMoblendNo( array_hp[2] );
						} else if ( array_hp != null && array_hp.length == 2 ){
							userVOs.setMoblfristNo( array_hp[0] );
							userVOs.setMoblmiddleNo(array_hp[1] );
						} else if ( array_hp != null && array_hp.length == 1 ){
							if ( em_hp.length() == 11 ){
								userVOs.setMoblfristNo( em_hp.substring(0, 3) );
								userVOs.setMoblmiddleNo( em_hp.substring(3, 7) );
								userVOs.setMoblendNo( em_hp.substring(7, em_hp.length()) );
							} else if ( em_hp.length() == 10 ){
								userVOs.setMoblfristNo( em_hp.substring(0, 3) );
								userVOs.setMoblmiddleNo( em_hp.substring(3, 6) );
								userVOs.setMoblendNo( em_hp.substring(6, em_hp.length()) );
							} 
						} 
					} 
				} catch ( Exception ex ){
					// Placeholder mobile number used when splitting throws.
					userVOs.setMoblfristNo("000");
					userVOs.setMoblmiddleNo("0000");
					userVOs.setMoblendNo("0000");
				}
				
				try{
					// A null phone throws here and falls through to the "000-0000-0000"
					// placeholder below. A number without dashes is cut at 3 and 7, e.g.
					// "0212345678" gives "021", "2345", "678". Fewer than 7 characters sets only
					// the area part.
					homeTelno = eminwonOfficePortVO.getEminwonPartPhone().split("-");
					if(homeTelno != null && homeTelno.length == 3){
						userVOs.setAreaNo(homeTelno[0]);
						userVOs.setMiddleTelno(homeTelno[1]);
						userVOs.setEndTelno(homeTelno[2]);
					} else if (homeTelno != null && homeTelno.length == 2 ){
						userVOs.setAreaNo(homeTelno[0]);
						userVOs.setMiddleTelno(homeTelno[1]);
					} else if (homeTelno != null && homeTelno.length == 1 ){
						if ( homeTelno[0].length() >= 3) {
							userVOs.setAreaNo(homeTelno[0].substring(0, 3));
						}	
						if ( homeTelno[0].length() >= 7) {
							userVOs.setMiddleTelno(homeTelno[0].substring(3, 7));
						}
						if ( homeTelno[0].length() > 7){
							userVOs.setEndTelno(homeTelno[0].substring(7, homeTelno[0].length()));
						}
					}
					
					System.out.println("---- Complete ----");
				}catch(Exception exc){
					System.out.println("---- ERROR ----");
					System.out.println(exc);
					userVOs.setAreaNo("000");
					userVOs.setMiddleTelno("0000");
					userVOs.setEndTelno("0000");
				}
				
				try{
					String officePtIx = eminwonOfficePortVO.getEminwonPartSeq();
					// A missing or non-numeric sequence becomes 10, the same default the XML path
					// uses.
					userVOs.setOfficePtIx(Integer.parseInt( officePtIx.trim() )); //부서내 순번
				}catch(Exception ex){ 
					userVOs.setOfficePtIx(10);
					
				}
				
				userVOs.setFxnum(eminwonOfficePortVO.getEminwonPartFax());
				userVOs.setOfcpsNm(eminwonOfficePortVO.getEminwonPartDutyName()); //직책
				userVOs.setEmailAdres(eminwonOfficePortVO.getEminwonPartEmail()); // 메일
				System.out.println("재직코드"+eminwonOfficePortVO.getEminwonPartWorkCode());
				System.out.println("재직여부"+eminwonOfficePortVO.getEminwonPartWorkNm());
				System.out.println("비정규"+eminwonOfficePortVO.getEminwonPartEngmSe());
				userVOs.setWorkCode(eminwonOfficePortVO.getEminwonPartWorkCode());
				userVOs.setWorkNm(eminwonOfficePortVO.getEminwonPartWorkNm());
				userVOs.setEngmSe(eminwonOfficePortVO.getEminwonPartEngmSe());
				
				userListVos.add(userVOs);
				
			}
			return userListVos;
		}catch (Exception ex){
			System.out.println("ERROR :::: "+ex);
			ex.printStackTrace();
			
		}
		return userListVos;
	}
	
}
