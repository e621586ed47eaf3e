package egovframework.rfc3.board.filter;

import egovframework.rfc3.board.vo.BoardEtcVO;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.regexp.RE;

public class DataFilter {
	
	private static final Log log = LogFactory.getLog(DataFilter.class);
	
	/**
	 * Runs every built-in check, since a null board setting enables all of them, and applies no
	 * custom patterns.
	 */
	public static ArrayList filter(String content){
		return DataFilter.filter(null, null, content);
	}
	
	public static ArrayList filter(ArrayList patternList, BoardEtcVO boardEtcVO, String content){
		// 본문에서 검출된 번호를 "종류:번호" 형태로 리턴한다.
				
		ArrayList result = new ArrayList();
		
		
		/* 문자열 예외 처리 */
		content = content.replaceAll("&nbsp;", ""); //공백처리
		// Spaces are removed first so that digits split by spaces still match as one number. Null
		// content throws here.
		content = content.replaceAll(" ", "");		
		
		/* 공통 패턴 */
		RE pattern1 = new RE("\\d{6}\\D*[1-8]\\d{6}");
		// Both the business-number check and the phone check use this pattern, so the same hit is
		// tested by both validators.
		RE pattern3 = new RE("\\d{3}\\D*\\d{2}\\D*\\d{5}");
		RE pattern4 = new RE("[0][1][0|1|6-9]\\-?[1-9]\\d{2}[0-9]?\\-?\\d{4}");	//(010|011|016~019)-(3)or(4)-(4)
		RE pattern5 = new RE("\\(?[0]?[2-6]?[1-5]?[\\)|\\-]?[1-9]\\d{2,3}\\-?\\d{4}");
		// (지역번호)-국번-번호 형태의 전화번호
				
		/* 주민등록번호 확인 */ 
		int juminIdx = 0;
		while( (boardEtcVO == null || boardEtcVO.isJuminFilterFl()) && pattern1.match(content, juminIdx) ){
			// Every hit is tested here in turn; the checks below test only their first hit per call.
			// Paren 0 is the whole match, and these patterns have no groups, so only that is seen.
			for(int i=0; i < pattern1.getParenCount(); i++){
				if( DataFilter.isJumin( pattern1.getParen(i) ) ){
					result.add("주민번호:"+pattern1.getParen(i));
				}
			}
			juminIdx = pattern1.getParenEnd(0);
		}
		
		/* 외국인등록번호 확인 */
		if( (boardEtcVO == null || boardEtcVO.isForeignFilterFl()) && pattern1.match(content) ){
			for(int i=0; i < pattern1.getParenCount(); i++){
				if( DataFilter.isForeign( pattern1.getParen(i) ) ){
					result.add("주민번호:"+pattern1.getParen(i));
				}
			}
		}
		
		/* 법인등록번호 확인 */
		if( (boardEtcVO == null || boardEtcVO.isCorpnumFilterFl()) && pattern1.match(content) ){
			for(int i=0; i < pattern1.getParenCount(); i++){
				if( DataFilter.isCorpnum( pattern1.getParen(i) ) ){
					result.add("법인등록번호:"+pattern1.getParen(i));
				}
			}
		}
		
		/* 핸드폰번호 확인*/
		if( (boardEtcVO == null || boardEtcVO.isMobileFilterFl()) && pattern4.match(content) ){
			for(int i=0; i < pattern4.getParenCount(); i++){
				if( DataFilter.isMobile( pattern4.getParen(i) ) ){
					result.add("핸드폰번호:"+pattern4.getParen(i));
				}
			}
		}
	
		/* 사업자등록번호  확인 */
		if( (boardEtcVO == null || boardEtcVO.isBiznumFilterFl()) && pattern3.match(content) ){
			for(int i=0; i < pattern3.getParenCount(); i++){
				if( DataFilter.isBiznum( pattern3.getParen(i) ) ){
					result.add("사업자등록번호:"+pattern3.getParen(i));
				}
			}
		}
		
		/* 전화번호  확인*/
		if( (boardEtcVO == null || boardEtcVO.isPhoneFilterFl()) && pattern3.match(content) ){
			for(int i=0; i < pattern3.getParenCount(); i++){
				if( DataFilter.isPhone( pattern3.getParen(i) ) ){
					result.add("전화번호:"+pattern3.getParen(i));
				}
			}
		}
		
		// The phone flag also gates this area-code pattern, so one setting controls both phone
		// checks.
		if( (boardEtcVO == null || boardEtcVO.isPhoneFilterFl()) && pattern5.match(content) ){
			for(int i=0; i < pattern5.getParenCount(); i++){
				if( DataFilter.isPhone( pattern5.getParen(i) ) ){
					result.add("전화번호:"+pattern5.getParen(i));
				}
			}
		}
		
		/* 운영중인 특수문자 체크 */
		if( patternList != null ){
			for( int f = 0; f < patternList.size(); f++ ){
				HashMap data = (HashMap)patternList.get(f);
				// Each entry's "boardtitle" value is compiled as a regular expression. Every paren
				// of a hit is added, including the whole match at index 0.
				RE onlinePattern = new RE( (String)data.get("boardtitle") );					
				if( onlinePattern.match(content) ){
					for(int i=0; i < onlinePattern.getParenCount(); i++){
						result.add("필터:"+onlinePattern.getParen(i));
					}
				}			
			}
		}
		
		return result;
	}
	
	/**
     * 주민등록번호 유효성 검증 
     * @param String str
     * @return boolean
     * 주민번호중 없는 번호, 규칙을 벗어나는 번호(정해진 범위)는 예외처리 해야되지만 현재 구현 안됨
     */	
	public static boolean isJumin(String str) {
		
        log.info(str);
        // 공백문자 제거
        str = str.replaceAll("\\s", "");
        log.info(str);
        // 숫자가 아닌 나머지 문자 제거
        str = str.replaceAll("\\D", "");
        log.info(str);

        // Needs at least 13 digits after stripping; fewer throw StringIndexOutOfBoundsException,
        // and digits past the 13th are ignored.
        int sum = 0;
        int[] num = {2, 3, 4, 5, 6, 7, 8, 9, 2, 3, 4, 5};

        // 읽어들인 주민번호의 마지막 인덱스에 있는 값을 있는 그대로 변수에 할당
        int last = Integer.parseInt(String.valueOf(str.charAt(12)));
    
        for (int i = 0; i < 12; i++) {
            sum += Integer.parseInt(String.valueOf(str.charAt(i))) * num[i];
        }
		
        //이 알고리즘은 11에서 주민번호의 맨 끝자리를 제외한 나머지 값을 뺀 나머지를 다시 10으로 나눴을 때 그 나머지가 주민번호의 맨 끝자리와 같냐를 검사합니다. 
        if ( ( (11-(sum%11)) %10 ) == last) {
            // With sum 100: 100 % 11 = 1, 11 - 1 = 10, and 10 % 10 = 0, so the last digit must be
            // 0.
            return true;
        } else {
            return false;
        }  
	}
	
	 /**
     * 외국인등록번호 유효성 검증
     * 주민번호용 알고리즘은 그대로 사용하지만 마지막단에 +2를 해준다.
     */ 
	public static boolean isForeign(String str) {
		
        // 숫자가 아닌 나머지 문자 제거
		//외국인 등록번호 체크 정상적인 케이스만 리턴하도록 한다.
        str = str.replaceAll("\\D", "");

		// 공백문자 제거
		str = str.replaceAll("\\s", "");
		log.info("유효성 검사 : " + str);
		
		int sum = 0;
		// Uses the same weights as isJumin, but the check value plus 2 must equal the 13th digit.
		// Check values 8 and 9 give 10 and 11, so those never pass.
		int[] num  = {2, 3, 4, 5, 6, 7, 8, 9, 2, 3, 4, 5};

		// 입력한 주민번호의 마지막 인덱스에 있는 값을 있는 그대로 변수에 할당
		int last = Integer.parseInt( String.valueOf( str.charAt(12) ) );
		
		// 알고리즘
		for(int i = 0; i < 12; i++) {
			sum += Integer.parseInt( String.valueOf( str.charAt(i) ) ) * num[i];
		}
		
		// 마지막에서 +2를 합니다.
		if(((11 - (sum % 11)) % 10) + 2 == last)
			return true;
			
		else
			return false;
		
	} 

	 /**
     * 법인등록번호 유효성 검증
     */	
	public static boolean isCorpnum(String str) {
		// 숫자가 아닌 나머지 문자 제거
        str = str.replaceAll("\\D", "");

	    // 공백문자 제거
		str = str.replaceAll("\\s", "");
		log.info("유효성 검사 : " + str);
		
		int sum = 0;
		int[] num  = {1, 2, 1, 2, 1, 2, 1, 2, 1, 2, 1, 2};
		
		// 입력한 주민번호의 마지막 인덱스에 있는 값을 있는 그대로 변수에 할당
		int last = Integer.parseInt( String.valueOf( str.charAt(12) ) );
		
		// 알고리즘
		for(int i = 0; i < 12; i++) {
			sum += Integer.parseInt( String.valueOf( str.charAt(i) ) ) * num[i];
		}
		
		// With sum 37, (10 - 7) % 10 = 3; with sum 40 the last digit must be 0.
		if((10 - (sum % 10)) % 10 == last)
			return true;
		else
			return false;
		
	}
	
	/**
     * 사업자등록번호  유효성 검증
     * 검증용 숫자 (1, 3, 7, 1, 3, 7, 1, 3)은 사업자등록번호 유효성검증에 필요한 숫자입니다. 
     * 변경되지 않습니다. 변경해서 사용할 경유 유효검사가 맞지 않올 수 있습니다. 
     */	
	public static boolean isBiznum(String str) {
		// 숫자가 아닌 나머지 문자 제거
        str = str.replaceAll("\\D", "");

	    // 공백문자 제거
		str = str.replaceAll("\\s", "");
		log.info("유효성 검사 : " + str);
		
		// Needs 10 digits. The first is added unweighted, num[0] is never read, and each weighted
		// product keeps only its last digit.
		int sum = Integer.parseInt(String.valueOf(str.charAt(0)));
		// 입력한 숫자에 곱하는 고정숫자 배열 (첫 자리는 곱하지 않음)
		int[] num  = {1, 3, 7, 1, 3, 7, 1, 3};

		// 2단계. 총합을 구한다.
		for(int i = 1; i < 8; i++) {
			sum += (Integer.parseInt(String.valueOf(str.charAt(i))) * num[i]) % 10;
		}
		
		// Both digits of the ninth digit times 5 are added: for 7, 35 adds 3 here and 5 on the
		// next line.
		sum += Math.floor(Integer.parseInt(String.valueOf(str.charAt(8))) * 5 / 10);
				
		sum += (Integer.parseInt(String.valueOf(str.charAt(8))) * 5 % 10);
		sum +=  Integer.parseInt(String.valueOf(str.charAt(9)));
		
		// Passes when the total, including the tenth digit, is a multiple of 10.
		if((sum % 10) == 0)
			return true;
		else
			return false;
		
	}
	
	/**
     * 휴대폰번호 유효성 검증
     */
	public static boolean isMobile(String str) {
		// 숫자가 아닌 나머지 문자 제거
        str = str.replaceAll("\\D", "");

	    // 공백문자 제거
		str = str.replaceAll("\\s", "");
		log.info("유효성 검사 : " + str);
		
		RE pattern = new RE("[0][1][0|1|6|7|8|9][1-9]\\d{2,3}\\d{4}");
		
		// match() is unanchored, so a matching run anywhere in the digits passes.
		return pattern.match(str);
	}
	 /**
     * 전화번호 유효성 검증
     */
	public static boolean isPhone(String str) {
		// 숫자가 아닌 나머지 문자 제거
        str = str.replaceAll("\\D", "");

	    // 공백문자 제거
		str = str.replaceAll("\\s", "");
		log.info("유효성 검사 : " + str);
		
		RE pattern = new RE("[0]?[2-6]?[1-5]?[1-9]\\d{2}\\d{4}");
		
		return pattern.match(str);
	}
	
}
