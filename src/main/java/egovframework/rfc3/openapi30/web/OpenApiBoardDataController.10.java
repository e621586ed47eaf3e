package egovframework.rfc3.openapi30.web;

import KISA.SeedCBC;

import com.sun.media.jai.codec.FileSeekableStream;
import com.sun.media.jai.codec.ImageCodec;
import com.sun.media.jai.codec.SeekableStream;

import egovframework.rfc3.board.filter.DataFilter;
import egovframework.rfc3.board.service.BoardService;
import egovframework.rfc3.board.vo.BoardDataVO;
import egovframework.rfc3.board.vo.BoardEtcVO;
import egovframework.rfc3.board.vo.BoardExtensionVO;
import egovframework.rfc3.board.vo.BoardFileVO;
import egovframework.rfc3.board.vo.BoardVO;
import egovframework.rfc3.board.vo.CommentVO;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.common.util.HtmlUtil;
import egovframework.rfc3.login.vo.SessionVO;

import java.awt.Graphics2D;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import javax.annotation.Resource;
import javax.imageio.ImageIO;
import javax.media.jai.JAI;
import javax.media.jai.RenderedOp;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Controller;
import org.springframework.stereotype.Service;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.SessionAttributes;
import org.springframework.web.servlet.ModelAndView;

import sun.misc.BASE64Decoder;

@Controller
@Service("OpenApiBoardDataController")
@SessionAttributes(types = SessionVO.class)
@RequestMapping(value={"", "/", "/{contextPath}/"})
public class OpenApiBoardDataController {
	

    @Resource(name = "egovMessageSource")
    EgovMessageSource egovMessageSource;


    @Resource(name = "BoardService")
    private BoardService boardService;
	
    
    /**
     * 로깅을 처리한다
     */
    protected Log log = LogFactory.getLog(this.getClass()); 
	
	/*
	 * 자체필터로 게시물 내용과 첨부파일을 검사하여 차단내용을 반환한다
	 */  
	public String filterData(BoardEtcVO boardEtcVO, BoardDataVO boardDataVO, CommentVO commentVO, String command, List<BoardFileVO> boardFileVOList, HttpServletRequest request) throws Exception{
		String rootPath = egovMessageSource.getMessage("Globals.RootPath");
		String uploadPath = egovMessageSource.getMessage("Globals.UploadPath");
		String filecheckPath = egovMessageSource.getMessage("Globals.FileCkeckPath");
		
		
		String filterContent = "";
		List<String> result = new ArrayList<String>();
		
		try {
			
			//글 등록 등 입력일때만 체크
			if(boardDataVO != null) {				
				//공통제목(user.dataTitle) 필터링
				if(boardDataVO.getDataTitle() != null && !"".equals(boardDataVO.getDataTitle())) {	
					result = DataFilter.filter(new ArrayList<String>(), boardEtcVO, boardDataVO.getDataTitle());
					for(int i=0; i<result.size(); i++) {
						filterContent += "(제목)"+result.get(i) + "<br>";
					}
				}
				
				//user.userEmail 필터링
				if(boardEtcVO.isEmailFilterFl()) {
					if(boardDataVO.getUserEmail() != null && !"".equals(boardDataVO.getUserEmail())) {
						result = DataFilter.filter(new ArrayList<String>(), boardEtcVO, boardDataVO.getUserEmail());
						for(int i=0; i<result.size(); i++) {
							filterContent += "(이메일)"+result.get(i) + "<br>";
						}
					}
				}
				
				//user.userHomepage 필터링
				if(boardEtcVO.isHomepageFilterFl()) {
					if(boardDataVO.getUserHomepage() != null && !"".equals(boardDataVO.getUserHomepage())) {
						result = DataFilter.filter(new ArrayList<String>(), boardEtcVO, boardDataVO.getUserHomepage());
						for(int i=0; i<result.size(); i++) {
							filterContent += "(홈페이지)"+result.get(i) + "<br>";
						}
					}					
				}
				
				//확장필드 필터링
				if(boardEtcVO.isExtensionFilterFl()){
					List<BoardExtensionVO> boardExtensionVOList = new ArrayList<BoardExtensionVO>();
					BoardExtensionVO boardExtensionVO = new BoardExtensionVO();
					boardExtensionVO.setBoardId(boardEtcVO.getBoardId());
					boardExtensionVOList = boardService.selectExtensionField(boardExtensionVO);

					String otherContent = "";
					for (int i = 0; i < boardExtensionVOList.size(); i++) {
						BoardExtensionVO extensionVO = boardExtensionVOList.get(i);
						if(request.getParameter(extensionVO.getExtensionKey()) != null){
							otherContent += request.getParameter(extensionVO.getExtensionKey());
						}
			        }
					result = DataFilter.filter(new ArrayList<String>(), boardEtcVO, otherContent);
					for(int i=0; i<result.size(); i++) {
						filterContent += "(확장필드,임시필드)"+result.get(i) + "<br>";
					}
				}
												
				//user.dataContent 필터링
				if(boardDataVO.getDataContent() != null && !"".equals(boardDataVO.getDataContent())) {
					result = DataFilter.filter(new ArrayList<String>(), boardEtcVO, boardDataVO.getDataContent());
					for(int i=0; i<result.size(); i++) {
						filterContent += "(본문)"+result.get(i) + "<br>";
					}
				}				
			}
			
			//코멘트 등록시 commentTitle 필터링
			if(commentVO != null) {
				if(commentVO.getCommentTitle() != null && !"".equals(commentVO.getCommentTitle())) {
					result = DataFilter.filter(new ArrayList<String>(), boardEtcVO, commentVO.getCommentTitle());
					for(int i=0; i<result.size(); i++) {
						filterContent += "(본문)"+result.get(i) + "<br>";
					}
				}
			}
			
		} catch (Exception e) {
			log.error(e);
			filterContent = "차단내용:자체필터중[제목,본문,확장필드,임시필드] 에러가 발생하였습니다."+e;
		}
		
		String sep = System.getProperty("file.separator");
		
		//첨부파일 내용 체크
		for(BoardFileVO file : boardFileVOList) {
			try {
				Process p = Runtime.getRuntime()
				         .exec(new String[] { rootPath+filecheckPath+"filecheck", uploadPath+sep+"board_data"+sep+boardEtcVO.getBoardId()+sep+file.getFileMask() });
				
				InputStream is = p.getInputStream();
				
				
				byte[] buf = new byte[1024];
				
				int len;
				String str;
				String fileStr = "";
				while ((len = is.read(buf)) != -1) {
				    str = new String(buf, 0, len);
				    fileStr += str; 				    
				}
				
				p.waitFor();
				fileStr = (URLDecoder.decode(URLEncoder.encode(fileStr,"8859_1"), "UTF-8")); 

				
				result = DataFilter.filter(new ArrayList<String>(), boardEtcVO, HtmlUtil.removeTag(fileStr));
				for(int i=0; i<result.size(); i++) {
					filterContent += "(첨부파일)"+result.get(i) + "<br>";
				}		
							
			} catch (IOException e){
				log.error("IOException:"+e);
				
			}catch (Exception e) {
				log.error("Exception:"+e);
				filterContent += "차단내용:자체필터 첨부파일 검사중 에러가 발생하였습니다."+e;
			}	
		}	
		
		
		
		return filterContent;
	}
	
	
	/*
	 * 데이터 저장시 파일처리
	 */  
	public void insertDataFile(BoardDataVO boardDataVO, List<BoardFileVO> boardFileVOList,BoardEtcVO boardEtcVO) throws Exception {
		String aceessExt = egovMessageSource.getMessage("Globals.imagesExt");
		String rootPath = egovMessageSource.getMessage("Globals.RootPath");
		String uploadPath = egovMessageSource.getMessage("Globals.UploadPath");
		String imageMagicIsUse = egovMessageSource.getMessage("Globals.IMAGE_MAGIC_IS_USE");
		String imageMagicPath = egovMessageSource.getMessage("Globals.IMAGE_MAGIC_LOCATION");

		Toolkit.getDefaultToolkit();
		File dirTemp = new File(rootPath  + uploadPath+"/board_data/"+boardDataVO.getBoardId()+"/thumbnail/");
		if (!dirTemp.exists() || dirTemp.isFile()) {
			dirTemp.mkdirs();
		}
			
		for(BoardFileVO boardFileVO : boardFileVOList){
			String fromFile = rootPath  + uploadPath+"/board_data/"+boardDataVO.getBoardId()+"/"+boardFileVO.getFileMask();
			String toFile = rootPath  + uploadPath+"/board_data/"+boardDataVO.getBoardId()+"/thumbnail/"+boardFileVO.getFileMask();
			try {
				//확장자 체크
				String[] fileArray =  boardFileVO.getFileMask().split("[.]");
				String fileExt = "";
				if(fileArray.length >= 1){
					fileExt = fileArray[(fileArray.length-1)];
				}
				
			    /* 썸네일 기능 이미지만*/
				if( aceessExt.indexOf(fileExt.toLowerCase()) >= 0 ){
					int width = boardEtcVO.getThumbnailWidth();
					int height = boardEtcVO.getThumbnailHeight();
			        //파일을 오픈함
			        RenderedOp op = JAI.create("fileload",fromFile);	         
			        BufferedImage im = op.getAsBufferedImage();        
					String imageMagicOption = egovMessageSource.getMessage("Globals.IMAGE_MAGIC_OPTION");
			        if(boardEtcVO.getThumbnailScale().equals("W")){        	
			        	//폭을 기준으로 비율을 넣어줌 높이를
	    	            double width1 = new Double(boardEtcVO.getThumbnailWidth());
	    	            double width2 = new Double(im.getWidth());
	    	            double height1 = new Double(im.getHeight());
	    	            width1 = width2/width1;
	    	            height1 = height1/width1;
	    	            BigDecimal height2 = new BigDecimal(height1);
	    	            height = height2.intValue();
	    	            imageMagicOption = imageMagicOption.replace("{size}", width+"x");
	    	            imageMagicOption = imageMagicOption.replace("{mode}", "geometry");
	    	        }else if(boardEtcVO.getThumbnailScale().equals("H")){        	
	    	            //높이를 기준으로 비율을 넣어줌 폭 을
	    	            double height1 = new Double(boardEtcVO.getThumbnailHeight());
	    	            double height2 = new Double(im.getHeight());
	    	            double width1 = new Double(im.getWidth());
	    	            height1 = height2/height1;
	    	            width1 = width1/height1;

	    	            BigDecimal width2 = new BigDecimal(width1);
	    	            width = width2.intValue();
	    	            imageMagicOption = imageMagicOption.replace("{size}", "x"+height);
	    	            imageMagicOption = imageMagicOption.replace("{mode}", "geometry");
	    	        }else if(boardEtcVO.getThumbnailScale().equals("A")){        	
			        	//원본 이미지의 더 긴 쪽을 기준으로 비율 결정
	    	            double height1 = new Double(boardEtcVO.getThumbnailHeight());
	    	            double height2 = new Double(im.getHeight());
	    	            double width1 = new Double(boardEtcVO.getThumbnailWidth());
	    	            double width2 = new Double(im.getWidth());
	    	        	if( height2 > width2 ){
	    	        		//높이기준
	    	        		imageMagicOption = imageMagicOption.replace("{size}", "x"+height);
		    	            height1 = height2/height1;
		    	            width2 = width2/height1;
		    	            BigDecimal width3 = new BigDecimal(width2);
		    	            width = width3.intValue();
		    	            
	    	        			    	        		
		    	        }else{
		    	        	//폭기준
		    	        	imageMagicOption = imageMagicOption.replace("{size}", width+"x");
		    	            width1 = width2/width1;
		    	            height2 = height2/width1;
		    	            BigDecimal height3 = new BigDecimal(height2);
		    	            height = height3.intValue();
		    	        }

	    	        	imageMagicOption = imageMagicOption.replace("{mode}", "geometry");
			        }else{
	    	        	//지정한 폭과 높이로 고정
	    	        	imageMagicOption = imageMagicOption.replace("{size}", width+"x"+height);
	    	        	imageMagicOption = imageMagicOption.replace("{mode}", "sample");
			        }

	    	        //이미지 매직 사용 여부에 따라 썸네일 생성
			        if(imageMagicIsUse.toLowerCase().equals("true")){
			        	log.debug("IMAGE MAGIC START");
			        	convert(imageMagicPath,imageMagicOption,fromFile,toFile);
			        }else{
			        	log.debug("LOCAL SIZING START");
			            if( getDecoderCheck(fromFile) ){
							File save = new File(toFile); 
							BufferedImage thumb = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
							Graphics2D g2d = thumb.createGraphics();
							g2d.drawImage(im, 0, 0, width, height , null);
							ImageIO.write(thumb, fileExt, save);
			            }	        	
			        }
			    }
			} catch (Exception e) {
				//썸네일 오류
				log.debug("썸네일 생성 오류 :"+e);
			}
			//첨부파일
			boardFileVO.setDataSid(boardDataVO.getDataSid());
			boardService.insertBoardFile(boardFileVO);
		}		
    }	
	
	
	/*
	 * 특정작업 수행시 HTTP 접속하여 처리
	 */  
	private String httpConnection(String actionId, BoardVO boardVO,BoardDataVO boardDataVO, String command, HttpServletRequest request,HttpServletResponse response) throws Exception{
		if(actionId == null || "".equals(actionId)){
			actionId = boardVO.getActionId();
			if(actionId == null || "".equals(actionId)){
				return "";
			}
		}
		String actionUrl = "";
		if(request.isSecure()){
			actionUrl = "https://"+request.getServerName();
		}else{
			actionUrl = "http://"+request.getServerName();
		}
		if(request.getServerPort() != 80 && request.getServerPort() != 443 ){
			actionUrl += ":"+request.getServerPort();
		}
		actionUrl += request.getContextPath()+"/"+this.getBoardContext(request)+"/action."+egovMessageSource.getMessage("Globals.ext");
		
		String paramStr = "actionId="+actionId;
		paramStr+="&boardId="+boardVO.getBoardId();
		paramStr+="&boardSid="+boardVO.getBoardSid();
		paramStr+="&dataSid="+boardDataVO.getDataSid();
		paramStr+="&command="+command;
		
		URL url = null;
		HttpURLConnection httpConn = null;
		String result = "";
		int responseCode = 0;
		log.debug("ACTIOn URL : "+actionUrl);
		log.debug("ACTIOn PARAM : "+paramStr);
		
		try {
			url = new URL(actionUrl);
			HttpSession session = request.getSession(true);
			session.setAttribute("boardVO", boardVO);
			session.setAttribute("boardDataVO", boardDataVO);
			
			httpConn = (HttpURLConnection) url.openConnection();
			httpConn.setDefaultUseCaches(false);
			httpConn.setDoInput(true);
			httpConn.setDoOutput(true);
			httpConn.setRequestMethod("GET");
			httpConn.setRequestProperty("content-type", "application/x-www-form-urlencoded");

			DataOutputStream out = null;
			out = new DataOutputStream(httpConn.getOutputStream());
			out.writeBytes(paramStr);

			out.flush();
			responseCode = httpConn.getResponseCode();

			BufferedReader br= new BufferedReader(new InputStreamReader(httpConn.getInputStream()));
			char buff[] = new char[1024];
			String retstr = "";
			int len = -1;
			while((len = br.read(buff)) != -1){
				retstr += new String(buff, 0, len);
			}
			br.close();
			out.close();
			result = retstr;

			
		} catch (IOException ex) {
			log.debug("HTTP ERROR : "+ex);
		}	
		response.setContentType("text/html; charset=UTF-8");
		log.info("BOARD DATA ACTION PAGE RESULT - CODE : "+responseCode+", CONTENT : "+result);
		return result;		
	}
	

	private static boolean convert(String magicLocation, String magicOption, String in, String out) {
		File loadFile = new File(in);
        File saveFile = new File(out);

        String command =magicLocation+" "+  magicOption + " "+ loadFile+" " + saveFile;
        System.out.println(command);

        List<String> cmdList = new ArrayList<String>();
        StringTokenizer st = new StringTokenizer(magicLocation+" "+magicOption);
        while (st.hasMoreTokens()) {
            cmdList.add(st.nextToken());
        }
        cmdList.add(loadFile.getPath());
        cmdList.add(saveFile.getPath());

        return exec(cmdList.toArray(new String[cmdList.size()]));
    }

	public static boolean getDecoderCheck(String filename){
		SeekableStream ss = null;
		File file = null;
		String[] ext = null;
		String[] images = {"gif", "jpe", "png", "tiff", "bmp"};
		boolean check = false;
			
		try{
			file = new File(filename);
			ss = new FileSeekableStream(file);
			
			ext = ImageCodec.getDecoderNames(ss);
			for(int i = 0;i < ext.length;i++){
				for(int j = 0;j < images.length;j++){
					if(ext[i].indexOf(images[j]) > -1){
						check = true;
						break;
					}
				}
			}
			return check;
		}catch(Exception e){
		}
		
		return check;

	}    
	 private static boolean exec(String command) {
	     StringTokenizer st = new StringTokenizer(command);
	     String[] cmdarray = new String[st.countTokens()];
	     for (int i = 0; st.hasMoreTokens(); i++) {
	         cmdarray[i] = st.nextToken();
	     }
	     return exec(cmdarray);
	 }

	 private static boolean exec(String[] cmdarray) {
	     Process proc;
	     try {
	         proc = Runtime.getRuntime().exec(cmdarray);
	     } catch (java.io.IOException e) {
	         System.out.println("IOException while trying to execute "+java.util.Arrays.toString(cmdarray));
	         return false;
	     }

	     // Wait for process completion; possibly interrupted
	     while (true) {
	         try {
	             // Wait for the process to complete
	             int exitStatus = proc.waitFor();

	             if ( exitStatus != 0 ) {
	                 System.out.println("Error executing command: "+exitStatus);
	            }
	             if ( exitStatus == 0 ) {
	                 return true;
	            } else {
	                 return false;
	            }
	         } catch (InterruptedException e) {
	             // ignore the interruption and wait again
	             System.out.println("Interrupted: Ignoring and waiting");
	         }
	     }
	 }
	 
	 /**
	  * 일반예외처리
	  * 
	  * @return 오류 화면 정보
	  */
	 @ExceptionHandler(Exception.class)
	 public ModelAndView showException(Exception ex) {
		 ModelAndView modelAndView = new ModelAndView("rfc3/user/openapi/rfc_error_"+getRestMode());
		 modelAndView.addObject("messageStr", "Error !!!");
		 return modelAndView;
	 }	
	 
	 
	 private String Decrypt(String data) throws Exception{
		try {
			SeedCBC seed = new SeedCBC();
			
			data = data.replace( " ", "+" );

			String sCipherText = data;  
			
			BASE64Decoder base64Decoder = new BASE64Decoder();      
			
	    	byte[] bCipherText = base64Decoder.decodeBuffer(sCipherText);
			
			String rooPath = egovMessageSource.getMessage("Globals.RootPath");
			String retMsg = seed.LoadConfig(rooPath+egovMessageSource.getMessage("Globals.EncKey"));
			if (retMsg.equals("OK") == false)
			{
				return data;
			}
			
			byte[] bPlainText = seed.Decryption(bCipherText);

			return new String(bPlainText);
		} catch (Exception e){
			return data;
		}
	 }
}
