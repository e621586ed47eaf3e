/*
 * Holds one organisation row, with every field a plain String: depcode, depcodenm, uprcode, moddt,
 * deptrank, useyn, officeCd and officeRealCode. No field is typed, converted or checked, so the
 * modification date and the row number stay text exactly as supplied. Every field is null until
 * its setter is called.
 */
package egovframework.rfc3.iam.vo;

public class SaeolOrganizationVO {

    /**
     * rnum is a String rather than a number, so ordering by it is by text unless a caller converts
     * it first.
     */
    private String rnum;
    private String depcode;
    private String depcodenm;
    private String uprcode;
    private String moddt; // 수정일자
    private String deptrank; // 부서트리
    private String useyn; // 사용여부
    private String officeCd; // 시도교육청코드
    private String officeRealCode; // 기관코드

    public String getRnum() {
        return rnum;
    }

    public void setRnum(String rnum) {
        this.rnum = rnum;
    }

    public String getDepcode() {
        return depcode;
    }

    public void setDepcode(String depcode) {
        this.depcode = depcode;
    }

    public String getDepcodenm() {
        return depcodenm;
    }

    public void setDepcodenm(String depcodenm) {
        this.depcodenm = depcodenm;
    }

    public String getUprcode() {
        return uprcode;
    }

    public void setUprcode(String uprcode) {
        this.uprcode = uprcode;
    }

    public String getModdt() {
        return moddt;
    }

    public void setModdt(String moddt) {
        this.moddt = moddt;
    }

    public String getDeptrank() {
        return deptrank;
    }

    public void setDeptrank(String deptrank) {
        this.deptrank = deptrank;
    }

    public String getUseyn() {
        return useyn;
    }

    public void setUseyn(String useyn) {
        this.useyn = useyn;
    }

    public String getOfficeCd() {
        return officeCd;
    }

    public void setOfficeCd(String officeCd) {
        this.officeCd = officeCd;
    }

    public String getOfficeRealCode() {
        return officeRealCode;
    }

    public void setOfficeRealCode(String officeRealCode) {
        this.officeRealCode = officeRealCode;
    }
}
