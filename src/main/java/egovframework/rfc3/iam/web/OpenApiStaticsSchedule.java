/*
 * Quartz job that builds one day of Open API usage statistics. It sets a window from yesterday to
 * today and clears stored statistics for that window. Then, for each Open API status entry, it
 * asks the service for success and failure counts and average and maximum response times over the
 * window. When any of these is positive, it inserts a statistics row with a freshly generated ID.
 * The service and the ID generator are injected through the setters and must be set before the job
 * fires.
 */
package egovframework.rfc3.iam.web;

import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.iam.service.OpenApiService;
import egovframework.rfc3.openapi20.vo.OpenApiQosVO;
import egovframework.rfc3.openapi20.vo.OpenApiStatiscVO;
import egovframework.rfc3.openapi20.vo.OpenApiStatusVO;
import egovframework.rte.fdl.idgnr.EgovIdGnrService;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.springframework.scheduling.quartz.QuartzJobBean;

/**
 * <pre>
 * open api statistics schedule
 * </pre>
 * 
 */
public class OpenApiStaticsSchedule extends QuartzJobBean {	
	
    protected Log log = LogFactory.getLog(this.getClass());

    private OpenApiService openApiService;
    
    private EgovMessageSource egovMessageSource;
    
   
    
    /** EgovIdGnrService */
    private EgovIdGnrService openApiStaticsGnrService;
    
    
    
    /**
     * Called by the Quartz scheduler on each trigger. Any exception from the service or the ID
     * generator is printed and rethrown as JobExecutionException, so the end log line is written
     * only when the whole run succeeds.
     */
    protected void executeInternal(JobExecutionContext context) throws JobExecutionException {

        log.info("---------  rfc open api staticsSchedule start ---------------");

        SimpleDateFormat sdf = new SimpleDateFormat ( "yyyy-MM-dd" );
        Calendar cal = Calendar.getInstance();
        String endDate = sdf.format(cal.getTime());
        log.info("endDate:"+endDate);
        // Moves the calendar back one day, so a run on day D gives endDate D and startDate D-1.
        // The same calendar is reused for staticDate below, so every row is stamped with the start
        // day, keeping the time of day at which the job ran.
        cal.add(Calendar.DATE, -1);  
        String startDate = sdf.format(cal.getTime());
        log.info("startDate:"+startDate);
        
        try{
        	OpenApiStatusVO openApiStatusVO = new OpenApiStatusVO();
        	OpenApiStatiscVO tmpVO = new OpenApiStatiscVO();
        	tmpVO.setSearchSDate(startDate);
        	tmpVO.setSearchEDate(endDate);
        	// The delete runs before any insert and uses the same start/end window as the queries
        	// below.
        	this.openApiService.deleteOpenApiStatics(tmpVO);
        	
        	// An empty status object is passed, with no search fields set, as the filter for the
        	// status list.
        	List<OpenApiStatusVO> selectOpenApiStatusList = this.openApiService.selectOpenApiStatusList(openApiStatusVO);
        	for(OpenApiStatusVO viewVO : selectOpenApiStatusList){
        		OpenApiQosVO openApiQosVO = new OpenApiQosVO();
        		openApiQosVO.setOpenApiAuthKey(viewVO.getOpenApiKey());
        		openApiQosVO.setServiceUrl(viewVO.getStUrl());
        		openApiQosVO.setQueryString(viewVO.getStParam());
        		openApiQosVO.setSearchSDate(startDate);
        		openApiQosVO.setSearchEdate(endDate);
        		int selectQosOktotCnt = this.openApiService.selectQosOktotCnt(openApiQosVO);
        		int selectQosFailtotCnt = this.openApiService.selectQosFailtotCnt(openApiQosVO);
        		float selectQosAvgTime = this.openApiService.selectQosAvgTime(openApiQosVO);
        		int selectQosMaxTime = this.openApiService.selectQosMaxTime(openApiQosVO);
        		// A row is written only when at least one metric is positive. A key/URL pair with
        		// 0 successes, 0 failures, 0 average time and 0 maximum time in the window leaves
        		// no row.
        		if(selectQosOktotCnt > 0 || selectQosFailtotCnt > 0 || selectQosAvgTime > 0 || selectQosMaxTime > 0){
        			OpenApiStatiscVO openApiStatiscVO = new OpenApiStatiscVO();
        			// Each inserted row takes the next long ID from the injected generator, so one
        			// ID is drawn per written row and none for skipped pairs.
        			openApiStatiscVO.setApiRfcStaticSid(openApiStaticsGnrService.getNextLongId());
        			openApiStatiscVO.setApiOfferSid(viewVO.getStSid());
        			openApiStatiscVO.setApiUrl(viewVO.getStUrl());
        			openApiStatiscVO.setUsedServiceKey(viewVO.getOpenApiKey());
        			openApiStatiscVO.setStaticDate(cal.getTime());
        			openApiStatiscVO.setCallCnt(selectQosOktotCnt);
        			openApiStatiscVO.setErrCnt(selectQosFailtotCnt);
        			openApiStatiscVO.setAvgTime(selectQosAvgTime);
        			openApiStatiscVO.setMaxTime(selectQosMaxTime);
        			this.openApiService.insertOpenApiStatics(openApiStatiscVO);
        		}
        	}
        	
        }catch(Exception e){
        	e.printStackTrace();
        	throw new JobExecutionException(e);
        }
        
    
    	

        log.info("---------  rfc open api staticsSchedule end ---------------");
    }
    
    /**
     * Setter injection point. executeInternal dereferences the service without a null check, so it
     * must be set before the first run.
     */
    public void setOpenApiService(OpenApiService openApiService) {
        this.openApiService = openApiService;
    }

	public void setEgovMessageSource(EgovMessageSource egovMessageSource) {
		this.egovMessageSource = egovMessageSource;
	}
	
	/* Sets the openApiStaticsGnrService
	 * @param openApiStaticsGnrService
	*/
	
	public void setOpenApiStaticsGnrService(EgovIdGnrService openApiStaticsGnrService) {
		// Supplies the IDs of the statistics rows inserted in executeInternal.
		this.openApiStaticsGnrService = openApiStaticsGnrService;
	}
}
