package egovframework.rfc3.board.web;

import com.sun.media.jai.codec.FileSeekableStream;
import com.sun.media.jai.codec.ImageCodec;
import com.sun.media.jai.codec.SeekableStream;
import egovframework.rfc3.board.service.BoardService;
import egovframework.rfc3.board.vo.BoardDataVO;
import egovframework.rfc3.board.vo.BoardEtcVO;
import egovframework.rfc3.board.vo.BoardFileVO;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.login.vo.SessionVO;

import java.awt.Graphics2D;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import javax.annotation.Resource;
import javax.imageio.ImageIO;
import javax.media.jai.JAI;
import javax.media.jai.RenderedOp;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Controller;
import org.springframework.stereotype.Service;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.SessionAttributes;

@Controller
@Service("BoardDataController")
@SessionAttributes(types = SessionVO.class)
@RequestMapping(value = {"", "/", "/{contextPath}/"} )
public class BoardDataController
{
	@Resource(name = "egovMessageSource")
	EgovMessageSource egovMessageSource;
	
	/** BoardService DI */
	@Resource (name = "BoardService")
	private BoardService boardService;
	
	/** Log */
	protected Log log = LogFactory.getLog(this.getClass());
	
	// True when any decoder reported for the file has a name containing one of the listed
	// fragments; "jpe" also covers "jpeg". Any exception, such as a missing file, yields false.
	public static boolean getDecoderCheck(String filename)
	{
		SeekableStream ss = null;
		
		File file = null;
		String[] ext = null;
		
		String[] images = new String[]{"gif","jpe","png","tiff","bmp"};
		boolean check = false;
		
		try
		{
			file = new File(filename);
			ss = new FileSeekableStream(file);
			
			ext = ImageCodec.getDecoderNames(ss);
			
			for(int i=0; i<ext.length; i++)
			{
				for(int j=0; j<images.length; j++)
				{
					if(ext[i].indexOf(images[j]) > -1)
					{	
						check = true;
						// Leaves only the inner loop; check stays true once set.
						break;
					}	
				}
			}
		    
		    return check;
		}
		catch(Exception e)
		{
			
		}
		
		return check;
	}
	
	// Convert a file...
    // Returns true on success, false on failure
    private static boolean convert(String magicLocation, String magicOption, String in, String out) 
    {
        File loadFile = new File(in);
        File saveFile = new File(out);
        // Only the configured location and option are split on whitespace. The file paths are
        // added as whole arguments, so spaces in them do not split them.
        List<String> command = tokenize(magicLocation + " " + magicOption);
        command.add(loadFile.toString());
        command.add(saveFile.toString());
        return exec(command.toArray(new String[command.size()]));
    }
 
    // Split a command line into its arguments on whitespace.
    private static List<String> tokenize(String commandLine)
    {
        List<String> tokens = new ArrayList<String>();
        StringTokenizer st = new StringTokenizer(commandLine);
        while (st.hasMoreTokens())
        {
            tokens.add(st.nextToken());
        }
        return tokens;
    }
 
    // Execute a command and watch for process to exit.
    // Returns true on success, false on failure
    private static boolean exec(String command) 
    {
        List<String> tokens = tokenize(command);
        return exec(tokens.toArray(new String[tokens.size()]));
    }
 
    // Execute a command given as separate arguments and watch for process to exit.
    // Returns true on success, false on failure
    private static boolean exec(String[] command) 
    {
        StringBuilder commandText = new StringBuilder();
        for (String arg : command)
        {
            if (commandText.length() > 0)
            {
                commandText.append(' ');
            }
            commandText.append(arg);
        }
        Process proc;
        try {
            proc = Runtime.getRuntime().exec(command);
        } catch (IOException e) {
            System.out.println("IOException while trying to execute " + commandText);
            return false;
        }
        // wait for exit code -- if it's 0, command worked, 
        // otherwise we have a problem
        while (true) 
        {
            try 
            {
                int exitStatus = proc.waitFor();

                if (exitStatus != 0) 
                {
                    System.out.println("Error executing command: " + exitStatus);
                }
                // Only exit status 0 counts as success.
                return (exitStatus == 0) ? true : false;
            } 
            catch (InterruptedException e)
            {
                System.out.println("Interrupted: Ignoring and waiting");
            }
        }
    }
	
	/**
	 * Creates thumbnails for image attachments and stores the file records.
	 * @param boardDataVO
	 * @param boardFileVOList
	 * @param boardEtcVO
	 * @throws Exception
	 */
	public void insertDataFile(BoardDataVO boardDataVO, List<BoardFileVO> boardFileVOList, BoardEtcVO boardEtcVO) throws Exception
    {
    	String aceessExt       = egovMessageSource.getMessage("Globals.imagesExt");
    	String rootPath        = egovMessageSource.getMessage("Globals.RootPath");
    	String uploadPath      = egovMessageSource.getMessage("Globals.UploadPath");
    	String imageMagicIsUse = egovMessageSource.getMessage("Globals.IMAGE_MAGIC_IS_USE");
    	String imageMagicPath  = egovMessageSource.getMessage("Globals.IMAGE_MAGIC_LOCATION");
    	
    	Toolkit.getDefaultToolkit();
    	
    	// 썸네일 폴더 생성
        File dirTemp = new File(rootPath + uploadPath + "/board_data/" + boardDataVO.getBoardId() + "/thumbnail/");
        
        // The directory is created when missing, or when a plain file occupies the path.
        if( !dirTemp.exists() || dirTemp.isFile() ) 
        {
        	dirTemp.mkdirs();
        }
        
    	for(BoardFileVO boardFileVO : boardFileVOList)
    	{
    		String fromFile = rootPath + uploadPath + "/board_data/" + boardDataVO.getBoardId() + "/" + boardFileVO.getFileMask();
    		String toFile   = rootPath + uploadPath + "/board_data/" + boardDataVO.getBoardId() + "/thumbnail/" + boardFileVO.getFileMask();
    		
    		try
    		{
	    		// A name without a dot yields the whole name as its extension.
	    		String[] fileArray = boardFileVO.getFileMask().split("[.]");
	    		String fileExt = "";
	    		
	    		if(fileArray.length >= 1)
	    		{
	    			fileExt = fileArray[fileArray.length-1];
	    		}
	    		
	    		// The extension is matched as a substring of the configured list,
	    		// case-insensitively on the file side only.
	    		if(aceessExt.indexOf(fileExt.toLowerCase()) >= 0 )
	    		{
	    			int width  = boardEtcVO.getThumbnailWidth();
	    			int height = boardEtcVO.getThumbnailHeight(); 
	    			
	    			// 원본 이미지 로딩
	    			RenderedOp op = JAI.create("fileload", fromFile);
	                BufferedImage im = op.getAsBufferedImage();
	                
	                // 창크기에 따른 이미지 사이징 시작
					String imageMagicOption = egovMessageSource.getMessage("Globals.IMAGE_MAGIC_OPTION");
	                
	                // Width-fit: ratio = original width / thumbnail width, and height follows it,
	                // so 800x600 with width 200 gives ratio 4 and height 150.
	                if(boardEtcVO.getThumbnailScale().equals("W"))
	                {
	                	double imageScaleWidth  = new Double(boardEtcVO.getThumbnailWidth());
	                	double imageScaleHeight = new Double(im.getWidth());
	                	double imageHeight      = new Double(im.getHeight());
	                	
	                	imageScaleWidth = imageScaleHeight / imageScaleWidth;
	    				imageHeight = imageHeight / imageScaleWidth;
	    				
	    				BigDecimal newHeight = new BigDecimal(imageHeight);
	    	        	
	    				// intValue drops the fraction, so a computed 133.33 becomes 133.
	    				height = newHeight.intValue();
	    				// A size of "200x" fixes only the width, and ImageMagick keeps the aspect
	    				// ratio for the other side.
	    				imageMagicOption = imageMagicOption.replace("{size}", width + "x");
	    				imageMagicOption = imageMagicOption.replace("{mode}", "geometry");
	                }
	                else if(boardEtcVO.getThumbnailScale().equals("H"))
	                {
	                	double imageScaleHeight  = new Double(boardEtcVO.getThumbnailHeight());
	                	double imageScaleWidth   = new Double(im.getHeight());
	                	double imageWidth        = new Double(im.getWidth());
	                	
	                	// Height-fit mirrors the width case: 600x800 with height 200 gives ratio 4
	                	// and width 150.
	                	imageScaleHeight = imageScaleWidth / imageScaleHeight;
	    				imageWidth = imageWidth / imageScaleHeight;
	    				
	    				BigDecimal newWidth = new BigDecimal(imageWidth);
	    				width = newWidth.intValue();
	    				imageMagicOption = imageMagicOption.replace("{size}", "x" + height);
	    				imageMagicOption = imageMagicOption.replace("{mode}", "geometry");
	                }
	                else if(boardEtcVO.getThumbnailScale().equals("A"))
	                {
	                	double imageScaleHeight  = new Double(boardEtcVO.getThumbnailHeight());
	                	double imageHeight       = new Double(im.getHeight());
	               		double imageScaleWidth   = new Double(boardEtcVO.getThumbnailWidth());
	                	double imageWidth        = new Double(im.getWidth());
	                	      	
	                	// 세로사이즈
	                	if(imageHeight > imageWidth)
	                	{
	                		imageMagicOption = imageMagicOption.replace("{size}", "x" + height);
	                		imageScaleHeight = imageHeight / imageScaleHeight;
	                		imageWidth = imageWidth / imageScaleHeight;
	                		
	    	        		BigDecimal newWidth = new BigDecimal(imageWidth);
	    	        		width = newWidth.intValue();
	                	}
	                	// 가로사이즈
	                	else
	                	{
	                		imageMagicOption = imageMagicOption.replace("{size}", width + "x");
	                		imageScaleWidth = imageWidth / imageScaleWidth;
	                		imageHeight = imageHeight / imageScaleWidth;
	    
	    	        		BigDecimal newHeight = new BigDecimal(imageHeight);
	    	        		height = newHeight.intValue();
	                	}
	                	
	                	imageMagicOption = imageMagicOption.replace("{mode}", "geometry");
	                }
	                else
	                {
	    				// Any other scale value forces the exact configured box, which may distort
	    				// the aspect ratio.
	    				imageMagicOption = imageMagicOption.replace("{size}", width + "x" + height);
	    				imageMagicOption = imageMagicOption.replace("{mode}", "sample");
	                }
	    			
					// 이미지 매직 사용시
					if(imageMagicIsUse.toLowerCase().equals("true"))
					{
						log.debug("IMAGE MAGIC START");
						
						// ImageMagick works out its own output size from the option string; the
						// width and height computed above are used only by the local Java path.
						convert(imageMagicPath, imageMagicOption, fromFile, toFile);
					}
					// 기존 로컬 자바 로직 사용시
					else
					{
						log.debug("LOCAL SIZING START");
						
						if(getDecoderCheck(fromFile))
						{
	    					File save = new File(toFile);
	    		        	
	    		    		// TYPE_INT_RGB has no alpha channel, so transparent pixels are not
	    		    		// kept in the thumbnail.
	    		    		BufferedImage thumb = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
	    		    		Graphics2D g2d = thumb.createGraphics();
	    		    		
	    		    		g2d.drawImage(im, 0, 0, width, height, null);
	    		    		
	    		    		// The file extension is passed as the ImageIO format name.
	    		    		ImageIO.write(thumb, fileExt, save);
	    				}
					}
				}
    		}
	    	catch(Exception e)
	    	{
	    		log.debug("썸네일 생성 오류 :" + e);
	    	}
	    	
    		// Links every file to its post whether or not a thumbnail was made.
    		boardFileVO.setDataSid(boardDataVO.getDataSid());
    		boardService.insertBoardFile(boardFileVO);
    	}
    }
}
