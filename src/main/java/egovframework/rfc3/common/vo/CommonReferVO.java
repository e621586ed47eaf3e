package egovframework.rfc3.common.vo;

/**
 * 쿠키 세션 브라우저 분석  Entity 클래스
 *
 */
public class CommonReferVO {
    /**
     * Holds a single value; refer stays null until set, with no checks.
     */
    private String refer;

    public String getRefer() {
        return refer;
    }

    public void setRefer(String refer) {
        this.refer = refer;
    }

}
