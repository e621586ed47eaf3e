/*
 * Spring service for table metadata queries. Each method passes its argument unchanged to the
 * injected UtilDAO and returns that DAO's result as is, with no checks or caching in between.
 */
package egovframework.rfc3.common.service.impl;

import egovframework.rfc3.common.dao.UtilDAO;
import egovframework.rfc3.common.service.UtilService;
import egovframework.rfc3.common.vo.TableVO;
import egovframework.rte.fdl.cmmn.EgovAbstractServiceImpl;

import java.util.HashMap;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * The Class UtilServiceImpl.
 */
@Service("UtilService")
public class UtilServiceImpl extends EgovAbstractServiceImpl implements UtilService {

	/** The util dao. */
	@Resource(name = "UtilDAO")
	private UtilDAO utilDAO;
	
	/*
	 * (non-Javadoc)
	 * @see egovframework.rfc3.common.service.UtilService#selectTableAllList()
	 */
	@Override
	public List<TableVO> selectTableAllList() {
		return utilDAO.selectTableAllList();
	}

	/*
	 * (non-Javadoc)
	 * @see egovframework.rfc3.common.service.UtilService#selectTableDataIntegrity(java.lang.String)
	 */
	@Override
	public List<TableVO> selectTableDataIntegrity(String tablename) {
		// No validation or trimming happens here, so the table name reaches the DAO exactly as
		// given.
		return utilDAO.selectTableDataIntegrity(tablename);
	}

	/*
	 * (non-Javadoc)
	 * @see egovframework.rfc3.common.service.UtilService#selectTableIndexDataList(java.lang.String)
	 */
	@Override
	public List<HashMap> selectTableIndexDataList(String table_name) {
		// Results are untyped HashMaps, so callers read each column by its key name rather than
		// through a VO.
		return utilDAO.selectTableIndexDataList(table_name);
	}

	
	
}
