/*
 * Gates web application startup on a license check before the Spring root context is started.
 * contextInitialized reads the serverLicenseMacAddress init parameter. For each comma-separated
 * entry it deserializes a private key, RSA-decrypts the matching license file under
 * Globals.RootPath/WEB-INF/license, and compares the first decrypted field with the hex hardware
 * addresses of the host's network interfaces. Once an entry is accepted, it decrypts that license
 * again and checks the address and the numeric date range. It then publishes the fields into the
 * static RFConstants and only then initializes the web application context. Failures end the JVM
 * through System.exit(0) rather than throwing, and contextDestroyed closes the context through the
 * same loader.
 */
package egovframework.rfc3.common.util;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.net.NetworkInterface;
import java.security.PrivateKey;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.StringTokenizer;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.web.context.ContextLoader;

public class RFCContextLoaderListener implements ServletContextListener {

	/**
	 * Created first in contextInitialized, before any license check, and used again by
	 * contextDestroyed.
	 */
	private ContextLoader contextLoader;
	protected Log 		log = LogFactory.getLog(this.getClass());
	
	@Override
	public void contextInitialized (javax.servlet.ServletContextEvent event) {
		try{
			
			this.contextLoader 			= this.createContextLoader();
			// A null value exits at once. An empty value leaves licenseMatches at 0, so the code
			// exits after the checks. A value with no comma is accepted in the first stage without
			// decrypting, and the whole string becomes the file-name suffix in the second stage.
			String 	serverLicenseMacAddress = event.getServletContext().getInitParameter("serverLicenseMacAddress");
			String	fs 						= System.getProperty("file.separator");
			HashMap globalProp 				= CommonUtil.messageProperties("");
			String 	rootPath 				= (String)globalProp.get("Globals.RootPath");
			
			Cipher pkiCipher 				= Cipher.getInstance("RSA/ECB/PKCS1Padding");
			//////////////////////////////////////////////////////////////////////
			/////// Step 1-1. 시스템홈에 있는 암호화 된 라이센스 키 값을 복호화 한다. 
			//////////////////////////////////////////////////////////////////////
			log.info(" -----serverLicenseMacAddress-----------:"+serverLicenseMacAddress);
			// Counts entries whose decrypted address matched some interface; any positive count
			// enters the second stage.
			int licenseMatches  = 0; //인증된 서버 갯수
			
			if(serverLicenseMacAddress !=null && !serverLicenseMacAddress.equals("")){
				String[] serverLicenseMacAddressArr = null;
				if(serverLicenseMacAddress.indexOf(",")>-1){
					
					serverLicenseMacAddressArr = serverLicenseMacAddress.split(",");
					if(serverLicenseMacAddressArr.length>0){

						// Trailing empty pieces are dropped by split, so "A,B," gives two entries;
						// more than ten entries stops the JVM.
						if(serverLicenseMacAddressArr.length>10){

							log.info(" -----Number of licenses exceeds the number----------- ");
							System.exit(0);
						}
						for(int i=0;i<serverLicenseMacAddressArr.length;i++){
							if(serverLicenseMacAddressArr[i] !=null){
								String serverLicenseMacAddressTmp = serverLicenseMacAddressArr[i].trim();
								if(serverLicenseMacAddressTmp !=null && !serverLicenseMacAddressTmp.equals("")){
									// Each entry E names two files: RFCDecryptKey_E.ser, holding a
									// serialized PrivateKey, and RFCLicenseKey_E_ENC, holding the
									// RSA-encrypted license text.
									ObjectInputStream ois = new ObjectInputStream (new FileInputStream(rootPath+fs+"WEB-INF"+fs+"license"+fs+"RFCDecryptKey_"+serverLicenseMacAddressTmp+".ser"));
									PrivateKey privateKey = (PrivateKey) ois.readObject();
									ois.close();
									
									// The same Cipher is reused across entries; init resets it
									// with this entry's key.
									pkiCipher.init(Cipher.DECRYPT_MODE,privateKey);
									FileInputStream fis = new FileInputStream(rootPath+fs+"WEB-INF"+fs+"license"+fs+"RFCLicenseKey_"+serverLicenseMacAddressTmp+"_ENC");
									CipherInputStream cis = new CipherInputStream(fis, pkiCipher);
									BufferedReader br = new BufferedReader(new InputStreamReader(cis));
									String totalLine = "";
									String line = "";
									
									// Lines are joined with no separator, so line breaks in the
									// decrypted text disappear before tokenizing.
									while( (line = br.readLine() )  != null ){
										totalLine = totalLine + line; 
									}
									cis.close();
									
									String LhostIp 							= "";
									String decryptRFCkey = totalLine;
									// The delimiter string lists two separate characters, so
									// either '|' or '^' splits, and empty fields are skipped. For
									// example, "A|B^C" gives {0:A, 1:B, 2:C}, and "A||B" gives
									// only two tokens.
									StringTokenizer st  = new StringTokenizer(decryptRFCkey,"|^");  
									HashMap<Integer,String> map  = new HashMap<Integer,String>();
									
									int k =0;
									while (st.hasMoreElements()){  
									  map.put(k, (String)st.nextToken());
									  k++;
									}	
									if(map !=null && map.size()>0 ){
										LhostIp						= (String)map.get(0);
									}
									//////////////////////////////////////////////////////////////////////
									/////// Step 1-2. 서버 IP & MAC Address 체크한다. 
									//////////////////////////////////////////////////////////////////////
									Enumeration<NetworkInterface> interfaces =  NetworkInterface.getNetworkInterfaces();
									// Each hardware address is rendered as uppercase hex with no
									// separators, so bytes 0x0A,0x1B become "0A1B". Interfaces
									// without a hardware address are skipped.
									while(interfaces.hasMoreElements()){
										NetworkInterface ni = interfaces.nextElement();
										String macAddr = "";
										try {
											byte[] hardwareAddress = ni.getHardwareAddress();
											if(hardwareAddress != null){
												for(byte b : hardwareAddress)
													macAddr = macAddr+String.format("%02X", b);
												
												System.out.println("-----serverLicenseMacAddress["+i+"]----------------------------------------------"+serverLicenseMacAddressTmp);
												System.out.println("-----serverLicenseMacAddress macAddr["+i+"]----------------------------------------------"+macAddr);
												System.out.println("-----serverLicenseMacAddress LhostIp["+i+"]----------------------------------------------"+LhostIp);
												// On a match, serverLicenseMacAddress is overwritten
												// with this entry, so the second stage uses the
												// files of the last matching entry. The break only
												// leaves the interface loop, so later entries are
												// still tried.
												if(macAddr.equals(LhostIp)){
													licenseMatches++; 
													serverLicenseMacAddress = serverLicenseMacAddressTmp;
													break;
												}
											}
										}
										catch(Exception ex){
											System.out.println(ex);
										}
									}//end interfaces
								}//end  if 
							}//end  if 
						}//end  for 
					}//end  if 
				}else{
					// A single entry is counted without decryption here; its address is verified
					// in the second stage.
					licenseMatches++;
					log.info("-----serverLicenseMacAddress split no ----------------------------------------------"+licenseMatches);
				}//end  if 
			}else if(serverLicenseMacAddress == null){
				log.info(" -----serverLicenseMacAddress----------- null ");
				System.exit(0);
			}//end  if 
			
			if(licenseMatches>0){

				
				// Decrypts the selected license again, this time reading all of its fields.
				ObjectInputStream ois = new ObjectInputStream (new FileInputStream(rootPath+fs+"WEB-INF"+fs+"license"+fs+"RFCDecryptKey_"+serverLicenseMacAddress+".ser"));
				PrivateKey privateKey = (PrivateKey) ois.readObject();
				ois.close();
				
				pkiCipher.init(Cipher.DECRYPT_MODE,privateKey);
				FileInputStream fis = new FileInputStream(rootPath+fs+"WEB-INF"+fs+"license"+fs+"RFCLicenseKey_"+serverLicenseMacAddress+"_ENC");
				CipherInputStream cis = new CipherInputStream(fis, pkiCipher);
				BufferedReader br = new BufferedReader(new InputStreamReader(cis));
				String totalLine = "";
				String line = "";
				
				while( (line = br.readLine() )  != null ){
					totalLine = totalLine+ line; 
				}
				cis.close();
				
				String LhostIp 							= "";
				String Ldate 			  				= "";
				int LstartDt 			   				= 0;
				int LendDt 				   				= 0;
				int LsiteCnt		       				= 0;
				String LprogramList 		  			= "";
				
				String decryptRFCkey = totalLine;
				StringTokenizer st  = new StringTokenizer(decryptRFCkey,"|^");  
				HashMap<Integer,String> map  = new HashMap<Integer,String>();
				int i =0;
				while (st.hasMoreElements()){  
				  map.put(i, (String)st.nextToken());
				  i++;
				}		
				// Field layout: 0 is the hardware address, 1 is a start-end range, 2 is the site
				// count, and 3 is an optional program list defaulting to "". A non-numeric count
				// throws and is handled by the outer catch, which exits.
				if(map !=null && map.size()>0 ){
					LhostIp						= map.get(0);
					Ldate 						= (String)map.get(1);
					LsiteCnt 					= Integer.parseInt((String)map.get(2));
					LprogramList 				= map.get(3)==null?"":(String)map.get(3);
				}
				// Splits the range at '-' and parses both parts as ints. A range without '-' fails
				// on tmpArr[1], and the catch below exits.
				String tmpArr[] 				= Ldate.split("[-]");
				if(tmpArr !=null){
					LstartDt 					= Integer.parseInt(tmpArr[0]);
					LendDt 						= Integer.parseInt(tmpArr[1]);
				}
				log.info("[RFC3 License Info ] macAddress:"+LhostIp+","+"start date:"+LstartDt+","+"end date:"+LendDt+"," +" domain count:"+LsiteCnt+"---------------");
				
				//////////////////////////////////////////////////////////////////////
				/////// Step 2-1. 서버 IP & MAC Address 체크한다. 
				//////////////////////////////////////////////////////////////////////
				//RFC3 Check  Licenese
				Enumeration<NetworkInterface> interfaces =  NetworkInterface.getNetworkInterfaces();
				// k counts interfaces whose address equals field 0; zero matches stop the JVM.
				int k =0;
				while(interfaces.hasMoreElements()){
					NetworkInterface ni = interfaces.nextElement();
					log.info(ni.getName());
					log.info(" : ");
					String macAddr = "";
					try {
						byte[] hardwareAddress = ni.getHardwareAddress();
						if(hardwareAddress != null){
							for(byte b : hardwareAddress)
								macAddr = macAddr+String.format("%02X", b);
							
							//mac address check
							log.info("[Server Info]Server ip mac address:"+macAddr);
							
							if(macAddr.equals(LhostIp)){
								k++;
							}
						}
						System.out.println("k :: "+k);
					}
					catch(Exception ex){
						System.out.println("k :: "+k);
						System.out.println("errors :: "+ex);
					}
				}
				System.out.println("검사1");	
				if(k == 0){
					System.out.println("검사2");	
					System.out.println("[ERROR]------------------RFC3  License Mac Address["+LhostIp+"]   is invalild ----------------");
					System.exit(0);
				}
				//////////////////////////////////////////////////////////////////////
				/////// Step 2-2. 서버 라이센스 기간 체크한다. 
				//////////////////////////////////////////////////////////////////////
				System.out.println("검사3");	
				// Formatting today as a yyyyMMdd integer makes numeric order match calendar order.
				// The range is inclusive at both ends.
				int today = Integer.parseInt(CommonUtil.getDate(new Date() , "yyyyMMdd"));
				if(today<LstartDt ||today>LendDt){
					log.info("[ERROR] -------------------- RFC3 licenseKey expired   ["+today+":"+LstartDt+"-"+LendDt+"]   ------------------");
					System.exit(0);
				}
				// The statics are set before the Spring context starts, so beans created during
				// initialization can read them.
				RFConstants.IS_RFC_KEY = true;
				RFConstants.HOSTIP = LhostIp;
				RFConstants.STARTDT = LstartDt;
				RFConstants.ENDDT = LendDt;
				RFConstants.SITECNT = LsiteCnt;
				RFConstants.PROGRAM = LprogramList;
				// Reached only after every check passed; the return skips the trailing zero-match
				// check.
				this.contextLoader.initWebApplicationContext(event.getServletContext());
				return;
			}
			
			// Reached only when no entry matched in the first stage.
			if(licenseMatches==0 ){

				log.info("[ERROR]------------------RFC3  License Mac Address is invalild ----------------");
				System.exit(0);
			}
		}catch(Exception e){
			// Missing files, a wrong key, bad field formats or a failed decryption all land here
			// and exit.
			log.info("[ERROR] RFC3 License Decrypt Error :"+e);
			e.printStackTrace();
			System.exit(0);
		}
	}
	
	/**
	 * Protected so a subclass can supply a different loader.
	 */
	protected ContextLoader createContextLoader() {
		return new ContextLoader();
	}

	public ContextLoader getContextLoader() {
		return contextLoader;
	}
	
	@Override
	public void contextDestroyed(ServletContextEvent event) {
		if (this.contextLoader != null) {
			this.contextLoader.closeWebApplicationContext(event.getServletContext());
		}
	}

}
