package egovframework.rfc3.board.web;

import egovframework.rfc3.board.service.BoardService;
import egovframework.rfc3.board.vo.BoardReplyVO;
import egovframework.rfc3.board.vo.BoardSearchVO;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.iam.security.userdetails.util.EgovUserDetailsHelper;
import egovframework.rfc3.iam.service.DomainService;
import egovframework.rfc3.iam.service.SiteGroupService;
import egovframework.rfc3.iam.vo.DomainVO;
import egovframework.rfc3.iam.vo.SiteGroupVO;
import egovframework.rfc3.login.vo.SessionVO;
import egovframework.rfc3.office.service.OfficeService;
import egovframework.rfc3.office.vo.OfficeVO;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import org.springframework.stereotype.Controller;
import org.springframework.stereotype.Service;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.SessionAttributes;

/**
 * Both popups place the same model keys and differ only in access checks, filtering and the
 * deadline shift. SessionVO attributes are kept in the session.
 */
@Controller
@Service("BoardDataController")
@SessionAttributes(types = {SessionVO.class})
@RequestMapping(value = {"", "/", "/{contextPath}/"})
public class BoardDataController {

	@Resource(name = "egovMessageSource")
	EgovMessageSource egovMessageSource;

	@Resource(name = "BoardService")
	private BoardService boardService;
	@Resource(name = "DomainService")
    private DomainService domainService;
	@Resource(name = "OfficeService")
	private OfficeService officeService;
	@Resource(name = "SiteGroupService")
    private SiteGroupService siteGroupService;

	/**
	 * 분장자 체크
	 * @param  boardId
	 * @param  dataSid
	 * @return 로그인 사용자가 속한 담당 부서 코드 목록
	 * @throws Exception
	 */
	public ArrayList<String> replyOfficerCheck(String boardId, long dataSid) throws Exception{
		// Never returns null. The list is empty when the login user's office is not found, or when
		// no registered reply office matches it.
		ArrayList<String> officecdArray = new ArrayList<String>();

		BoardReplyVO boardReplyVO = new BoardReplyVO();
		boardReplyVO.setBoardId(boardId);
		boardReplyVO.setDataSid(dataSid);
		List<BoardReplyVO> boardReplyList = new ArrayList<BoardReplyVO>();
		boardReplyList =  boardService.selectBoardReplyOfficeList(boardReplyVO);
		
		OfficeVO loginUserOffice = officeService.selectOfficeListVO(EgovUserDetailsHelper.getOrgnztId());
		if(loginUserOffice != null){
			for(BoardReplyVO tempVO : boardReplyList){
				// Entries whose officeIsReg is null or "N" never grant access.
				if(tempVO.getOfficeIsReg() != null && !"N".equals(tempVO.getOfficeIsReg())){
					OfficeVO tempOffice = officeService.selectOfficeListVO(tempVO.getPcode());
					
					if(tempOffice != null){
						// The login office must be at the same depth as the reply office or
						// deeper. A shallower login office is never matched, even when it is an
						// ancestor of the reply office.
						if(loginUserOffice.getOfficeDp() >= tempOffice.getOfficeDp()){
							// The prefix length is 4+(depth-1)*3 characters of the reply office's
							// depth: 4 at depth 1, 7 at depth 2, 10 at depth 3, 13 at depth 4. The
							// login office matches when it shares that prefix, so it is the reply
							// office itself or lies beneath it.
							if(loginUserOffice.getOfficeCd().substring(0,4+(tempOffice.getOfficeDp()-1)*3).equals(tempOffice.getOfficeCd().substring(0,4+(tempOffice.getOfficeDp()-1)*3))){
								officecdArray.add(tempOffice.getOfficeCd());
							}
						}
					}
				}
			}
			return officecdArray;
		}
		else
			return officecdArray;
	}
	
	

	/**
	 * 부분관리자 담당자 목록 팝업 actionScreen
	 * @param  boardReplyVO
	 * @param  boardSearchVO
	 * @param  request
	 * @param  response
	 * @param  model
	 * @return rfc3/cms/board/data/officeList2.jsp
	 * @throws Exception
	 */
	@RequestMapping(value = "/board/extendedTreatment.*")
	public String extendedTreatment(@ModelAttribute("boardReplyVO") BoardReplyVO boardReplyVO,
			@ModelAttribute("boardSearchVO") BoardSearchVO boardSearchVO,
			HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception{

		// Two gates come first: replyOfficer, then a non-empty office list from replyOfficerCheck.
		// Either failure leads to the same error view.
		if(!replyOfficer(boardSearchVO.getBoardId(), boardSearchVO.getDataSid())){
			model.addAttribute("messageStr", egovMessageSource.getMessage("bbs.notPower"));
			return "rfc3/user/board/error";
		}

		ArrayList<String> officecdArray = replyOfficerCheck(boardSearchVO.getBoardId(), boardSearchVO.getDataSid());
		if(officecdArray != null && officecdArray.size() > 0){

			// The site group is resolved from host name and port, with the port passed as a
			// string. If no domain matches, officeVOList stays empty.
			String domainName = request.getServerName();
			int port = request.getServerPort();

			DomainVO domainVO = new DomainVO();
			domainVO.setDomain(domainName);
			domainVO.setPort(Integer.toString(port));

			domainVO = domainService.selectDomainSgroupId(domainVO);

			List<SiteGroupVO> siteGroupList = siteGroupService.selectAllSiteGroupList();
			model.addAttribute("siteGroupList",siteGroupList);

			List<OfficeVO> officeVOList = new ArrayList<OfficeVO>();
			if(domainVO != null){
				OfficeVO officeVO = new OfficeVO();

				officeVO.setSgroupId(domainVO.getSgroupId());
				// Only top-level offices of the site group fill the first selector.
				officeVO.setOfficeDp(1);
				officeVOList = officeService.selectOfficeDpList(officeVO);
			}

			List<BoardReplyVO> boardReplyList = new ArrayList<BoardReplyVO>();
			// This query uses the bound boardReplyVO, whereas the checks above used the ids from
			// boardSearchVO.
			boardReplyList =  boardService.selectBoardReplyOfficeList(boardReplyVO);

			for(BoardReplyVO tempReplyVO : boardReplyList){

				OfficeVO tempOffice = officeService.selectOfficeListVO(tempReplyVO.getPcode());

				if(tempOffice != null){
					// This VO is reused for every query below. Depth and parent code must both be
					// set before each call, because the previous values remain.
					OfficeVO officeVO = new OfficeVO();
					boolean continuecheck = false;
					// Only reply offices in the caller's own office list are prepared. Every other
					// entry is skipped before it reaches the model.
					if(tempOffice.getOfficeCd() != null && !tempOffice.getOfficeCd().equals("") && !officecdArray.isEmpty() && officecdArray.contains(tempOffice.getOfficeCd()))
						continuecheck = true;
					if(!continuecheck)
						continue;
					// List N+1 holds the children of code N. Only depth 2 also loads list 1.
					// Depths outside 1 to 4 get no codes or lists.
					if(tempOffice.getOfficeDp() == 1){
						tempReplyVO.setOfficeCode1(tempOffice.getOfficeCd());
						officeVO.setOfficeDp(2);
						officeVO.setOfficeParentCd(tempReplyVO.getOfficeCode1());
						tempReplyVO.setOfficeVOList2(officeService.selectOfficeDpList(officeVO));
					}
					else if(tempOffice.getOfficeDp() == 2){
						// A parent code is built by keeping the depth prefix and padding with
						// zeros to 13 characters. For a depth-2 code, 4 characters plus
						// "000000000" gives its depth-1 ancestor.
						tempReplyVO.setOfficeCode1((tempOffice.getOfficeCd().substring(0, 4) + "000000000"));
						tempReplyVO.setOfficeCode2(tempOffice.getOfficeCd());


						OfficeVO officeVO1 = new OfficeVO();
						officeVO1.setOfficeCd((tempOffice.getOfficeCd().substring(0, 4) + "000000000"));
						officeVO1.setOfficeDp(1);
						tempReplyVO.setOfficeVOList1(officeService.selectOfficeDpAllList(officeVO1));


						officeVO.setOfficeDp(2);
						officeVO.setOfficeParentCd(tempReplyVO.getOfficeCode1());
						tempReplyVO.setOfficeVOList2(officeService.selectOfficeDpList(officeVO));
						officeVO.setOfficeDp(3);
						officeVO.setOfficeParentCd(tempReplyVO.getOfficeCode2());
						tempReplyVO.setOfficeVOList3(officeService.selectOfficeDpList(officeVO));
					}
					else if(tempOffice.getOfficeDp() == 3){
						tempReplyVO.setOfficeCode1((tempOffice.getOfficeCd().substring(0, 4) + "000000000"));
						tempReplyVO.setOfficeCode2((tempOffice.getOfficeCd().substring(0, 7) + "000000"));
						tempReplyVO.setOfficeCode3(tempOffice.getOfficeCd());

						officeVO.setOfficeDp(2);
						officeVO.setOfficeParentCd(tempReplyVO.getOfficeCode1());
						tempReplyVO.setOfficeVOList2(officeService.selectOfficeDpList(officeVO));
						officeVO.setOfficeDp(3);
						officeVO.setOfficeParentCd(tempReplyVO.getOfficeCode2());
						tempReplyVO.setOfficeVOList3(officeService.selectOfficeDpList(officeVO));
						officeVO.setOfficeDp(4);
						officeVO.setOfficeParentCd(tempReplyVO.getOfficeCode3());
						tempReplyVO.setOfficeVOList4(officeService.selectOfficeDpList(officeVO));
					}
					else if(tempOffice.getOfficeDp() == 4){
						tempReplyVO.setOfficeCode1((tempOffice.getOfficeCd().substring(0, 4) + "000000000"));
						tempReplyVO.setOfficeCode2((tempOffice.getOfficeCd().substring(0, 7) + "000000"));
						// Depth-3 ancestor: a 10-character prefix plus "000". The code must be at
						// least 10 characters long or substring throws.
						tempReplyVO.setOfficeCode3((tempOffice.getOfficeCd().substring(0, 10) + "000"));
						tempReplyVO.setOfficeCode4(tempOffice.getOfficeCd());

						officeVO.setOfficeDp(2);
						officeVO.setOfficeParentCd(tempReplyVO.getOfficeCode1());
						tempReplyVO.setOfficeVOList2(officeService.selectOfficeDpList(officeVO));
						officeVO.setOfficeDp(3);
						officeVO.setOfficeParentCd(tempReplyVO.getOfficeCode2());
						tempReplyVO.setOfficeVOList3(officeService.selectOfficeDpList(officeVO));
						officeVO.setOfficeDp(4);
						officeVO.setOfficeParentCd(tempReplyVO.getOfficeCode3());
						tempReplyVO.setOfficeVOList4(officeService.selectOfficeDpList(officeVO));
					}
					if(tempReplyVO.getProcTime() != null && !tempReplyVO.getProcTime().equals("")){
						// Values that are not exactly 12 characters keep their procTime unchanged
						// and get no search lists.
						if(tempReplyVO.getProcTime().length() == 12){//time format(yyyy년 MM월 dd일 kk시 mm분)
							String laterDay = null;
							String laterDay2 = null;
							Calendar aDate2 = Calendar.getInstance();
							SimpleDateFormat format = new SimpleDateFormat("yyyyMMddkkmm");
							SimpleDateFormat format2 = new SimpleDateFormat("yyyy년 MM월 dd일 kk시 mm분");
							Date laterDate = new Date();
							Date laterDate2 = new Date();
							// procTime is parsed positionally as yyyyMMddkkmm. The month is
							// reduced by 1 because Calendar months start at 0. Seconds and
							// milliseconds stay as they were from getInstance(), but the
							// minute-level formats below ignore them.
							aDate2.set(Integer.parseInt(tempReplyVO.getProcTime().substring(0,4)),Integer.parseInt(tempReplyVO.getProcTime().substring(4,6))-1,Integer.parseInt(tempReplyVO.getProcTime().substring(6,8)),Integer.parseInt(tempReplyVO.getProcTime().substring(8,10)),Integer.parseInt(tempReplyVO.getProcTime().substring(10,12)));
							laterDate2 = aDate2.getTime();
							// The first getTime() above keeps the original time for procTimeStr.
							// Only procTime and the search lists below get the value shifted by 7
							// days. For example, "202401291530" yields procTimeStr "2024년 01월 29일
							// 15시 30분" and procTime "202402051530".
							aDate2.add(Calendar.DATE,7);//additional 1 week
							laterDate = aDate2.getTime();
							laterDay = format.format(laterDate);
							laterDay2 = format2.format(laterDate2);
							tempReplyVO.setProcTimeStr(laterDay2);
							tempReplyVO.setProcTime(laterDay);
							// Each part of the shifted procTime goes into a one-element list for
							// the year, month, day, hour and minute fields.
							ArrayList<String> ylist = new ArrayList<String>();
							ylist.add(tempReplyVO.getProcTime().substring(0,4));
							tempReplyVO.setSearchProcTimey(ylist);

							ArrayList<String> mlist = new ArrayList<String>();
							mlist.add(tempReplyVO.getProcTime().substring(4,6));
							tempReplyVO.setSearchProcTimem(mlist);

							ArrayList<String> dlist = new ArrayList<String>();
							dlist.add(tempReplyVO.getProcTime().substring(6,8));
							tempReplyVO.setSearchProcTimed(dlist);

							ArrayList<String> hlist = new ArrayList<String>();
							hlist.add(tempReplyVO.getProcTime().substring(8,10));
							tempReplyVO.setSearchProcTimeh(hlist);

							ArrayList<String> milist = new ArrayList<String>();
							milist.add(tempReplyVO.getProcTime().substring(10,12));
							tempReplyVO.setSearchProcTimemi(milist);
						}
					}
				}
				// Each entry is published under "boardReplyVO" followed by its officeRegDp.
				// Entries with the same officeRegDp overwrite one another, and the last one wins.
				// An entry whose office lookup found nothing is still added, but without codes or
				// lists.
				model.addAttribute("boardReplyVO"+tempReplyVO.getOfficeRegDp(), tempReplyVO);
			}

			model.addAttribute("officeVOList",officeVOList);
			// The request's own boardReplyVO keeps the plain key, separate from the numbered
			// entries.
			model.addAttribute("boardReplyVO",boardReplyVO);
			return "rfc3/cms/board/data/officeList2";
		}else{
			model.addAttribute("messageStr", egovMessageSource.getMessage("bbs.notPower"));
			return "rfc3/user/board/error";
		}
	}

	/**
	 * 일반행정 담당자 목록 팝업 actionScreen
	 * @param  boardReplyVO
	 * @param  boardSearchVO
	 * @param  request
	 * @param  response
	 * @param  model
	 * @return rfc3/cms/board/data/officeList.jsp
	 * @throws Exception
	 */
	@RequestMapping(value = {"/board/selectReplyOffice.*", "/schedule/selectReplyOffice.*"})
	public String selectReplyOffice(@ModelAttribute("boardReplyVO") BoardReplyVO boardReplyVO,
			@ModelAttribute("boardSearchVO") BoardSearchVO boardSearchVO,
			HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception{


		// The permission check runs before any lookup. On failure only the error message is put in
		// the model.
		if(!isGranted(request, response, boardReplyVO.getBoardId(), boardSearchVO.getMenuCd(), "ADMINISTRATION")){
			model.addAttribute("messageStr", egovMessageSource.getMessage("bbs.notPower"));
			return "rfc3/user/board/error";
		}

		String domainName = request.getServerName();
		int port = request.getServerPort();

		DomainVO domainVO = new DomainVO();
		domainVO.setDomain(domainName);
		domainVO.setPort(Integer.toString(port));

		domainVO = domainService.selectDomainSgroupId(domainVO);

		List<SiteGroupVO> siteGroupList = siteGroupService.selectAllSiteGroupList();
		model.addAttribute("siteGroupList",siteGroupList);

		List<OfficeVO> officeVOList = new ArrayList<OfficeVO>();
		if(domainVO != null){
			OfficeVO officeVO = new OfficeVO();

			officeVO.setSgroupId(domainVO.getSgroupId());
			officeVO.setOfficeDp(1);
			officeVOList = officeService.selectOfficeDpList(officeVO);
		}

		List<BoardReplyVO> boardReplyList = new ArrayList<BoardReplyVO>();
		boardReplyList =  boardService.selectBoardReplyOfficeList(boardReplyVO);

		for(BoardReplyVO tempReplyVO : boardReplyList){

			// An office missing for pcode leaves the entry unfilled, but it is still added to the
			// model below.
			OfficeVO tempOffice = officeService.selectOfficeListVO(tempReplyVO.getPcode());

			if(tempOffice != null){

				OfficeVO officeVO = new OfficeVO();
				if(tempOffice.getOfficeDp() == 1){
					tempReplyVO.setOfficeCode1(tempOffice.getOfficeCd());
					officeVO.setOfficeDp(2);
					officeVO.setOfficeParentCd(tempReplyVO.getOfficeCode1());
					tempReplyVO.setOfficeVOList2(officeService.selectOfficeDpList(officeVO));
				}
				else if(tempOffice.getOfficeDp() == 2){
					tempReplyVO.setOfficeCode1((tempOffice.getOfficeCd().substring(0, 4) + "000000000"));
					tempReplyVO.setOfficeCode2(tempOffice.getOfficeCd());


					OfficeVO officeVO1 = new OfficeVO();
					officeVO1.setOfficeCd((tempOffice.getOfficeCd().substring(0, 4) + "000000000"));
					officeVO1.setOfficeDp(1);
					tempReplyVO.setOfficeVOList1(officeService.selectOfficeDpAllList(officeVO1));


					officeVO.setOfficeDp(2);
					officeVO.setOfficeParentCd(tempReplyVO.getOfficeCode1());
					tempReplyVO.setOfficeVOList2(officeService.selectOfficeDpList(officeVO));
					officeVO.setOfficeDp(3);
					officeVO.setOfficeParentCd(tempReplyVO.getOfficeCode2());
					tempReplyVO.setOfficeVOList3(officeService.selectOfficeDpList(officeVO));
				}
				else if(tempOffice.getOfficeDp() == 3){
					tempReplyVO.setOfficeCode1((tempOffice.getOfficeCd().substring(0, 4) + "000000000"));
					tempReplyVO.setOfficeCode2((tempOffice.getOfficeCd().substring(0, 7) + "000000"));
					tempReplyVO.setOfficeCode3(tempOffice.getOfficeCd());

					officeVO.setOfficeDp(2);
					officeVO.setOfficeParentCd(tempReplyVO.getOfficeCode1());
					tempReplyVO.setOfficeVOList2(officeService.selectOfficeDpList(officeVO));
					officeVO.setOfficeDp(3);
					officeVO.setOfficeParentCd(tempReplyVO.getOfficeCode2());
					tempReplyVO.setOfficeVOList3(officeService.selectOfficeDpList(officeVO));
					officeVO.setOfficeDp(4);
					officeVO.setOfficeParentCd(tempReplyVO.getOfficeCode3());
					tempReplyVO.setOfficeVOList4(officeService.selectOfficeDpList(officeVO));
				}
				else if(tempOffice.getOfficeDp() == 4){
					tempReplyVO.setOfficeCode1((tempOffice.getOfficeCd().substring(0, 4) + "000000000"));
					tempReplyVO.setOfficeCode2((tempOffice.getOfficeCd().substring(0, 7) + "000000"));
					tempReplyVO.setOfficeCode3((tempOffice.getOfficeCd().substring(0, 10) + "000"));
					tempReplyVO.setOfficeCode4(tempOffice.getOfficeCd());

					officeVO.setOfficeDp(2);
					officeVO.setOfficeParentCd(tempReplyVO.getOfficeCode1());
					tempReplyVO.setOfficeVOList2(officeService.selectOfficeDpList(officeVO));
					officeVO.setOfficeDp(3);
					officeVO.setOfficeParentCd(tempReplyVO.getOfficeCode2());
					tempReplyVO.setOfficeVOList3(officeService.selectOfficeDpList(officeVO));
					officeVO.setOfficeDp(4);
					officeVO.setOfficeParentCd(tempReplyVO.getOfficeCode3());
					tempReplyVO.setOfficeVOList4(officeService.selectOfficeDpList(officeVO));
				}
				if(tempReplyVO.getProcTime() != null && !tempReplyVO.getProcTime().equals("")){
					// Unlike extendedTreatment, the stored procTime is split as is, with no 7-day
					// shift.
					if(tempReplyVO.getProcTime().length() == 12){

						ArrayList<String> ylist = new ArrayList<String>();
						ylist.add(tempReplyVO.getProcTime().substring(0,4));
						tempReplyVO.setSearchProcTimey(ylist);

						ArrayList<String> mlist = new ArrayList<String>();
						mlist.add(tempReplyVO.getProcTime().substring(4,6));
						tempReplyVO.setSearchProcTimem(mlist);

						ArrayList<String> dlist = new ArrayList<String>();
						dlist.add(tempReplyVO.getProcTime().substring(6,8));
						tempReplyVO.setSearchProcTimed(dlist);

						ArrayList<String> hlist = new ArrayList<String>();
						hlist.add(tempReplyVO.getProcTime().substring(8,10));
						tempReplyVO.setSearchProcTimeh(hlist);

						ArrayList<String> milist = new ArrayList<String>();
						milist.add(tempReplyVO.getProcTime().substring(10,12));
						tempReplyVO.setSearchProcTimemi(milist);
					}
				}
			}
			model.addAttribute("boardReplyVO"+tempReplyVO.getOfficeRegDp(), tempReplyVO);
		}

		model.addAttribute("officeVOList",officeVOList);
		model.addAttribute("boardReplyVO",boardReplyVO);
		return "rfc3/cms/board/data/officeList";
	}




}
