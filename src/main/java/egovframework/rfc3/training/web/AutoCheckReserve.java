/*
 * Runs one batch pass over reservation orders in RFC_TB_ORDER. main only constructs the class, and
 * the constructor does all the work on a single CMS connection. It moves several groups of orders
 * to state TC, which the messages call automatic cancellation. For two of the groups it first
 * selects the matching rows and queues a text per row through SmsAct, then runs an update with the
 * same conditions. The select must come first, or those rows would no longer match. SmsAct opens
 * its own connection for each message.
 */
package egovframework.rfc3.training.web;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AutoCheckReserve {

	/**
	 * @param args
	 */
	public static void main(String[] args) {
		
		// Exceptions from the constructor's try block are already printed there before being
		// rethrown, so discarding them here only ends the run.
		try {
			new AutoCheckReserve();
		} catch (Exception e) { }

		
	}
	
	public AutoCheckReserve() throws Exception {

		Connection conn_cms = null;	
		Statement stmt = null;
		
		ResultSet rs = null;
		String sql = "";
		
		try {
			
			conn_cms = getConnection_CMS();
			
			stmt = conn_cms.createStatement();
			
			java.util.Date can_thisDate = new java.util.Date();
			// nowDateTime is formatted once, so every update in this run appends the same 14-digit
			// suffix to VC_ORDER_NO.
			SimpleDateFormat can_dateFormatTime = new SimpleDateFormat("yyyyMMddHHmmss");
			SimpleDateFormat can_dateFormat = new SimpleDateFormat("yyyyMMdd");
			
			String nowDateTime = can_dateFormatTime.format(can_thisDate);
			
			
			java.util.Date yesterday = new java.util.Date();
			// 1000*60*60*24*4 = 345,600,000 ms, which is four days and still fits in an int.
			// yesterDate3before is therefore the yyyyMMdd date four days before now, and
			// yesterDate5after is the date four days after.
			yesterday.setTime(can_thisDate.getTime() - (1000*60*60*24*4));
			String yesterDate3before = can_dateFormat.format(yesterday);
			
			// Reusing the same Date object does no harm, because yesterDate3before was already
			// fixed as a String.
			yesterday.setTime(can_thisDate.getTime() + (1000*60*60*24*4));
			String yesterDate5after = can_dateFormat.format(yesterday);
			
			String tableName = "RFC_TB_ORDER";
			// 1. 가상계좌 타임아웃
			sql ="";
			// Group 1 selects state AVB rows with no admin state whose order date falls before the
			// database's sysdate plus five days. No message is sent for this group.
			sql = " update "+tableName +" set vc_state = 'TC'";
			sql += " ,VC_ORDER_NO = concat(VC_ORDER_NO,'" + nowDateTime+"')";
			sql += " ,dt_update = sysdate";
			sql += " ,vc_upuser = '가상계좌 타임아웃'";
			
			sql += " where vc_state = 'AVB' and vc_admin_state is null";
			// Each value is eight digits of yyyyMMdd, so numeric order matches calendar order.
			sql += " and to_number(vc_order_date) < to_number( to_char(sysdate + interval '5' day,'YYYYMMDD')) ";
			
			System.out.println("--가상계좌취소--");
			System.out.println(sql);
			Log.TraceLog("--가상계좌취소--");
			Log.TraceLog(sql);
			stmt.executeUpdate(sql);
			
			
			
			// 2. 3일이상 미승인시
			sql = "";
			sql = "select vc_order_name , vc_order_date , vc_bloom_name , vc_order_phone1 , vc_order_phone2 ,vc_order_phone3  from "+tableName+" ";
			// NVL turns a null vc_admin_state into '-99' so the row passes != 'C'. A bare null
			// comparison would be unknown and would drop the row.
			sql += " where vc_state in ('O') and NVL(vc_admin_state, '-99') != 'C' and to_number(to_char(dt_regdate,'YYYYMMDD')) <= to_number('"+yesterDate3before +"') ";
			
			System.out.println("--3일이내 승인신청 안한경우--");
			System.out.println(sql);
			Log.TraceLog("--3일이내 승인신청 안한경우--");
			Log.TraceLog(sql);
			
			
			
			rs = stmt.executeQuery(sql);
			
			// The three phone parts are joined with no separator; a null part becomes the text
			// null through Java string concatenation.
			while(rs.next()) {
				String callto = rs.getString("vc_order_phone1") + rs.getString("vc_order_phone2") + rs.getString("vc_order_phone3");
				String can_order_name = rs.getString("vc_order_name");
				String can_order_date = rs.getString("vc_order_date");
				String can_bloom_name = rs.getString("vc_bloom_name");
				
				String msg = can_order_name + "님 예약일 " + can_order_date + " " + can_bloom_name + " 예약 자동취소되었습니다." + "   -예시기관 체육시설-";
				
				System.out.println(callto);
				System.out.println(msg);
				Log.TraceLog(callto);
				Log.TraceLog(msg);
				SmsAct(0, callto, "0000000000", msg, 4);
				
				
			}
			// Closed here because rs is reassigned below, and the finally block only sees the last
			// result set.
			if(rs!=null) rs.close();
			
			
			// 3. 3일이상 미승인시
			sql = "";
			sql = " update "+tableName +" set vc_state = 'TC'";
			sql += " ,VC_ORDER_NO = concat(VC_ORDER_NO,'" + nowDateTime+"')";
			sql += " ,dt_update = sysdate";
			sql += " ,vc_upuser = '타임아웃'";
			
			
			// The same conditions as the group 2 select, so the rows just messaged are the ones
			// updated, unless another writer changes them in between.
			sql += " where vc_state in ('O') and NVL(vc_admin_state, '-99') != 'C' and to_number(to_char(dt_regdate,'YYYYMMDD')) <= to_number('"+yesterDate3before +"') ";
			
			System.out.println(sql);
			Log.TraceLog(sql);
			stmt.executeUpdate(sql);
			
			
			// 4. 예약일 임박 미결제시
			sql = "";
			sql = "select vc_order_name , vc_order_date , vc_bloom_name , vc_order_phone1 , vc_order_phone2 ,vc_order_phone3  from "+tableName+" ";
			// The cutoff is the Java-computed date four days ahead. Group 1 instead uses the
			// database's sysdate plus five days.
			sql += " where to_number(vc_order_date) <= to_number('"+yesterDate5after +"') ";
			sql += " and vc_state in ('O','OF','A') and NVL(vc_admin_state, '-99') != 'C'  ";
			
			System.out.println("--5일이내 결제안한경우--");
			System.out.println(sql);
			Log.TraceLog("--5일이내 결제안한경우--");
			Log.TraceLog(sql);
			
			
			
			rs = stmt.executeQuery(sql);
			
			while(rs.next()) {
				String callto = rs.getString("vc_order_phone1") + rs.getString("vc_order_phone2") + rs.getString("vc_order_phone3");
				String can_order_name = rs.getString("vc_order_name");
				String can_order_date = rs.getString("vc_order_date");
				String can_bloom_name = rs.getString("vc_bloom_name");
				
				String msg = can_order_name + "님 예약일 " + can_order_date + " " + can_bloom_name + " 예약 자동취소되었습니다." + "   -예시기관 체육시설-";
				
				System.out.println(callto);
				System.out.println(msg);
				Log.TraceLog(callto);
				Log.TraceLog(msg);
				
				SmsAct(0, callto, "0000000000", msg, 4);
				
			}
			
			if(rs!=null) rs.close();
			
			// 5. 예약일 임박 미결제시
			sql = "";
			sql = " update "+tableName +" set vc_state = 'TC'";
			sql += " ,VC_ORDER_NO = concat(VC_ORDER_NO,'" + nowDateTime+"')";
			sql += " ,dt_update = sysdate";
			sql += " ,vc_upuser = '타임아웃'";
			
			
			sql += " where to_number(vc_order_date) <= to_number('"+yesterDate5after +"') ";
			sql += " and vc_state in ('O','OF','A') and NVL(vc_admin_state, '-99') != 'C'  ";
			
			
			System.out.println(sql);
			Log.TraceLog(sql);
			stmt.executeUpdate(sql);
			
			
			
			
		}catch (Exception e) {
			// Printed, then rethrown after the finally block closes the result set, statement and
			// connection.
			e.printStackTrace();
			
			throw e;
		}finally {
			if(rs != null) rs.close();
			if(stmt != null) stmt.close();
			if(conn_cms != null) conn_cms.close();
	    }
	}
	
	
	/**
	 * Queues one message as a MSG_DATA row with a sequence-generated MSG_SEQ and REQ_DATE set to
	 * the database time. Values are bound as parameters, so quotes in the text are stored
	 * unchanged. It opens and closes a new connection on each call. If no connection is returned,
	 * nothing is inserted.
	 */
	public void SmsAct(int curState, String callto, String callFrom, String smsText, int msgType) throws Exception{
		Connection SrcConn = null;
		Statement SrcStmt = null;
		
		try {
			
			 System.out.println("##### sms start1");
	    	 
	        SrcConn = getConnection_SMS();
	        
	        
	        
	    	String dataQuery = "";
	    	
	    	dataQuery = "INSERT INTO MSG_DATA ( MSG_SEQ, CUR_STATE, REQ_DATE, CALL_TO, CALL_FROM, SMS_TXT, MSG_TYPE )";
	    	dataQuery += " VALUES ";
	    	dataQuery += "( MSG_DATA_SEQ.nextval, ?, SYSDATE, ?, ?, ?, ?)";
	    	            
	
	            
	     System.out.println("::::::::::::"+dataQuery);
	     Log.TraceLog(dataQuery);
	     if (SrcConn != null) {
	    	 PreparedStatement pstmt = SrcConn.prepareStatement(dataQuery);
	    	 SrcStmt = pstmt;
	    	 pstmt.setInt(1, curState);
	    	 pstmt.setString(2, callto);
	    	 pstmt.setString(3, callFrom);
	    	 pstmt.setString(4, smsText);
	    	 pstmt.setInt(5, msgType);
	    	 pstmt.executeUpdate();
	     }
	                

	    	
	        
	
	        System.out.println("##### sms end1");
        
		} catch (SQLException e) {
    		System.out.println("##### sms error"+e);
    		e.printStackTrace();
    	} finally {	
    		if (SrcConn != null) try { SrcConn.close(); } catch (SQLException e) {}
    		if (SrcStmt != null) try { SrcStmt.close(); } catch (SQLException e) {}
    	}  
	}    
	
	
	/**
	 * Reads the driver, host, URL and credentials from system properties. The default is a local
	 * MariaDB URL with sql_mode=ORACLE, which suits the sysdate, NVL and to_char used in the
	 * queries. On any failure it prints the error and returns null instead of throwing.
	 */
	public Connection getConnection_CMS() throws Exception {
		
		Connection conn = null;
		
		String serverDomain = System.getProperty("reserve.db.host", "127.0.0.1");
		String tableUser = System.getProperty("reserve.cms.user", "root");
		String tablePw = System.getProperty("reserve.cms.password", "");
		
		try { 
			Class.forName(System.getProperty("reserve.db.driver", "org.mariadb.jdbc.Driver"));			
			conn = DriverManager.getConnection(System.getProperty("reserve.cms.url", "jdbc:mariadb://"+serverDomain+":3306/rfc3?sessionVariables=sql_mode=ORACLE"),tableUser,tablePw);
			System.out.println("getConnection_S database connect  success");
			
		}
		catch (Exception e) {
			System.out.println("getConnection_S connection fail : " +e );
		}
		return conn;
	}
	
	/**
	 * Works like getConnection_CMS and shares its host and driver properties, but uses the
	 * reserve.sms user, password and URL properties.
	 */
	public Connection getConnection_SMS() throws Exception {
		
		Connection conn = null;
		
		String serverDomain = System.getProperty("reserve.db.host", "127.0.0.1");
		String tableUser = System.getProperty("reserve.sms.user", "root");
		String tablePw = System.getProperty("reserve.sms.password", "");
		
		
		
		
		try { 
			
			Class.forName(System.getProperty("reserve.db.driver", "org.mariadb.jdbc.Driver"));
	
			conn = DriverManager.getConnection(System.getProperty("reserve.sms.url", "jdbc:mariadb://"+serverDomain+":3306/rfc3?sessionVariables=sql_mode=ORACLE"),tableUser,tablePw);
			
			System.out.println("getConnection_T database connec success");
			
		}
		catch (Exception e) {
			System.out.println("getConnection_T connection fail : " +e );
		}
		
		return conn;
		
	}

}
