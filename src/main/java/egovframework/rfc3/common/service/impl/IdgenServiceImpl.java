/*
 * Spring service that passes a CodeSequence to the id DAO and returns the next id string
 * unchanged, adding no logic of its own.
 */
package egovframework.rfc3.common.service.impl;

import egovframework.rfc3.common.dao.IdgenDAO;
import egovframework.rfc3.common.service.IdgenService;
import egovframework.rfc3.common.vo.CodeSequence;
import egovframework.rte.fdl.cmmn.EgovAbstractServiceImpl;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service("IdgenService")
public class IdgenServiceImpl extends EgovAbstractServiceImpl implements IdgenService {

	@Resource(name = "IdgenDAO")
	private IdgenDAO idgenDAO;
	
	@Override
	public String getIdNextId(CodeSequence codeSequence) throws Exception
	{
		return idgenDAO.getIdNextId(codeSequence);
	}
}
