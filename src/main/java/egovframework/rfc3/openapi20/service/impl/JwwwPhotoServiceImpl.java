/*
 * Spring service bean for JwwwPhotoService. Each method hands its argument unchanged to the
 * matching JwwwPhotoDAO method and returns what it gives back, so exceptions and null results pass
 * through untouched.
 */
package egovframework.rfc3.openapi20.service.impl;

import egovframework.rfc3.openapi20.dao.JwwwPhotoDAO;
import egovframework.rfc3.openapi20.service.JwwwPhotoService;
import egovframework.rfc3.openapi20.vo.JeventFileVO;
import egovframework.rfc3.openapi20.vo.JeventSearchVO;
import egovframework.rfc3.openapi20.vo.JphotoVO;
import egovframework.rte.fdl.cmmn.EgovAbstractServiceImpl;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service("JwwwPhotoService")
public class JwwwPhotoServiceImpl  extends EgovAbstractServiceImpl implements JwwwPhotoService{

	/**
	 * Injected by the bean name JwwwPhotoDAO and otherwise never set, so calls made outside a
	 * Spring context find it null.
	 */
	@Resource(name="JwwwPhotoDAO")
	private JwwwPhotoDAO jwwwPhotoDAO;
	
	@Override
	public int selectPhotoDataListCnt(JeventSearchVO jeventSearchVO) throws Exception{
		return jwwwPhotoDAO.selectPhotoDataListCnt(jeventSearchVO);
	}
	
	@Override
	public List<JphotoVO> selectPhotoDataList(JeventSearchVO jeventSearchVO) throws Exception{
		return jwwwPhotoDAO.selectPhotoDataList(jeventSearchVO);
	}
	
	@Override
	public JphotoVO getPhotoDataInfo(JeventSearchVO jeventSearchVO) throws Exception{
		return jwwwPhotoDAO.getPhotoDataInfo(jeventSearchVO);
	}
	
	/**
	 * The only method here keyed by JeventFileVO instead of JeventSearchVO.
	 */
	@Override
	public List<JeventFileVO> getPhotoFileInfo(JeventFileVO jeventFileVO) throws Exception{
		return jwwwPhotoDAO.getPhotoFileInfo(jeventFileVO);
	}
	
	
}
