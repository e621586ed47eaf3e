package egovframework.rfc3.office.service;

import egovframework.rfc3.office.vo.EminwonOfficePortVO;
import egovframework.rfc3.office.vo.OfficePartVO;
import egovframework.rfc3.office.vo.OfficeVO;

import java.util.HashMap;
import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

import org.springframework.ui.ModelMap;

@WebService
public interface OfficePartService {


	/**
	 * 담당업무 전체 카운트 조회
	 * @param officePartVO
	 * @return
	 * @throws Exception
	 */
	public int selectOfficePartListTotCnt(@WebParam(name="officePartVO")OfficePartVO officePartVO) throws Exception;

	/**
	 * 담당업무 전체 리스트 조회
	 * @param officePartVO
	 * @return
	 * @throws Exception
	 */
	public List<OfficePartVO> selectOfficePartList(@WebParam(name="officePartVO")OfficePartVO officePartVO) throws Exception;

	/**
	 * 담당업무 출력
	 * @param officePartVO
	 * @return
	 * @throws Exception
	 */
	public List<OfficePartVO> pcodeOfficeptSelect(@WebParam(name="officePartVO")OfficePartVO officePartVO) throws Exception;


	/**
	 * 담당업무 콜센터 전체 카운트 조회
	 * @param officePartVO
	 * @return
	 * @throws Exception
	 */
	public int selectOfficePartClientListTotCnt(OfficePartVO officePartVO) throws Exception;


	/**
	 * 담당업무 콜센터 전체 리스트 조회
	 * @param officePartVO
	 * @return
	 * @throws Exception
	 */
	public List<OfficePartVO> selectOfficePartClientList(@WebParam(name="officePartVO")OfficePartVO officePartVO) throws Exception;

	/**
	 * 담당업무 등록
	 * @param officePartVO
	 * @return
	 * @throws Exception
	 */
	public int insertOfficePart(@WebParam(name="officePartVO")OfficePartVO officePartVO) throws Exception;

	/**
	 * 담당업무 삭제
	 * @param officePartVO
	 * @throws Exception
	 */
	@WebMethod(operationName="deleteOfficePart1")
	public void deleteOfficePart(@WebParam(name="officePartVO")OfficePartVO officePartVO) throws Exception;


	/**
	 * 담당업무 한건 VO 조회
	 * @param officePtSid
	 * @return
	 * @throws Exception
	 */
	public OfficePartVO selectOfficePartListVO(@WebParam(name="officePtSid")long officePtSid) throws Exception;


	/**
	 * 고유번호, 내선번호 VO 조회
	 * @param hashMap
	 * @return
	 * @throws Exception
	 */
	public OfficePartVO getOfficeTelMatchingVO(@WebParam(name="map")HashMap hashMap) throws Exception;


	/**
	 * 고유번호, 내선번호 VO 조회
	 * @param hashMap
	 * @return
	 * @throws Exception
	 */
	public List<OfficePartVO> getOfficeTelMatchingVOV2(@WebParam(name="map")HashMap hashMap) throws Exception;

	/**
	 * 담당업무 한건 사용자 VOL 조회
	 * @param userId
	 * @return
	 * @throws Exception
	 */
	public List<OfficePartVO> selectOfficePartVOUserList(@WebParam(name="userId")String userId) throws Exception;


	/**
	 * 담당업무 수정
	 * @param officePartVO
	 * @return
	 * @throws Exception
	 */
	public int updateOfficePart(@WebParam(name="officePartVO")OfficePartVO officePartVO) throws Exception;

	/**
	 * 담당업무 사용자 개인번호 수정
	 * @param officePartVO
	 * @throws Exception
	 */
	public void updateUser(@WebParam(name="officePartVO")OfficePartVO officePartVO) throws Exception;


	/**
	 * 담당업무 담당자 체크
	 * @param officePartVO
	 * @return
	 * @throws Exception
	 */
	public int selectOfficePartUsertCnt(@WebParam(name="officePartVO")OfficePartVO officePartVO) throws Exception;


	/**
	 * 담당업무 담당자 전체 데이터 조회
	 * @param userid
	 * @return
	 * @throws Exception
	 */
	public int selectOfficeUserCnt(@WebParam(name="userid")String userid) throws Exception;


	/**
	 * 담당업무 부서명 칼럼 업데이트
	 * @param officePartVO
	 * @return
	 * @throws Exception
	 */
	public int updateOfficePart2(@WebParam(name="officePartVO")OfficePartVO officePartVO) throws Exception;


	/**
	 * 담당업무 담당자 재 지정
	 * @param officePartVO
	 * @throws Exception
	 */
	public int updateOfficePartUser(@WebParam(name="officePartVO")OfficePartVO officePartVO) throws Exception;

	/**
	 * 담당업무 담당자 재 지정 이동 로그 데이터
	 * @param officePartVO
	 * @return
	 * @throws Exception
	 */
	public int updateOfficePartUserMove(@WebParam(name="officePartVO")OfficePartVO officePartVO) throws Exception;


	/**
	 * 담당업무 변경 대장 사용자 업데이트
	 * @param officePartVO
	 * @throws Exception
	 */
	public int updateUserOfficePart(@WebParam(name="officePartVO")OfficePartVO officePartVO) throws Exception;


	/**
	 * 담당업무 변경 대장 사용자 삭제
	 * @param officePartVO
	 * @throws Exception
	 */
	public int updateOfficePartSort(@WebParam(name="officePartVO")OfficePartVO officePartVO) throws Exception;


	/**
	 * 베타(2.0)메뉴 담당업무 리스트 조회
	 * @param officeCd
	 * @return
	 * @throws Exception
	 */
	public List<OfficePartVO> selectOfficePartMenuList(@WebParam(name="officeCd")String officeCd) throws Exception;


	/**
	 * 콜센터 담당업무 키워드 리스트 조회
	 * @param officePartVO
	 * @return
	 * @throws Exception
	 */
	public List<OfficePartVO> searchOfficePart(@WebParam(name="officePartVO")OfficePartVO officePartVO) throws Exception;


	/**
	 * 담당업무 저장형식 조회
	 * @param officePartVO
	 * @return
	 * @throws Exception
	 */
	public List<OfficePartVO> selectOfficePartJsonList(@WebParam(name="officePartVO")OfficePartVO officePartVO) throws Exception;


	/**
	 * 담당업무 title, content 조회(콜센터)
	 * @param officeCd
	 * @return
	 * @throws Exception
	 */
	public List<OfficePartVO> selectOfficePartMenuList4(@WebParam(name="officeCd")String officeCd) throws Exception;


	/**
	 * 콤마 구분자로 분리 하여 데이터 조회
	 * @param officePartVO
	 * @return
	 * @throws Exception
	 */
	public List<OfficePartVO> apiOfficePartJsonList(@WebParam(name="officePartVO")OfficePartVO officePartVO) throws Exception;
	

	/**
	 * 신규 담당업무 담당자에 대한 부서 정보 조회
	 * @param userId
	 * @return
	 * @throws Exception
	 */
	public List<OfficePartVO> searchMyOfficeCms(@WebParam(name="userId")String userId) throws Exception;
	
	
	/**
	 * 담당업무 삭제(개인번호에 대한 삭제)
	 * @param userId
	 * @throws Exception
	 */
	@WebMethod(operationName="deleteOfficePart2")
	public void deleteOfficePart(@WebParam(name="userId")String userId) throws Exception;


	/**
	 * 담당업무 리스트 조회(JSON 형식)
	 * @param officePartVO
	 * @return
	 * @throws Exception
	 */
	public List<OfficePartVO> selectOfficePartListJson(@WebParam(name="officePartVO")OfficePartVO officePartVO) throws Exception;


	/**
	 * 공통이음 연동 담당업무 수정
	 * @param officePartVO
	 * @return
	 * @throws Exception
	 */
	public int eminwonUpdateOfficePartUser(@WebParam(name="officePartVO")OfficePartVO officePartVO) throws Exception;

	/**
	 * 공통이음 정보만 업데이트
	 * @param officePartVO
	 * @return
	 * @throws Exception
	 */
	public int eminwonInfoUpdateOfficePartUser(@WebParam(name="officePartVO")OfficePartVO officePartVO) throws Exception;

	/**
	 * 담당업무 목록 업무 코드, 내용 조회
	 * @param officeCd
	 * @return
	 * @throws Exception
	 */
	public List<OfficePartVO> selectOfficePartContentsList(@WebParam(name="officeCd")String officeCd) throws Exception;
	
	/**
	 * 공통이음 부서 전체 조회
	 * @param officeCd
	 * @return
	 * @throws Exception
	 */
	public List<EminwonOfficePortVO> selectOfficePartEminwonList(@WebParam(name="officeVOs")OfficeVO officeCd)throws Exception;
	
	/**
	 * 마을소식 신청 부서 정보 조회
	 * @param officeCds
	 * @return
	 * @throws Exception
	 */
	public List<EminwonOfficePortVO> selectOfficePartOnnaraList(OfficeVO officeCds)throws Exception;
	
	/**
	 * officePartVO 객체 디코딩한 값 반환
	 * @param officePartVO
	 * @return
	 * @throws Exception
	 */
	@WebMethod(operationName="desDecoding1")
	public OfficePartVO desDecoding(@WebParam(name="officePartVO")OfficePartVO officePartVO) throws Exception;
	
	/**
	 * officePartVO 객체 디코딩한 리스트 값 반환
	 * @param officePartVO
	 * @return
	 * @throws Exception
	 */
	@WebMethod(operationName="desDecoding2")
	public List<OfficePartVO> desDecoding(@WebParam(name="officePartVO")List<OfficePartVO> officePartVO) throws Exception;
	
	/**
	 * 부서 업무 목록 생성
	 * @param officeVO
	 * @param modelMap
	 * @return
	 * @throws Exception
	 */
	public int onnaraUserDataList(OfficeVO officeVO, ModelMap modelMap) throws Exception;
	


	/**
	 * 엑셀로 대량으로 업데이트한걸 웹서비스로 다시 전송하여 업데이트
	 * @param officePartVO
	 * @return
	 * @throws Exception
	 */
	public int updateOfficePartUploadExcel(@WebParam(name="officePartVO")OfficePartVO officePartVO) throws Exception;
		
	/**
	 * 사용자 업무 요약 flag값을 통해 쿼리 호출(연락처, 엑셀 다운로드)
	 * @param officePartVO
	 * @return
	 * @throws Exception
	 */
	public List<OfficePartVO> userSelectOpList(OfficePartVO officePartVO) throws Exception;
	
	/**
	 * 페이징 처리를 위한 요약, 상세페이지 카운트
	 * @param officePartVO
	 * @return
	 * @throws Exception
	 */
	public int userSelectOpListTotCnt(OfficePartVO officePartVO) throws Exception;
	
	/**
	 * 업무담당자 작성권한 담당업무를 가져오기 위한 쿼리문
	 * @param officeptRole
	 * @return
	 * @throws Exception
	 */
	public OfficePartVO officeptRoleSelect(String officeptRole)throws Exception;

}
