/*
 * A Spring MVC controller for a user's stored SNS account records: write form, insert, edit form,
 * update and delete. Each handler first renders the result view with a login message when the
 * caller is not authenticated. It then overwrites userId with the logged-in user's id, so each
 * record is scoped to the caller rather than to the submitted value. For records of id type "ID",
 * snsId and snsPw are DESede-encrypted as hex before storage and decrypted before the edit form
 * shows them. Insert always checks for duplicates with selectSnsInfoCount; update checks only when
 * the type changes. getSnsAppList supplies the form's SNS choices from the Globals.Sns.AppList
 * message.
 */
package egovframework.rfc3.sns.web;

import egovframework.rfc3.common.crypt.DESede;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.iam.security.userdetails.util.EgovUserDetailsHelper;
import egovframework.rfc3.login.vo.SessionVO;
import egovframework.rfc3.sns.service.SnsInfoService;
import egovframework.rfc3.sns.vo.SnsInfoVO;
import egovframework.rte.fdl.idgnr.EgovIdGnrService;

import java.util.HashMap;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.SessionAttributes;

@Controller
@SessionAttributes(types={SessionVO.class})
public class SnsInfoController {
	protected Log log = LogFactory.getLog(this.getClass());
	
	
	@Resource(name = "egovMessageSource")
	EgovMessageSource egovMessageSource;	
	
    // Supplies the snsSid key for each newly inserted record.
    @Resource(name="RFCSnsIdGnrService")
    private EgovIdGnrService egovSnsIdgenService ;
    /** USER sns  ID Service */
    @Resource(name="SnsInfoService")
    private SnsInfoService snsInfoService;
	
	
    // Only shows the form; nothing is stored until writeInfoAct.
    @RequestMapping("/sns/writeInfo.*")
	public String snsInfoWrite(@ModelAttribute("snsInfoVO") SnsInfoVO snsInfoVO, ModelMap model){
    	if( !EgovUserDetailsHelper.isAuthenticated() ) {
    		snsInfoVO.setMessage(egovMessageSource.getMessage("cms.isnot.login"));
			snsInfoVO.setCommand("write");
			model.addAttribute("snsInfoVO", snsInfoVO);
			return "rfc3/user/sns/result";
    	}
    	HashMap<String,String> snsAppList = this.getSnsAppList();
		model.addAttribute("snslist",snsAppList);
    	model.addAttribute("urlExt",egovMessageSource.getMessage("Globals.ext"));
    	return "rfc3/user/sns/writeinfo";
    }
    @RequestMapping("/sns/writeInfoAct.*")
	public String snsInfoWriteAct(@ModelAttribute("snsInfoVO") SnsInfoVO snsInfoVO, HttpServletRequest request,HttpServletResponse response, ModelMap model) throws Exception {
    	if( !EgovUserDetailsHelper.isAuthenticated() ) {
    		snsInfoVO.setMessage(egovMessageSource.getMessage("cms.isnot.login"));
			snsInfoVO.setCommand("write");
			model.addAttribute("snsInfoVO", snsInfoVO);
			return "rfc3/user/sns/result";
    	}
    	
    	// Overwrites any submitted userId, so a user can only create records for themselves.
    	snsInfoVO.setUserId(EgovUserDetailsHelper.getId());
    	
    	// equals is called on getSnsIdType(), so the submitted form must include the id type.
    	if(snsInfoVO.getSnsIdType().equals("ID")){
    		// Encryption happens before the count query, so the duplicate check sees the values in
    		// their stored form.
    		snsInfoVO.setSnsId(dataCrypt(snsInfoVO.getSnsId(),"ENC") );
    		snsInfoVO.setSnsPw(dataCrypt(snsInfoVO.getSnsPw(),"ENC") );
    	}
    	
    	
		int userSnsCount = snsInfoService.selectSnsInfoCount(snsInfoVO);
		
		if( userSnsCount >= 1 ){
			snsInfoVO.setMessage(egovMessageSource.getMessage("sns.error.duplicate"));
			snsInfoVO.setCommand("write");
			model.addAttribute("snsInfoVO", snsInfoVO);
			return "rfc3/user/sns/result";
		}else {
			// A new id is drawn only on the insert path, so a rejected duplicate uses no id.
			snsInfoVO.setSnsSid(egovSnsIdgenService.getNextLongId());
			snsInfoService.insertSnsInfo(snsInfoVO);
			snsInfoVO.setMessage(egovMessageSource.getMessage("sns.write.succes"));
			snsInfoVO.setCommand("write");
			model.addAttribute("snsInfoVO", snsInfoVO);
			return "rfc3/user/sns/result";
		}
	}
    
    @RequestMapping("/sns/updateInfo.*")
	public String snsInfoUpdate(@ModelAttribute("snsInfoVO") SnsInfoVO snsInfoVO, HttpServletRequest request,HttpServletResponse response, ModelMap model) {
    	if( !EgovUserDetailsHelper.isAuthenticated() ) {
    		snsInfoVO.setMessage(egovMessageSource.getMessage("cms.isnot.login"));
			snsInfoVO.setCommand("write");
			model.addAttribute("snsInfoVO", snsInfoVO);
			return "rfc3/user/sns/result";
    	}
    	
    	snsInfoVO.setUserId(EgovUserDetailsHelper.getId());
    	// The lookup uses the bound VO with its userId forced to the caller's id.
    	SnsInfoVO foundVO = snsInfoService.getSnsInfo(snsInfoVO);
    	if(foundVO == null){
    		// With no matching record, the empty write form is shown instead.
    		return snsInfoWrite(snsInfoVO, model);
    	}
    	// Reassigning the local variable does not replace the model attribute bound by
    	// @ModelAttribute, which is why the found record is added to the model again below.
    	snsInfoVO = foundVO;
    	snsInfoVO.setCommand("update");
    	
    	// Decrypted for display. If decryption fails, dataCrypt returns the stored value
    	// unchanged.
    	if(snsInfoVO.getSnsIdType().equals("ID")){
    		snsInfoVO.setSnsId(dataCrypt(snsInfoVO.getSnsId(),"DEC") );
    		snsInfoVO.setSnsPw(dataCrypt(snsInfoVO.getSnsPw(),"DEC") );
    	}
    	
    	HashMap<String,String> snsAppList = this.getSnsAppList();
		model.addAttribute("snslist",snsAppList);
		model.addAttribute("snsInfoVO",snsInfoVO);
		model.addAttribute("urlExt",egovMessageSource.getMessage("Globals.ext"));
    	return "rfc3/user/sns/writeinfo";
    }
    
    @RequestMapping("/sns/updateInfoAct.*")
	public String snsInfoUpdateAct(@ModelAttribute("snsInfoVO") SnsInfoVO snsInfoVO, HttpServletRequest request,HttpServletResponse response, ModelMap model) {
    	if( !EgovUserDetailsHelper.isAuthenticated() ) {
    		snsInfoVO.setMessage(egovMessageSource.getMessage("cms.isnot.login"));
			snsInfoVO.setCommand("write");
			model.addAttribute("snsInfoVO", snsInfoVO);
			return "rfc3/user/sns/result";
    	}
    	
    	snsInfoVO.setUserId(EgovUserDetailsHelper.getId());
    	SnsInfoVO tempVO = snsInfoService.getSnsInfo(snsInfoVO);
    	// A duplicate check runs only when there is no stored record or the submitted type differs
    	// from the stored one. This keeps re-saving the same type from counting the record as its
    	// own duplicate.
    	if(tempVO == null || !tempVO.getSnsType().equals(snsInfoVO.getSnsType())){
    		int userSnsCount = snsInfoService.selectSnsInfoCount(snsInfoVO);
    		if( userSnsCount >= 1 ){
    			snsInfoVO.setMessage(egovMessageSource.getMessage("sns.error.duplicate"));
    			snsInfoVO.setCommand("update");
    			model.addAttribute("snsInfoVO", snsInfoVO);
    			return "rfc3/user/sns/result";
    		}
    	}
    	
    	// The form holds the plaintext shown by updateInfo, so it is encrypted again before the
    	// update.
    	if(snsInfoVO.getSnsIdType().equals("ID")){
    		snsInfoVO.setSnsId(dataCrypt(snsInfoVO.getSnsId(),"ENC") );
    		snsInfoVO.setSnsPw(dataCrypt(snsInfoVO.getSnsPw(),"ENC") );
    	}
    	
    	snsInfoService.updateSnsInfo(snsInfoVO);
		snsInfoVO.setMessage(egovMessageSource.getMessage("sns.update.succes"));
		snsInfoVO.setCommand("update");
		model.addAttribute("snsInfoVO", snsInfoVO);
		return "rfc3/user/sns/result";
		
    }
    @RequestMapping("/sns/deleteInfoAct.*")
	public String snsInfoDeleteAct(@ModelAttribute("snsInfoVO") SnsInfoVO snsInfoVO, HttpServletRequest request,HttpServletResponse response, ModelMap model) {
    	if( !EgovUserDetailsHelper.isAuthenticated() ) {
    		snsInfoVO.setMessage(egovMessageSource.getMessage("cms.isnot.login"));
			snsInfoVO.setCommand("write");
			model.addAttribute("snsInfoVO", snsInfoVO);
			return "rfc3/user/sns/result";
    	}
    	snsInfoVO.setUserId(EgovUserDetailsHelper.getId());
    	// userId was just forced to the caller's id, so the service call is scoped to the
    	// logged-in user.
    	snsInfoService.deleteSnsInfo(snsInfoVO);
		snsInfoVO.setMessage(egovMessageSource.getMessage("sns.delete.succes"));
		snsInfoVO.setCommand("delete");
		model.addAttribute("snsInfoVO", snsInfoVO);
		return "rfc3/user/sns/result";
		
    }
    // Parses a comma-separated list of name:key pairs into a map from key to name. For example,
    // "Twitter:twitter,Facebook:facebook" gives {twitter=Twitter, facebook=Facebook}. Entries
    // without a colon are skipped, and a repeated key keeps the last name.
    private HashMap getSnsAppList(){
    	String snsApp = egovMessageSource.getMessage("Globals.Sns.AppList");
    	String snsArr[] = snsApp.split(",");
    	
    	HashMap<String,String> snsAppList = new HashMap<String,String>();


    	for(int i=0;i<snsArr.length;i++){
    		String snsInfo[] = snsArr[i].split(":");
    		if(snsInfo.length >=2){
    			snsAppList.put(snsInfo[1], snsInfo[0]);
    		}
    	}
    	return snsAppList;
    }
    
    
    // Null input returns null, and an unknown type returns the input. Any exception also returns
    // the input unchanged, so callers cannot tell whether a conversion happened.
    private String dataCrypt(String data, String type){
		if(data == null){
			return data;
		}
		DESede desede = new DESede();
		try{
			if(type.equals("ENC")){
				return desede.encrypt(data, "HEX");
			}else if(type.equals("DEC")){
				return desede.decrypt(data, "HEX");
			}else{
				return data;
			}
		}catch(Exception e){
			return data;
		}
    }
}
