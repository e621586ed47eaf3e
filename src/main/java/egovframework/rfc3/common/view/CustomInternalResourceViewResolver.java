/*
 * Rewrites redirect view names so the path carries the application's context path before
 * InternalResourceViewResolver resolves them. The rewrite runs only when
 * Globals.sub.domain.end.viewName.Change.is is "true", the name contains "redirect:" and the
 * context path is non-empty; otherwise the name passes through unchanged. Names are also kept as
 * they are when the extracted path part contains cms or iam, matches the configured exclude list,
 * or contains a configured URL marker.
 */
package egovframework.rfc3.common.view;

import egovframework.rfc3.common.util.CommonUtil;
import egovframework.rfc3.common.util.RFCContextPaths;

import java.util.HashMap;
import java.util.Locale;
import java.util.regex.Pattern;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.web.servlet.View;
import org.springframework.web.servlet.view.InternalResourceViewResolver;

/**
 * Class Name : CustomInternalResourceViewResolver.java
 * Description :  커스터마이징 된 InternalResourceViewResolver
 *           redirect 경로에 컨텍스트 경로를 붙여 처리함.
 */
public class CustomInternalResourceViewResolver extends InternalResourceViewResolver {
    private Log log = LogFactory.getLog(getClass());

    @Override
    public View resolveViewName(String viewName, Locale locale) throws Exception {
        String viewName_ori = viewName;

        HashMap domainPros = CommonUtil.messageProperties("");

        String subdomainendchangeis = "false";
        subdomainendchangeis = (String) domainPros.get("Globals.sub.domain.end.viewName.Change.is");

        if(subdomainendchangeis!=null && subdomainendchangeis.equals("true")){
            if(viewName!=null && !viewName.equals("") && viewName.indexOf("redirect:")>-1) {
                String contextPaths = RFCContextPaths.getCONTEXTPATH();
                if(contextPaths!=null && !contextPaths.equals("")){
                    // replace removes every occurrence of "redirect:". It is added back in front
                    // only if the name is rewritten below.
                    viewName = viewName.replace("redirect:","");

                    String referer2 = "";
                    boolean b = Pattern.matches("^(https?)://.*", viewName);
                    if(b){
                        referer2 = viewName.replaceAll("(?i:https?://([^/]+)/([^/].*)?[.].*)","$2");
                    } else {
                        // For a relative path the result is its first segment: /board/list.do
                        // gives board, and /list.do gives list.
                        referer2 = viewName.replaceAll("(?i:^/([^/]+)(/[^/].*)?[.].*)","$1");
                    }

                    //해당 경로일때는 제외해야 함.
                    if(referer2!=null && !referer2.equals("") && (referer2.indexOf("cms")>-1 || referer2.indexOf("iam")>-1)){
                        viewName = viewName_ori; //유지

                    } else {
                        //링크 프로퍼티 제외 패스 적용
                        boolean subdomainidc = false;

                        String subdomainid = (String) domainPros.get("Globals.sub.domain.end.viewName.path.exclude");

                        if(subdomainid!=null && !subdomainid.equals("")){
                            // The exclude property is a |-separated list of substrings tested
                            // against the extracted part; any hit restores the original name.
                            String[] subdomainidarr = subdomainid.split("[|]");
                            if(subdomainidarr.length > 0){
                                for(int i=0; i<subdomainidarr.length;i++){
                                    if(referer2.indexOf(subdomainidarr[i])>-1){
                                        viewName = viewName_ori; //유지
                                        subdomainidc = true;
                                    }
                                }
                            }
                        }

                        //redirect 시키면 안되는 프로퍼티 리스트
                        //넘겨받은 viewName의 처리할것
                        String urlIndexArr = "";
                        urlIndexArr = (String)domainPros.get("Globals.sub.domain.end.viewName.Url.Index.exclude")==null?"":(String)domainPros.get("Globals.sub.domain.end.viewName.Url.Index.exclude");
                        if(urlIndexArr.equals("")){
                            // link=success is always in the list, so a redirect carrying it is
                            // never rewritten and the marker is stripped. For example,
                            // redirect:/board/view.do?link=success becomes
                            // redirect:/board/view.do?.
                            urlIndexArr += "link=success";
                        } else {
                            urlIndexArr +=",link=success";
                        }

                        if(urlIndexArr!=null && !urlIndexArr.equals("")){
                            String[] urlIndexArrs = urlIndexArr.split("[,]");
                            if(urlIndexArrs.length>0){
                                for(int i=0; i<urlIndexArrs.length; i++){
                                	// This test runs on the name without "redirect:", unless the
                                	// exclude list has already restored the original.
                                	if(viewName.indexOf(urlIndexArrs[i])>-1){
                                        viewName = viewName_ori; //유지
                                        
                                        if(viewName.indexOf("link=success")>-1){
                                        	viewName = viewName.replace("link=success", "");
                                        }
                                        
                                        subdomainidc = true;
                                        break;
                                    }
                                }
                            }
                        }

                        if(subdomainidc==false){
                            // Every occurrence of / plus the extracted part gets the context path
                            // inserted. With context path site, /board/list.do becomes
                            // redirect:/site/board/list.do.
                            viewName = "redirect:"+viewName.replace("/"+referer2, "/"+contextPaths+"/"+referer2);
                        }

                    }
                }
            }
        }

        return super.resolveViewName(viewName, locale);
    }
}
