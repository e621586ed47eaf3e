/*
 * Appends one line per user action to a daily access log file. The constructor resolves the Spring
 * web context through the request's session and fetches the egovMessageSource bean. It then reads
 * the log directory and three action labels from the map CommonUtil.messageProperties returns,
 * defaulting each to an empty string. insert maps a mode code to one of those labels and, when a
 * user id is present, appends id, timestamp, client IP and label to the file for the current day.
 */
package egovframework.rfc3.common.util.web;

import egovframework.rfc3.common.util.CommonUtil;
import egovframework.rfc3.common.util.EgovClntInfo;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.iam.security.userdetails.util.EgovUserDetailsHelper;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

public class AccessLogRecords {
    private static final Log log = LogFactory.getLog(AccessLogRecords.class);
    private HttpServletRequest request;
    private EgovMessageSource egovMessageSource;
    private WebApplicationContext context;

    private String logWorkDir;
    private String revisionText;
    private String deleteText;
    private String inputText;
    /**
     * AccessLogRecords Class initialization
     *
     * @param request
     */
    public AccessLogRecords(HttpServletRequest request) {
        // request.getSession() creates a session if none exists yet. The constructor therefore
        // always touches the session.
        context = WebApplicationContextUtils.getWebApplicationContext(request.getSession().getServletContext());
        egovMessageSource = (EgovMessageSource) context.getBean("egovMessageSource");
        this.request = request;

        HashMap domainPros = CommonUtil.messageProperties("");

        logWorkDir = domainPros.get("Globals.Access.Log.Records.Dir")==null?"":(String) domainPros.get("Globals.Access.Log.Records.Dir");

        revisionText = domainPros.get("Globals.Access.Log.Records.Revision.text")==null?"":(String) domainPros.get("Globals.Access.Log.Records.Revision.text");
        deleteText = domainPros.get("Globals.Access.Log.Records.Delete.text")==null?"":(String) domainPros.get("Globals.Access.Log.Records.Delete.text");
        inputText = domainPros.get("Globals.Access.Log.Records.Input.text")==null?"":(String) domainPros.get("Globals.Access.Log.Records.Input.text");
    }

    /**
     * 접속기록 Insert
     * @param mode
     * @param mode2
     * @throws Exception
     */
    public void insert(String mode, String mode2) throws Exception {
        String performWork = "";

        if(mode==null){
            mode = "";
        }

        if(mode2 == null){
            mode2 = "";
        }

        // A null or empty mode writes nothing, and neither does a null or empty user id. An
        // unrecognized non-empty mode still writes a line, with an empty action label.
        if(!mode.equals("")){
            if(mode.equals("A01") || mode.equals("A04") || mode.equals("A07")){
                performWork = revisionText;
            }else if(mode.equals("A02") || mode.equals("A05") || mode.equals("A08")){
                performWork = deleteText;
            }else if(mode.equals("A03") || mode.equals("A06") || mode.equals("A09")){
                performWork = inputText;
            }

            String ClntIP = EgovClntInfo.getClntIP(request);
            String id = EgovUserDetailsHelper.getId();
            String AccessDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            String FieAccessDate = new SimpleDateFormat("yyyyMMdd").format(new Date());

            try {
                if(id!=null && !id.equals("")){
                    String lines = id + "|" + AccessDate + "|" +  ClntIP + "|" + performWork;

                    // logWorkDir is concatenated directly, so it must end with a path separator.
                    // With "/logs/", the file is /logs/ followed by the yyyyMMdd day and .log,
                    // giving one file per day.
                    String filename = logWorkDir+FieAccessDate+".log";
                    log.fatal("filename::"+filename);

                    RandomAccessFile wt = new RandomAccessFile(filename, "rw");
                    try {
                        // Seeking to the end makes each call append, and the "rw" mode creates the
                        // file if it is missing.
                        wt.seek(wt.length());

                        // writeBytes keeps only the low byte of each char. Decoding the UTF-8
                        // bytes as ISO-8859-1 maps each byte to one char of the same value, so the
                        // file receives the exact UTF-8 bytes of the line, Korean labels included.
                        wt.writeBytes(new String(lines.getBytes("UTF-8"),"ISO-8859-1")+"\n");
                    } finally {
                        wt.close();
                    }
                }
            } catch (IOException e) {
                // I/O failures are printed and swallowed, so the caller's action continues without
                // a log line.
                e.printStackTrace();
            }
        }
    }
}
