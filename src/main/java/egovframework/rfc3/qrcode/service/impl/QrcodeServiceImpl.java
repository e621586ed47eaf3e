package egovframework.rfc3.qrcode.service.impl;

import egovframework.rfc3.iam.dao.DomainDAO;
import egovframework.rfc3.iam.dao.SiteGroupDAO;
import egovframework.rfc3.iam.security.userdetails.util.EgovUserDetailsHelper;
import egovframework.rfc3.iam.service.DomainService;
import egovframework.rfc3.iam.vo.DomainVO;
import egovframework.rfc3.iam.vo.SiteGroupVO;
import egovframework.rfc3.qrcode.dao.QrcodeDAO;
import egovframework.rfc3.qrcode.service.QrcodeService;
import egovframework.rfc3.qrcode.vo.QrcodeFileVO;
import egovframework.rfc3.qrcode.vo.QrcodeHistoryVO;
import egovframework.rfc3.qrcode.vo.QrcodeSkinVO;
import egovframework.rfc3.qrcode.vo.QrcodeVO;
import egovframework.rte.fdl.cmmn.EgovAbstractServiceImpl;
import egovframework.rte.fdl.idgnr.EgovIdGnrService;

import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Service;

@Service("QrcodeService")
public class QrcodeServiceImpl extends EgovAbstractServiceImpl implements
		QrcodeService {

	@Resource(name = "QrcodeDAO")
	private QrcodeDAO qrcodeDAO;
	@Resource(name = "DomainDAO")
	private DomainDAO domainDAO;
	@Resource(name = "SiteGroupDAO")
	private SiteGroupDAO siteGroupDAO;

	protected Log log = LogFactory.getLog(this.getClass());

	/** QR 코드 이력 ID 생성 서비스 */
	@Resource(name = "RFCQrcodeHistorySidGnrService")
	private EgovIdGnrService egovIdgenQrcodeHistoryService;
	@Resource(name = "DomainService")
	private DomainService domainService;
	/**
	 * Injects this same service under its own bean name, "QrcodeService", for use when inserting
	 * history.
	 */
	@Resource(name = "QrcodeService")
	private QrcodeService qrcodeService;

	/**
	 * 총 갯수를 구한다.
	 * @param qrcodeSkinVO
	 */
	@Override
	public int selectQrcodeSkinTotCnt(QrcodeSkinVO qrcodeSkinVO) throws Exception {
		return qrcodeDAO.selectQrcodeSkinTotCnt(qrcodeSkinVO);
	}

	/**
	 * QR 코드 &#49828;킨을 조회한다.
	 * 
	 * @param qrcodeSkinVO
	 *            : 조회할 정보가 담긴 QrcodeSkinVO
	 * @return List
	 * @exception Exception
	 */
	@Override
	public List<QrcodeSkinVO> selectQrcodeSkinCommonList(
			QrcodeSkinVO qrcodeSkinVO) throws Exception {
		return qrcodeDAO.selectQrcodeSkinCommonList(qrcodeSkinVO);
	}

	/**
	 * QR 코드 스킨을 등록한다.
	 * 
	 *  @param qrcodeSkinVO
	 * @return int
	 * @exception Exception
	 */
	@Override
	public int insertQrcodeSkinCommon(QrcodeSkinVO qrcodeSkinVO)
			throws Exception {
		return qrcodeDAO.insertQrcodeSkinCommon(qrcodeSkinVO);
	}

	/**
	 * 선택한 QR 코드 &#49828;킨을 수정한다.
	 * 
	 * @param qrcodeSkinVO
	 *            : 수정할 정보가 담긴 QrcodeSkinVO
	 * @return int
	 * @exception Exception
	 */
	@Override
	public int updateQrcodeSkinCommon(QrcodeSkinVO qrcodeSkinVO)
			throws Exception {
		return qrcodeDAO.updateQrcodeSkinCommon(qrcodeSkinVO);
	}

	/**
	 * 선택한 QR 코드 &#49828;킨을 삭제한다.
	 * 
	 * @param qrcodeSkinVO
	 *            : 삭제할 정보가 담긴 QrcodeSkinVO
	 * @return int
	 * @exception Exception
	 */
	@Override
	public int deleteQrcodeSkinCommon(QrcodeSkinVO qrcodeSkinVO)
			throws Exception {
		return qrcodeDAO.deleteQrcodeSkinCommon(qrcodeSkinVO);
	}

	/**
	 * 총 갯수를 구한다.
	 * @param qrcodeVO
	 * @return int 
	 */
	@Override
	public int selectQrcodeTotCnt(QrcodeVO qrcodeVO) throws Exception {
		return qrcodeDAO.selectQrcodeTotCnt(qrcodeVO);
	}

	/**
	 * QR 코드 등록현황 리스트를 가져온다.
	 * 
	 * @param qrcodeVO
	 * @return List
	 */
	@Override
	public List<QrcodeVO> selectQrcodeCommonList(QrcodeVO qrcodeVO)
			throws Exception {
		return qrcodeDAO.selectQrcodeCommonList(qrcodeVO);
	}

	/**
	 * QR 코드를 등록한다.  
	 * @param qrcodeVO
	 * @return int
	 */
	@Override
	public int insertQrcodeCommon(QrcodeVO qrcodeVO) throws Exception {
			return qrcodeDAO.insertQrcodeCommon(qrcodeVO);
	}

	/**
	 * qr 코드를 조회한다.
	 * 
	 * @param qrcodeVO
	 * @return QrcodeVO
	 */
	@Override
	public QrcodeVO selectQrcodeCommonVOList(QrcodeVO qrcodeVO) throws Exception {
		return qrcodeDAO.selectQrcodeCommonVOList(qrcodeVO);
	}

	/**
	 * QR 코드 파일 목록 가져오기 
	 * @param QrcodeFileVO
	 * @return List
	 */
	@Override
	public List<QrcodeFileVO> selectQrcodeFileCommonList(QrcodeFileVO QrcodeFileVO)
			throws Exception {
		return qrcodeDAO.selectQrcodeFileCommonList(QrcodeFileVO);
	}

	/**
	 * QR 스킨 정보를 조회한다.
	 * 
	 * @param qrcodeSkinVO
	 * @return QrcodeSkinVO
	 */
	@Override
	public QrcodeSkinVO selectQrcodeSkinCommonVOList(QrcodeSkinVO qrcodeSkinVO)
			throws Exception {
		return qrcodeDAO.selectQrcodeSkinCommonVOList(qrcodeSkinVO);
	}

	/**
	 * QR 코드 &#49828;킨을 조회한다.
	 * 
	 * @param qrcodeSkinVO
	 * @return List
	 */
	@Override
	public List<QrcodeSkinVO> selectQrcodeSkinList(
			QrcodeSkinVO qrcodeSkinVO) throws Exception {
		return qrcodeDAO.selectQrcodeSkinList(qrcodeSkinVO);
	}

	/**
	 * QR 스킨 정보를 사이트 그룹명과 도메인 정보를 채워 조회한다.
	 * 
	 * @param qrskinSid
	 * @return QrcodeSkinVO
	 */
	@Override
	public QrcodeSkinVO selectQrcodeSkinVODwr(
			long qrskinSid) throws Exception {
		QrcodeSkinVO qrcodeSkinVO = new QrcodeSkinVO();
		qrcodeSkinVO.setQrskinSid(qrskinSid);
		// The probe VO carries only the skin sid. It is replaced by the stored row, so every later
		// field comes from the database.
		qrcodeSkinVO = qrcodeDAO.selectQrcodeSkinCommonVOList(qrcodeSkinVO);
		SiteGroupVO siteVO = null;
		log.info("사이트 그룹 :::::: " + qrcodeSkinVO.getSgroupId());
		siteVO = siteGroupDAO.siteGroupInfo(qrcodeSkinVO.getSgroupId());
		// When no site group matches, the name is set to an empty string rather than left unset.
		if(siteVO!=null){
			qrcodeSkinVO.setSgroupNm(siteVO.getSgroupNm());
		}else{
			qrcodeSkinVO.setSgroupNm("");
		}
		DomainVO domVO = null;
		// Domain, name, port and context path are copied from the skin's domain record onto the
		// skin VO.
		domVO = domainDAO.getDomainInfoForDomainId(qrcodeSkinVO.getDomainId());
		qrcodeSkinVO.setDomain(domVO.getDomain());
		qrcodeSkinVO.setDomainNm(domVO.getDomainNm());
		qrcodeSkinVO.setPort(domVO.getPort());
		qrcodeSkinVO.setContextpath(domVO.getContextPath());
		return qrcodeSkinVO;
	}

	/**
	 * QR 코드 파일을 등록한다.
	 * 
	 * @param qrcodeFileVO
	 * @return int
	 */
	@Override
	public int insertQrcodeFileCommon(QrcodeFileVO qrcodeFileVO)
			throws Exception {
		return qrcodeDAO.insertQrcodeFileCommon(qrcodeFileVO);
	}

	/**
	 * 코드 정보를 업데이트 한다.
	 * 
	 * @param qrcodeVO
	 * @return void
	 */
	@Override
	public void updateQrcodeCommon(QrcodeVO qrcodeVO) throws Exception {
			qrcodeDAO.updateQrcodeCommon(qrcodeVO);
	}

	/**
	 * qr 코드 파일 정보를 조회한다.
	 * 
	 * @param qrcodeFileVO
	 * @return QrcodeFileVO
	 */
	@Override
	public QrcodeFileVO selectQrcodeFileCommonVO(QrcodeFileVO qrcodeFileVO)
			throws Exception {
		return qrcodeDAO.selectQrcodeFileCommonVO(qrcodeFileVO);
	}

	/**
	 * QR코드 파일을 삭제한다.
	 * 
	 * @param filesid
	 * @return int
	 */
	@Override
	public int deleteQrcodeFileCommon(long filesid)
			throws Exception {
		log.info("호출"+filesid);
		QrcodeFileVO tempFileVO = new QrcodeFileVO();
		// Only the file sid is set, so deletion is keyed by that one id.
		tempFileVO.setQrfileSid(filesid);
		log.info("호출");
		return qrcodeDAO.deleteQrcodeFileCommon(tempFileVO);
	}

	/**
	 * 선택한 qr코드 파일을 전체 삭제한다.
	 * 
	 * @param qrcodeFileVO
	 * @return void
	 */
	@Override
	public void deleteAllQrcodeFileCommon(QrcodeFileVO qrcodeFileVO)
			throws Exception {
			qrcodeDAO.deleteAllQrcodeFileCommon(qrcodeFileVO);
	}

	/**
	 * 선택한 qr 코드를 삭제한다.
	 * 
	 * @param qrcodeVO
	 * @return void
	 */
	@Override
	public void deleteQrcodeCommon(QrcodeVO qrcodeVO) throws Exception {
			qrcodeDAO.deleteQrcodeCommon(qrcodeVO);
	}

	/**
	 * Qr 코드 상태를 변경한다.
	 * 
	 * @param qrcodeVO
	 * @return void
	 */
	@Override
	public void updateQrcode(QrcodeVO qrcodeVO) throws Exception {
			qrcodeDAO.updateQrcode(qrcodeVO);
	}

	/**
	 * Qr 코드 출력순서를 재설정 한다.
	 * 
	 * @param filesid
	 * @param fileNO
	 * @return int
	 */
	@Override
	public int updateFileNoQrcodeFileCommon(
			long filesid, int fileNO) throws Exception {
		log.info("출력순서 실행완료~~~~~~~~~~~");
		// The VO carries only the file sid and the new order number. Those two values are all the
		// DAO update receives.
		QrcodeFileVO qrcodeFileVO = new QrcodeFileVO();
		qrcodeFileVO.setQrfileSid(filesid);
		qrcodeFileVO.setFileNo(fileNO);
		return qrcodeDAO.updateFileNoQrcodeFileCommon(qrcodeFileVO);
	}

	
	/**
	 * QR코드 스킨 상태를 업데이트 한다.
	 * 
	 * @param qrCdSid 
	 * @param topSkin
	 * @return int
	 */
	@Override
	public int updateTopSkin(long qrCdSid,
			long topSkin) throws Exception {
        // Only the QR code sid and the top skin value are set. These are what the DAO uses to
        // update the skin state.
        QrcodeVO qrcodeVO = new QrcodeVO();
        log.info("기본키 값 ::" +  qrCdSid);
        log.info("스킨 설정값" +  topSkin);
		qrcodeVO.setQrCdSid(qrCdSid);
		qrcodeVO.setTopSkin(topSkin);
		return qrcodeDAO.updateTopSkin(qrcodeVO);
	}
	
	/**
	 * QR 코드의 추천 값을 불러온다.
	 * 
	 * @param qrcodeVO
	 * @return List
	 */
	@Override
	public List<QrcodeVO> selectBestQrcodeList(QrcodeVO qrcodeVO)
			throws Exception {
		return qrcodeDAO.selectBestQrcodeList(qrcodeVO);
	}

	
    /**
     * 총 갯수를 구한다.
     * @param qrcodeHistoryVO
     * @return 총갯수  
     */
	@Override
	public int selectQrcodeTotCntHistory(QrcodeHistoryVO qrcodeHistoryVO)
	throws Exception {
		return qrcodeDAO.selectQrcodeTotCntHistory(qrcodeHistoryVO);
	}
	
	
	/**
	* QR 코드 생성 이력 리스트를 가져온다.
	* 
	* @param qrcodeHistoryVO
	* @return List
	*/
	@Override
	public List<QrcodeHistoryVO> selectQrcodeCommonListHistory(QrcodeHistoryVO qrcodeHistoryVO)
	throws Exception {
		return qrcodeDAO.selectQrcodeCommonListHistory(qrcodeHistoryVO);
	}
	
	
	/**
	 *  qr코드 이력 정보를 조회한다.
	 * 
	 * @param qrcodeHistoryVO
	 * @return QrcodeHistoryVO
	 */
	@Override
	public QrcodeHistoryVO selectQrcodeCommonVOListHistory(QrcodeHistoryVO qrcodeHistoryVO)
	throws Exception {
		return qrcodeDAO.selectQrcodeCommonVOListHistory(qrcodeHistoryVO);
	}
	
	
	/**
	 *  선택한 qr 이력 을 삭제한다.
	 * 
	 * @param qrcodeHistoryVO
	 * @return int
	 */
	@Override
	public int deleteQrcodeCommonHistory(QrcodeHistoryVO qrcodeHistoryVO)
	throws Exception {
		return qrcodeDAO.deleteQrcodeCommonHistory(qrcodeHistoryVO);
	}
	
	 	
	/**
	 * QR코드 이력을 생성한다.	
	 * @param qrcodeHistoryVO
	 * @return long 
	 */
	@Override
	public long insertQrcodeCommonHistory(QrcodeHistoryVO qrcodeHistoryVO) throws Exception {			
		if(qrcodeHistoryVO!=null) {
			// && binds tighter than ||. So a call is rejected, with 0 and no insert, when there is
			// no logged-in id and no userId on the VO. It is also rejected, whatever the login
			// state, when the title is null or empty.
			if((EgovUserDetailsHelper.getId().equals("") && (qrcodeHistoryVO.getUserId()==null||qrcodeHistoryVO.getUserId().equals(""))) || 
					qrcodeHistoryVO.getQrCdTitle()==null||qrcodeHistoryVO.getQrCdTitle().equals("")){
				return 0;
			}
			// The sid is drawn only after validation passes, so rejected calls never consume an id
			// from the generator.
			qrcodeHistoryVO.setQrCdHistorySid(egovIdgenQrcodeHistoryService.getNextLongId());
			// A logged-in user id always wins. The VO's own userId is kept only when the login id
			// is empty.
			qrcodeHistoryVO.setUserId(!EgovUserDetailsHelper.getId().equals("")?EgovUserDetailsHelper.getId():qrcodeHistoryVO.getUserId());
			qrcodeHistoryVO.setRegisterDt(new Date());
			qrcodeHistoryVO.setModifyDt(new Date());
			// Only a positive skin sid triggers the skin lookup. Then the site group and domain
			// are taken from the skin's domain record, and the record is marked with gubun "1".
			if(qrcodeHistoryVO.getQrskinSid() > 0){
				// This goes through the injected QrcodeService bean rather than a direct call on
				// this instance.
				QrcodeSkinVO tempSkinVO = qrcodeService.selectQrcodeSkinVODwr(qrcodeHistoryVO.getQrskinSid());
				DomainVO siteDomainVO = domainService.getDomainInfoForDomainId(tempSkinVO.getDomainId());
				qrcodeHistoryVO.setSgroupId(siteDomainVO.getSgroupId());
				qrcodeHistoryVO.setDomainId(siteDomainVO.getDomainId());
				qrcodeHistoryVO.setGubun("1");
			}
			// On a positive insert count the generated history sid is returned. Otherwise 0 is
			// returned.
			return qrcodeDAO.insertQrcodeCommonHistory(qrcodeHistoryVO)>0
			?qrcodeHistoryVO.getQrCdHistorySid():0;
		}
		return 0;
	}


	
	/**
	 * QR 생성이력 정보 갱신
	 * @param qrcodeHistoryVO
	 * @return int 
	 */
	@Override
	public int updateQrcodeHistory(QrcodeHistoryVO qrcodeHistoryVO)throws Exception {
		// Updates always mark the record with gubun "2" and refresh only the modify date. The
		// register date stays as set on insert.
		qrcodeHistoryVO.setGubun("2");
		qrcodeHistoryVO.setModifyDt(new Date());
		return qrcodeDAO.updateQrcodeHistory(qrcodeHistoryVO);
	}
	
}
