package egovframework.rfc3.office.service;

import egovframework.rfc3.office.vo.EminwonOfficeVO;
import egovframework.rfc3.office.vo.OfficeVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.jws.WebParam;
import javax.jws.WebService;

import org.springframework.ui.ModelMap;

@WebService
public interface OfficeService {

	/**
	 * 전체 목록 카운트
	 * @param officeVO
	 * @return
	 * @throws Exception
	 */
	public int selectOfficeListTotCnt(@WebParam(name="officeVO")OfficeVO officeVO) throws Exception;

	/**
	 * 실국부 전체 목록 리스트
	 * @param officeVO
	 * @return
	 * @throws Exception
	 */
	public List<OfficeVO> selectOfficeList(@WebParam(name="officeVO")OfficeVO officeVO) throws Exception;
	
	/**
	 * 새올 전체 목록 카운트
	 * @param officeVO
	 * @return
	 * @throws Exception
	 */
	public int selectOfficeListTotCntSaeol(@WebParam(name="officeVO")OfficeVO officeVO) throws Exception;

	/**
	 * 새올 실국부 전체 목록 리스트
	 * @param officeVO
	 * @return
	 * @throws Exception
	 */
	public List<OfficeVO> selectOfficeListSaeol(@WebParam(name="officeVO")OfficeVO officeVO) throws Exception;
	
	
	/**
	 * 새올 전체 목록 카운트(V2)
	 * @param officeVO
	 * @return
	 * @throws Exception
	 */
	public int selectOfficeListTotCntSaeol2(@WebParam(name="officeVO")OfficeVO officeVO) throws Exception;

	/**
	 * 새올 실국부 전체 목록 리스트(V2)
	 * @param officeVO
	 * @return
	 * @throws Exception
	 */
	public List selectOfficeListSaeol2(@WebParam(name="officeVO")OfficeVO officeVO) throws Exception;
	

	/**
	 * 사용 중 및 노출 중인 사용 목록
	 * @param officeVO
	 * @return
	 * @throws Exception
	 */
	public List<OfficeVO> selectOfficeVoList(@WebParam(name="officeVO")OfficeVO officeVO) throws Exception;


	/**
	 * 회원등록 셀렉트 정보 등록
	 * @param officeVO
	 * @return
	 * @throws Exception
	 */
	public int insertOffice(@WebParam(name="officeVO")OfficeVO officeVO) throws Exception;


	/**
	 * 실국부 정보 삭제
	 * @param officeVO
	 * @throws Exception
	 */
	public void deleteOffice(@WebParam(name="officeVO")OfficeVO officeVO) throws Exception;


	/**
	 * 실국부 정보 리스트 카운트
	 * @param officeCd
	 * @return
	 * @throws Exception
	 */
	public int selectOfficeDpCnt(@WebParam(name="officeCd")String officeCd) throws Exception;


	/**
	 * 실국부 정보 리스트
	 * @param officeVO
	 * @return
	 * @throws Exception
	 */
	public List<OfficeVO> selectOfficeDpList(@WebParam(name="officeVO")OfficeVO officeVO) throws Exception;


	/**
	 * 실국부 정보 리스트
	 * @param officeVO
	 * @return
	 * @throws Exception
	 */
	public List<OfficeVO> selectOfficeDpAllList(@WebParam(name="officeVO")OfficeVO officeVO) throws Exception;


	/**
	 * 실국부 정보 리스트
	 * @param officeCd
	 * @return
	 * @throws Exception
	 */
	public List<OfficeVO> selectOfficeAllList(@WebParam(name="officeCd")String officeCd) throws Exception;
	
	
	/**
	 * 셀렉트 박스 구간 부서 정보 조회
	 * @param officeDp
	 * @param officeCd
	 * @return
	 * @throws Exception
	 */
	public List<OfficeVO> officeDwrDpList(@WebParam(name="officeDp")int officeDp, @WebParam(name="officeCd")String officeCd) throws Exception;


	/**
	 * 부서 구분(콜센터)
	 * @param officeCd
	 * @return
	 * @throws Exception
	 */
	public OfficeVO selectOfficeListVO(@WebParam(name="officeCd")String officeCd) throws Exception;


	/**
	 * 해당 부서명 정보 조회
	 * @param officeVO
	 * @return
	 * @throws Exception
	 */
	public OfficeVO getOfficeListVO(@WebParam(name="officeVO")OfficeVO officeVO) throws Exception;


	/**
	 * 부서 정보 변경
	 * @param officeVO
	 * @throws Exception
	 */
	public void updateOffice(@WebParam(name="officeVO")OfficeVO officeVO) throws Exception;

	/**
	 * 새울 변동 부서 정보 변경
	 * @param officeVO
	 * @throws Exception
	 */
	public void updateOfficeSaeolSaengjeongSync(@WebParam(name="officeVO")OfficeVO officeVO) throws Exception;

	
	/**
	 * 부서 교체
	 * @param officeVO
	 * @throws Exception
	 */
	public void updateOfficeReplace(@WebParam(name="officeVO")OfficeVO officeVO) throws Exception;


	/**
	 * 부서 정보 사용 유무(새울)
	 * @param officeVO
	 * @throws Exception
	 */
	public void updateOfficeIsUse(@WebParam(name="officeVO")OfficeVO officeVO) throws Exception;


	/**
	 * 베타(2.0)메뉴 상급 구분 조회
	 * @param officeVO
	 * @return
	 * @throws Exception
	 */
	public List<OfficeVO> selectOfficeDpGroupList(@WebParam(name="officeVO")OfficeVO officeVO) throws Exception;


	/**
	 * 베타(2.0)메뉴 하급 구분 조회
	 * @param officeDp
	 * @param sgroup
	 * @return
	 * @throws Exception
	 */
	public List<OfficeVO> selectOfficeSgroupList(@WebParam(name="officeDp")int officeDp, @WebParam(name="sgroup")String sgroup) throws Exception;


	/**
	 * 베타(2.0)메뉴 하급 구분 조회
	 * @param sgroupId
	 * @return
	 * @throws Exception
	 */
	public List<OfficeVO> selectOfficeSgroupListAsc(@WebParam(name="sgroupId")String sgroupId) throws Exception;


	/**
	 * 베타(2.0)메뉴 상위 부서 코드 조회
	 * @param officeCd
	 * @return
	 * @throws Exception
	 */
	public List<String> selectOfficeParentOfficeCdList(@WebParam(name="officeCd")String officeCd) throws Exception;


	/**
	 * 베타(2.0)메뉴 하급 구분 조회(해당 부서 조회)
	 * @param officeDp
	 * @param sgroup
	 * @return
	 * @throws Exception
	 */
	public List<OfficeVO> selectNotOfficeSgroupList(@WebParam(name="officeDp")int officeDp, @WebParam(name="sgroup")String sgroup) throws Exception;
	
	/**
	 * 셀렉트 박스 구간 부서 정보 조회(해당 부서 제외)
	 * @param officeDp
	 * @param officeCd
	 * @return
	 * @throws Exception
	 */
	public List<OfficeVO> notOfficeDwrDpList(@WebParam(name="officeDp")int officeDp, @WebParam(name="officeCd")String officeCd) throws Exception;
	
	/**
	 * 메신저 부서 정보 조회
	 * @param officeVO
	 * @return
	 * @throws Exception
	 */
	public List<OfficeVO> selectOfficeMessengerList(@WebParam(name="officeVO")OfficeVO officeVO) throws Exception;
	
	/**
	 * 구름톡 부서 정보
	 * @param officeVO
	 * @return
	 * @throws Exception
	 */
	public List<OfficeVO> selectOfficeJsonList(@WebParam(name="officeVO")OfficeVO officeVO) throws Exception;
	
	/**
	 * 해당 부서 정보 조회
	 * @param officeVO
	 * @return
	 * @throws Exception
	 */
	public List<OfficeVO> selectOfficeSingleList(@WebParam(name="officeVO")OfficeVO officeVO) throws Exception;
	
	/**
	 * 웹 서비스 요청 시 부서 정보 조회
	 * @param officeVO
	 * @return
	 * @throws Exception
	 */
	public List<OfficeVO> selectOfficeListAll(@WebParam(name="officeVO")OfficeVO officeVO) throws Exception;
	
	
	/**
	 * 전체 리스트 조회
	 * @param officeVO
	 * @return
	 * @throws Exception
	 */
	public List<OfficeVO> selectDpOfficeList(@WebParam(name="officeVO")OfficeVO officeVO) throws Exception;
	
	/**
	 * 메뉴코드별로 중복 구분 처리 된 메뉴 조회 (SG_GUBUN)
	 * @param officeDp
	 * @param sgroup
	 * @param menuCd
	 * @return
	 * @throws Exception
	 */
	public List<OfficeVO> selectNotOfficeSgroupListJson(@WebParam(name="officeDp")int officeDp, @WebParam(name="sgroup")String sgroup, @WebParam(name="menuCd")String menuCd) throws Exception;
	
	/**
	 * 공통이음 신청 동 리스트 
	 * @param officeCd
	 * @return
	 * @throws Exception
	 */
	public List<OfficeVO> selectOfficeEminwonList(@WebParam(name="officeCd")String officeCd) throws Exception;
	
	/**
	 * 새올 인사발령 정보
	 * @param officeVO
	 * @param mode
	 * @throws Exception
	 */
	public ArrayList<HashMap<String, String>> saeolSaengjeongData(@WebParam(name="officeVO")OfficeVO officeVO, @WebParam(name="mode")ModelMap mode) throws Exception;
	
	
	/**
	 * 새울 인새발령 파일 업로드
	 * @param officeVO
	 * @param mode
	 * @return
	 * @throws Exception
	 */
	public ArrayList<HashMap<String, String>> saeolSaengjeongFileData(@WebParam(name="officeVO")OfficeVO officeVO,@WebParam(name="mode")ModelMap mode)throws Exception;
	
	/**
	 * 조직도 전체 부서 리스트로 부서 조회 
	 * @param officeVO
	 * @return
	 * @throws Exception
	 */
	public List<OfficeVO> getOfficeTopList(@WebParam(name="officeVO")OfficeVO officeVO) throws Exception;


	/**
	 * 실제부서명 조회 
	 * @param officeCd
	 * @return
	 * @throws Exception
	 */
	public String selectOfficeRealCode(@WebParam(name="officeCd")String officeCd) throws Exception;

	/**
	 * 실국별 동, 해당부서 리스트 출력 
	 * @param realCode
	 * @return
	 * @throws Exception
	 */
	public List<OfficeVO> getOfficeRealList(@WebParam(name="realCode")String realCode) throws Exception;


	/**
	 * 공통 이음 연동 부서 목록 조회
	 * @param officeVO
	 * @return
	 * @throws Exception
	 */
	public List<EminwonOfficeVO> selectOfficeContentsList(@WebParam(name="officeVO")OfficeVO officeVO) throws Exception;

	
	/**
	 * 새올 정보 연동
	 * @param officeVO
	 * @param mode
	 * @return
	 * @throws Exception
	 */
	public String saeolSaengjeongSync(@WebParam(name="officeVO")OfficeVO officeVO, ModelMap mode) throws Exception;
	
	/**
	 * 부서 업무 요약목록 생성
	 * @param officeVO
	 * @param modelMap
	 * @return
	 * @throws Exception
	 */
	int onnaraDataList(OfficeVO officeVO, ModelMap modelMap) throws Exception;
	
	/**
	 * 부서번호 null처리 위한 삭제 쿼리문
	 * @param eminwonOfficeVO
	 * @throws Exception
	 */
	public void deleteEminwonFileList(EminwonOfficeVO eminwonOfficeVO)throws Exception;
	
	/*
	 * 신청부서 선택
	 * @param officeCd
	 * @return
	 * @throws Exception
	 */
	public OfficeVO selectOnnaraOfficeList(String officeCd)throws Exception;
	
	/*
	 * 포털 부서 정보 수정
	 * @param officeCd
	 * @throws Exception
	 */
	public void updatePortalOffice(OfficeVO officeCd)throws Exception;

}
