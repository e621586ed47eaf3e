package egovframework.rfc3.office.web;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.iam.security.userdetails.util.EgovUserDetailsHelper;
import egovframework.rfc3.iam.service.SiteGroupService;
import egovframework.rfc3.iam.vo.SiteGroupVO;
import egovframework.rfc3.login.vo.SessionVO;
import egovframework.rfc3.office.service.OfficeService;
import egovframework.rfc3.office.vo.OfficeVO;
import egovframework.rte.psl.dataaccess.util.EgovMap;
import egovframework.rte.ptl.mvc.tags.ui.pagination.PaginationInfo;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.SessionAttributes;

/**
 * Controller that copies the department tree from the Saeol source into the office table. It
 * previews the tree first, then registers it, keeping SessionVO in the session.
 */
@Controller
@SessionAttributes(types = SessionVO.class)
public class OfficeController {
	/** OfficeService */
	@Resource(name = "OfficeService")
	private OfficeService officeService;

	/** SiteGroupService */
	@Resource(name = "SiteGroupService")
	private SiteGroupService siteGroupService;

	/** EgovMessageSource */
	@Resource(name = "egovMessageSource")
	EgovMessageSource egovMessageSource;

	protected Log log = LogFactory.getLog(this.getClass());


	/**
	 * 세올 시스템 부서(그룹) 연동
	 * 
	 * @param request
	 * @param response
	 * @param officeVO
	 * @param model
	 * @return
	 * @throws Exception
	 */
	@RequestMapping("/iam/office/writeSaeol.sko")
	public String viewSaeol(final HttpServletRequest request, final HttpServletResponse response, @ModelAttribute("OfficeVO") OfficeVO officeVO, ModelMap model) throws Exception {

		// Stays null when the user has none of the three roles, so the view gets a null
		// sgroupList.
		List<SiteGroupVO> sgroupList = null;
		if (EgovUserDetailsHelper.isRoleAdmin()) {
			// An empty filter is passed for administrators, while the other roles are limited to
			// their own site group.
			sgroupList = siteGroupService.selectAllSiteGroupList("");
			officeVO.setSgroupId(officeVO.getSgroupId());
		} else if (EgovUserDetailsHelper.isRoleSym()) {
			sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
			officeVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
		} else if (EgovUserDetailsHelper.isRole("ROLE_RESTRICTED")) {
			sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
			officeVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
		}
		List<EgovMap> list11 = new ArrayList<EgovMap>();
		List<EgovMap> list22 = new ArrayList<EgovMap>();
		List<EgovMap> list33 = new ArrayList<EgovMap>();

		// (DB 방식) true, (파일 방식) false
		String eminwonisDB = "true";
		// The configured value replaces the "true" default. Only the exact text "true" selects the
		// DB query; anything else reads from the file source.
		eminwonisDB = egovMessageSource.getMessage("Globals.eminwon.isDB");

		// 조건 데이터 조회
		HashMap<String, ArrayList<HashMap<String, String>>> map = new HashMap<String, ArrayList<HashMap<String, String>>>();
		ArrayList<HashMap<String, String>> data;
		if (eminwonisDB.equals("true")) {
			data = officeService.saeolSaengjeongData(officeVO, model);
		} else {
			data = officeService.saeolSaengjeongFileData(officeVO, model);
		}
		// Every query below carries this map under "condition", so the same source data drives all
		// three levels.
		map.put("condition", data);
		// sidList is a comma-separated list of top-level department codes. A null or empty value
		// skips the lookup and leaves all three lists empty.
		if (officeVO.getSidList() != null && !officeVO.getSidList().equals("")) {
			String[] sidList = officeVO.getSidList().split(",");

			if (officeVO.getSidList().length() > 0) {
				int totCnt = officeVO.getSidList().length();
				PaginationInfo paginationInfo = new PaginationInfo();
				paginationInfo.setCurrentPageNo(officeVO.getPageIndex());

				if (totCnt == 0) {
					paginationInfo.setRecordCountPerPage(officeVO.getPageUnit());
				} else {
					paginationInfo.setRecordCountPerPage(50);
				}
				paginationInfo.setPageSize(officeVO.getPageSize());

				officeVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
				officeVO.setLastIndex(paginationInfo.getLastRecordIndex());
				officeVO.setRecordCountPerPage(paginationInfo.getRecordCountPerPage());

				paginationInfo.setTotalRecordCount(totCnt);

				// When the requested page is past the last page, it is clamped to the last page
				// and the first index is recomputed from it.
				if (paginationInfo.getCurrentPageNo() > paginationInfo.getTotalPageCount()) {
					officeVO.setPageIndex(paginationInfo.getTotalPageCount());
					paginationInfo.setCurrentPageNo(paginationInfo.getTotalPageCount());
					officeVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
				}

				model.addAttribute("paginationInfo", paginationInfo);

				for (String dmMberSid : sidList) {
					// Each code must parse as a long, so a non-numeric entry throws and aborts the
					// request. Zero or negative codes are skipped.
					if (Long.parseLong(dmMberSid) > 0) {

						// 1차 조회
						OfficeVO vo1 = new OfficeVO();
						vo1.setMap(map);
						vo1.setDepcode(dmMberSid);
						vo1.setFirstIndex(0);
						// At most one row is fetched by depcode, and only a single match is kept
						// as a top-level department.
						vo1.setRecordCountPerPage(1);
						List list1 = officeService.selectOfficeListSaeol2(vo1);

						if (list1 != null && list1.size() > 0 && list1.size() < 2) {
							EgovMap record1 = (EgovMap) list1.get(0);

							if (record1 != null) {
								list11.add(record1);

								// 2차 조회
								OfficeVO vo2 = new OfficeVO();
								vo2.setMap(map);
								vo2.setUprcode(dmMberSid);
								vo2.setFirstIndex(0);
								// Direct children are looked up by uprcode, capped at 100 rows per
								// parent. Grandchildren use the same cap.
								vo2.setRecordCountPerPage(100);
								List list2 = officeService.selectOfficeListSaeol2(vo2);

								if (list2 != null && list2.size() > 0) {
									for (int k = 0; k < list2.size(); k++) {
										EgovMap record2 = (EgovMap) list2.get(k);
										System.out.println("***********************************" + record2.get("depcode") + "***********************************");
										if (record2 != null) {
											list22.add(record2);

											// 3차 조회
											OfficeVO vo3 = new OfficeVO();
											vo3.setMap(map);
											// A third-level lookup is made for each second-level
											// row, keyed by that row's depcode.
											vo3.setUprcode((String) record2.get("depcode"));
											vo3.setFirstIndex(0);
											vo3.setRecordCountPerPage(100);
											List list3 = officeService.selectOfficeListSaeol2(vo3);

											if (list3 != null && list3.size() > 0) {
												for (int h = 0; h < list3.size(); h++) {
													EgovMap record3 = (EgovMap) list3.get(h);
													if (record3 != null) {
														list33.add(record3);
													}
												}
											}

										}
									}
								}
							}
						}
					}
				}
			}
		}

		System.out.println("22:::::::::::" + list33.size());
		model.addAttribute("sgroupList", sgroupList);
		model.addAttribute("officeVO", officeVO);
		model.addAttribute("list11", list11);
		model.addAttribute("list22", list22);
		model.addAttribute("list33", list33);

		return "rfc3/iam/office/writeSaeol";
	}

	/**
	 * 세올 시스템 부서(그룹) 연동 (실제 적용)
	 * 
	 * @param request
	 * @param response
	 * @param officeVO
	 * @param model
	 * @return
	 * @throws Exception
	 */
	@RequestMapping("/iam/office/writeSaeolAct.sko")
	public String writeSaeolAct(final HttpServletRequest request, final HttpServletResponse response, @ModelAttribute("OfficeVO") OfficeVO officeVO, ModelMap model) throws Exception {

		// Registration is refused when no target site group is configured. alertReturn writes the
		// response, so null is returned to skip view rendering.
		String sgroupId = egovMessageSource.getMessage("Globals.Saeol.sgroupId");
		if (sgroupId == null || sgroupId.equals("")) {
			egovMessageSource.alertReturn("sgroupId 가 설정되어있지 않습니다.", response, "history.back(-1)");
			return null;
		}

		// true 는 온나라(SITE_CD) 기준 조직도 등록, 그 외는 세올 기준 조직도 등록
		String office_sort = "false";
		// A missing key throws, which falls back to "false" (Saeol-based tree).
		try {
			office_sort = egovMessageSource.getMessage("Globals.Saeol.onnara.sort");
		} catch (Exception ex) {
			office_sort = "false";
		}

		// SITE_CD 기준 조직도 등록시 officeCd 값 필수로 설정함.
		if (office_sort.equals("true") || office_sort == "true") {
			String officeCd = officeVO.getOfficeCd();
			if (officeVO.getOfficeCd() == null || officeCd.equals("")) {
				egovMessageSource.alertReturn("officeCd 가 설정되어있지 않습니다.", response, "history.back(-1)");
				return null;
			}
		}

		/////////////////////////////////////////////////////////////
		// 옵션처리

		// true 가 아니면 요청의 officeCd 를 1차 조직도 등록에 사용
		String Saeol_onnara_isCheck = "true";
		try {
			Saeol_onnara_isCheck = egovMessageSource.getMessage("Globals.Saeol.onnara.isCheck");
		} catch (Exception ex) {
			Saeol_onnara_isCheck = "true";
		}

		/////////////////////////////////////////////////////////////////////
		// 세션에 저장된 검색 데이터를 가져옴
		List<EgovMap> list11 = null;
		List<EgovMap> list22 = null;
		List<EgovMap> list33 = null;

		// The three lists are read from the session under these exact names. If list11 is absent
		// or empty, nothing is registered and the method returns "".
		HttpSession session = request.getSession(true);
		if (session != null) {
			list11 = (List<EgovMap>) session.getAttribute("list11");
			list22 = (List<EgovMap>) session.getAttribute("list22");
			list33 = (List<EgovMap>) session.getAttribute("list33");
		}

		////////////////////////////////////////
		// 세올 시스템 부서(그룹) 연동 이후 반드시 세션 삭제
		try {
			// Any exception inside, including parseInt on a blank deptrank, stops the whole loop.
			// The catch below only clears the session, so departments already inserted stay
			// inserted.
			if (list11 != null && list11.size() > 0) {
				for (EgovMap row1 : list11) { // 1차 등록하기 위한 데이터

					// General level 부서
					String rnum = row1.get("rnum") == null ? "" : row1.get("rnum").toString();
					String deptId1 = row1.get("depcode") == null ? "" : row1.get("depcode").toString();
					String deptName1 = row1.get("depcodenm") == null ? "" : row1.get("depcodenm").toString();
					String uprcode = row1.get("uprcode") == null ? "" : row1.get("uprcode").toString();
					String moddt = row1.get("moddt") == null ? "" : row1.get("moddt").toString();
					String seq1 = row1.get("deptrank") == null ? "" : row1.get("deptrank").toString();
					String useyn = row1.get("useyn") == null ? "" : row1.get("useyn").toString();

					OfficeVO officeVO1 = null;
					// 조직도 등록
					if (!deptId1.equals("")) {
						// In Saeol mode, depths 1 to 3 are used. In SITE_CD mode, every level
						// moves one deeper (2 to 4), under the officeCd from the request.
						if (office_sort != "true" && !office_sort.equals("true")) {
							if (Saeol_onnara_isCheck != "true" && !Saeol_onnara_isCheck.equals("true")) {
								officeVO1 = makeRfcOffice(sgroupId, deptId1, deptName1, Integer.parseInt(seq1), 1, officeVO.getOfficeCd()); // 세올 등록

							} else {
								officeVO1 = makeRfcOffice(sgroupId, deptId1, deptName1, Integer.parseInt(seq1), 1, ""); // 세올 등록

							}
						} else {
							officeVO1 = makeRfcOfficeOnnara(sgroupId, deptId1, deptName1, Integer.parseInt(seq1), 2, officeVO.getOfficeCd()); // SITE_CD(온나라) 등록

						}
					}

					if (officeVO1 != null) {
						///////////////////////////
						// 하부 조직도 등록하기 위한 데이터

						System.out.println("list22.size() :: " + list22.size());
						System.out.println("list22 :: " + list22);

						System.out.println("list22.size() :: " + list22.size());
						System.out.println("list22 :: " + list22);

						if (list22 != null && list22.size() > 0) {
							for (EgovMap row2 : list22) {
								System.out.println("~~~출력~~~");
								// GroupSublevel level 부서
								String rnum2 = row2.get("rnum") == null ? "" : row2.get("rnum").toString();
								String deptId2 = row2.get("depcode") == null ? "" : row2.get("depcode").toString();
								String deptName2 = row2.get("depcodenm") == null ? "" : row2.get("depcodenm").toString();
								String uprcode2 = row2.get("uprcode") == null ? "" : row2.get("uprcode").toString();
								String moddt2 = row2.get("moddt") == null ? "" : row2.get("moddt").toString();
								String seq2 = row2.get("deptrank") == null ? "" : row2.get("deptrank").toString();
								String useyn2 = row2.get("useyn") == null ? "" : row2.get("useyn").toString();

								System.out.println("uprcode2 :: uprcode2: ::" + uprcode2);

								if (uprcode2 != null && !uprcode2.equals("")) {
									// A second-level row is registered only under the top-level
									// row whose depcode equals its uprcode. The whole list22 is
									// rescanned for each top-level row.
									if (deptId1.equals(uprcode2)) {
										System.out.println("2차 등록값");
										OfficeVO officeVO2 = null;
										if (office_sort != "true" && !office_sort.equals("true")) {
											System.out.println("과별 조직도 등록");
											// The parent code is the one just generated for
											// officeVO1, not the source depcode, so children
											// follow the new code layout.
											officeVO2 = makeRfcOffice(sgroupId, deptId2, deptName2, Integer.parseInt(seq2), 2, officeVO1.getOfficeCd()); // 세올 등록

										} else {
											System.out.println("단일 조직도 등록");
											officeVO2 = makeRfcOfficeOnnara(sgroupId, deptId2, deptName2, Integer.parseInt(seq2), 3, officeVO1.getOfficeCd()); // SITE_CD(온나라) 등록
										}
										// Third-level rows are matched the same way, by uprcode
										// against this second-level depcode.
										if (officeVO2 != null && list33 != null && list33.size() > 0) { // 2차 등록값
											for (EgovMap row3 : list33) {

												// details level 부서
												String rnum3 = row3.get("rnum") == null ? "" : row3.get("rnum").toString();
												String deptId3 = row3.get("depcode") == null ? "" : row3.get("depcode").toString();
												String deptName3 = row3.get("depcodenm") == null ? "" : row3.get("depcodenm").toString();
												String uprcode3 = row3.get("uprcode") == null ? "" : row3.get("uprcode").toString();
												String moddt3 = row3.get("moddt") == null ? "" : row3.get("moddt").toString();
												String seq3 = row3.get("deptrank") == null ? "" : row3.get("deptrank").toString();
												String useyn3 = row3.get("useyn") == null ? "" : row3.get("useyn").toString();

												System.out.println("uprcode3*************************" + uprcode3 + "");

												if (uprcode3 != null && !uprcode3.equals("")) {
													System.out.println("deptId2*************************" + deptId2 + "");
													System.out.println("uprcode3*************************" + uprcode3 + "");
													if (deptId2.equals(uprcode3)) {
														OfficeVO officeVO3 = null;
														if (office_sort != "true" && !office_sort.equals("true")) {
															officeVO3 = makeRfcOffice(sgroupId, deptId3, deptName3, Integer.parseInt(seq3), 3, officeVO2.getOfficeCd()); // 세올 등록

														} else {
															officeVO3 = makeRfcOfficeOnnara(sgroupId, deptId3, deptName3, Integer.parseInt(seq3), 4, officeVO2.getOfficeCd()); // SITE_CD(온나라) 등록
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}

				// The lists are removed on every path, so a repeated submit does not register the
				// same tree again.
				if (session != null) {
					session.removeAttribute("list11");
					session.removeAttribute("list22");
					session.removeAttribute("list33");
				}
				// The success script closes the popup and reloads the opener, which replaces a
				// view.
				egovMessageSource.alertReturn("조직도 동기화가 성공적으로 이루어졌습니다.", response, "self.close(); opener.location.reload();");
				return null;
			} else {
				if (session != null) {
					session.removeAttribute("list11");
					session.removeAttribute("list22");
					session.removeAttribute("list33");
				}
			}
		} catch (Exception e) {
			if (session != null) {
				session.removeAttribute("list11");
				session.removeAttribute("list22");
				session.removeAttribute("list33");
			}
		}

		// Reached when there was nothing to register or an exception was caught.
		return "";
	}

	/**
	 * 세올 시스템 부서(그룹) 연동
	 * 
	 * @param sgroupId
	 * @param deptId
	 * @param deptName
	 * @param seq
	 * @param depth
	 * @param officeCd
	 * @return
	 * @throws Exception
	 */
	public OfficeVO makeRfcOffice(String sgroupId, String deptId, String deptName, int seq, int depth, String officeCd) throws Exception {
		OfficeVO viewVO = new OfficeVO();

		OfficeVO officeVO = new OfficeVO();
		officeVO.setSgroupId(sgroupId);
		try {
			// 1차 조직도
			if (depth == 1) {
				OfficeVO vo1 = new OfficeVO();
				vo1.setOfficeDp(1);
				vo1.setOfficeCd("");
				// Level 1 ignores the officeCd argument and searches with an empty code.
				List<OfficeVO> officeVOList = officeService.getOfficeTopList(vo1);
				if (officeVOList != null && officeVOList.size() > 0) {
					viewVO = officeVOList.get(0);
					// The code of the first row returned is incremented in its first 4 digits. For
					// example, 1003000000000 becomes 1004000000000.
					int code = Integer.parseInt(viewVO.getOfficeCd().substring(0, 4)) + 1;
					officeVO.setOfficeCd(code + "000000000");
				} else {
					// With no existing level-1 row, numbering starts at 1000.
					officeVO.setOfficeCd("1000000000000");
				}
				officeVO.setOfficeParentCd("0");
				officeVO.setOfficeNm(deptName);
				officeVO.setOfficeSortIx(seq);
				officeVO.setOfficeDp(1);
			}

			// 2차 조직도
			else if (depth == 2) {
				OfficeVO vo2 = new OfficeVO();
				vo2.setOfficeDp(2);
				vo2.setOfficeCd(officeCd);
				List<OfficeVO> officeVOList = officeService.getOfficeTopList(vo2);

				officeVO.setOfficeParentCd(officeCd);
				officeVO.setOfficeNm(deptName);
				officeVO.setOfficeSortIx(seq);
				officeVO.setOfficeDp(2);

				if (officeVOList != null && officeVOList.size() > 0) {
					viewVO = officeVOList.get(0);
					// The 3-digit level-2 segment of the first row returned is incremented and
					// zero-padded. For example, 1004012000000 becomes 1004013000000.
					int code = Integer.parseInt(viewVO.getOfficeCd().substring(4, 7)) + 1;
					String tmp_code = viewVO.getOfficeCd().substring(0, 4);

					if (code < 10) {
						officeVO.setOfficeCd(tmp_code + "00" + String.valueOf(code) + "000000");
					} else if (code >= 10 && code < 100) {
						officeVO.setOfficeCd(tmp_code + "0" + String.valueOf(code) + "000000");
					} else if (code >= 100 && code < 1000) {
						officeVO.setOfficeCd(tmp_code + String.valueOf(code) + "000000");
					} else {
						// A segment can hold only up to 999. This exception is caught below, so
						// the caller gets a VO with no officeCd set.
						throw new Exception("error.officeCd_2.extra");
					}
				} else {
					// This is the first child under the parent. For example, parent 1004000000000
					// gives 1004001000000.
					officeVO.setOfficeCd(officeCd.substring(0, 4) + "001" + "000000");
				}
			}

			// 3차 조직도
			else if (depth == 3) {
				OfficeVO vo3 = new OfficeVO();
				vo3.setOfficeDp(3);
				vo3.setOfficeCd(officeCd);
				List<OfficeVO> officeVOList = officeService.getOfficeTopList(vo3);
				officeVO.setOfficeParentCd(officeCd);
				officeVO.setOfficeNm(deptName);
				officeVO.setOfficeSortIx(seq);
				officeVO.setOfficeDp(3);

				if (officeVOList != null && officeVOList.size() > 0) {
					viewVO = officeVOList.get(0);
					// Level 3 uses digits 7 to 9. For example, 1004013005000 becomes
					// 1004013006000.
					int code = Integer.parseInt(viewVO.getOfficeCd().substring(7, 10)) + 1;
					String tmp_code = viewVO.getOfficeCd().substring(0, 7);

					if (code < 10) {
						officeVO.setOfficeCd(tmp_code + "00" + String.valueOf(code) + "000");
					} else if (code >= 10 && code < 100) {
						officeVO.setOfficeCd(tmp_code + "0" + String.valueOf(code) + "000");
					} else if (code >= 100 && code < 1000) {
						officeVO.setOfficeCd(tmp_code + String.valueOf(code) + "000");
					} else {
						throw new Exception("error.officeCd_3.extra");
					}
				} else {
					officeVO.setOfficeCd(officeCd.substring(0, 7) + "001" + "000");
				}
			}

			// 4차 조직도
			else if (depth == 4) {
				OfficeVO vo4 = new OfficeVO();
				vo4.setOfficeDp(4);
				vo4.setOfficeCd(officeCd);
				List<OfficeVO> officeVOList = officeService.getOfficeTopList(vo4);
				officeVO.setOfficeParentCd(officeCd);
				officeVO.setOfficeNm(deptName);
				officeVO.setOfficeSortIx(seq);
				officeVO.setOfficeDp(4);

				if (officeVOList != null && officeVOList.size() > 0) {
					viewVO = officeVOList.get(0);
					// Level 4 uses the last three digits, 10 to 12.
					int code = Integer.parseInt(viewVO.getOfficeCd().substring(10, 13)) + 1;
					String tmp_code = viewVO.getOfficeCd().substring(0, 10);

					if (code < 10) {
						officeVO.setOfficeCd(tmp_code + "00" + String.valueOf(code));
					} else if (code >= 10 && code < 100) {
						officeVO.setOfficeCd(tmp_code + "0" + String.valueOf(code));
					} else if (code >= 100 && code < 1000) {
						officeVO.setOfficeCd(tmp_code + String.valueOf(code));
					} else {
						throw new Exception("error.officeCd_4.extra");
					}
				} else {
					officeVO.setOfficeCd(officeCd.substring(0, 10) + "001");
				}
			}

			// The source department code is kept as officeRealCode alongside the generated code.
			officeVO.setOfficeRealCode(deptId);
			officeVO.setRegister_dt(new Date());
			officeService.insertOffice(officeVO);

		} catch (Exception e) {
			// The failure is only logged at info level and is not rethrown.
			log.info(e);
		}

		return officeVO;
	}

}
