/*
 * Subclasses the egovframework board manager, adding nothing beyond forwarding its two
 * constructors.
 */
package mirotix.rfc.board;

import javax.servlet.http.HttpServletRequest;

public class BoardManager extends egovframework.rfc3.board.web.BoardManager {

	public BoardManager(HttpServletRequest request) throws Exception {
		super(request);
	}

	public BoardManager() throws Exception {
	}
	

}
