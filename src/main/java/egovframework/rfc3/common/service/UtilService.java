/*
 * Declares queries that list all tables, check one table's data integrity and read a table's index
 * rows as maps.
 */
package egovframework.rfc3.common.service;

import egovframework.rfc3.common.vo.TableVO;

import java.util.HashMap;
import java.util.List;

public interface UtilService {
	public List<TableVO> selectTableAllList();
	public List<TableVO> selectTableDataIntegrity(String tablename);
	public List<HashMap> selectTableIndexDataList(String table_name);
}
