/*
 * Mutable holder for a sequence lookup: table name, file name, delimiter, next id, an int chipers
 * value and a query id. Each is read and written through plain accessors with no checks, so unset
 * fields read as null or 0.
 */
package egovframework.rfc3.common.vo;

import java.math.BigDecimal;

/**
 * 일련번호 처리를 위한 테이블, 파일명, 구분자, 그리고 다음 일련번호 정보를 가지기 위한 CodeSequence Entity 클래스
 *
 */
public class CodeSequence {
    private String tableName;
    private String fileName;
    private String delims;
    /**
     * BigDecimal holds the next id exactly at any size, so it cannot overflow the way a long
     * would.
     */
    private BigDecimal nextId;
    private int chipers;

    public String getQueryId() {
        return queryId;
    }

    public void setQueryId(String queryId) {
        this.queryId = queryId;
    }

    private String queryId;

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public BigDecimal getNextId() {
        return nextId;
    }

    public void setNextId(BigDecimal nextId) {
        this.nextId = nextId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getDelims() {

        return delims;
    }

    public void setDelims(String delims) {
        this.delims = delims;
    }

    public int getChipers() {
        return chipers;
    }

    public void setChipers(int chipers) {
        this.chipers = chipers;
    }
}
