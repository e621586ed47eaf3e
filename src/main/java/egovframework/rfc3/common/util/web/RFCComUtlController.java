package egovframework.rfc3.common.util.web;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * 유틸리티성 기능을 위한 Controller Class
 *
 */
@Controller
public class RFCComUtlController {

    /**
     * validator 화면으로 이동
     *
     * @return String
     */
    @RequestMapping(value = "/validator.do")
    public String validate() {

        // Returns a view name only; the view resolver maps it to the page.
        return "rfc3/iam/cmm/validator";
    }
}
