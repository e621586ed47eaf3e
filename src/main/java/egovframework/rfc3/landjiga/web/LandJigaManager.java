/*
 * Gives code that holds only an HttpServletRequest a thin facade over the LandJigaService bean for
 * parcel and land-price lookups. The constructor resolves the bean once; each lookup then builds a
 * fresh criteria VO from its arguments and returns the service result unchanged, so calls share
 * nothing but the service reference.
 */
package egovframework.rfc3.landjiga.web;

import egovframework.rfc3.landjiga.service.LandJigaService;
import egovframework.rfc3.landjiga.vo.JigaVO;
import egovframework.rfc3.landjiga.vo.LandVO;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

public class LandJigaManager {

	private HttpServletRequest request;

	private HttpServletResponse response;

	private WebApplicationContext context;

	private LandJigaService landJigaService;




	/**
	 * Manager 생성자
	 */
	public LandJigaManager(HttpServletRequest request) {
		this.request = request;

		// Service Bean을 가져오기 위한 작업
		context = WebApplicationContextUtils.getWebApplicationContext(request.getSession().getServletContext());
		// request.getSession() creates a session if none exists. If no root web context is
		// registered, getWebApplicationContext returns null and this line throws
		// NullPointerException.
		landJigaService = (LandJigaService) context.getBean("LandJigaService");

	}


	/**
	 * 토지정보 년도리스트
	 */
	public List<String> getLandYear() throws Exception {
		// No criteria are set on the VO handed to the service.
		LandVO landVO = new LandVO();

		return landJigaService.getLandYear(landVO);
	}


	/**
	 * 토지정보
	 */
	public LandVO getLand(String landCd, String landBobn, String landBubn, String year) throws Exception {
		// Passing null here is treated the same as an empty landGbn by the overload below.
		return getLand(landCd, landBobn, landBubn, year, null);
	}

	public LandVO getLand(String landCd, String landBobn, String landBubn, String year, String landGbn) throws Exception {
		LandVO landVO = new LandVO();
		landVO.setLandCd(landCd);
		landVO.setLandBobn(landBobn);
		landVO.setLandBubn(landBubn);
		landVO.setYear(year);

		// Null and "" both leave landGbn unset, so getLand(cd, b1, b2, y) and getLand(cd, b1, b2,
		// y, "") build identical criteria.
		if (landGbn!=null && !landGbn.equals("")) {
			landVO.setLandGbn(landGbn);
		}

		// The criteria object is replaced by whatever the service returns.
		landVO = landJigaService.getLand(landVO);

		return landVO;
	}


	/**
	 * 토지정보 리스트
	 */
	public List<LandVO> getLandList(String landCd, String landBobn, String landBubn, String year) throws Exception {
		return getLandList(landCd, landBobn, landBubn, year, null);
	}

	public List<LandVO> getLandList(String landCd, String landBobn, String landBubn, String year, String landGbn) throws Exception {
		LandVO landVO = new LandVO();
		landVO.setLandCd(landCd);
		landVO.setLandBobn(landBobn);
		landVO.setLandBubn(landBubn);
		landVO.setYear(year);

		if (landGbn!=null && !landGbn.equals("")) {
			landVO.setLandGbn(landGbn);
		}

		return landJigaService.getLandList(landVO);
	}


	/**
	 * 지가정보 년도리스트
	 */
	public List<String> getJigaYear() throws Exception {
		JigaVO jigaVO = new JigaVO();

		return landJigaService.getJigaYear(jigaVO);
	}


	/**
	 * 지가정보
	 */
	public JigaVO getJiga(String landCd, String year) throws Exception {
		JigaVO jigaVO = new JigaVO();
		jigaVO.setLandCd(landCd);
		jigaVO.setYear(year);

		jigaVO = landJigaService.getJiga(jigaVO);
		return jigaVO;
	}


	/**
	 * 지가정보 리스트
	 */
	public List<JigaVO> getJigaList(String landCd, String year) throws Exception {

		// Only landCd and year are set; the other JigaVO fields stay null.
		JigaVO jigaVO = new JigaVO();
		jigaVO.setLandCd(landCd);
		jigaVO.setYear(year);

		return landJigaService.getJigaList(jigaVO);
	}


}
