package egovframework.rfc3.board.web;
import egovframework.rfc3.board.vo.BoardDataVO;
import egovframework.rfc3.board.vo.BoardSearchVO;
import egovframework.rfc3.board.vo.BoardSkinEtcVO;
import egovframework.rfc3.board.vo.BoardVO;
import egovframework.rfc3.common.util.EgovDateUtil;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.iam.security.userdetails.util.EgovUserDetailsHelper;
import egovframework.rfc3.iam.vo.DomainVO;
import egovframework.rfc3.menu.vo.MenuVO;
import egovframework.rfc3.office.service.OfficeService;
import egovframework.rfc3.office.vo.OfficeVO;
import egovframework.rte.ptl.mvc.tags.ui.pagination.AbstractPaginationRenderer;
import java.util.Calendar;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class BoardManager extends AbstractPaginationRenderer {
	private HttpServletRequest request;
	private HttpServletResponse response;
	private EgovMessageSource egovMessageSource;
    private MenuVO menuVO;
	private BoardVO boardVO;
	private BoardSearchVO boardSearchVO;
	private BoardSkinEtcVO boardSkinEtcVO;
	private DomainVO domainVO;
    private BoardDataVO boardDataVO; //바운딩된 VO(JSP에서 사용);
    private String urlExt = ""; // URL확장자
    
    private OfficeService officeService;
    private String boardContext = "board";

    private boolean isManager = false;

    private String pattern = "yyyy-MM-dd";
    
    /**
     * 수정버튼을 구한다.
     * 조건 : 게시판 MODIFY권한이 있어야 하고, 로그인 사용자가 등록자 본인이거나 관리자여야 한다.
     * 부서제약은 updateOfficeFl이 설정된 경우만 해당됨.
     * @param modifyText 수정글자
     * @return
     * @throws Exception
     */
    public String getModifyBtn(String modifyText) throws Exception {

		if (!boardVO.getUpdateBtnViewFl().equals("A")) {
		    if(boardVO.getUpdateBtnViewFl().equals("N")){
	            return "";
	        } else if(!isGranted(request, response, this.getBoardId(), boardSearchVO.getMenuCd(), "MODIFY")){
	            return "";
	        }
	    }
		
        // 미로그인 또는 관리자는 작성자/부서 검사를 하지 않는다
        if(EgovUserDetailsHelper.getId().equals("") || isManager()) {
        }else if(this.getUserId() != null && this.getUserId().equals(EgovUserDetailsHelper.getId())){
        	// 로그인 == 세션UserId
        }else if(boardVO.getUpdateOfficeFl()){
        	// 권한제약 옵션이 있으면 
        	OfficeVO  dataOfficeVO = officeService.selectOfficeListVO(boardDataVO.getPcode());
            OfficeVO  loginOfficeVO = officeService.selectOfficeListVO(EgovUserDetailsHelper.getOrgnztId());
            
            if(dataOfficeVO == null || loginOfficeVO == null ) {
            	return "";
            }else if(dataOfficeVO.getOfficeDp() > loginOfficeVO.getOfficeDp()){
        		
            	String  loginUserOfficeCd = loginOfficeVO.getOfficeCd();
            	String  dataOfficeCd = dataOfficeVO.getOfficeCd();
            	int officeCdLengthCheck = 3;
            	
        		if(loginOfficeVO.getOfficeDp() == 1 ){
        			loginUserOfficeCd = loginUserOfficeCd.substring(0, loginUserOfficeCd.length() - (officeCdLengthCheck * 3));
        			dataOfficeCd = dataOfficeCd.substring(0, dataOfficeCd.length() - (officeCdLengthCheck * 3));
       	    	}else if(loginOfficeVO.getOfficeDp() == 2 ){
       	    		loginUserOfficeCd = loginUserOfficeCd.substring(0, loginUserOfficeCd.length() - (officeCdLengthCheck * 2));
       	    		dataOfficeCd = dataOfficeCd.substring(0, dataOfficeCd.length() - (officeCdLengthCheck * 2));
       	    	}else if(loginOfficeVO.getOfficeDp() == 3 ){
       	    		loginUserOfficeCd = loginUserOfficeCd.substring(0, loginUserOfficeCd.length() - officeCdLengthCheck);
       	    		dataOfficeCd = dataOfficeCd.substring(0, dataOfficeCd.length() - officeCdLengthCheck);
       	    	}
        		// 권한 범위 이상   	
            	if(!loginUserOfficeCd.equals(dataOfficeCd)){
                    return "";
                }
            }
            
        }else{
        	if(this.getUserId() == null || !this.getUserId().equals(EgovUserDetailsHelper.getId())){
        		return "";
            }
        }    
        
        if (modifyText == null) {
            return "<a href=\"" + request.getContextPath() + "/" + boardContext +"/update." + urlExt + "?boardId=" + this.getBoardId() + this.getToUpdateParam() + "\"><img src=\"" + request.getContextPath() + boardSkinEtcVO.getBtnModify() + "\" alt=\"수정\" " + (this.domainVO.getEndTagUse().equals("true")?"/":"") + "></a>";
        } else {
            return "<a href=\"" + request.getContextPath() + "/" + boardContext + "/update." + urlExt + "?boardId=" + this.getBoardId() + this.getToUpdateParam() + "\">" + modifyText + "</a>";
        }
    }
    
    public String getReplyBtn() throws Exception {
    	return this.getReplyBtn(null);
    }
    
    /**
     * 답변버튼을 구한다.
     * 조건 : 삭제 상태 데이터가 아니어야 하고, 게시판 REPLY권한이 있거나 게시물에 답변가능한 부서에 사용자가 있어야 한다.
     * 부서제약은 listPrivateFl가 M일 경우
     * @param String replyText
     * @return String
     * @throws Exception
     */
    public String getReplyBtn(String replyText) throws Exception {

        if (!boardVO.getReplyBtnViewFl().equals("A")) {
            if(boardVO.getReplyBtnViewFl().equals("N")){
                return "";
            } else if(!isGranted(request, response, this.getBoardId(), boardSearchVO.getMenuCd(), "REPLY")){
                if (boardVO.getListPrivateFl() != null && "M".equals(boardVO.getListPrivateFl())) {
                    if (!this.replyOfficer(boardVO.getBoardId(), boardDataVO.getDataSid())){
                        return "";
                    }
                } else {
                    return "";
                }
            }
        }

        if(!isManager() && boardDataVO.getDeleteStatus() != null && ("Y".equals(boardDataVO.getDeleteStatus()) || "D".equals(boardDataVO.getDeleteStatus()))) {
            return "";
        }


        if (replyText == null) {
            return "<a href=\"" + request.getContextPath() + "/" + boardContext +"/write." + urlExt + "?boardId=" + this.getBoardId() + this.getToReplyParam() + "\"><img src=\"" + request.getContextPath() + boardSkinEtcVO.getBtnReply() + "\" alt=\"답변\" " + (this.domainVO.getEndTagUse().equals("true")?"/":"") + "></a>";
        } else {
            return "<a href=\"" + request.getContextPath() + "/" + boardContext +"/write." + urlExt + "?boardId=" + this.getBoardId() + this.getToReplyParam() + "\">" + replyText + "</a>";
        }
    }
    
    public String getDeleteBtn() throws Exception {
    	return this.getDeleteBtn(null);
    }

    /**
     * 삭제버튼을 구하는 메소드.
     * VO.boardVO.deleteBtnViewFl에 따라 화면을 다르게 보여준다.
     * 삭제 상태 데이터는 관리자에게만 보여주며, 로그인 사용자가 등록자 본인이 아니면
     * deleteOfficeFl에 따라 부서코드 범위를 검사한다.
     * @param deleteText
     * @return
     * @throws Exception
     */
    public String getDeleteBtn(String deleteText) throws Exception {
    	if (!boardVO.getDeleteBtnViewFl().equals("A")) {
			if(boardVO.getDeleteBtnViewFl().equals("N")){
				return "";
			} else if(!isGranted(request, response, this.getBoardId(), boardSearchVO.getMenuCd(), "DELETE")){
				return "";
			}
		}
		
		if(!isManager() && boardDataVO.getDeleteStatus() != null && ("Y".equals(boardDataVO.getDeleteStatus()) || "D".equals(boardDataVO.getDeleteStatus()))) {
			return "";
		}
		
        // 미로그인 또는 관리자는 작성자/부서 검사를 하지 않는다
        if(EgovUserDetailsHelper.getId().equals("") || isManager()) {
        }else if(this.getUserId() != null && this.getUserId().equals(EgovUserDetailsHelper.getId())){
        	// 로그인 == 세션UserId
        }else if(boardVO.getDeleteOfficeFl()){
        	// 권한제약옵션이 있으면
        	OfficeVO  dataOfficeVO = officeService.selectOfficeListVO(boardDataVO.getPcode());
            OfficeVO  loginOfficeVO = officeService.selectOfficeListVO(EgovUserDetailsHelper.getOrgnztId());
            
            if(dataOfficeVO == null || loginOfficeVO == null ) {
            	return "";
            }else if(dataOfficeVO.getOfficeDp() > loginOfficeVO.getOfficeDp()){
        		
            	String  loginUserOfficeCd = loginOfficeVO.getOfficeCd();
            	String  dataOfficeCd = dataOfficeVO.getOfficeCd();
            	int officeCdLengthCheck = 3;
            	
        		if(loginOfficeVO.getOfficeDp() == 1 ){
        			loginUserOfficeCd = loginUserOfficeCd.substring(0, loginUserOfficeCd.length() - (officeCdLengthCheck * 3));
        			dataOfficeCd = dataOfficeCd.substring(0, dataOfficeCd.length() - (officeCdLengthCheck * 3));
       	    	}else if(loginOfficeVO.getOfficeDp() == 2 ){
       	    		loginUserOfficeCd = loginUserOfficeCd.substring(0, loginUserOfficeCd.length() - (officeCdLengthCheck * 2));
       	    		dataOfficeCd = dataOfficeCd.substring(0, dataOfficeCd.length() - (officeCdLengthCheck * 2));
       	    	}else if(loginOfficeVO.getOfficeDp() == 3 ){
       	    		loginUserOfficeCd = loginUserOfficeCd.substring(0, loginUserOfficeCd.length() - officeCdLengthCheck);
       	    		dataOfficeCd = dataOfficeCd.substring(0, dataOfficeCd.length() - officeCdLengthCheck);
       	    	}
        		// 권한 범위 이상   	
            	if(!loginUserOfficeCd.equals(dataOfficeCd)){
                    return "";
                }
            }
            
        }else{
        	if(this.getUserId() == null || !this.getUserId().equals(EgovUserDetailsHelper.getId())){		
        		return "";
            }
        }    
       
        if (deleteText == null) {
            return "<a href=\"" + request.getContextPath() + "/" + boardContext + "/deleteAct." + urlExt + "?boardId=" + this.getBoardId() + this.getToDeleteParam() + "\" onclick=\"Javascript:if(confirm('게시물을 삭제 하시겠습니까?')) return true; else return false;;\" onkeypress=\"if(event.keyCode == 13){return confirm('게시물을 삭제 하시겠습니까?');}\"><img src=\"" + request.getContextPath() + boardSkinEtcVO.getBtnDelete() + "\" alt=\"삭제\" " + (this.domainVO.getEndTagUse().equals("true")?"/":"") + "></a>";
        }else{
            return "<a href=\"" + request.getContextPath() + "/" + boardContext + "/deleteAct." + urlExt + "?boardId=" + this.getBoardId() + this.getToDeleteParam() + "\" onclick=\"Javascript:if(confirm('게시물을 삭제 하시겠습니까?')) return true; else return false;;\" onkeypress=\"if(event.keyCode == 13){return confirm('게시물을 삭제 하시겠습니까?');}\">" + deleteText + "</a>";   
        }
    }
    
    /**
     * 취소버튼을 구하는 메소드.
     * 내용보기에서 쓰이는 경우는 내용보기로, 그외의 경우는 목록으로 이동시킨다.
     */
    public String getCancelBtn() {
        String link = "<a href=\"" + request.getContextPath() + "/" + boardContext + "/list." + urlExt + "?boardId=" + this.getBoardId() + this.getToListParam() + "\">";
        if (boardDataVO.getDataSid() > 0) {
            link = "<a href=\"" + request.getContextPath() + "/" + boardContext + "/view." + urlExt + "?boardId=" + this.getBoardId() + this.getToViewParam() + "\">";
        }
        return link + "<img src=\"" + request.getContextPath() + boardSkinEtcVO.getBtnCancel() + "\" alt=\"취소\" " + (this.domainVO.getEndTagUse().equals("true")?"/":"") + "></a>";
    }

    /**
     * 확인버튼을 구하는 메소드.
     */
    public String getConfirmBtn() {
        return "<input type=\"image\" src=\"" + request.getContextPath() + boardSkinEtcVO.getBtnConfirm() + "\" alt=\"확인\" title=\"확인\" " + (this.domainVO.getEndTagUse().equals("true")?"/":"") + ">";
    }

    /**
     * 최신글에 NEW 아이콘을 붙인다.
     * 기본은 1로 설정하였다.
     * 현재날짜와 비교해서 하루가 지나면 아이콘이 표시되지 않는다.
     * @return 포매팅된 NEW아이콘
     * @throws Exception 
     */
    public String getNewIcon() throws Exception {
    	return this.getNewIcon(1);
    }
    

    /**
     * 최신글에 NEW 아이콘을 붙인다.
     * 기본은 1로 설정하였다.
     * 현재날짜와 비교해서 하루가 지나면 아이콘이 표시되지 않는다.
     * @param mRegistTime New아이콘달 날짜 간격;
     * @return 포매팅된 NEW아이콘
     * @throws Exception 
     */
    public String getNewIcon(int mRegistTime) throws Exception {
    	return this.getNewIcon(mRegistTime, boardSkinEtcVO.getIconNew());
    }
    /**
     * 최신글에 NEW 아이콘을 붙인다.
     * 기본은 1로 설정하였다.
     * 현재날짜와 비교해서 하루가 지나면 아이콘이 표시되지 않는다.
     * @param mRegistTime New아이콘달 날짜 간격;
     * @param newIcon 표시할 아이콘
     * @return 포매팅된 NEW아이콘
     * @throws Exception 
     */
    public String getNewIcon(int mRegistTime, String newIcon) throws Exception {
        Calendar cal = Calendar.getInstance();
        String iconNew = "";
        String stryear = Integer.toString(cal.get(Calendar.YEAR));
        String strmonth = Integer.toString(cal.get(Calendar.MONTH) + 1);
        String strdate = Integer.toString(cal.get(Calendar.DATE));
        Long mTodayTime = CastDateTime(
                stryear + "-" + strmonth + "-" + strdate);

        Long mRegistDate = CastDateTime(this.getRegister_dt("yyyy-MM-dd"));

        if (mRegistTime > 0) {
            mRegistTime--;
        } else {
            mRegistTime = 0;
        }

        Long term = mTodayTime - mRegistDate;
        Long day = Long.parseLong(Integer.toString(3600 * 24 * 1000))
                * Long.parseLong(Integer.toString(mRegistTime));

        if (term <= day) {
            iconNew = "<img src=\"" + request.getContextPath() + newIcon
                    + "\" alt=\"새글\" " + (this.domainVO.getEndTagUse().equals("true")?"/":"") + ">";
        }

        return iconNew;
    }

    /**
     * date형식 문자열(yyyy-mm-dd)을 Long형으로 변환하며, java.util.Date.getTime()메소드의 값을 리턴한다.
     * @param pDate 포매팅할 문자열
     * @return Long Date Type
     */
    public Long CastDateTime(String pDate) {
        String[] mDate = pDate.split("-");
        Calendar cal = Calendar.getInstance();
        int mYear;
        int mMonth;
        int mDay;

        if (mDate.length < 3) {
            return Long.parseLong("0");
        }

        mYear = Integer.parseInt(mDate[0]);
        mMonth = Integer.parseInt(mDate[1]);
        mDay = Integer.parseInt(mDate[2]);

        cal.set(mYear, mMonth - 1, mDay);

        Date mTimeStamp = cal.getTime();
        return mTimeStamp.getTime();
    }
 
    /**
     * 목록 포스트잇 아이콘을 조합한다.
     * 아이콘의 종류는 아래를 따른다. 각 함수는 조건 처리를 하는 곳이다.
     * 주의! 아이콘에서 사용하는 함수는 권한 처리 등을 하므로 본래의 위치에서 함수명을 바꾸지 않도록 한다.
     * 쓰기
     * @return 포매팅된 목록에서 사용되는 아이콘 HTML
     * @throws Exception 
     */
    public String getListIcons() throws Exception {
        return this.getListIcons(null);
    }
    
    /**
     * 목록 포스트잇 아이콘을 조합한다.
     * 아이콘의 종류는 아래를 따른다. 각 함수는 조건 처리를 하는 곳이다.
     * 주의! 아이콘에서 사용하는 함수는 권한 처리 등을 하므로 본래의 위치에서 함수명을 바꾸지 않도록 한다.
     * 쓰기
     * @return 포매팅된 목록에서 사용되는 아이콘 HTML
     * @throws Exception 
     */
    public String getListIcons(String writeIcon) throws Exception {
        return this.getWriteBtn(writeIcon);
    }

    public String getViewIcons() throws Exception {
    	if(boardDataVO.getDataBackupSid() > 0){
    		String restoreStr = "<a href=\"" + request.getContextPath() + "/cms/board/databak/restoredata." + urlExt + "?sidList=" + boardDataVO.getDataBackupSid() + "&amp;actionFlag=RESTORE" + "\">복구</a>";
			restoreStr = "";
    		return restoreStr;
        }else{
        	String replyOfficeIcon = "";
        	String menuCdStr = "";
        	
        	if(menuVO != null && menuVO.getMenuCd() != null && !"".equals(menuVO.getMenuCd())){
        		menuCdStr = "&amp;menuCd=" + menuVO.getMenuCd();
        	}
        	
        	if(boardVO.getListPrivateFl() != null && "M".equals(boardVO.getListPrivateFl()) && this.isManager()){
        		replyOfficeIcon = "<a href=\"" + request.getContextPath() + "/" + boardContext + "/selectReplyOffice." + urlExt + "?boardId=" + boardVO.getBoardId() + "&amp;dataSid=" + boardDataVO.getDataSid() +menuCdStr 
					+"\" " 
            		+ "onclick=\"window.open(this.href,'selectReplyOffice','width=1000px,height=700px');return false;\">"
					+ "<img src=\"" + request.getContextPath() + "/images/egovframework/rfc3/board/images/btn02.gif" 
					+ "\" alt=\"답변부서지정\" " + (this.domainVO.getEndTagUse().equals("true")?"/":"") + "></a>";
        	}
        	
        	return this.getListBtn() + " " +  this.getReplyBtn() + " " + this.getModifyBtn() + " " + this.getDeleteBtn() + " " + replyOfficeIcon + " " + extendedTreatmentBtn();
        }
    }
    
    //>> 확장경과조치
    /**
     * extended treatment
     * @return String
     * @throws Exception
     */
    public String extendedTreatmentBtn() throws Exception {
    	String menuCdStr = "";
    	String treatmentis = "false";

		try {
			treatmentis = (egovMessageSource.getMessage("Globals.board.extended.treatment.is") == null)?"false":egovMessageSource.getMessage("Globals.board.extended.treatment.is");
		} catch (Exception e) {
			treatmentis = "false";
		}

    	if(treatmentis != null && treatmentis.equals("false")) {
    		return "";
    	}
    	
    	if(isManager()){
    		return "";
    	} else if(!isGranted(request, response, this.getBoardId(), boardSearchVO.getMenuCd(), "REPLY")){
			if (boardVO.getListPrivateFl() != null && "M".equals(boardVO.getListPrivateFl())) {
				if (!this.replyOfficer(boardVO.getBoardId(), boardDataVO.getDataSid())){
					return "";
				}
			} else {
				return "";
			}
		}
    	
		if(!isManager() && boardDataVO.getDeleteStatus() != null && ("Y".equals(boardDataVO.getDeleteStatus()) || "D".equals(boardDataVO.getDeleteStatus()))) {
			return "";
		}


    	if(menuVO != null && menuVO.getMenuCd() != null && !"".equals(menuVO.getMenuCd())){
    		menuCdStr = "&amp;menuCd=" + menuVO.getMenuCd();
    	}
    	
    	return "<a href=\"" + request.getContextPath() + "/" + boardContext + "/extendedTreatment." + urlExt + 
    			"?boardId=" + boardVO.getBoardId() + "&amp;dataSid=" + boardDataVO.getDataSid() + menuCdStr +
    			"\" onclick=\"window.open(this.href,'selectReplyOffice','width=1000px,height=500px');return false;\">" +
    			"<img src=\"" + "/images/egovframework/rfc3/board/images/skin/common/rfc_bbs_btn_extended.gif" +"\"></a>";
    }
    //<< 확장경과조치

    /**
     * 조회 포스트잇 아이콘을 조합한다.
     * 아이콘의 종류는 아래를 따른다. 각 함수는 조건 처리를 하는 곳이다.
     * 주의! 아이콘에서 사용하는 함수는 권한 처리 등을 하므로 본래의 위치에서 함수명을 바꾸지 않도록 한다.
     * 목록,답글,수정,삭제
     * @return 포매팅된 조회페이지에서 사용되는 아이콘 HTML
     * @throws Exception
     */
    public String getViewIcons(String listText, String replyText, String modifyText, String deleteText) throws Exception {
    	if(boardDataVO.getDataBackupSid() > 0){
    		String restoreStr = "<a href=\"" + request.getContextPath() + "/cms/board/databak/restoredata." + urlExt + "?sidList=" + boardDataVO.getDataBackupSid() + "&amp;actionFlag=RESTORE" + "\">복구</a>";
			restoreStr = "";
    		return restoreStr;
    	}else{
        	String replyOfficeIcon = "";
        	String menuCdStr = "";
        	
        	if(menuVO != null && menuVO.getMenuCd() != null && !"".equals(menuVO.getMenuCd())){
        		menuCdStr = "&amp;menuCd=" + menuVO.getMenuCd();
        	}
        	
        	//replyOfficer
        	if(boardVO.getListPrivateFl() != null && "M".equals(boardVO.getListPrivateFl()) && this.isManager()){
        		replyOfficeIcon = "<a href=\"" + request.getContextPath() + "/" + boardContext + "/selectReplyOffice." + urlExt + "?boardId=" + boardVO.getBoardId() + "&amp;dataSid=" + boardDataVO.getDataSid() + menuCdStr + "\" " 
				+ "onclick=\"window.open(this.href,'selectReplyOffice','width=1000px,height=500px');return false;\">"
        			+ "<img src=\"" + request.getContextPath() + "/images/egovframework/rfc3/board/images/btn02.gif" 
					+ "\" alt=\"답변부서지정\" " + (this.domainVO.getEndTagUse().equals("true")?"/":"") + "></a>";
        	}
        	
        	return this.getListBtn(listText) + " " + this.getReplyBtn(replyText) + " " + this.getModifyBtn(modifyText) + " " + this.getDeleteBtn(deleteText) + " " + replyOfficeIcon;
    	}
    }
    
    
    /**
     * 쓰기 포스트잇 아이콘을 조합한다.
     * 아이콘의 종류는 아래를 따른다. 각 함수는 조건 처리를 하는 곳이다.
     * 주의! 아이콘에서 사용하는 함수는 권한 처리 등을 하므로 본래의 위치에서 함수명을 바꾸지 않도록 한다.
     * 확인,취소
     * @return
     */
    public String getWriteIcons() {
        return this.getConfirmBtn() + " " + this.getCancelBtn();
    }

    /**
     * 날짜 출력에 사용할 문자열 포맷을 설정한다.
     * @param pattern 문자열 포맷 (java.text.SimpleDateFormat의 포맷형을 따른다.)
     */
    public void setDatePattern(String pattern) {
        this.pattern = pattern;
    }

    public String getRegister_dt() throws Exception {
        return getRegister_dt(pattern);
    }

    /**
     * VO.boardVO.getRegister_dt() 값을 지정된 포맷형으로 포매팅 하여 리턴한다.
     * 포맷형은 java.text.SimpleDateFormat 의 포맷형을 따른다.
     * @param pattern
     * @return 포매팅된 문자열
     * @throws Exception 
     */
    public String getRegister_dt(String pattern) throws Exception {

        if(!isManager() && boardDataVO.getDeleteStatus() != null && "D".equals(boardDataVO.getDeleteStatus())) {
            return "";
        }

    	if(boardDataVO.getRegister_dt() == null){
    		return "";
    	}
    	
    	return EgovDateUtil.getDate(boardDataVO.getRegister_dt(), pattern);
    }

    public String getModify_dt() {
        return getModify_dt(pattern);
    }
    
    /**
     * VO.boardVO.getModify_dt() 값을 지정된 포맷형으로 포매팅 하여 리턴한다.
     * 포맷형은 java.text.SimpleDateFormat 의 포맷형을 따른다.
     * @param pattern
     * @return 포매팅된 문자열
     */
    public String getModify_dt(String pattern) {
    	if(boardDataVO.getModify_dt() == null){
    		return "";
    	}
    	return EgovDateUtil.getDate(boardDataVO.getModify_dt(), pattern);
    }

    public int getViewCount() {
        return boardDataVO.getViewCount();
    }

    public int getStarPoint() {
        return boardDataVO.getStarPoint();
    }
    
	public String getCategoryCode1() {
		return (boardDataVO.getCategoryCode1() != null)?boardDataVO.getCategoryCode1():"";
	}
    
	public String getCategoryCode2() {
		return (boardDataVO.getCategoryCode2() != null)?boardDataVO.getCategoryCode2():"";
	}
    
	public String getCategoryCode3() {
		return (boardDataVO.getCategoryCode3() != null)?boardDataVO.getCategoryCode3():"";
	}
	
	public String getSearchCategoryCode1() {
		return (boardSearchVO.getCategoryCode1() != null)?boardSearchVO.getCategoryCode1():"";
	}
    
	public String getSearchCategoryCode2() {
		return (boardSearchVO.getCategoryCode2() != null)?boardSearchVO.getCategoryCode2():"";
	}
    
	public String getSearchCategoryCode3() {
		return (boardSearchVO.getCategoryCode3() != null)?boardSearchVO.getCategoryCode3():"";
	}
	
	public String getCategoryCode(int param) {
		String categoryCode = "categoryCode";
		
		if(param == 1){
			return (request.getAttribute(categoryCode + param) != null)? (String)request.getAttribute(categoryCode + param):"";
		}else if(param == 2){
			return (request.getAttribute(categoryCode + param) != null)? (String)request.getAttribute(categoryCode + param):"";
		}else if(param == 3){
			return (request.getAttribute(categoryCode + param) != null)? (String)request.getAttribute(categoryCode + param):"";
		}else{
			return "";
		}
	}
	
}
