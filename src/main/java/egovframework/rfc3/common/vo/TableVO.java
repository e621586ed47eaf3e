package egovframework.rfc3.common.vo;

import java.io.Serializable;

/**
 * 테이블 목록 / 테이블 데이터 무결성 조회 결과 (tableDAO)
 */
public class TableVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String tableName;
	private String columnName;

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public String getColumnName() {
		return columnName;
	}

	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}
}
