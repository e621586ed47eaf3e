/*
 * Routes authority checks, listing and changes to the local AuthorDAO when
 * CommonUtil().iamServer() is true. Otherwise it sends them to the "AuthorServicesp" service bean,
 * deciding afresh on each call. The class is registered as "AuthorService" even though its own
 * name differs.
 */
package egovframework.rfc3.iam.service.impl;

import egovframework.rfc3.common.util.CommonUtil;
import egovframework.rfc3.iam.dao.AuthorDAO;
import egovframework.rfc3.iam.service.AuthorService;
import egovframework.rfc3.iam.vo.AuthoritesVO;
import egovframework.rte.fdl.cmmn.EgovAbstractServiceImpl;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service("AuthorService")
public class AuthoServiceImpl extends EgovAbstractServiceImpl implements AuthorService {

	/**
	 * Local target used when iamServer() is true.
	 */
	@Resource(name = "AuthorDAO")
	private AuthorDAO authorDAO;
	/**
	 * Delegate used when iamServer() is false; typed as AuthorService, so it must provide every
	 * routed method.
	 */
	@Resource(name = "AuthorServicesp")
	private AuthorService authorDAOsp;

	/**
	 * Returns a count, not a boolean, for the authority described by the object.
	 */
	@Override
	public int selectAuthorExistCnt(AuthoritesVO authoritesVO) throws Exception {
		if(!new CommonUtil().iamServer()) return authorDAOsp.selectAuthorExistCnt(authoritesVO);
		else return authorDAO.selectAuthorExistCnt(authoritesVO);
	}

	@Override
	public void insertAuthor(AuthoritesVO authoritesVO) throws Exception {
		if(!new CommonUtil().iamServer()) authorDAOsp.insertAuthor(authoritesVO);
		else authorDAO.insertAuthor(authoritesVO);
	}

	@Override
	public void updateAuthor(AuthoritesVO authoritesVO) throws Exception {
		if(!new CommonUtil().iamServer()) authorDAOsp.updateAuthor(authoritesVO);
		else authorDAO.updateAuthor(authoritesVO);
	}

	/**
	 * Deletes by a whole AuthoritesVO rather than by an id, so the fields the target matches on
	 * come from that object.
	 */
	@Override
	public void deleteAuthor(AuthoritesVO authoritesVO) throws Exception {
		if(!new CommonUtil().iamServer()) authorDAOsp.deleteAuthor(authoritesVO);
		else authorDAO.deleteAuthor(authoritesVO);
	}

	@Override
	public List<AuthoritesVO> selectAuthorList(AuthoritesVO authoritesVO) throws Exception {
		if(!new CommonUtil().iamServer()) return authorDAOsp.selectAuthorList(authoritesVO);
		else return authorDAO.selectAuthorList(authoritesVO);
	}

}
