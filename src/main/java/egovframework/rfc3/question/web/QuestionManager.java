/*
 * Exposes one survey, its questions, their answer items and the recorded results to a page, as a
 * set of getters over a cursor that the page moves. The request constructor reads the survey data
 * that an earlier step left in request attributes, looks up Spring beans, and builds the HTML
 * pager labels. A page steps through the data with setQuestionVO, setAnQuestionVO,
 * setAnQuestionItemVO and setQuestionResultVO, in that nested order, and then reads the current
 * row's getters. Each setter replaces the list that the next level reads, so an outer call must
 * come before the inner ones. A few methods call QuestionService directly to count duplicate
 * respondents, fetch results and compute answer percentages.
 */
package egovframework.rfc3.question.web;

import egovframework.rfc3.board.vo.BoardSkinEtcVO;
import egovframework.rfc3.board.vo.BoardSkinVO;
import egovframework.rfc3.common.util.EgovDateUtil;
import egovframework.rfc3.common.util.EgovFileScrty;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.contents.vo.ContentsVO;
import egovframework.rfc3.iam.manager.ViewManager;
import egovframework.rfc3.iam.vo.DomainVO;
import egovframework.rfc3.menu.vo.MenuVO;
import egovframework.rfc3.question.service.QuestionService;
import egovframework.rfc3.question.vo.AnQuestionItemVO;
import egovframework.rfc3.question.vo.AnQuestionVO;
import egovframework.rfc3.question.vo.QuestionResultVO;
import egovframework.rfc3.question.vo.QuestionUserInfoVO;
import egovframework.rfc3.question.vo.QuestionVO;
import egovframework.rte.ptl.mvc.tags.ui.pagination.AbstractPaginationRenderer;
import egovframework.rte.ptl.mvc.tags.ui.pagination.DefaultPaginationRenderer;
import egovframework.rte.ptl.mvc.tags.ui.pagination.PaginationInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.web.context.ContextLoader;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

/**
 * Fills the label fields that AbstractPaginationRenderer inherits with survey list links, so that
 * the inherited renderPagination can turn paginationInfo into HTML.
 */
public class QuestionManager extends AbstractPaginationRenderer {

    /**
     * Set only by the request constructor; initBoardPaging and the keyword helpers read it, so
     * they need that constructor.
     */
    private HttpServletRequest request;
    private HttpServletResponse response;
    private EgovMessageSource egovMessageSource;
    private MenuVO menuVO;
    private ContentsVO contentsVO;
    private BoardSkinVO boardSkinVO;
    private BoardSkinEtcVO boardSkinEtcVO;
    private DomainVO domainVO;
    private String boardId;

    private AnQuestionVO anQuestionVO;
    private AnQuestionItemVO anQuestionItemVO;
    
    /**
     * The four lists are the levels of the cursor: surveys, the questions of one survey, the items
     * of one question, and the results of one item.
     */
    private List<QuestionVO> questionVOList;
    private List<AnQuestionVO> anQuestionVOList;
    private List<AnQuestionItemVO> anQuestionItemVOList;
    private List<QuestionResultVO> questionResultVOList;

    private QuestionVO questionVO;
    private QuestionResultVO questionResultVO;
    private PaginationInfo paginationInfo;

    /**
     * The URL extension read from the message key Globals.ext, placed after list. in every pager
     * link.
     */
    private String urlExt = "";

    private String rootPath;
    private String uploadPath;

    private String getEncoding;

    private QuestionService questionService;

    private WebApplicationContext context;

    private ViewManager vm;

    /**
     * Captured from the request's questionVO at construction. Later calls to setQuestionVO or
     * getQuestion do not change it, so getDefaultParam1 always links back to the original survey.
     */
    private long questionSid;
    /**
     * The request attribute surveyCnt, or 0 when it is absent.
     */
    private int surveyCnt;
    /**
     * The row index last passed to setQuestionVO; getDataNum uses it.
     */
    private int index;

    private String pattern = "yyyy-MM-dd";

    private DefaultPaginationRenderer paging;

    protected Log log = LogFactory.getLog( this.getClass() );

    /**
     * Sets up only the message source and urlExt. Request, questionVO, paginationInfo and the page
     * labels stay null, so only methods that use none of them work after this constructor.
     */
    public QuestionManager() throws Exception {
        context = ContextLoader.getCurrentWebApplicationContext();
        egovMessageSource = (EgovMessageSource)context.getBean("egovMessageSource");
    	urlExt = egovMessageSource.getMessage("Globals.ext");
    }

    /**
     * The request must already hold the VOs and lists under these attribute names. A missing VO is
     * replaced by an empty one so that its getters still have an object to read, but the two
     * survey lists stay null.
     */
    public QuestionManager( HttpServletRequest request ) throws Exception {
        this.request = request;
        this.menuVO = (MenuVO)request.getAttribute("menuVO");
        if( this.menuVO == null ) {
            this.menuVO = new MenuVO();
        }
        this.contentsVO = (ContentsVO)request.getAttribute("contentsVO");
        if( this.contentsVO == null ) {
            this.contentsVO = new ContentsVO();
        }
        this.domainVO = (DomainVO)request.getAttribute("domainVO");
        if( this.domainVO == null ) {
            this.domainVO = new DomainVO();
        }
        this.boardSkinVO = (BoardSkinVO)request.getAttribute("boardSkinVO");
        if( this.boardSkinVO == null ) {
            this.boardSkinVO = new BoardSkinVO();
        }
        this.boardSkinEtcVO = (BoardSkinEtcVO)request.getAttribute("boardSkinEtcVO");
        if( this.boardSkinEtcVO == null ) {
            this.boardSkinEtcVO = new BoardSkinEtcVO();
        }
        
        this.questionVO = (QuestionVO)request.getAttribute("questionVO");
        if( this.questionVO == null ) {
        	this.questionVO = new QuestionVO();
        }
        if( this.questionVO != null ) {
        	this.questionSid = this.questionVO.getQuestionSid();
        }

        this.questionVOList = (List<QuestionVO>)request.getAttribute("questionVOList");
        this.anQuestionVOList = (List<AnQuestionVO>)request.getAttribute("anQuestionVOList");

        // The attribute has to be an Integer when it is present; any other type fails the cast and
        // the constructor throws.
        this.surveyCnt = request.getAttribute("surveyCnt") == null ? 0 : (Integer)request.getAttribute("surveyCnt");

        this.paginationInfo = (PaginationInfo)request.getAttribute("paginationInfo");
        if( this.paginationInfo == null ) {
            this.paginationInfo = new PaginationInfo();
        }
        // The beans named egovMessageSource and QuestionService must exist in the web application
        // context, or construction throws.
        this.context = WebApplicationContextUtils.getWebApplicationContext(request.getSession().getServletContext());
        this.egovMessageSource = (EgovMessageSource)context.getBean("egovMessageSource");
        this.questionService = (QuestionService)context.getBean("QuestionService");
        this.urlExt = egovMessageSource.getMessage("Globals.ext");

    	// Runs last because the labels use request, questionVO, boardSkinEtcVO, domainVO and
    	// urlExt, and all of these are set above.
    	this.initBoardPaging();
    }


    /**
     * Counts the survey's user-info rows whose USER_REG_NO matches the encrypted regNo; a result
     * above 0 means that number already answered. The match only works if stored numbers went
     * through the same EgovFileScrty.encryptPassword call.
     */
    public int isDuplicateUser( String regNo, long questionSid ) throws Exception {
    	QuestionUserInfoVO questionUserInfoVO = new QuestionUserInfoVO();

    	questionUserInfoVO.setSearchCondition( "USER_REG_NO" );
    	questionUserInfoVO.setSearchKeyword( EgovFileScrty.encryptPassword( regNo ) );
    	questionUserInfoVO.setQuestionSid( questionSid );

    	return questionService.selectQuestionUserInfoListTotal(questionUserInfoVO);
    }

    /**
     * 설문조사
     */
    public long getQuestionSid() {
        return questionVO.getQuestionSid();
    }

    public String getDomainNm() {
        return questionVO.getDomainNm();
    }

    public String getQuestionType() {
        return questionVO.getQuestionType();
    }

    public String getQuestionTitle() {
        return questionVO.getQuestionTitle();
    }

    public String getQuestionContent() {
        return questionVO.getQuestionContent();
    }

    public String getStartDate() {
        return questionVO.getStartDate();
    }

    public String getStartDateStr() {
        return questionVO.getStartDateStr();
    }

    public String getEndDateStr() {
        return questionVO.getEndDateStr();
    }

    public String getEndDate() {
        return questionVO.getEndDate();
    }


    public String getQuestionUseFl() {
        return questionVO.getQuestionUseFl();
    }

    public String getQuestionOpenFl() {
        return questionVO.getQuestionOpenFl();
    }

    public String getAnswerDuplicateFl() {
        return questionVO.getAnswerDuplicateFl();
    }

    public String getResultOpenFl() {
        return questionVO.getResultOpenFl();
    }


    public String getUserId() {
        return questionVO.getUserId();
    }

    /**
     * Widens the VO's answer count to long.
     */
    public long getAnswerCount() {
        return (long)questionVO.getAnswerCount();
    }


    /**
     * Formats the registration date with the given pattern; a null or empty pattern falls back to
     * yyyy.MM.dd.
     */
    public String getRegister_dt( String pattern ) {
        if( pattern == null || "".equals(pattern) ) {
            pattern = "yyyy.MM.dd";
        }

        return EgovDateUtil.getDate(questionVO.getRegister_dt(), pattern);
    }

    /**
     * Compares start, end and the current time as yyyyMMddHHmm numbers, with both ends inclusive,
     * so the result only makes sense when start and end use the same twelve-digit layout. Any
     * parse failure, such as a null, empty or non-numeric date, is caught and the survey counts as
     * open.
     */
    public boolean isSurveyTerm() {
    	try{
    		String startDate = questionVO.getStartDate() == null ? "" : questionVO.getStartDate();
    		String endDate = questionVO.getEndDate() == null ? "" : questionVO.getEndDate();
    		String nowDate = EgovDateUtil.getDate(new Date(), "yyyyMMddHHmm");
    		
    		// Example: if start is greater than now, the first test returns false; if now equals
    		// end, neither test holds and the method returns true.
    		if( Long.parseLong(startDate) > Long.parseLong(nowDate) || Long.parseLong(nowDate) > Long.parseLong(endDate) ) {
    			return false;
    		}
    	} catch (Exception e) {
    	}
        return true;
    }

    /**
     * Returns BEFORE when start is later than now, AFTER when end is earlier than now, NOW when
     * now lies within both bounds, and an empty string when a date cannot be parsed.
     */
    public String isSurveyTermStr() {
    	try{
    		String startDate = questionVO.getStartDate() == null ? "" : questionVO.getStartDate();
    		String endDate = questionVO.getEndDate() == null ? "" : questionVO.getEndDate();
    		String nowDate = EgovDateUtil.getDate(new Date(), "yyyyMMddHHmm");
    		
    		if( Long.parseLong(startDate) > Long.parseLong(nowDate) ) {
    			return "BEFORE";
    		}
    		if( Long.parseLong(endDate) < Long.parseLong(nowDate) ) {
    			return "AFTER";
    		}
    		if( !isSurveyTerm() ) {
    			return "";
    		}
    		return "NOW";
    	} catch (Exception e) {
    	}
        return "";
    }

    /**
     * The total record count comes from paginationInfo, not from the size of a list.
     */
    public int getTotalCount() {
        return paginationInfo.getTotalRecordCount();
    }

    /**
     * The four count methods return 0 for a null list, so a page can loop from 0 to the count
     * without a null check.
     */
    public int getQuestionCount() {
        if( questionVOList ==null ) {
            return 0;
        }

        return questionVOList.size();
    }

    public int getAnQuestionCount() {
        if( anQuestionVOList ==null ) {
            return 0;
        }

        return anQuestionVOList.size();
    }

    public int getAnQuestionItemCount() {
        if( anQuestionItemVOList ==null ) {
            return 0;
        }

        return anQuestionItemVOList.size();
    }
    
    public int getQuestionResultCount() {
    	if( questionResultVOList ==null ) {
    		return 0;
    	}
    	
    	return questionResultVOList.size();
    }
    
    /**
     * Moves the survey cursor. An index past the end gives an empty QuestionVO instead of an
     * exception, but a negative index still reaches List.get and throws.
     */
    public void setQuestionVO( int index ) {
        if( questionVOList==null ) {
            this.questionVO = new QuestionVO();
        } else {
            if( index >= questionVOList.size() ) {
                this.questionVO = new QuestionVO();
            } else {
                this.questionVO = questionVOList.get( index );
            }
        }

        // The index is stored even when out of range, and getDataNum then uses it.
        this.index = index;
    }

    /**
     * Row number counted down from the total. Example: total 23, current page 2, getPageSize() of
     * 10 and index 3 give 23 - 10 - 3 = 10.
     */
    public int getDataNum(){
        return paginationInfo.getTotalRecordCount() - (paginationInfo.getCurrentPageNo()-1) * paginationInfo.getPageSize() - index;
    }

    /**
     * Moves the question cursor and, on a hit, loads that question's items for
     * setAnQuestionItemVO. A question without items gets an empty list, so the item count becomes
     * 0.
     */
    public void setAnQuestionVO( int index ) {
        if( anQuestionVOList==null ) {
        	this.anQuestionVO = new AnQuestionVO();
        } else if( index >= anQuestionVOList.size() ) {
        	this.anQuestionVO = new AnQuestionVO();
        } else {
        	this.anQuestionVO = anQuestionVOList.get( index );
        	// 설문조사 항목 설정
        	if ( this.anQuestionVO.getAnQuestionItemVOList() != null )
        	    this.anQuestionItemVOList = this.anQuestionVO.getAnQuestionItemVOList();
            else
        	    this.anQuestionItemVOList = new ArrayList();
        }
    }

    /**
     * Same item loading as the index version, for a question obtained elsewhere, for example from
     * getAnQuestion.
     */
    public void setAnQuestionVO( AnQuestionVO anQuestionVO ) {
        this.anQuestionVO = anQuestionVO;
    	// 설문조사 항목 설정
    	if ( this.anQuestionVO.getAnQuestionItemVOList() != null )
    	    this.anQuestionItemVOList = this.anQuestionVO.getAnQuestionItemVOList();
        else
    	    this.anQuestionItemVOList = new ArrayList();
    }

    /**
     * Moves the item cursor and, on a hit, loads that item's results. Both setQuestionResultVO and
     * percentCnt read that result list.
     */
    public void setAnQuestionItemVO( int index ) {
        if( anQuestionItemVOList==null ) {
            this.anQuestionItemVO = new AnQuestionItemVO();
        } else {
            if( index >= anQuestionItemVOList.size() ) {
            	this.anQuestionItemVO = new AnQuestionItemVO();
            } else {
            	this.anQuestionItemVO = anQuestionItemVOList.get( index );
            	if ( this.anQuestionItemVO.getQuestionResultVOList() == null ) {
            	    this.questionResultVOList = new ArrayList();
            	} else {
                    this.questionResultVOList = this.anQuestionItemVO.getQuestionResultVOList();
            	}
            }
        }
    }

    public void setAnQuestionItemVO( AnQuestionItemVO anQuestionItemVO ) {
        this.anQuestionItemVO = anQuestionItemVO;
    }

    /**
     * Moves the result cursor within the list loaded by setAnQuestionItemVO or
     * selectResultUserResult; out of range gives an empty QuestionResultVO.
     */
    public void setQuestionResultVO( int index ) {
        if( questionResultVOList==null ) {
        	this.questionResultVO = new QuestionResultVO();
        } else {
            if( index >= questionResultVOList.size() ) {
            	this.questionResultVO = new QuestionResultVO();
            } else {
            	this.questionResultVO = questionResultVOList.get( index );
            }
        }
    }

    public void setQuestionResultVO( QuestionResultVO questionResultVO ) {
    	this.questionResultVO = questionResultVO;
    }


    /**
     * Fetches the results for one item of one question of one survey.
     */
    public List<QuestionResultVO> selectResultUserResult( long questionSid, long anQuestionSid, long itemQuestionSid ) throws Exception {
    	AnQuestionItemVO anQuestionItemVO = new AnQuestionItemVO();

    	anQuestionItemVO.setQuestionSid(questionSid);
    	anQuestionItemVO.setAnQuestionSid(anQuestionSid);
    	anQuestionItemVO.setItemQuestionSid(itemQuestionSid);

    	// Replaces the shared result list, so getQuestionResultCount, setQuestionResultVO and
    	// percentCnt see these rows afterwards.
    	questionResultVOList = questionService.selectResultUserResult(anQuestionItemVO);

    	return questionResultVOList;
    }

    /**
     * Looks up a single question by survey and question id.
     */
    public AnQuestionVO getAnQuestion( long questionSid, long anQuestionSid ) throws Exception {
    	AnQuestionVO anQuestionVOTemp = new AnQuestionVO();

    	anQuestionVOTemp.setQuestionSid( questionSid );
    	anQuestionVOTemp.setAnQuestionSid( anQuestionSid );

    	// Overwrites the question cursor, so the question getters read the fetched row; the item
    	// list stays as it was until setAnQuestionVO(AnQuestionVO) is called.
    	anQuestionVO = questionService.getAnQuestion(anQuestionVOTemp);

    	return anQuestionVO;
    }

    /**
     * Loads a survey by id.
     */
    public QuestionVO getQuestion( long questionSid ) throws Exception {
    	QuestionVO questionVOTemp = new QuestionVO();

    	questionVOTemp.setQuestionSid( questionSid );

    	// Overwrites the survey cursor, so the survey getters read the fetched survey while
    	// questionSid keeps its constructor value.
    	questionVO = questionService.getQuestion(questionVOTemp);

    	return questionVO;
    }

    /**
     * The question getters read anQuestionVO, which stays null until a question setter or
     * getAnQuestion has run.
     */
    public String getFileMask() {
        return anQuestionVO.getFileMask();
    }

    public String getFileNm() {
        return anQuestionVO.getFileNm();
    }

    public long getAnQuestionSid() {
        return anQuestionVO.getAnQuestionSid();
    }

    public String getQuestionText() {
        return anQuestionVO.getQuestionText();
    }

    public String getHeadContent() {
        return anQuestionVO.getHeadContent();
    }

    public String getQuestionHint() {
        return anQuestionVO.getQuestionHint();
    }

    public int getItemType() {
        return anQuestionVO.getItemType();
    }

    public String getQuestionNum() {
        return anQuestionVO.getQuestionNum();
    }

    public long getGroupIdx() {
    	return anQuestionVO.getGroupIdx();
    }

    /**
     * The item getters read the item cursor set by setAnQuestionItemVO.
     */
    public long getItemQuestionSid() {
        return anQuestionItemVO.getItemQuestionSid();
    }

    public String getItemText() {
        return anQuestionItemVO.getItemText();
    }

    public String getItemAnswer() {
        return anQuestionItemVO.getItemAnswer();
    }

    public long getLinkSid() {
        return anQuestionItemVO.getLinkSid();
    }

    /**
     * The result getters read the result cursor set by setQuestionResultVO.
     */
    public String getSubjectAnswer() {
        return questionResultVO.getSubjectAnswer();
    }

    public String getUserName() {
        return questionResultVO.getUserName();
    }

    public String getUserRegNo() {
        return questionResultVO.getUserRegNo();
    }

    /**
     * Returns an empty string when there is no menu.
     */
    public String getMenuCd() {
        if ( menuVO == null ) {
        	return "";
        }
        return menuVO.getMenuCd();
    }

    /**
     * Returns 0 when there is no content.
     */
    public long getContentsSid() {
        if( contentsVO == null ) {
            return 0;
        }
        return contentsVO.getContentsSid();
    }

    public int getSurveyCnt() {
    	return this.surveyCnt;
    }

    /**
     * Builds the six pager labels from the skin settings. Each label is an anchor to the
     * survey-type list page, carrying the paging query and a startPage value. The {0}, {1} and {2}
     * placeholders are left in place for the inherited renderer to fill with page numbers.
     */
    public void initBoardPaging() {
    	String pagingTag = "{pageTag}";
    	String pageCss = "";
		String pageNowCss = "";
		String linkCss = "";
		String currentLinkCss = "";
		// A non-empty CSS name becomes a whole class="..." attribute, ready to place inside a tag.
		if( boardSkinEtcVO.getPageCss()!=null && !"".equals(boardSkinEtcVO.getPageCss()) ) {
			pageCss = "class=\""+boardSkinEtcVO.getPageCss()+"\"";
		}
		if( boardSkinEtcVO.getPageNowCss()!=null && !"".equals(boardSkinEtcVO.getPageNowCss()) ) {
			pageNowCss = "class=\""+boardSkinEtcVO.getPageNowCss()+"\"";
		}
		// With a wrapper tag other than a, each link sits inside that tag and the CSS goes on the
		// wrapper. Example: tag li and CSS on give <li class="on"><a ...>..</a></li>.
		if( boardSkinEtcVO.getPageTag()!=null && !"".equals(boardSkinEtcVO.getPageTag()) ) {
			// The tag name is compared in lower case, so A and a both mean that no wrapper is
			// used.
			if( !"a".equals(boardSkinEtcVO.getPageTag().toLowerCase()) ) {
				pagingTag = "<" + boardSkinEtcVO.getPageTag() + " {pageCss}>";
	            pagingTag += "{pageTag}";
				pagingTag += "</" + boardSkinEtcVO.getPageTag() + ">";
			} else {
				pagingTag = "{pageTag}";
				linkCss = pageCss;
				currentLinkCss = pageNowCss;
			}
		} else {
			// Without a wrapper the CSS moves onto the anchor itself. The template stays
			// {pageTag}, so the later replacement of {pageCss} has nothing to change.
			linkCss = pageCss;
			currentLinkCss = pageNowCss;
		}

		// 첫 페이지 아이콘 "처음"
    	this.firstPageLabel = "<a href=\""
	    		     + request.getContextPath() + "/" + this.questionVO.getQuestionType() + "/list." + urlExt + "?"
	                 + this.getToPagingParam() + "&amp;startPage={1}"
	                 + "\" "
        			 + linkCss
	                 + "><img src=\""+request.getContextPath()+boardSkinEtcVO.getIconPrev()+"\" "
        			 + "alt=\"첫페이지\""
        			 + ((domainVO.getEndTagUse()).equals("true") ? "/" : "")
        			 + ">"
	                 + "</a>";
    	// 페이지 인덱스 처리
    	firstPageLabel = pagingTag.replace( "{pageTag}", firstPageLabel );
		// 페이지 CSS 처리
    	firstPageLabel = firstPageLabel.replace( "{pageCss}", pageCss );

		// 이전 블럭 아이콘 "이전"
	    this.previousPageLabel = "<a href=\""
					 + request.getContextPath() + "/" + this.questionVO.getQuestionType() + "/list." + urlExt + "?"
		             + this.getToPagingParam() + "&amp;startPage={1}"
		             + "\" "
        			 + linkCss
	                 + "><img src=\""+request.getContextPath()+boardSkinEtcVO.getIconPrevBlock()+"\" "
        			 + "alt=\"이전블럭\""
        			 + ((domainVO.getEndTagUse()).equals("true") ? "/" : "")
        			 + ">"
		             + "</a>";
    	// 페이지 인덱스 처리
    	previousPageLabel = pagingTag.replace( "{pageTag}", previousPageLabel );
		// 페이지 CSS 처리
    	previousPageLabel = previousPageLabel.replace( "{pageCss}", pageCss );
	    
	    // 현재 페이지 아이콘
	    this.currentPageLabel = "<a href=\""
    			  + request.getContextPath() + "/" + this.questionVO.getQuestionType() + "/list." + urlExt + "?"
    	          + this.getToPagingParam() + "&amp;startPage=" + this.getPageNum()
        		  + "\" "
        		  + currentLinkCss
    			  + ">{0}</a>";
    	// 페이지 인덱스 처리
    	currentPageLabel = pagingTag.replace( "{pageTag}", currentPageLabel );
		// 페이지 CSS 처리
    	currentPageLabel = currentPageLabel.replace( "{pageCss}", pageNowCss );

    	// 현재 페이지가 아닌 아이콘
    	this.otherPageLabel = "<a href=\""
			  + request.getContextPath() + "/" + this.questionVO.getQuestionType() + "/list." + urlExt + "?"
	          + this.getToPagingParam() + "&amp;startPage={1}"
    		  + "\" "
        	  + linkCss
			  + ">{2}</a>";
    	// 페이지 인덱스 처리
    	otherPageLabel = pagingTag.replace( "{pageTag}", otherPageLabel );
		// 페이지 CSS 처리
    	otherPageLabel = otherPageLabel.replace( "{pageCss}", pageCss );
    	
		// 다음 블럭 아이콘 "다음"
	    this.nextPageLabel = "<a href=\""
					 + request.getContextPath() + "/" + this.questionVO.getQuestionType() + "/list." + urlExt + "?"
		             + this.getToPagingParam() + "&amp;startPage={1}"
        			 + "\" "
		             + linkCss
	                 + "><img src=\""+request.getContextPath()+boardSkinEtcVO.getIconNextBlock()+"\" "
        			 + "alt=\"다음블럭\""
        			 + ((domainVO.getEndTagUse()).equals("true") ? "/" : "")
        			 + ">"
		             + "</a>";
    	// 페이지 인덱스 처리
    	nextPageLabel = pagingTag.replace( "{pageTag}", nextPageLabel );
		// 페이지 CSS 처리
    	nextPageLabel = nextPageLabel.replace( "{pageCss}", pageCss );

		// 마지막 페이지 아이콘 "끝"
        this.lastPageLabel = "<a href=\""
				 	 + request.getContextPath() + "/" + this.questionVO.getQuestionType() + "/list." + urlExt + "?"
		    		 + this.getToPagingParam() + "&amp;startPage={1}"
		    		 + "\" "
		    		 + linkCss
	                 + "><img src=\""+request.getContextPath()+boardSkinEtcVO.getIconNext()+"\" "
        			 + "alt=\"마지막 페이지\""
        			 + ((domainVO.getEndTagUse()).equals("true") ? "/" : "")
        			 + ">"
		    		 + "</a>";
    	// 페이지 인덱스 처리
    	lastPageLabel = pagingTag.replace( "{pageTag}", lastPageLabel );
		// 페이지 CSS 처리
    	lastPageLabel = lastPageLabel.replace( "{pageCss}", pageCss );
    }
	
    /**
     * The start page stored on the survey VO, used for the current-page link and the startPage
     * parameter.
     */
    public int getPageNum() {
		return this.questionVO.getStartPage();
	}

    // page list print out
    public String getPaging() {
        // Renders with an empty JavaScript function name, and any rendering exception yields an
        // empty string, so the page shows no pager instead of an error.
        if( paginationInfo==null ){
            return "";
        }
        String pagingStr = "";

        try {
            pagingStr = renderPagination( paginationInfo, "" );
        } catch (Exception e) {
            return "";
        }

        return pagingStr;
    }

    /**
     * Example: questionSid 7 with menu code M01 gives questionSid=7&amp;menuCd=M01. With no menu
     * code and contentsSid 5 it gives questionSid=7&amp;contentsSid=5.
     */
    public String getDefaultParam1() {
        String param = "questionSid="+this.questionSid;
        // Parameters are joined with &amp; because the string goes into HTML href attributes.
        // contentsSid is added only when there is no menu code and the sid is above 0.
        param += ( menuVO==null || menuVO.getMenuCd()==null || "".equals(menuVO.getMenuCd()) ? "" : "&amp;menuCd="+menuVO.getMenuCd() );

        if( ( menuVO == null || menuVO.getMenuCd() == null || menuVO.getMenuCd().equals("") ) && contentsVO != null && contentsVO.getContentsSid() > 0 ) {
            param += "&amp;contentsSid="+contentsVO.getContentsSid();
        }

        return param;
    }

    /**
     * Builds the tail of a link: &amp;startPage=N when the page number is above 0, plus a keyword
     * parameter when a keyword is present.
     */
    public String getDefaultParam2() {
        String keyword = null;
        log.debug("PAGING KEYWORD URL : " + keyword);
        // For a GET request the keyword is reinterpreted from ISO-8859-1 bytes as UTF-8 and then
        // URL-encoded; for other methods it is only URL-encoded. Both steps apply only when
        // getEncoding is the string true.
        if( keyword!=null && request.getMethod().equalsIgnoreCase("GET") && getEncoding.equals("true") ) {
            try {
                keyword = new String(keyword.getBytes("8859_1"), "UTF-8");
                keyword = URLEncoder.encode(keyword,"utf-8");
                log.debug("PAGING KEYWORD ECD : " + keyword);
            } catch (UnsupportedEncodingException e) {
            }
        }
        if( keyword!=null && !request.getMethod().equalsIgnoreCase("GET") && getEncoding.equals("true") ) {
            try {
                keyword = URLEncoder.encode(keyword,"utf-8");
                log.debug("PAGING KEYWORD ECD : " + keyword);
            } catch (UnsupportedEncodingException e) {
            }
        }

        String param = "";

        // Example: a start page of 3 adds &amp;startPage=3, and 0 adds nothing.
        param += (this.getPageNum() > 0 ? "&amp;startPage=" + this.getPageNum() : "");
        param += (keyword!=null && !keyword.equals("") ? "&amp;keyword="+keyword :"");

        return param;
    }

    /**
     * Builds the query that every pager label carries before its own startPage: the survey and
     * menu or content parameters from getDefaultParam1, then the keyword.
     */
    public String getToPagingParam() {
        // 검색어 처리
        String param = "";

        String keyword = null;
        log.debug("PAGING KEYWORD URL : " + keyword);
        if( keyword!=null && request.getMethod().equalsIgnoreCase("GET") ) {
            try {
                keyword = new String(keyword.getBytes("8859_1"), "UTF-8");
                keyword = URLEncoder.encode(keyword,"utf-8");
                log.debug("PAGING KEYWORD ECD : " + keyword);
            } catch (UnsupportedEncodingException e) {
            }
        }
        if( keyword!=null && !request.getMethod().equalsIgnoreCase("GET") ) {
            try {
                keyword = URLEncoder.encode(keyword,"utf-8");
                log.debug("PAGING KEYWORD ECD : " + keyword);
            } catch (UnsupportedEncodingException e) {
            }
        }

        // The keyword goes after the default parameters, and only when it is non-empty.
        param += getDefaultParam1();
        param += (keyword!=null && !"".equals(keyword) ? "&amp;keyword="+keyword : "");

        return param;
    }

    /**
     * Returns the share of one item's results in all results of the question, as a whole-number
     * percentage string. The numerator is the size of the current result list, so
     * setAnQuestionItemVO or selectResultUserResult must run first for the intended item.
     */
    public String percentCnt( long questionSid, long anQuestionSid, long itemQuestionSid ) 
    {
        String format = ""; 
        double percentCnt = 0f;
        int totQuestion = 0;     
        int totAnQuestion = 0; 
        
    	AnQuestionItemVO anQuestionItemVOCnt = new AnQuestionItemVO();
    	anQuestionItemVOCnt.setQuestionSid(questionSid);
		anQuestionItemVOCnt.setAnQuestionSid(anQuestionSid);

        // The total comes from the service for the survey and question ids set above.
        try {
        	//총 참여수
        	totQuestion = questionService.selectQuestionResultCnt( anQuestionItemVOCnt );   
        	//단일 참여수
        	totAnQuestion = getQuestionResultCount(); 
        	
        	System.out.println(questionSid + " ::: " + anQuestionSid);
    		System.out.println("총 참여수" + totQuestion);
    		System.out.println("단일 참여수" + totAnQuestion);
    		
	        
        	// With no results for the item the percentage stays 0, so a zero numerator never
        	// reaches the division.
        	if(  totAnQuestion > 0 ) 
	        {
	        	//단일 수 / 총 수 * 100
	        	percentCnt = ( Double.parseDouble( Integer.toString( totAnQuestion ) ) / Double.parseDouble(Integer.toString(totQuestion)) )*100;
	        }
	        else{
	        	percentCnt = 0f;
	        }	 
    	}catch(Exception e) {
    		// A service failure gives 0 as well, so the page still prints a number.
    		percentCnt = 0f;
    	}  	
        
    	// 정수로만 표시
    	format = "#"; 
        // The pattern # prints no decimals and rounds half-even: 2 of 3 gives 66.67 and prints 67,
        // and 1 of 8 gives 12.5 and prints 12.
        DecimalFormat df = new DecimalFormat(format);        
    	return df.format(percentCnt);
    }
}
