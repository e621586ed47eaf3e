/*
 * Writes SMS message rows into the MSG_DATA table through a Spring-managed data source. The
 * constructor finds the web application context from the request's session and caches the
 * MgovDataSource bean in a static map, so only the first construction looks the bean up.
 * trainingSnsAct then borrows a connection for one INSERT and returns true only when executeUpdate
 * finishes without an SQLException.
 */
package egovframework.rfc3.common.util;

import com.ibatis.sqlmap.client.SqlMapClient;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.sql.DataSource;

import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

/**
 * DB 접근 및 데이터 추출 공통 모듈화
 * 
 */
public class MgovPortalConnection{
	@Resource(name="egovMessageSource")
	public EgovMessageSource egovMessageSource;
	
	
	public Connection SrcConn = null;
	public ResultSet rs = null;
	public Statement SrcStmt = null;
	
	

	/**
	 * 인스턴스 초기화시 할일
	 * @param request
	 * @param response
	 */
	public MgovPortalConnection(HttpServletRequest request, HttpServletResponse response) {
		String dataSourceId = "MgovDataSource";
		
		// getSession() creates a session when the request has none, so building this object can
		// start one.
		this.context = WebApplicationContextUtils.getWebApplicationContext(request.getSession().getServletContext());
		
		
		// Locking the shared map keeps two concurrent constructors from both checking, looking up
		// and storing the bean at once.
		synchronized(dataSource){
		if(dataSource.get(dataSourceId)==null){
			dataSource.put(dataSourceId, (javax.sql.DataSource)context.getBean(dataSourceId));
			System.out.println("--------setJdbcTemplate   dataSoruce------------:"+dataSource.get(dataSourceId));
		}
		ds = (javax.sql.DataSource)dataSource.get(dataSourceId);
		}
		

	}

	public WebApplicationContext context;
	public SqlMapClient sqlMapClient;
	public DataSource ds;
	/**
	 * Static, so every instance and request shares the cached data source keyed by bean id.
	 */
	public static HashMap dataSource = new HashMap();
	
	/**
	 * 
	 * @param curState 상태 코드
	 * @param callto 수신번호
	 * @param callFrom 발신번호
	 * @param smsText 문자 내용
	 * @param msgType 문자 메세지 타입
	 */
	public boolean trainingSnsAct(int curState, String callto, String callFrom, String smsText, int msgType){
		boolean checkbit = false;
		String isSns = "false";
		
		try{
			
			System.out.println("##### sns start1");
			SrcConn = ds.getConnection();
				
			String dataQuery = "";
			  
			dataQuery = "INSERT INTO MSG_DATA ( MSG_SEQ, CUR_STATE, REQ_DATE, CALL_TO, CALL_FROM, SMS_TXT, MSG_TYPE )";
			dataQuery += " VALUES ";
			// MSG_SEQ comes from the Oracle sequence and REQ_DATE from the database clock, so the
			// caller only binds the five remaining values.
			dataQuery += "( MSG_DATA_SEQ.nextval, ?, SYSDATE, ?, ?, ?, ? )";

			// Target Connection 생성
			PreparedStatement pstmt = null;
			if (SrcConn != null) {
			    pstmt = SrcConn.prepareStatement(dataQuery);
			    // Kept in the field so the finally block can close the statement.
			    SrcStmt = pstmt;
			}
			pstmt.setInt(1, curState);
			pstmt.setString(2, callto);
			pstmt.setString(3, callFrom);
			pstmt.setString(4, smsText);
			pstmt.setInt(5, msgType);

			System.out.println("::::::::::::"+dataQuery);
				
			// Target 테이블에 데이터 입력
			pstmt.executeUpdate();
			checkbit = true;
			System.out.println("##### sns end1");
		}catch(SQLException ex){
			System.out.println("##### sns error"+ex);
			ex.printStackTrace();
			checkbit = false;
		}finally{
			if(rs != null) {
				try {
					rs.close();
				} catch(SQLException ex) { }
			}
		
			// Each close swallows its own SQLException, so one failed close does not stop the
			// others from running.
			if(SrcConn != null) {
				try {
					SrcConn.close();
				} catch(SQLException ex) { }
			}
		
			if(SrcStmt != null) {
				try {
					SrcStmt.close();
				} catch(SQLException ex) { }
			}
		}
		return checkbit;
	}
}
