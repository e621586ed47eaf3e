/*
 * Serves the admin screens for voter records: a paged list and a bulk load from an uploaded
 * pipe-delimited text file. The list handler turns the page settings on ElectUserVO into row
 * bounds, counts the matching rows to clamp the page, and then fetches the rows. The upload
 * handler saves the file, reads it line by line, can clear the existing data first, and inserts
 * one record per well-formed line. Each new record gets an ID from the generator. Every outcome of
 * the upload redirects back to the list.
 */
package egovframework.rfc3.electuser.web;

import egovframework.rfc3.common.crypt.DES;
import egovframework.rfc3.common.util.EgovFileScrty;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.common.util.FileInfoVO;
import egovframework.rfc3.common.util.UploadFile;
import egovframework.rfc3.electuser.service.ElectUserService;
import egovframework.rfc3.electuser.vo.ElectUserVO;
import egovframework.rfc3.login.vo.SessionVO;
import egovframework.rte.fdl.idgnr.EgovIdGnrService;
import egovframework.rte.ptl.mvc.tags.ui.pagination.PaginationInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.FileUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.util.Assert;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.SessionAttributes;
import org.springframework.web.bind.support.SessionStatus;
import org.springframework.web.multipart.MultipartHttpServletRequest;

@Controller
@SessionAttributes(types = SessionVO.class)
public class ElectUserController {

	@Resource(name = "egovMessageSource")
	private EgovMessageSource egovMessageSource;

	@Resource(name = "ElectUserService")
	private ElectUserService electUserService;

	/**
	 * Supplies a new long ID for each uploaded record.
	 */
	@Resource(name = "RFCElectUserGnrService")
	private EgovIdGnrService electUserIdgenDataService;

	protected Log log = LogFactory.getLog(this.getClass());

	@RequestMapping(value="/cms/elect/userlist.sko")
	public String userlist(
			@ModelAttribute("electUserVO") ElectUserVO vo,
			BindingResult bindingResult,
			SessionStatus status,
			HttpServletRequest request,
			HttpServletResponse response,
			ModelMap model) throws Exception {

		/** paging */
		PaginationInfo paginationInfo = new PaginationInfo();
		// The paging settings must reach the helper before the first and last index are read back
		// into the query object.
		paginationInfo.setCurrentPageNo(vo.getPageIndex());
		paginationInfo.setRecordCountPerPage(vo.getPageUnit());
		paginationInfo.setPageSize(vo.getPageSize());

		vo.setFirstIndex(paginationInfo.getFirstRecordIndex());
		vo.setLastIndex(paginationInfo.getLastRecordIndex());
		vo.setRecordCountPerPage(paginationInfo.getRecordCountPerPage());

		// This is the number of matching rows, not the number of pages. It is used to compute the
		// page count.
		int totalPage = electUserService.selectElectUserListTotal(vo);

		paginationInfo.setTotalRecordCount(totalPage);
		// Clamps a page index that is past the end. For example, with 25 rows at 10 per page there
		// are 3 pages, so a request for page 5 is moved to page 3 and firstIndex is recomputed to
		// 20 before the list query runs.
		if (paginationInfo.getCurrentPageNo() > paginationInfo
				.getTotalPageCount()) {
			vo.setPageIndex(paginationInfo.getTotalPageCount());
			paginationInfo
					.setCurrentPageNo(paginationInfo.getTotalPageCount());
			vo.setFirstIndex(paginationInfo.getFirstRecordIndex());
		}
		model.addAttribute("paginationInfo", paginationInfo);

		/** 리스트선언 */
		List<ElectUserVO> electUserVOList = new ArrayList();
		List<ElectUserVO> electUserVOTempList = new ArrayList();

		// This runs after the clamp, so it uses the corrected first index.
		electUserVOTempList = electUserService.selectElectUserList(vo);
		DES des = new DES();
		// Copies the fetched rows one by one into the list that the view receives.
		for( ElectUserVO electVO : electUserVOTempList ){
			electUserVOList.add(electVO);
		}
        model.addAttribute("electUserVOList", electUserVOList);

		return "rfc3/cms/elect/userlist";
	}

	/**
	 * 등록처리하는 함수
	 */
	@RequestMapping(value="/cms/elect/userWriteAct.sko")
	public String userWriteAct(
			@ModelAttribute("electUserVO") ElectUserVO vo,
			BindingResult bindingResult, SessionStatus status,
			HttpServletRequest request, HttpServletResponse response,
			ModelMap model) throws Exception {

		// The upload directory is the root path followed by the upload path, both read from
		// message properties, with "/elect_data/" appended.
		String rootPath = egovMessageSource.getMessage("Globals.RootPath");
		String uploadPath = egovMessageSource.getMessage("Globals.UploadPath");

		UploadFile uploadFile = new UploadFile();

		// Fails with IllegalStateException unless the request is multipart, because the cast on
		// the next line needs it.
		Assert.state(request instanceof MultipartHttpServletRequest,
				"request !instanceof MultipartHttpServletRequest");
		MultipartHttpServletRequest multiRequest = (MultipartHttpServletRequest) request;
		List<FileInfoVO> fileInfoList = new ArrayList<FileInfoVO>();

		if (multiRequest.getFileMap() != null && multiRequest.getFileMap().size() > 0) {
			// The "txt" argument is passed through to UploadFile together with the target
			// directory.
			fileInfoList = uploadFile.uploadFile(multiRequest, rootPath+uploadPath+"/elect_data/", "txt");
			if (fileInfoList.size() > 0) {
				// Only the first file in the returned list is read, even if several were uploaded.
				FileInfoVO fileInfoVO = fileInfoList.get(0);
				// The file is opened under its masked stored name, which is the name UploadFile
				// gave it.
				String filePath = rootPath + uploadPath + "/elect_data/" + fileInfoVO.getFileMaskNm();
				File dest = new File(filePath);
				// Loads the whole file into memory as UTF-8 lines.
				List<String> readLines = FileUtils.readLines(dest, "utf-8");
				
				// NEW 모드면 기존 데이터를 삭제한 뒤 새로 등록
				String mode = request.getParameter("mode");
				// Any other mode value, or no mode at all, keeps the existing rows, and the new
				// lines are added to them. The delete uses the bound vo as its parameter.
				if ( mode != null && "NEW".equals(mode)) {
					electUserService.deleteElectUser(vo);
				}
				
				// Each line is handled on its own, so one bad line does not stop the rest of the
				// load.
				for (Iterator iterator = readLines.iterator(); iterator.hasNext();) {
					String buffer = (String) iterator.next();
					try {
						ElectUserVO tmpUserVO = new ElectUserVO();
						// Splits on a literal pipe. Java's split drops trailing empty fields, so
						// "a|b|c|d|e|f|g||" yields seven elements and userEtc2 stays null.
						String[] str = buffer.split("[|]");
						DES des = new DES();
						
						// The ID is drawn before any column is read, so a line that later fails
						// still uses up an ID.
						tmpUserVO.setUserSid(electUserIdgenDataService.getNextLongId());
						
						log.debug("BrithDay : " + EgovFileScrty.encryptPassword(str[0]) );
						log.debug("RegNum : " + EgovFileScrty.encryptPassword(str[1]) );
						
						// Only the birth day and the registration number are transformed before
						// they are stored. The other columns are stored as given.
						tmpUserVO.setUserBirthDay(EgovFileScrty.encryptPassword(str[0]));
						tmpUserVO.setUserRegNum(EgovFileScrty.encryptPassword(str[1]));
						
						// A line with fewer than seven fields throws
						// ArrayIndexOutOfBoundsException at or before this point, and the catch
						// below skips it.
						tmpUserVO.setUserName(str[2]);
						tmpUserVO.setSex(str[3]);
						tmpUserVO.setPollingArea(str[4]);
						tmpUserVO.setElectAddress(str[5]);
						tmpUserVO.setUserAddress(str[6]);

						// The optional columns are taken in order. A line of nine fields, for
						// example, fills userEtc2 and userEtc3.
						if( str.length >= 8 ){
							tmpUserVO.setUserEtc2(str[7]);
						}
						if( str.length >= 9 ){
							tmpUserVO.setUserEtc3(str[8]);
						}
						if( str.length >= 10 ){
							tmpUserVO.setUserEtc4(str[9]);
						}
						if( str.length >= 11 ){
							tmpUserVO.setUserEtc5(str[10]);
						}
						
						// A failed insert is caught along with parse errors, so that line is
						// silently skipped too.
						electUserService.insertElectUser(tmpUserVO);
					} catch (Exception e) {
						// 잘못된 행은 건너뜀
						continue;
					}
						
					
				}
			} else {
				// No file could be stored, so nothing was deleted or inserted.
				return "redirect:/cms/elect/userlist.sko";
			}
		} else {
			// The request held no files, so the handler returns to the list without changing any
			// data.
			return "redirect:/cms/elect/userlist.sko";
		}
		
		// After every line has been processed, the handler returns to the list.
		return "redirect:/cms/elect/userlist.sko";
	}

}
