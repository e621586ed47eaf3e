/*
 * Holds one count record, adding an id, type, title, date, count_write and five count_field
 * strings to the fields inherited from ComDefaultVO. It also offers a formatted read-only view of
 * the date. Each setter stores its argument directly, so the Date kept is the caller's own
 * instance. The class declares Cloneable, the marker Object.clone checks before copying.
 */
package egovframework.rfc3.common.vo;

import egovframework.rfc3.common.util.EgovDateUtil;

import java.util.Date;

/**
 * Class Name : CommonCountVO.java
 * Description : 카운터 관련 VO 클래스
 */
public class CommonCountVO extends ComDefaultVO implements Cloneable {
    /**
     * A primitive long, so an unset id reads as 0 rather than null.
     */
    private long count_id;
    private String count_type;
    private String count_title;
    private Date count_date;
    private String count_write;
    private String count_field1;
    private String count_field2;
    private String count_field3;
    private String count_field4;
    private String count_field5;

    public long getCount_id() {
        return count_id;
    }

    public void setCount_id(long count_id) {
        this.count_id = count_id;
    }

    public String getCount_type() {
        return count_type;
    }

    public void setCount_type(String count_type) {
        this.count_type = count_type;
    }

    public String getCount_title() {
        return count_title;
    }

    public void setCount_title(String count_title) {
        this.count_title = count_title;
    }

    public Date getCount_date() {
        return count_date;
    }

    public void setCount_date(Date count_date) {
        this.count_date = count_date;
    }

    public String getCount_write() {
        return count_write;
    }

    public void setCount_write(String count_write) {
        this.count_write = count_write;
    }

    public String getCount_field1() {
        return count_field1;
    }

    public void setCount_field1(String count_field1) {
        this.count_field1 = count_field1;
    }

    public String getCount_field2() {
        return count_field2;
    }

    public void setCount_field2(String count_field2) {
        this.count_field2 = count_field2;
    }

    public String getCount_field3() {
        return count_field3;
    }

    public void setCount_field3(String count_field3) {
        this.count_field3 = count_field3;
    }

    public String getCount_field4() {
        return count_field4;
    }

    public void setCount_field4(String count_field4) {
        this.count_field4 = count_field4;
    }

    public String getCount_field5() {
        return count_field5;
    }

    public void setCount_field5(String count_field5) {
        this.count_field5 = count_field5;
    }

    /**
     * Derived from count_date on every call with the pattern yyyy-MM-dd HH:mm:ss, so it tracks
     * later changes to the date; no field backs it.
     */
    public String getCount_dts() {

        return EgovDateUtil.getDate(count_date, "yyyy-MM-dd HH:mm:ss");
    }

}
