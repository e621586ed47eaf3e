/*
 * Serves GET /hello/getHello as XML or JSON. It searches RFC_COMTNBBS for rows whose BOARD_TITLE
 * contains the request's board title and returns them as the body collection of a ListResponse.
 * The query runs through the JdbcTemplate inherited from Common.
 */
package demo.openapi;

import egovframework.rfc3.board.vo.BoardVO;

import java.util.List;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;

import org.springframework.jdbc.core.BeanPropertyRowMapper;

@Path("/hello")
@Produces({MediaType.APPLICATION_XML, MediaType.APPLICATION_JSON})
public class HelloWeb extends  Common{

	@GET
	@Path("/getHello")
	public ListResponse getHello(@QueryParam("") BoardVO boardVO) throws Exception {

		ListHeader listHeader = new ListHeader();
		ListBody listBody = new ListBody();
		ListResponse listResponse = new ListResponse();
		List<BoardVO> resultList;
		StringBuffer sp = new StringBuffer();
		sp.append("select *  from RFC_COMTNBBS a where BOARD_TITLE like ?");

		// The title is wrapped in % so it matches anywhere in BOARD_TITLE, e.g. "news" becomes
		// "%news%"; a null title gives "%%", which matches every title.
		String boardTitle="%"+(boardVO.getBoardTitle()==null ? "" : boardVO.getBoardTitle())+"%";
		// BeanPropertyRowMapper fills one BoardVO per row by matching column names to properties;
		// the id boseongApi only takes effect when no data source has been cached yet.
		resultList = getJdbcTemplate("boseongApi").query(sp.toString(), new Object[] { boardTitle},  new BeanPropertyRowMapper(BoardVO.class));
		
		// Only the body is set, so the response header and the body's paging fields stay null.
		listBody.setCollection(resultList);
		listResponse.setBody(listBody);
		return listResponse;
	}

}
