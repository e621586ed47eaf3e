package egovframework.rfc3.training.service;

import egovframework.rfc3.training.vo.BloomDcVO;
import egovframework.rfc3.training.vo.BloomFileVO;
import egovframework.rfc3.training.vo.BloomHoliDayVO;
import egovframework.rfc3.training.vo.BloomOptionVO;
import egovframework.rfc3.training.vo.BloomOrderOptionVO;
import egovframework.rfc3.training.vo.BloomOrderVO;
import egovframework.rfc3.training.vo.BloomSalesVO;
import egovframework.rfc3.training.vo.BloomTimeVO;
import egovframework.rfc3.training.vo.BloomVO;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebService;

/**
 * Marked as a JAX-WS endpoint interface. If it is published, each method here becomes a web
 * operation, and its VO parameters and results must stay bindable by JAXB, which needs a public
 * no-argument constructor. Interface methods are public whether or not the modifier is written, so
 * the mixed use of "public" below changes nothing. Every method declares throws Exception, so
 * callers must handle or pass on any failure from the data layer.
 */
@WebService
public interface BloomService {
	
	// 블룸 꽃다발 리스트 갯수
	int selectRloomTotal(BloomVO vo)throws Exception;

	// 블룸꽃다발 리스트
	List<BloomVO> selectRloom(BloomVO vo) throws Exception;
	
	// 블룸꽃다발 중요 정보 등록
	public Long insertRloom(BloomVO vo)throws Exception;

	// 블룸꽃다발정보 삭제
	public void deleteRloom(BloomVO vo)throws Exception;
	
	// 블룸꽃다발정보 삭제여부 업데이트
	public void updateRloomYn(BloomVO vo)throws Exception;

	// 블룸꽃다발정보 조회
	BloomVO viewRloom(BloomVO vo)throws Exception;
	/**
	 * This overload takes the index number directly, for callers that hold only the key and not a
	 * filled BloomVO. The Long-keyed methods below follow the same pattern. Methods taking indexNo
	 * return every child row of one bloom entry as a list. Methods taking idexSeq act on a single
	 * child row.
	 */
	@WebMethod(operationName = "viewRloomByIndexNo")
	public BloomVO viewRloom(Long indexNo)throws Exception;
	
	// 블룸 데이터별 오전/오후 시간을 가져오는 쿼리
	public List<BloomTimeVO> selectTbloomTime(Long indexNo)throws Exception;
	// 블룸 데이터별 오전/오후 시간을 가져오는 쿼리
	public BloomTimeVO selectTbloomTimeVo(Long idexSeq)throws Exception;
	
	// 블룸 데이터별 꽃다발 옵션을 가져오는 쿼리
	public List<BloomOptionVO> selectTbloomOption(Long indexNo)throws Exception;
		
	// 블룸 데이터별 꽃다발 추가 선택사항을 가져오는 쿼리
	public List<BloomDcVO> selectTbloomDc(Long indexNo)throws Exception;
	
	// 블룸 데이터별 오전/오후 시간을 등록
	public void insertTbloomTime(BloomTimeVO vo)throws Exception;
	
	// 블룸 데이터별 오전/오후 시간을 업데이트
	public void updateTbloomTime(BloomTimeVO vo)throws Exception;
	
	// 블룸 데이터별 오전/오후 시간을 삭제
	public void deleteTbloomTime(Long idexSeq)throws Exception;
	
	// 블룸 데이터별 오전/오후 시간을  전체 숨김
	public void updateAllTbloomTime(BloomTimeVO vo)throws Exception;
	
	// 블룸 데이터별 오전/오후 시간을 선택 숨김
	public void updateTbloomTimeHide(BloomTimeVO vo)throws Exception;
	
	// 블룸 데이터별 옵션사항을 등록
	public void insertTbloomOption(BloomOptionVO vo)throws Exception;
	
	// 블룸 데이터별 옵션사항을 삭제
	public void deleteTbloomOption(Long idexSeq)throws Exception;
	
	// 블룸 데이터별 옵션사항을 업데이트
	public void updateTbloomOption(BloomOptionVO vo)throws Exception;
	
	// 블룸 데이터별 옵션사항을 숨김
	public void updateAllTbloomOption(BloomOptionVO vo)throws Exception;
	
	// 블룸 데이터별 옵션사항을 숨김
	public void updateTbloomOptionHide(BloomOptionVO vo)throws Exception;
	
	// 블룸 데이터별 옵션사항 타입을 업데이트
	public void updateTbloomOptionCntTp(BloomOptionVO vo)throws Exception;

	// 블룸 데이터별 추가 선택사항을 등록
	public void insertTbloomDc(BloomDcVO vo)throws Exception;
	
	// 블룸 데이터별 추가 선택사항을 삭제
	public void deleteTbloomDc(Long idexSeq)throws Exception;
		
	// 블룸 데이터별 추가 선택사항을 숨김
	public void updateTbloomDcHide(BloomDcVO vo)throws Exception;
	
	// 블룸 데이터별 추가 선택사항의 표시 순서를 업데이트
	public void updateTbloomDcOrder(BloomDcVO vo)throws Exception;
	
	// 블룸 데이터별 추가 선택사항의 표시 순서를 업데이트
	public void updateAllTbloomDcOrder(BloomDcVO vo)throws Exception;

	// 블룸 데이터별 추가 선택사항의 내용을 업데이트
	public void updateTbloomDcEtc(BloomDcVO vo)throws Exception;
	
	// 블룸 휴일 리스트를 가져오는 쿼리 
	public List<BloomVO> viewHoliDay()throws Exception;
	
	// 블룸 휴일 갯수를 가져오는 쿼리
	public int selectHoliDayCount(BloomHoliDayVO bloomHoliDayVO) throws Exception;
	
	// 블룸 휴일 수 리스트를 가져오는 매퍼
	List<BloomHoliDayVO> selectHoliDayList(BloomHoliDayVO bloomHoliDayVO) throws Exception;
	
	// 휴일 데이터를 등록 매퍼
	public void insertHoliDay(BloomHoliDayVO bloomHoliDayVO)throws Exception;
	
	// 휴일 데이터를 삭제 매퍼
	public void deleteHoliDayList(Long idexSeq)throws Exception;
	
	// 주문내역 카운트
	int selectOrderTotal(BloomOrderVO vo) throws Exception;
	
	// 주문내역 리스트
	List<BloomOrderVO> selectOrderList(BloomOrderVO vo) throws Exception;
	
	// 주문내역 상세정보
	BloomOrderVO selectOrderView(BloomOrderVO vo) throws Exception;
	
	// 주문내역 옵션리스트
	List<BloomOrderOptionVO> selectOrderOption(BloomOrderOptionVO vo)throws Exception;

	// 개별주문 업데이트 처리
	public void updateOrderView(BloomOrderVO vo)throws Exception;
	
	// 주문내역 취소
	public void orderCancel(BloomOrderVO vo)throws Exception;
	
	// 개별 주문 픽업완료
	public void orderCompleteAct(BloomOrderVO vo)throws Exception;
	
	// 개별 주문 픽업취소
	public void orderCancelAct(BloomOrderVO vo)throws Exception;
	
	// 블룸 메인 데이터 파일 등록
	public void insertRloomfile(BloomFileVO vo)throws Exception;
	
	// 블룸 메인 데이터 파일 가져오기
	public List<BloomFileVO> selectRloomfile(BloomFileVO vo)throws Exception;
	
	// 블룸 메인 데이터 파일 삭제
	public void deleteRloomfile(Long fileSid)throws Exception;
	
	// 블룸 리로움 사용자 리스트
	public List<BloomVO> viewRloomList(BloomVO vo)throws Exception;
	
	// 블룸 사용자 예약가능 내역 리스트
	public List<BloomHoliDayVO> selectUserHoliDayList(BloomHoliDayVO vo)throws Exception;
	
	// 블룸 사용자 예약가능 시간대 
	public List<BloomTimeVO> selectUserTbloomTime(BloomTimeVO vo)throws Exception;
	
	// 블룸 유저 예약 결제 완료 상태의 리스트
	public List<BloomOrderVO> userOrderList(BloomOrderVO vo)throws Exception;
	
	// 블룸 예약 조회(캘린더) 카운팅수
	public int reserveOrderCnt(BloomOrderVO vo)throws Exception;
	
	// 블룸 예약 조회(캘린더) 정보 저장
	public void insertReserveOrder(BloomOrderVO vo)throws Exception;
	
	// 예약 조회(관리자) 카운팅수
	public int reserveOrderListCnt(BloomOrderVO vo)throws Exception;
	
	// 예약 조회(관리자) 리스트
	public List<BloomOrderVO> reserveOrderList(BloomOrderVO vo)throws Exception;
	
	// 선택 블룸 옵션 내용 불러오기
	public List<BloomOptionVO> selectOrderBloomOptionList(BloomOptionVO vo)throws Exception;
	
	// 선택 블룸 후추가 내용 불러오기
	public List<BloomDcVO> selectReserveTbloomDc(BloomDcVO vo)throws Exception;
	
	// 예약 캘린더 취소
	public void updateReserveCancel(BloomOrderVO vo)throws Exception;
	
	// 예약 주문 내역 업데이트
	public void reserveOrderOpUpdate(BloomOrderVO vo)throws Exception;
	
	// 예약 주문 및 픽업 정보 업데이트
	public void reserveOrderUpdate(BloomOrderVO vo)throws Exception;
	
	// 예약 주문 후추가 사항 업데이트
	public void reserveOrderOpInsert(BloomOrderVO vo)throws Exception;
	
	// 예약 무통장 입금 완료 내역
	public List<BloomOrderVO> reserveOrderBank(BloomOrderVO vo) throws Exception;
	
	// 예약 무통장 입금 완료 내역 개수
	public int reserveOrderBankCnt(BloomOrderVO vo) throws Exception;
	
	// 예약 무통장 입금 완료 내역 처리 업데이트
	public void reserveOrderBankSuccess(BloomOrderVO vo) throws Exception;
	
	// 꽃다발 블룸 상품 삭제
	public void deleteRloomMainfile(BloomFileVO bloomFileVO) throws Exception;
	
	// 꽃다발 블룸 상품 수정 업데이트
	public void updateRloom(BloomVO vo) throws Exception;

	// 휴일 클릭시 오전 오후 설정
	public List<BloomTimeVO> selectHoliDaytime(Long indexNo) throws Exception;
	
	// 신규 선물포장 블룸 상세소개 데이터 불러오기
	public BloomVO selectBloomDetail(BloomVO vo) throws Exception;
	
	// 신규 선물포장 블룸 상세소개 데이터 등록
	public void insertBloomDetail(BloomVO vo) throws Exception;
	
	// 신규 선물포장 블룸 상세소개 데이터 업데이트
	public void updateBloomDetail(BloomVO vo) throws Exception;
	
	// 신규 선물포장 블룸 상세소개 데이터 삭제
	public void deleteBloomDetail(BloomVO vo) throws Exception;
	
	// 신규 선물포장 블룸 상세소개 데이터 삭제 여부
	public int deleteBloomDetailCnt(long idexNo) throws Exception;
	
	// 매출 내역 분석 토탈 페이지 
	public int selectSalesTotal(BloomSalesVO vo) throws Exception;
	
	// 매출 내역 분석 페이지 리스트
	public List<BloomSalesVO> selectSales(BloomSalesVO vo) throws Exception;
	
	// 매출 내역 분석 페이지 리스트 엑셀다운로드
	public List<BloomSalesVO> selectAllSales(BloomSalesVO vo) throws Exception;
	
}
