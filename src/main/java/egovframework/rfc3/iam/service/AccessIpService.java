package egovframework.rfc3.iam.service;

import egovframework.rfc3.iam.vo.AccessIpVO;
import egovframework.rfc3.iam.vo.SwitchingLogVO;
import egovframework.rfc3.iam.vo.SystemSettingsVO;

import java.util.List;

import javax.jws.WebParam;
import javax.jws.WebService;

/**
 * 기본정보 관리 Interface Class
 * 
 * 
 */
@WebService
public interface AccessIpService {

    /**
     * 접속 IP 정보 rfc3 유틸 인터페에스 호출
     * 
     * @param atype 접속 구분
     * @return List
     * @exception Exception
     */
    public List<AccessIpVO> selectAccessList(@WebParam(name = "atype") String atype) throws Exception;

    /**
     * 접속 IP 등록여부 rfc3 유틸 인터페에스 호출
     * 
     * @param accessIpVO
     * @return int 등록 건수
     * @exception Exception
     */
    public int isAccessIpCnt(@WebParam(name = "accessIpVO") AccessIpVO accessIpVO) throws Exception;

    /**
     * 접속 IP 등록 rfc3 유틸 인터페에스 호출
     * 
     * @param accessIpVO
     * @exception Exception
     */
    public void insertAccessIP(@WebParam(name = "accessIpVO") AccessIpVO accessIpVO) throws Exception;

    /**
     * 접속 IP 삭제 rfc3 유틸 인터페에스 호출
     * 
     * @param aipSid
     * @exception Exception
     */
    public void deleteAccessIP(@WebParam(name = "aipSid") long aipSid) throws Exception;

    /**
     * Unlike the access IP methods, this and the next four declare no checked exception, so an
     * implementation can only fail with an unchecked exception.
     */
    public SystemSettingsVO getSystemSet();

    public void updateSystemSettings(@WebParam(name = "systemSettingsVO") SystemSettingsVO systemSettingsVO);

    public void insertSwitchingLog(@WebParam(name = "switchingLogVO") SwitchingLogVO switchingLogVO);

    /**
     * Takes the same switchingLogVO type as selectSwitchingLogList, so one criteria object can
     * serve for both the total count and the list.
     */
    public int selectSwitchingLogListTotCnt(@WebParam(name = "switchingLogVO") SwitchingLogVO switchingLogVO);

    public List<SwitchingLogVO> selectSwitchingLogList(@WebParam(name = "switchingLogVO") SwitchingLogVO switchingLogVO);
    
    public void updateAccessIP(@WebParam(name = "accessIpVO") AccessIpVO accessIpVO) throws Exception;
    
    /**
     * Looks up by the same long aipSid key that deleteAccessIP takes.
     */
    public AccessIpVO getAccessIP(@WebParam(name = "aipSid") long aipSid) throws Exception;
    
    public List<AccessIpVO> selectAccessList2(@WebParam(name = "accessIpVO") AccessIpVO accessIpVO) throws Exception;

}
