/*
 * Converts a document to HTML by running an external converter program with a time limit. Paths
 * and options come from two message-property bundles read when an instance is created.
 * convertToHtml returns 0 without running anything if outputPath/resultName.jsp already exists.
 * Otherwise it builds a command for the configured OS, starts the process, drains its merged
 * output and returns the exit code, or -1 on an exception. A SynapTimeoutProcessKiller on a Timer
 * destroys the process after the configured milliseconds. makeMonthDir creates a yyyyMM subfolder
 * under a given path.
 */
package egovframework.rfc3.common.util;

import java.io.File;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Timer;

import org.apache.commons.io.IOUtils;

@SuppressWarnings("rawtypes")
public class SynapConvertToHtml {

	
	/**
	 * Field initializers run in textual order, so events is loaded before the path fields read it.
	 */
	HashMap events = CommonUtil.messageProperties("egovframework.message.etc-common");
	HashMap eventKey = CommonUtil.messageProperties("egovframework.message.key-common"); 
	private final String homePath = events.get("Globals.Synap.SN3HCV_HOME") == null ? "null" : (String) events.get("Globals.Synap.SN3HCV_HOME");
	/**
	 * Each path is homePath joined directly to the key's value with no separator added. A missing
	 * key inserts the literal text "null".
	 */
	private final String initNm = homePath  + (events.get("Globals.Synap.SN3HCV") == null ? "null" : (String) events.get("Globals.Synap.SN3HCV"));				
	private final String tmpPath = homePath + (events.get("Globals.Synap.TEMPLATE") == null ? "null" : (String) events.get("Globals.Synap.TEMPLATE"));
	private final String moduPath = homePath + (events.get("Globals.Synap.MODULES") == null ? "null" : (String) events.get("Globals.Synap.MODULES"));
	
	//뷰어 타이틀 설정
	private final String viewerTitleIs = events.get("Globals.Synap.Viewer.title.is") == null ? "false" : (String) events.get("Globals.Synap.Viewer.title.is");
	private final String viewerTitle = events.get("Globals.Synap.Viewer.title") == null ? "" : (String) events.get("Globals.Synap.Viewer.title");
	
	
	public int convertToHtml(String inputFile, String outputPath, String resultName) {
		String[] cmd = null;
		int timeout = 0;
		
		try {
			System.out.println("((" + initNm + "))");
			System.out.println("((" + tmpPath + "))");
			System.out.println("((" + moduPath + "))");
			
			// The default is 20000 ms, and a non-numeric setting also falls back to 20000.
			String timeMillis = events.get("Globals.Synap.TimeMillis") == null ? "20000" : (String) events.get("Globals.Synap.TimeMillis");
			
			try{
				timeout = Integer.parseInt(timeMillis);
			}catch(Exception e){
				timeout = 20000;
			}
			
			String[] initCmd = new String[] { initNm, "-excel-row-limit",	"2000", "-t", tmpPath, "-mod_path", moduPath };
			
			cmd = new String[initCmd.length + 3];
	
			System.arraycopy(initCmd, 0, cmd, 0, initCmd.length);
			cmd[initCmd.length + 0] = inputFile;
			cmd[initCmd.length + 1] = outputPath;
			cmd[initCmd.length + 2] = resultName;
			
			System.out.println("((" + timeout + "))");
			
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}

		// An existing output page counts as already converted.
		File htmlFile = new File(outputPath + "/" + resultName + ".jsp");
		if (htmlFile.exists()) {
			return 0;
		}
		String osType 			= eventKey.get("Globals.OsType") == null ? "null" : (String) eventKey.get("Globals.OsType");
		String systemType 	= eventKey.get("Globals.SystemType") == null ? "null" : (String) eventKey.get("Globals.SystemType");
		
		// Windows runs through "cmd /c". HPUX runs through sh and omits -excel-row-limit. Other
		// systems add -title only when the title flag is "true" and a title is configured.
		if(osType.equals("WINDOWS")){
			cmd = new String[]{"cmd","/c", initNm, "-excel-row-limit", "2000", "-t", tmpPath, "-mod_path", moduPath, inputFile, outputPath, resultName};
		}else if(systemType.equals("HPUX")){
			cmd = new String[]{"sh", initNm, "-t", tmpPath, "-mod_path", moduPath, inputFile, outputPath, resultName};
		}else{
			if(viewerTitleIs != null && !viewerTitleIs.equals("") && viewerTitleIs.equals("true")){
				//윈도우 타이틀 있음
				if(viewerTitle !=null && !viewerTitle.equals("")){
					String[] initCmd = new String[] { initNm, "-excel-row-limit",	"2000","-title", viewerTitle, "-t", tmpPath, "-mod_path", moduPath, inputFile, outputPath, resultName};
					
					cmd = new String[initCmd.length ];
					System.arraycopy(initCmd, 0, cmd, 0, initCmd.length);

				}else{
					//윈도우 타이틀 설정값 없음
					String[] initCmd = new String[] { initNm, "-excel-row-limit",	"2000", "-t", tmpPath, "-mod_path", moduPath, inputFile, outputPath, resultName};
					
					cmd = new String[initCmd.length ];
					System.arraycopy(initCmd, 0, cmd, 0, initCmd.length);
				}
			}else{
				//윈도우 타이틀 없음
				String[] initCmd = new String[] { initNm, "-excel-row-limit",	"2000", "-t", tmpPath, "-mod_path", moduPath, inputFile, outputPath, resultName};
				
				cmd = new String[initCmd.length ];
				System.arraycopy(initCmd, 0, cmd, 0, initCmd.length);
			}
			
		}
		Timer timer=new Timer();
		Process proc = null;
		try {

			// Merging stderr into stdout lets the single read loop below drain both, so the child
			// does not block on a full error pipe.
			proc = new ProcessBuilder(cmd).redirectErrorStream(true).start();
			// 제한 시간이 지나면 변환 프로세스를 종료
			SynapTimeoutProcessKiller k=new SynapTimeoutProcessKiller(proc); 
			 
		    // Fires once after timeout ms. Destroying the process ends the read loop at end of
		    // stream and lets waitFor return.
		    timer.schedule(k,timeout);
			
			InputStream input = proc.getInputStream();
			byte [] buf = new byte[1024];
			int len;
			String fileStr ="";
			
			while((len = input.read(buf)) != -1) {
				fileStr += new String(buf, 0, len);
			}
			int exitVal = proc.waitFor();
			
			System.out.println("Synap Param : " + Arrays.toString(cmd));
			System.out.println("Synap Result : " + fileStr);
			
			// Stops the pending kill once the process has finished on its own.
			k.cancel();
			return exitVal;
		} catch (Exception e) {
			System.out.println("Synap Error : " + e);
			e.printStackTrace();
			return -1;
		} finally {
			// Runs on success and on failure alike: it ends the timer thread, closes all three
			// process streams and destroys the process.
			timer.cancel();
			if (proc != null) {
				IOUtils.closeQuietly(proc.getOutputStream());
				IOUtils.closeQuietly(proc.getInputStream());
				IOUtils.closeQuietly(proc.getErrorStream());
				proc.destroy();
			}
		}
		
	}
	
	/**
	 * Calendar months start at 0, hence the +1, so March under year Y gives outputPath/Y03. The
	 * absolute path is returned whether or not the folder had to be created.
	 */
	public String makeMonthDir(String outputPath) {
			Calendar cal = Calendar.getInstance();
			String dataString = String.format("%04d%02d", cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1);
			
			File targetDir = new File(outputPath + File.separator + dataString);
			
			if (!targetDir.exists()) {
				targetDir.mkdirs();
			}
			
			return targetDir.getAbsolutePath();
	}

}
