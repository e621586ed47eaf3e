/*
 * Carries one domain's settings between layers: its identifiers, host and port, login and security
 * switches, skin content, and the open and close times of its temporary page. The class extends
 * ComDefaultVO. Apart from plain accessors, two methods derive values: getSimpleCreate_dt formats
 * createDate as a date only, and getDomainPort joins domain and port into one host string. Several
 * switches are kept as the text "true" or "false" rather than as booleans, so code reading them
 * must compare strings. No setter checks its input; every value is stored exactly as given.
 */
package egovframework.rfc3.iam.vo;

import egovframework.rfc3.common.util.EgovDateUtil;
import egovframework.rfc3.common.vo.ComDefaultVO;

import java.util.Date;

public class DomainVO extends ComDefaultVO {

    private String domainId;
    private String copyDomainId;    // 도메인생성시 복사할 도메인명
    private String sgroupId;
    private String sgroupNm;
    private String domain;
    private String domainNm;
    private String port;
    /**
     * isUse and isAutoCt both start as true, and only their setters change that.
     */
    private boolean isUse = true;
    private boolean isAutoCt = true;
    private Date createDate;
    private Date modifyDate;
    private String imagePath; //url통계 로고 이미지 경로
    private String boardFilerGroupIdx; //게시판 필요
    private String docServiceId; //문서파일 서비스 ID
    private boolean docServiceUse = false;
    /**
     * isSsoLogin, isLoginHttps, isSearch and endTagUse are Strings that start as the text "true"
     * or "false". Their setters accept any text, including null, so readers cannot assume only
     * those two values.
     */
    private String isSsoLogin = "true";
    private String isLoginHttps = "false";
    private String isSearch = "true";
    private String endTagUse = "true";
    /**
     * wssRatio is a primitive int, so it reads 0 until it is set.
     */
    private int wssRatio;
    private String userId;
    private String userNm;
    /**
     * isSecure starts as the text "false". securePort is held apart from port, and getDomainPort
     * reads only port.
     */
    private String isSecure = "false";
    private String securePort;
    private String contextPath;
    private String subContextPath;
    private boolean filterIndexIs = false;
    private String domainBack; //도메인 백업
    private String subContextPathIs;
    /**
     * subContextPathnullsql starts as the text "false", while subContextPathIs has no default and
     * stays null until set.
     */
    private String subContextPathnullsql = "false";
    /**
     * filterIndexIs, tempPagesUseIs and docServiceUse start as false.
     */
    private boolean tempPagesUseIs = false;
    private String openPerStart; // 공사중페이지 시작 정의
    private String openPerEnd; // 공사중페이지 종료 정의
    private String skinSelectNum;
    private String skinContent1;
    private String skinContent2;
    private String skinContent3;
    private String skinContent4;
    private String skinContent5;
    /**
     * The open start and end are split into day, hour and minute strings with no defaults. Nothing
     * in this class combines them with openPerStart or openPerEnd, which are stored separately.
     */
    private String opStartDay;
    private String opStartHour;
    private String opStartMin;
    private String opEndDay;
    private String opEndHour;
    private String opEndMin;

    
    public String getOpStartDay() {
		return opStartDay;
	}

	public void setOpStartDay(String opStartDay) {
		this.opStartDay = opStartDay;
	}

	public String getOpStartHour() {
		return opStartHour;
	}

	public void setOpStartHour(String opStartHour) {
		this.opStartHour = opStartHour;
	}

	public String getOpStartMin() {
		return opStartMin;
	}

	public void setOpStartMin(String opStartMin) {
		this.opStartMin = opStartMin;
	}

	public String getOpEndDay() {
		return opEndDay;
	}

	public void setOpEndDay(String opEndDay) {
		this.opEndDay = opEndDay;
	}

	public String getOpEndHour() {
		return opEndHour;
	}

	public void setOpEndHour(String opEndHour) {
		this.opEndHour = opEndHour;
	}

	public String getOpEndMin() {
		return opEndMin;
	}

	public void setOpEndMin(String opEndMin) {
		this.opEndMin = opEndMin;
	}

	/**
	 * Boolean getters here use the get prefix, so each bean property takes the field name as it
	 * stands, for example tempPagesUseIs, filterIndexIs, docServiceUse, isAutoCt and isUse.
	 */
	public boolean getTempPagesUseIs() {
		return tempPagesUseIs;
	}

	public void setTempPagesUseIs(boolean tempPagesUseIs) {
		this.tempPagesUseIs = tempPagesUseIs;
	}

	public String getOpenPerStart() {
		return openPerStart;
	}

	public void setOpenPerStart(String openPerStart) {
		this.openPerStart = openPerStart;
	}

	public String getOpenPerEnd() {
		return openPerEnd;
	}

	public void setOpenPerEnd(String openPerEnd) {
		this.openPerEnd = openPerEnd;
	}

	public String getSkinSelectNum() {
		return skinSelectNum;
	}

	public void setSkinSelectNum(String skinSelectNum) {
		this.skinSelectNum = skinSelectNum;
	}

	public String getSkinContent1() {
		return skinContent1;
	}

	public void setSkinContent1(String skinContent1) {
		this.skinContent1 = skinContent1;
	}

	public String getSkinContent2() {
		return skinContent2;
	}

	public void setSkinContent2(String skinContent2) {
		this.skinContent2 = skinContent2;
	}

	public String getSkinContent3() {
		return skinContent3;
	}

	public void setSkinContent3(String skinContent3) {
		this.skinContent3 = skinContent3;
	}

	public String getSkinContent4() {
		return skinContent4;
	}

	public void setSkinContent4(String skinContent4) {
		this.skinContent4 = skinContent4;
	}

	public String getSkinContent5() {
		return skinContent5;
	}

	public void setSkinContent5(String skinContent5) {
		this.skinContent5 = skinContent5;
	}

	public String getSubContextPathnullsql() {
		return subContextPathnullsql;
	}

	public void setSubContextPathnullsql(String subContextPathnullsql) {
		this.subContextPathnullsql = subContextPathnullsql;
	}

	public String getSubContextPathIs() {
		return subContextPathIs;
	}

	public void setSubContextPathIs(String subContextPathIs) {
		this.subContextPathIs = subContextPathIs;
	}

	public String getDomainBack() {
		return domainBack;
	}

	public void setDomainBack(String domainBack) {
		this.domainBack = domainBack;
	}

	public boolean getFilterIndexIs() {
		return filterIndexIs;
	}

	public void setFilterIndexIs(boolean filterIndexIs) {
		this.filterIndexIs = filterIndexIs;
	}

	public String getSubContextPath() {
		return subContextPath;
	}

	public void setSubContextPath(String subContextPath) {
		this.subContextPath = subContextPath;
	}

	public String getContextPath() {
		return contextPath;
	}

	public void setContextPath(String contextPath) {
		this.contextPath = contextPath;
	}

	public String getIsSecure() {
		return isSecure;
	}

	public void setIsSecure(String isSecure) {
		this.isSecure = isSecure;
	}

	public String getSecurePort() {
		return securePort;
	}

	public void setSecurePort(String securePort) {
		this.securePort = securePort;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserNm() {
		return userNm;
	}

	public void setUserNm(String userNm) {
		this.userNm = userNm;
	}

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public String getBoardFilerGroupIdx() {
		return boardFilerGroupIdx;
	}

	public void setBoardFilerGroupIdx(String boardFilerGroupIdx) {
		this.boardFilerGroupIdx = boardFilerGroupIdx;
	}

	public String getDocServiceId() {
		return docServiceId;
	}

	public void setDocServiceId(String docServiceId) {
		this.docServiceId = docServiceId;
	}

	public boolean getDocServiceUse() {
		return docServiceUse;
	}

	public void setDocServiceUse(boolean docServiceUse) {
		this.docServiceUse = docServiceUse;
	}

	public String getIsSsoLogin() {
		return isSsoLogin;
	}

	public void setIsSsoLogin(String isSsoLogin) {
		this.isSsoLogin = isSsoLogin;
	}

	public String getIsSearch() {
		return isSearch;
	}

	public void setIsSearch(String isSearch) {
		this.isSearch = isSearch;
	}

	public String getEndTagUse() {
		return endTagUse;
	}

	public void setEndTagUse(String endTagUse) {
		this.endTagUse = endTagUse;
	}

	public int getWssRatio() {
		return wssRatio;
	}

	public void setWssRatio(int wssRatio) {
		this.wssRatio = wssRatio;
	}

	public boolean getIsAutoCt() {
        return isAutoCt;
    }

    public void setIsAutoCt(boolean isAutoCt) {
        this.isAutoCt = isAutoCt;
    }

    public String getDomainId() {
        return domainId;
    }

    public void setDomainId(String domainId) {
        this.domainId = domainId;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String getSgroupId() {
        return sgroupId;
    }

    public void setSgroupId(String sgroupId) {
        this.sgroupId = sgroupId;
    }

    public String getSgroupNm() {
        return sgroupNm;
    }

    public void setSgroupNm(String sgroupNm) {
        this.sgroupNm = sgroupNm;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getDomainNm() {
        return domainNm;
    }

    public void setDomainNm(String domainNm) {
        this.domainNm = domainNm;
    }

    public boolean getIsUse() {
        return isUse;
    }

    public void setIsUse(boolean isUse) {
        this.isUse = isUse;
    }

    /**
     * Returns the stored Date itself, not a copy. Changing it alters this object's createDate and
     * the text getSimpleCreate_dt returns.
     */
    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public Date getModifyDate() {
        return modifyDate;
    }

    public void setModifyDate(Date modifyDate) {
        this.modifyDate = modifyDate;
    }

    /**
     * Formats createDate through EgovDateUtil with the pattern yyyy-MM-dd, so only year, month and
     * day remain. The time of day is dropped. Bean tools see this method as the read-only property
     * simpleCreate_dt.
     */
    public String getSimpleCreate_dt() {
        return EgovDateUtil.getDate(this.createDate, "yyyy-MM-dd");
    }

    /**
     * Builds the host string in three cases. It returns empty text when domain is null or empty.
     * It returns the bare domain when port is exactly "80" or "443". In every other case it
     * returns domain, a colon and port. For example, domain "host" with port "8080" gives
     * "host:8080", and domain "host" with port "443" gives "host".
     */
    public String getDomainPort() {
        String domainPort = "";
        
        // The domain check comes first, so the port comparisons run only for a non-empty domain.
        // In that case port must be non-null, because equals is called on it.
        if (this.domain == null || this.domain.equals("")) {
            domainPort = "";
        } else {
            // Ports are compared as text, so a value such as "080" or " 80" does not match and is
            // appended after the colon. securePort plays no part here.
            if (this.port.equals("80") || this.port.equals("443")) {
                domainPort = this.domain;
            } else {
                domainPort = this.domain + ":" + this.port;
            }
        }
        
        return domainPort;
    }
    
    public String getCopyDomainId() {
        return copyDomainId;
    }

    public void setCopyDomainId(String copyDomainId) {
        this.copyDomainId = copyDomainId;
    }
    
    public String getIsLoginHttps() {
        return isLoginHttps;
    }

    public void setIsLoginHttps(String isLoginHttps) {
        this.isLoginHttps = isLoginHttps;
    }
}
