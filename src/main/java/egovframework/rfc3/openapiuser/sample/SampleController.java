/*
 * Serves a paged list of board rows as XML or JSON. The handler points the inherited CommonDAO at
 * a data source and a named query, then checks the API key. It counts matching rows, derives
 * paging values from that count and fetches one page of SampleVO rows. Success and failure each
 * write a timed log entry and set the header, and the header and body are returned in both cases.
 */
package egovframework.rfc3.openapiuser.sample;

import egovframework.rfc3.openapiuser.common.CommonDAO;
import egovframework.rfc3.openapiuser.common.Header;

import java.util.HashMap;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.DefaultValue;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;

@Path("/sample")
@Produces({ MediaType.APPLICATION_XML, MediaType.APPLICATION_JSON })
public class SampleController extends CommonDAO {

	/**
	 * getSampleList(게시물리스트)
	 * @param boardSid
	 * @param boardTitle
	 * @param request
	 * @param startPage
	 * @param pageSize
	 * @param authApiKey
	 * @return
	 */
	@GET
	@Path("/getSampleList")
	public SampleListResponse getSampleList
	(
			@QueryParam("boardSid") Long boardSid,
			@QueryParam("boardTitle") String boardTitle,
			@Context HttpServletRequest request,
			@DefaultValue("1") @QueryParam("startPage") Integer startPage,
			@DefaultValue("10") @QueryParam("pageSize") Integer pageSize,
			@QueryParam("authApiKey") String authApiKey
	){
		
		Header aOpenApiHeader = new Header();
		SampleListBody aBody = new SampleListBody();
		SampleListResponse aSampleListResponse = new SampleListResponse();
		
		long sTime = System.currentTimeMillis();
		
		// The same parameter map feeds both the count query and the page query.
		HashMap querySid = new HashMap();
		querySid.put("boardSid", boardSid);
		querySid.put("boardTitle", boardTitle);

		try{
			
			// The query calls below receive only parameters, so the data source and query name set
			// here on the inherited object must come first.
			setJdbcTemplate("cmsDataSource");
			setFuncXmlConfig("board.getBoardList");
			
			//authApiKey 체크
			checkAuthApiKey(authApiKey, request);
	
			//총 데이터 개수 조회
			Integer totalCount = queryForInt(querySid);
	
			//listSize 셋팅
			aBody.setTotalCount(totalCount);//대상페이지에 존재하는 총 데이타 개수
			aBody.setPageSize(commonPageSize(pageSize));//listsize(per page)
			aBody.setStartPage(commonStartPage(startPage,aBody.getPageSize(),totalCount));//totalcount 데이터를 기반으로 가장 마지막페이지를 구한다.			
			aBody.setPageIndex(commonPageIndex(aBody.getStartPage(),aBody.getPageSize()));//startPage(현재페이지)
			
			List uList  = queryList(querySid, aBody.getPageIndex(), aBody.getPageSize(),  SampleVO.class);
			aBody.setCollection(uList);
	
			aOpenApiHeader = successHeader(aOpenApiHeader);
			
			long eTime = System.currentTimeMillis();
			saveLog(sTime, eTime, authApiKey, request);

		}catch (Exception e) {
			// The failure log write is wrapped on its own, so an error while logging cannot
			// replace the original message in the fail header.
			try{
				failLog(sTime, System.currentTimeMillis(), authApiKey, request, e.getMessage());
			}catch(Exception dbEx){}
			e.printStackTrace();
			aOpenApiHeader = failHeader(aOpenApiHeader, e.getMessage());
		}

		// On failure the body keeps whatever was set before the exception, for example a total
		// count with no collection when the page query throws.
		aSampleListResponse.setHeader(aOpenApiHeader);
		aSampleListResponse.setBody(aBody);
		return aSampleListResponse;
	}
	
}
