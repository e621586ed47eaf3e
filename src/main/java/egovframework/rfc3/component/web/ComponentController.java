/*
 * Handles the admin screens for components under /iam/component: a tab of components in use, a
 * left menu, the full list, a write form shared by create and update, and actions that insert,
 * update or change the delete status. Editing works in two steps. First, write.sko or update.sko
 * fills the VO and sets command. Then writeAct, updateAct or deleteAct stamps the current user id
 * and time, calls ComponentService, sets command again and renders the shared result view.
 */
package egovframework.rfc3.component.web;

import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.component.service.ComponentService;
import egovframework.rfc3.component.vo.ComponentVO;
import egovframework.rfc3.iam.security.userdetails.util.EgovUserDetailsHelper;
import egovframework.rfc3.login.vo.SessionVO;

import java.util.Date;
import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.SessionAttributes;

/******************************************************************************************************
 * comment  : 컴포넌트 관리 컨트롤러
 *****************************************************************************************************/
@Controller
@SessionAttributes(types = {SessionVO.class})
public class ComponentController{
	@Resource(name="egovMessageSource")		EgovMessageSource egovMessageSource;
	@Resource(name = "ComponentService")		private ComponentService componentService;

	
	
    /*****************************************************
     * comment : 사용 중인 컴포넌트 탭
     * @param model
     * @return
     * @throws Exception
     *****************************************************/
	@RequestMapping(value="/iam/component/tab.sko")
	public String componentTabPage(@ModelAttribute("componentVO") ComponentVO componentVO, ModelMap model, HttpServletRequest request) throws Exception {
		// Forces isUse to true before the query and overrides any bound value, so this page always
		// asks for components in use.
		componentVO.setIsUse(true);
		List<ComponentVO> componentVOList = componentService.selectUseComponent(componentVO);
		model.addAttribute("componentVOList", componentVOList);
		return "rfc3/iam/component/tab";
	}
	
	
    /*****************************************************
     * comment : 좌측 메뉴
     * @param model
     * @return
     * @throws Exception
     *****************************************************/
	@RequestMapping(value="/iam/component/left.sko")
	public String componentLeftPage(ModelMap model, HttpServletRequest request) throws Exception {
		// Passes the Globals.adminPage.menuRole message text to the left menu view as
		// adminMenuHow.
		String adminMenuHow = egovMessageSource.getMessage("Globals.adminPage.menuRole");
		model.addAttribute("adminMenuHow", adminMenuHow);
		return "rfc3/iam/component/left";
	}
	
	
    /*****************************************************
     * comment : 컴포넌트 목록
     * @param model
     * @return
     * @throws Exception
     *****************************************************/
	@RequestMapping(value="/iam/component/list.sko")
	public String componentList(@ModelAttribute("componentVO") ComponentVO componentVO, ModelMap model, HttpServletRequest request) throws Exception {
		List<ComponentVO> componentVOList = componentService.selectComponent(componentVO);
		model.addAttribute("componentVOList", componentVOList);
		return "rfc3/iam/component/list";
	}
	
	
	
    /*****************************************************
     * comment : 컴포넌트 등록 폼
     * @param model
     * @return
     * @throws Exception
     *****************************************************/
	@RequestMapping(value="/iam/component/write.sko")
	public String componentWrite(@ModelAttribute("componentVO") ComponentVO componentVO, ModelMap model, HttpServletRequest request) throws Exception {
		// The form starts from whatever parameters were bound and only gets command set to write;
		// @ModelAttribute already put this VO in the model, so the next line stores the same
		// object again.
		componentVO.setCommand("write");
		model.addAttribute("componentVO", componentVO);
		return "rfc3/iam/component/write";
	}
	
	
    /*****************************************************
     * comment : 컴포넌트 등록 처리
     * @param model
     * @return
     * @throws Exception
     *****************************************************/
	@RequestMapping(value="/iam/component/writeAct.sko")
	public String componentWriteAct(@ModelAttribute("componentVO") ComponentVO componentVO, ModelMap model, HttpServletRequest request) throws Exception {
		// The writer id and the register date come from the logged-in user and the server clock,
		// and they override any values bound from the request.
		componentVO.setWriterId(EgovUserDetailsHelper.getId());
		componentVO.setRegister_dt(new java.util.Date());
		componentService.insertComponent(componentVO);
		
		componentVO.setCommand("write");
		model.addAttribute("componentVO", componentVO);
		return "rfc3/iam/component/result";
	}
	
	
	
    /*****************************************************
     * comment : 컴포넌트 수정 폼
     * @param model
     * @return
     * @throws Exception
     *****************************************************/
	@RequestMapping(value="/iam/component/update.sko")
	public String componentUpdate(@ModelAttribute("componentVO") ComponentVO componentVO, ModelMap model, HttpServletRequest request) throws Exception {
		// The bound VO serves only as the lookup key: it is replaced by the stored record, or by
		// an empty VO when none comes back, so the form never gets null and other bound fields are
		// dropped.
		componentVO = componentService.getComponent(componentVO);
		if(componentVO == null) componentVO = new ComponentVO();
		componentVO.setCommand("update");
		// Re-adding is needed here because the local variable now points to a different object
		// than the one @ModelAttribute put in the model.
		model.addAttribute("componentVO", componentVO);
		return "rfc3/iam/component/write";		
	}
	
	
	
    /*****************************************************
     * comment : 컴포넌트 수정 처리
     * @param model
     * @return
     * @throws Exception
     *****************************************************/
	@RequestMapping(value="/iam/component/updateAct.sko")
	public String componentUpdateAct(@ModelAttribute("componentVO") ComponentVO componentVO, ModelMap model, HttpServletRequest request) throws Exception {
		// Only the modifier and the modify date are stamped; writerId and register_dt are left as
		// bound, so whatever the request sends for them is passed to the update.
		componentVO.setModify_dt(new java.util.Date());
		componentVO.setModifierId(EgovUserDetailsHelper.getId());
		componentService.updateComponent(componentVO);
		componentVO.setCommand("update");
		model.addAttribute("componentVO", componentVO);
		return "rfc3/iam/component/result";
	}


	
    /*****************************************************
     * comment : 컴포넌트 삭제 처리
     * @param model
     * @return
     * @throws Exception
     *****************************************************/
	@RequestMapping(value="/iam/component/deleteAct.sko")
	public String componentDeleteAct(@ModelAttribute("componentVO") ComponentVO componentVO, ModelMap model, HttpServletRequest request) throws Exception {
		componentVO.setModify_dt(new java.util.Date());
		componentVO.setModifierId(EgovUserDetailsHelper.getId());
		// On the local path, deletion goes through a mapped update statement rather than a delete.
		// The modifier and the time are stamped first, so they go along with that change.
		componentService.deleteStatusComponent(componentVO);
		componentVO.setCommand("delete");
		model.addAttribute("componentVO", componentVO);
		return "rfc3/iam/component/result";
	}

}
