package iros.pubc.common;

import iros.pubc.cmm.PubcProperties;
import iros.pubc.usc.service.UserCrtfcProcessService;
import iros.pubc.usc.service.vo.UserCrtfcVO;
import iros.pubc.usi.service.UseSttusService;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.springframework.context.ApplicationContext;
import org.springframework.context.MessageSource;
import org.springframework.web.context.support.WebApplicationContextUtils;

/*****************************************************************************
 * @Package : iros.pubc.common
 * @Func Name: CommonProc.java
 * @Comment : iros.pubc 공통기능 처리를 위한 클래스
 ****************************************************************/
public class CommonProc {
	
	@Resource(name = "pubcMessageSource")
    private static MessageSource messageSource;   // pubc Message Resource
	@Resource(name = "UserCrtfcProcessService")
	private static UserCrtfcProcessService userCrtfcProcessService; //인증 처리관련 클래스
	@Resource(name = "UseSttusService")
	private static UseSttusService useSttusService; //사용정보 로깅관련 클래스
	
	/**
	 * These fields are static, so the looked-up beans and the flag are shared by every instance.
	 */
	private static ApplicationContext context   = null;    
    private static volatile boolean initFlag = false;
    
	/**
	 * method    : authServiceCall , 인증처리 핸들링 메서드
	 * @param request  : HttpServletRequest
	 * @return   : 인증 처리 결과 VO
	 */
	public UserCrtfcVO authServiceCall(HttpServletRequest request)  {
		System.out.println("CommonProc - authServiceCall start");
		String errCode = ""; //에러코드
		String errCodeMsg = ""; // 에러코드 메시지
		UserCrtfcVO userCrtfcVO = null; //인증 처리 관련 VO
		//-- init (servlet)
		contextInit(request);
		try {
			// A null result fails on getTroblTyCode and is also turned into the "01" error result.
			userCrtfcVO= userCrtfcProcessService.userCrtfcProcess(request);//인증 로직 처리
			//-- 인증성공이 아닌 경우 인증실패로직을 수행한다.
			if (!"00".equals(userCrtfcVO.getTroblTyCode())) {
				System.out.println("인증실패  장애코드 : {}" + userCrtfcVO.getTroblTyCode());
				System.out.println("인증실패  장애내용 : {}"	+ userCrtfcVO.getTroblCn());
				this.useSttusServiceCall(userCrtfcVO); //실패에 대해 로깅남기는 부분				
			}
		} catch (Exception e) {
			//message 파일에서 읽어온다.
			errCode="01";
			// The key read here is "Service.Error.01", in PubcProperties.LOCALE_LANG.
			errCodeMsg = messageSource.getMessage("Service.Error." + errCode, null, PubcProperties.LOCALE_LANG);
			userCrtfcVO = new UserCrtfcVO();
			userCrtfcVO.setTroblTyCode(errCode);
			userCrtfcVO.setTroblCn(errCodeMsg);	
			// useSttusServiceCall swallows its own failures, so a logging error here does not
			// escape this method.
			this.useSttusServiceCall(userCrtfcVO);	//인증로직 에러에 대해 처리 			
			System.out.println(new StringBuilder("iros.pubc 공통기능 인증 처리 중 문제가 발생하였습니다.").append(e.getMessage()).toString());
		}
		System.out.println("CommonProc - authServiceCall end");
		return userCrtfcVO;
	}
	
	/**
	  * method    : useSttusServiceCall, 사용정보로깅처리 메서드
	  * @param userCrtfcVO  : 인증 처리 관련 VO
	  */
	public void useSttusServiceCall(UserCrtfcVO userCrtfcVO) {
		System.out.println("CommonProc - useSttusServiceCall start");
		try {			
			useSttusService.insertUseSttus(userCrtfcVO);//사용로그 처리	  
		} catch (Exception e) {
			System.out.println(new StringBuilder("iros.pubc 공통기능 사용정보 로깅 중 문제가 발생하였습니다.").append(e.getMessage()).toString());
		}
		System.out.println("CommonProc - useSttusServiceCall end");
	}
	
	/**
	 * 공통기능 문제처리용 클래스를 servlet에서 동작하도록 하기위해 context를 얻어오는 메서드
	 * @param request
	 */
    private void contextInit( HttpServletRequest request ) {

        // Initialization is retried on each call until it succeeds once. initFlag is set only
        // after all three beans are resolved, and a failure is only printed.
        if( !initFlag ) {
          synchronized (CommonProc.class) {
            try {
                if( context == null ) {
            		context = WebApplicationContextUtils.getWebApplicationContext(request.getSession().getServletContext());   
            		messageSource = (MessageSource)context.getBean("pubcMessageSource");
            		userCrtfcProcessService = (UserCrtfcProcessService)context.getBean("UserCrtfcProcessService");
            		useSttusService = (UseSttusService)context.getBean("UseSttusService");
            		initFlag = true;
                }
            } catch (Exception ex) {
            	System.out.println(ex.toString());
            }
          }
        }
    }
}
