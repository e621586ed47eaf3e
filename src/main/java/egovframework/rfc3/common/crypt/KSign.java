/*
 * Wraps the SDBCrypto client in a lazily created, process-wide singleton that encrypts and
 * decrypts values by schema, table and column. The private constructor reads connection and column
 * settings from CommonUtil.messageProperties, using defaults for missing keys. It connects only
 * when constant.IS_KSIGN is true; otherwise crypto stays null. Callers go through getInstance and
 * then the encrypt, encryptSha256 or decrypt methods, all of which use the schema read at
 * start-up. On any error these methods hand back the input text, except that encrypt rethrows when
 * the switch is on.
 */
package egovframework.rfc3.common.crypt;

import com.ksign.securedb.api.SDBCrypto;

import egovframework.rfc3.common.util.CommonUtil;

import java.util.HashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class KSign 
{
	
	 /**
	  * Created on the first getInstance call. Because the getter is synchronized, two threads
	  * cannot build it twice, and the constructor's 9-second wait holds that class lock for its
	  * whole length.
	  */
	 private static KSign instance = null;
	 
	 private static final Log log  = LogFactory.getLog(KSign.class);
	 
	 private String serverIP;
	 private String serverPort;
	 private String keyServerIP;
	 private String keyServerAPIPort;
	 private String keyServerIP2;
	 private String keyServerAPIPort2;
	 private String schema;
	 private String table;
	 private String fieldSeed;
	 private String fieldSha256;
	 private String timeOut;
	 private String isKsign;
	 
	 /**
	  * Null when the switch is off or the connection attempt threw. Calls on it then fail with
	  * NullPointerException, which the methods below catch.
	  */
	 private SDBCrypto crypto = null;
	 
	 /**
	 * Singleton pattern.
	 */
	 public static synchronized KSign getInstance()
	 {
	  if (instance == null)
	   instance = new KSign();
	  return instance;
	 }
	 
	 /**
	 * Constructor
	 */
	 private KSign()
	 {
		crypto	= null;
		// 시스템 프로퍼티 읽음
		HashMap events = CommonUtil.messageProperties("");
	
		// Each setting falls back to a default when its key is absent. The ports stay strings here
		// and are parsed only when they are used.
		serverIP        	= (events.get("constant.KSign.DBServer.Ip")  	==  null) ? "0.0.0.0" : (String) events.get("constant.KSign.DBServer.Ip");
		serverPort      	= (events.get("constant.KSign.DBServer.Port")  	==  null) ? "0"       : (String) events.get("constant.KSign.DBServer.Port");
		keyServerIP     	= (events.get("constant.KSign.KeyServer.Ip")  	==  null) ? "0.0.0.0" : (String) events.get("constant.KSign.KeyServer.Ip");
		keyServerAPIPort	= (events.get("constant.KSign.KeyServer.Port")  ==  null) ? "0"       : (String) events.get("constant.KSign.KeyServer.Port");
		schema          	= (events.get("constant.KSign.DBServer.Schema")  ==  null) ? "RFC"     : (String) events.get("constant.KSign.DBServer.Schema");
		table           	= (events.get("constant.KSign.DBServer.Table")  ==  null) ? "RFC"     : (String) events.get("constant.KSign.DBServer.Table");
		fieldSeed       	= (events.get("constant.KSign.DBServer.Field.SEED")  ==  null) ? "RFC"     : (String) events.get("constant.KSign.DBServer.Field.SEED");
		fieldSha256     	= (events.get("constant.KSign.DBServer.Field.SHA256")  ==  null) ? "RFC"     : (String) events.get("constant.KSign.DBServer.Field.SHA256");
		timeOut				= (events.get("constant.KSign.DBServer.Field.SHA256")  ==  null) ? "RFC"     : (String) events.get("constant.KSign.DBServer.Field.SHA256");
		isKsign 	    	= (events.get("constant.IS_KSIGN")               ==  null) ? "false"   : (String) events.get("constant.IS_KSIGN");
		
		keyServerIP2 		= (events.get("constant.KSign.KeyServer.Ip2")  	==  null) ? "" : (String) events.get("constant.KSign.KeyServer.Ip2");
		keyServerAPIPort2 	= (events.get("constant.KSign.KeyServer.Port2")  ==  null) ? "0.0.0.0" : (String) events.get("constant.KSign.KeyServer.Port2");
		
		int serverCnt = 0;
	
		
		
		// 연결 후 9초 대기 (실패 시에도 대기)
		try
		{
			System.out.println("serverIP"+serverIP);
			System.out.println("serverPort"+Integer.parseInt(serverPort));
			System.out.println("keyServerIP"+keyServerIP);
			System.out.println("keyServerAPIPort"+Integer.parseInt(keyServerAPIPort));
			System.out.println(crypto);
			System.out.println(crypto);
			
			if(this.isKsign.equalsIgnoreCase("true")){
				log.debug("KSign :  True : Connection.....");  
					
				// Two key servers are used only when both IPs are non-empty. keyServerIP2 defaults
				// to an empty string, so when that key is missing the one-server call is made.
				if(( keyServerIP!=null && keyServerIP2 !=null ) &&  (!keyServerIP.equals("") && !keyServerIP2.equals("")) ){ 
	
					serverCnt = 2; 
					crypto = SDBCrypto.getInstance(serverIP, Integer.parseInt(serverPort), 
								keyServerIP, Integer.parseInt(keyServerAPIPort),
								keyServerIP2, Integer.parseInt(keyServerAPIPort2), 
								3);
				}else{
					serverCnt = 1;
					crypto = SDBCrypto.getInstance(serverIP, Integer.parseInt(serverPort), 
							keyServerIP, Integer.parseInt(keyServerAPIPort), 3);
				}
				
				
				log.debug("KSign :  True : KSign start:"+crypto);  
				
				System.out.println("Search Server :::::::::: "+serverCnt );
				System.out.println("Search Server :::::::::: "+serverCnt );
				
				
				
				Thread.sleep(9000);
			
			}else{
				log.debug(	"KSign :  False : Not Connection");
			}
			
		}
		catch(Exception e)
		{
			log.debug("1KSign Error: "+e);
			try {
				 Thread.sleep(9000);
			} catch (Exception e2) {
				 log.debug("2KSign Error: "+e);
			}
		}
		finally
		{
			log.debug("KSign :  정상 " + crypto); 
		}
	}
	 
	 
	 /**
	 * Encrypt
	 * @param table(String) - Table name.
	 * @param column(String) - Column name in DB.
	 * @param text(String) - Plain string to be encrypted.
	
	 */
	 public String encrypt(String table, String column, String text){
		 
		try {
			// The table and column come from the caller; the schema comes from settings. If the
			// switch is on, any failure, including a null crypto, becomes an
			// IllegalStateException. If it is off, the plain text is returned unchanged, which is
			// how values pass through when KSign is disabled.
			return crypto.encrypt(this.schema, table, column, text);
		} catch (Exception e) {
			log.debug("KSign encrypt : " + e);
			if (this.isKsign.equalsIgnoreCase("true")) throw new IllegalStateException("KSign encrypt failed", e);
			return text;
		}
	 }
	 
	 public String encrypt(String text){
			 
			try {
				return crypto.encrypt(this.schema, this.table, this.fieldSeed, text);
			} catch (Exception e) {
				log.debug("KSign encrypt : " + e);
				if (this.isKsign.equalsIgnoreCase("true")) throw new IllegalStateException("KSign encrypt failed", e);
				return text;
			}
		 
	 } 
	 
	 public String encryptSha256(String text){
		 
			try {
				// Unlike encrypt, this never rethrows: any failure returns the input as given,
				// whatever the switch says.
				return crypto.encrypt(this.schema, this.table, this.fieldSha256, text);
			} catch (Exception e) {
				log.debug("KSign encrypt : " + e);
				return text;
			}
		 
	 }  
	 
	 /**
	 * Decrypt
	 * @param table(String) - Table name.
	 * @param column(String) - Column name in DB.
	 * @param text(String) - Cipher string to be decrypted
	
	 */
	 public String decrypt(String table, String column, String text){
		try {
			// Failures return the input unchanged, so a caller cannot tell a value that failed to
			// decrypt from one that was never encrypted.
			return crypto.decrypt(this.schema, table, column, text);
		} catch (Exception e) {
			log.debug("KSign decrypt : " + e);
			return text;
		} 
	 } 

	 public String decrypt(String text){
		 try {
				// Uses the configured table and SEED column, the same target as encrypt(text).
				return crypto.decrypt(this.schema, this.table, this.fieldSeed, text);
			} catch (Exception e) {
				log.debug("KSign decrypt : " + e);
				return text;
			} 
	 } 
}
