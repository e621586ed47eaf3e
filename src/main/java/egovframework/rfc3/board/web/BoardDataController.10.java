package egovframework.rfc3.board.web;

import com.ibatis.common.beans.ProbeException;
import egovframework.rfc3.board.service.BoardService;
import egovframework.rfc3.board.vo.BoardDataVO;
import egovframework.rfc3.board.vo.BoardFileVO;
import egovframework.rfc3.board.vo.BoardSearchVO;
import egovframework.rfc3.board.vo.BoardVO;
import egovframework.rfc3.board.vo.DownloadHistoryVO;
import egovframework.rfc3.common.module.DocStream;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.common.util.HtmlUtil;
import egovframework.rfc3.iam.security.userdetails.util.EgovUserDetailsHelper;
import egovframework.rfc3.iam.service.DomainService;
import egovframework.rfc3.iam.vo.DomainVO;
import egovframework.rfc3.login.vo.SessionVO;
import egovframework.rte.fdl.idgnr.EgovIdGnrService;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.net.URLEncoder;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.jazzlib.ZipEntry;
import net.sf.jazzlib.ZipOutputStream;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Controller;
import org.springframework.stereotype.Service;
import org.springframework.ui.ModelMap;
import org.springframework.util.FileCopyUtils;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.SessionAttributes;
import org.springframework.web.bind.support.SessionStatus;

@Controller
@Service("BoardDataController")
@SessionAttributes(types = SessionVO.class)
@RequestMapping(value={"", "/", "/{contextPath}/"})
public class BoardDataController
{
	/** EgovMessageSource */
    @Resource(name = "egovMessageSource")
    EgovMessageSource egovMessageSource;

    @Resource(name = "BoardService")
    private BoardService boardService;

    @Resource(name = "DomainService")
    private DomainService domainService;

    protected Log log = LogFactory.getLog(this.getClass());
    
    @Resource(name = "RFCDownLogGnrService")
	private EgovIdGnrService egovIdgenDownLogService; // 다운로드 로그코드.

    /**
    * 파일을 다운로드 한다.
    *
    * @param               boardFileVO - 화면에서 넘어온 파라메터
    * @param bindingResult - 결과 값
    * @param request       - HttpServletRequest
    * @param response      - HttpServletResponse
    * @param model         - Model
    * @return              - null (파일은 응답에 직접 쓴다)
    * @throws Exception    - 권한이 없거나 파일이 없을 때
    */
   @RequestMapping( value={"/board/download.*", "/schedule/download.*"})
   public String boardDataFileDownload(
           @ModelAttribute("boardFileVO") BoardFileVO boardFileVO,
           @ModelAttribute("boardSearchVO") BoardSearchVO boardSearchVO, 
           BindingResult bindingResult, SessionStatus status,
           HttpServletRequest request, 
           HttpServletResponse response, 
           ModelMap model) throws Exception {

       log.debug("==============================================================================================");
       log.debug("FILE DOWNLOAD START");
       if (isGranted(request, response, boardFileVO.getBoardId(), boardSearchVO.getMenuCd(), "DOWNLOAD")) {
       	
           boardFileVO = boardService.getBoardFile(boardFileVO);

           BoardDataVO boardVOTempVO = new BoardDataVO();
           boardVOTempVO.setDataSid(boardFileVO.getDataSid());
           BoardDataVO boardDataVOTemp = boardService.getBoardData(boardVOTempVO);

           // 파일과 게시물이 실제로 속한 게시판의 다운로드 권한 검사
           if (!isGranted(request, response, boardFileVO.getBoardId(), boardSearchVO.getMenuCd(), "DOWNLOAD")
                   || !isGranted(request, response, boardDataVOTemp.getBoardId(), boardSearchVO.getMenuCd(), "DOWNLOAD")) {
               log.info("down load Error  is not authority");
               throw  new ProbeException(egovMessageSource.getMessage("bbs.notPower"));
           }
           
           BoardVO boardVO = new BoardVO();
           boardVO.setBoardId(boardDataVOTemp.getBoardId());
           BoardVO boardVOTemp = boardService.getBoardBasic(boardVO);
           
           // 사용자 건별 비밀번호 검사..
           BoardSearchVO searchVO = new BoardSearchVO();
           searchVO.setBoardId(boardDataVOTemp.getBoardId());
           searchVO.setDataSid(boardDataVOTemp.getDataSid());
           String isValidatePw =  IsPasswordValidate(request, searchVO, "View");
           log.debug("boardDataFileDownload ACT PASSWORD FL : "+isValidatePw);

           String loginId = EgovUserDetailsHelper.getId();
           String writeId = boardDataVOTemp.getUserId();
           loginId = loginId == null ? "" : loginId;
           writeId = writeId == null ? "" : writeId;
           if(!loginId.equals(writeId) && !isGranted(request, response, boardVOTemp.getBoardId(), boardSearchVO.getMenuCd(), "ADMINISTRATION")){
               // 로그인 유저가 작성자 아님, 관리자도 아니고 시크릿 글이면서 암호가 맞지 않을 경우
               if(boardDataVOTemp.isDataSecret()){
                   if( isValidatePw == null || !isValidatePw.equals("TRUE")){
                       log.info("down load Error  is secret data");
                       throw  new ProbeException(egovMessageSource.getMessage("bbs.notPower"));
                   }
               }
           }

           if(!isGranted(request, response, boardFileVO.getBoardId(), boardSearchVO.getMenuCd(), "ADMINISTRATION")){
           	// 관리자가 아니면 삭제 처리된 파일은 받을 수 없다.
           	if(!boardFileVO.getFileDelStatus().equals("N")){
                   log.info("down load Error  is db only deleted file");
                   throw  new ProbeException(egovMessageSource.getMessage("bbs.notPower"));
           	}
           }
           log.debug("FILE NAME : "+boardFileVO.getFileName());
           String rootPath = egovMessageSource.getMessage("Globals.RootPath"); 
           String uploadPath = egovMessageSource.getMessage("Globals.UploadPath");

           File uFile = new File(rootPath + uploadPath +  "/board_data/"+boardFileVO.getBoardId()+"/", boardFileVO.getFileMask());
           if (uFile.exists())
           {
               int fSize = (int)uFile.length();
               String mimetype = "application/octet-stream";

               response.setContentType(mimetype);
               String userAgent = request.getHeader("User-Agent");
               String fileName = boardFileVO.getFileName().replace(",", "_");
               if (userAgent.indexOf("Mozilla") > -1 && userAgent.indexOf("iPhone ") > -1) {
                   setDisposition(new String(fileName.getBytes("UTF-8"), "ISO-8859-1"), request, response);
               } else if (userAgent.indexOf("Mozilla") > -1 && userAgent.indexOf("Android ") > -1) {
                   setDisposition(URLEncoder.encode(fileName, "utf-8"), request, response);
               } else {
                   setDisposition(fileName, request, response);
               }
               response.setContentLength(fSize);
               response.setHeader("Cache-Control", "cache, must-revalidate");
               response.setHeader("Expires", "0");

               ServletOutputStream out = response.getOutputStream();
               FileInputStream fis = null;
               try {
                   fis = new FileInputStream(uFile);
                   FileCopyUtils.copy(fis, out);
                   response.flushBuffer();
               } catch (Exception ex) {
                   log.debug("IGNORED: " + ex.getMessage());
               } finally {
                   if (fis != null) {
                       try {
                           fis.close();
                       } catch (Exception ignore) {
                           log.debug("IGNORED: " + ignore.getMessage());
                       }
                   }
               }
               out.flush();
               out.close();
               
               // 다운로드 로그 저장
               DownloadHistoryVO downlogVO = new DownloadHistoryVO();
               downlogVO.setLogId(egovIdgenDownLogService.getNextLongId());
               downlogVO.setBoardId(boardDataVOTemp.getBoardId());
               downlogVO.setBoardSid(boardDataVOTemp.getBoardSid());
               downlogVO.setDataSid(boardDataVOTemp.getDataSid());
               downlogVO.setFileSid(boardFileVO.getFileSid());
               downlogVO.setUserId(EgovUserDetailsHelper.getId());
               downlogVO.setUserName(EgovUserDetailsHelper.getName());
               downlogVO.setUserIp(request.getRemoteAddr());
               downlogVO.setRegister_dt(new Date());
               boardService.insertDownloadHistory(downlogVO);
               
               log.debug("FILE DOWNLOAD END");
               log.debug("==============================================================================================");
               return null;

           } else {
               log.info("down load Error  is not exist  file");
               throw  new ProbeException(egovMessageSource.getMessage("bbs.isNotFile"));
           }
       }else{
           log.info("down load Error  is not authority");
           throw  new ProbeException(egovMessageSource.getMessage("bbs.notPower"));
       }
   }

   /**
    * 게시물의 첨부파일을 zip 파일 하나로 묶어 다운로드 한다.
    *
    * @param               boardFileVO - 화면에서 넘어온 파라메터
    * @param bindingResult - 결과 값
    * @param request       - HttpServletRequest
    * @param response      - HttpServletResponse
    * @param model         - Model
    * @return              - null (파일은 응답에 직접 쓴다)
    * @throws Exception    - 권한이 없거나 파일이 없을 때
    */
   @RequestMapping( value={"/board/downloadAll.*", "/schedule/downloadAll.*"})
   public String boardDataFileDownloadAll(
           @ModelAttribute("boardFileVO") BoardFileVO boardFileVO,
           @ModelAttribute("boardSearchVO") BoardSearchVO boardSearchVO, 
           BindingResult bindingResult, SessionStatus status,
           HttpServletRequest request, 
           HttpServletResponse response, 
           ModelMap model) throws Exception {

       log.debug("==============================================================================================");
       log.debug("FILE DOWNLOAD START");
       if (isGranted(request, response, boardFileVO.getBoardId(), boardSearchVO.getMenuCd(), "DOWNLOAD")) {
       	
   		BoardDataVO boardDataVO = new BoardDataVO();
   		boardDataVO.setBoardId(boardFileVO.getBoardId());
   		boardDataVO.setDataSid(boardFileVO.getDataSid());
   		boardDataVO = boardService.getBoardData(boardDataVO);
   		
        // 파일테이블에 등록된 파일 리스트 얻기
        List<BoardFileVO> boardFileVOList = boardService.selectBoardFile(boardDataVO);

           BoardDataVO boardVOTempVO = new BoardDataVO();
           boardVOTempVO.setDataSid(boardFileVO.getDataSid());
           BoardDataVO boardDataVOTemp = boardService.getBoardData(boardVOTempVO);

           // 게시물이 실제로 속한 게시판의 다운로드 권한 검사
           if (!isGranted(request, response, boardDataVO.getBoardId(), boardSearchVO.getMenuCd(), "DOWNLOAD")
                   || !isGranted(request, response, boardDataVOTemp.getBoardId(), boardSearchVO.getMenuCd(), "DOWNLOAD")) {
               log.info("down load Error  is not authority");
               throw  new ProbeException(egovMessageSource.getMessage("bbs.notPower"));
           }
           
           BoardVO boardVO = new BoardVO();
           boardVO.setBoardId(boardDataVOTemp.getBoardId());
           BoardVO boardVOTemp = boardService.getBoardBasic(boardVO);
           
           // 사용자 건별 비밀번호 검사..
           BoardSearchVO searchVO = new BoardSearchVO();
           searchVO.setBoardId(boardDataVOTemp.getBoardId());
           searchVO.setDataSid(boardDataVOTemp.getDataSid());
           String isValidatePw =  IsPasswordValidate(request, searchVO, "View");
           log.debug("boardDataFileDownload ACT PASSWORD FL : "+isValidatePw);

           String loginId = EgovUserDetailsHelper.getId();
           String writeId = boardDataVOTemp.getUserId();
           loginId = loginId == null ? "" : loginId;
           writeId = writeId == null ? "" : writeId;
           if(!loginId.equals(writeId) && !isGranted(request, response, boardVOTemp.getBoardId(), boardSearchVO.getMenuCd(), "ADMINISTRATION")){
               // 로그인 유저가 작성자 아님, 관리자도 아니고 시크릿 글이면서 암호가 맞지 않을 경우
               if(boardDataVOTemp.isDataSecret()){
                   if( isValidatePw == null || !isValidatePw.equals("TRUE")){
                       log.info("down load Error  is secret data");
                       throw  new ProbeException(egovMessageSource.getMessage("bbs.notPower"));
                   }
               }
           }
           
           String rootPath = egovMessageSource.getMessage("Globals.RootPath"); 
           String uploadPath = egovMessageSource.getMessage("Globals.UploadPath");
           
   		String filePath = rootPath + uploadPath + "/board_data/" +boardFileVO.getBoardId() + "/ALL/";
   		File targetDir = new File(filePath);
   		if( !targetDir.exists()) {
   		    targetDir.mkdirs();
   		}
   		String zipFileName = boardDataVO.getDataSid()+".zip";
   		ZipOutputStream zipOut = new ZipOutputStream(new FileOutputStream(filePath+zipFileName));

   		for(  BoardFileVO fileVO : boardFileVOList ) {

               if(!isGranted(request, response, fileVO.getBoardId(), boardSearchVO.getMenuCd(), "DOWNLOAD")){
                   log.info("down load Error  is not authority");
                   continue;
               }

               if(!isGranted(request, response, fileVO.getBoardId(), boardSearchVO.getMenuCd(), "ADMINISTRATION")){
               	// 관리자가 아니면 삭제 처리된 파일은 묶지 않는다.
               	if(!fileVO.getFileDelStatus().equals("N")){
                       log.info("down load Error  is db only deleted file");
                       continue;
               	}
               }
               
        	log.debug("FILE NAME : "+fileVO.getFileName());

        	byte[] buf = new byte[4096];
        	String file = rootPath + uploadPath +  "/board_data/"+fileVO.getBoardId()+"/" + fileVO.getFileMask();
    		FileInputStream in = new FileInputStream(file);
            File uFile = new File(rootPath + uploadPath +  "/board_data/"+fileVO.getBoardId()+"/", fileVO.getFileMask());
            if (uFile.exists()) {
	    		String fileName = fileVO.getFileName();
	    		ZipEntry ze = new ZipEntry(fileName);
	    		zipOut.putNextEntry(ze);
	    		int len;
	    		while((len=in.read(buf))>0){
	    			zipOut.write(buf,0,len);
	    		}
	    		zipOut.closeEntry();
	    		in.close();
	    		
	               // 게시판 다운로드 로그 작성
	               DownloadHistoryVO downlogVO = new DownloadHistoryVO();
	               downlogVO.setLogId(egovIdgenDownLogService.getNextLongId());
	               downlogVO.setBoardId(boardDataVOTemp.getBoardId());
	               downlogVO.setBoardSid(boardDataVOTemp.getBoardSid());
	               downlogVO.setDataSid(boardDataVOTemp.getDataSid());
	               downlogVO.setFileSid(fileVO.getFileSid());
	               downlogVO.setUserId(EgovUserDetailsHelper.getId());
	               downlogVO.setUserName(EgovUserDetailsHelper.getName());
	               downlogVO.setUserIp(request.getRemoteAddr());
	               downlogVO.setRegister_dt(new Date());
	               boardService.insertDownloadHistory(downlogVO);
            }
    	}
   		zipOut.close();

        File uFile = new File(filePath+zipFileName);
        if (uFile.exists())
        {
            int fSize = (int)uFile.length();
            String mimetype = "application/octet-stream";

            response.setContentType(mimetype);
            String userAgent = request.getHeader("User-Agent");
            String fileName = HtmlUtil.removeTag(boardDataVO.getDataTitle())+".zip";
            if (userAgent.indexOf("Mozilla") > -1 && userAgent.indexOf("iPhone ") > -1) {
                setDisposition(new String(fileName.getBytes("UTF-8"), "ISO-8859-1"), request, response);
            } else if (userAgent.indexOf("Mozilla") > -1 && userAgent.indexOf("Android ") > -1) {
                setDisposition(URLEncoder.encode(fileName, "utf-8"), request, response);
            } else {
                setDisposition(fileName, request, response);
            }
            response.setContentLength(fSize);
            response.setHeader("Cache-Control", "cache, must-revalidate");
            response.setHeader("Expires", "0");

            ServletOutputStream out = response.getOutputStream();
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(uFile);
                FileCopyUtils.copy(fis, out);
                response.flushBuffer();
            } catch (Exception ex) {
                log.debug("IGNORED: " + ex.getMessage());
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (Exception ignore) {
                        log.debug("IGNORED: " + ignore.getMessage());
                    }
                }
            }
            out.flush();
            out.close();
            
            log.debug("FILE DOWNLOAD END");
            log.debug("==============================================================================================");
            return null;

        } else {
            log.info("down load Error  is not exist  file");
            throw  new ProbeException(egovMessageSource.getMessage("bbs.isNotFile"));
        }
       }else{
           log.info("down load Error  is not authority");
           throw  new ProbeException(egovMessageSource.getMessage("bbs.notPower"));
       }
   }

   /**
    * 첨부파일을 뷰어용으로 변환 요청한다.
    *
    * @param               boardFileVO - 화면에서 넘어온 파라메터
    * @param bindingResult - 결과 값
    * @param request       - HttpServletRequest
    * @param response      - HttpServletResponse
    * @param model         - Model
    * @return              - 결과 화면
    * @throws Exception    - 권한이 없을 때
    */
   @RequestMapping(value = {"/board/fileConvertUrl.*", "/schedule/fileConvertUrl.*"})
   public String boardDataFileViewerConvert(
           @ModelAttribute("boardFileVO") BoardFileVO boardFileVO,
           @ModelAttribute("boardSearchVO") BoardSearchVO boardSearchVO,
           @ModelAttribute("boardVO") BoardVO boardVO, 
           BindingResult bindingResult, 
           SessionStatus status,
           HttpServletRequest request, 
           HttpServletResponse response, 
           ModelMap model) throws Exception {

       boardVO = boardService.getBoardBasic(boardVO);
       String convertIsUse = boardVO.getDocStreamFl();
       if ( convertIsUse != null && !"none".equals(convertIsUse.toLowerCase()) ) {
           
           boardFileVO = boardService.getBoardFile(boardFileVO);

           BoardDataVO boardVOTempVO = new BoardDataVO();
           boardVOTempVO.setDataSid(boardFileVO.getDataSid());
           BoardDataVO boardDataVOTemp = boardService.getBoardData(boardVOTempVO);
           
           BoardVO boardVOTemp = boardService.getBoardBasic(boardVO);
           
           // 사용자 건별 비밀번호 검사..
           BoardSearchVO searchVO = new BoardSearchVO();
           searchVO.setBoardId(boardDataVOTemp.getBoardId());
           searchVO.setDataSid(boardDataVOTemp.getDataSid());
           String isValidatePw =  IsPasswordValidate(request, searchVO, "View");
           log.debug("boardDataFileDownload ACT PASSWORD FL : "+isValidatePw);

           String loginId = EgovUserDetailsHelper.getId();
           String writeId = boardDataVOTemp.getUserId();
           loginId = loginId == null ? "" : loginId;
           writeId = writeId == null ? "" : writeId;
           if(!loginId.equals(writeId) && !isGranted(request, response, boardVOTemp.getBoardId(), boardSearchVO.getMenuCd(), "ADMINISTRATION")){
               // 로그인 유저가 작성자 아님, 관리자도 아니고 시크릿 글이면서 암호가 맞지 않을 경우
               if(boardDataVOTemp.isDataSecret()){
                   if( isValidatePw == null || !isValidatePw.equals("TRUE")){
                       log.info("down load Error  is secret data");
                       throw  new ProbeException(egovMessageSource.getMessage("bbs.notPower"));
                   }
               }
           }

           if(!isGranted(request, response, boardFileVO.getBoardId(), boardSearchVO.getMenuCd(), "ADMINISTRATION")){
           	// 관리자가 아니면 삭제 처리된 파일은 변환할 수 없다.
           	if(!boardFileVO.getFileDelStatus().equals("N")){
                   log.info("down load Error  is db only deleted file");
                   throw  new ProbeException(egovMessageSource.getMessage("bbs.notPower"));
           	}
           }
           
            DocStream ds = new DocStream(request);

            DomainVO domainVO = domainService.getDomainInfoForDomainId(boardVOTemp.getDomainId());
            
            String fileId = ds.convertUrlEtcAct(request, domainVO, boardDataVOTemp, boardFileVO);
            
            boardFileVO.setFileId(fileId);
            boardService.updateBoardFileId(boardFileVO);

            model.addAttribute("messageStr", egovMessageSource.getMessage("cms.board.DocStream.Convert.Ok"));
            
            // PATH 조립
            String forwardUrl = "/" + getBoardContext(request) + "/view."+(egovMessageSource.getMessage("Globals.ext"))+"?"+getParameterStr(request, boardSearchVO);
            forwardUrl =  URLEncoder.encode(forwardUrl, "utf-8");
            model.addAttribute("forwardUrl", forwardUrl);
                    
            return "rfc3/user/board/result";
            
        } else {
            model.addAttribute("messageStr", egovMessageSource.getMessage("cms.board.DocStream.Convert.IsCheck"));
            // PATH 조립
            String forwardUrl = "/" + getBoardContext(request) + "/view."+(egovMessageSource.getMessage("Globals.ext"))+"?"+getParameterStr(request, boardSearchVO);
            forwardUrl =  URLEncoder.encode(forwardUrl, "utf-8");
            model.addAttribute("forwardUrl", forwardUrl);
                    
            return "rfc3/user/board/result";
            
        }
   }

}
