package egovframework.rfc3.board.web;

import egovframework.rfc3.board.filter.DataFilter;
import egovframework.rfc3.board.service.BoardService;
import egovframework.rfc3.board.vo.BoardDataVO;
import egovframework.rfc3.board.vo.BoardEtcVO;
import egovframework.rfc3.board.vo.BoardExtensionVO;
import egovframework.rfc3.board.vo.BoardFileVO;
import egovframework.rfc3.board.vo.CommentVO;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.common.util.HtmlUtil;
import egovframework.rfc3.login.vo.SessionVO;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Controller;
import org.springframework.stereotype.Service;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.SessionAttributes;

/*
 * Content-filtering methods that check a post's title, e-mail, homepage,
 * extension fields, body, comment and attached files against the board's
 * filter rules.
 */
@SuppressWarnings({"rawtypes","unchecked"})
@Controller
@Service("BoardDataController")
@SessionAttributes(types = SessionVO.class)
@RequestMapping(value = {"", "/", "/{contextPath}/"})
public class BoardDataController{
    @Resource(name = "egovMessageSource")
    EgovMessageSource egovMessageSource;

    @Resource(name = "BoardService")
    private BoardService boardService;
    
    protected Log log = LogFactory.getLog(this.getClass());

    // Runs every field through DataFilter and, when file checking is on, every attachment through
    // the external filecheck program. Returns "" when nothing matched; otherwise each hit is
    // "(label)word<br>", so a non-empty result means something was caught or a check failed.
    public String filterData(BoardEtcVO boardEtcVO, BoardDataVO boardDataVO,CommentVO commentVO, String command,List<BoardFileVO> boardFileVOList,HttpServletRequest request) throws Exception{
        //RootPath
        String rootPath = egovMessageSource.getMessage("Globals.RootPath");
        String uploadPath = egovMessageSource.getMessage("Globals.UploadPath");
        String filecheckPath = egovMessageSource.getMessage("Globals.FileCkeckPath");
        // Defaults to USE, so attachments are checked unless the property is set to something
        // else.
        String filecheckIsUse = "USE";
        try{
            // A missing key throws rather than returning null, which is why the lookup is wrapped
            // and falls back to USE.
            filecheckIsUse = egovMessageSource.getMessage("Globals.FileCkeck.IsUse");
        }catch(Exception e){
            System.out.println("Globals.FileCkeck.IsUse is Empty :: "+e);
            filecheckIsUse = "USE";
        }

        String filterContent = "";
        List<String> result = new ArrayList();
        try{
            if(boardDataVO != null){
                if(boardDataVO.getDataTitle() != null && !"".equals(boardDataVO.getDataTitle())){
                    result = DataFilter.filter(new ArrayList(),boardEtcVO,boardDataVO.getDataTitle());
                    for(int i=0;i<result.size(); i++){
                        filterContent += "(제목)"+result.get(i)+"<br>";
                    }
                }
                if(boardEtcVO.isEmailFilterFl() && boardDataVO.getUserEmail() != null && !"".equals(boardDataVO.getUserEmail())){
                    result = DataFilter.filter(new ArrayList(),boardEtcVO,boardDataVO.getUserEmail());
                    for(int i=0;i<result.size(); i++){
                        filterContent += "(이메일)"+result.get(i)+"<br>";
                    }
                }
                if(boardEtcVO.isHomepageFilterFl() && boardDataVO.getUserHomepage() != null && !"".equals(boardDataVO.getUserHomepage())){
                    result = DataFilter.filter(new ArrayList(),boardEtcVO,boardDataVO.getUserHomepage());
                    for(int i=0;i<result.size(); i++){
                        filterContent += "(홈페이지)"+result.get(i)+"<br>";
                    }
                }
                // Extension values are joined with no separator, so a word can match across a
                // field boundary. For example, "ab" and "cd" become "abcd", which contains "bc".
                if(boardEtcVO.isExtensionFilterFl()){

                    List<BoardExtensionVO> boardExtensionVOList = new ArrayList();
                    BoardExtensionVO boardExtensionVO = new BoardExtensionVO();
                    boardExtensionVO.setBoardId(boardEtcVO.getBoardId());
                    boardExtensionVOList = boardService.selectExtensionField(boardExtensionVO);

                    String otherContent = "";

                    // Only extension keys defined for this board are read from the request.
                    // Parameters the request lacks are skipped.
                    for(int i=0;i<boardExtensionVOList.size();i++){
                        BoardExtensionVO tmpVO = boardExtensionVOList.get(i);
                        if(request.getParameter(tmpVO.getExtensionKey()) != null)
                            otherContent += request.getParameter(tmpVO.getExtensionKey());
                    }

                    result = DataFilter.filter(new ArrayList(),boardEtcVO,otherContent);
                    for(int i=0;i<result.size(); i++){
                        filterContent += "(확장필드,임시필드)"+result.get(i)+"<br>";
                    }
                }
                if(boardDataVO.getDataContent() != null && !"".equals(boardDataVO.getDataContent())){
                    result = DataFilter.filter(new ArrayList(),boardEtcVO,boardDataVO.getDataContent());
                    for(int i=0;i<result.size(); i++){
                        filterContent += "(본문)"+result.get(i)+"<br>";
                    }
                }
            }
            if(commentVO != null){
                if(commentVO.getCommentTitle() != null && !"".equals(commentVO.getCommentTitle())){
                    result = DataFilter.filter(new ArrayList(),boardEtcVO,commentVO.getCommentTitle());
                    for(int i=0;i<result.size(); i++){
                        filterContent += "(본문)"+result.get(i)+"<br>";
                    }
                }
            }

        }catch(Exception e){
            log.error(e);
            // This replaces everything gathered so far, so the result is never empty after an
            // error in the field checks.
            filterContent = "차단내용:자체필터중[제목,본문,확장필드,임시필드] 에러가 발생하였습니다."+e;
        }
        
        // The comparison is case-insensitive, so "use" also enables the check. When the check is
        // off, only the field results are returned.
        if(filecheckIsUse != null && "USE".equals(filecheckIsUse.toUpperCase())){
        String fs = System.getProperty("file.separator");
        //첨부파일 이상여부 검사
        for(BoardFileVO boardFileVO : boardFileVOList){
            try {
               String boardDataPath = uploadPath+fs+"board_data";
               String targetPath = boardDataPath+fs+boardEtcVO.getBoardId()+fs+boardFileVO.getFileMask();
               // Canonical paths resolve ".." and links before the prefix test. For example, a
               // mask of "../../x" resolves outside board_data and is rejected.
               String basePath = new File(boardDataPath).getCanonicalPath();
               String resolvedPath = new File(targetPath).getCanonicalPath();
               // The trailing separator stops a sibling such as ".../board_data2" from passing as
               // a prefix of ".../board_data".
               if(!resolvedPath.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator)){
                   throw new Exception("invalid attachment path: " + boardFileVO.getFileMask());
               }
               // The array form passes targetPath as one argument with no shell parsing. The
               // program path is a plain concatenation, so filecheckPath must end with a
               // separator.
               Process p = Runtime.getRuntime().exec(new String[]{rootPath+filecheckPath+"filecheck", targetPath});
               InputStream is = p.getInputStream();
                
               byte[] buf = new byte[1024];
               int len;
               
                String fileStr = "";
                // All output is read before waitFor. A child that fills its pipe would otherwise
                // block and never exit.
                while((len = is.read(buf)) != -1) {
                    // The bytes are decoded with the platform default charset, and line 152 relies
                    // on that.
                    String str = new String(buf,0,len);
                    fileStr +=  str;
                }
              p.waitFor();
                
               // Each char is turned back into one ISO-8859-1 byte, and the bytes are re-read as
               // UTF-8. For example, "Ã©" (0xC3 0xA9) becomes "é". This holds only when the
               // default charset maps each byte to one char.
               String two = URLDecoder.decode( URLEncoder.encode(fileStr, "8859_1"), "UTF-8");

                // Tags are stripped so that markup in the program output does not hide or create
                // matches.
                result = DataFilter.filter(new ArrayList(),boardEtcVO,HtmlUtil.removeTag(two));

                for(int i=0;i<result.size(); i++){
                    filterContent += "(첨부파일)"+result.get(i)+"<br>";
                }

          } catch (IOException e) {
                  // An IOException is only logged and adds nothing to the returned text. Any other
                  // failure is reported in it.
                  log.error("IOException:"+e);
                  
            } catch (Exception e) {
                log.error("Exception:"+e);
                filterContent += "차단내용:자체필터 첨부파일 검사중 에러가 발생하였습니다."+e;
            }
            
        }

        return filterContent;
        }else{
            return filterContent;
        }
    }
    
    // Matches the board's comma-separated filterText directly instead of using DataFilter. Returns
    // "" when boardEtcVO or its filterText is null.
    public String onlineFilterData(BoardEtcVO boardEtcVO, BoardDataVO boardDataVO,CommentVO commentVO, HttpServletRequest request)throws Exception{
        String filterContent = "";
        List<String> result = new ArrayList();
        if(boardEtcVO != null && boardEtcVO.getFilterText() != null){
            // Entries are not trimmed here. Spaces are removed at match time instead, and the
            // stored hit keeps its original spacing.
            String[] filterText = boardEtcVO.getFilterText().split(",");

            try{
                if(boardDataVO != null){
                    if(boardDataVO.getDataTitle() != null && !"".equals(boardDataVO.getDataTitle())){
                        for(int i=0;i<filterText.length;i++){
                            // Blank entries must be skipped, because indexOf("") is 0 and would
                            // match every field.
                            if(!filterText[i].replace(" ","").equals("")
                                && boardDataVO.getDataTitle().replace(" ","").indexOf(filterText[i].replace(" ","")) >= 0)
                                result.add(filterText[i]);
                        }
                        for(int i=0;i<result.size(); i++){
                            filterContent += "(제목)"+result.get(i)+"<br>";
                        }
                    }
                    if(boardEtcVO.isEmailFilterFl() && boardDataVO.getUserEmail() != null && !"".equals(boardDataVO.getUserEmail())){
                        for(int i=0;i<filterText.length;i++){
                            if(!filterText[i].replace(" ","").equals("")
                                && boardDataVO.getUserEmail().replace(" ","").indexOf(filterText[i].replace(" ","")) >= 0)
                                result.add(filterText[i]);
                        }
                        for(int i=0;i<result.size(); i++){
                            filterContent += "(이메일)"+result.get(i)+"<br>";
                        }
                    }
                    if(boardEtcVO.isHomepageFilterFl() && boardDataVO.getUserHomepage() != null && !"".equals(boardDataVO.getUserHomepage())){
                        for(int i=0;i<filterText.length;i++){
                            if(!filterText[i].replace(" ","").equals("")
                                && boardDataVO.getUserHomepage().replace(" ","").indexOf(filterText[i].replace(" ","")) >= 0)
                                result.add(filterText[i]);
                        }
                        for(int i=0;i<result.size(); i++){
                            filterContent += "(홈페이지)"+result.get(i)+"<br>";
                        }
                    }
                    if(boardEtcVO.isExtensionFilterFl()){

                        List<BoardExtensionVO> boardExtensionVOList = new ArrayList();
                        BoardExtensionVO boardExtensionVO = new BoardExtensionVO();
                        boardExtensionVO.setBoardId(boardEtcVO.getBoardId());
                        boardExtensionVOList = boardService.selectExtensionField(boardExtensionVO);
                        String otherContent = "";

                        for(int i=0;i<boardExtensionVOList.size();i++){
                            BoardExtensionVO tmpVO = boardExtensionVOList.get(i);
                            if(request.getParameter(tmpVO.getExtensionKey()) != null)
                            otherContent += request.getParameter(tmpVO.getExtensionKey());
                        }
                        for(int i=0;i<filterText.length;i++){
                            if(!filterText[i].replace(" ","").equals("")
                                && otherContent.replace(" ","").indexOf(filterText[i].replace(" ","")) >= 0)
                                result.add(filterText[i]);
                        }
                        for(int i=0;i<result.size(); i++){
                            filterContent += "(확장필드,임시필드)"+result.get(i)+"<br>";
                        }
                    }
                    if(boardDataVO.getDataContent() != null && !"".equals(boardDataVO.getDataContent())){
                        for(int i=0;i<filterText.length;i++){
                            if(!filterText[i].replace(" ","").equals("")
                                && boardDataVO.getDataContent().replace(" ","").indexOf(filterText[i].replace(" ","")) >= 0)
                                result.add(filterText[i]);
                        }
                        for(int i=0;i<result.size(); i++){
                            filterContent += "(본문)"+result.get(i)+"<br>";
                        }
                    }
                }
                if(commentVO != null){
                    if(commentVO.getCommentTitle() != null && !"".equals(commentVO.getCommentTitle())){
                        for(int i=0;i<filterText.length;i++){
                            if(!filterText[i].replace(" ","").equals("")
                                && commentVO.getCommentTitle().replace(" ","").indexOf(filterText[i].replace(" ","")) >= 0)
                                result.add(filterText[i]);
                        }
                        for(int i=0;i<result.size(); i++){
                            filterContent += "(본문)"+result.get(i)+"<br>";
                        }
                        return filterContent;
                    }
                }
            }
            catch(Exception e){
                log.error(e);
                // As in filterData, an error replaces any hits already collected with the error
                // message.
                filterContent = "차단내용:자체필터중[제목,본문,확장필드,임시필드] 에러가 발생하였습니다."+e;
            }
        }
        return  filterContent;
    }
    

}
