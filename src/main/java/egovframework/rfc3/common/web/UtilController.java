/*
 * Routes four .sko URLs under /cms/table to the table-tool pages: an index, a full table list, a
 * table consistency check and a table detail view. Each handler only returns a view name under
 * rfc3/cms/util and leaves its request, response and model untouched, so these methods supply no
 * data to those pages. The logger, message source and UtilService are injected, but none of the
 * handlers here calls them.
 */
package egovframework.rfc3.common.web;

import egovframework.rfc3.common.service.UtilService;
import egovframework.rfc3.common.util.EgovMessageSource;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * UtilController
 */
@Controller
public class UtilController{
	/**
	 * The logger is created from the runtime class, so a subclass logs under its own name.
	 */
	protected Log log = LogFactory.getLog(this.getClass());
	@Resource(name="egovMessageSource")     EgovMessageSource egovMessageSource;
	@Resource(name = "UtilService")         private UtilService utilService;

	
	
	
//////////////////////////////////// SKO tool ////////////////////////////////////
	/*****************************************************
	 * comment : table index
	 *****************************************************/
	@RequestMapping(value="/cms/table/index.sko")
	public String index (HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {
		// A returned plain string is resolved by Spring as a view name through the configured view
		// resolver.
		return "rfc3/cms/util/index";
	}
	

	
		/*****************************************************
		 * comment : table 전체 리스트
		 *****************************************************/
		@RequestMapping(value="/cms/table/tableList.sko")
		public String tableAllList (HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {
			return "rfc3/cms/util/table_list";
		}

		
		
		
		/*****************************************************
		 * comment : table 정합 체크
		 *****************************************************/
		@RequestMapping(value="/cms/table/tableCheck.sko")
		public String tableCheck (HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {
			return "rfc3/cms/util/table_check";
		}

		
		
		
		/*****************************************************
		 * comment : table 상세보기
		 *****************************************************/
		@RequestMapping(value="/cms/table/tableDetail.sko")
		public String tableDetail (HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {
			return "rfc3/cms/util/table_detail";
		}
	
}
