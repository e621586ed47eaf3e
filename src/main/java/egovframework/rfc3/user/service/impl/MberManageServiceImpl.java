/*
 * Handles member accounts: paged lists, single-member lookups, password-recovery searches,
 * registration, update, withdrawal, deletion, status changes and temporary-password reset by SMS.
 * Each public method branches on `CommonUtil().iamServer()`. When that is false, the call goes
 * unchanged to the injected `mberManageDAOsp` service; otherwise the method works locally through
 * `MberManageDAO`. On the local path, personal fields go through `desEncoding` before they are
 * written or used as query keys, and single records read back go through `desDecoding`, which
 * picks the cipher from the record's own userAuthCode. Cipher settings are read from the message
 * source on every call. `getPassInit` chains a login lookup, `passRandom`, a password change and
 * an HTTP SMS post.
 */
package egovframework.rfc3.user.service.impl;

import egovframework.rfc3.common.crypt.pCrypto;

import egovframework.rfc3.common.crypt.DESede;
import egovframework.rfc3.common.crypt.KSign;
import egovframework.rfc3.common.util.CommonUtil;
import egovframework.rfc3.common.util.EgovFileScrty;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.common.util.HttpSkoConnection;
import egovframework.rfc3.login.service.RFCLoginService;
import egovframework.rfc3.login.vo.LoginVO;
import egovframework.rfc3.user.dao.MberManageDAO;
import egovframework.rfc3.user.service.MberManageService;
import egovframework.rfc3.user.service.UserManageService;
import egovframework.rfc3.user.vo.MberManageVO;
import egovframework.rfc3.user.vo.UserManageVO;
import egovframework.rte.fdl.cmmn.EgovAbstractServiceImpl;
import egovframework.rte.psl.dataaccess.util.EgovMap;

import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.directwebremoting.WebContext;
import org.directwebremoting.WebContextFactory;
import org.springframework.stereotype.Service;

/**
 * 메인 > 회원 관리를 처리하는 비즈니스 구현 클래스
 */
@Service("MberManageService")
public class MberManageServiceImpl extends EgovAbstractServiceImpl implements MberManageService {

	/**
	 * DAO used only on the branch where `iamServer()` is true.
	 */
	@Resource(name="MberManageDAO")
    private MberManageDAO mberManageDAO;
	
	/** EgovMessageSource */
	@Resource(name="egovMessageSource")
	EgovMessageSource egovMessageSource;
	
	/**
	 * Alternate `MberManageService`: every public method here forwards its arguments to it
	 * unchanged when `iamServer()` is false, including `desEncoding`, `desDecoding` and
	 * `passRandom`.
	 */
	@Resource(name="MberManageServicesp")
    private MberManageService mberManageDAOsp;

   /** DES 암호화 모듈 */
    private DESede des = new DESede();

    /** KSign 암호화 모듈 */
    private KSign ksign = KSign.getInstance();
    
    /** Log */
   	protected Log log = LogFactory.getLog(getClass());

    /**
     * Used by `getPassInit` to load the record of a user whose login row has userSe "USR", and to
     * decode it when its code is "DES".
     */
    @Resource(name = "UserManageService")
    private UserManageService userManageService ;
    
    /**
     * Injected by this class's own service name, so `getPassInit` reads "GNR" members through the
     * bean rather than by a direct call. That lookup therefore goes through the same `iamServer`
     * branch and through `desDecoding`.
     */
    @Resource(name = "MberManageService")
    private MberManageService mberManageService ;
    
    /**
     * Gives `getPassInit` the login row for a uniqId and stores the new password through
     * `changePassword`.
     */
    @Resource(name = "RFCLoginService")
    private RFCLoginService loginService ;
	/**
	 * 회원 리스트를 조회한다. (pageing)
	 * @param mberManageVO
	 * @return
	 * @throws Exception
	 */
	@Override
	public int selectMberManageListTotCnt(MberManageVO mberManageVO) throws Exception {

		// Count for paging; only a number comes back, so nothing is decoded.
		if(!new CommonUtil().iamServer()) {
			return mberManageDAOsp.selectMberManageListTotCnt(mberManageVO);
		} else {
			return mberManageDAO.selectMberManageListTotCnt(mberManageVO);
		}

	}

	/**
	 * 회원 리스트를 조회한다. (pageing)
	 * @param mberManageVO
	 * @return
	 * @throws Exception
	 */
	@Override
	public List<MberManageVO> selectMberManageList(MberManageVO mberManageVO) throws Exception {

		// The rows are returned as the DAO gives them, with no `desDecoding` applied. A caller
		// that needs plain personal fields must pass the list to `desDecoding(List)` itself.
		if(!new CommonUtil().iamServer()) {
			return mberManageDAOsp.selectMberManageList(mberManageVO);
		} else {
			return mberManageDAO.selectMberManageList(mberManageVO);
		}
	}

	/**
	 * 회원정보 수정화면을 위한 상세 항목을 조회한다.
	 *
	 * @param uniqId String
	 * @return MberManageVO
	 * @throws Exception
     */
	@Override
	public MberManageVO getUserInfoView(String uniqId) throws Exception {
		// Locally this runs the same DAO query as `getUserInfoUnique` and decodes the row.
		// `updateMberManage` uses this method to load the record it merges into.
		if(!new CommonUtil().iamServer()) {
			return mberManageDAOsp.getUserInfoView(uniqId);
		} else {
			// `desDecoding` hands back null when given null, so an unknown uniqId yields null here
			// rather than an exception.
			return desDecoding(mberManageDAO.getUserInfoUnique(uniqId));
		}
	}

	/**
	 * 회원상세정보 화면을 위한 상세 항목을 조회한다.
	 *
	 * @param uniqId String
	 * @return MberManageVO
	 * @throws Exception
	 */
	@Override
	public MberManageVO getUserInfoUnique(String uniqId) throws Exception {

		// Same decoded single-row read as `getUserInfoView`; a missing row gives null.
		if(!new CommonUtil().iamServer()) {
			return mberManageDAOsp.getUserInfoUnique(uniqId);
		} else {
			return desDecoding(mberManageDAO.getUserInfoUnique(uniqId));
		}
	}

	/**
	 * 회원 상세항목 조회를 위한 기초질의를 실행한다.
	 *
	 * @param mberId String
	 * @return MberManageVO
	 * @throws Exception
	 */
	@Override
	public MberManageVO getUserInfoMberId(String mberId) throws Exception {
		if (!new CommonUtil().iamServer()) {
			return mberManageDAOsp.getUserInfoMberId(mberId);
		} else {
			// Lookup by login id instead of uniqId; the found row is decoded with its own
			// userAuthCode.
			return desDecoding(mberManageDAO.getUserInfoMberId(mberId));
		}
	}

	/**
	 * 회원을 아이디를 검색을 위해 고유아이디를 조회한다.
	 * @param mberManageVO
	 * @return
	 * @throws Exception
	 */
	@Override
	public MberManageVO searchUserId(MberManageVO mberManageVO) throws Exception {

		if(!new CommonUtil().iamServer()) {
			return mberManageDAOsp.searchUserId(mberManageVO);
		} else {
			// The search VO is passed as given, without `desEncoding`; only the row found is
			// decoded.
			return desDecoding(mberManageDAO.searchUserId(mberManageVO));
		}
	}

	/**
	 * 회원을 14세미만인증에 의해 아이디를 검색을 위해 고유아이디를 다시한번 조회한다.
	 * @param mberManageVO
	 * @return
	 * @throws Exception
	 */
	@Override
	public MberManageVO search14UnderUserId(MberManageVO mberManageVO) throws Exception {

		if(!new CommonUtil().iamServer()) {
			return mberManageDAOsp.search14UnderUserId(mberManageVO);
		} else {
			// Same pattern as `searchUserId`, using the DAO's under-14 query.
			return desDecoding(mberManageDAO.search14UnderUserId(mberManageVO));
		}
	}

	/**
	 * 회원을 14세미만인증에 의해 아이디를 검색을 위해 고유아이디를 다시한번 조회한다.
	 * @param mberManageVO
	 * @return
	 * @throws Exception
	 */
	@Override
	public MberManageVO search14UnderUserId2(MberManageVO mberManageVO) throws Exception {
		if(!new CommonUtil().iamServer()) {
			return mberManageDAOsp.search14UnderUserId2(mberManageVO);
		} else {
			// Second under-14 id query; the row is decoded the same way.
			return desDecoding(mberManageDAO.search14UnderUserId2(mberManageVO));
		}
	}

	/**
	 * 회원을 비밀번호를 검색을 위해 고유아이디를 조회한다.
	 * @param mberManageVO
	 * @return
	 * @throws Exception
	 */
	@Override
	public MberManageVO searchUserPw(MberManageVO mberManageVO) throws Exception {

		if(!new CommonUtil().iamServer()) {
			return mberManageDAOsp.searchUserPw(mberManageVO);
		} else {
			// The search fields are not encrypted first; the result row is decoded.
			return desDecoding(mberManageDAO.searchUserPw(mberManageVO));
		}
	}

	/**
	 * 회원을 비밀번호를 검색을 위해 고유아이디를 조회한다.
	 * @param mberManageVO
	 * @return
	 * @throws Exception
	 */
	@Override
	public MberManageVO searchUserPwEtc(MberManageVO mberManageVO) throws Exception {

		// Chooses among three DAO queries according to which of ihidnum and userEtc10 are filled.
		if(!new CommonUtil().iamServer()) {
			return mberManageDAOsp.searchUserPwEtc(mberManageVO);
		} else {
			// The passOk setting switches the ihidnum-only case between a certificate-marker check
			// and an ordinary lookup.
			String passOk = egovMessageSource.getMessage("Globals.auth.php.passOk");
			// Both ihidnum and userEtc10 filled: a plain `searchUserPw`.
			if(mberManageVO.getIhidnum()!=null && !(mberManageVO.getIhidnum().equals("")) &&
			   mberManageVO.getUserEtc10()!=null  && !(mberManageVO.getUserEtc10().equals(""))) {
				return desDecoding(mberManageDAO.searchUserPw(mberManageVO));
			} else if(mberManageVO.getIhidnum()!=null && !(mberManageVO.getIhidnum().equals("")) &&
					  (mberManageVO.getUserEtc10()==null  || "".equals(mberManageVO.getUserEtc10()))) {
				// With passOk "true", only the literal marker "__CERTSUCCESS__" in ihidnum leads
				// to `searchUserPwEtcId`. For example, ihidnum "__CERTSUCCESS__" with an empty
				// userEtc10 takes that query, while any other ihidnum falls through to the empty
				// VO at the end.
				if(passOk!=null && !(passOk.equals("")) && passOk.equals("true")) {
					if(mberManageVO.getIhidnum().equals("__CERTSUCCESS__")) {
						return desDecoding(mberManageDAO.searchUserPwEtcId(mberManageVO));
					}
				} else {
					// passOk null, empty or not "true": the ihidnum-only case becomes an ordinary
					// `searchUserPw`.
					return desDecoding(mberManageDAO.searchUserPw(mberManageVO));
				}
			} else if((mberManageVO.getIhidnum()==null || "".equals(mberManageVO.getIhidnum())) &&
					  mberManageVO.getUserEtc10()!=null  && !("".equals(mberManageVO.getUserEtc10()))){
				// Only userEtc10 filled: the `searchUserPwEtc` query.
				return desDecoding(mberManageDAO.searchUserPwEtc(mberManageVO));
			}
		}
		// Reached when neither field is filled, or when passOk is "true" but the marker is absent.
		// Callers then get a fresh empty VO, not null, so a not-found check must look at its
		// fields.
		return new MberManageVO();
	}

	/**
	 * 회원을 비밀번호를 검색을 위해 고유아이디를 조회한다.
	 *
	 * @param mberManageVO
	 * @return
	 * @throws Exception
	 */
	@Override
	public MberManageVO searchUserPwEtcId(MberManageVO mberManageVO) throws Exception {

		if(!new CommonUtil().iamServer()) {
			return mberManageDAOsp.searchUserPwEtcId(mberManageVO);
		} else {
			// Id lookup that also serves the certificate-marker branch of `searchUserPwEtc`; the
			// row is decoded.
			return desDecoding(mberManageDAO.searchUserPwEtcId(mberManageVO));
		}
	}

	/**
	 * 회원을 14세미만인증에 의해 아이디를 검색을 위해 고유아이디를 조회한다.
	 * @param mberManageVO
	 * @return
	 * @throws Exception
	 */
	@Override
	public MberManageVO search14UnderUserPw(MberManageVO mberManageVO) throws Exception {

		if(!new CommonUtil().iamServer()) {
			return mberManageDAOsp.search14UnderUserPw(mberManageVO);
		} else {
			// Under-14 password search; same forward-or-decode pattern.
			return desDecoding(mberManageDAO.search14UnderUserPw(mberManageVO));
		}

	}

	/**
	 * 회원을 14세미만인증에 의해 아이디를 검색을 위해 고유아이디를 다시한번 조회한다.
	 * @param mberManageVO
	 * @return
	 * @throws Exception
	 */
	@Override
	public MberManageVO search14UnderUserPw2(MberManageVO mberManageVO) throws Exception {
		if(!new CommonUtil().iamServer()) {
			return mberManageDAOsp.search14UnderUserPw2(mberManageVO);
		} else {
			// Second under-14 password query, decoded like the others.
			return desDecoding(mberManageDAO.search14UnderUserPw2(mberManageVO));
		}
	}

	/**
	 * Single-row search of the same forward-or-decode form as the methods above.
	 */
	@Override
	public MberManageVO searchSwitchCertProcess(MberManageVO mberManageVO)
			throws Exception {
		if(!new CommonUtil().iamServer()) {
			return mberManageDAOsp.searchSwitchCertProcess(mberManageVO);
		} else {
			return desDecoding(mberManageDAO.searchSwitchCertProcess(mberManageVO));
		}
	}


	/**
	 * 회원을 등록한다.
	 * @param mberManageVO
	 * @throws Exception
	 */
	@Override
	public void insertMberManage(MberManageVO mberManageVO) throws Exception {

		if(!new CommonUtil().iamServer()) {
			mberManageDAOsp.insertMberManage(mberManageVO);
		} else {
			// `desEncoding` changes and returns the same instance. After the insert, the caller's
			// object therefore holds the encrypted values and the userAuthCode set for the current
			// settings.
			mberManageVO = desEncoding(mberManageVO);
			mberManageDAO.insertMberManage(mberManageVO);
		}
	}

	/**
	 * 회원아이디 중복여부를 체크한다.
	 * @param checkId
	 * @throws Exception
	 */
	@Override
	public int isExistUserId(String checkId) throws Exception {
		if(!new CommonUtil().iamServer()) {
			return mberManageDAOsp.isExistUserId(checkId);
		} else {
			// The id is passed to the DAO as given.
			return mberManageDAO.isExistUserId(checkId);
		}
	}

	/**
	 * 회원이메일주소 중복여부를 체크한다.
	 * @param checkId
	 * @throws Exception
	 */
	@Override
	public int isExistEmailAdres(String checkId) throws Exception {
		if(!new CommonUtil().iamServer()) {
			return mberManageDAOsp.isExistEmailAdres(checkId);
		} else {
			// The address goes to the DAO as given, without `desEncoding`.
			return mberManageDAO.isExistEmailAdres(checkId);
		}
	}

	/**
	 * 회원이메일주소 중복여부를 체크한다.
	 * @param checkId
	 * @param checkId2
	 * @throws Exception
	 */
	@Override
	public int isExistEmailAdres(String checkId,String checkId2) throws Exception {
		if(!new CommonUtil().iamServer()) {
			return mberManageDAOsp.isExistEmailAdres(checkId,checkId2);
		} else {
			// Two-argument overload; both values are passed through unchanged.
			return mberManageDAO.isExistEmailAdres(checkId,checkId2);
		}
	}

	/**
	 * 회원정보를 수정한다. 값이 있는 항목만 기존 정보에 반영한다.
	 * @param mberManageVO
	 * @throws Exception
	 */
	@Override
	public void updateMberManage(MberManageVO mberManageVO) throws Exception {
		if(!new CommonUtil().iamServer()) {
			mberManageDAOsp.updateMberManage(mberManageVO);
		} else {
			// Starts from the stored record, decoded, so the merge works on plain values that are
			// encrypted again just before the write.
			MberManageVO mberManageVOResult = null;
			// uniqId must refer to an existing member, because every setter below writes into the
			// record loaded here.
			mberManageVOResult = getUserInfoView(mberManageVO.getUniqId());
			// Merge rule: a null request field keeps the stored value, but an empty string
			// overwrites it. For example, mberNm "" clears the stored name.
			if(mberManageVO.getMberNm() != null) mberManageVOResult.setMberNm(mberManageVO.getMberNm());
			if(mberManageVO.getIhidnum() != null) mberManageVOResult.setIhidnum(mberManageVO.getIhidnum());
			// The password is the exception: an empty string also keeps the stored password, so a
			// blank password box leaves it unchanged.
			if(mberManageVO.getPassword() != null && !(mberManageVO.getPassword()).equals("")) mberManageVOResult.setPassword(mberManageVO.getPassword());
			if(mberManageVO.getPasswordCnsr() != null) mberManageVOResult.setPasswordCnsr(mberManageVO.getPasswordCnsr());
			if(mberManageVO.getPasswordHint() != null) mberManageVOResult.setPasswordHint(mberManageVO.getPasswordHint());
			if(mberManageVO.getZip() != null) mberManageVOResult.setZip(mberManageVO.getZip());
			if(mberManageVO.getAdres() != null) mberManageVOResult.setAdres(mberManageVO.getAdres());
			if(mberManageVO.getDetailAdres() != null) mberManageVOResult.setDetailAdres(mberManageVO.getDetailAdres());
			if(mberManageVO.getAreaNo() != null) mberManageVOResult.setAreaNo(mberManageVO.getAreaNo());
			if(mberManageVO.getMiddleTelno() != null) mberManageVOResult.setMiddleTelno(mberManageVO.getMiddleTelno());
			if(mberManageVO.getEndTelno() != null) mberManageVOResult.setEndTelno(mberManageVO.getEndTelno());
			if(mberManageVO.getMoblfristNo() != null) mberManageVOResult.setMoblfristNo(mberManageVO.getMoblfristNo());
			if(mberManageVO.getMoblmiddleNo() != null) mberManageVOResult.setMoblmiddleNo(mberManageVO.getMoblmiddleNo());
			if(mberManageVO.getMoblendNo() != null) mberManageVOResult.setMoblendNo(mberManageVO.getMoblendNo());
			if(mberManageVO.getEmailAdres() != null) mberManageVOResult.setEmailAdres(mberManageVO.getEmailAdres());
			if(mberManageVO.getEmailYn() != null) mberManageVOResult.setEmailYn(mberManageVO.getEmailYn());
			if(mberManageVO.getHomepage() != null) mberManageVOResult.setHomepage(mberManageVO.getHomepage());
			if(mberManageVO.getSexdstnCode() != null) mberManageVOResult.setSexdstnCode(mberManageVO.getSexdstnCode());
			if(mberManageVO.getBrthGubun() != null) mberManageVOResult.setBrthGubun(mberManageVO.getBrthGubun());
			if(mberManageVO.getBrth() != null) mberManageVOResult.setBrth(mberManageVO.getBrth());
			if(mberManageVO.getSgroupId() != null) mberManageVOResult.setSgroupId(mberManageVO.getSgroupId());
			if(mberManageVO.getGroupId() != null) mberManageVOResult.setGroupId(mberManageVO.getGroupId());
			if(mberManageVO.getMberSttusCode() != null) mberManageVOResult.setMberSttusCode(mberManageVO.getMberSttusCode());
			if(mberManageVO.getUserTy() != null) mberManageVOResult.setUserTy(mberManageVO.getUserTy());
			if(mberManageVO.getUserTy() != null) mberManageVOResult.setUserTy(mberManageVO.getUserTy());
			if(mberManageVO.getHakYear() != null) mberManageVOResult.setHakYear(mberManageVO.getHakYear());
			if(mberManageVO.getHakYeon() != null) mberManageVOResult.setHakYeon(mberManageVO.getHakYeon());
			if(mberManageVO.getBanNo() != null) mberManageVOResult.setBanNo(mberManageVO.getBanNo());
			if(mberManageVO.getSubDn() != null) mberManageVOResult.setSubDn(mberManageVO.getSubDn());
			if(mberManageVO.getPhotoImage() != null) mberManageVOResult.setPhotoImage(mberManageVO.getPhotoImage());
			if(mberManageVO.getParentName() != null) mberManageVOResult.setParentName(mberManageVO.getParentName());
			if(mberManageVO.getParentTel() != null) mberManageVOResult.setParentTel(mberManageVO.getParentTel());
			if(mberManageVO.getUserEtc1() != null) mberManageVOResult.setUserEtc1(mberManageVO.getUserEtc1());
			if(mberManageVO.getUserEtc2() != null) mberManageVOResult.setUserEtc2(mberManageVO.getUserEtc2());
			if(mberManageVO.getUserEtc3() != null) mberManageVOResult.setUserEtc3(mberManageVO.getUserEtc3());
			if(mberManageVO.getUserEtc4() != null) mberManageVOResult.setUserEtc4(mberManageVO.getUserEtc4());
			if(mberManageVO.getUserEtc5() != null) mberManageVOResult.setUserEtc5(mberManageVO.getUserEtc5());
			if(mberManageVO.getUserEtc6() != null) mberManageVOResult.setUserEtc6(mberManageVO.getUserEtc6());
			if(mberManageVO.getUserEtc7() != null) mberManageVOResult.setUserEtc7(mberManageVO.getUserEtc7());
			if(mberManageVO.getUserEtc8() != null) mberManageVOResult.setUserEtc8(mberManageVO.getUserEtc8());
			if(mberManageVO.getUserEtc9() != null) mberManageVOResult.setUserEtc9(mberManageVO.getUserEtc9());
			if(mberManageVO.getUserEtc10() != null) mberManageVOResult.setUserEtc10(mberManageVO.getUserEtc10());
			// The merged record is re-encrypted under the current settings, and `desEncoding`
			// replaces its userAuthCode. A record read under one cipher is thus saved under
			// whichever cipher is configured now.
			mberManageDAO.updateMberManage(desEncoding(mberManageVOResult));
		}
	}

	/**
	 * 회원을 탈퇴처리한다.
	 * @param uniqId
	 * @throws Exception
	 */
	@Override
	public void withdrawUser(String uniqId) throws Exception {
		if(!new CommonUtil().iamServer()) {
			mberManageDAOsp.withdrawUser(uniqId);
		} else {
			// Withdrawal is passed straight to the DAO with the uniqId only.
			mberManageDAO.withdrawUser(uniqId);
		}
	}

	/**
	 * 회원인증을 위해 간단한 회원정보를 조회한다.
	 * @param mberManageVO
	 * @return
	 * @throws Exception
	 */
	@Override
	public MberManageVO getUserInfoCerti(MberManageVO mberManageVO) throws Exception {
		if (!new CommonUtil().iamServer()) {
            return mberManageDAOsp.getUserInfoCerti(mberManageVO);
        } else {
            // The query VO goes through `desEncoding` before the lookup, which overwrites the
            // caller's personal and search fields with their encrypted form and sets its
            // userAuthCode. The row returned is not decoded.
            return mberManageDAO.getUserInfoCerti(desEncoding(mberManageVO));
        }
	}

	/**
	 * 회원정보를 삭제한다.
	 * @param uniqId
	 * @throws Exception
	 */
	@Override
	public void deleteMberManage(String uniqId) throws Exception {
		if(!new CommonUtil().iamServer()) {
			mberManageDAOsp.deleteMberManage(uniqId);
		} else {
			// Removes the member row by uniqId through the DAO.
			mberManageDAO.deleteMberManage(uniqId);
		}
	}

	/**
	 * 사이트그룹에 속한 회원정보를 삭제한다.
	 * @param sgroupId
	 * @throws Exception
	 */
	@Override
	public void deleteMberManageForSiteGroup(String sgroupId) throws Exception {
		if (!new CommonUtil().iamServer()) {
            mberManageDAOsp.deleteMberManageForSiteGroup(sgroupId);
        } else {
            // Removes every member of the given site group through the DAO.
            mberManageDAO.deleteMberManageForSiteGroup(sgroupId);
        }
	}

	/**
	 * 설정된 암호화 모듈에 따라 회원 개인정보 항목을 암호화하고 userAuthCode를 설정한다.
	 */
	@Override
	public MberManageVO desEncoding (MberManageVO mberManageVO) throws Exception {
		// Locally, `desEncoding` encrypts the personal fields in place under whichever cipher the
		// settings select and records that choice in userAuthCode. `desDecoding` later reads that
		// code to undo it.
		if (!new CommonUtil().iamServer()) {
			return mberManageDAOsp.desEncoding(mberManageVO);
		} else {
			try {
				// Globals.isEchelon and the module name, together with the two flags below, choose
				// the branch.
				String isEchelon = egovMessageSource.getMessage("Globals.isEchelon");
				String module = egovMessageSource.getMessage("Globals.sql.isAnother.module");
				egovMessageSource.getMessage("Globals.DbType");
				egovMessageSource.getMessage("constant.IS_KSIGN");

				String is_Ksign = null;

				String is_PrivacyDB = null;

				// If either flag lookup throws, both flags become "false". With isEchelon "false"
				// and an empty module, that leads to the DES branch.
				try {
					is_Ksign = egovMessageSource.getMessage("constant.IS_KSIGN");

					is_PrivacyDB = egovMessageSource.getMessage("constant.IS_PrivacyDB");

				} catch (Exception e) {
					is_Ksign = "false";

					is_PrivacyDB = "false";

					log.info("Error :: " + e);
				}

				// DES branch, taken only when every alternative is off. It encrypts the e-mail and
				// the six phone parts but leaves the two address fields as they are, which the
				// KSign and PrivacyDB branches do encrypt.
				if (mberManageVO != null && isEchelon !=null && isEchelon.equalsIgnoreCase("false")
						&&( is_Ksign.equalsIgnoreCase("false")) && (is_PrivacyDB.equalsIgnoreCase("false")) && (module == null || module.equals(""))) {

					if(mberManageVO.getEmailAdres() != null && mberManageVO.getEmailAdres().length() > 0) {
						mberManageVO.setEmailAdres(des.encrypt(mberManageVO.getEmailAdres()));
            		}
            		if(mberManageVO.getAreaNo() != null && mberManageVO.getAreaNo().length() > 0) {
            			mberManageVO.setAreaNo(des.encrypt(mberManageVO.getAreaNo()));
            		}
            		if(mberManageVO.getMiddleTelno() != null && mberManageVO.getMiddleTelno().length() > 0) {
            			mberManageVO.setMiddleTelno(des.encrypt(mberManageVO.getMiddleTelno()));
            		}
            		if(mberManageVO.getEndTelno() != null && mberManageVO.getEndTelno().length() > 0) {
            			mberManageVO.setEndTelno(des.encrypt(mberManageVO.getEndTelno()));
            		}
            		if(mberManageVO.getMoblfristNo() != null && mberManageVO.getMoblfristNo().length() > 0) {
            			mberManageVO.setMoblfristNo(des.encrypt(mberManageVO.getMoblfristNo()));
            		}
            		if(mberManageVO.getMoblmiddleNo() != null && mberManageVO.getMoblmiddleNo().length() > 0) {
            			mberManageVO.setMoblmiddleNo(des.encrypt(mberManageVO.getMoblmiddleNo()));
            		}
            		if(mberManageVO.getMoblendNo() != null && mberManageVO.getMoblendNo().length() > 0) {
            			mberManageVO.setMoblendNo(des.encrypt(mberManageVO.getMoblendNo()));
            		}
            		/* 검색값 암호화 */
            		if(mberManageVO.getSearchCondition() != null && mberManageVO.getSearchCondition().length() > 0
            				&& mberManageVO.getSearchKeyword() != null && mberManageVO.getSearchKeyword().length() > 0) {
            			mberManageVO.setSearchKeyword(des.encrypt(mberManageVO.getSearchKeyword()));
            		}
            		// The code "DES" is what `desDecoding` matches to choose `des.decrypt`.
            		mberManageVO.setUserAuthCode("DES");
				} else if (isEchelon.equals("true") && module.equals("Echelon")){//암호화 없이 코드만 설정.
					mberManageVO.setUserAuthCode("ARIA-128");
				} else if (isEchelon.equals("false") && module.equals("Damo")){//다모암호화.
					mberManageVO.setUserAuthCode("DAMO");
				}else if(mberManageVO != null && is_Ksign != null && is_Ksign.equalsIgnoreCase("true")){ //케이사인 KSIGN
					log.error("KSIGN start ~~");
					if(mberManageVO.getAdres() != null && mberManageVO.getAdres().length() > 0) {
						mberManageVO.setAdres(ksign.encrypt("RFC_COMTNMEMBER", "ADRES", mberManageVO.getAdres()));
            		}
					if(mberManageVO.getDetailAdres() != null && mberManageVO.getDetailAdres().length() > 0) {
						mberManageVO.setDetailAdres(ksign.encrypt("RFC_COMTNMEMBER", "DETAIL_ADRES", mberManageVO.getDetailAdres()));
            		}
					if(mberManageVO.getEmailAdres() != null && mberManageVO.getEmailAdres().length() > 0) {
						mberManageVO.setEmailAdres(ksign.encrypt("RFC_COMTNMEMBER", "EMAIL_ADRES", mberManageVO.getEmailAdres()));
            		}
            		if(mberManageVO.getAreaNo() != null && mberManageVO.getAreaNo().length() > 0) {
            			mberManageVO.setAreaNo(ksign.encrypt("RFC_COMTNMEMBER", "AREA_NO", mberManageVO.getAreaNo()));
            		}
            		if(mberManageVO.getMiddleTelno() != null && mberManageVO.getMiddleTelno().length() > 0) {
            			mberManageVO.setMiddleTelno(ksign.encrypt("RFC_COMTNMEMBER", "MIDDLETEL_NO", mberManageVO.getMiddleTelno()));
            		}
            		if(mberManageVO.getEndTelno() != null && mberManageVO.getEndTelno().length() > 0) {
            			mberManageVO.setEndTelno(ksign.encrypt("RFC_COMTNMEMBER", "ENDTEL_NO", mberManageVO.getEndTelno()));
            		}
            		if(mberManageVO.getMoblfristNo() != null && mberManageVO.getMoblfristNo().length() > 0) {
            			mberManageVO.setMoblfristNo(ksign.encrypt("RFC_COMTNMEMBER", "MOBLFRIST_NO", mberManageVO.getMoblfristNo()));
            		}
            		if(mberManageVO.getMoblmiddleNo() != null && mberManageVO.getMoblmiddleNo().length() > 0) {
            			mberManageVO.setMoblmiddleNo(ksign.encrypt("RFC_COMTNMEMBER", "MOBLMIDDLE_NO", mberManageVO.getMoblmiddleNo()));
            		}
            		if(mberManageVO.getMoblendNo() != null && mberManageVO.getMoblendNo().length() > 0) {
            			mberManageVO.setMoblendNo(ksign.encrypt("RFC_COMTNMEMBER", "MOBLEND_NO", mberManageVO.getMoblendNo()));
            		}
            		/* 검색값 암호화 */
            		if(mberManageVO.getSearchCondition() != null && mberManageVO.getSearchCondition().length() > 0
            				&& mberManageVO.getSearchKeyword() != null && mberManageVO.getSearchKeyword().length() > 0) {
            			// The keyword is encrypted only when the schema setting is non-empty, and
            			// always under the EMAIL_ADRES column context, whatever the search
            			// condition names. Of the map, only the trimmed keyword is passed on.
            			String schema = egovMessageSource.getMessage("constant.KSign.DBServer.Schema");
            			if (schema != null && !schema.equals("")) {
            				HashMap<String,String> map = new HashMap<String,String>();
            				map.put("str", mberManageVO.getSearchKeyword().trim());
            				map.put("dbuserid", schema.toLowerCase());

            				// ksign에 검색값 암호화 추가
            				mberManageVO.setSearchKeyword(ksign.encrypt("RFC_COMTNMEMBER", "EMAIL_ADRES", map.get("str")));   //검색시 암호화 되는 부분

            			}
            		}
            		mberManageVO.setUserAuthCode("KSIGN");
				} else if (mberManageVO != null && is_PrivacyDB != null && is_PrivacyDB.equalsIgnoreCase("true")){ //PrivacyDB
					log.info("PrivacyDB start");
					if(mberManageVO.getAdres() != null && mberManageVO.getAdres().length() > 0) {
						mberManageVO.setAdres(pCrypto.Encrypt("normal", mberManageVO.getAdres(), ""));
            		}
					if(mberManageVO.getDetailAdres() != null && mberManageVO.getDetailAdres().length() > 0) {
						mberManageVO.setDetailAdres(pCrypto.Encrypt("normal", mberManageVO.getDetailAdres(), ""));
            		}
					if(mberManageVO.getEmailAdres() != null && mberManageVO.getEmailAdres().length() > 0) {
						mberManageVO.setEmailAdres(pCrypto.Encrypt("normal", mberManageVO.getEmailAdres(), ""));
            		}
            		if(mberManageVO.getAreaNo() != null && mberManageVO.getAreaNo().length() > 0) {
            			mberManageVO.setAreaNo(pCrypto.Encrypt("normal", mberManageVO.getAreaNo(), ""));
            		}
            		if(mberManageVO.getMiddleTelno() != null && mberManageVO.getMiddleTelno().length() > 0) {
            			mberManageVO.setMiddleTelno(pCrypto.Encrypt("normal", mberManageVO.getMiddleTelno(), ""));
            		}
            		if(mberManageVO.getEndTelno() != null && mberManageVO.getEndTelno().length() > 0) {
            			mberManageVO.setEndTelno(pCrypto.Encrypt("normal", mberManageVO.getEndTelno(), ""));
            		}
            		if(mberManageVO.getMoblfristNo() != null && mberManageVO.getMoblfristNo().length() > 0) {
            			mberManageVO.setMoblfristNo(pCrypto.Encrypt("normal", mberManageVO.getMoblfristNo(), ""));
            		}
            		if(mberManageVO.getMoblmiddleNo() != null && mberManageVO.getMoblmiddleNo().length() > 0) {
            			mberManageVO.setMoblmiddleNo(pCrypto.Encrypt("normal", mberManageVO.getMoblmiddleNo(), ""));
            		}
            		if(mberManageVO.getMoblendNo() != null && mberManageVO.getMoblendNo().length() > 0) {
            			mberManageVO.setMoblendNo(pCrypto.Encrypt("normal", mberManageVO.getMoblendNo(), ""));
            		}
            		/* 검색값 암호화 */
            		if(mberManageVO.getSearchCondition() != null && mberManageVO.getSearchCondition().length() > 0
            				&& mberManageVO.getSearchKeyword() != null && mberManageVO.getSearchKeyword().length() > 0) {
            			mberManageVO.setSearchKeyword(pCrypto.Encrypt("normal", mberManageVO.getSearchKeyword(), ""));   //검색시 암호화 되는 부분
            		}
            		mberManageVO.setUserAuthCode("PrivacyDB");
				}else{
					// No recognised setting: userAuthCode becomes empty, and `desDecoding` matches
					// no branch for that, so such records are read back as stored.
					mberManageVO.setUserAuthCode("");
				}
			} catch(Exception e) {
				// Any failure inside the branches is printed and swallowed. The VO is returned
				// with whatever fields had already been encrypted before the failure.
				System.out.println(e);
			}

			// Returns the very instance it was given, changed in place.
			return mberManageVO;
		}
	}


	/**
	 * userAuthCode에 맞는 암호화 모듈로 회원 개인정보 항목을 복호화한다.
	 */
	@Override
	public MberManageVO desDecoding (MberManageVO mberManageVO) throws Exception {
		// Locally, `desDecoding` picks the cipher from the record's own userAuthCode, not from the
		// current module setting alone.
		if (!new CommonUtil().iamServer()) {
			return mberManageDAOsp.desDecoding(mberManageVO);
		} else {
			try {
				String isEchelon = egovMessageSource.getMessage("Globals.isEchelon");
				egovMessageSource.getMessage("Globals.sql.isAnother.module");

				String is_Ksign = null;

				String is_PrivacyDB = null;

				// A failed flag lookup falls back to "false" for both flags, which rules out the
				// KSign and PrivacyDB branches.
				try {
					is_Ksign = egovMessageSource.getMessage("constant.IS_KSIGN");

					is_PrivacyDB = egovMessageSource.getMessage("constant.IS_PrivacyDB");

				} catch (Exception e) {
					is_Ksign = "false";

					is_PrivacyDB = "false";

					log.info("Error :: " + e);
				}

				// A row coded "DES" is decrypted only while isEchelon is "false" and IS_PrivacyDB
				// is "false"; IS_KSIGN is not checked here. For example, with IS_PrivacyDB "true",
				// a "DES" row is returned still encrypted.
				if (mberManageVO != null && mberManageVO.getUserAuthCode() != null && isEchelon !=null && isEchelon.equalsIgnoreCase("false")
							&&(is_PrivacyDB.equalsIgnoreCase("false")) && mberManageVO.getUserAuthCode().equals("DES")) {
					log.info("DES start ~~");
					if(mberManageVO.getEmailAdres() != null && mberManageVO.getEmailAdres().length() > 0) {
						mberManageVO.setEmailAdres(des.decrypt(mberManageVO.getEmailAdres()));
					}
					if(mberManageVO.getAreaNo() != null && mberManageVO.getAreaNo().length() > 0) {
						mberManageVO.setAreaNo(des.decrypt(mberManageVO.getAreaNo()));
					}
					if(mberManageVO.getMiddleTelno() != null && mberManageVO.getMiddleTelno().length() > 0) {
						mberManageVO.setMiddleTelno(des.decrypt(mberManageVO.getMiddleTelno()));
					}
					if(mberManageVO.getEndTelno() != null && mberManageVO.getEndTelno().length() > 0) {
						mberManageVO.setEndTelno(des.decrypt(mberManageVO.getEndTelno()));
					}
					if(mberManageVO.getMoblfristNo() != null && mberManageVO.getMoblfristNo().length() > 0) {
						mberManageVO.setMoblfristNo(des.decrypt(mberManageVO.getMoblfristNo()));
					}
					if(mberManageVO.getMoblmiddleNo() != null && mberManageVO.getMoblmiddleNo().length() > 0) {
						mberManageVO.setMoblmiddleNo(des.decrypt(mberManageVO.getMoblmiddleNo()));
					}
					if(mberManageVO.getMoblendNo() != null && mberManageVO.getMoblendNo().length() > 0) {
						mberManageVO.setMoblendNo(des.decrypt(mberManageVO.getMoblendNo()));
					}

				}else if(mberManageVO != null && mberManageVO.getUserAuthCode() != null && is_Ksign.equalsIgnoreCase("true") && mberManageVO.getUserAuthCode().equals("KSIGN")){ //케이사인
					log.info("KSIGN start ~~");
					if(mberManageVO.getAdres() != null && mberManageVO.getAdres().length() > 0) {
						mberManageVO.setAdres(ksign.decrypt("RFC_COMTNMEMBER", "ADRES", mberManageVO.getAdres()));
            		}
					if(mberManageVO.getDetailAdres() != null && mberManageVO.getDetailAdres().length() > 0) {
						mberManageVO.setDetailAdres(ksign.decrypt("RFC_COMTNMEMBER", "DETAIL_ADRES", mberManageVO.getDetailAdres()));
            		}
					if(mberManageVO.getEmailAdres() != null && mberManageVO.getEmailAdres().length() > 0) {
						mberManageVO.setEmailAdres(ksign.decrypt("RFC_COMTNMEMBER", "EMAIL_ADRES", mberManageVO.getEmailAdres()));
            		}
            		if(mberManageVO.getAreaNo() != null && mberManageVO.getAreaNo().length() > 0) {
            			mberManageVO.setAreaNo(ksign.decrypt("RFC_COMTNMEMBER", "AREA_NO", mberManageVO.getAreaNo()));
            		}
            		if(mberManageVO.getMiddleTelno() != null && mberManageVO.getMiddleTelno().length() > 0) {
            			mberManageVO.setMiddleTelno(ksign.decrypt("RFC_COMTNMEMBER", "MIDDLETEL_NO", mberManageVO.getMiddleTelno()));
            		}
            		if(mberManageVO.getEndTelno() != null && mberManageVO.getEndTelno().length() > 0) {
            			mberManageVO.setEndTelno(ksign.decrypt("RFC_COMTNMEMBER", "ENDTEL_NO", mberManageVO.getEndTelno()));
            		}
            		if(mberManageVO.getMoblfristNo() != null && mberManageVO.getMoblfristNo().length() > 0) {
            			mberManageVO.setMoblfristNo(ksign.decrypt("RFC_COMTNMEMBER", "MOBLFRIST_NO", mberManageVO.getMoblfristNo()));
            		}
            		if(mberManageVO.getMoblmiddleNo() != null && mberManageVO.getMoblmiddleNo().length() > 0) {
            			mberManageVO.setMoblmiddleNo(ksign.decrypt("RFC_COMTNMEMBER", "MOBLMIDDLE_NO", mberManageVO.getMoblmiddleNo()));
            		}
            		if(mberManageVO.getMoblendNo() != null && mberManageVO.getMoblendNo().length() > 0) {
            			mberManageVO.setMoblendNo(ksign.decrypt("RFC_COMTNMEMBER", "MOBLEND_NO", mberManageVO.getMoblendNo()));
            		}

				}else if(mberManageVO != null && mberManageVO.getUserAuthCode() != null && is_PrivacyDB.equalsIgnoreCase("true") && mberManageVO.getUserAuthCode().equals("PrivacyDB")){ //프라이버시DB
					log.info("PrivacyDB start");
					if(mberManageVO.getAdres() != null && mberManageVO.getAdres().length() > 0) {
						mberManageVO.setAdres(pCrypto.Decrypt("normal", mberManageVO.getAdres(), "", 0));
            		}
					if(mberManageVO.getDetailAdres() != null && mberManageVO.getDetailAdres().length() > 0) {
						mberManageVO.setDetailAdres(pCrypto.Decrypt("normal", mberManageVO.getDetailAdres(), "", 0));
            		}
					if(mberManageVO.getEmailAdres() != null && mberManageVO.getEmailAdres().length() > 0) {
						mberManageVO.setEmailAdres(pCrypto.Decrypt("normal", mberManageVO.getEmailAdres(), "", 0));
            		}
            		if(mberManageVO.getAreaNo() != null && mberManageVO.getAreaNo().length() > 0) {
            			mberManageVO.setAreaNo(pCrypto.Decrypt("normal", mberManageVO.getAreaNo(), "", 0));
            		}
            		if(mberManageVO.getMiddleTelno() != null && mberManageVO.getMiddleTelno().length() > 0) {
            			mberManageVO.setMiddleTelno(pCrypto.Decrypt("normal", mberManageVO.getMiddleTelno(), "", 0));
            		}
            		if(mberManageVO.getEndTelno() != null && mberManageVO.getEndTelno().length() > 0) {
            			mberManageVO.setEndTelno(pCrypto.Decrypt("normal", mberManageVO.getEndTelno(), "", 0));
            		}
            		if(mberManageVO.getMoblfristNo() != null && mberManageVO.getMoblfristNo().length() > 0) {
            			mberManageVO.setMoblfristNo(pCrypto.Decrypt("normal", mberManageVO.getMoblfristNo(), "", 0));
            		}
            		if(mberManageVO.getMoblmiddleNo() != null && mberManageVO.getMoblmiddleNo().length() > 0) {
            			mberManageVO.setMoblmiddleNo(pCrypto.Decrypt("normal", mberManageVO.getMoblmiddleNo(), "", 0));
            		}
            		if(mberManageVO.getMoblendNo() != null && mberManageVO.getMoblendNo().length() > 0) {
            			mberManageVO.setMoblendNo(pCrypto.Decrypt("normal", mberManageVO.getMoblendNo(), "", 0));
            		}

				}

			} catch(Exception e) {
				// Failures are printed and swallowed, leaving fields before the failing one
				// decrypted and the rest as read.
				System.out.println(e);
			}

			// Null in, null out; a row whose code matches no enabled branch comes back unchanged.
			return mberManageVO;

		}
	}

		/**
		 * List form: decrypts with DES only, ignoring each row's userAuthCode and the KSign and
		 * PrivacyDB flags. It builds a new list holding the same row objects, now changed in
		 * place.
		 */
		@Override
		public List<MberManageVO> desDecoding(List<MberManageVO> mberManageVO) throws Exception{
			if (!new CommonUtil().iamServer()) {
				return mberManageDAOsp.desDecoding(mberManageVO);
			} else {
				List<MberManageVO> mberManageVOList = new ArrayList<MberManageVO>();
				MberManageVO tempManageVO = new MberManageVO();
				try {
					String isEchelon = egovMessageSource.getMessage("Globals.isEchelon");
					// If isEchelon is not "false", or the input is null or empty, the result is a
					// new empty list, not the input.
					if (mberManageVO != null && mberManageVO.size() > 0 && isEchelon !=null && isEchelon.equalsIgnoreCase("false")) {
						for (int i=0; i<mberManageVO.size(); i++) {
							tempManageVO = mberManageVO.get(i);
							if(tempManageVO.getEmailAdres() != null && tempManageVO.getEmailAdres().length() > 0) {
								tempManageVO.setEmailAdres(des.decrypt(tempManageVO.getEmailAdres()));
							}
							if(tempManageVO.getAreaNo() != null && tempManageVO.getAreaNo().length() > 0) {
								tempManageVO.setAreaNo(des.decrypt(tempManageVO.getAreaNo()));
							}
							if(tempManageVO.getMiddleTelno() != null && tempManageVO.getMiddleTelno().length() > 0) {
								tempManageVO.setMiddleTelno(des.decrypt(tempManageVO.getMiddleTelno()));
							}
							if(tempManageVO.getEndTelno() != null && tempManageVO.getEndTelno().length() > 0) {
								tempManageVO.setEndTelno(des.decrypt(tempManageVO.getEndTelno()));
							}
							if(tempManageVO.getMoblfristNo() != null && tempManageVO.getMoblfristNo().length() > 0) {
								tempManageVO.setMoblfristNo(des.decrypt(tempManageVO.getMoblfristNo()));
							}
							if(tempManageVO.getMoblmiddleNo() != null && tempManageVO.getMoblmiddleNo().length() > 0) {
								tempManageVO.setMoblmiddleNo(des.decrypt(tempManageVO.getMoblmiddleNo()));
							}
							if(tempManageVO.getMoblendNo() != null && tempManageVO.getMoblendNo().length() > 0) {
								tempManageVO.setMoblendNo(des.decrypt(tempManageVO.getMoblendNo()));
							}
							// Each row is added only after all seven of its fields have been
							// handled.
							mberManageVOList.add(tempManageVO);

						}
					}
				} catch(Exception e) {
					// On a failure the partly built list is returned: the rows before the failing
					// one, without that row.
					System.out.println(e);
				}
				return mberManageVOList;
			}
		}

	/**
	 * 회원 상태를 변경한다.
	 */
	@Override
	public void updateUserSttus(MberManageVO mberManageVO) throws Exception {
		if (!new CommonUtil().iamServer()) {
			mberManageDAOsp.updateUserSttus(mberManageVO);
		} else {
			// The status VO goes to the DAO without `desEncoding`.
			mberManageDAO.updateUserSttus(mberManageVO);
		}
	}

	/**
	 * 후견인 동의를 받기위해 자녀이름 설정메서드.
	 * @param name
	 * @return
	 * @throws Exception
	 */
	@Override
	public int memSessionSetChild(String name) throws Exception {
		if(!new CommonUtil().iamServer()) {
			return mberManageDAOsp.memSessionSetChild(name);

		} else {
			try {
				// Uses the DWR request context, so this works only during a DWR remote call.
				// Outside one, the failure is caught and 0 is returned.
				WebContext webctx = WebContextFactory.get();
				HttpServletRequest servletRequest = webctx.getHttpServletRequest();
				HttpSession session = servletRequest.getSession();
				session.removeAttribute("parentName");
	            if (session.getAttribute("parentName") != null && !((String)session.getAttribute("parentName")).equals("")) {//기존 설정 정보 삭제.
	        		session.removeAttribute("parentName");
	            }
	            // Stores the child's name under "parentName" in the caller's session, replacing
	            // any earlier value, for other code to read later.
	            session.setAttribute("parentName", name);
				// 1 means stored; 0 after the catch means no session value was set.
				return 1;
			} catch (Exception e) {
				e.printStackTrace();
			}

			return 0;
		}
	}

	/**
	 * 비밀번호 초기화를 위한 임시 비밀번호 생성.
	 * @return
	 * @throws Exception
	 */
	@Override
	public String passRandom() throws Exception {
		if (!new CommonUtil().iamServer()) {
			return mberManageDAOsp.passRandom();
		} else {
			// Each draw is 0..122, and a draw outside '0'-'9' (48-57), 'A'-'Z' (65-90) or 'a'-'z'
			// (97-122) is drawn again. This rejection keeps every accepted character uniform over
			// the 62 letters and digits.
			Random ran=new SecureRandom();
		    int num=ran.nextInt(123);
		    String pwd="";
		    int m=0;

		    // The outer loop makes a single pass and returns from inside it.
		    while(m<1)
		    {
			  // Builds exactly nine characters. For example, draws 60 then 100 give: 60 rejected,
			  // 100 accepted as 'd'.
			  for(int k=0; k<9; k++)
			  {
				  while(true)
				  {
				    if((num >= 48 && num <= 57) || (num >= 65 && num <= 90) || (num >= 97 && num <= 122))
				    {
				        char a=(char)num;
				        pwd+=a;
				        num=ran.nextInt(123);
				        break;
				    }
				    else
				    {
				        num=ran.nextInt(123);
				    }
				  }
			  }

			  return pwd;
		    }
		    return pwd;
		}
	}
	
	/**
	 * 암호 초기화를 위해 SMS를 전송시킨다.
	 * @param uniqId
	 * @return
	 * @throws Exception
	 */
	@Override
	public String getPassInit(String uniqId) throws Exception {
		
		/*비밀번호 초기화만 수행하고 문자는 발송하지 않도록 처리가능한 옵션*/
		String smsnotis ="false";
		try{
			// Read before the `iamServer` check, so it is looked up even when the call is
			// forwarded. A null value or a failed lookup means "false", which is the setting under
			// which the SMS is sent.
			smsnotis = (egovMessageSource.getMessage("Globals.Usr.Fixed.password.initialization.smsnot.is")==null)?"false":egovMessageSource.getMessage("Globals.Usr.Fixed.password.initialization.smsnot.is");
		}catch(Exception e){
			smsnotis ="false";
		}
		/*고정 임시비밀번호 발송을 위한 값 설정*/
		String pwinitvar="";
		try{
			// A fixed password that replaces the random one, used only when smsnotis is "true" and
			// this value is non-empty.
			pwinitvar = (egovMessageSource.getMessage("Globals.Usr.Fixed.password.initialization.vars")==null)?"":egovMessageSource.getMessage("Globals.Usr.Fixed.password.initialization.vars");
		}catch(Exception e){
			pwinitvar="";
		}
		
		if (!new CommonUtil().iamServer()) {
			return mberManageDAOsp.getPassInit(uniqId);
		} else {
			LoginVO loginvo = new LoginVO();
			loginvo.setUniqId(uniqId);
			
			// An empty uniqId returns "ERROR" before any record is touched.
			if(loginvo.getUniqId()==null || loginvo.getUniqId().equals("")) {
				return "ERROR";
			}
			
			LoginVO row = loginService.getLoginUserInfoTotSomeUniqId(loginvo.getUniqId());
			
			// No login row for the uniqId: "ERROR", with no password change.
			if(row == null) {
				return "ERROR";
			}
			
				if(row != null) {
					// randomStr is the new password in plain form. With smsnotis "true" and a
					// fixed value set, every reset gives that same password.
					String randomStr = passRandom();
					/*비밀번호 초기화만 수행하고 문자는 발송하지 않도록 처리가능한 옵션*/
					if(smsnotis.equals("true")) {
						/*패스워드지정*/
						if(!pwinitvar.equals("")){
							randomStr = pwinitvar;
						}
					}
					// A null or empty userSe skips to the final "ERROR" with no change made.
					if (row.getUserSe() != null && !row.getUserSe().equals("")) {
						
						boolean authCodeStatus = false;
						
						LoginVO pwVO = new LoginVO();
						MberManageVO row2= null;
						UserManageVO row3 = null;
						String sendTel = "";
						// For "USR" rows, a record coded "DES" is passed through
						// `userManageService.desDecoding` before its phone number is read. Both
						// the decode and the number are skipped unless smsnotis is "false".
						if(row.getUserSe().equals("USR")){
							row3 = userManageService.getUserInfoUnique(row.getUniqId());
							if(row3 != null){
								if(row3.getUserAuthCode() != null && !row3.getUserAuthCode().equals("") && row3.getUserAuthCode().equals("DES")) {
									authCodeStatus = true;
									/*비밀번호 초기화만 수행하고 문자는 발송하지 않도록 처리가능한 옵션*/
									if(smsnotis.equals("false")){
										row3 = userManageService.desDecoding(row3);
										// For example, parts "010", "1234", "5678" give
										// "010-1234-5678"; the hyphens are stripped again when the
										// request is built.
										sendTel = row3.getMoblfristNo()+"-"+row3.getMoblmiddleNo()+"-"+row3.getMoblendNo();
									}
								}else{
									/*비밀번호 초기화만 수행하고 문자는 발송하지 않도록 처리가능한 옵션*/
									if(smsnotis.equals("false")){
										sendTel = row3.getMoblfristNo()+"-"+row3.getMoblmiddleNo()+"-"+row3.getMoblendNo();
									}
								}
							}
						}else if(row.getUserSe().equals("GNR")){
							// "GNR" rows come through this service's own bean, whose
							// `getUserInfoUnique` already decodes. Both cases therefore read the
							// number directly, and authCodeStatus only records whether the code
							// was "DES".
							row2 = mberManageService.getUserInfoUnique(row.getUniqId());
							if(row2 != null){
								if(row2.getUserAuthCode() != null && !row2.getUserAuthCode().equals("") && row2.getUserAuthCode().equals("DES")) {
									authCodeStatus = true;
									sendTel = row2.getMoblfristNo()+"-"+row2.getMoblmiddleNo()+"-"+row2.getMoblendNo();
								} else {
									sendTel = row2.getMoblfristNo()+"-"+row2.getMoblmiddleNo()+"-"+row2.getMoblendNo();
								}
							}
						}
						
						String DesIs = egovMessageSource.getMessage("Globals.auth.sms.Pass.DesIs");
						// With DesIs "true", only users coded "DES" get
						// `EgovFileScrty.encryptPassword` and all others get the plain value. With
						// any other DesIs, every user gets the encrypted form. For example, DesIs
						// "true" and a "USR" row with an empty code store randomStr as it is.
						if(DesIs !=null && !(DesIs.equals("")) && DesIs.equals("true")){
							if(authCodeStatus) {
								pwVO.setPassword(EgovFileScrty.encryptPassword(randomStr));
							} else {
								pwVO.setPassword(randomStr);
							}
						}else{
							pwVO.setPassword(EgovFileScrty.encryptPassword(randomStr));
						}
						pwVO.setId(row.getId());
			            pwVO.setPwChangeDate(new Date());
			            pwVO.setUserSe(row.getUserSe());
			            // The password is changed before any SMS is attempted, so a failed send
			            // still leaves the new password in place.
			            loginService.changePassword(pwVO);
						
			            /*임시 비밀번호 메세지 전송처리*/
						String messageContent = egovMessageSource.getMessage("Globals.auth.sms.message.content");
						/*임시비밀번호 SMS발송 메세지 고정텍스트 처리*/
						String messageContentTop = egovMessageSource.getMessage("Globals.auth.sms.message.content.top");
						String messageContentBottom = egovMessageSource.getMessage("Globals.auth.sms.message.content.bottom");

						String messageContentAdminIs= egovMessageSource.getMessage("Globals.auth.sms.message.content.adminIs");
						String passTelviewIs= egovMessageSource.getMessage("Globals.auth.sms.passTel.viewIs");
						/*임시비밀번호 SMS발송 메세지 고정텍스트 처리*/
						StringBuffer strMessage = new StringBuffer();
						// With passTelviewIs "true", the text is top + " " + password + " " +
						// bottom, so it carries the plain new password. Otherwise it is the fixed
						// content text alone.
						if(passTelviewIs !=null && !(passTelviewIs.equals("")) && passTelviewIs.equals("true")){
							strMessage.append(messageContentTop+" ");
							strMessage.append(randomStr);
							strMessage.append(" "+messageContentBottom);
						}else{
							strMessage.append(messageContent);
						}
						
						
						
						
						String smsUrl = egovMessageSource.getMessage("Globals.auth.sms.url");
						String smsKey = egovMessageSource.getMessage("Globals.auth.sms.key");
						String smsSite = egovMessageSource.getMessage("Globals.auth.sms.site");
						String callbacktel = egovMessageSource.getMessage("Globals.auth.sms.callback.tel");
						
						String URLEncoderIs= egovMessageSource.getMessage("Globals.auth.sms.message.URLEncoderIs");
						String charset = egovMessageSource.getMessage("Globals.auth.sms.message.URLEncoder.Charset");
						String sendPostCharset = egovMessageSource.getMessage("Globals.auth.sms.message.sendPost.Charset");
						
						HttpSkoConnection httpConnection = new HttpSkoConnection(smsUrl);
					    httpConnection.addParameter("key", smsKey);
					    httpConnection.addParameter("site", smsSite);
					    // The mobile number is sent without hyphens. For a user type other than
					    // "USR" or "GNR", sendTel stays empty.
					    httpConnection.addParameter("mobile", sendTel.replace("-", ""));
					    httpConnection.addParameter("callback",callbacktel);
					    // The message is URL-encoded with the configured charset only when
					    // URLEncoderIs is "true"; `sendPost` takes its own charset setting
					    // separately.
					    if(URLEncoderIs !=null && !(URLEncoderIs.equals("")) && URLEncoderIs.equals("true")){
					    	httpConnection.addParameter("message", URLEncoder.encode(strMessage.toString(), charset));
					    }else{
					    	httpConnection.addParameter("message", strMessage.toString());
					    }
					    
					    /*비밀번호 초기화만 수행하고 문자는 발송하지 않도록 처리가능한 옵션*/
					    String result = "";
					    // With smsnotis "true", nothing is posted and result stays empty.
					    if(smsnotis.equals("false")){
					    	 result = httpConnection.sendPost(sendPostCharset);
					    }
					    log.fatal("http sms:::::"+result.toString());
						
					    // Return value: the fixed content text when the adminIs setting is "true".
					    // Otherwise it is the message built above, which can include the plain new
					    // password.
					    if(messageContentAdminIs !=null && !(messageContentAdminIs.equals("")) && messageContentAdminIs.equals("true")){
					    	return messageContent.toString();
					    }else{
							return strMessage.toString();
						}
					}
				}
			// Reached only when userSe is null or empty.
			return "ERROR";
		}
	}
	

	   /**
		 * 회원 전체 정보를 조회한다.
		 * @param uniqId
		 * @return
		 * @throws Exception
		 */
		@Override
		public EgovMap getAllmember(String uniqId) throws Exception {
			// The DAO's `EgovMap` is returned as is; no `desDecoding` is applied to it.
			if(!new CommonUtil().iamServer()) {
				return mberManageDAOsp.getAllmember(uniqId);
			} else {
				return mberManageDAO.getAllmember(uniqId);
			}
	    }
}
