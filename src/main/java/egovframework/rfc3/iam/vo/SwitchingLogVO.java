/*
 * Carries one switching log entry: a long slogSid, an id, an sgubun value and a regDate. The class
 * extends ComDefaultVO and has plain accessors only.
 */
package egovframework.rfc3.iam.vo;

import egovframework.rfc3.common.vo.ComDefaultVO;

import java.util.Date;

public class SwitchingLogVO extends ComDefaultVO {

    /**
     * slogSid is a primitive long, so it reads 0 until set.
     */
    private long slogSid;
    private String id;
    private String sgubun;
    private Date regDate;

    public long getSlogSid() {
        return slogSid;
    }

    public void setSlogSid(long slogSid) {
        this.slogSid = slogSid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSgubun() {
        return sgubun;
    }

    public void setSgubun(String sgubun) {
        this.sgubun = sgubun;
    }

    /**
     * Returns the stored Date itself, not a copy.
     */
    public Date getRegDate() {
        return regDate;
    }

    public void setRegDate(Date regDate) {
        this.regDate = regDate;
    }

}
