package egovframework.rfc3.qrcode.service;

import egovframework.rfc3.qrcode.vo.QrcodeFileVO;
import egovframework.rfc3.qrcode.vo.QrcodeHistoryVO;
import egovframework.rfc3.qrcode.vo.QrcodeSkinVO;
import egovframework.rfc3.qrcode.vo.QrcodeVO;

import java.util.List;

/**
 * qrcode에 관한 서비스 인터페이스를 정의한다.
 */
public interface QrcodeService {

    /**
     * This takes the same VO type as the skin list query, so one VO can drive both the count and
     * the page.
     */
    public int selectQrcodeSkinTotCnt(QrcodeSkinVO qrcodeSkinVO) throws Exception;

    /**
    * qrcode 스킨 목록을 조회한다.
    * @throws Exception
    */
    public List<QrcodeSkinVO> selectQrcodeSkinCommonList(QrcodeSkinVO qrcodeSkinVO) throws Exception;

    /**
    * qrcode 스킨을 등록한다.
    * @throws Exception
    */
    public int  insertQrcodeSkinCommon(QrcodeSkinVO qrcodeSkinVO ) throws Exception ;

    /**
    * 수정한다.
    * @param qrcodeSkinVO
    * @throws Exception
    */
    public int updateQrcodeSkinCommon(QrcodeSkinVO qrcodeSkinVO) throws Exception;

    /**
    * qrcode 스킨 정보를 삭제한다.
    * @throws Exception
    */
    public int deleteQrcodeSkinCommon(QrcodeSkinVO qrcodeSkinVO) throws Exception;

    /**
    * 갯수 카운트
    * @param qrcodeVO
    * @exception Exception
    */
    public int selectQrcodeTotCnt(QrcodeVO qrcodeVO) throws Exception;
    /**
    * qrcode 정보를 조회한다.
    * @throws Exception
    */
    public  List<QrcodeVO> selectQrcodeCommonList(QrcodeVO qrcodeVO ) throws Exception;

    /**
    * 첨부파일을 조회한다.
    * @exception Exception
    */
    public List<QrcodeFileVO> selectQrcodeFileCommonList(QrcodeFileVO qrcodeFileVO) throws Exception;

    /**
    * 등록한다.
    */
    public int  insertQrcodeCommon (QrcodeVO qrcodeVO) throws Exception;

    /**
    * qrcode정보를 조회한다.
    * @param qrcodeVO
    * @return QrcodeVO
    * @exception Exception
    */
    public QrcodeVO selectQrcodeCommonVOList(QrcodeVO qrcodeVO)throws Exception;

    /**
    * qrcode 스킨 정보를 조회한다.
    * @throws Exception
    */
    public QrcodeSkinVO selectQrcodeSkinCommonVOList(QrcodeSkinVO qrcodeSkinVO) throws Exception;

    /**
    * qrcode 스킨 목록을 조회한다.
    * @throws Exception
    */
    public List<QrcodeSkinVO> selectQrcodeSkinList(QrcodeSkinVO qrcodeSkinVO) throws Exception;

    /**
     * Looks a skin up by its sid alone instead of by a VO.
     */
    public QrcodeSkinVO selectQrcodeSkinVODwr(long qrcodeSkinSid) throws Exception;

    /**
    * 첨부파일을 등록한다.
    * @exception Exception
    */
    public int insertQrcodeFileCommon(QrcodeFileVO qrcodeFileVO) throws Exception;

    /**
    * qrcode 정보를 수정한다.
    * @param qrcodeVO
    * @throws Exception
    */
    public void updateQrcodeCommon(QrcodeVO qrcodeVO)throws Exception;

    /**
    * 첨부파일 정보를 조회한다.
    * @return QrcodeFileVO
    * @exception Exception
    */
    public QrcodeFileVO selectQrcodeFileCommonVO(QrcodeFileVO qrcodeFileVO) throws Exception;

    /**
    * 첨부파일을 삭제한다.
    * @param qrcodeFileSid
    * @exception Exception
    */
    public int deleteQrcodeFileCommon(long qrcodeFileSid) throws Exception;

    /**
    * qrcode을 삭제한다.
    * @param qrcodeVO
    * @throws Exception
    */
    public void deleteQrcodeCommon(QrcodeVO qrcodeVO) throws Exception;

    /**
    * 첨부파일을 삭제한다.
    * @exception Exception
    */
    public void deleteAllQrcodeFileCommon(QrcodeFileVO qrcodeFileVO) throws Exception;

    /**
     * This is separate from updateQrcodeCommon, and the DAO runs a different statement for each.
     */
    public void updateQrcode(QrcodeVO qrcodeVO) throws Exception;

    /**
     * The file sid and new number are plain values here, while the DAO method of the same name
     * takes a QrcodeFileVO.
     */
    public int updateFileNoQrcodeFileCommon(long qrcodeFileSid , int fileNo) throws Exception;

    /**
     * Both sids are plain values here, while the DAO method of the same name takes a QrcodeVO.
     */
    public int updateTopSkin(long qrcodeSid, long qrcodeSkinSid) throws Exception;

    public List<QrcodeVO> selectBestQrcodeList(QrcodeVO qrcodeVO) throws Exception;

    public int selectQrcodeTotCntHistory(QrcodeHistoryVO qrcodeHistoryVO) throws Exception;

    public List<QrcodeHistoryVO> selectQrcodeCommonListHistory(QrcodeHistoryVO qrcodeHistoryVO) throws Exception;

    /**
    * qrcode 이력 정보를 조회한다.
    * @throws Exception
    */
    public QrcodeHistoryVO selectQrcodeCommonVOListHistory(QrcodeHistoryVO qrcodeHistoryVO) throws Exception;

    public int deleteQrcodeCommonHistory(QrcodeHistoryVO qrcodeHistoryVO)  throws Exception;

    /**
     * Returns long to match QrcodeDAO.insertQrcodeCommonHistory, which widens an int.
     */
    public long insertQrcodeCommonHistory(QrcodeHistoryVO qrcodeHistoryVO) throws Exception;

    public int updateQrcodeHistory(QrcodeHistoryVO qrcodeHistoryVO) throws Exception;

}
