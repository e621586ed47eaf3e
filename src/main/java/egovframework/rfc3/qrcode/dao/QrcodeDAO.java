/*
 * Maps each QR code operation to a named SQL map statement in the "qrcodeDAO" namespace. It covers
 * skins, QR code records, attached files and history rows. Counts call the SQL map client template
 * directly, lists go through the inherited list helper, and single rows go through selectByPk.
 * Inserts, updates and deletes run through the inherited update and delete helpers. The DAO holds
 * no state of its own, and each method makes exactly one statement call with the given value
 * object as its parameter.
 */
package egovframework.rfc3.qrcode.dao;

import egovframework.rfc3.common.dao.RfcCMSAbstractDAO;
import egovframework.rfc3.qrcode.vo.QrcodeFileVO;
import egovframework.rfc3.qrcode.vo.QrcodeHistoryVO;
import egovframework.rfc3.qrcode.vo.QrcodeSkinVO;
import egovframework.rfc3.qrcode.vo.QrcodeVO;

import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * qrcode에 대한 데이터 접근 클래스를 정의한다.
 */
@Repository("QrcodeDAO")
public class QrcodeDAO extends RfcCMSAbstractDAO{

    /**
     * The Integer result is auto-unboxed into the int return, so a null from the count statement
     * would throw a NullPointerException.
     */
    public int selectQrcodeSkinTotCnt(QrcodeSkinVO qrcodeSkinVO) throws Exception {
        return (Integer)getSqlMapClientTemplate().queryForObject("qrcodeDAO.selectQrcodeSkinTotCnt", qrcodeSkinVO);
    }
    /**
    * qrcode 스킨 목록을 조회한다.
    * @throws Exception
    */
    public List<QrcodeSkinVO> selectQrcodeSkinCommonList(QrcodeSkinVO qrcodeSkinVO) throws Exception{
        return (List<QrcodeSkinVO>)list("qrcodeDAO.selectQrcodeSkinCommonList", qrcodeSkinVO);
    }

    /**
    * qrcode 스킨을 등록한다.
    * @throws Exception
    */
    public  int insertQrcodeSkinCommon(QrcodeSkinVO qrcodeSkinVO) throws Exception{
       // The insert runs through the inherited update helper, and that helper's int result is
       // returned.
       return update("qrcodeDAO.insertQrcodeSkinCommon", qrcodeSkinVO);
    }
    /**
    * qrcode 스킨 정보를 수정한다.
    * @throws Exception
    */
    public  int updateQrcodeSkinCommon(QrcodeSkinVO qrcodeSkinVO) throws Exception{
         return update("qrcodeDAO.updateQrcodeSkinCommon", qrcodeSkinVO);
    }

    /**
    * qrcode 스킨 정보를 삭제한다.
    * @throws Exception
    */
    public  int deleteQrcodeSkinCommon(QrcodeSkinVO qrcodeSkinVO) throws Exception{
        // Returns the int result of the inherited delete helper.
        return delete("qrcodeDAO.deleteQrcodeSkinCommon", qrcodeSkinVO);
    }

    public int selectQrcodeTotCnt(QrcodeVO qrcodeVO) throws Exception {
        // Unboxed the same way as the skin count, so the statement must yield a value.
        return (Integer)getSqlMapClientTemplate().queryForObject("qrcodeDAO.selectQrcodeTotCnt", qrcodeVO);
    }

    /**
    * qrcode 정보를 조회한다.
    * @throws Exception
    */
    public List<QrcodeVO> selectQrcodeCommonList(QrcodeVO qrcodeVO) throws Exception{
        return (List<QrcodeVO>)	list("qrcodeDAO.selectQrcodeCommonList", qrcodeVO);
    }
    /**
    * qrcode를 등록한다.
    * @throws Exception
    */
    public  int insertQrcodeCommon(QrcodeVO qrcodeVO) throws Exception{
    	// Inserts use update rather than a dedicated insert call, and its int result is handed
    	// back.
    	return update("qrcodeDAO.insertQrcodeCommon", qrcodeVO);
    }
    /**
    * qrcode 정보를 조회한다.
    * @throws Exception
    */
    public QrcodeVO selectQrcodeCommonVOList(QrcodeVO qrcodeVO) throws Exception {
        // Expects at most one matching row, fetched with the inherited selectByPk.
        return (QrcodeVO)selectByPk("qrcodeDAO.selectQrcodeCommonVOList", qrcodeVO);
    }

    /**
    * 첨부파일을 조회한다.
    * @exception Exception
    */
    public List<QrcodeFileVO> selectQrcodeFileCommonList(QrcodeFileVO qrcodeFileVO) throws Exception {
        return (List<QrcodeFileVO>)list("qrcodeDAO.selectQrcodeFileCommonList",qrcodeFileVO);
    }

    /**
    * qrcode 스킨 정보를 조회한다.
    * @throws Exception
    */
    public QrcodeSkinVO selectQrcodeSkinCommonVOList(QrcodeSkinVO qrcodeSkinVO) throws Exception {
        return (QrcodeSkinVO)selectByPk("qrcodeDAO.selectQrcodeSkinCommonVOList", qrcodeSkinVO);
    }

    /**
    * qrcode 스킨 목록을 조회한다.
    * @exception Exception
    */
    public List<QrcodeSkinVO> selectQrcodeSkinList(QrcodeSkinVO qrcodeSkinVO) throws Exception {
        // Reuses the statement ID of selectQrcodeSkinCommonVOList but through list, so every
        // matching row is returned instead of a single object.
        return (List<QrcodeSkinVO>)list("qrcodeDAO.selectQrcodeSkinCommonVOList",qrcodeSkinVO);
    }

    /**
    * 첨부파일정보를 등록한다.
    * @exception Exception
    */
    public int insertQrcodeFileCommon(QrcodeFileVO qrcodeFileVO) throws Exception {
        return update("qrcodeDAO.insertQrcodeFileCommon",qrcodeFileVO);
    }

    /**
    * qrcode 정보를 수정한다.
    * @throws Exception
    */
    public  void updateQrcodeCommon(QrcodeVO qrcodeVO) throws Exception{
        // The affected-row count from update is discarded.
        update("qrcodeDAO.updateQrcodeCommon", qrcodeVO);
    }

    /**
    * 첨부파일 정보를 조회한다.
    * @return QrcodeFileVO
    * @exception Exception
    */
    public QrcodeFileVO selectQrcodeFileCommonVO(QrcodeFileVO qrcodeFileVO) throws Exception {
        return (QrcodeFileVO)selectByPk("qrcodeDAO.selectQrcodeFileCommonVO",qrcodeFileVO);
    }

    /**
    * 첨부파일을 삭제한다.
    * @exception Exception
    */
    public int deleteQrcodeFileCommon(QrcodeFileVO qrcodeFileVO) throws Exception {
        return delete("qrcodeDAO.deleteQrcodeFileCommon",qrcodeFileVO);
    }

    /**
    * 첨부파일을 삭제한다.
    * @exception Exception
    */
    public void deleteAllQrcodeFileCommon(QrcodeFileVO qrcodeFileVO) throws Exception {
        // Unlike deleteQrcodeFileCommon, this returns nothing, so callers cannot see how many rows
        // were removed.
        delete("qrcodeDAO.deleteAllQrcodeFileCommon",qrcodeFileVO);
    }

    /**
    * qrcode 정보를 삭제한다.
    * @throws Exception
    */
    public  void deleteQrcodeCommon(QrcodeVO qrcodeVO) throws Exception{
        delete("qrcodeDAO.deleteQrcodeCommon", qrcodeVO);
    }

    public void updateQrcode(QrcodeVO qrcodeVO) throws Exception {
        update("qrcodeDAO.updateQrcode", qrcodeVO);
    }

    public int updateFileNoQrcodeFileCommon(QrcodeFileVO qrcodeFileVO) throws Exception {
        // Returns the update helper's int result for this file-number change.
        return update("qrcodeDAO.updateFileNoQrcodeFileCommon", qrcodeFileVO);
    }

    public int updateTopSkin(QrcodeVO qrcodeVO) throws Exception {
         // Passes the whole QrcodeVO, so the statement reads whichever QR code and skin
         // identifiers it needs from it.
         return update("qrcodeDAO.updateTopSkin", qrcodeVO);
    }

    public List<QrcodeVO> selectBestQrcodeList(QrcodeVO qrcodeVO) throws Exception {
         return (List<QrcodeVO>) list("qrcodeDAO.selectBestQrcodeList", qrcodeVO);
    }

    public int selectQrcodeTotCntHistory(QrcodeHistoryVO qrcodeHistoryVO) throws Exception {
        // Counts history rows; the result is unboxed like the other counts.
        return (Integer)getSqlMapClientTemplate().queryForObject("qrcodeDAO.selectQrcodeTotCntHistory", qrcodeHistoryVO);
    }

    public List<QrcodeHistoryVO> selectQrcodeCommonListHistory(QrcodeHistoryVO qrcodeHistoryVO) throws Exception {
        return (List<QrcodeHistoryVO>)list("qrcodeDAO.selectQrcodeCommonListHistory", qrcodeHistoryVO);
    }

    public QrcodeHistoryVO selectQrcodeCommonVOListHistory(QrcodeHistoryVO qrcodeHistoryVO) throws Exception {
        return (QrcodeHistoryVO)selectByPk("qrcodeDAO.selectQrcodeCommonVOListHistory", qrcodeHistoryVO);
    }

    public int deleteQrcodeCommonHistory(QrcodeHistoryVO qrcodeHistoryVO)  throws Exception {
        return delete("qrcodeDAO.deleteQrcodeCommonHistory", qrcodeHistoryVO);
    }

    public long insertQrcodeCommonHistory(QrcodeHistoryVO qrcodeHistoryVO) throws Exception {
        // The int result of update is widened to long to match the declared return type.
        return update("qrcodeDAO.insertQrcodeCommonHistory", qrcodeHistoryVO);
    }

    public int updateQrcodeHistory(QrcodeHistoryVO qrcodeHistoryVO) throws Exception{
        // Returns the int result of the history update statement.
        return update("qrcodeDAO.updateQrcodeHistory", qrcodeHistoryVO);
    }

}
